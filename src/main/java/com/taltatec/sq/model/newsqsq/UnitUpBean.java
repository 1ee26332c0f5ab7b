/*
 * Serializable holder for one name that only the constructor sets and only toString shows.
 */
package com.taltatec.sq.model.newsqsq;

import java.io.Serializable;

public class UnitUpBean implements Serializable {

    private String name;

    public UnitUpBean(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "UnitUpBean{" +
                "name='" + name + '\'' +
                '}';
    }
}
