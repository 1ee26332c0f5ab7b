/*
 * Holds a top-level record made of a count, a message, a status, an integer amount and a list of
 * nested activity records, each nested record being a flat holder of several dozen properties.
 * Neither class has any logic beyond storing and returning values: every field has a plain getter
 * and setter, no setter checks or converts its argument, and no getter copies what it returns.
 * Values go in through the setters and come back unchanged through the getters, so the outer
 * object shares its list with whoever set or read it. Unset fields keep Java defaults: 0 for int,
 * 0.0 for double and null for every reference.
 */
package com.taltatec.sq.model;

import java.util.List;

/**
 * The five properties are independent: total is never computed from activityAarray. After a list
 * of three items is set, getTotal still returns 0 until setTotal is called, so a caller that fills
 * one must keep the other in step itself.
 */
public class SqActBean {
    /**
     * Because this is an int, an unset total and a total of zero look the same; there is no null
     * to mark the value as missing.
     */
    private int total;
    private String infoMsg;
    private String status;
    /**
     * Holds whole numbers only, unlike the nested money field, which is a double. A fractional
     * amount has to be converted before it can be passed to setPublicmoney, and a cast such as
     * (int) 2.9 yields 2.
     */
    private int publicmoney;
    /**
     * Null until setActivityAarray is called, so code that loops over the getter's result must
     * check for null first.
     */
    private List<ActivityAarrayBean> activityAarray;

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

    /**
     * This status belongs to the outer record and is a separate field from the status held by each
     * nested activity; setting one does not touch the other.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getPublicmoney() {
        return publicmoney;
    }

    public void setPublicmoney(int publicmoney) {
        this.publicmoney = publicmoney;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * returned reference changes this bean's contents.
     */
    public List<ActivityAarrayBean> getActivityAarray() {
        return activityAarray;
    }

    /**
     * Keeps the caller's list as is, including null; later changes the caller makes to that list
     * show up through getActivityAarray.
     */
    public void setActivityAarray(List<ActivityAarrayBean> activityAarray) {
        this.activityAarray = activityAarray;
    }

    /**
     * Static nested class, so an instance needs no outer SqActBean and can be built on its own
     * with new SqActBean.ActivityAarrayBean(). No constructor is declared, so only the implicit
     * no-argument one exists, and every field starts at its default until a setter runs.
     */
    public static class ActivityAarrayBean {
        private int model;
        /**
         * Fields typed Object accept any value and return exactly what was stored, so the caller
         * must check or cast. Casting a value that was set as an Integer to String throws
         * ClassCastException.
         */
        private Object cityId;
        private String imgfile;
        private Object applyStatus;
        private Object userId;
        private String type;
        private Object typeName;
        private Object holdUnit;
        /**
         * activityId here and id further down are separate fields with no code linking them. One
         * is an int defaulting to 0, and the other is an Object defaulting to null.
         */
        private int activityId;
        private String title;

        /**
         * The title accessors sit among the field declarations. Java resolves fields across the
         * whole class body, so their position has no effect on behaviour.
         */
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
        private Object photofile1;
        private String kindId;
        /**
         * This and the other time values are kept as plain strings with no parsing or format
         * check, so ordering them with compareTo works by characters, not by time. For example,
         * "9:00".compareTo("10:00") is positive because '9' sorts after '1'.
         */
        private String startTime;
        private String signupEndTime;
        /**
         * A double cannot hold most decimal fractions exactly; adding 0.1 and 0.2 gives
         * 0.30000000000000004, so sums of money values can carry small rounding errors.
         */
        private double money;
        private Object empcount;
        private String buildTime;
        private Object invoice;
        private String facefile;
        private Object issave;
        private Object assonldArray;
        private Object stype;
        private Object intervalTime;
        private String imgfile1;
        private String subtitle;
        private Object publicmodel;
        private Object sharecount;
        private Object style;
        private Object inside;
        private Object publicPersonnam;
        private Object outside;
        private String name;
        private Object provinceId;
        private Object personParam;
        private String photofile;
        private Object flag;
        private Object collectType;
        private Object detailweb;
        private String url;
        private int number;
        private Object inmodel;
        private String filename;
        /**
         * Typed Object rather than boolean, so the value comes back in whatever form it was set,
         * and a check on it has to handle each type it may hold.
         */
        private Object iscollect;//是否收藏
        private Object openComment;//是否开启评论
        private String detail;
        private String address;
        private Object iszan;
        private String linkman;
        /**
         * ispayId, ispay, payStatus, paymark and paytype are independent fields; no code here
         * keeps them consistent with each other or with money.
         */
        private int ispayId;
        private Object linkmsg;
        private String provinceName;
        private Object albumPhoto;
        private int ispay;
        private String status;
        private int albumId;
        private int collectcount;
        private int commentcount;
        private String contactParam;
        private Object id;
        private int zan;
        private String assonId;
        private String publishtime;
        private Object isgroup;
        private Object imgfile2;
        private Object handUnit;
        private Object isshare;
        private int typeId;
        /**
         * Declared as List<?>, so the setter accepts a list of any element type and elements read
         * back as Object. Through the wildcard reference nothing but null can be added; the same
         * holds for atdlist.
         */
        private List<?> contact;
        private String cityName;
        private String endTime;
        private List<?> atdlist;
        private Object payStatus;
        private int paymark;
        private int skipcount;

