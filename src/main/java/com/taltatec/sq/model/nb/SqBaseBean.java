/*
 * Exposes a type, a type id and a last type through getters only; no shown code assigns them, so
 * they start as null and 0.
 */
package com.taltatec.sq.model.nb;

public class SqBaseBean {

    private String lastType;
    private int typeId;
    private int type;

    public String getLastType() {
        return lastType;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getType() {
        return type;
    }
}
