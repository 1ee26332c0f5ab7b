/*
 * Holds a paged list result made of a total count, an int status, a message and a list of
 * NoticeListBean records. Each record keeps one entry's text, image file names, counters and flags
 * in separate mutable fields with no logic. The outer object only holds the list reference and
 * never checks that total matches the list size, so whoever fills them must keep the two in step.
 */
package com.taltatec.sq.model;

import java.util.List;

public class NormalGonggao {
    /**
     * Set independently of NoticeList: a total of 25 alongside a list of 10 entries is accepted as
     * is.
     */
    private int total;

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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    private String infoMsg;
    /**
     * Status is an int in this class and reads 0 until set.
     */
    private int status;
    private List<NoticeListBean> NoticeList;

    public List<NoticeListBean> getNoticeList() {
        return NoticeList;
    }

    /**
     * The parameter has exactly the field's name, so this is required. Without it, the assignment
     * would write the parameter to itself and leave the field null.
     */
    public void setNoticeList(List<NoticeListBean> NoticeList) {
        this.NoticeList = NoticeList;
    }

    /**
     * Mixes String, int and Object fields. The Object ones accept any value and return it untyped,
     * so callers must check its type or cast it.
     */
    public static class NoticeListBean {

        public String getBdate() {
            return bdate;
        }

        public void setBdate(String bdate) {
            this.bdate = bdate;
        }

        private String bdate;
        private String detail;
        private Object detailweb;
        private String assonId;
        private String title;
        private String url;
        private int id;
        private Object iscollect;
        private Object subtitle;
        private Object collectcount;
        private Object iszan;
        /**
         * Declared with the other fields at the top, but its accessors sit further down next to
         * issave.
         */
        private Object linkmsg;

        public int getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(int commentcount) {
            this.commentcount = commentcount;
        }

        /**
         * The int counters commentcount, zan and skipcount read 0 when never set, while
         * collectcount and sharecount are Object and read null. A missing count therefore looks
         * different depending on which field holds it.
         */
        private int commentcount;

        public Object getPublicity() {
            return publicity;
        }

        public void setPublicity(Object publicity) {
            this.publicity = publicity;
        }

        private Object publicity;

        public Object getList1() {
            return list1;
        }

        public void setList1(Object list1) {
            this.list1 = list1;
        }

        /**
         * Typed Object, so any value fits. Callers need an instanceof check before treating it as
         * a List, and the same holds for list2.
         */
        private Object list1;

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }

        private String facefile;

        public String getLogofile() {
            return logofile;
        }

        public void setLogofile(String logofile) {
            this.logofile = logofile;
        }

        private String logofile;
        private int none;
        private Object sharecount;
        private Object type;

        public Object getSharecount() {
            return sharecount;
        }

        public void setSharecount(Object sharecount) {
            this.sharecount = sharecount;
        }

        public int getNone() {
            return none;
        }

        public void setNone(int none) {
            this.none = none;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        private String name;

        public String getImgfile1() {
            return imgfile1;
        }

        public void setImgfile1(String imgfile1) {
            this.imgfile1 = imgfile1;
        }

        /**
         * imgfile and imgfile1 are Strings but imgfile2 is Object, so code handling all three
         * image fields together must convert imgfile2 separately.
         */
        private String imgfile1;

        public Object getList2() {
            return list2;
        }

        public void setList2(Object list2) {
            this.list2 = list2;
        }

        private Object list2;

        public int getSkipcount() {
            return skipcount;
        }

        public void setSkipcount(int skipcount) {
            this.skipcount = skipcount;
        }

        private int skipcount;

        public String getImgfile() {
            return imgfile;
        }

        public void setImgfile(String imgfile) {
            this.imgfile = imgfile;
        }

        private String imgfile;

        public Object getImgfile2() {
            return imgfile2;
        }

        public void setImgfile2(Object imgfile2) {
            this.imgfile2 = imgfile2;
        }

        private Object imgfile2;

        public int getZan() {
            return zan;
        }

        public void setZan(int zan) {
            this.zan = zan;
        }

        private int zan;

        public Object getModel() {
            return model;
        }

        public void setModel(Object model) {
            this.model = model;
        }

        private Object model;

        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        private Object endTime;

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        private Object userId;

        public Object getIssave() {
            return issave;
        }

        public void setIssave(Object issave) {
            this.issave = issave;
        }

        private Object issave;

        public Object getLinkmsg() {
            return linkmsg;
        }

        public void setLinkmsg(Object linkmsg) {
            this.linkmsg = linkmsg;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public Object getDetailweb() {
            return detailweb;
        }

        public void setDetailweb(Object detailweb) {
            this.detailweb = detailweb;
        }

        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getIscollect() {
            return iscollect;
        }

        public void setIscollect(Object iscollect) {
            this.iscollect = iscollect;
        }

        public Object getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(Object subtitle) {
            this.subtitle = subtitle;
        }

        public Object getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(Object collectcount) {
            this.collectcount = collectcount;
        }

        public Object getIszan() {
            return iszan;
        }

        public void setIszan(Object iszan) {
            this.iszan = iszan;
        }
    }
}