        /**
         * These accessors come before the allianceInmodel declaration below, which Java allows
         * because a field is in scope throughout its class.
         */
        public Object getAllianceInmodel() {
            return allianceInmodel;
        }

        public void setAllianceInmodel(Object allianceInmodel) {
            this.allianceInmodel = allianceInmodel;
        }

        private Object allianceInmodel;
        private int paytype;

        public Object getOpenComment() {
            return openComment;
        }

        public void setOpenComment(Object openComment) {
            this.openComment = openComment;
        }

        public Object getIscollect() {
            return iscollect;
        }

        public void setIscollect(Object iscollect) {
            this.iscollect = iscollect;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public Object getInside() {
            return inside;
        }

        public void setInside(Object inside) {
            this.inside = inside;
        }

        public Object getOutside() {
            return outside;
        }

        public void setOutside(Object outside) {
            this.outside = outside;
        }

        public Object getEmpcount() {
            return empcount;
        }

        public void setEmpcount(Object empcount) {
            this.empcount = empcount;
        }

        public Object getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(Object provinceId) {
            this.provinceId = provinceId;
        }

        public Object getImgfile2() {
            return imgfile2;
        }

        public void setImgfile2(Object imgfile2) {
            this.imgfile2 = imgfile2;
        }

        public Object getPersonParam() {
            return personParam;
        }

        public void setPersonParam(Object personParam) {
            this.personParam = personParam;
        }

        public Object getFlag() {
            return flag;
        }

        public void setFlag(Object flag) {
            this.flag = flag;
        }

        public Object getDetailweb() {
            return detailweb;
        }

        public void setDetailweb(Object detailweb) {
            this.detailweb = detailweb;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Object getIsgroup() {
            return isgroup;
        }

        public void setIsgroup(Object isgroup) {
            this.isgroup = isgroup;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public void setPublishtime(String publishtime) {
            this.publishtime = publishtime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getContactParam() {
            return contactParam;
        }

        public void setContactParam(String contactParam) {
            this.contactParam = contactParam;
        }

        public Object getLinkmsg() {
            return linkmsg;
        }

        public void setLinkmsg(Object linkmsg) {
            this.linkmsg = linkmsg;
        }

        /**
         * Returns 0 both when the count was set to zero and when it was never set.
         */
        public int getZan() {
            return zan;
        }

        public void setZan(int zan) {
            this.zan = zan;
        }

        public int getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(int commentcount) {
            this.commentcount = commentcount;
        }

        public int getPaytype() {
            return paytype;
        }

        public void setPaytype(int paytype) {
            this.paytype = paytype;
        }

        public Object getAlbumPhoto() {
            return albumPhoto;
        }

        public void setAlbumPhoto(Object albumPhoto) {
            this.albumPhoto = albumPhoto;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getCityId() {
            return cityId;
        }

        public void setCityId(Object cityId) {
            this.cityId = cityId;
        }

        public String getImgfile() {
            return imgfile;
        }

        public void setImgfile(String imgfile) {
            this.imgfile = imgfile;
        }

        public Object getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(Object applyStatus) {
            this.applyStatus = applyStatus;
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

        public Object getHoldUnit() {
            return holdUnit;
        }

        public void setHoldUnit(Object holdUnit) {
            this.holdUnit = holdUnit;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public String getKindId() {
            return kindId;
        }

        public void setKindId(String kindId) {
            this.kindId = kindId;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getSignupEndTime() {
            return signupEndTime;
        }

        public void setSignupEndTime(String signupEndTime) {
            this.signupEndTime = signupEndTime;
        }

        /**
         * Returns 0.0 when setMoney was never called.
         */
        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public void setBuildTime(String buildTime) {
            this.buildTime = buildTime;
        }

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }

        public Object getIssave() {
            return issave;
        }

        public void setIssave(Object issave) {
            this.issave = issave;
        }

        public Object getAssonldArray() {
            return assonldArray;
        }

        public void setAssonldArray(Object assonldArray) {
            this.assonldArray = assonldArray;
        }

        public Object getIntervalTime() {
            return intervalTime;
        }

        public void setIntervalTime(Object intervalTime) {
            this.intervalTime = intervalTime;
        }

        public String getImgfile1() {
            return imgfile1;
        }

        public void setImgfile1(String imgfile1) {
            this.imgfile1 = imgfile1;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public Object getSharecount() {
            return sharecount;
        }

        public void setSharecount(Object sharecount) {
            this.sharecount = sharecount;
        }

        public int getModel() {
            return model;
        }

        public void setModel(int model) {
            this.model = model;
        }

        public Object getInvoice() {
            return invoice;
        }

        public void setInvoice(Object invoice) {
            this.invoice = invoice;
        }

        public Object getStype() {
            return stype;
        }

        public void setStype(Object stype) {
            this.stype = stype;
        }

        public Object getStyle() {
            return style;
        }

        public void setStyle(Object style) {
            this.style = style;
        }

        public Object getPublicPersonnam() {
            return publicPersonnam;
        }

        public void setPublicPersonnam(Object publicPersonnam) {
            this.publicPersonnam = publicPersonnam;
        }

        public int getPaymark() {
            return paymark;
        }

        public void setPaymark(int paymark) {
            this.paymark = paymark;
        }

        /**
         * photofile is a String while photofile1 and imgfile2 are Object, so code reading them
         * must treat them differently despite the similar names.
         */
        public String getPhotofile() {
            return photofile;
        }

        public void setPhotofile(String photofile) {
            this.photofile = photofile;
        }


        public Object getCollectType() {
            return collectType;
        }

        public void setCollectType(Object collectType) {
            this.collectType = collectType;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getSkipcount() {
            return skipcount;
        }

        public void setSkipcount(int skipcount) {
            this.skipcount = skipcount;
        }

        public Object getInmodel() {
            return inmodel;
        }

        public void setInmodel(Object inmodel) {
            this.inmodel = inmodel;
        }

        public int getIspayId() {
            return ispayId;
        }

        public void setIspayId(int ispayId) {
            this.ispayId = ispayId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public Object getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(Object payStatus) {
            this.payStatus = payStatus;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public int getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(int collectcount) {
            this.collectcount = collectcount;
        }

        public Object getIszan() {
            return iszan;
        }

        public void setIszan(Object iszan) {
            this.iszan = iszan;
        }

        public int getIspay() {
            return ispay;
        }

        public void setIspay(int ispay) {
            this.ispay = ispay;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public Object getHandUnit() {
            return handUnit;
        }

        public void setHandUnit(Object handUnit) {
            this.handUnit = handUnit;
        }

        /**
         * May return null. When a value is present, its runtime type is whatever was passed to
         * setId, so comparing it with the int activityId needs an explicit conversion.
         */
        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getIsshare() {
            return isshare;
        }

        public void setIsshare(Object isshare) {
            this.isshare = isshare;
        }

        /**
         * Independent of the outer record's status; each element of activityAarray carries its own
         * value.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Object getPublicmodel() {
            return publicmodel;
        }

        public void setPublicmodel(Object publicmodel) {
            this.publicmodel = publicmodel;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getAlbumId() {
            return albumId;
        }

        public void setAlbumId(int albumId) {
            this.albumId = albumId;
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

        public Object getPhotofile1() {
            return photofile1;
        }

        public void setPhotofile1(Object photofile1) {
            this.photofile1 = photofile1;
        }

        /**
         * Returns the stored list itself, so changes made through it are seen by this bean; it is
         * null if never set.
         */
        public List<?> getAtdlist() {
            return atdlist;
        }

        public void setAtdlist(List<?> atdlist) {
            this.atdlist = atdlist;
        }

        public List<?> getContact() {
            return contact;
        }

        /**
         * Stores the reference without copying it, like every other setter in this class.
         */
        public void setContact(List<?> contact) {
            this.contact = contact;
        }
    }
}
