/*
 * Pairs a name with a paramvalue, both set by the constructor, with no accessors. toString prints
 * them as UpPerfectBean{name='a', paramvalue='b'}.
 */
package com.taltatec.sq.model;

public class UpPerfectBean {
    String name;
    String paramvalue;

    public UpPerfectBean(String name, String paramvalue) {
        this.name = name;
        this.paramvalue = paramvalue;
    }

    @Override
    public String toString() {
        return "UpPerfectBean{" +
                "name='" + name + '\'' +
                ", paramvalue='" + paramvalue + '\'' +
                '}';
    }
}
