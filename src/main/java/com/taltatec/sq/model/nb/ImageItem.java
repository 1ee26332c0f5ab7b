/*
 * Holds a single public path string set by the constructor.
 */
package com.taltatec.sq.model.nb;

public class ImageItem {
    public String path;
    public ImageItem(String path) {
        this.path = path;
    }
}
