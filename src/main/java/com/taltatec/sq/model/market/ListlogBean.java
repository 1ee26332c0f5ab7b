/*
 * Read-only pair of remark and time strings, null unless assigned elsewhere.
 */
package com.taltatec.sq.model.market;

public class ListlogBean {

    private String remark;
    private String time;

    public String getRemark() {
        return remark;
    }

    public String getTime() {
        return time;
    }
}
