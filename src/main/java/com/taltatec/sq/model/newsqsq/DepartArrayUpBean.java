/*
 * A Serializable pair of a name and an int money amount, both fixed by the constructor.
 */
package com.taltatec.sq.model.newsqsq;

import java.io.Serializable;

public class DepartArrayUpBean implements Serializable {

    private String name;
    private int money;

    public DepartArrayUpBean(String name, int money) {
        this.name = name;
        this.money = money;
    }
}
