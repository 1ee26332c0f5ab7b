/*
 * Holds one result as plain data: a message string, an int status and three lists of records.
 * Beyond storing and returning what the setters receive, there is no logic. The three nested
 * record types carry the same seventeen fields under the same names and types, yet they are
 * separate classes. So a List<ServlistBean> can't be passed where a List<ActivlistBean> is
 * expected, and moving data between them means copying field by field. Unset ints read as 0 and
 * unset references as null, so a new instance reports status 0 and has null lists.
 */
package com.taltatec.sq.model;

import java.util.List;

public class SecretSqFinanceBean {

    /**
     * Free text returned as given. It stays null until setInfoMsg is called, so callers that print
     * or compare it need a null check.
     */
    private String infoMsg;
    /**
     * Any int is accepted, and no value is checked or mapped here. 0 is both the default and a
     * value a caller can set, so the two can't be told apart.
     */
    private int status;
    /**
     * The three list fields are independent: one may be null or empty while the others hold
     * records, and none is checked against the others.
     */
    private List<ServlistBean> servlist;
    private List<ActivlistBean> activlist;
    private List<CooperlistBean> cooperlist;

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

    public List<ServlistBean> getServlist() {
        return servlist;
    }

    /**
     * Stores the caller's list by reference without copying. Later adds or removes on that list,
     * or on the one getServlist returns, show through this bean, and passing null clears it.
     */
    public void setServlist(List<ServlistBean> servlist) {
        this.servlist = servlist;
    }

    public List<ActivlistBean> getActivlist() {
        return activlist;
    }

    public void setActivlist(List<ActivlistBean> activlist) {
        this.activlist = activlist;
    }

    public List<CooperlistBean> getCooperlist() {
        return cooperlist;
    }

    public void setCooperlist(List<CooperlistBean> cooperlist) {
        this.cooperlist = cooperlist;
    }

    /**
     * One record of the first list. It declares no equals or hashCode, so two records with the
     * same field values are still different in a Set or in List.contains.
     */
    public static class ServlistBean {

        /**
         * Typed Object, unlike the int money fields, so it can hold null or a value of any class.
         * A caller must test the type before casting: for example, (Integer) applied to a stored
         * String throws ClassCastException.
         */
        private Object allbeemoney;
        private int type;
        /**
         * The int money fields accept any int, including negatives, and hold whole numbers only.
         * Nothing keeps allmoney equal to inmoney minus outmoney or to any other sum, since each
         * setter changes one field only.
         */
        private int outmoney;
        private int allmoney;
        private String varid;
        private int model;
        /**
         * varid and assonId are strings while id is an int, so they must be compared with equals,
         * not ==.
         */
        private String assonId;
        private int halfmoney;
        private int status;
        private Object halfbeemoney;
        private int publicmoney;
        private int stype;
        private int id;
        private int inmoney;
        /**
         * Kept as an int, not a boolean: any value, not just 0 or 1, is stored and returned
         * unchanged.
         */
        private int isInvoice;
        /**
         * remark and name are typed Object, so null and non-string values pass through. Use
         * instanceof or String.valueOf before treating them as text; String.valueOf gives "null"
         * for a null value.
         */
        private Object remark;
        private Object name;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIsInvoice() {
            return isInvoice;
        }

        public void setIsInvoice(int isInvoice) {
            this.isInvoice = isInvoice;
        }

        public int getAllmoney() {
            return allmoney;
        }

        public void setAllmoney(int allmoney) {
            this.allmoney = allmoney;
        }

        public int getModel() {
            return model;
        }

        public void setModel(int model) {
            this.model = model;
        }

        public int getInmoney() {
            return inmoney;
        }

