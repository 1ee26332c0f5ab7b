/*
 * Holds a list of ListBean records. Each is a Serializable set of the ints id, genre and type plus
 * invoice, tax, bank, contact and address strings, all read-only through getters.
 */
package com.taltatec.sq.model.billmodel;

import java.io.Serializable;
import java.util.List;

public class BillDetailBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Shares invoicename, taxNumber, bankName, cardNo, mobile, regMobile and regAddress with the
     * row beans in WaitFaPiaoBean and ExportedBillBean. It adds province and genre and has no
     * check flag, so it cannot stand in for them.
     */
    public static class ListBean implements Serializable {

        private int id;
        /**
         * genre and type are separate ints, and nothing here ties their values to each other.
         */
        private int genre;
        private int type;
        private String invoicename;
        private String taxNumber;
        private String bankName;
        private String cardNo;
        private String name;
        private String mobile;
        private String province;
        private String address;
        private String regMobile;
        private String regAddress;

        public int getId() {
            return id;
        }

        public int getGenre() {
            return genre;
        }

        public int getType() {
            return type;
        }

        public String getInvoicename() {
            return invoicename;
        }

        public String getTaxNumber() {
            return taxNumber;
        }

        public String getBankName() {
            return bankName;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince() {
            return province;
        }

        public String getAddress() {
            return address;
        }

        public String getRegMobile() {
            return regMobile;
        }

        public String getRegAddress() {
            return regAddress;
        }
    }
}
