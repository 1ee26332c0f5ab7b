/*
 * Holds a search result of cooperation projects as plain mutable data. The outer object carries a
 * message string, an int status and a list of ParamArrayBean entries, and each entry carries one
 * item's fields. Every method only reads or writes a single field, so there is no shared state
 * beyond the fields and no required call order. An unset int reads as 0 and an unset reference
 * reads as null. Getter and setter pairs follow JavaBean naming, so property names come from
 * method names; for example, getCooper_span yields a property called cooper_span, which is
 * distinct from cooperSpan.
 */
package com.taltatec.sq.model.searchresultmodel;

import java.util.List;

/**
 * There is no declared constructor, so a new instance starts with infoMsg null, status 0 and
 * paramArray null until the setters run.
 */
public class SearchProjectCoopBean {

    private String infoMsg;
    /**
     * This top-level status is an int, while each ParamArrayBean has its own status typed as a
     * String, so comparing the two needs a conversion.
     */
    private int status;
    /**
     * This stays null until setParamArray is called, so code iterating the entries has to handle
     * null as well as an empty list.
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

    /**
     * Returns the stored list reference itself, so adding or removing entries through the returned
     * list changes this bean's contents.
     */
    public List<ParamArrayBean> getParamArray() {
        return paramArray;
    }

    /**
     * Keeps the caller's list by reference without copying it, so later changes the caller makes
     * to that list show up through getParamArray.
     */
    public void setParamArray(List<ParamArrayBean> paramArray) {
        this.paramArray = paramArray;
    }

    /**
     * Static nested, so an entry can be created with new SearchProjectCoopBean.ParamArrayBean()
     * without an outer instance, and entries hold no reference to the bean that lists them.
     */
    public static class ParamArrayBean {

        private int activityId;
        private int allianceInmodel;
        private String assonId;
        /**
         * Fields declared as Object accept a value of any type and are null when never set, so
         * code reading them must check the runtime type with instanceof before casting.
         */
        private Object begintime;
        private int cityId;
        private String cityName;
        private Object closetime;
        /**
         * Counters declared as int default to 0, so an entry whose counter was never set cannot be
         * told apart from one explicitly set to 0.
         */
        private int collectcount;
        private int commentcount;
        private Object conditions;
        private int consultcount;
        private Object contacelist;
        /**
         * cooperSpan (a String) and cooper_span (an Object) are two separate fields, so setting
         * one leaves the other untouched.
         */
        private String cooperSpan;
        private Object cooper_span;
        private String countryId;
        private Object detail;
        private Object detailweb;
        private Object endtime;
        private String facefile;
        private Object fbrname;
        private Object holdId;
        private String holdTime;
        private int holdType;
        /**
         * imgfile, imgfile1, photofile and photofile1 are independent fields; the numbered ones
         * are Object-typed and are not derived from the unnumbered ones.
         */
        private String imgfile;
        private Object imgfile1;
        private Object imglocations;
        private int inmodel;
        private Object iscollect;
        private int ispay;
        private int ispayId;
        private Object issave;
        private Object iszan;
        private Object linkman;
        private String mobile;
        private Object model;
        private String name;
        private int openApply;
        private int openComment;
        private Object othermodel;
        private Object outside;
        private String photofile;
        private Object photofile1;
        private int provinceId;
        private String provinceName;
        private int publicAssonAlliance;
        private Object publicPersonAlliance;
        private int publicmodel;
        private int sharecount;
        private int skipcount;
        private int sonTypeId;
        /**
         * This entry-level status is a String, unlike the int status of the enclosing bean.
         */
        private String status;
        private Object subtitle;
        private Object telno;
        private String title;
        private int type;
        private int typeId;
        private String url;
        private String userId;
        /**
         * A plain int with no bounds check, so setZan accepts negative numbers; a new entry
         * reports 0 until set, e.g. setZan(5) followed by getZan() returns 5.
         */
        private int zan;

        public Object getModel() {
            return model;
        }

