/*
 * Serializable holder of one name. The no-argument constructor leaves it as "" and the other
 * constructor stores its argument. toString prints UnionBean{name='...'}.
 */
package com.taltatec.sq.model.nb;

import java.io.Serializable;

public class UnionBean implements Serializable {
    public String name = "";

    public UnionBean(String name) {
        this.name = name;
    }

    public UnionBean() {

    }

    @Override
    public String toString() {
        return "UnionBean{" + "name='" + name +
                "'}";
    }

}
