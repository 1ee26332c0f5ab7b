/*
 * Holds one mutable tag string; SectionDecoration treats an empty tag as "no header gap".
 */
package com.taltatec.sq.utils.decoration;

public class SectionItem {
    String tag;

    public SectionItem(String tag) {
        this.tag = tag;
    }

    public SectionItem() {

    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
