/*
 * Holds a list of ListCollectBean entries, each with an id, name, backgroundfile and a collect
 * list. No code here assigns any field, so every getter on a new instance returns null.
 */
package com.taltatec.sq.model.collect;

import java.util.List;

public class CollectTypeBean {

    private List<ListCollectBean> listCollect;

    public List<ListCollectBean> getListCollect() {
        return listCollect;
    }

    public static class ListCollectBean {

        private String id;
        private String backgroundfile;
        private List<Object> collect;
        private String name;

        public String getId() {
            return id;
        }

        public String getBackgroundfile() {
            return backgroundfile;
        }

        public List<Object> getCollect() {
            return collect;
        }

        public String getName() {
            return name;
        }
    }
}
