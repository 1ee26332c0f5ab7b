/*
 * Holds two independent lists: HisInfoBean entries that carry only an image file, and DynlistBean
 * entries with a face file, an int id, a name and text. Both lists and all their entries are
 * read-only.
 */
package com.taltatec.sq.model.newspace;

import java.util.List;

public class NewSpaceBean {

    private List<HisInfoBean> hisInfo;
    private List<DynlistBean> dynlist;

    public List<HisInfoBean> getHisInfo() {
        return hisInfo;
    }

    /**
     * Returns the stored list, not a copy, so edits by a caller change this bean.
     */
    public List<DynlistBean> getDynlist() {
        return dynlist;
    }

    public static class DynlistBean {

        private String facefile;
        private int id;
        private String name;
        private String text;

        public String getFacefile() {
            return facefile;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getText() {
            return text;
        }
    }

    public static class HisInfoBean {

        private String imgfile;

        public String getImgfile() {
            return imgfile;
        }
    }
}
