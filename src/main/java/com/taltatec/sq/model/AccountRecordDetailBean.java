/*
 * Holds an account record detail result. It carries an int status, a message string and one nested
 * ListBeen with the record's fields. Every member is a plain getter/setter pair with no validation
 * or conversion, so unset strings stay null and unset ints stay 0.
 */
package com.taltatec.sq.model;

public class AccountRecordDetailBean {

    /**
     * The holder keeps a single ListBeen record, not a list, despite the type's name.
     */
    private ListBeen beePayInfo;
    private String infoMsg;
    /**
     * Reads as 0 until setStatus is called.
     */
    private int status;

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public ListBeen getBeePayInfo() {
        return beePayInfo;
    }

    public void setBeePayInfo(ListBeen beePayInfo) {
        this.beePayInfo = beePayInfo;
    }

    public String getInfoMsg() {
        return infoMsg;
    }

    public void setInfoMsg(String infoMsg) {
        this.infoMsg = infoMsg;
    }

    /**
     * The class is static, so callers can create and fill instances without an enclosing
     * AccountRecordDetailBean.
     */
    public static class ListBeen {

        private String title;
        private String userId;
        /**
         * The amount is kept as text, so any arithmetic or formatting requires callers to parse it
         * themselves.
         */
        private String money;
        /**
         * The time is stored as an unparsed string; nothing here checks its format.
         */
        private String buildTime;
        private String typename;
        private String assonId;
        private String name;
        private String logofile;
        /**
         * This is the only numeric field in the record, and it reads 0 when never set.
         */
        private int stype;

        public String getTitle()
        {
            return title;
        }

        public void setTitle(String title)
        {
            this.title = title;
        }

        public String getUserId()
        {
            return userId;
        }

        public void setUserId(String userId)
        {
            this.userId = userId;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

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

        public String getAssonId()
        {
            return assonId;
        }

        public void setAssonId(String assonId)
        {
            this.assonId = assonId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogofile() {
            return logofile;
        }

        public void setLogofile(String logofile) {
            this.logofile = logofile;
        }

        public int getStype() {
            return stype;
        }

        public void setStype(int stype) {
            this.stype = stype;
        }
    }
}
