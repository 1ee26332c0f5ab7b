/*
 * A list of undelivered promotion goods rows, each with a photo file, document number, title,
 * count and money as strings, an int postMoney, pay type, build time, stype, id, status, none and
 * logistics; every field is read-only.
 */
package com.taltatec.sq.model.newpromotebean;

import java.util.List;

public class UndeliveredPromoteGoodsBean {

    private List<ProListBean> proList;

    public List<ProListBean> getProList() {
        return proList;
    }

    public static class ProListBean {

        private String photofile;
        private String documentNo;
        private String title;
        /**
         * postMoney is an int while money is a string, so adding the two means parsing money
         * first, e.g. "15.5" plus 8.
         */
        private int postMoney;
        private String count;
        private String money;
        private int paytype;
        private String buildTime;
        private int stype;
        private int id;
        private int status;
        private int none;
        private String logistics;

        public String getPhotofile() {
            return photofile;
        }

        public String getDocumentNo() {
            return documentNo;
        }

        public String getTitle() {
            return title;
        }

        public int getPostMoney() {
            return postMoney;
        }

        public String getCount() {
            return count;
        }

        public String getMoney() {
            return money;
        }

        public int getPaytype() {
            return paytype;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public int getStype() {
            return stype;
        }

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public int getNone() {
            return none;
        }

        public String getLogistics() {
            return logistics;
        }
    }
}
