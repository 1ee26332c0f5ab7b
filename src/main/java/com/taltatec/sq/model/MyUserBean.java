/*
 * Holds a user profile as a Serializable graph: one UserMsgBean and a list of CardInfolistBean
 * rows. Everything is read-only except UserMsgBean.status, which setStatus can change in place.
 * Because no serialVersionUID is declared, adding, removing or retyping a field changes the
 * derived id, and older serialized copies then fail to read with InvalidClassException.
 */
package com.taltatec.sq.model;

import java.io.Serializable;
import java.util.List;

public class MyUserBean implements Serializable {

    private UserMsgBean userMsg;
    private List<CardInfolistBean> cardInfolist;

    public UserMsgBean getUserMsg() {
        return userMsg;
    }

    public List<CardInfolistBean> getCardInfolist() {
        return cardInfolist;
    }

    /**
     * Each card row keeps cardId, facefile and photofile as text, all null until written from
     * outside.
     */
    public static class CardInfolistBean implements Serializable {

        private String cardId;
        private String facefile;
        private String photofile;

        public String getCardId() {
            return cardId;
        }

        public String getFacefile() {
            return facefile;
        }

        public String getPhotofile() {
            return photofile;
        }
    }

    public static class UserMsgBean implements Serializable {

        private String facefile;
        private String name;
        private String beeno;
        private String region;
        private String wechat;
        private String address;
        /**
         * sex, status and upuserflag are ints that read as 0 when not filled, so an absent value
         * cannot be told apart from a real 0.
         */
        private int sex;
        private int status;
        private int upuserflag;

        public String getFacefile() {
            return facefile;
        }

        public String getName() {
            return name;
        }

        public String getBeeno() {
            return beeno;
        }

        public String getRegion() {
            return region;
        }

        public String getWechat() {
            return wechat;
        }

        public String getAddress() {
            return address;
        }

        public int getSex() {
            return sex;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Overwrites status with any int, with no range check; it is the only setter in this file.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public int getUpuserflag() {
            return upuserflag;
        }
    }
}
