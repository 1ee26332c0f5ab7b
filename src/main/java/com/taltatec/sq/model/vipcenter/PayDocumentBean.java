/*
 * Parcelable wrapper around one document number string, so the value can be placed in an Android
 * Parcel and rebuilt on the other side through CREATOR.
 */
package com.taltatec.sq.model.vipcenter;

import android.os.Parcel;
import android.os.Parcelable;

public class PayDocumentBean implements Parcelable {
    /**
     * Package-private with no setter, so outside this package it can only be read through
     * getDocument_no.
     */
    String document_no;

    public PayDocumentBean(String document_no) {
        this.document_no = document_no;
    }

    public String getDocument_no() {
        return document_no;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added later must be written here and read back in the private Parcel
        // constructor in the same order.
        dest.writeString(this.document_no);
    }

    private PayDocumentBean(Parcel in) {
        this.document_no = in.readString();
    }

    /**
     * Android rebuilds instances through this static CREATOR field.
     */
    public static final Parcelable.Creator<PayDocumentBean> CREATOR = new Parcelable.Creator<PayDocumentBean>() {
        @Override
        public PayDocumentBean createFromParcel(Parcel source) {
            return new PayDocumentBean(source);
        }

        @Override
        public PayDocumentBean[] newArray(int size) {
            return new PayDocumentBean[size];
        }
    };
}
