/*
 * Holds a single name string, assigned once through the constructor and never changed.
 */
package com.taltatec.sq.model.nb;

public class Person {

    private String name;

    public Person(String name) {
        this.name = name;
    }
}
