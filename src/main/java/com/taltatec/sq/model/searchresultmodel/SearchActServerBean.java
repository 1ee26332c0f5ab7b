/*
 * Models a search result made of a message, an int status and a list of entries, each entry a
 * ParamArrayBean with many plain properties. Each field is private and reached through a getter
 * and setter pair that reads or writes it directly, with no checks, copies or conversion. The
 * outer bean shares nothing with its entries beyond the list reference, and no call order is
 * needed. A field read before its setter gives null, or 0 for an int.
 */
package com.taltatec.sq.model.searchresultmodel;

import java.util.List;

public  class SearchActServerBean {


    /**
     * Free-text message kept exactly as given; null until setInfoMsg is called.
     */
    private String infoMsg;
    /**
     * Primitive int, so it reads 0 before any setStatus call, and an unset status cannot be told
     * apart from a real 0.
     */
    private int status;
    /**
     * Stays null when never set, so callers must check for null as well as for an empty list
     * before iterating.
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
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean.
     */
    public List<ParamArrayBean> getParamArray() {
        return paramArray;
    }

    /**
     * Keeps the passed reference, so later changes to the caller's list show up here too; null is
     * accepted and stored.
     */
    public void setParamArray(List<ParamArrayBean> paramArray) {
        this.paramArray = paramArray;
    }

    /**
     * One result entry. It is static nested, so it can be built without an outer instance. Its
     * fields mix String, int and Object types, and each accessor moves the value through
     * unchanged.
     */
    public static class ParamArrayBean {

        /**
         * Declared as Object, like several fields below, so the getter gives back exactly what was
         * set and callers must test the runtime type before casting.
         */
        private Object detailweb;
        private String cityName;
        private String assonId;
        private Object mobile;
        /**
         * Held as a String, unlike the int status of the enclosing bean, so the two cannot be
         * compared directly.
         */
        private String status;
        private Object model;
        private Object closeTime;
        private Object othermodel;
        private Object imgfile1;
        /**
         * First of the int fields; each int here reads 0 until its setter runs, so 0 also stands
         * for unset.
         */
        private int holdType;
        /**
         * The count fields are plain ints with no bounds check, so negative values are stored as
         * passed.
         */
        private int skipcount;
        private String facefile;
        private int sharecount;
        private int ispay;
        private String name;
        private int inside;
        private int collectcount;
        /**
         * An int, while startTime and holdTime are Strings, so any link between them is left to
         * callers.
         */
        private int time;
        private int commentcount;
        private String address;
        private String imgfile;
        private int openComment;
        private String detail;
        private int outside;
        private String holdTime;
        private String linkfile;
        private Object iscollect;
        /**
         * Kept as text exactly as set; no date parsing or format check happens in this class.
         */
        private String startTime;
        private int zan;
        private int cityId;
        private int publicmodel;
        private int publicPersonAlliance;
        private String contactParam;
        private int countryId;
        private String photofile;
        private Object photofile1;
        private String sonName;
        private String linkman;
        private Object iszan;
        private Object issave;
        /**
         * Typed Object while startTime is a String, so the two need a runtime type check before
         * they can be compared.
         */
        private Object endTime;
        /**
         * Reads 0 until set; nothing here rejects a zero or a duplicate id.
         */
        private int id;
        private int supplydemand;
        private int typeId;
        private int ispayId;
        /**
         * A String here, whereas the entry class of SearchActionBean holds userId as an Object.
         */
        private String userId;
        private int sonTypeId;
        private int provinceId;
        private String title;
        private String provinceName;

        /**
         * Each getter below returns the stored reference or value unchanged, with null for an
         * unset Object or String field.
         */
        public Object getDetailweb() {
            return detailweb;
        }

