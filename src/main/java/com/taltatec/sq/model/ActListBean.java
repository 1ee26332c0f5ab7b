/*
 * Holds a result as plain mutable data: an int count, a message, an int status and five lists,
 * four of them typed with the static nested classes declared below and one (listmoney) left
 * untyped. No method computes, validates, copies or converts anything. Each getter returns its
 * field and each setter overwrites it, so the contents are exactly what the last setter calls
 * stored. Callers fill the outer bean and its nested beans through setters in any order. Until a
 * field is set, object fields read as null and numeric fields as zero.
 */
package com.taltatec.sq.model;

import java.util.List;

/**
 * No field is volatile and no method locks, so threads that share one instance while setters run
 * must coordinate among themselves.
 */
public class ActListBean {

    /**
     * Stored apart from the lists: setting total resizes no list, and no list's size is ever
     * copied here. total and getActivityAarray().size() can therefore disagree unless the caller
     * keeps them in step.
     */
    private int total;
    private String infoMsg;
    /**
     * The outer status is an int, while ActivityAarrayBean.status is a String, so comparing the
     * two needs an explicit conversion, for example Integer.toString(1) to match "1".
     */
    private int status;
    /**
     * Each list field starts as null, not empty, so a for-each over getListType() before
     * setListType(...) throws NullPointerException.
     */
    private List<ListTypeBean> listType;
    private List<ListtimeBean> listtime;
    private List<ListProBean> listPro;
    /**
     * Declared with a wildcard, so its element type is not fixed: readers see elements only as
     * Object, and through this type nothing but null can be added.
     */
    private List<?> listmoney;
    /**
     * Holds ActivityAarrayBean entries; nothing filters them, so an element may itself be null if
     * the caller's list contains one.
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored reference, not a copy; because of the wildcard, callers get elements as
     * Object and must check instanceof before casting.
     */
    public List<?> getListmoney() {
        return listmoney;
    }

    /**
     * Accepts a List of any element type, such as a List<String> or a List<Integer>, and keeps
     * that same list object.
     */
    public void setListmoney(List<?> listmoney) {
        this.listmoney = listmoney;
    }

    public List<ListProBean> getListPro() {
        return listPro;
    }

    /**
     * Stores the caller's list object, so later adds or removes on that list by the caller show
     * through getListPro(), and the reverse.
     */
    public void setListPro(List<ListProBean> listPro) {
        this.listPro = listPro;
    }

    public List<ListTypeBean> getListType() {
        return listType;
    }

    public void setListType(List<ListTypeBean> listType) {
        this.listType = listType;
    }

    public List<ListtimeBean> getListtime() {
        return listtime;
    }

    public void setListtime(List<ListtimeBean> listtime) {
        this.listtime = listtime;
    }

    /**
     * Like the other list getters, returns the live list, so removing an element through it
     * removes it from this bean as well.
     */
    public List<ActivityAarrayBean> getActivityAarray() {
        return activityAarray;
    }

    public void setActivityAarray(List<ActivityAarrayBean> activityAarray) {
        this.activityAarray = activityAarray;
    }

    /**
     * One entry of activityAarray. Because the class is static, it is created with new
     * ActListBean.ActivityAarrayBean() and needs no outer instance. Many fields are typed Object
     * and hold a value of any type or null; the String and primitive fields accept only their
     * declared type.
     */
    public static class ActivityAarrayBean {

        /**
         * Object-typed fields carry no type rule: getStyle() returns whatever was last set, so a
         * reader must test the runtime type before casting or get a ClassCastException.
         */
        private Object style;
        private Object cityId;
        private Object typeName;
        private Object flag;
        /**
         * id and activityId are two independent ints; setting one leaves the other at its previous
         * value, which is 0 if it was never set.
         */
        private int id;
        private Object openComment;
        private Object provinceId;
        private Object handUnit;
        private String name;
        private Object intervalTime;
        private String imgfile1;
        private String title;
        private String assonId;
        private Object outside;
        private String facefile;
        /**
         * A String here, unlike the int status of the enclosing bean.
         */
        private String status;
        private Object inside;
        /**
         * ispayId, ispay, paymark and paytype are separate primitive ints, and the code neither
         * links them nor checks one against another.
         */
        private int ispayId;
        private Object userId;
        /**
         * A primitive double, so an unset money reads as 0.0, the same as an explicit zero. It is
         * also separate from the outer listmoney list. As a binary double, a value such as 0.1 is
         * stored approximately, so an exact equality test on sums like 0.1 + 0.2 fails.
         */
        private double money;
        private String imgfile;
        private int ispay;
        private Object stype;
        private Object collectType;
        private Object sharecount;
        private Object publicmodel;
        private int skipcount;
        private Object applyStatus;
        private Object payStatus;
        private String contactParam;
        private int number;
        private String address;
        private Object allianceInmodel;
        private Object isgroup;
        private String linkman;
        private Object iscollect;
        private String provinceName;
        private Object personParam;
        private int collectcount;
        private int typeId;
        /**
         * The time values (buildTime, startTime, signupEndTime, endTime, publishtime) are plain
         * Strings that nothing parses or orders, so comparing them as dates requires parsing by
         * the caller.
         */
        private String buildTime;
        private Object issave;
        private Object albumId;
        private Object invoice;
        /**
         * model is an int that defaults to 0, while inmodel, publicmodel and allianceInmodel are
         * untyped Object fields.
         */
        private int model;
        private Object zan;
        private String startTime;
        private Object detailweb;
        /**
         * kindId and assonId are Strings, while typeId and activityId are ints, so code that mixes
         * these identifiers must convert types before comparing.
         */
        private String kindId;
        private Object inmodel;
        private String filename;
        private String signupEndTime;
        private String cityName;
        private Object albumPhoto;
        private String detail;
        private int commentcount;
        private int activityId;
        private Object atdlist;
        private Object publicPersonnam;
        private Object imgfile2;
        private Object isshare;
        private String subtitle;
        private Object contact;
        private String type;
        private Object assonldArray;
        private String publishtime;
        private Object empcount;
        private String endTime;
        private int paymark;
        private Object holdUnit;
        private Object iszan;
        private Object linkmsg;
        private int paytype;
        private String photofile;
        private Object photofile1;
        /**
         * Kept exactly as set, with no format check.
         */
        private String url;