        public void setModel(Object model) {
            this.model = model;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public Object getImglocations() {
            return imglocations;
        }

        public void setImglocations(Object imglocations) {
            this.imglocations = imglocations;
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

        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public Object getContacelist() {
            return contacelist;
        }

        public void setContacelist(Object contacelist) {
            this.contacelist = contacelist;
        }

        public String getCooperSpan() {
            return cooperSpan;
        }

        public void setCooperSpan(String cooperSpan) {
            this.cooperSpan = cooperSpan;
        }

        /**
         * The property name derived from this getter is cooper_span, which bean tools that match
         * on method names keep separate from the cooperSpan property.
         */
        public Object getCooper_span() {
            return cooper_span;
        }

        public void setCooper_span(Object cooper_span) {
            this.cooper_span = cooper_span;
        }

        /**
         * telno is Object-typed while mobile is a String; the two are stored separately and
         * neither fills in the other when one is unset.
         */
        public Object getTelno() {
            return telno;
        }

        public void setTelno(Object telno) {
            this.telno = telno;
        }

        public int getPublicmodel() {
            return publicmodel;
        }

        public void setPublicmodel(int publicmodel) {
            this.publicmodel = publicmodel;
        }

        public Object getEndtime() {
            return endtime;
        }

        public void setEndtime(Object endtime) {
            this.endtime = endtime;
        }

        public Object getPhotofile1() {
            return photofile1;
        }

        public void setPhotofile1(Object photofile1) {
            this.photofile1 = photofile1;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPhotofile() {
            return photofile;
        }

        public void setPhotofile(String photofile) {
            this.photofile = photofile;
        }

        public Object getFbrname() {
            return fbrname;
        }

        public void setFbrname(Object fbrname) {
            this.fbrname = fbrname;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public String getCountryId() {
            return countryId;
        }

        public void setCountryId(String countryId) {
            this.countryId = countryId;
        }

        public Object getLinkman() {
            return linkman;
        }

        public void setLinkman(Object linkman) {
            this.linkman = linkman;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getIspay() {
            return ispay;
        }

        public void setIspay(int ispay) {
            this.ispay = ispay;
        }

        public Object getOutside() {
            return outside;
        }

        public void setOutside(Object outside) {
            this.outside = outside;
        }

        public int getSkipcount() {
            return skipcount;
        }

        public void setSkipcount(int skipcount) {
            this.skipcount = skipcount;
        }

        public int getSonTypeId() {
            return sonTypeId;
        }

        public void setSonTypeId(int sonTypeId) {
            this.sonTypeId = sonTypeId;
        }

        public int getHoldType() {
            return holdType;
        }

        public void setHoldType(int holdType) {
            this.holdType = holdType;
        }

        /**
         * Reads this entry's own String status, a field separate from the enclosing bean's int
         * status of the same name.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getAllianceInmodel() {
            return allianceInmodel;
        }

        public void setAllianceInmodel(int allianceInmodel) {
            this.allianceInmodel = allianceInmodel;
        }

        public int getPublicAssonAlliance() {
            return publicAssonAlliance;
        }

        public void setPublicAssonAlliance(int publicAssonAlliance) {
            this.publicAssonAlliance = publicAssonAlliance;
        }

        public String getImgfile() {
            return imgfile;
        }

        public void setImgfile(String imgfile) {
            this.imgfile = imgfile;
        }

        public int getOpenApply() {
            return openApply;
        }

        public void setOpenApply(int openApply) {
            this.openApply = openApply;
        }

        public Object getIszan() {
            return iszan;
        }

        public void setIszan(Object iszan) {
            this.iszan = iszan;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public int getSharecount() {
            return sharecount;
        }

        public void setSharecount(int sharecount) {
            this.sharecount = sharecount;
        }

        public Object getClosetime() {
            return closetime;
        }

        public void setClosetime(Object closetime) {
            this.closetime = closetime;
        }

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }

        public int getConsultcount() {
            return consultcount;
        }

        public void setConsultcount(int consultcount) {
            this.consultcount = consultcount;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        /**
         * holdId is an Object that stays null when unset, while the related holdType is an int
         * that reads 0 and holdTime is a String.
         */
        public Object getHoldId() {
            return holdId;
        }

        public void setHoldId(Object holdId) {
            this.holdId = holdId;
        }

        public int getInmodel() {
            return inmodel;
        }

        public void setInmodel(int inmodel) {
            this.inmodel = inmodel;
        }

        public Object getConditions() {
            return conditions;
        }

        public void setConditions(Object conditions) {
            this.conditions = conditions;
        }

        public Object getOthermodel() {
            return othermodel;
        }

        public void setOthermodel(Object othermodel) {
            this.othermodel = othermodel;
        }

        public Object getDetailweb() {
            return detailweb;
        }

        public void setDetailweb(Object detailweb) {
            this.detailweb = detailweb;
        }

        public int getOpenComment() {
            return openComment;
        }

        public void setOpenComment(int openComment) {
            this.openComment = openComment;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHoldTime() {
            return holdTime;
        }

        public void setHoldTime(String holdTime) {
            this.holdTime = holdTime;
        }

        public Object getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(Object subtitle) {
            this.subtitle = subtitle;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public Object getBegintime() {
            return begintime;
        }

        public void setBegintime(Object begintime) {
            this.begintime = begintime;
        }

        public Object getDetail() {
            return detail;
        }

        public void setDetail(Object detail) {
            this.detail = detail;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public int getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(int collectcount) {
            this.collectcount = collectcount;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public Object getImgfile1() {
            return imgfile1;
        }

        public void setImgfile1(Object imgfile1) {
            this.imgfile1 = imgfile1;
        }

        /**
         * Unlike publicAssonAlliance, which is an int defaulting to 0, this field is an Object and
         * reads as null until set.
         */
        public Object getPublicPersonAlliance() {
            return publicPersonAlliance;
        }

        public void setPublicPersonAlliance(Object publicPersonAlliance) {
            this.publicPersonAlliance = publicPersonAlliance;
        }

        public int getZan() {
            return zan;
        }

        public void setZan(int zan) {
            this.zan = zan;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(int commentcount) {
            this.commentcount = commentcount;
        }

        public int getIspayId() {
            return ispayId;
        }

        /**
         * ispayId and ispay are stored in separate fields, so setting one does not update the
         * other.
         */
        public void setIspayId(int ispayId) {
            this.ispayId = ispayId;
        }
    }
}
