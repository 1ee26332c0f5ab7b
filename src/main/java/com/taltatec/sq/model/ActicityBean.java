/*
 * Holds a result made of a count, a message, a String status and a list of HotActivityInfoBean
 * entries, as plain mutable data. Each method is a getter that returns its field or a setter that
 * overwrites it. Nothing is computed, checked or copied, and unset fields read as null or 0.
 */
package com.taltatec.sq.model;

import java.util.List;

/**
 * Unlike ActionTypeBean, this class does not implement Serializable, so Java object serialization
 * of an instance throws NotSerializableException.
 */
public class ActicityBean {

    /**
     * Separate from hotActivityInfo: nothing ties this count to the list's size, so a caller that
     * needs them equal must set both.
     */
    private int hotActCount;
    private String infoMsg;
    /**
     * status is a String here but an int in ActListBean and ActionTypeBean, so code handling
     * several of these results cannot compare statuses directly.
     */
    private String status;
    private List<HotActivityInfoBean> hotActivityInfo;

    public int getHotActCount() {
        return hotActCount;
    }

    public void setHotActCount(int hotActCount) {
        this.hotActCount = hotActCount;
    }

    public String getInfoMsg() {
        return infoMsg;
    }

    public void setInfoMsg(String infoMsg) {
        this.infoMsg = infoMsg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, which is null until setHotActivityInfo is called.
     */
    public List<HotActivityInfoBean> getHotActivityInfo() {
        return hotActivityInfo;
    }

    public void setHotActivityInfo(List<HotActivityInfoBean> hotActivityInfo) {
        this.hotActivityInfo = hotActivityInfo;
    }

    /**
     * A static nested entry type with fewer fields than ActListBean.ActivityAarrayBean; each of
     * its fields is typed String or int, and none is typed Object.
     */
    public static class HotActivityInfoBean {

        private int activityId;
        private int ispay;
        private int ispayId;
        private int commentcount;
        private String facefile;
        private String cityName;
        /**
         * holdTime is an unparsed String, so any ordering by date is left to the caller.
         */
        private String holdTime;
        private String title;
        private int skipcount;
        private String photofile;
        private String kindId;
        private String status;
        private int paymark;
        private String provinceName;

        public String getPhotofile() {
            return photofile;
        }

        public void setPhotofile(String photofile) {
            this.photofile = photofile;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getIspay() {
            return ispay;
        }

        public void setIspay(int ispay) {
            this.ispay = ispay;
        }

        public String getKindId() {
            return kindId;
        }

        public void setKindId(String kindId) {
            this.kindId = kindId;
        }

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }

        public int getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(int commentcount) {
            this.commentcount = commentcount;
        }

        public int getSkipcount() {
            return skipcount;
        }

        public void setSkipcount(int skipcount) {
            this.skipcount = skipcount;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public String getHoldTime() {
            return holdTime;
        }

        public void setHoldTime(String holdTime) {
            this.holdTime = holdTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getPaymark() {
            return paymark;
        }

        public void setPaymark(int paymark) {
            this.paymark = paymark;
        }

        public int getIspayId() {
            return ispayId;
        }

        public void setIspayId(int ispayId) {
            this.ispayId = ispayId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }
    }
}
