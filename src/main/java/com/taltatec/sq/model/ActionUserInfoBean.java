/*
 * Holds a user's profile header plus their list of feed posts. Only the post list and each post's
 * like and comment counts have setters, so only these can change in place after loading; every
 * other value stays as it was filled.
 */
package com.taltatec.sq.model;

import java.util.List;

public class ActionUserInfoBean {

    private List<MineDynInfoBean> mineDynInfo;
    private UserInfoBean userInfo;

    public List<MineDynInfoBean> getMineDynInfo() {
        return mineDynInfo;
    }

    /**
     * Swaps the reference. The list passed in is stored as-is, not copied.
     */
    public void setMineDynInfo(List<MineDynInfoBean> mineDynInfo) {
        this.mineDynInfo = mineDynInfo;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    /**
     * One post. type is an int code, id is numeric, and userId, actId and account stay strings.
     */
    public static class MineDynInfoBean {

        private int type;
        private int id;
        private String userId;
        private String url;
        private String facefile;
        private String name;
        private String wechat;
        private String buildTime;
        private int iszan;
        private int iscollect;
        /**
         * zan is an int here, unlike the string counts in the other beans, while collectcount and
         * sharecount remain strings.
         */
        private int zan;
        private String collectcount;
        private String sharecount;
        private String content;
        private String imgfile;
        private String title;
        private String shareText;
        private String shareImg;
        private String actId;
        private String account;
        private int commentcount;

        public int getType() {
            return type;
        }

        public int getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getUrl() {
            return url;
        }

        public String getFacefile() {
            return facefile;
        }

        public String getName() {
            return name;
        }

        public String getWechat() {
            return wechat;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public int getIszan() {
            return iszan;
        }

        public int getIscollect() {
            return iscollect;
        }

        public int getZan() {
            return zan;
        }

        /**
         * Sets the like count directly. Any increment or decrement is computed by the caller.
         */
        public void setZan(int zan) {
            this.zan = zan;
        }

        public String getCollectcount() {
            return collectcount;
        }

        public String getSharecount() {
            return sharecount;
        }

        public String getContent() {
            return content;
        }

        public String getImgfile() {
            return imgfile;
        }

        public String getTitle() {
            return title;
        }

        public String getShareText() {
            return shareText;
        }

        public String getShareImg() {
            return shareImg;
        }

        public String getActId() {
            return actId;
        }

        public String getAccount() {
            return account;
        }

        public int getCommentcount() {
            return commentcount;
        }

        /**
         * Sets the comment count directly. The caller supplies the new total.
         */
        public void setCommentcount(int commentcount) {
            this.commentcount = commentcount;
        }
    }

    /**
     * The profile header: background image, face image, name and wechat, all as strings with no
     * setters.
     */
    public static class UserInfoBean {

        private String backgroundfile;
        private String facefile;
        private String name;
        private String wechat;

        public String getBackgroundfile() {
            return backgroundfile;
        }

        public String getFacefile() {
            return facefile;
        }

        public String getName() {
            return name;
        }

        public String getWechat() {
            return wechat;
        }
    }
}
