/*
 * Carries five int counters, an infoMsg string and an int status in one Serializable object,
 * through plain getters and setters with no validation.
 */
package com.taltatec.sq.model;

import java.io.Serializable;

public class JieSanBean implements Serializable {

    /**
     * All counters start at 0 when never set, so an unset count and a real zero cannot be told
     * apart.
     */
    private int personcou;
    private int unioncou;
    private int actcou;
    private int coopcou;
    private int paycou;
    private String infoMsg;
    /**
     * An int here, while HxFriends keeps its status as a String.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPersoncou() {
        return personcou;
    }

    public void setPersoncou(int personcou) {
        this.personcou = personcou;
    }

    public int getUnioncou() {
        return unioncou;
    }

    public void setUnioncou(int unioncou) {
        this.unioncou = unioncou;
    }

    public int getActcou() {
        return actcou;
    }

    public void setActcou(int actcou) {
        this.actcou = actcou;
    }

    public int getCoopcou() {
        return coopcou;
    }

    public void setCoopcou(int coopcou) {
        this.coopcou = coopcou;
    }

    public int getPaycou() {
        return paycou;
    }

    public void setPaycou(int paycou) {
        this.paycou = paycou;
    }

    public String getInfoMsg() {
        return infoMsg;
    }

    public void setInfoMsg(String infoMsg) {
        this.infoMsg = infoMsg;
    }
}
