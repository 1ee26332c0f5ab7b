/*
 * Serializable holder for assonid, model, money and type, filled through one of two constructors.
 * The three-argument constructor leaves type at its default 0. toString prints all four fields.
 */
package com.taltatec.sq.model.message;

import java.io.Serializable;

public class MyItUpBean implements Serializable{

    public String assonid;
    public int model;
    public float money;
    public int type;

    /**
     * Prints for example MyItUpBean{assonid='a1', model=2, money=3.5, type=0}.
     */
    @Override
    public String toString() {
        return "MyItUpBean{" +
                "assonid='" + assonid + '\'' +
                ", model=" + model +
                ", money=" + money +
                ", type=" + type +
                '}';
    }

    public MyItUpBean(String assonid, int model, float money, int type) {
        this.assonid = assonid;
        this.model = model;
        this.money = money;
        this.type = type;
    }

    public MyItUpBean(String assonid, int model, float money) {
        this.assonid = assonid;
        this.model = model;
        this.money = money;
    }
}
