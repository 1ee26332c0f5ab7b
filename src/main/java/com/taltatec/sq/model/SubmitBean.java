/*
 * Carries status, infoMsg and documentNo strings and an int isInvoice, all read-only and null or 0
 * when unset.
 */
package com.taltatec.sq.model;

public class SubmitBean {

    private String status;
    private String infoMsg;
    private String documentNo;
    private int isInvoice;

    public String getStatus() {
        return status;
    }

    public String getInfoMsg() {
        return infoMsg;
    }

    public String getDocumentNo() {
        return documentNo;
    }

    public int getIsInvoice() {
        return isInvoice;
    }
}
