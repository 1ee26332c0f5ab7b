/*
 * Describes one message-list row: a MsgType, a count, several text fields, an avatar value and an
 * optional chat EMConversation. Each constructor fills a different subset and leaves the rest at
 * their initial values.
 */
package com.taltatec.sq.model;

import com.hyphenate.chat.EMConversation;

public class MsgListBean {

    public enum MsgType{
        Xtxx,//系统消息
        Xmtg,//项目通告
        Xmcy,//项目参与
        Jftz,//交付通知
        Sqtz,//社群通知
        Chat,//单聊
        ChatGoup,//群聊
    }


    public MsgType type;

    public int num=0;

    public String title="";
    public String account="";
    public String assonId="";
    public String desc="";
    public String time="";
    /**
     * Typed Object, so it may hold a String or any other object; it is read and written through
     * getAvater and setAvater.
     */
    public Object avatar="";

    public EMConversation Conversation;

    public MsgListBean(){

    }
    /**
     * Leaves Conversation null and desc, account and assonId at their initial values.
     */
    public MsgListBean(MsgType type,int num,String time,String title,Object avatar){
        this.type=type;
        this.num=num;
        this.title=title;
        this.time=time;
        this.avatar=avatar;
    }

    /**
     * Leaves type null, so toString prints type=null and a switch on getType() throws
     * NullPointerException.
     */
    public MsgListBean(EMConversation conversation) {
        this.Conversation = conversation;
    }

    public MsgListBean(EMConversation conversation, MsgType typ) {
        this.Conversation = conversation;
        this.type=typ;
    }


    public Object getAvater() {
        return avatar;
    }

    public void setAvater(Object avatar) {
        this.avatar = avatar;
    }

    public MsgType getType() {
        return type;
    }

    public void setType(MsgType type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Omits num, account, assonId and Conversation, so two rows that differ only in those fields
     * print the same text.
     */
    @Override
    public String toString() {
        return "MsgListBean{" +
                "type=" + type +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", time='" + time + '\'' +
                ", avater='" + avatar + '\'' +
                '}';
    }
}
