/*
 * Pairs an id with a name; the id is fixed at construction, while the name can be replaced later
 * through its setter.
 */
package com.taltatec.sq.model.nb;

public class SaveBean {

    private String name;
    private String id;

    public SaveBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }
}
