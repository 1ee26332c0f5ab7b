/*
 * Describes one goods message: text fields, a count, two float prices and a list of discount
 * entries, all in public fields that callers read and write directly.
 */
package com.taltatec.sq.model.nb;

import java.util.List;

public class UpGoodsMsgBean {

    public String title;
    public String detail;
    public String detail_web;
    public int pcount;
    public float money;
    public float mem_money;
    public List<DisCountBean> discount;

    /**
     * Each discount entry pairs a count with an atd value; getAtd returns the same field that is
     * also public.
     */
    public static class DisCountBean {

        public int count;
        public float atd;

        public float getAtd() {
            return atd;
        }
    }
}
