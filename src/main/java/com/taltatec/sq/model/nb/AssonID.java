/*
 * Holds one asson_id string, set by the constructor but publicly mutable.
 */
package com.taltatec.sq.model.nb;

public class AssonID {
    public String asson_id;

    public AssonID(String asson_id) {
        this.asson_id = asson_id;
    }
}
