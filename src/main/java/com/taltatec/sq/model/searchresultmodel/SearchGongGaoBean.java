/*
 * Carries a search reply made of a message, an int status and a list of ParamArrayBean entries,
 * the same outer layout as SearchDynamicBean and SearchForumBean. Its entries add fields absent
 * from those two, such as bdate, endTime, publicity, none and imgfile2. It also keeps imgfile1 as
 * a String, where SearchDynamicBean uses Object. No method here computes or checks anything; each
 * accessor reads or writes a single field.
 */
package com.taltatec.sq.model.searchresultmodel;

import java.util.List;

public class SearchGongGaoBean {

    private String infoMsg;
    /**
     * status is a primitive int, so it defaults to 0 when never set.
     */
    private int status;
    /**
     * Stays null until set. The getter returns the stored list itself, so edits made through it
     * reach this bean.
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
     * Static nested, so it needs no outer instance. Name it SearchGongGaoBean.ParamArrayBean,
     * since each sibling bean declares its own ParamArrayBean with different fields.
     */
    public static class ParamArrayBean {

        private String assonId;
        /**
         * bdate is a String while endTime is an Object, so the two are read differently; neither
         * is parsed or compared in this class.
         */
        private String bdate;
        private int collectcount;
        private int commentcount;
        private String detail;
        private Object detailweb;
        private Object endTime;
        private String facefile;
        private int id;
        private String imgfile;
        /**
         * imgfile and imgfile1 are Strings and imgfile2 is an Object, so only imgfile2 needs a
         * type check before use as text.
         */
        private String imgfile1;
        private Object imgfile2;
        private Object iscollect;
        private Object issave;
        private Object iszan;
        private Object linkmsg;
        private Object list1;
        private Object list2;
        private String logofile;
        private Object model;
        private String name;
        /**
         * none is a plain int that defaults to 0 and accepts any int; nothing in this class reads
         * it.
         */
        private int none;
        private Object publicity;
        /**
         * The int counters here (collectcount, commentcount, sharecount, skipcount, zan) start at
         * 0 and accept negatives too, because the setters do no range check.
         */
        private int sharecount;
        private int skipcount;
        private Object subtitle;
        private String title;
        private Object type;
        private String url;
        private Object userId;
        private int zan;

        public Object getModel() {
            return model;
        }

        public void setModel(Object model) {
            this.model = model;
        }

        public Object getIssave() {
            return issave;
        }

        public void setIssave(Object issave) {
            this.issave = issave;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public int getZan() {
            return zan;
        }

        public void setZan(int zan) {
            this.zan = zan;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public String getLogofile() {
            return logofile;
        }

        public void setLogofile(String logofile) {
            this.logofile = logofile;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Object getDetailweb() {
            return detailweb;
        }

        public void setDetailweb(Object detailweb) {
            this.detailweb = detailweb;
        }

        public Object getLinkmsg() {
            return linkmsg;
        }

        public void setLinkmsg(Object linkmsg) {
            this.linkmsg = linkmsg;
        }

        /**
         * Returns an Object, which is null when never set; test its type before casting.
         */
        public Object getPublicity() {
            return publicity;
        }

        public void setPublicity(Object publicity) {
            this.publicity = publicity;
        }

        public String getImgfile1() {
            return imgfile1;
        }

        public void setImgfile1(String imgfile1) {
            this.imgfile1 = imgfile1;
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

        public Object getImgfile2() {
            return imgfile2;
        }

        public void setImgfile2(Object imgfile2) {
            this.imgfile2 = imgfile2;
        }

        public int getSkipcount() {
            return skipcount;
        }

        public void setSkipcount(int skipcount) {
            this.skipcount = skipcount;
        }

        public String getBdate() {
            return bdate;
        }

        public void setBdate(String bdate) {
            this.bdate = bdate;
        }

        public Object getIscollect() {
            return iscollect;
        }

        public void setIscollect(Object iscollect) {
            this.iscollect = iscollect;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public Object getList2() {
            return list2;
        }

        public void setList2(Object list2) {
            this.list2 = list2;
        }

        /**
         * Returns the stored int unchanged, which is 0 if setNone was never called.
         */
        public int getNone() {
            return none;
        }

        public void setNone(int none) {
            this.none = none;
        }

        public String getImgfile() {
            return imgfile;
        }

        public void setImgfile(String imgfile) {
            this.imgfile = imgfile;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getIszan() {
            return iszan;
        }

        public void setIszan(Object iszan) {
            this.iszan = iszan;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getList1() {
            return list1;
        }

        public void setList1(Object list1) {
            this.list1 = list1;
        }

        public int getSharecount() {
            return sharecount;
        }

        public void setSharecount(int sharecount) {
            this.sharecount = sharecount;
        }

        public Object getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(Object subtitle) {
            this.subtitle = subtitle;
        }

        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        public int getCollectcount() {
            return collectcount;
        }

        /**
         * Like every setter in this class, it overwrites the field with no check and no side
         * effect, so the last call wins.
         */
        public void setCollectcount(int collectcount) {
            this.collectcount = collectcount;
        }
    }
}
