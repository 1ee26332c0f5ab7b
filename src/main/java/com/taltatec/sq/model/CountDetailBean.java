/*
 * Carries a message, an integer status and two lists whose elements share the single record type
 * DetailInfo0Bean, so both lists are read with the same accessors. Each record mixes a few typed
 * values (Strings, the ints genre, type and typeId, and the double money) with many fields
 * declared as Object, which hold whatever value was assigned and give back null until set. Getters
 * return the stored value unchanged and setters overwrite it without checks, and no method relates
 * one field or list to another.
 */
package com.taltatec.sq.model;

import java.util.List;

public class CountDetailBean {
    private String infoMsg;
    /**
     * This is an int, so an unset status reads 0 and cannot be told apart from a stored 0.
     */
    private int status;
    /**
     * Set and returned by reference, like detailInfo1. An absent list is null rather than empty,
     * so callers must check for null before iterating either list.
     */
    private List<DetailInfo0Bean> detailInfo0;
    /**
     * Also declared with DetailInfo0Bean, so records in both lists have identical fields and a
     * record can move between lists without conversion.
     */
    private List<DetailInfo0Bean> detailInfo1;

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

    public List<DetailInfo0Bean> getDetailInfo0() {
        return detailInfo0;
    }

    public void setDetailInfo0(List<DetailInfo0Bean> detailInfo0) {
        this.detailInfo0 = detailInfo0;
    }

    public List<DetailInfo0Bean> getDetailInfo1() {
        return detailInfo1;
    }

    public void setDetailInfo1(List<DetailInfo0Bean> detailInfo1) {
        this.detailInfo1 = detailInfo1;
    }

    /**
     * Fields are declared at scattered points between the accessors. Java resolves fields across
     * the whole class regardless of position, so getTypeId and getAccount work even though typeId
     * and account are declared after them.
     */
    public static class DetailInfo0Bean {
        private String logofile;
        private String asslogo;
        /**
         * Object-typed fields like this one keep the runtime type of whatever was assigned, so
         * reading one needs an instanceof check before any cast; a wrong cast throws
         * ClassCastException at the caller.
         */
        private Object assonId;
        private int genre;
        /**
         * The record's status is an Object while the outer status is an int; they are separate
         * values and neither is copied to the other.
         */
        private Object status;
        private Object payId;
        private Object paytype;

        public Object getPayId() {
            return payId;
        }

        public void setPayId(Object payId) {
            this.payId = payId;
        }

        private Object discount;
        private Object model;
        private Object paystatus;

        public Object getPaytype() {
            return paytype;
        }

        public void setPaytype(Object paytype) {
            this.paytype = paytype;
        }

        public Object getDiscount() {
            return discount;
        }

        public void setDiscount(Object discount) {
            this.discount = discount;
        }

        public Object getModel() {
            return model;
        }

        public void setModel(Object model) {
            this.model = model;
        }

        public Object getPaystatus() {
            return paystatus;
        }

        public void setPaystatus(Object paystatus) {
            this.paystatus = paystatus;
        }

        private Object address;
        private Object resTime;
        private Object pname;
        private Object isgroup;
        private Object count;
        /**
         * Typed String, unlike the Object fields around it, so no cast is needed, but it is still
         * null until set.
         */
        private String invoicename;
        private Object id;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getAccount() {
            return account;
        }

        public void setAccount(Object account) {
            this.account = account;
        }

        private Object account;
        /**
         * A double reads 0.0 when unset. Sums of doubles carry binary rounding, so 0.1 + 0.2 does
         * not come out exactly 0.3.
         */
        private double money;
        private Object documentSonno;
        private Object documentNo;


        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public Object getResTime() {
            return resTime;
        }

        public void setResTime(Object resTime) {
            this.resTime = resTime;
        }

        public Object getPname() {
            return pname;
        }

        public void setPname(Object pname) {
            this.pname = pname;
        }

        /**
         * Returns typeId, which is declared further down; an unset record gives 0.
         */
        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public Object getIsgroup() {
            return isgroup;
        }

        public void setIsgroup(Object isgroup) {
            this.isgroup = isgroup;
        }

        public Object getCount() {
            return count;
        }

        public void setCount(Object count) {
            this.count = count;
        }

        public String getInvoicename() {
            return invoicename;
        }

        public void setInvoicename(String invoicename) {
            this.invoicename = invoicename;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public Object getDocumentSonno() {
            return documentSonno;
        }

        public void setDocumentSonno(Object documentSonno) {
            this.documentSonno = documentSonno;
        }

        public Object getDocumentNo() {
            return documentNo;
        }

        public void setDocumentNo(Object documentNo) {
            this.documentNo = documentNo;
        }

        private Object assname;
        /**
         * type and genre are both ints kept independently; nothing here maps one onto the other.
         */
        private int type;
        private String facefile;
        private String payname;
        private Object assuser;
        /**
         * name is an Object while title below is a String. Showing name as text needs a type check
         * or String.valueOf, and String.valueOf on a null Object gives the text "null".
         */
        private Object name;
        private String title;
        private int typeId;


        /**
         * isatd, isuser and buildTime are Object too, so an absent value and a null value look the
         * same through their getters.
         */
        private Object isatd;
        private Object isuser;
        private Object buildTime;

        public String getLogofile() {
            return logofile;
        }

        public void setLogofile(String logofile) {
            this.logofile = logofile;
        }

        public String getAsslogo() {
            return asslogo;
        }

        public void setAsslogo(String asslogo) {
            this.asslogo = asslogo;
        }

        public Object getAssonId() {
            return assonId;
        }

        public void setAssonId(Object assonId) {
            this.assonId = assonId;
        }

        public int getGenre() {
            return genre;
        }

        public void setGenre(int genre) {
            this.genre = genre;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getAssname() {
            return assname;
        }

        public void setAssname(Object assname) {
            this.assname = assname;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }

        public String getPayname() {
            return payname;
        }

        public void setPayname(String payname) {
            this.payname = payname;
        }

        public Object getAssuser() {
            return assuser;
        }

        public void setAssuser(Object assuser) {
            this.assuser = assuser;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Object getIsatd() {
            return isatd;
        }

        public void setIsatd(Object isatd) {
            this.isatd = isatd;
        }

        public Object getIsuser() {
            return isuser;
        }

        public void setIsuser(Object isuser) {
            this.isuser = isuser;
        }

        public Object getBuildTime() {
            return buildTime;
        }

        public void setBuildTime(Object buildTime) {
            this.buildTime = buildTime;
        }
    }
}
