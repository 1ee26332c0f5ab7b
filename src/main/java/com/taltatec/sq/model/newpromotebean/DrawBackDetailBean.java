/*
 * Carries the detail of one drawback: a BackInfoBean with the item, amounts and state, and a list
 * of ListBackBean steps, each holding a title, text, a long time and a status. Every type here
 * implements Serializable, and everything is read through getters only, since no shown code
 * assigns a field.
 */
package com.taltatec.sq.model.newpromotebean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks every field, so backInfo, the nested types and the list contents all
 * have to be Serializable too; a single non-serializable value makes writing the object throw
 * NotSerializableException.
 */
public class DrawBackDetailBean implements Serializable {

    private BackInfoBean backInfo;
    private List<ListBackBean> listBack;

    public BackInfoBean getBackInfo() {
        return backInfo;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by
     * every later reader of this bean.
     */
    public List<ListBackBean> getListBack() {
        return listBack;
    }

    public static class BackInfoBean implements Serializable {

        private String photofile;
        private double backMoney;
        private int paytype;
        private int model;
        private String name;
        private String color;
        private String size;
        /**
         * Money and count are text here, while backMoney and postMoney are double, so the strings
         * need parsing before any arithmetic with the other amounts, e.g. "12.5" plus 3.0.
         */
        private String money;
        private String count;
        private double postMoney;
        private String typeName;
        private String imgfile;
        private String remark;
        private int status;
        private String buildTime;
        private String userId;

        public String getPhotofile() {
            return photofile;
        }

        public double getBackMoney() {
            return backMoney;
        }

        public int getPaytype() {
            return paytype;
        }

        public int getModel() {
            return model;
        }

        public String getName() {
            return name;
        }

        public String getColor() {
            return color;
        }

        public String getSize() {
            return size;
        }

        public String getMoney() {
            return money;
        }

        public String getCount() {
            return count;
        }

        public double getPostMoney() {
            return postMoney;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getImgfile() {
            return imgfile;
        }

        public String getRemark() {
            return remark;
        }

        public int getStatus() {
            return status;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public String getUserId() {
            return userId;
        }
    }

    public static class ListBackBean implements Serializable {

        private String title;
        private String text;
        /**
         * Time is a long here, unlike buildTime in BackInfoBean, which is kept as a string.
         */
        private long time;
        private int status;

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public long getTime() {
            return time;
        }

        public int getStatus() {
            return status;
        }
    }
}
