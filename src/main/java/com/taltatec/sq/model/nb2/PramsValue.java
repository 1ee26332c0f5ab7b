/*
 * Carries a name, a string value and an int type, all set by the constructor into public fields
 * that callers may still change.
 */
package com.taltatec.sq.model.nb2;

public class PramsValue {

    public String name;
    public String paramvalue;
    public int type;

    public PramsValue(String name, String paramvalue, int type) {
        this.name = name;
        this.paramvalue = paramvalue;
        this.type = type;
    }
}
