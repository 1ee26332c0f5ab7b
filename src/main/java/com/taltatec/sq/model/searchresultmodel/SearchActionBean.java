/*
 * Models another search result with the same outer shape as SearchActServerBean: a message, an int
 * status and a list of ParamArrayBean entries. Its entry type is separate and wider, and several
 * properties with the same name differ in type from the other entry class; for example endTime is
 * a String here and an Object there, and userId is an Object here and a String there. Each
 * accessor reads or writes its field directly, with no checks or copies. Unset fields read as
 * null, 0 or 0.0.
 */
package com.taltatec.sq.model.searchresultmodel;

import java.util.List;

public  class SearchActionBean {


    /**
     * Message text stored as given; null until setInfoMsg is called.
     */
    private String infoMsg;
    /**
     * Primitive int, so it reads 0 until set, and an unset status cannot be told apart from a real
     * 0.
     */
    private int status;
    /**
     * Entry list; null until set, so callers must check for null before iterating.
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
     * Hands back the stored list itself, so edits made through it change this bean.
     */
    public List<ParamArrayBean> getParamArray() {
        return paramArray;
    }

    /**
     * Stores the given reference without copying; null is kept as it is.
     */
    public void setParamArray(List<ParamArrayBean> paramArray) {
        this.paramArray = paramArray;
    }

    /**
     * One entry of this result. It is static nested, so it is created without an outer instance.
     * It has the same simple name as the entry class of SearchActServerBean but is a distinct
     * type, so an entry of one cannot be assigned to a variable of the other.
     */
    public static class ParamArrayBean {

        /**
         * Object fields like this one hold whatever was assigned; the getter returns it unchanged,
         * and callers must test its runtime type before casting.
         */
        private Object detailweb;
        /**
         * First of the int fields; each int reads 0 until its setter runs.
         */
        private int kindId;
        private String assonId;
        /**
         * A String, while the outer bean's status is an int, so the two are not directly
         * comparable.
         */
        private String status;
        /**
         * An int here, while the other entry class holds model as an Object.
         */
        private int model;
        private int number;
        private String imgfile1;
        private int skipcount;
        private int sharecount;
        /**
         * Typed Object here but int in the other entry class, so code moving values between the
         * two must convert explicitly.
         */
        private Object ispay;
        /**
         * Typed Object here but int in the other entry class; a numeric comparison needs a type
         * check and a cast first.
         */
        private Object provinceId;
        private Object inmodel;
        private String name;
        private String buildTime;
        private Object issave;
        private String imgfile;
        private Object openComment;
        private String detail;
        /**
         * Typed Object, as is inside below, whereas the other entry class holds both as ints.
         */
        private Object outside;
        private String provinceName;
        private Object paytype;
        private String title;
        /**
         * A double, so decimal amounts are binary approximations; for example 0.1 + 0.2 yields
         * 0.30000000000000004, which makes exact equality checks or long sums slightly off.
         */
        private double money;
        /**
         * Reads 0 until set; nothing here checks for a zero or duplicate id.
         */
        private int id;
        /**
         * Typed Object here but int in the other entry class.
         */
        private Object cityId;
        private String cityName;
        /**
         * Both startTime and endTime are plain Strings here, stored without any parsing or format
         * check.
         */
        private String startTime;
        private String address;
        private String endTime;
        private int typeId;
        private String photofile;
        private Object contactParam;
        private Object imgfile2;
        private Object publicPersonnam;
        /**
         * Typed Object here, whereas the other entry class counts zan as an int.
         */
        private Object zan;
        private String linkman;
        private String filename;
        private Object intervalTime;
        private String facefile;
        /**
         * Typed Object here, whereas the other entry class holds userId as a String.
         */
        private Object userId;
        private int activityId;
        private Object albumId;
        private Object albumPhoto;
        private Object allianceInmodel;
        private Object applyStatus;
        private Object assonldArray;
        private Object atdlist;
        private Object collectType;
        /**
         * Plain int count with no bounds check; negatives are stored as passed.
         */
        private int collectcount;
        private int commentcount;
        private Object contact;
        private Object empcount;
        private Object flag;
        private Object handUnit;
        private Object holdUnit;
        private Object inside;
        private Object invoice;
        private Object iscollect;
        private Object isgroup;
        private Object ispayId;
        private Object isshare;
        private Object iszan;
        private Object linkmsg;
        private Object payStatus;
        private Object paymark;
        private Object personParam;
        private Object photofile1;
        private Object publicmodel;
        /**
         * Kept as text; no date handling happens in this class.
         */
        private String publishtime;
        private Object signupEndTime;
        private Object style;
        private Object stype;
        private String subtitle;
        /**
         * A text type, separate from the int typeId; nothing in this class keeps the two
         * consistent.
         */
        private String type;
        private Object typeName;
        /**
         * Stored as given, with no check that the text is a well-formed address.
         */
        private String url;

