/*
 * Pairs a param string with an int status, both fixed at construction.
 */
package com.taltatec.sq.model.nb;

public class InfoBean {

    private String param;
    private int status;

    public InfoBean(String param, int status) {
        this.param = param;
        this.status = status;
    }
}
