/*
 * Read-only holder of an int status, a message string and one CardnameBean with a bank name and an
 * int id. getCardname returns null when that part was never filled.
 */
package com.taltatec.sq.model.vipcenter;

public class BankBean {

    private int status;
    private String infoMsg;
    private CardnameBean cardname;

    public int getStatus() {
        return status;
    }

    public String getInfoMsg() {
        return infoMsg;
    }

    public CardnameBean getCardname() {
        return cardname;
    }

    public static class CardnameBean {

        private String bankname;
        private int id;

        public String getBankname() {
            return bankname;
        }

        public int getId() {
            return id;
        }
    }
}
