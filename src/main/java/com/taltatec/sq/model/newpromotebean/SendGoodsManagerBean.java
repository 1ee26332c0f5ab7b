/*
 * Describes goods to be sent: a list of PromoteBean orders, each carrying the recipient,
 * logistics, amounts and a list of ListBean items, plus a list of ListTypeBean id and name
 * options. The whole tree implements Serializable, so the root can be written out only if every
 * object reachable from it is serializable as well.
 */
package com.taltatec.sq.model.newpromotebean;

import java.io.Serializable;
import java.util.List;

public class SendGoodsManagerBean implements Serializable {

    private List<PromoteBean> promote;
    private List<ListTypeBean> listType;

    public List<PromoteBean> getPromote() {
        return promote;
    }

    public List<ListTypeBean> getListType() {
        return listType;
    }

    /**
     * Unlike the other types here, both fields have setters, so an option's id and name can be
     * changed after it is received.
     */
    public static class ListTypeBean implements Serializable {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One order: status, user id, double money and postMoney, pay type, logistics, recipient name,
     * mobile, address and province, log name, and its item list; all of it is read-only.
     */
    public static class PromoteBean implements Serializable {

        private int status;
        private String userId;
        private double money;
        private double postMoney;
        private int paytype;
        private String logistics;
        private String name;
        private String mobile;
        private String address;
        private String province;
        private String logName;
        private List<ListBean> list;

        public int getStatus() {
            return status;
        }

        public String getUserId() {
            return userId;
        }

        public double getMoney() {
            return money;
        }

        public double getPostMoney() {
            return postMoney;
        }

        public int getPaytype() {
            return paytype;
        }

        public String getLogistics() {
            return logistics;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getProvince() {
            return province;
        }

        public String getLogName() {
            return logName;
        }

        /**
         * Returns the item list itself, not a copy; a caller that edits it edits this order.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * One item line; money and count are strings here while the order's money is a double, so
         * combining them means parsing the strings first, e.g. "2" and "9.9" before multiplying.
         */
        public static class ListBean implements Serializable {

            private String photofile;
            private String title;
            private String money;
            private int paytype;
            private String count;
            private String color;
            private String size;

            public String getPhotofile() {
                return photofile;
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

            public String getCount() {
                return count;
            }

            public String getColor() {
                return color;
            }

            public String getSize() {
                return size;
            }
        }
    }
}
