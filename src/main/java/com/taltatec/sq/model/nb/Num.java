/*
 * Holds one private num string set by the constructor, with no accessor in this class.
 */
package com.taltatec.sq.model.nb;

public class Num {
    private String num;

    public Num(String num) {
        this.num = num;
    }
}
