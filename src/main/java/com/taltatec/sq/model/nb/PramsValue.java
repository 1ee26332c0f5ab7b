/*
 * Groups a param name, its paramValue string and an int type, all public and set by the
 * constructor.
 */
package com.taltatec.sq.model.nb;

public class PramsValue {
    public String param;
    public String paramValue;
    public int type;

    public PramsValue(String param, String paramValue, int type) {
        this.param = param;
        this.paramValue = paramValue;
        this.type = type;
    }
}
