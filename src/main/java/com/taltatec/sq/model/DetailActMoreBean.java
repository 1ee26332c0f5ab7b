package com.taltatec.sq.model;

public class DetailActMoreBean {

    private int openapply;
    private int opencomment;
    private int ispower;

    public int getOpenapply() {
        return openapply;
    }

    public int getOpencomment() {
        return opencomment;
    }

    public int getIspower() {
        return ispower;
    }
}
