/*
 * Serializable contact record whose photo Bitmap is transient, so serialization skips it.
 */
package com.taltatec.sq.model;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ContactInfo implements Serializable {
    public String name;
    public String id;
    public String phone;
    public transient Bitmap photo;

}
