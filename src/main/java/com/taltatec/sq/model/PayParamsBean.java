/*
 * Holds a String status and message together with two lists, payparam and banklist, of nested
 * record types. PayparamBean has a single float constructor, so unlike the other holders it cannot
 * be created with no arguments. Many PayparamBean getters return Object while their setters take
 * int or String, so values go in typed but come out untyped and must be cast when read. Every
 * method only reads or writes one field.
 */
package com.taltatec.sq.model;

import java.util.List;

public class PayParamsBean {


    private String infoMsg;
    /**
     * Status is a String in this class, so comparisons need equals.
     */
    private String status;


    public String getInfoMsg() {
        return infoMsg;
    }

    public void setInfoMsg(String infoMsg) {
        this.infoMsg = infoMsg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<PayparamBean> getPayparam() {
        return payparam;
    }

    public void setPayparam(List<PayparamBean> payparam) {
        this.payparam = payparam;
    }

    public List<BanklistBean> getBanklist() {
        return banklist;
    }

    public void setBanklist(List<BanklistBean> banklist) {
        this.banklist = banklist;
    }

    /**
     * Both lists are stored by reference and are null until their setters run.
     */
    private List<PayparamBean> payparam;
    private List<BanklistBean> banklist;


    public static class PayparamBean {

        /**
         * The only constructor, so Java adds no no-argument one. Every new PayparamBean needs a
         * servicert value, and creating it reflectively through a no-argument constructor fails.
         */
        public PayparamBean(float servicert) {
            this.servicert = servicert;
        }

        public float getServicert() {
            return servicert;
        }

        public void setServicert(float servicert) {
            this.servicert = servicert;
        }

        /**
         * servicert and money are floats, which can't hold most decimal fractions exactly. For
         * example, 0.1f is stored as about 0.100000001, so sums of many amounts drift.
         */
        private float servicert;




        private String asslogo;

        public Object getBuildTime() {
            return buildTime;
        }

        public void setBuildTime(Object buildTime) {
            this.buildTime = buildTime;
        }

        private Object buildTime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        private String title;

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        private Object status;

        /**
         * Returns Object although the field and setter are String, so the value becomes a String
         * again only after a cast. The same split applies to typeId, resTime, account, assuser,
         * pname, paytype, address and assonId.
         */
        public Object getGenre() {
            return genre;
        }

        public void setGenre(String genre) {
            this.genre = genre;
        }

        private String genre;

        public float getMoney() {
            return money;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        private float money;

        /**
         * One of the few ints returned as int, so it is read without the cast that isgroup or
         * count need.
         */
        public int getPaystatus() {
            return paystatus;
        }

        public void setPaystatus(int paystatus) {
            this.paystatus = paystatus;
        }

        private int paystatus;

        public Object getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        private String typeId;

        public Object getDiscount() {
            return discount;
        }

        public void setDiscount(Object discount) {
            this.discount = discount;
        }

        private Object discount;

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        private Object name;

        public Object getResTime() {
            return resTime;
        }

        public void setResTime(String resTime) {
            this.resTime = resTime;
        }

        private String resTime;

        /**
         * The int field is autoboxed to an Integer on return and is never null, so an unset field
         * comes back as Integer 0. The same holds for count, isuser, id, payId, model and type.
         */
        public Object getIsgroup() {
            return isgroup;
        }

        public void setIsgroup(int isgroup) {
            this.isgroup = isgroup;
        }

        public Object getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getPayname() {
            return payname;
        }

        public void setPayname(String payname) {
            this.payname = payname;
        }

        private int isgroup;
        private int count;

        public String getInvoicename() {
            return invoicename;
        }

        public void setInvoicename(String invoicename) {
            this.invoicename = invoicename;
        }

        private String invoicename;
        private String payname;

        public Object getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        private String account;


        /**
         * Object on both sides, unlike documentNo, which is String on both sides.
         */
        public Object getDocumentSonno() {
            return documentSonno;
        }

        public void setDocumentSonno(Object documentSonno) {
            this.documentSonno = documentSonno;
        }

        private Object documentSonno;

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }

        private String facefile;

        public Object getIsuser() {
            return isuser;
        }

        public void setIsuser(int isuser) {
            this.isuser = isuser;
        }

        private int isuser;

        public String getAsslogo() {
            return asslogo;
        }

        public void setAsslogo(String asslogo) {
            this.asslogo = asslogo;
        }

        public String getLogofile() {
            return logofile;
        }

        public void setLogofile(String logofile) {
            this.logofile = logofile;
        }

        private String logofile;

        public String getDocumentNo() {
            return documentNo;
        }

        public void setDocumentNo(String documentNo) {
            this.documentNo = documentNo;
        }

        private String documentNo;

        public Object getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        private int id;

        public Object getAssname() {
            return assname;
        }

        public void setAssname(Object assname) {
            this.assname = assname;
        }

        public Object getPayId() {
            return payId;
        }

        public void setPayId(int payId) {
            this.payId = payId;
        }

        public Object getModel() {
            return model;
        }

        public void setModel(int model) {
            this.model = model;
        }

        public Object getAssuser() {
            return assuser;
        }

        public void setAssuser(String assuser) {
            this.assuser = assuser;
        }

        public Object getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Object getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public Object getPaytype() {
            return paytype;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        public Object getIsatd() {
            return isatd;
        }

        public void setIsatd(Object isatd) {
            this.isatd = isatd;
        }

        public Object getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Object getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        private Object assname;
        private int payId;
        private int model;
        private String assuser;
        private int type;
        private String pname;
        private String paytype;

        private Object isatd;
        private String address;
        private String assonId;
    }

    /**
     * Bank list record. Its String fields, such as checkcode, mobile, cardNo and userName, are
     * stored exactly as given, with no format or length check.
     */
    public static class BanklistBean {
        /**
         * Object in this type, while PayparamBean keeps its assonId as a String, so the same-named
         * value needs different handling in the two nested types.
         */
        private Object assonId;

        public String getCheckcode() {
            return checkcode;
        }

        public void setCheckcode(String checkcode) {
            this.checkcode = checkcode;
        }

        private String checkcode;
        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        private String mobile;

        public Object getSonId() {
            return sonId;
        }

        public void setSonId(Object sonId) {
            this.sonId = sonId;
        }

        /**
         * sonId and cardId are Object, so their values come back untyped and need a cast. By
         * contrast, id is an int and reads 0 when unset.
         */
        private Object sonId;

        public String getCardTypeName() {
            return cardTypeName;
        }

        public void setCardTypeName(String cardTypeName) {
            this.cardTypeName = cardTypeName;
        }

        private String cardTypeName;

        public Object getCardId() {
            return cardId;
        }

        public void setCardId(Object cardId) {
            this.cardId = cardId;
        }

        private Object cardId;

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        private String cardNo;

        public String getLogofile() {
            return logofile;
        }

        public void setLogofile(String logofile) {
            this.logofile = logofile;
        }

        private String logofile;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        private String userId;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        private String userName;

        public Object getAssonId() {
            return assonId;
        }

        public void setAssonId(Object assonId) {
            this.assonId = assonId;
        }

        public String getBankname() {
            return bankname;
        }

        public void setBankname(String bankname) {
            this.bankname = bankname;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        private String bankname;
        private int id;
        private String typename;
    }
}
