/*
 * Serializable data holder for a status code, a message text, a list of
 * VipShenpiBean.ListhisInfoBeen entries and a list of nested ArrayInfoBean records. Both classes
 * only store and return values through getters and setters, with no validation or conversion, and
 * lists are kept by reference rather than copied.
 */
package com.taltatec.sq.model.vipcenter;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance writes its lists too, so it succeeds only if every element in
 * them, and every Object-typed field of the nested entries, is itself serializable.
 */
public class FeePayBean implements Serializable {

    private String infoMsg;
    private int status;
    /**
     * Typed with another bean's nested class, so this field's element type changes with
     * VipShenpiBean.
     */
    private List<VipShenpiBean.ListhisInfoBeen> listhisInfo;
    /**
     * Null until set, so callers must null-check before iterating.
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

    public List<VipShenpiBean.ListhisInfoBeen> getListhisInfo() {
        return listhisInfo;
    }

    public void setListhisInfo(List<VipShenpiBean.ListhisInfoBeen> listhisInfo) {
        this.listhisInfo = listhisInfo;
    }

    public List<ArrayInfoBean> getArrayInfo() {
        return ArrayInfo;
    }

    public void setArrayInfo(List<ArrayInfoBean> ArrayInfo) {
        this.ArrayInfo = ArrayInfo;
    }

    /**
     * Implements Serializable as well, which lets the entries of the ArrayInfo list be written out
     * along with the outer bean.
     */
    public static class ArrayInfoBean implements Serializable {

        private int id;
        /**
         * Declared as a String here, unlike the Object-typed buildTime in BlockBean.ArrayInfoBean.
         */
        private String buildTime;
        private int payId;
        /**
         * This, noPay and money are plain ints that read 0 until set and are bounded by the int
         * range.
         */
        private int sumPay;
        private int typeId;
        private String account;
        private String documentNo;
        /**
         * This and the other Object-typed fields take a value of any runtime type; readers must
         * check the type before casting, and a non-serializable value here makes serialization of
         * the whole bean fail.
         */
        private Object name;
        private int status;
        private Object title;
        private String assonId;
        private Object assname;
        private int type;
        private int paytype;
        private Object assuser;
        private Object payname;
        private Object pname;
        private int noPay;
        private int money;
        private String facefile;
        /**
         * A separate field from name, with its own accessors; setting one leaves the other
         * unchanged.
         */
        private Object name1;
        private Object typeName;
        private int model;
        private String asslogo;
        private Object invoicename;
        private Object documentSonno;
        private Object address;

        public Object getInvoicename() {
            return invoicename;
        }

        public void setInvoicename(Object invoicename) {
            this.invoicename = invoicename;
        }

        public Object getPayname() {
            return payname;
        }

        public void setPayname(Object payname) {
            this.payname = payname;
        }
        public Object getTitle() {
            return title;
        }

        public void setTitle(Object title) {
            this.title = title;
        }
        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }
        public Object getPname() {
            return pname;
        }

        public void setPname(Object pname) {
            this.pname = pname;
        }
        public Object getTypeName() {
            return typeName;
        }

        public void setTypeName(Object typeName) {
            this.typeName = typeName;
        }
        public String getDocumentNo() {
            return documentNo;
        }

        public void setDocumentNo(String documentNo) {
            this.documentNo = documentNo;
        }
        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public int getPaytype() {
            return paytype;
        }

        public void setPaytype(int paytype) {
            this.paytype = paytype;
        }

        public int getNoPay() {
            return noPay;
        }

        public void setNoPay(int noPay) {
            this.noPay = noPay;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public void setBuildTime(String buildTime) {
            this.buildTime = buildTime;
        }

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getName1() {
            return name1;
        }

        public void setName1(Object name1) {
            this.name1 = name1;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public String getAsslogo() {
            return asslogo;
        }

        public void setAsslogo(String asslogo) {
            this.asslogo = asslogo;
        }

        public int getPayId() {
            return payId;
        }

        public void setPayId(int payId) {
            this.payId = payId;
        }

        /**
         * Returns the time field, which is declared further down in the class; Java allows the
         * accessors to appear before the field.
         */
        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }
        /**
         * Its position after the accessors has no effect on how it is initialised or used, and
         * like the other ints it starts at 0.
         */
        private int time;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getSumPay() {
            return sumPay;
        }

        public void setSumPay(int sumPay) {
            this.sumPay = sumPay;
        }

        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public Object getAssname() {
            return assname;
        }

        public void setAssname(Object assname) {
            this.assname = assname;
        }
        public Object getDocumentSonno() {
            return documentSonno;
        }

        public void setDocumentSonno(Object documentSonno) {
            this.documentSonno = documentSonno;
        }
        public Object getAssuser() {
            return assuser;
        }

        public void setAssuser(Object assuser) {
            this.assuser = assuser;
        }
        public int getModel() {
            return model;
        }

        public void setModel(int model) {
            this.model = model;
        }
    }
}
