/*
 * Carries one activity's detail: an ActivityDetailBean with the fields shown on its page, plus two
 * plain string lists. CommlistBean describes a single comment. Neither class has setters and
 * nothing here assigns a field, so every getter returns null or 0 until the fields are filled from
 * outside.
 */
package com.taltatec.sq.model;

import java.util.List;

public class ActServiceDetailBean {

    private ActivityDetailBean activityDetail;
    private List<String> list;
    private List<String> list1;

    public ActivityDetailBean getActivityDetail() {
        return activityDetail;
    }

    public List<String> getList() {
        return list;
    }

    public List<String> getList1() {
        return list1;
    }

    public static class ActivityDetailBean {

        /**
         * holdType is an int code whose values are not interpreted here.
         */
        private int holdType;
        /**
         * facefile and photofile are image references kept as strings.
         */
        private String facefile;
        private String photofile;
        private String title;
        private String name;
        /**
         * closeTime, startTime and endTime stay strings; no date parsing happens in this class.
         */
        private String closeTime;
        private String startTime;
        private String endTime;
        private String provinceName;
        private String cityName;
        /**
         * iszan and iscollect are int flags rather than booleans, so a caller compares them with
         * numbers.
         */
        private int iszan;
        private int iscollect;
        private String linkman;
        private String userId;
        /**
         * The like, collect and share counts are strings, so a caller must parse them before doing
         * arithmetic. A missing value stays null, not 0.
         */
        private String zan;
        private String collectcount;
        private String sharecount;
        private String address;
        /**
         * assonId is a string here, as it is in the other beans that carry it.
         */
        private String assonId;
        private String url;

        public int getHoldType() {
            return holdType;
        }

        public String getFacefile() {
            return facefile;
        }

        public String getPhotofile() {
            return photofile;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getCloseTime() {
            return closeTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public int getIszan() {
            return iszan;
        }

        public int getIscollect() {
            return iscollect;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getUserId() {
            return userId;
        }

        public String getZan() {
            return zan;
        }

        public String getCollectcount() {
            return collectcount;
        }

        public String getSharecount() {
            return sharecount;
        }

        public String getAddress() {
            return address;
        }

        public String getAssonId() {
            return assonId;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * One comment: author name and face image, text, like count, time and a further count, all
     * held as strings. No setters, so the values only arrive from outside.
     */
    public static class CommlistBean {

        private String name;
        private String detail;
        private String zan;
        private String commentTime;
        private String count;
        private String facefile;

        public String getName() {
            return name;
        }

        public String getDetail() {
            return detail;
        }

        public String getZan() {
            return zan;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public String getCount() {
            return count;
        }

        public String getFacefile() {
            return facefile;
        }
    }
}
