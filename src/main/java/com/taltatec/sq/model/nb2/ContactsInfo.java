/*
 * Holds one contact's phone number and name in two public fields, written and read through paired
 * accessors; the phone number is kept in userId and the name in hidename.
 */
package com.taltatec.sq.model.nb2;

/**
 * 联系人信息
 */
public class ContactsInfo {

    public String userId;
    public String hidename;

    /**
     *  设置联系人电话号码
     */
    public  void setContactsPhone(String contactsphone){
        this.userId = contactsphone;
    }


    /**
     *  设置联系人名字
     */
    public  void setContactsName(String contactsname){
        this.hidename= contactsname;
    }

    /**
     * 获取联系人电话号码
     */
    public  String getContactsPhone(){
        return userId;
    }

    /**
     * 获取联系人名字
     */
    public  String getContactsName(){
        return hidename;
    }

}
