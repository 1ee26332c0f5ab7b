/*
 * Pairs a name with an int money, both set only through the constructor.
 */
package com.taltatec.sq.model;

public class UpMoneyBean {

    private String name;
    private int money;

    public UpMoneyBean(String name, int money) {
        this.name = name;
        this.money = money;
    }
}
