/*
 * Holds a search result of shared items in the same outer shape as the cooperation-project result:
 * a message, an int status and a list of ParamArrayBean entries. Each entry is a plain holder with
 * one getter and setter per field and no validation, so calls may come in any order. This
 * ParamArrayBean is a different type from the one nested in SearchProjectCoopBean, and several
 * fields with the same name differ in type between the two.
 */
package com.taltatec.sq.model.searchresultmodel;

import java.util.List;

public class SearchShareBean {

    private String infoMsg;
    private int status;
    /**
     * This is null until setParamArray runs, and the getter and setter pass the list reference
     * through without copying it.
     */
    private List<ParamArrayBean> paramArray;

    public String getInfoMsg() {
        return infoMsg;
    }

    public void setInfoMsg(String infoMsg) {
        this.infoMsg = infoMsg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ParamArrayBean> getParamArray() {
        return paramArray;
    }

    public void setParamArray(List<ParamArrayBean> paramArray) {
        this.paramArray = paramArray;
    }

    /**
     * Static nested, so entries exist independently of the outer bean; it must be referenced as
     * SearchShareBean.ParamArrayBean wherever the cooperation-project ParamArrayBean is also in
     * scope.
     */
    public static class ParamArrayBean {

        private Object assonId;
        private String assonName;
        private String buildTime;
        /**
         * collectcount and sharecount are Objects here and null when unset, while commentcount and
         * skipcount are ints that read 0 when unset, so code totalling counts must handle the two
         * kinds differently.
         */
        private Object collectcount;
        private Object comment;
        private int commentcount;
        private Object detailweb;
        private String faceFile;
        /**
         * id is a primitive int, so an entry whose id was never set reads as 0.
         */
        private int id;
        private String imgFile;
        private Object imgFile1;
        private Object iscollect;
        private Object issave;
        private Object iszan;
        private Object linkMsg;
        private Object model;
        private String name;
        /**
         * openComment is an Object here but an int in the cooperation-project entry, so it reads
         * null rather than 0 when unset.
         */
        private Object openComment;
        private Object shareId;
        private Object sharecount;
        private int skipcount;
        /**
         * status is an int in this entry, whereas the cooperation-project entry stores its status
         * as a String.
         */
        private int status;
        private String text;
        /**
         * type is an Object here rather than an int as in the cooperation-project entry, so
         * callers need an instanceof check before treating it as a number.
         */
        private Object type;
        private String url;
        private String userId;
        private int zan;

        public Object getLinkMsg() {
            return linkMsg;
        }

        public void setLinkMsg(Object linkMsg) {
            this.linkMsg = linkMsg;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getZan() {
            return zan;
        }

        public void setZan(int zan) {
            this.zan = zan;
        }

        public Object getDetailweb() {
            return detailweb;
        }

        public void setDetailweb(Object detailweb) {
            this.detailweb = detailweb;
        }

        public String getImgFile() {
            return imgFile;
        }

        public void setImgFile(String imgFile) {
            this.imgFile = imgFile;
        }

        public Object getComment() {
            return comment;
        }

        public void setComment(Object comment) {
            this.comment = comment;
        }

        public String getFaceFile() {
            return faceFile;
        }

        public void setFaceFile(String faceFile) {
            this.faceFile = faceFile;
        }

        public Object getIssave() {
            return issave;
        }

        public void setIssave(Object issave) {
            this.issave = issave;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public void setBuildTime(String buildTime) {
            this.buildTime = buildTime;
        }

        public Object getShareId() {
            return shareId;
        }

        public void setShareId(Object shareId) {
            this.shareId = shareId;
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

        public Object getSharecount() {
            return sharecount;
        }

        public void setSharecount(Object sharecount) {
            this.sharecount = sharecount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getAssonName() {
            return assonName;
        }

        public void setAssonName(String assonName) {
            this.assonName = assonName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getIszan() {
            return iszan;
        }

        public void setIszan(Object iszan) {
            this.iszan = iszan;
        }

        public Object getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(Object collectcount) {
            this.collectcount = collectcount;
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

        public Object getOpenComment() {
            return openComment;
        }

        public void setOpenComment(Object openComment) {
            this.openComment = openComment;
        }

        public Object getModel() {
            return model;
        }

        public void setModel(Object model) {
            this.model = model;
        }

        public Object getImgFile1() {
            return imgFile1;
        }

        /**
         * imgFile1 is stored separately from imgFile and is not derived from it; it stays null
         * until this setter is called.
         */
        public void setImgFile1(Object imgFile1) {
            this.imgFile1 = imgFile1;
        }
    }
}
