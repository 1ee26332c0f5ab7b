/*
 * Serializable pair of an int type and a title string, both public and mutable.
 */
package com.taltatec.sq.model.nb;

import java.io.Serializable;

public class CheckBean implements Serializable {
    public int type;
    public String title;

    public CheckBean(int type, String title) {
        this.type = type;
        this.title = title;
    }
}
