/*
 * Pairs a param_value string with a name; the constructor's value argument goes to param_value,
 * and toString prints both quoted.
 */
package com.taltatec.sq.model.nb;

public class Bao {
    public String param_value;
    public String name;

    public Bao(String value, String name) {
        this.param_value = value;
        this.name = name;
    }

    @Override
    public String toString() {
        return "Bao{" +
                "param_value='" + param_value + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
