/*
 * Holds two Serializable lists: detail records in DetailInfoBean, and name and typeId pairs in
 * ListTypeBean. Most detail fields are read-only, but isInvoice, invoicename, inType, taxNumber,
 * mobile, inName and address also have setters. Callers can therefore fill in or change those
 * fields on an existing record while the rest stay as first written. Getters return stored values
 * and references without copying.
 */
package com.taltatec.sq.model;

import java.io.Serializable;
import java.util.List;

public class CountMxBean implements Serializable {

    private List<DetailInfoBean> detailInfo;
    private List<ListTypeBean> listType;

    public List<DetailInfoBean> getDetailInfo() {
        return detailInfo;
    }

    public List<ListTypeBean> getListType() {
        return listType;
    }

    /**
     * Amounts and identifiers such as money, documentNo, userId, account and assonId are Strings.
     * Flags and codes such as isuser, paytype, isInvoice, inType, paystatus and type are ints that
     * read 0 when unset, so a record lacking one looks the same as a record holding 0.
     */
    public static class DetailInfoBean implements Serializable {

        private String documentNo;
        /**
         * money is a String, so totals across records need each value parsed first, and a null
         * money has to be handled before parsing.
         */
        private String money;
        private int isuser;
        private String facefile;
        private String asslogo;
        private String assname;
        private String name;
        private String title;
        private String assuser;
        private int paytype;
        private String resTime;
        private int isInvoice;
        private String invoicename;
        private int inType;
        private String taxNumber;
        private String mobile;
        private String inName;
        private String address;
        private String userId;
        private String account;
        private String assonId;
        private int paystatus;
        private int type;

        public String getDocumentNo() {
            return documentNo;
        }

        public String getMoney() {
            return money;
        }

        public int getIsuser() {
            return isuser;
        }

        public String getFacefile() {
            return facefile;
        }

        public String getAsslogo() {
            return asslogo;
        }

        public String getAssname() {
            return assname;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getAssuser() {
            return assuser;
        }

        public int getPaytype() {
            return paytype;
        }

        public String getResTime() {
            return resTime;
        }

        public int getIsInvoice() {
            return isInvoice;
        }

        /**
         * The setters store values with no checks. Nothing here keeps isInvoice consistent with
         * the other fields, so setting isInvoice to 0 leaves invoicename, taxNumber and the rest
         * as they were.
         */
        public void setIsInvoice(int isInvoice) {
            this.isInvoice = isInvoice;
        }

        public String getInvoicename() {
            return invoicename;
        }

        public void setInvoicename(String invoicename) {
            this.invoicename = invoicename;
        }

        public int getInType() {
            return inType;
        }

        public void setInType(int inType) {
            this.inType = inType;
        }

        public String getTaxNumber() {
            return taxNumber;
        }

        public void setTaxNumber(String taxNumber) {
            this.taxNumber = taxNumber;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getInName() {
            return inName;
        }

        public void setInName(String inName) {
            this.inName = inName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getUserId() {
            return userId;
        }

        public String getAccount() {
            return account;
        }

        public String getAssonId() {
            return assonId;
        }

        public int getPaystatus() {
            return paystatus;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Has the same shape as DynamicBean.ListtypeBean but is a separate Serializable type, so one
     * cannot be passed where the other is expected.
     */
    public static class ListTypeBean implements Serializable {

        private String name;
        private int typeId;

        public String getName() {
            return name;
        }

        public int getTypeId() {
            return typeId;
        }
    }
}