        public void setDetailweb(Object detailweb) {
            this.detailweb = detailweb;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        public Object getMobile() {
            return mobile;
        }

        public void setMobile(Object mobile) {
            this.mobile = mobile;
        }

        /**
         * Returns the entry's own String status, not the outer bean's int status.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Object getModel() {
            return model;
        }

        public void setModel(Object model) {
            this.model = model;
        }

        public Object getCloseTime() {
            return closeTime;
        }

        public void setCloseTime(Object closeTime) {
            this.closeTime = closeTime;
        }

        public Object getOthermodel() {
            return othermodel;
        }

        public void setOthermodel(Object othermodel) {
            this.othermodel = othermodel;
        }

        public Object getImgfile1() {
            return imgfile1;
        }

        public void setImgfile1(Object imgfile1) {
            this.imgfile1 = imgfile1;
        }

        public int getHoldType() {
            return holdType;
        }

        public void setHoldType(int holdType) {
            this.holdType = holdType;
        }

        public int getSkipcount() {
            return skipcount;
        }

        public void setSkipcount(int skipcount) {
            this.skipcount = skipcount;
        }

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }

        public int getSharecount() {
            return sharecount;
        }

        public void setSharecount(int sharecount) {
            this.sharecount = sharecount;
        }

        public int getIspay() {
            return ispay;
        }

        public void setIspay(int ispay) {
            this.ispay = ispay;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getInside() {
            return inside;
        }

        public void setInside(int inside) {
            this.inside = inside;
        }

        public int getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(int collectcount) {
            this.collectcount = collectcount;
        }

        /**
         * Returns the raw int; no unit or conversion is applied here.
         */
        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(int commentcount) {
            this.commentcount = commentcount;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getImgfile() {
            return imgfile;
        }

        public void setImgfile(String imgfile) {
            this.imgfile = imgfile;
        }

        public int getOpenComment() {
            return openComment;
        }

        public void setOpenComment(int openComment) {
            this.openComment = openComment;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public int getOutside() {
            return outside;
        }

        public void setOutside(int outside) {
            this.outside = outside;
        }

        public String getHoldTime() {
            return holdTime;
        }

        public void setHoldTime(String holdTime) {
            this.holdTime = holdTime;
        }

        public String getLinkfile() {
            return linkfile;
        }

        public void setLinkfile(String linkfile) {
            this.linkfile = linkfile;
        }

        public Object getIscollect() {
            return iscollect;
        }

        public void setIscollect(Object iscollect) {
            this.iscollect = iscollect;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public int getZan() {
            return zan;
        }

        public void setZan(int zan) {
            this.zan = zan;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public int getPublicmodel() {
            return publicmodel;
        }

        public void setPublicmodel(int publicmodel) {
            this.publicmodel = publicmodel;
        }

        public int getPublicPersonAlliance() {
            return publicPersonAlliance;
        }

        public void setPublicPersonAlliance(int publicPersonAlliance) {
            this.publicPersonAlliance = publicPersonAlliance;
        }

        public String getContactParam() {
            return contactParam;
        }

        public void setContactParam(String contactParam) {
            this.contactParam = contactParam;
        }

        public int getCountryId() {
            return countryId;
        }

        public void setCountryId(int countryId) {
            this.countryId = countryId;
        }

        public String getPhotofile() {
            return photofile;
        }

        public void setPhotofile(String photofile) {
            this.photofile = photofile;
        }

        public Object getPhotofile1() {
            return photofile1;
        }

        public void setPhotofile1(Object photofile1) {
            this.photofile1 = photofile1;
        }

        public String getSonName() {
            return sonName;
        }

        public void setSonName(String sonName) {
            this.sonName = sonName;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public Object getIszan() {
            return iszan;
        }

        public void setIszan(Object iszan) {
            this.iszan = iszan;
        }

        public Object getIssave() {
            return issave;
        }

        public void setIssave(Object issave) {
            this.issave = issave;
        }

        /**
         * Returns whatever object was stored; callers must check its runtime type before use.
         */
        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        /**
         * Returns 0 when setId was never called.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSupplydemand() {
            return supplydemand;
        }

        public void setSupplydemand(int supplydemand) {
            this.supplydemand = supplydemand;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public int getIspayId() {
            return ispayId;
        }

        public void setIspayId(int ispayId) {
            this.ispayId = ispayId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getSonTypeId() {
            return sonTypeId;
        }

        public void setSonTypeId(int sonTypeId) {
            this.sonTypeId = sonTypeId;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getProvinceName() {
            return provinceName;
        }

        /**
         * Stores the name as given; null and empty text are both accepted.
         */
        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }
    }
}
