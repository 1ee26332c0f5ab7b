/*
 * Pairs a list of ListBackBean entries with a single BackInfoBean, exposing both through getters
 * only. BackInfoBean holds build time, money and name as strings with an int status, while each
 * ListBackBean holds title and text with a numeric time and its own status.
 */
package com.taltatec.sq.model.market;

import java.util.List;

public class BackGoodsIngMsgBean {

    private List<ListBackBean> listBack;
    private BackInfoBean backInfo;

    public List<ListBackBean> getListBack() {
        return listBack;
    }

    public BackInfoBean getBackInfo() {
        return backInfo;
    }

    public static class BackInfoBean {

        private String buildTime;
        private String money;
        private String backName;
        private int status;

        public String getBuildTime() {
            return buildTime;
        }

        public String getMoney() {
            return money;
        }

        public String getBackName() {
            return backName;
        }

        public int getStatus() {
            return status;
        }
    }

    public static class ListBackBean {

        private String title;
        private String text;
        /**
         * This is a long, unlike the string buildTime in BackInfoBean, so the two times need
         * different handling.
         */
        private long time;
        private int status;

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public long getTime() {
            return time;
        }

        public int getStatus() {
            return status;
        }
    }
}
