/*
 * Wraps one string given at construction and exposes it read-only.
 */
package com.taltatec.sq.model;

public class Num {

    private String num;

    public Num(String num) {
        this.num = num;
    }

    public String getNum() {
        return num;
    }
}
