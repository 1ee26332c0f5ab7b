/*
 * Holds an Android RectF with an int type and radius, all left null or 0 unless written from
 * outside.
 */
package com.taltatec.sq.model;

import android.graphics.RectF;

public class HoleBean {

    private RectF rectF;
    private int type;
    private int radius;

    public RectF getRectF() {
        return rectF;
    }

    public int getType() {
        return type;
    }

    public int getRadius() {
        return radius;
    }
}
