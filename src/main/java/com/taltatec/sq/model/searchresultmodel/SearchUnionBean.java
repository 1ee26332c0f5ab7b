/*
 * Holds a second kind of search result: an outer object with a message string, an integer status
 * and a ParamArrayBean, which in turn holds a list of AllianrecruitBean entries. Reaching an entry
 * takes two steps, getParamArray then getAllianrecruit, and either step yields null if its setter
 * was never called. Each getter returns the stored field and each setter overwrites it, with no
 * validation or copying. Many entry fields are typed Object and need a runtime type check before
 * casting.
 */
package com.taltatec.sq.model.searchresultmodel;

import java.util.List;

public class SearchUnionBean {

    private String infoMsg;
    private int status;
    /**
     * Null until setParamArray runs, so callers must check it before calling getAllianrecruit or
     * they get a NullPointerException.
     */
    private ParamArrayBean paramArray;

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

    public ParamArrayBean getParamArray() {
        return paramArray;
    }

    /**
     * Replaces the whole nested holder, so entries reachable from the old holder are no longer
     * reachable from this object.
     */
    public void setParamArray(ParamArrayBean paramArray) {
        this.paramArray = paramArray;
    }

    /**
     * Static nested level whose only content is the allianrecruit list, adding one level of
     * nesting between the wrapper and the entries.
     */
    public static class ParamArrayBean {
        /**
         * Null until set, not an empty list, and the getter hands back the same reference, so
         * edits through it change this object.
         */
        private List<AllianrecruitBean> allianrecruit;

        public List<AllianrecruitBean> getAllianrecruit() {
            return allianrecruit;
        }

        public void setAllianrecruit(List<AllianrecruitBean> allianrecruit) {
            this.allianrecruit = allianrecruit;
        }

        /**
         * Field types differ from SearchSqActionBean.ListBean: zan, openComment, publicmodel and
         * type are ints here, typeId, startTime and endTime are Object, and assonId is a String.
         * Values cannot be moved between the two entry types without conversion.
         */
        public static class AllianrecruitBean {

            private String assonId;
            private int publicmodel;
            private String logofile;
            private String imgfile;
            private int id;
            private String title;
            private Object photofile1;
            private Object typeId;
            private String label;
            private Object userId;
            private String detail;
            /**
             * count, num, dynamicrt and the other int counters default to 0 and accept any int,
             * including negatives, without checks.
             */
            private int count;
            private int type;
            private int collectcount;
            private int commentcount;
            private String buildTime;
            private int dynamicrt;
            private int skipcount;
            private Object detailweb;
            private int zan;
            /**
             * Object-typed fields such as openapply, time and remark accept any value, so readers
             * must test the runtime type before casting.
             */
            private Object openapply;
            private Object endTime;
            private Object time;
            private String photofile;
            private String name;
            private int sharecount;
            private Object remark;
            private int openComment;
            private int num;
            private Object imgfile1;
            private Object linkmsg;
            private Object startTime;
            /**
             * list and list1 are declared Object rather than List, so whatever was stored comes
             * back as Object and needs a cast before iteration.
             */
            private Object list;
            private Object list1;

            /**
             * Declared apart from the other fields but otherwise the same: a primitive int that
             * reads 0 until set, separate from the outer SearchUnionBean status.
             */
            private int status;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getAssonId() {
                return assonId;
            }

            public void setAssonId(String assonId) {
                this.assonId = assonId;
            }

            public int getPublicmodel() {
                return publicmodel;
            }

            public void setPublicmodel(int publicmodel) {
                this.publicmodel = publicmodel;
            }

            public String getLogofile() {
                return logofile;
            }

            public void setLogofile(String logofile) {
                this.logofile = logofile;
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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public Object getPhotofile1() {
                return photofile1;
            }

            public void setPhotofile1(Object photofile1) {
                this.photofile1 = photofile1;
            }

            public Object getTypeId() {
                return typeId;
            }

            public void setTypeId(Object typeId) {
                this.typeId = typeId;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public Object getUserId() {
                return userId;
            }

            public void setUserId(Object userId) {
                this.userId = userId;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            /**
             * Returns an int here, whereas ListBean.getType in the other result type returns
             * Object.
             */
            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getCollectcount() {
                return collectcount;
            }

            public void setCollectcount(int collectcount) {
                this.collectcount = collectcount;
            }

            public int getCommentcount() {
                return commentcount;
            }

            public void setCommentcount(int commentcount) {
                this.commentcount = commentcount;
            }

            public String getBuildTime() {
                return buildTime;
            }

            public void setBuildTime(String buildTime) {
                this.buildTime = buildTime;
            }

            public int getDynamicrt() {
                return dynamicrt;
            }

            public void setDynamicrt(int dynamicrt) {
                this.dynamicrt = dynamicrt;
            }

            public int getSkipcount() {
                return skipcount;
            }

            public void setSkipcount(int skipcount) {
                this.skipcount = skipcount;
            }

            public Object getDetailweb() {
                return detailweb;
            }

            public void setDetailweb(Object detailweb) {
                this.detailweb = detailweb;
            }

            public int getZan() {
                return zan;
            }

            public void setZan(int zan) {
                this.zan = zan;
            }

            public Object getOpenapply() {
                return openapply;
            }

            public void setOpenapply(Object openapply) {
                this.openapply = openapply;
            }

            public Object getEndTime() {
                return endTime;
            }

            public void setEndTime(Object endTime) {
                this.endTime = endTime;
            }

            public Object getTime() {
                return time;
            }

            public void setTime(Object time) {
                this.time = time;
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

            public int getSharecount() {
                return sharecount;
            }

            public void setSharecount(int sharecount) {
                this.sharecount = sharecount;
            }

            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public int getOpenComment() {
                return openComment;
            }

            public void setOpenComment(int openComment) {
                this.openComment = openComment;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public Object getImgfile1() {
                return imgfile1;
            }

            public void setImgfile1(Object imgfile1) {
                this.imgfile1 = imgfile1;
            }

            public Object getLinkmsg() {
                return linkmsg;
            }

            public void setLinkmsg(Object linkmsg) {
                this.linkmsg = linkmsg;
            }

            public Object getStartTime() {
                return startTime;
            }

            public void setStartTime(Object startTime) {
                this.startTime = startTime;
            }

            /**
             * Returns the stored Object without converting it, so a caller casting it to List gets
             * a ClassCastException if something else was stored.
             */
            public Object getList() {
                return list;
            }

            public void setList(Object list) {
                this.list = list;
            }

            public Object getList1() {
                return list1;
            }

            /**
             * Overwrites list1 independently of list; nothing keeps the two in step.
             */
            public void setList1(Object list1) {
                this.list1 = list1;
            }
        }
    }
}
