/*
 * A list of promotion rows, each with a photo file, title, build time as text, id, a count kept as
 * a string and an int openApply value, read through getters only.
 */
package com.taltatec.sq.model.newpromotebean;

import java.util.List;

public class PromoteManagerListBean {

    private List<ProListBean> proList;

    public List<ProListBean> getProList() {
        return proList;
    }

    public static class ProListBean {

        private String photofile;
        /**
         * Count is text, so numeric use needs parsing first, e.g. Integer.parseInt on "12"; a
         * non-numeric value makes parseInt throw NumberFormatException.
         */
        private String count;
        private String title;
        private int openApply;
        private String buildTime;
        private int id;

        public String getPhotofile() {
            return photofile;
        }

        public String getCount() {
            return count;
        }

        public String getTitle() {
            return title;
        }

        public int getOpenApply() {
            return openApply;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public int getId() {
            return id;
        }
    }
}
