/*
 * Holds one search response for news-style results with the same outer shape as the vote bean: a
 * message, an int status and a list of entries. Each ParamArrayBean here is flat, with no nested
 * lists, and most of its fields are typed Object. Like the vote bean, it has no logic, and
 * references stay null and ints stay 0 until their setters run. Getters return the stored
 * references directly.
 */
package com.taltatec.sq.model.searchresultmodel;

import java.util.List;

/*
*搜索结果（资讯）实体Bean
* */
public class SearchZixunBean {

    /**
     * The top-level status is an int, while the entry class below has its own status typed Object,
     * so the two are separate values with different getters.
     */
    private String infoMsg;
    private int status;

    /**
     * Null until setParamArray is called, and getParamArray returns this same list, not a copy.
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
     * One result entry. Related counters are typed unevenly: commentcount and skipcount are int,
     * while commcou, skimcou, sharecount and collectcount are Object. Readers must therefore pick
     * the right field and cast the Object ones.
     */
    public static class ParamArrayBean {
        private Object activityId;
        private String assonId;
        private Object author;
        private int commentcount;
        private String facefile;
        private String imgfile;
        private Object inside;
        private Object linkmsg;
        /**
         * Despite their names these two are typed Object, not List, so any element access needs a
         * type check and a cast.
         */
        private Object list1;
        private Object list2;
        private int model;
        private int skipcount;
        /**
         * Typed Object, unlike the int status of the enclosing response, so it may be null or any
         * value.
         */
        private Object status;
        private String text;
        private String title;
        private int id;
        private String filename;
        private Object type;
        private Object outside;
        private Object detailweb;
        private Object sharecount;
        private Object collectcount;
        private Object commcou;
        private Object openComment;
        private Object skimcou;
        /**
         * A String here, while the vote entry types userId as Object.
         */
        private String userId;
        private Object imgfile0;
        private Object subtitle;
        private Object iszan;
        private Object typeId;
        /**
         * An int here, so it defaults to 0, whereas the vote entry types zan as Object, which can
         * be null.
         */
        private int zan;
        private Object filename0;
        private String buildTime;
        private Object iscollect;
        private Object issave;
        private Object name;

        public Object getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(Object subtitle) {
            this.subtitle = subtitle;
        }

        public Object getImgfile0() {
            return imgfile0;
        }

        public void setImgfile0(Object imgfile0) {
            this.imgfile0 = imgfile0;
        }

        public Object getIscollect() {
            return iscollect;
        }

        public void setIscollect(Object iscollect) {
            this.iscollect = iscollect;
        }

        public Object getIssave() {
            return issave;
        }

        public void setIssave(Object issave) {
            this.issave = issave;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public Object getIszan() {
            return iszan;
        }

        public void setIszan(Object iszan) {
            this.iszan = iszan;
        }

        public Object getTypeId() {
            return typeId;
        }

        public void setTypeId(Object typeId) {
            this.typeId = typeId;
        }

        /**
         * Returns a primitive, so a missing value reads as 0 rather than null.
         */
        public int getZan() {
            return zan;
        }

        public void setZan(int zan) {
            this.zan = zan;
        }

        public Object getFilename0() {
            return filename0;
        }

        public void setFilename0(Object filename0) {
            this.filename0 = filename0;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public void setBuildTime(String buildTime) {
            this.buildTime = buildTime;
        }

        public Object getOutside() {
            return outside;
        }

        public void setOutside(Object outside) {
            this.outside = outside;
        }

        public Object getActivityId() {
            return activityId;
        }

        public void setActivityId(Object activityId) {
            this.activityId = activityId;
        }

        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        public Object getAuthor() {
            return author;
        }

        public void setAuthor(Object author) {
            this.author = author;
        }

        public int getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(int commentcount) {
            this.commentcount = commentcount;
        }

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }

        public String getImgfile() {
            return imgfile;
        }

        public void setImgfile(String imgfile) {
            this.imgfile = imgfile;
        }

        public Object getInside() {
            return inside;
        }

        public void setInside(Object inside) {
            this.inside = inside;
        }

        public Object getLinkmsg() {
            return linkmsg;
        }

        public void setLinkmsg(Object linkmsg) {
            this.linkmsg = linkmsg;
        }

        public Object getList1() {
            return list1;
        }

        public void setList1(Object list1) {
            this.list1 = list1;
        }

        public Object getList2() {
            return list2;
        }

        public void setList2(Object list2) {
            this.list2 = list2;
        }

        public int getModel() {
            return model;
        }

        public void setModel(int model) {
            this.model = model;
        }

        public int getSkipcount() {
            return skipcount;
        }

        public void setSkipcount(int skipcount) {
            this.skipcount = skipcount;
        }

        /**
         * Returns Object, not int, so code written for the outer getStatus will not compile
         * against this one without a cast.
         */
        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public Object getDetailweb() {
            return detailweb;
        }

        public void setDetailweb(Object detailweb) {
            this.detailweb = detailweb;
        }

        public Object getSharecount() {
            return sharecount;
        }

        public void setSharecount(Object sharecount) {
            this.sharecount = sharecount;
        }

        public Object getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(Object collectcount) {
            this.collectcount = collectcount;
        }

        public Object getCommcou() {
            return commcou;
        }

        public void setCommcou(Object commcou) {
            this.commcou = commcou;
        }

        public Object getOpenComment() {
            return openComment;
        }

        public void setOpenComment(Object openComment) {
            this.openComment = openComment;
        }

        public Object getSkimcou() {
            return skimcou;
        }

        public void setSkimcou(Object skimcou) {
            this.skimcou = skimcou;
        }

        /**
         * Returns the stored String, which stays null until setUserId is called.
         */
        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
