/*
 * Serializable holder of a url plus title, avater, lastTitle and two visibility flags, all as
 * public fields.
 */
package com.taltatec.sq.model;

import java.io.Serializable;

public class UrlBean implements Serializable {

    public String url;
    public String title;
    public String avater;
    public String lastTitle;
    public boolean isFreshVisible;
    public boolean isShareVisible;

    /**
     * Leaves title null and both flags false.
     */
    public UrlBean(String url) {
        this.url = url;
    }

    public UrlBean(String url, String title) {
        this.url = url;
        this.title = title;
    }
}
