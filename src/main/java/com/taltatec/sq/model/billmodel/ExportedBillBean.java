/*
 * Groups rows by export: the outer list holds ExportlistBean batches, and each batch pairs an
 * exportTime string with its list of ListBean rows. Rows sit two levels down, so reading a row
 * means iterating the batches and then each batch's list. Every level is Serializable, which lets
 * the whole nested structure be serialized together.
 */
package com.taltatec.sq.model.billmodel;

import java.io.Serializable;
import java.util.List;

public class ExportedBillBean implements Serializable {

    private List<ExportlistBean> exportlist;

    public List<ExportlistBean> getExportlist() {
        return exportlist;
    }

    public static class ExportlistBean implements Serializable {

        /**
         * exportTime is a string with no parsing here, so ordering batches by time needs the
         * caller to parse it.
         */
        private String exportTime;
        private List<ListBean> list;

        public String getExportTime() {
            return exportTime;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {

            /**
             * The only mutable field in the row. It defaults to false and lets callers mark rows
             * without touching any other data.
             */
            private boolean check;
            private int id;
            /**
             * isuser, inType and stype are ints whose values get no meaning in this class.
             */
            private int isuser;
            private String asslogo;
            private String assname;
            private String documentNo;
            /**
             * money is a string, so totals need parsing.
             */
            private String money;
            /**
             * Spelled paytype in lower case here, with getter getPaytype, while the WaitFaPiaoBean
             * row uses payType and getPayType. Code handling both must call the matching getter.
             */
            private int paytype;
            private String assuser;
            private String title;
            private String buildTime;
            private String invoicename;
            private String address;
            private String inName;
            private int inType;
            private String taxNumber;
            private String mobile;
            private String regAddress;
            private String regMobile;
            private String bankName;
            private String cardNo;
            /**
             * userId is a string and is separate from the int id above.
             */
            private String userId;
            private int stype;

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public int getId() {
                return id;
            }

            public int getIsuser() {
                return isuser;
            }

            public String getAsslogo() {
                return asslogo;
            }

            public String getAssname() {
                return assname;
            }

            public String getDocumentNo() {
                return documentNo;
            }

            public String getMoney() {
                return money;
            }

            public int getPaytype() {
                return paytype;
            }

            public String getAssuser() {
                return assuser;
            }

            public String getTitle() {
                return title;
            }

            public String getBuildTime() {
                return buildTime;
            }

            public String getInvoicename() {
                return invoicename;
            }

            public String getAddress() {
                return address;
            }

            public String getInName() {
                return inName;
            }

            public int getInType() {
                return inType;
            }

            public String getTaxNumber() {
                return taxNumber;
            }

            public String getMobile() {
                return mobile;
            }

            public String getRegAddress() {
                return regAddress;
            }

            public String getRegMobile() {
                return regMobile;
            }

            public String getBankName() {
                return bankName;
            }

            public String getCardNo() {
                return cardNo;
            }

            public String getUserId() {
                return userId;
            }

            public int getStype() {
                return stype;
            }
        }
    }
}
