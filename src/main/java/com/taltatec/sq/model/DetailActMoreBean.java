/*
 * Holds three int flags. openapply and opencomment can be read and set, while ispower is read-only
 * and stays 0 unless written directly.
 */
package com.taltatec.sq.model;

public class DetailActMoreBean {

    private int openapply;
    private int opencomment;
    private int ispower;

    public int getOpenapply() {
        return openapply;
    }

    public void setOpenapply(int openapply) {
        this.openapply = openapply;
    }

    public int getOpencomment() {
        return opencomment;
    }

    public void setOpencomment(int opencomment) {
        this.opencomment = opencomment;
    }

    public int getIspower() {
        return ispower;
    }
}
