/*
 * Mutable result holder with an infoMsg string and an int status; they hold null and 0 until their
 * setters run.
 */
package com.taltatec.sq.model.nb;

public class ModifyBean {

    private String infoMsg;
    private int status;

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
}
