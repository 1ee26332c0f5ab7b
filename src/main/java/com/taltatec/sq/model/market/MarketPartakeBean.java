/*
 * Serializable holder pairing a list of PromoteBean entries with a list of ListlogBean remark and
 * time records. Each PromoteBean carries contact strings, a documentNo, int amounts money and
 * postMoney, a paytype, signStatus, userId and id, plus its own list of ListBean items.
 * PromoteBean and its ListBean implement Serializable because Java serialization requires every
 * object reached from a serialized one to be serializable.
 */
package com.taltatec.sq.model.market;

import java.io.Serializable;
import java.util.List;

public class MarketPartakeBean implements Serializable {

    private List<PromoteBean> promote;
    private List<ListlogBean> listlog;

    public List<PromoteBean> getPromote() {
        return promote;
    }

    public List<ListlogBean> getListlog() {
        return listlog;
    }

    public static class PromoteBean implements Serializable {

        private String name;
        private String mobile;
        private String address;
        private String documentNo;
        /**
         * These are whole-number amounts, while each ListBean money is a float, and nothing here
         * converts between them.
         */
        private int money;
        private int paytype;
        private int postMoney;
        private List<ListBean> list;
        /**
         * Both the order and each item have their own signStatus, and nothing here keeps them
         * consistent.
         */
        private int signStatus;
        private String userId;
        private int id;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getDocumentNo() {
            return documentNo;
        }

        public int getMoney() {
            return money;
        }

        public int getPaytype() {
            return paytype;
        }

        public int getPostMoney() {
            return postMoney;
        }

        public List<ListBean> getList() {
            return list;
        }

        public int getSignStatus() {
            return signStatus;
        }

        public String getUserId() {
            return userId;
        }

        public int getId() {
            return id;
        }

        public static class ListBean implements Serializable {

            private int id;
            private String photofile;
            private float money;
            private String title;
            private int paytype;
            private String color;
            private String size;
            /**
             * Held as a String, so numeric use needs parsing by the caller.
             */
            private String count;
            private int status;
            private int postMoney;
            private int signStatus;

            public int getId() {
                return id;
            }

            public String getPhotofile() {
                return photofile;
            }

            public float getMoney() {
                return money;
            }

            public String getTitle() {
                return title;
            }

            public int getPaytype() {
                return paytype;
            }

            public String getColor() {
                return color;
            }

            public String getSize() {
                return size;
            }

            public String getCount() {
                return count;
            }

            public int getStatus() {
                return status;
            }

            /**
             * status is the only ListBean field with both a getter and a setter, so it can be
             * changed in place and read back.
             */
            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Writes the item's own postMoney, which is separate from the PromoteBean field of the
             * same name.
             */
            public void setPostMoney(int postMoney) {
                this.postMoney = postMoney;
            }

            public int getSignStatus() {
                return signStatus;
            }
        }
    }
}
