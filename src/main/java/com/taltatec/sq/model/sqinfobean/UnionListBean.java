/*
 * A list of UnionlegueBean entries, each with a logo file, title, int time, association id and int
 * id; the nested ListBean declares no members.
 */
package com.taltatec.sq.model.sqinfobean;

import java.util.List;

public class UnionListBean {

    private List<UnionlegueBean> unionlegue;

    public List<UnionlegueBean> getUnionlegue() {
        return unionlegue;
    }

    public static class ListBean {
    }

    public static class UnionlegueBean {

        private String logofile;
        private String title;
        /**
         * time is an int here, while other beans keep times as a long or a string.
         */
        private int time;
        private String assonId;
        private int id;

        public String getLogofile() {
            return logofile;
        }

        public String getTitle() {
            return title;
        }

        public int getTime() {
            return time;
        }

        public String getAssonId() {
            return assonId;
        }

        public int getId() {
            return id;
        }
    }
}
