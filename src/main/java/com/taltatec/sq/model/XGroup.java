/*
 * Wraps a chat SDK group object together with an avatar string, an int type, a selection flag and
 * two booleans that only the third constructor sets. Every field is public and mutable.
 */
package com.taltatec.sq.model;

import com.hyphenate.chat.EMGroup;

public class XGroup {
    public int type = 0;
    public EMGroup emGroup;
    public String avatar;
    public boolean check = false;

    /**
     * Leaves type at 0 and both isApply and isInvite false. The three-argument constructor sets
     * type but also leaves those two flags false.
     */
    public XGroup(EMGroup emGroup, String avatar) {
        this.emGroup = emGroup;
        this.avatar = avatar;
    }
    public XGroup(int type, EMGroup emGroup, String avatar) {
        this.emGroup = emGroup;
        this.avatar = avatar;
        this.type = type;
    }

    public XGroup(int type, EMGroup emGroup, String avatar, boolean  isApply ,boolean isInvite){
        this.emGroup = emGroup;
        this.avatar = avatar;
        this.type = type;
        this.isInvite = isInvite;
        this.isApply = isApply;
    }

    public boolean isApply ;
    public boolean isInvite ;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
