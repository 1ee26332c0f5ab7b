/*
 * Holds a list of CardListBean entries, each exposing id, facefile and name strings through
 * getters only. The class never assigns these fields, so a new instance yields nulls.
 */
package com.taltatec.sq.model.collect;

import java.util.List;

public class GroomListBean {

    private List<CardListBean> cardList;

    public List<CardListBean> getCardList() {
        return cardList;
    }

    public static class CardListBean {

        private String id;
        private String facefile;
        private String name;

        public String getId() {
            return id;
        }

        public String getFacefile() {
            return facefile;
        }

        public String getName() {
            return name;
        }
    }
}
