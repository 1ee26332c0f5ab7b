/*
 * Pairs a display string with an id, both set once in the constructor and exposed only through
 * getters.
 */
package com.taltatec.sq.model;

public class Pickers {

    private String showConetnt;
    private String showId;

    public Pickers(String showConetnt, String showId) {
        this.showConetnt = showConetnt;
        this.showId = showId;
    }

    public String getShowConetnt() {
        return showConetnt;
    }

    public String getShowId() {
        return showId;
    }
}
