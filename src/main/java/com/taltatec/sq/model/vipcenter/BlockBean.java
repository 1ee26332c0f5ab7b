/*
 * A plain data holder for a status code, a message text and two lists, with a nested record type
 * for the items of the second list. Every field in both classes is private and reached only
 * through its getter and setter, and no method validates, copies or derives any value, so whatever
 * a caller sets is exactly what the next caller reads.
 */
package com.taltatec.sq.model.vipcenter;

import java.util.List;

public class BlockBean {

    private String infoMsg;
    /**
     * Defaults to 0 until set, so a 0 read here cannot be told apart from a status that was never
     * filled in.
     */
    private int status;
    /**
     * The wildcard type lets the setter take a list of any element type, but readers can only take
     * elements out as Object and must check or cast them themselves.
     */
    private List<?> listhisInfo;
    /**
     * Stays null until the setter runs, so callers must null-check before iterating; the
     * capitalised field name is used as-is by both accessors.
     */
    private List<ArrayInfoBean> ArrayInfo;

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

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it also changes what
     * this bean holds.
     */
    public List<?> getListhisInfo() {
        return listhisInfo;
    }

    public void setListhisInfo(List<?> listhisInfo) {
        this.listhisInfo = listhisInfo;
    }

    public List<ArrayInfoBean> getArrayInfo() {
        return ArrayInfo;
    }

    public void setArrayInfo(List<ArrayInfoBean> ArrayInfo) {
        this.ArrayInfo = ArrayInfo;
    }

    /**
     * Static nested class, so instances can be created without an enclosing BlockBean; each one is
     * a single entry of the ArrayInfo list.
     */
    public static class ArrayInfoBean {

        /**
         * Like the other int fields here (status, type, money), this reads 0 until its setter is
         * called.
         */
        private int id;
        private String name;
        private int status;
        private String mobile;
        /**
         * This and the other Object-typed fields accept a value of any runtime type, so code
         * reading them must test the type before casting or a ClassCastException follows.
         */
        private Object paramvalue;
        private Object assonName;
        private Object departId;
        private String depname;
        private Object account;
        private String hidename;
        private String logofile;
        private String facefile;
        private String company;
        /**
         * Kept as Object here, whereas FeePayBean.ArrayInfoBean declares its buildTime as String,
         * so values cannot be passed between the two without a conversion.
         */
        private Object buildTime;
        private String userId;
        private int type;
        private Object remark;
        private Object isjoin;
        private Object level;
        private Object assonId;
        private String position;
        /**
         * A plain int, so it holds whole numbers only and is limited to the int range.
         */
        private int money;

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public Object getParamvalue() {
            return paramvalue;
        }

        public void setParamvalue(Object paramvalue) {
            this.paramvalue = paramvalue;
        }

        public Object getAssonName() {
            return assonName;
        }

        public void setAssonName(Object assonName) {
            this.assonName = assonName;
        }

        public Object getDepartId() {
            return departId;
        }

        public void setDepartId(Object departId) {
            this.departId = departId;
        }

        public String getDepname() {
            return depname;
        }

        public void setDepname(String depname) {
            this.depname = depname;
        }

        public Object getAccount() {
            return account;
        }

        public void setAccount(Object account) {
            this.account = account;
        }

        public String getHidename() {
            return hidename;
        }

        public void setHidename(String hidename) {
            this.hidename = hidename;
        }

        public String getLogofile() {
            return logofile;
        }

        public void setLogofile(String logofile) {
            this.logofile = logofile;
        }

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public Object getBuildTime() {
            return buildTime;
        }

        public void setBuildTime(Object buildTime) {
            this.buildTime = buildTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getIsjoin() {
            return isjoin;
        }

        public void setIsjoin(Object isjoin) {
            this.isjoin = isjoin;
        }

        public Object getLevel() {
            return level;
        }

        public void setLevel(Object level) {
            this.level = level;
        }

        public Object getAssonId() {
            return assonId;
        }

        public void setAssonId(Object assonId) {
            this.assonId = assonId;
        }
    }
}
