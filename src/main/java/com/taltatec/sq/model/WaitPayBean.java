/*
 * Carries a response envelope with a message, an int status, a double amount and a total, plus two
 * lists of detail items and a list of name and typeId pairs. The outer class and both nested
 * classes implement Serializable, so a whole instance graph can be written with ObjectOutputStream
 * and read back with ObjectInputStream. Apart from the selection flag on each detail item, which
 * callers may toggle, the methods only store and return values without copying or checking them.
 */
package com.taltatec.sq.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure. Adding,
 * removing or retyping a field changes it, and data serialized before the change then fails to
 * read back with InvalidClassException.
 */
public class WaitPayBean implements Serializable{

    private String infoMsg;
    private int status;
    /**
     * A double, so decimal amounts are not exact: 0.1 + 0.2 gives 0.30000000000000004, not 0.3.
     * Round or format before display or equality checks.
     */
    private double money;

    /**
     * Independent of the lists: nothing here ties total to the size of beelistInfo or detailInfo.
     */
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
    /**
     * beelistInfo and detailInfo share DetailInfoBean as their element type, so one method taking
     * a List<DetailInfoBean> can handle either. Both start as null.
     */
    private List<DetailInfoBean> beelistInfo;
    private List<DetailInfoBean> detailInfo;
    /**
     * When the bean is serialized, the runtime List objects stored in these fields must themselves
     * be serializable, as ArrayList is. A list class that is not makes writeObject throw
     * NotSerializableException.
     */
    private List<ListTypeBean> listType;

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

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    /**
     * Returns the stored reference, not a copy, so changes through it affect this bean.
     */
    public List<DetailInfoBean> getBeelistInfo() {
        return beelistInfo;
    }

    public void setBeelistInfo(List<DetailInfoBean> beelistInfo) {
        this.beelistInfo = beelistInfo;
    }

    public List<ListTypeBean> getListType() {
        return listType;
    }

    public void setListType(List<ListTypeBean> listType) {
        this.listType = listType;
    }

    public List<DetailInfoBean> getDetailInfo() {
        return detailInfo;
    }

    public void setDetailInfo(List<DetailInfoBean> detailInfo) {
        this.detailInfo = detailInfo;
    }

    /**
     * A serializable pair of a name and an int typeId. Like the outer class, it declares no
     * serialVersionUID, so changing its fields breaks reading of older serialized data.
     */
    public static class ListTypeBean implements Serializable {

        private String name;
        private int typeId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }
    }

    /**
     * One detail item. Its fields are a mix of Strings, ints, a double and Objects, each starting
     * at 0, null or false until set.
     */
    public static class DetailInfoBean implements Serializable {

        private String documentNo;
        private int status;
        private String name;
        private int count;
        private int paytype;
        private String buildTime;
        private int payId;
        private int id;
        private String assname;
        private String assuser;
        /**
         * A per-item amount. Nothing in this class sums the items' money into the outer money
         * field.
         */
        private double money;
        private String facefile;
        private String title;
        /**
         * Object-typed fields here, such as documentSonno, address, pname, resTime and isgroup,
         * are written along with the bean. The value held at runtime must be serializable, or
         * null, or serialization fails with NotSerializableException.
         */
        private Object documentSonno;
        private Object address;
        private String asslogo;
        /**
         * Status-like int fields such as status, paystatus, paytype, type, genre and model take
         * any int. None is range-checked, and 0 is also what a field that was never set reads as.
         */
        private int paystatus;
        private int type;
        private String account;
        private int isatd;
        private Object pname;
        private Object resTime;
        private int typeId;
        private int isuser;
        private int genre;
        private int model;
        private int isInvoice;
        private String invoicename;
        private String payname;
        private String assonId;
        private String logofile;
        /**
         * Stored as an int only; no code here applies it to money.
         */
        private int discount;
        private Object isgroup;

        public String getDocumentNo() {
            return documentNo;
        }

        public void setDocumentNo(String documentNo) {
            this.documentNo = documentNo;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getPaytype() {
            return paytype;
        }

        public void setPaytype(int paytype) {
            this.paytype = paytype;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public void setBuildTime(String buildTime) {
            this.buildTime = buildTime;
        }

        public int getPayId() {
            return payId;
        }

        public void setPayId(int payId) {
            this.payId = payId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAssname() {
            return assname;
        }

        public void setAssname(String assname) {
            this.assname = assname;
        }

        public String getAssuser() {
            return assuser;
        }

        public void setAssuser(String assuser) {
            this.assuser = assuser;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Object getDocumentSonno() {
            return documentSonno;
        }

        public void setDocumentSonno(Object documentSonno) {
            this.documentSonno = documentSonno;
        }

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public String getAsslogo() {
            return asslogo;
        }

        public void setAsslogo(String asslogo) {
            this.asslogo = asslogo;
        }


        public int getPaystatus() {
            return paystatus;
        }

        public void setPaystatus(int paystatus) {
            this.paystatus = paystatus;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public int getIsatd() {
            return isatd;
        }

        public void setIsatd(int isatd) {
            this.isatd = isatd;
        }

        public Object getPname() {
            return pname;
        }

        public void setPname(Object pname) {
            this.pname = pname;
        }

        public Object getResTime() {
            return resTime;
        }

        public void setResTime(Object resTime) {
            this.resTime = resTime;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public int getIsuser() {
            return isuser;
        }

        public void setIsuser(int isuser) {
            this.isuser = isuser;
        }

        public int getGenre() {
            return genre;
        }

        public void setGenre(int genre) {
            this.genre = genre;
        }

        public int getModel() {
            return model;
        }

        public void setModel(int model) {
            this.model = model;
        }

        public int getIsInvoice() {
            return isInvoice;
        }

        public void setIsInvoice(int isInvoice) {
            this.isInvoice = isInvoice;
        }

        public String getInvoicename() {
            return invoicename;
        }

        public void setInvoicename(String invoicename) {
            this.invoicename = invoicename;
        }

        public String getPayname() {
            return payname;
        }

        public void setPayname(String payname) {
            this.payname = payname;
        }

        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        public String getLogofile() {
            return logofile;
        }

        public void setLogofile(String logofile) {
            this.logofile = logofile;
        }

        public int getDiscount() {
            return discount;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public Object getIsgroup() {
            return isgroup;
        }

        public void setIsgroup(Object isgroup) {
            this.isgroup = isgroup;
        }

        /**
         * Public and starts false for each new instance, so it can be changed directly or through
         * setCheck with the same effect. It is not transient, so a checked state is kept when the
         * item is serialized and read back.
         */
        public boolean isCheck = false;

        /**
         * Shares its name with the field. Java keeps methods and fields apart, so item.isCheck()
         * calls this method while item.isCheck reads the field.
         */
        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

    }


}
