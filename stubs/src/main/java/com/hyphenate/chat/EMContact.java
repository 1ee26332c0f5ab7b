// Stand-in for the Hyphenate chat SDK (com.hyphenate.chat): a chat user, passed between screens as a Parcelable.
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class EMContact implements Parcelable {
    protected String username;
    protected String nickname;

    public EMContact(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    /** The nickname, else the username. */
    public String getNickname() {
        return TextUtils.isEmpty(nickname) ? username : nickname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeString(nickname);
    }

    public static final Creator<EMContact> CREATOR = new Creator<EMContact>() {
        @Override
        public EMContact createFromParcel(Parcel in) {
            EMContact contact = new EMContact(in.readString());
            contact.nickname = in.readString();
            return contact;
        }

        @Override
        public EMContact[] newArray(int size) {
            return new EMContact[size];
        }
    };
}
