/*
 * Wraps one double amount so it can travel in an Android Intent or Bundle as a Parcelable, read
 * and written through a single readDouble and writeDouble pair.
 */
package com.taltatec.sq.model.vipcenter;

import android.os.Parcel;
import android.os.Parcelable;

public class Paymoney implements Parcelable {

    private double money;

    public Paymoney(double money) {
        this.money = money;
    }

    /**
     * Reads back the one double that writeToParcel writes; both sides must change together, or the
     * amount is misread.
     */
    protected Paymoney(Parcel in) {
        money = in.readDouble();
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(money);
    }

    /**
     * Android's Parcelable contract looks up this static field to rebuild instances; newArray
     * returns an array filled with nulls.
     */
    public static final Creator<Paymoney> CREATOR = new Creator<Paymoney>() {
        @Override
        public Paymoney createFromParcel(Parcel in) {
            return new Paymoney(in);
        }

        @Override
        public Paymoney[] newArray(int size) {
            return new Paymoney[size];
        }
    };
}
