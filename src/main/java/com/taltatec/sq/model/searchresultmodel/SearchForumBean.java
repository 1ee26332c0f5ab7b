/*
 * Models a search reply with the same outer shape as the sibling search beans: a message, an int
 * status and a list of ParamArrayBean entries. Entry fields mix String, int and Object types.
 * Several fields differ in type from SearchDynamicBean.ParamArrayBean: sharecount and collectcount
 * are Object here but int there, model is int here, and name is Object. Because of this, values
 * cannot be copied between the two entry types without conversion. Accessors only store and return
 * fields, so defaults stand until a setter runs.
 */
package com.taltatec.sq.model.searchresultmodel;

import java.util.List;

public class SearchForumBean {

    private String infoMsg;
    /**
     * The outer status is an int that defaults to 0. It is a separate field from the entry-level
     * status, which is an Object.
     */
    private int status;
    /**
     * Stays null until setParamArray runs; getParamArray then returns that same list instance, not
     * a copy.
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
     * Static nested, so entries stand alone without an outer instance. Refer to it as
     * SearchForumBean.ParamArrayBean to keep it apart from the same-named classes in the sibling
     * beans.
     */
    public static class ParamArrayBean {

        private Object activityId;
        private String assonId;
        private Object author;
        private String buildTime;
        /**
         * collectcount and sharecount are Object here, unlike the int commentcount, skipcount and
         * zan. They therefore start as null rather than 0 and need a type check before any numeric
         * use.
         */
        private Object collectcount;
        private Object commcou;
        private int commentcount;
        private Object detailweb;
        private String facefile;
        private String filename;
        private Object filename0;
        private int id;
        private String imgfile;
        private Object imgfile0;
        private Object inside;
        private Object iscollect;
        private Object issave;
        private Object iszan;
        private Object linkmsg;
        private Object list1;
        private Object list2;
        /**
         * model is a primitive int in this entry type, while the other two search beans declare it
         * as Object; an unset value here reads as 0.
         */
        private int model;
        /**
         * name is Object here but String in the other two entry types, so it cannot be used as
         * text without a check or a cast.
         */
        private Object name;
        private Object openComment;
        private Object outside;
        private Object sharecount;
        private Object skimcou;
        private int skipcount;
        /**
         * This entry-level status is an Object and can be null, unlike the int status on the outer
         * bean.
         */
        private Object status;
        private Object subtitle;
        private String text;
        private String title;
        private Object type;
        private Object typeId;
        /**
         * userId is a String in this entry type and an Object in the other two, so code shared
         * across entry types cannot assume one type.
         */
        private String userId;
        private int zan;

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }

        public Object getInside() {
            return inside;
        }

        public void setInside(Object inside) {
            this.inside = inside;
        }

        /**
         * Returns the int directly. With no setter call it is 0, so a 0 here does not prove a
         * value was supplied.
         */
        public int getModel() {
            return model;
        }

        public void setModel(int model) {
            this.model = model;
        }

        public Object getCommcou() {
            return commcou;
        }

        public void setCommcou(Object commcou) {
            this.commcou = commcou;
        }

        public int getZan() {
            return zan;
        }

        public void setZan(int zan) {
            this.zan = zan;
        }

        public Object getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(Object subtitle) {
            this.subtitle = subtitle;
        }

        /**
         * Callers receive an Object. Check it with instanceof, for example against Number, before
         * doing arithmetic; otherwise a cast may throw ClassCastException.
         */
        public Object getSharecount() {
            return sharecount;
        }

        public void setSharecount(Object sharecount) {
            this.sharecount = sharecount;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public Object getOpenComment() {
            return openComment;
        }

        public void setOpenComment(Object openComment) {
            this.openComment = openComment;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public Object getOutside() {
            return outside;
        }

        public void setOutside(Object outside) {
            this.outside = outside;
        }

        public Object getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(Object collectcount) {
            this.collectcount = collectcount;
        }

        public Object getActivityId() {
            return activityId;
        }

        public void setActivityId(Object activityId) {
            this.activityId = activityId;
        }

        public Object getTypeId() {
            return typeId;
        }

        public void setTypeId(Object typeId) {
            this.typeId = typeId;
        }

        public Object getLinkmsg() {
            return linkmsg;
        }

        public void setLinkmsg(Object linkmsg) {
            this.linkmsg = linkmsg;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public void setBuildTime(String buildTime) {
            this.buildTime = buildTime;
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

        public String getImgfile() {
            return imgfile;
        }

        public void setImgfile(String imgfile) {
            this.imgfile = imgfile;
        }

        public Object getList1() {
            return list1;
        }

        public void setList1(Object list1) {
            this.list1 = list1;
        }

        public Object getIscollect() {
            return iscollect;
        }

        public void setIscollect(Object iscollect) {
            this.iscollect = iscollect;
        }

        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        public int getSkipcount() {
            return skipcount;
        }

        public void setSkipcount(int skipcount) {
            this.skipcount = skipcount;
        }

        public Object getSkimcou() {
            return skimcou;
        }

        public void setSkimcou(Object skimcou) {
            this.skimcou = skimcou;
        }

        public int getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(int commentcount) {
            this.commentcount = commentcount;
        }

        public Object getIszan() {
            return iszan;
        }

        public void setIszan(Object iszan) {
            this.iszan = iszan;
        }

        public Object getImgfile0() {
            return imgfile0;
        }

        public void setImgfile0(Object imgfile0) {
            this.imgfile0 = imgfile0;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getAuthor() {
            return author;
        }

        public void setAuthor(Object author) {
            this.author = author;
        }

        public Object getFilename0() {
            return filename0;
        }

        public void setFilename0(Object filename0) {
            this.filename0 = filename0;
        }

        public Object getList2() {
            return list2;
        }

        public void setList2(Object list2) {
            this.list2 = list2;
        }

        /**
         * This field is independent of the outer bean's getStatus: setting one never changes the
         * other. This one returns an Object, which is null if it was never set.
         */
        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }
    }
}