        public Object getDetailweb() {
            return detailweb;
        }

        public void setDetailweb(Object detailweb) {
            this.detailweb = detailweb;
        }

        public int getKindId() {
            return kindId;
        }

        public void setKindId(int kindId) {
            this.kindId = kindId;
        }

        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getModel() {
            return model;
        }

        public void setModel(int model) {
            this.model = model;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getImgfile1() {
            return imgfile1;
        }

        public void setImgfile1(String imgfile1) {
            this.imgfile1 = imgfile1;
        }

        public int getSkipcount() {
            return skipcount;
        }

        public void setSkipcount(int skipcount) {
            this.skipcount = skipcount;
        }

        public int getSharecount() {
            return sharecount;
        }

        public void setSharecount(int sharecount) {
            this.sharecount = sharecount;
        }

        public Object getIspay() {
            return ispay;
        }

        public void setIspay(Object ispay) {
            this.ispay = ispay;
        }

        public Object getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(Object provinceId) {
            this.provinceId = provinceId;
        }

        public Object getInmodel() {
            return inmodel;
        }

        public void setInmodel(Object inmodel) {
            this.inmodel = inmodel;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getImgfile() {
            return imgfile;
        }

        public void setImgfile(String imgfile) {
            this.imgfile = imgfile;
        }

        public Object getOpenComment() {
            return openComment;
        }

        public void setOpenComment(Object openComment) {
            this.openComment = openComment;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public Object getOutside() {
            return outside;
        }

        public void setOutside(Object outside) {
            this.outside = outside;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public Object getPaytype() {
            return paytype;
        }

        public void setPaytype(Object paytype) {
            this.paytype = paytype;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Returns the double as stored, with no rounding applied.
         */
        public double getMoney() {
            return money;
        }

        /**
         * Accepts any double, including negatives, NaN and infinities; nothing here checks the
         * range.
         */
        public void setMoney(double money) {
            this.money = money;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getCityId() {
            return cityId;
        }

        public void setCityId(Object cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public String getPhotofile() {
            return photofile;
        }

        public void setPhotofile(String photofile) {
            this.photofile = photofile;
        }

        public Object getContactParam() {
            return contactParam;
        }

        public void setContactParam(Object contactParam) {
            this.contactParam = contactParam;
        }

        public Object getImgfile2() {
            return imgfile2;
        }

        public void setImgfile2(Object imgfile2) {
            this.imgfile2 = imgfile2;
        }

        public Object getPublicPersonnam() {
            return publicPersonnam;
        }

        public void setPublicPersonnam(Object publicPersonnam) {
            this.publicPersonnam = publicPersonnam;
        }

        public Object getZan() {
            return zan;
        }

        public void setZan(Object zan) {
            this.zan = zan;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public Object getIntervalTime() {
            return intervalTime;
        }

        public void setIntervalTime(Object intervalTime) {
            this.intervalTime = intervalTime;
        }

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }

        /**
         * Returns an Object, not a String as in the other entry class, so a cast or String.valueOf
         * is needed to get text.
         */
        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public Object getAlbumId() {
            return albumId;
        }

        public void setAlbumId(Object albumId) {
            this.albumId = albumId;
        }

        public Object getAlbumPhoto() {
            return albumPhoto;
        }

        public void setAlbumPhoto(Object albumPhoto) {
            this.albumPhoto = albumPhoto;
        }

        public Object getAllianceInmodel() {
            return allianceInmodel;
        }

        public void setAllianceInmodel(Object allianceInmodel) {
            this.allianceInmodel = allianceInmodel;
        }

        public Object getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(Object applyStatus) {
            this.applyStatus = applyStatus;
        }

        /**
         * Returns whatever was stored; no array or list type is enforced despite the name.
         */
        public Object getAssonldArray() {
            return assonldArray;
        }

        public void setAssonldArray(Object assonldArray) {
            this.assonldArray = assonldArray;
        }

        public Object getAtdlist() {
            return atdlist;
        }

        public void setAtdlist(Object atdlist) {
            this.atdlist = atdlist;
        }

        public Object getCollectType() {
            return collectType;
        }

        public void setCollectType(Object collectType) {
            this.collectType = collectType;
        }

        /**
         * Returns 0 when setCollectcount was never called.
         */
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

        public Object getContact() {
            return contact;
        }

        public void setContact(Object contact) {
            this.contact = contact;
        }

        public Object getEmpcount() {
            return empcount;
        }

        public void setEmpcount(Object empcount) {
            this.empcount = empcount;
        }

        public Object getFlag() {
            return flag;
        }

        public void setFlag(Object flag) {
            this.flag = flag;
        }

        public Object getHandUnit() {
            return handUnit;
        }

        public void setHandUnit(Object handUnit) {
            this.handUnit = handUnit;
        }

        public Object getHoldUnit() {
            return holdUnit;
        }

        public void setHoldUnit(Object holdUnit) {
            this.holdUnit = holdUnit;
        }

        public Object getInside() {
            return inside;
        }

        public void setInside(Object inside) {
            this.inside = inside;
        }

        public Object getInvoice() {
            return invoice;
        }

        public void setInvoice(Object invoice) {
            this.invoice = invoice;
        }

        public Object getIscollect() {
            return iscollect;
        }

        public void setIscollect(Object iscollect) {
            this.iscollect = iscollect;
        }

        public Object getIsgroup() {
            return isgroup;
        }

        public void setIsgroup(Object isgroup) {
            this.isgroup = isgroup;
        }

        public Object getIspayId() {
            return ispayId;
        }

        public void setIspayId(Object ispayId) {
            this.ispayId = ispayId;
        }

        public Object getIsshare() {
            return isshare;
        }

        public void setIsshare(Object isshare) {
            this.isshare = isshare;
        }

        public Object getIszan() {
            return iszan;
        }

        public void setIszan(Object iszan) {
            this.iszan = iszan;
        }

        public Object getLinkmsg() {
            return linkmsg;
        }

        public void setLinkmsg(Object linkmsg) {
            this.linkmsg = linkmsg;
        }

        public Object getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(Object payStatus) {
            this.payStatus = payStatus;
        }

        public Object getPaymark() {
            return paymark;
        }

        public void setPaymark(Object paymark) {
            this.paymark = paymark;
        }

        public Object getPersonParam() {
            return personParam;
        }

        public void setPersonParam(Object personParam) {
            this.personParam = personParam;
        }

        public Object getPhotofile1() {
            return photofile1;
        }

        public void setPhotofile1(Object photofile1) {
            this.photofile1 = photofile1;
        }

        public Object getPublicmodel() {
            return publicmodel;
        }

        public void setPublicmodel(Object publicmodel) {
            this.publicmodel = publicmodel;
        }

        /**
         * Returns the stored text unchanged, or null if it was never set.
         */
        public String getPublishtime() {
            return publishtime;
        }

        public void setPublishtime(String publishtime) {
            this.publishtime = publishtime;
        }

        public Object getSignupEndTime() {
            return signupEndTime;
        }

        public void setSignupEndTime(Object signupEndTime) {
            this.signupEndTime = signupEndTime;
        }

        public Object getStyle() {
            return style;
        }

        public void setStyle(Object style) {
            this.style = style;
        }

        public Object getStype() {
            return stype;
        }

        public void setStype(Object stype) {
            this.stype = stype;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Object getTypeName() {
            return typeName;
        }

        public void setTypeName(Object typeName) {
            this.typeName = typeName;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Stores the reference as passed; null is accepted.
         */
        public void setUrl(String url) {
            this.url = url;
        }
    }
}
