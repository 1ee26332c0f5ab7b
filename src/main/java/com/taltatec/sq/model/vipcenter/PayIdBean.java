/*
 * Parcelable wrapper around one pay id string; writeToParcel and the private Parcel constructor
 * write and read that single string in matching order.
 */
package com.taltatec.sq.model.vipcenter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能：pay_id
 */

public class PayIdBean implements Parcelable {
    /**
     * Package-private and set only by the constructors.
     */
    String pay_id;

    public PayIdBean(String pay_id) {
        this.pay_id = pay_id;
    }

    public String getPay_id() {
        return pay_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The single value written here is what the private constructor reads back.
        dest.writeString(this.pay_id);
    }

    private PayIdBean(Parcel in) {
        this.pay_id = in.readString();
    }

    /**
     * Android rebuilds instances from a Parcel through this static CREATOR field.
     */
    public static final Parcelable.Creator<PayIdBean> CREATOR = new Parcelable.Creator<PayIdBean>() {
        @Override
        public PayIdBean createFromParcel(Parcel source) {
            return new PayIdBean(source);
        }

        @Override
        public PayIdBean[] newArray(int size) {
            return new PayIdBean[size];
        }
    };
}
