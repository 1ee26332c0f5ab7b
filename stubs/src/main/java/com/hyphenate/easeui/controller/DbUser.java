// Stand-in for the EaseUI kit as customised by the app (com.hyphenate.easeui.controller): the profile of a user or group kept on the device.
package com.hyphenate.easeui.controller;

import java.io.Serializable;

public class DbUser implements Serializable {
    private String avatar;
    public boolean isGroup;
    private String remark;
    private String nickName;
    private final String username;
    public boolean isInvite;
    public boolean isApply;

    public DbUser(String avatar, boolean isGroup, String remark, String nickName, String username) {
        this(avatar, isGroup, remark, nickName, username, false, false);
    }

    public DbUser(String avatar, boolean isGroup, String remark, String nickName, String username, boolean isInvite, boolean isApply) {
        this.avatar = avatar;
        this.isGroup = isGroup;
        this.remark = remark;
        this.nickName = nickName;
        this.username = username;
        this.isInvite = isInvite;
        this.isApply = isApply;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUsername() {
        return username;
    }
}