        /**
         * Returns the stored Object unchanged, which may be null or of any runtime type.
         */
        public Object getStyle() {
            return style;
        }

        public void setStyle(Object style) {
            this.style = style;
        }

        public Object getCityId() {
            return cityId;
        }

        public void setCityId(Object cityId) {
            this.cityId = cityId;
        }

        public Object getTypeName() {
            return typeName;
        }

        public void setTypeName(Object typeName) {
            this.typeName = typeName;
        }

        public Object getFlag() {
            return flag;
        }

        public void setFlag(Object flag) {
            this.flag = flag;
        }

        /**
         * Returns the primitive, never null; if the field was never set it yields 0, the same as
         * an explicit 0.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getOpenComment() {
            return openComment;
        }

        public void setOpenComment(Object openComment) {
            this.openComment = openComment;
        }

        public Object getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(Object provinceId) {
            this.provinceId = provinceId;
        }

        public Object getHandUnit() {
            return handUnit;
        }

        public void setHandUnit(Object handUnit) {
            this.handUnit = handUnit;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        public Object getOutside() {
            return outside;
        }

        public void setOutside(Object outside) {
            this.outside = outside;
        }

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Object getInside() {
            return inside;
        }

        public void setInside(Object inside) {
            this.inside = inside;
        }

        public int getIspayId() {
            return ispayId;
        }

        public void setIspayId(int ispayId) {
            this.ispayId = ispayId;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        /**
         * Returns the primitive, never null; an unset field yields 0.0.
         */
        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getImgfile() {
            return imgfile;
        }

        public void setImgfile(String imgfile) {
            this.imgfile = imgfile;
        }

        public int getIspay() {
            return ispay;
        }

        public void setIspay(int ispay) {
            this.ispay = ispay;
        }

        public Object getStype() {
            return stype;
        }

        public void setStype(Object stype) {
            this.stype = stype;
        }

        public Object getCollectType() {
            return collectType;
        }

        public void setCollectType(Object collectType) {
            this.collectType = collectType;
        }

        public Object getSharecount() {
            return sharecount;
        }

        public void setSharecount(Object sharecount) {
            this.sharecount = sharecount;
        }

        public Object getPublicmodel() {
            return publicmodel;
        }

        public void setPublicmodel(Object publicmodel) {
            this.publicmodel = publicmodel;
        }

        public int getSkipcount() {
            return skipcount;
        }

        public void setSkipcount(int skipcount) {
            this.skipcount = skipcount;
        }

        public Object getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(Object applyStatus) {
            this.applyStatus = applyStatus;
        }

        public Object getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(Object payStatus) {
            this.payStatus = payStatus;
        }

        public String getContactParam() {
            return contactParam;
        }

