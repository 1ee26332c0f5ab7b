/*
 * Holds two independent lists: mineDynInfo entries, and listtype name and typeId pairs. None of
 * these types is Serializable. Each MineDynInfoBean carries an int id, Strings for title, name,
 * photofile, buildTime and assonId, and two int counters.
 */
package com.taltatec.sq.model;

import java.util.List;

public class DynamicBean {

    private List<MineDynInfoBean> mineDynInfo;
    private List<ListtypeBean> listtype;

    public List<MineDynInfoBean> getMineDynInfo() {
        return mineDynInfo;
    }

    public List<ListtypeBean> getListtype() {
        return listtype;
    }

    public static class ListtypeBean {

        private String name;
        private int typeId;

        public String getName() {
            return name;
        }

        public int getTypeId() {
            return typeId;
        }
    }

    public static class MineDynInfoBean {

        private int id;
        private String title;
        private String name;
        private String photofile;
        private String buildTime;
        /**
         * skipcount and commentcount are ints, unlike the String counts in the comment beans, so
         * they can be used in arithmetic directly and read 0 when unset.
         */
        private int skipcount;
        private int commentcount;
        /**
         * assonId is a String while id is an int, so the two identifiers cannot be compared
         * without converting one of them.
         */
        private String assonId;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getPhotofile() {
            return photofile;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public int getSkipcount() {
            return skipcount;
        }

        public int getCommentcount() {
            return commentcount;
        }

        public String getAssonId() {
            return assonId;
        }
    }
}
