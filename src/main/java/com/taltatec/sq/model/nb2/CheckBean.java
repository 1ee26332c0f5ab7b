/*
 * Holds a content string with an id and a check flag, all fixed by the constructor; only the
 * content can be read back.
 */
package com.taltatec.sq.model.nb2;

public class CheckBean {

    private String content;
    private int id;
    private boolean check;

    public CheckBean(String content, int id, boolean check) {
        this.content = content;
        this.id = id;
        this.check = check;
    }

    public String getContent() {
        return content;
    }
}
