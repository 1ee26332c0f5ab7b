// Stand-in for the EaseUI kit (com.hyphenate.easeui.domain): a chat user as the lists show it.
package com.hyphenate.easeui.domain;

import android.os.Parcel;
import android.text.TextUtils;

import com.hyphenate.chat.EMContact;

public class EaseUser extends EMContact {
    private String nick;
    private String avatar;
    /** Ticked in a selection list. */
    public boolean check;

    public EaseUser(String username) {
        super(username);
    }

    /** The remark, else the nickname, else the username. */
    public String getNick() {
        return TextUtils.isEmpty(nick) ? getNickname() : nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /** The first letter of the shown name, upper case, or "#" when it is not a Latin letter. */
    public String getInitialLetter() {
        String name = getNick();
        // A Chinese name therefore files under "#" in this stub, whereas the EaseUI kit takes the
        // pinyin initial of a Chinese first character.
        char c = TextUtils.isEmpty(name) ? '#' : Character.toUpperCase(name.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(nick);
        dest.writeString(avatar);
    }

    public static final Creator<EaseUser> CREATOR = new Creator<EaseUser>() {
        @Override
        public EaseUser createFromParcel(Parcel in) {
            EaseUser user = new EaseUser(in.readString());
            user.nickname = in.readString();
            user.nick = in.readString();
            user.avatar = in.readString();
            return user;
        }

        @Override
        public EaseUser[] newArray(int size) {
            return new EaseUser[size];
        }
    };
}
