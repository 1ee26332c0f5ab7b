/*
 * Holds a response envelope with a String status, a message and a total, a list of content items
 * and a list of type entries. Both nested classes are static holders: getters return the stored
 * references and setters keep their arguments without copying or checking them. status is a String
 * in the outer class, an Object in MineDynInfoBean and an int in ListtypeBean, so code that reads
 * it must handle each level differently.
 */
package com.taltatec.sq.model;

import java.util.List;

public class ZiXunBean {

    private String infoMsg;
    /**
     * Because this is a String, compare it with equals, not ==. "1".equals(bean.getStatus()) is
     * true for the value "1", while == compares references and can be false for equal text.
     * Calling bean.getStatus().equals(...) on a null status throws NullPointerException, so put
     * the literal first.
     */
    private String status;
    /**
     * Nothing here ties total to the size of either list, so the two can differ.
     */
    private int total;
    /**
     * Both lists start as null rather than empty and stay null until their setters run.
     */
    private List<MineDynInfoBean> mineDynInfo;
    private List<ListtypeBean> listtype;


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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, so edits made through it change this bean's data.
     */
    public List<MineDynInfoBean> getMineDynInfo() {
        return mineDynInfo;
    }

    public void setMineDynInfo(List<MineDynInfoBean> mineDynInfo) {
        this.mineDynInfo = mineDynInfo;
    }

    public List<ListtypeBean> getListtype() {
        return listtype;
    }

    public void setListtype(List<ListtypeBean> listtype) {
        this.listtype = listtype;
    }

    /**
     * One content item. Its fields mix Strings, ints and Objects, and several look alike but are
     * separate fields that nothing keeps in step.
     */
    public static class MineDynInfoBean {

        private Object activityId;
        private String assonId;
        private String author;
        private String buildTime;
        /**
         * collectcount and sharecount are Objects, while skipcount, zan and commentcount are ints.
         * An unset int reads 0 and an unset Object reads null, so only the Object counters can
         * tell "never set" apart from zero.
         */
        private Object collectcount;
        private int model;
        private int skipcount;
        private String filename;
        private int id;
        /**
         * imgfile0 and filename0 are Objects, while imgfile and filename are Strings. Reading the
         * Object pair as text needs a null check before toString().
         */
        private Object imgfile0;
        private String title;
        private Object subtitle;
        private Object detailweb;
        private Object linkmsg;
        private Object type;
        private Object typeId;
        private int zan;
        private Object sharecount;
        private String text;
        private Object inside;
        private int commentcount;
        private Object name;
        private Object issave;
        /**
         * Typed Object, not List. Iterating list1 or list2 needs an instanceof List check and a
         * cast first.
         */
        private Object list1;
        private Object list2;
        private Object openComment;
        /**
         * Typed Object here, unlike the outer status field, which is a String; compare it only
         * after checking its runtime type.
         */
        private Object status;
        private String userId;
        private Object outside;
        private Object skimcou;
        private String facefile;
        private Object filename0;
        private String imgfile;
        /**
         * commcou is an Object and commentcount is an int. They are separate fields and setting
         * one does not change the other.
         */
        private Object commcou;


        public Object getCommcou() {
            return commcou;
        }

        public void setCommcou(Object commcou) {
            this.commcou = commcou;
        }

        public Object getFilename0() {
            return filename0;
        }

        public void setFilename0(Object filename0) {
            this.filename0 = filename0;
        }

        public String getImgfile() {
            return imgfile;
        }

        public void setImgfile(String imgfile) {
            this.imgfile = imgfile;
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

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public void setBuildTime(String buildTime) {
            this.buildTime = buildTime;
        }

        public Object getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(Object collectcount) {
            this.collectcount = collectcount;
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

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getImgfile0() {
            return imgfile0;
        }

        public void setImgfile0(Object imgfile0) {
            this.imgfile0 = imgfile0;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Object getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(Object subtitle) {
            this.subtitle = subtitle;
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

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public Object getTypeId() {
            return typeId;
        }

        public void setTypeId(Object typeId) {
            this.typeId = typeId;
        }

        public int getZan() {
            return zan;
        }

        public void setZan(int zan) {
            this.zan = zan;
        }

        public Object getSharecount() {
            return sharecount;
        }

        public void setSharecount(Object sharecount) {
            this.sharecount = sharecount;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public Object getInside() {
            return inside;
        }

        public void setInside(Object inside) {
            this.inside = inside;
        }

        public int getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(int commentcount) {
            this.commentcount = commentcount;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public Object getIssave() {
            return issave;
        }

        public void setIssave(Object issave) {
            this.issave = issave;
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

        public Object getOpenComment() {
            return openComment;
        }

        public void setOpenComment(Object openComment) {
            this.openComment = openComment;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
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

        public Object getSkimcou() {
            return skimcou;
        }

        public void setSkimcou(Object skimcou) {
            this.skimcou = skimcou;
        }

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }
    }



    /**
     * One type entry: a name, int status and typeId, and Object fields for listSon, assonId and
     * type.
     */
    public static class ListtypeBean {

        private String name;
        /**
         * Typed Object, so any nested structure stored here must be type-checked and cast before
         * use.
         */
        private Object listSon;
        private int status;
        private int typeId;
        /**
         * Typed Object here but String in MineDynInfoBean. Matching an entry to an item by assonId
         * needs a conversion such as String.valueOf(entry.getAssonId()).equals(item.getAssonId()).
         * String.valueOf on a null Object yields the text "null", so check for null first.
         */
        private Object assonId;
        /**
         * Typed Object, while typeId is an int here but an Object in MineDynInfoBean. Comparing
         * the two typeId values therefore needs a type check on the item's side.
         */
        private Object type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getListSon() {
            return listSon;
        }

        public void setListSon(Object listSon) {
            this.listSon = listSon;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTypeId() {
            return typeId;
        }

        /**
         * Stores any int without a check; an entry that was never set reads 0.
         */
        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public Object getAssonId() {
            return assonId;
        }

        public void setAssonId(Object assonId) {
            this.assonId = assonId;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }
    }



}
