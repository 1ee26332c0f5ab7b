/*
 * Holds one ProjectDetailBean plus two plain string lists, and declares CommentlBean for comment
 * rows. All fields are exposed only through getters and are never assigned here, so they stay
 * null, or 0 for ints, until written from outside. The lists are returned as live references, so
 * edits by a caller show up in the bean.
 */
package com.taltatec.sq.model;

import java.util.List;

public class HeZuoCenterBean {

    private ProjectDetailBean projectDetail;
    private List<String> list;
    private List<String> list1;

    public ProjectDetailBean getProjectDetail() {
        return projectDetail;
    }

    public List<String> getList() {
        return list;
    }

    public List<String> getList1() {
        return list1;
    }

    /**
     * Every field is text, including zan, count and commentTime, so ordering comments by time or
     * count requires parsing each value first.
     */
    public static class CommentlBean {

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

    /**
     * status is a String here, while several other beans in this package use an int status, so
     * code shared between them cannot read both the same way and must compare this one with
     * equals.
     */
    public static class ProjectDetailBean {

        private int holdType;
        private String facefile;
        private String photofile;
        private String conditions;
        private String title;
        private String status;
        private String name;
        /**
         * holdTime, begintime and endtime are separate strings; nothing here checks that begintime
         * comes before endtime or that any of them parses as a date.
         */
        private String holdTime;
        private String begintime;
        private String endtime;
        private String provinceName;
        private String cooperSpan;
        private String linkman;
        private String contacelist;
        private String zan;
        private String collectcount;
        private String sharecount;
        private String assonId;
        private String detail;
        /**
         * iscollect and iszan are ints that default to 0 when absent, while their matching counts
         * collectcount and zan are Strings that default to null.
         */
        private int iscollect;
        private int iszan;
        private String url;
        private String userId;

        public int getHoldType() {
            return holdType;
        }

        public String getFacefile() {
            return facefile;
        }

        public String getPhotofile() {
            return photofile;
        }

        public String getConditions() {
            return conditions;
        }

        public String getTitle() {
            return title;
        }

        public String getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }

        public String getHoldTime() {
            return holdTime;
        }

        public String getBegintime() {
            return begintime;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCooperSpan() {
            return cooperSpan;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getContacelist() {
            return contacelist;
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

        public String getAssonId() {
            return assonId;
        }

        public String getDetail() {
            return detail;
        }

        public int getIscollect() {
            return iscollect;
        }

        public int getIszan() {
            return iszan;
        }

        public String getUrl() {
            return url;
        }

        public String getUserId() {
            return userId;
        }
    }
}
