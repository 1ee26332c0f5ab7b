/*
 * Wraps an arbitrary payload object with a type string fixed at construction, plus name and two
 * time fields that are set afterwards through setters.
 */
package com.taltatec.sq.model.draft;

public class DraftBean {

    /**
     * Kept separately from time, and no code here keeps the long and string forms in step.
     */
    private long timeL;
    private String time;
    private String name;
    private String type;
    private Object obj;

    public DraftBean(String type, Object obj) {
        this.type = type;
        this.obj = obj;
    }

    public long getTimeL() {
        return timeL;
    }

    public void setTimeL(long timeL) {
        this.timeL = timeL;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public Object getObj() {
        return obj;
    }
}
