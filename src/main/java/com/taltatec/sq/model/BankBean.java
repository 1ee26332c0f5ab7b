/*
 * Holds a list of entries under bankAccount, each with String fields bankname, id, logofile,
 * cardNo and typename, all read through getters only. The list is returned as the stored
 * reference.
 */
package com.taltatec.sq.model;

import java.util.List;

public class BankBean {

    private List<BankListBean> bankAccount;

    public List<BankListBean> getBankAccount() {
        return bankAccount;
    }

    public static class BankListBean {

        private String bankname;
        private String id;
        private String logofile;
        /**
         * cardNo is kept as a String, which preserves leading zeros and digits beyond the range of
         * long.
         */
        private String cardNo;
        private String typename;

        public String getBankname() {
            return bankname;
        }

        public String getId() {
            return id;
        }

        public String getLogofile() {
            return logofile;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getTypename() {
            return typename;
        }
    }
}
