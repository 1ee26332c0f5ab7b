/*
 * Serializable holder for one name that only the constructor sets and only toString exposes.
 */
package com.taltatec.sq.model.newsqsq;

import java.io.Serializable;

public class SingleUpBean implements Serializable{

    private String name;

    public SingleUpBean(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "SingleUpBean{" +
                "name='" + name + '\'' +
                '}';
    }
}
