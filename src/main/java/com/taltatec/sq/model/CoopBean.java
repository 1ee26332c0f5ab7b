/*
 * Holds a count, a message and a status string, together with a list of CoopInfoBean records that
 * each carry a flat set of text and integer values. No method checks or derives anything: every
 * getter returns exactly what its setter last stored, or the Java default (0 for int, null for
 * String and List) if nothing was set. The outer bean and its records share no state beyond the
 * list reference.
 */
package com.taltatec.sq.model;

import java.util.List;

public class CoopBean {
    /**
     * Kept apart from coopInfo, and nothing here makes it equal coopInfo.size(), so a list of 3
     * records can sit beside a coopcount of 0 or 10.
     */
    private int coopcount;
    private String infoMsg;
    /**
     * This is a String, so status values must be compared with equals rather than ==.
     */
    private String status;
    /**
     * Stored by reference: setCoopInfo keeps the caller's list and getCoopInfo returns that same
     * list, so edits through either side show in both. It is null until set.
     */
    private List<CoopInfoBean> coopInfo;

    public int getCoopcount() {
        return coopcount;
    }

    public void setCoopcount(int coopcount) {
        this.coopcount = coopcount;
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

    public List<CoopInfoBean> getCoopInfo() {
        return coopInfo;
    }

    public void setCoopInfo(List<CoopInfoBean> coopInfo) {
        this.coopInfo = coopInfo;
    }

    /**
     * Static nested, so records can be built without an outer CoopBean. Its eight int fields
     * (type, time, ispay, activityId, ispayId, holdType, commentcount, skipcount) read 0 when
     * never set, which cannot be told apart from a stored 0.
     */
    public static class CoopInfoBean {
        private int type;

        private String name;
        private String cityName;
        private String facefile;
        /**
         * An int, while holdTime below is a String; the two are separate fields and neither is
         * converted into the other.
         */
        private int time;
        private int ispay;
        private int activityId;
        private String title;
        private int ispayId;
        private int holdType;
        private String holdTime;
        private String photofile;
        private int commentcount;
        private String provinceName;
        private int skipcount;

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public int getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(int commentcount) {
            this.commentcount = commentcount;
        }


        public int getHoldType() {
            return holdType;
        }

        public void setHoldType(int holdType) {
            this.holdType = holdType;
        }

        public String getHoldTime() {
            return holdTime;
        }

        public void setHoldTime(String holdTime) {
            this.holdTime = holdTime;
        }

        public String getPhotofile() {
            return photofile;
        }

        public void setPhotofile(String photofile) {
            this.photofile = photofile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }


        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getIspay() {
            return ispay;
        }

        public void setIspay(int ispay) {
            this.ispay = ispay;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public int getIspayId() {
            return ispayId;
        }

        public void setIspayId(int ispayId) {
            this.ispayId = ispayId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getSkipcount() {
            return skipcount;
        }

        public void setSkipcount(int skipcount) {
            this.skipcount = skipcount;
        }
    }
}
