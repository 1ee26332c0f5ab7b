/*
 * Wraps one asson_id string; the constructor stores its assonId argument there, and a getter and
 * setter expose it.
 */
package com.taltatec.sq.model.nb;

public class IdBean {

    private String asson_id;

    public IdBean(String assonId) {
        asson_id = assonId;
    }

    public String getAsson_id() {
        return asson_id;
    }

    public void setAsson_id(String asson_id) {
        this.asson_id = asson_id;
    }
}