        public void setContactParam(String contactParam) {
            this.contactParam = contactParam;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Object getAllianceInmodel() {
            return allianceInmodel;
        }

        public void setAllianceInmodel(Object allianceInmodel) {
            this.allianceInmodel = allianceInmodel;
        }

        public Object getIsgroup() {
            return isgroup;
        }

        public void setIsgroup(Object isgroup) {
            this.isgroup = isgroup;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public Object getIscollect() {
            return iscollect;
        }

        public void setIscollect(Object iscollect) {
            this.iscollect = iscollect;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public Object getPersonParam() {
            return personParam;
        }

        public void setPersonParam(Object personParam) {
            this.personParam = personParam;
        }

        public int getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(int collectcount) {
            this.collectcount = collectcount;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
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

        public Object getAlbumId() {
            return albumId;
        }

        public void setAlbumId(Object albumId) {
            this.albumId = albumId;
        }

        public Object getInvoice() {
            return invoice;
        }

        public void setInvoice(Object invoice) {
            this.invoice = invoice;
        }

        public int getModel() {
            return model;
        }

        public void setModel(int model) {
            this.model = model;
        }

        public Object getZan() {
            return zan;
        }

        public void setZan(Object zan) {
            this.zan = zan;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public Object getDetailweb() {
            return detailweb;
        }

        public void setDetailweb(Object detailweb) {
            this.detailweb = detailweb;
        }

        public String getKindId() {
            return kindId;
        }

        public void setKindId(String kindId) {
            this.kindId = kindId;
        }

        public Object getInmodel() {
            return inmodel;
        }

        public void setInmodel(Object inmodel) {
            this.inmodel = inmodel;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public String getSignupEndTime() {
            return signupEndTime;
        }

        public void setSignupEndTime(String signupEndTime) {
            this.signupEndTime = signupEndTime;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public Object getAlbumPhoto() {
            return albumPhoto;
        }

        public void setAlbumPhoto(Object albumPhoto) {
            this.albumPhoto = albumPhoto;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public int getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(int commentcount) {
            this.commentcount = commentcount;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public Object getAtdlist() {
            return atdlist;
        }

        public void setAtdlist(Object atdlist) {
            this.atdlist = atdlist;
        }

        public Object getPublicPersonnam() {
            return publicPersonnam;
        }

        public void setPublicPersonnam(Object publicPersonnam) {
            this.publicPersonnam = publicPersonnam;
        }

        public Object getImgfile2() {
            return imgfile2;
        }

        public void setImgfile2(Object imgfile2) {
            this.imgfile2 = imgfile2;
        }

        public Object getIsshare() {
            return isshare;
        }

        public void setIsshare(Object isshare) {
            this.isshare = isshare;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public Object getContact() {
            return contact;
        }

        public void setContact(Object contact) {
            this.contact = contact;
        }

        /**
         * type is a String here, while ListTypeBean.type is an Object, so the two cannot be
         * compared with equals unless both hold the same runtime type.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * An untyped Object; nothing in this class treats it as an array or list, so a caller must
         * cast it to use it that way.
         */
        public Object getAssonldArray() {
            return assonldArray;
        }

        public void setAssonldArray(Object assonldArray) {
            this.assonldArray = assonldArray;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public void setPublishtime(String publishtime) {
            this.publishtime = publishtime;
        }

        public Object getEmpcount() {
            return empcount;
        }

        public void setEmpcount(Object empcount) {
            this.empcount = empcount;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getPaymark() {
            return paymark;
        }

        public void setPaymark(int paymark) {
            this.paymark = paymark;
        }

        public Object getHoldUnit() {
            return holdUnit;
        }

        public void setHoldUnit(Object holdUnit) {
            this.holdUnit = holdUnit;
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

        public int getPaytype() {
            return paytype;
        }

        public void setPaytype(int paytype) {
            this.paytype = paytype;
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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One entry of listType. It holds a selection flag beside descriptive fields; listSon, assonId
     * and type are Object, so their contents have no declared type.
     */
    public static class ListTypeBean {

        private int status;
        private String name;
        private Object type;
        /**
         * A primitive boolean, false until setCheck(true). Because its accessors are named isCheck
         * and setCheck, bean tools that derive property names from accessors see a property called
         * check, not isCheck.
         */
        private boolean isCheck;
        private Object listSon;
        private Object assonId;
        /**
         * An int here, while ActionTypeBean.ListTypeNameBean.ListSonBean.typeId is a String, so
         * matching the two needs conversion, e.g. String.valueOf(5) to equal "5".
         */
        private int typeId;

        public boolean isCheck() {
            return isCheck;
        }

        /**
         * Assigns the field without this., which works because the parameter name check does not
         * shadow isCheck.
         */
        public void setCheck(boolean check) {
            isCheck = check;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public Object getListSon() {
            return listSon;
        }

        public void setListSon(Object listSon) {
            this.listSon = listSon;
        }

        public Object getAssonId() {
            return assonId;
        }

        public void setAssonId(Object assonId) {
            this.assonId = assonId;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }
    }

    /**
     * One entry of listtime: a name, an int id that defaults to 0, and values typed Object, so
     * values can hold any object or null.
     */
    public static class ListtimeBean {

        private String name;
        private int id;
        private Object values;

        public Object getValues() {
            return values;
        }

        public void setValues(Object values) {
            this.values = values;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * One entry of listPro. Here provinceId is a String, while ActivityAarrayBean declares
     * provinceId as Object, so joining entries on provinceId means comparing by value after
     * converting, e.g. "11".equals(String.valueOf(obj)).
     */
    public static class ListProBean {

        private Object id;
        /**
         * listSon is Object here, not a typed list as in ActionTypeBean.ListTypeNameBean, so a
         * caller must cast it to use it as a list.
         */
        private Object listSon;
        private Object countryId;
        private String name;
        private String provinceId;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getListSon() {
            return listSon;
        }

        public void setListSon(Object listSon) {
            this.listSon = listSon;
        }

        public Object getCountryId() {
            return countryId;
        }

        public void setCountryId(Object countryId) {
            this.countryId = countryId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }
    }
}
