package com.taltatec.sq.model.market;

public class ListlogBean {

    private String remark;
    private long time;

    public String getRemark() {
        return remark;
    }

    public long getTime() {
        return time;
    }
}
