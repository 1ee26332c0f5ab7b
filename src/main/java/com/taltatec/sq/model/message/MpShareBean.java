/*
 * Mutable container for a paged result: an int total, an infoMsg string, an int status and a list
 * of ActivityArrayBean entries, each filled and read through plain getters and setters. Nothing
 * here computes or validates. Every field keeps its Java default, 0 or null, until a setter or a
 * field-based mapper assigns it, so callers must null-check infoMsg and activityArray. The nested
 * static class holds one entry's data and can be created without an outer instance.
 */
package com.taltatec.sq.model.message;

import java.util.List;

public class MpShareBean {

    private int total;
    private String infoMsg;
    private int status;
    /**
     * Held by reference: getActivityArray returns this same list and setActivityArray stores the
     * caller's list without copying, so changes made outside show up here.
     */
    private List<ActivityArrayBean> activityArray;

    /**
     * total is stored as given; nothing checks that it matches activityArray.size(), so a page may
     * hold fewer entries than total says.
     */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getInfoMsg() {
        return infoMsg;
    }

    public void setInfoMsg(String infoMsg) {
        this.infoMsg = infoMsg;
    }

    /**
     * status is returned unchanged; what each value means is decided by the callers.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ActivityArrayBean> getActivityArray() {
        return activityArray;
    }

    public void setActivityArray(List<ActivityArrayBean> activityArray) {
        this.activityArray = activityArray;
    }

    /**
     * Static nested, so entries can be instantiated on their own, for example by a mapper building
     * the list. Fields typed Object accept any value type, so a reader must check the runtime type
     * before casting, and they stay null when unset.
     */
    public static class ActivityArrayBean {
        private String name;
        private Object detailweb;
        private String text;
        private Object linkMsg;
        private Object issave;
        private Object iscollect;
        /**
         * Counters such as skipcount, collectcount, zan, commentcount and sharecount are plain
         * ints with no bounds check; unset they read 0, which can't be told apart from a real
         * zero.
         */
        private int skipcount;
        private String userId;
        private Object model;
        private int collectcount;
        private String imgFile;
        /**
         * id is a primitive int, so a missing id reads as 0 rather than null.
         */
        private int id;
        private int zan;
        private Object shareId;
        /**
         * buildTime is kept as an unparsed String; no date handling happens in this class.
         */
        private String buildTime;
        private String url;
        /**
         * imgFile1 is a separate Object field from the String imgFile; setting one leaves the
         * other unchanged.
         */
        private Object imgFile1;
        private Object iszan;
        private int commentcount;
        private Object assonId;
        private String assonName;
        private int openComment;
        /**
         * faceFile and url are plain Strings with no format check.
         */
        private String faceFile;
        private Object comment;
        private int sharecount;
        private Object type;
        /**
         * This status belongs to the entry and is independent of the outer MpShareBean status.
         */
        private int status;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getDetailweb() {
            return detailweb;
        }

        public void setDetailweb(Object detailweb) {
            this.detailweb = detailweb;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public Object getLinkMsg() {
            return linkMsg;
        }

        public void setLinkMsg(Object linkMsg) {
            this.linkMsg = linkMsg;
        }

        public Object getIssave() {
            return issave;
        }

        public void setIssave(Object issave) {
            this.issave = issave;
        }

        public Object getIscollect() {
            return iscollect;
        }

        public void setIscollect(Object iscollect) {
            this.iscollect = iscollect;
        }

        public int getSkipcount() {
            return skipcount;
        }

        public void setSkipcount(int skipcount) {
            this.skipcount = skipcount;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public Object getModel() {
            return model;
        }

        public void setModel(Object model) {
            this.model = model;
        }

        public int getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(int collectcount) {
            this.collectcount = collectcount;
        }

        public String getImgFile() {
            return imgFile;
        }

        public void setImgFile(String imgFile) {
            this.imgFile = imgFile;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getZan() {
            return zan;
        }

        public void setZan(int zan) {
            this.zan = zan;
        }

        public Object getShareId() {
            return shareId;
        }

        public void setShareId(Object shareId) {
            this.shareId = shareId;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public void setBuildTime(String buildTime) {
            this.buildTime = buildTime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Object getImgFile1() {
            return imgFile1;
        }

        public void setImgFile1(Object imgFile1) {
            this.imgFile1 = imgFile1;
        }

        public Object getIszan() {
            return iszan;
        }

        public void setIszan(Object iszan) {
            this.iszan = iszan;
        }

        public int getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(int commentcount) {
            this.commentcount = commentcount;
        }

        public Object getAssonId() {
            return assonId;
        }

        public void setAssonId(Object assonId) {
            this.assonId = assonId;
        }

        public String getAssonName() {
            return assonName;
        }

        public void setAssonName(String assonName) {
            this.assonName = assonName;
        }

        public int getOpenComment() {
            return openComment;
        }

        public void setOpenComment(int openComment) {
            this.openComment = openComment;
        }

        public String getFaceFile() {
            return faceFile;
        }

        public void setFaceFile(String faceFile) {
            this.faceFile = faceFile;
        }

        public Object getComment() {
            return comment;
        }

        public void setComment(Object comment) {
            this.comment = comment;
        }

        public int getSharecount() {
            return sharecount;
        }

        public void setSharecount(int sharecount) {
            this.sharecount = sharecount;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
