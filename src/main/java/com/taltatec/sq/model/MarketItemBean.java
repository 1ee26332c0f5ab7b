/*
 * Wraps a list of ListPromoteBean rows. Each row is read-only except signStatus, which
 * setSignStatus can change in place; because getListPromote returns the live list, such a change
 * is seen by every holder. Amounts money and postMoney are text and need parsing for arithmetic.
 */
package com.taltatec.sq.model;

import java.util.List;

public class MarketItemBean {

    private List<ListPromoteBean> listPromote;

    public List<ListPromoteBean> getListPromote() {
        return listPromote;
    }

    public static class ListPromoteBean {

        private String userId;
        /**
         * id is an int that reads as 0 when absent, while userId is a String that stays null.
         */
        private int id;
        private int signStatus;
        private String photofile;
        private String buildTime;
        private String title;
        private String money;
        private int paytype;
        private String postMoney;

        public String getUserId() {
            return userId;
        }

        public int getId() {
            return id;
        }

        public int getSignStatus() {
            return signStatus;
        }

        /**
         * Overwrites signStatus with any int, with no range check.
         */
        public void setSignStatus(int signStatus) {
            this.signStatus = signStatus;
        }

        public String getPhotofile() {
            return photofile;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public int getPaytype() {
            return paytype;
        }

        public String getPostMoney() {
            return postMoney;
        }
    }
}
