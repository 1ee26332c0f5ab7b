/*
 * Holds two lists of records with money amounts, personPm and payPmInfo, beside an int status and
 * a message. Each PayPmInfoBean owns its own list of ListpayBean rows, so the data forms a tree
 * from the outer object through groups down to rows. All types are plain mutable holders with no
 * checks between them. Int fields read 0 and object fields read null until set.
 */
package com.taltatec.sq.model;

import java.util.List;

public class NoticeQxBean {


    private String infoMsg;
    private int status;

    public String getInfoMsg() {
        return infoMsg;
    }

    public void setInfoMsg(String infoMsg) {
        this.infoMsg = infoMsg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private List<PersonPmBean> personPm;

    public List<PersonPmBean> getPersonPm() {
        return personPm;
    }

    /**
     * Stores the caller's list itself, so the bean and the caller share one list and each sees the
     * other's changes.
     */
    public void setPersonPm(List<PersonPmBean> personPm) {
        this.personPm = personPm;
    }

    private List<PayPmInfoBean> payPmInfo;

    public List<PayPmInfoBean> getPayPmInfo() {
        return payPmInfo;
    }

    public void setPayPmInfo(List<PayPmInfoBean> payPmInfo) {
        this.payPmInfo = payPmInfo;
    }

    public static class PersonPmBean {
        /**
         * Kept as a String with no parsing, so any text is accepted. Comparing two values compares
         * characters, not times.
         */
        private String buildTime;


        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * An int, so only whole numbers fit: 12.5 can't be held. A sum over many entries can
         * overflow past 2147483647 and wrap to a negative value.
         */
        private int money;

        public String getLogofile() {
            return logofile;
        }

        public void setLogofile(String logofile) {
            this.logofile = logofile;
        }

        private String logofile;

        public String getBuildTime() {
            return buildTime;
        }

        public void setBuildTime(String buildTime) {
            this.buildTime = buildTime;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney( int money) {
            this.money = money;
        }

        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getPmtype() {
            return pmtype;
        }

        public void setPmtype(int pmtype) {
            this.pmtype = pmtype;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        private String assonId;
        private int status;
        private int pmtype;
        private String name;
    }

    /**
     * Group record whose rows live in listpay. No total of the rows' money is kept, so any sum
     * must be computed from listpay.
     */
    public static class PayPmInfoBean {
        private String assonId;
        private String buildTime;

        public String getLogofile() {
            return logofile;
        }

        public void setLogofile(String logofile) {
            this.logofile = logofile;
        }

        private String logofile;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        private String name;

        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        private int id;

        public String getBuildTime() {
            return buildTime;
        }

        public void setBuildTime(String buildTime) {
            this.buildTime = buildTime;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        private String typename;
        /**
         * Null until set, so a group that was never filled reads null rather than an empty list.
         */
        private List<ListpayBean> listpay;

        public List<ListpayBean> getListpay() {
            return listpay;
        }

        public void setListpay(List<ListpayBean> listpay) {
            this.listpay = listpay;
        }

        /**
         * Row record. isInvoice is an int, so any flag it carries is a number and defaults to 0
         * when unset.
         */
        public static class ListpayBean {
            private String buildTime;

            public int getIsInvoice() {
                return isInvoice;
            }

            public void setIsInvoice(int isInvoice) {
                this.isInvoice = isInvoice;
            }

            private int isInvoice;

            public String getBuildTime() {
                return buildTime;
            }

            public void setBuildTime(String buildTime) {
                this.buildTime = buildTime;
            }

            public Object getStyle() {
                return style;
            }

            public void setStyle(Object style) {
                this.style = style;
            }

            /**
             * The only Object field in this row type, so it can hold any value and needs a cast
             * when read.
             */
            private Object style;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            private String name;

            public String getLogofile() {
                return logofile;
            }

            public void setLogofile(String logofile) {
                this.logofile = logofile;
            }

            private String logofile;
            private String documentNo;

            public String getDocumentNo() {
                return documentNo;
            }

            public void setDocumentNo(String documentNo) {
                this.documentNo = documentNo;
            }

            public String getTypename() {
                return typename;
            }

            public void setTypename(String typename) {
                this.typename = typename;
            }

            private String typename;


            public String getAssonId() {
                return assonId;
            }

            public void setAssonId(String assonId) {
                this.assonId = assonId;
            }

            public int getMoney() {
                return money;
            }

            public void setMoney(int money) {
                this.money = money;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            private String assonId;
            private int money;
            private int id;
        }
    }
}