        public void setInmoney(int inmoney) {
            this.inmoney = inmoney;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public String getVarid() {
            return varid;
        }

        public void setVarid(String varid) {
            this.varid = varid;
        }

        public int getOutmoney() {
            return outmoney;
        }

        public void setOutmoney(int outmoney) {
            this.outmoney = outmoney;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        public int getPublicmoney() {
            return publicmoney;
        }

        public void setPublicmoney(int publicmoney) {
            this.publicmoney = publicmoney;
        }

        public int getHalfmoney() {
            return halfmoney;
        }

        public void setHalfmoney(int halfmoney) {
            this.halfmoney = halfmoney;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStype() {
            return stype;
        }

        public void setStype(int stype) {
            this.stype = stype;
        }

        public Object getAllbeemoney() {
            return allbeemoney;
        }

        public void setAllbeemoney(Object allbeemoney) {
            this.allbeemoney = allbeemoney;
        }

        public Object getHalfbeemoney() {
            return halfbeemoney;
        }

        public void setHalfbeemoney(Object halfbeemoney) {
            this.halfbeemoney = halfbeemoney;
        }
    }

    /**
     * Same seventeen fields as ServlistBean with the same types, so the rules noted there hold
     * here. Its getters and setters are declared in a different order, which changes nothing about
     * behaviour.
     */
    public static class ActivlistBean {

        /**
         * Like the other Object-typed fields, this keeps whatever instance was set and returns
         * that same instance from its getter. A mutable object passed in can therefore still be
         * changed through the caller's reference.
         */
        private Object allbeemoney;
        private int type;
        private int outmoney;
        private int allmoney;
        private String varid;
        private int model;
        private String assonId;
        private int halfmoney;
        private int status;
        private Object halfbeemoney;
        private int publicmoney;
        private int stype;
        private int id;
        private int inmoney;
        private int isInvoice;
        private Object remark;
        /**
         * Null until set; no default text is put in place.
         */
        private Object name;

        public Object getAllbeemoney() {
            return allbeemoney;
        }

        public void setAllbeemoney(Object allbeemoney) {
            this.allbeemoney = allbeemoney;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getOutmoney() {
            return outmoney;
        }

        public void setOutmoney(int outmoney) {
            this.outmoney = outmoney;
        }

        public int getAllmoney() {
            return allmoney;
        }

        public void setAllmoney(int allmoney) {
            this.allmoney = allmoney;
        }

        public String getVarid() {
            return varid;
        }

        public void setVarid(String varid) {
            this.varid = varid;
        }

        public int getModel() {
            return model;
        }

        public void setModel(int model) {
            this.model = model;
        }

        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        public int getHalfmoney() {
            return halfmoney;
        }

        public void setHalfmoney(int halfmoney) {
            this.halfmoney = halfmoney;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getHalfbeemoney() {
            return halfbeemoney;
        }

        public void setHalfbeemoney(Object halfbeemoney) {
            this.halfbeemoney = halfbeemoney;
        }

        public int getPublicmoney() {
            return publicmoney;
        }

        public void setPublicmoney(int publicmoney) {
            this.publicmoney = publicmoney;
        }

        public int getStype() {
            return stype;
        }

        public void setStype(int stype) {
            this.stype = stype;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getInmoney() {
            return inmoney;
        }

        public void setInmoney(int inmoney) {
            this.inmoney = inmoney;
        }

        public int getIsInvoice() {
            return isInvoice;
        }

        public void setIsInvoice(int isInvoice) {
            this.isInvoice = isInvoice;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }
    }

    /**
     * The third copy of the same seventeen-field record. The three record types share no
     * supertype, so a field added to one is absent from the other two unless it is added there as
     * well.
     */
    public static class CooperlistBean {

        private Object allbeemoney;
        private int type;

        private int outmoney;

        private int allmoney;

        private String varid;

        private int model;

        private String assonId;

        private int halfmoney;

        private int status;

        private Object halfbeemoney;

        private int publicmoney;

        private int stype;

        private int id;

        private int inmoney;

        /**
         * Same int-valued flag as in the other record types: any int is kept, and an unset record
         * reads 0.
         */
        private int isInvoice;

        private Object remark;

        private Object name;

        public String getVarid() {
            return varid;
        }

        public void setVarid(String varid) {
            this.varid = varid;
        }

        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        public int getHalfmoney() {
            return halfmoney;
        }

        public void setHalfmoney(int halfmoney) {
            this.halfmoney = halfmoney;
        }

        public int getStype() {
            return stype;
        }

        public void setStype(int stype) {
            this.stype = stype;
        }

        public Object getHalfbeemoney() {
            return halfbeemoney;
        }

        public void setHalfbeemoney(Object halfbeemoney) {
            this.halfbeemoney = halfbeemoney;
        }

        public int getAllmoney() {
            return allmoney;
        }

        public void setAllmoney(int allmoney) {
            this.allmoney = allmoney;
        }

        public int getInmoney() {
            return inmoney;
        }

        public void setInmoney(int inmoney) {
            this.inmoney = inmoney;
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

        public Object getAllbeemoney() {
            return allbeemoney;
        }

        public void setAllbeemoney(Object allbeemoney) {
            // Stores the reference as given without copying or type checking. A later
            // getAllbeemoney returns that same object or null.
            this.allbeemoney = allbeemoney;
        }

        public int getOutmoney() {
            return outmoney;
        }

        public void setOutmoney(int outmoney) {
            this.outmoney = outmoney;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public int getPublicmoney() {
            return publicmoney;
        }

        public void setPublicmoney(int publicmoney) {
            this.publicmoney = publicmoney;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            // id is an int with default 0, so a record whose id was never set can't be told apart
            // from one set to 0.
            this.id = id;
        }
    }
}
