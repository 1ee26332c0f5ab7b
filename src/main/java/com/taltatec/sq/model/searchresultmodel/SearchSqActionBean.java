/*
 * Holds one search result as a plain mutable container. The outer object carries a message string,
 * an integer status and a list of ListBean entries, and each entry carries descriptive, location,
 * time, count and media fields. No method computes anything: each getter returns its field exactly
 * as stored, and each setter overwrites it with no validation, defaulting or copying. Until set,
 * reference fields read as null, int fields as 0 and money as 0.0, so a reader cannot tell an
 * unset value from a real zero. Many entry fields are declared as Object, so readers must check
 * the runtime type before casting.
 */
package com.taltatec.sq.model.searchresultmodel;

import java.util.List;

/**
 * Keeps no derived state beyond its three fields, so the setters can be called in any order and
 * any subset can be left unset.
 */
public class SearchSqActionBean {

    private String infoMsg;
    /**
     * Integer status of the whole result, separate from the String status each ListBean carries;
     * as a primitive it reads 0 before setStatus, the same as an explicit 0.
     */
    private int status;
    /**
     * Null, not an empty list, until setList is called, so code that iterates the entries needs a
     * null check first.
     */
    private List<ListBean> list;

    public String getInfoMsg() {
        return infoMsg;
    }

    public void setInfoMsg(String infoMsg) {
        this.infoMsg = infoMsg;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Accepts any int; no set of valid status codes is enforced here.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the
     * returned list changes this object's contents.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference as is: later changes the caller makes to that list show
     * through getList, and passing null clears the entries.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so an entry can be created without an outer instance and holds no link back
     * to the wrapper that lists it. Fields use three kinds of declared type: String for text such
     * as title, address and the times; primitive int or double for ids, counts and money; and
     * Object for the rest, whose content type this class does not constrain.
     */
    public static class ListBean {

        /**
         * Declared as Object, like most fields here, so any value (a String, a number or a
         * collection) is stored and handed back unchanged, and a reader should use instanceof
         * before casting.
         */
        private Object publishtime;
        private Object invoice;
        private Object imgfile2;
        private Object contactParam;
        private Object imgfile;
        private Object collectType;
        /**
         * kindId is a String while typeId and activityId are ints, so comparisons with it must be
         * textual; for example the int 3 and the String "3" are not equal.
         */
        private String kindId;
        private Object isgroup;
        private Object albumId;
        private Object model;
        private Object iszan;
        private Object handUnit;
        private Object empcount;
        /**
         * Primitive int that defaults to 0 when never set, so 0 cannot be used to tell an absent
         * value from a real one.
         */
        private int typeId;
        private Object provinceId;
        private String address;
        private Object type;
        /**
         * As with typeId, an entry whose id was never set reads 0, so two such entries compare
         * equal on id.
         */
        private int id;
        private Object openComment;
        private Object ispay;
        private Object detailweb;
        /**
         * Location names are Strings while provinceId and cityId are Object, so a name and its id
         * need not share a type, and nothing here requires them to be set together.
         */
        private String provinceName;
        private String cityName;
        private int activityId;
        private Object stype;
        /**
         * The only double field. It is 0.0 until set, and as binary floating point it may not hold
         * decimal amounts exactly; for example 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double money;
        /**
         * Time values are not parsed here, so their format is whatever the setter received.
         * buildTime, startTime and endTime are Strings, while publishtime, intervalTime and
         * signupEndTime are Object.
         */
        private String buildTime;
        private Object zan;
        /**
         * Counters such as commentcount, sharecount, skipcount and collectcount are primitive ints
         * with no bounds check, so a negative value set here is returned unchanged.
         */
        private int commentcount;
        private Object publicPersonnam;
        private Object paytype;
        private Object detail;
        private String title;
        private String subtitle;
        private String facefile;
        private Object number;
        private Object intervalTime;
        private Object personParam;
        private Object holdUnit;
        private int sharecount;
        private Object inmodel;
        /**
         * Image and file fields mix types: photofile, imgfile1, facefile and filename are Strings,
         * while imgfile, imgfile2 and photofile1 are Object, so similarly named fields cannot all
         * be read the same way.
         */
        private String photofile;
        private Object albumPhoto;
        private Object publicmodel;
        private Object paymark;
        private Object userId;
        private Object ispayId;
        private Object photofile1;
        private Object isshare;
        private Object payStatus;
        private Object inside;
        private Object outside;
        private String linkman;
        private Object contact;
        private String url;
        private Object iscollect;
        private String imgfile1;
        private Object applyStatus;
        private Object flag;
        /**
         * Text status of this entry, distinct from the outer int status of SearchSqActionBean;
         * both getters are named getStatus, so check which object is in hand.
         */
        private String status;
        private Object style;
        /**
         * Because startTime and endTime are Strings, ordering them with compareTo is lexicographic
         * and matches time order only if both use the same fixed-width format.
         */
        private String endTime;
        private Object assonldArray;
        private Object typeName;
        private String filename;
        private int skipcount;
        private String startTime;
        private Object linkmsg;
        private Object assonId;
        private Object signupEndTime;
        private Object allianceInmodel;
        private int collectcount;
        private String name;
        /**
         * Object rather than a List, so anything stored here has to be cast back before it can be
         * iterated.
         */
        private Object atdlist;
        private Object cityId;
        private Object issave;

        public Object getPublishtime() {
            return publishtime;
        }

        public void setPublishtime(Object publishtime) {
            this.publishtime = publishtime;
        }

        public Object getInvoice() {
            return invoice;
        }

        public void setInvoice(Object invoice) {
            this.invoice = invoice;
        }

        public Object getImgfile2() {
            return imgfile2;
        }

        public void setImgfile2(Object imgfile2) {
            this.imgfile2 = imgfile2;
        }

        public Object getContactParam() {
            return contactParam;
        }

        public void setContactParam(Object contactParam) {
            this.contactParam = contactParam;
        }

        public Object getImgfile() {
            return imgfile;
        }

        public void setImgfile(Object imgfile) {
            this.imgfile = imgfile;
        }

        public Object getCollectType() {
            return collectType;
        }

        public void setCollectType(Object collectType) {
            this.collectType = collectType;
        }

        public String getKindId() {
            return kindId;
        }

        public void setKindId(String kindId) {
            this.kindId = kindId;
        }

        public Object getIsgroup() {
            return isgroup;
        }

        public void setIsgroup(Object isgroup) {
            this.isgroup = isgroup;
        }

        public Object getAlbumId() {
            return albumId;
        }

        public void setAlbumId(Object albumId) {
            this.albumId = albumId;
        }

        public Object getModel() {
            return model;
        }

        public void setModel(Object model) {
            this.model = model;
        }

        public Object getIszan() {
            return iszan;
        }

        public void setIszan(Object iszan) {
            this.iszan = iszan;
        }

        public Object getHandUnit() {
            return handUnit;
        }

        public void setHandUnit(Object handUnit) {
            this.handUnit = handUnit;
        }

        public Object getEmpcount() {
            return empcount;
        }

        public void setEmpcount(Object empcount) {
            this.empcount = empcount;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public Object getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(Object provinceId) {
            this.provinceId = provinceId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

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

        public Object getIspay() {
            return ispay;
        }

        public void setIspay(Object ispay) {
            this.ispay = ispay;
        }

        public Object getDetailweb() {
            return detailweb;
        }

        public void setDetailweb(Object detailweb) {
            this.detailweb = detailweb;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public Object getStype() {
            return stype;
        }

        public void setStype(Object stype) {
            this.stype = stype;
        }

        /**
         * Returns the stored double unchanged, with no rounding or formatting.
         */
        public double getMoney() {
            return money;
        }

        /**
         * Stores any double unchanged, including negative, NaN or infinite values.
         */
        public void setMoney(double money) {
            this.money = money;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public void setBuildTime(String buildTime) {
            this.buildTime = buildTime;
        }

        public Object getZan() {
            return zan;
        }

        public void setZan(Object zan) {
            this.zan = zan;
        }

        public int getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(int commentcount) {
            this.commentcount = commentcount;
        }

        public Object getPublicPersonnam() {
            return publicPersonnam;
        }

        public void setPublicPersonnam(Object publicPersonnam) {
            this.publicPersonnam = publicPersonnam;
        }

        public Object getPaytype() {
            return paytype;
        }

        public void setPaytype(Object paytype) {
            this.paytype = paytype;
        }

        public Object getDetail() {
            return detail;
        }

        public void setDetail(Object detail) {
            this.detail = detail;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }

        public Object getNumber() {
            return number;
        }

        public void setNumber(Object number) {
            this.number = number;
        }

        public Object getIntervalTime() {
            return intervalTime;
        }

        public void setIntervalTime(Object intervalTime) {
            this.intervalTime = intervalTime;
        }

        public Object getPersonParam() {
            return personParam;
        }

        public void setPersonParam(Object personParam) {
            this.personParam = personParam;
        }

        public Object getHoldUnit() {
            return holdUnit;
        }

        public void setHoldUnit(Object holdUnit) {
            this.holdUnit = holdUnit;
        }

        public int getSharecount() {
            return sharecount;
        }

        public void setSharecount(int sharecount) {
            this.sharecount = sharecount;
        }

        public Object getInmodel() {
            return inmodel;
        }

        public void setInmodel(Object inmodel) {
            this.inmodel = inmodel;
        }

        public String getPhotofile() {
            return photofile;
        }

        public void setPhotofile(String photofile) {
            this.photofile = photofile;
        }

        public Object getAlbumPhoto() {
            return albumPhoto;
        }

        public void setAlbumPhoto(Object albumPhoto) {
            this.albumPhoto = albumPhoto;
        }

        public Object getPublicmodel() {
            return publicmodel;
        }

        public void setPublicmodel(Object publicmodel) {
            this.publicmodel = publicmodel;
        }

        public Object getPaymark() {
            return paymark;
        }

        public void setPaymark(Object paymark) {
            this.paymark = paymark;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public Object getIspayId() {
            return ispayId;
        }

        public void setIspayId(Object ispayId) {
            this.ispayId = ispayId;
        }

        public Object getPhotofile1() {
            return photofile1;
        }

        public void setPhotofile1(Object photofile1) {
            this.photofile1 = photofile1;
        }

        public Object getIsshare() {
            return isshare;
        }

        public void setIsshare(Object isshare) {
            this.isshare = isshare;
        }

        public Object getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(Object payStatus) {
            this.payStatus = payStatus;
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

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public Object getContact() {
            return contact;
        }

        public void setContact(Object contact) {
            this.contact = contact;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Object getIscollect() {
            return iscollect;
        }

        public void setIscollect(Object iscollect) {
            this.iscollect = iscollect;
        }

        public String getImgfile1() {
            return imgfile1;
        }

        public void setImgfile1(String imgfile1) {
            this.imgfile1 = imgfile1;
        }

        public Object getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(Object applyStatus) {
            this.applyStatus = applyStatus;
        }

        public Object getFlag() {
            return flag;
        }

        public void setFlag(Object flag) {
            this.flag = flag;
        }

        /**
         * Returns a String, whereas the outer SearchSqActionBean.getStatus returns an int.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Object getStyle() {
            return style;
        }

        public void setStyle(Object style) {
            this.style = style;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public Object getAssonldArray() {
            return assonldArray;
        }

        public void setAssonldArray(Object assonldArray) {
            this.assonldArray = assonldArray;
        }

        public Object getTypeName() {
            return typeName;
        }

        public void setTypeName(Object typeName) {
            this.typeName = typeName;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public int getSkipcount() {
            return skipcount;
        }

        public void setSkipcount(int skipcount) {
            this.skipcount = skipcount;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public Object getLinkmsg() {
            return linkmsg;
        }

        public void setLinkmsg(Object linkmsg) {
            this.linkmsg = linkmsg;
        }

        public Object getAssonId() {
            return assonId;
        }

        public void setAssonId(Object assonId) {
            this.assonId = assonId;
        }

        public Object getSignupEndTime() {
            return signupEndTime;
        }

        public void setSignupEndTime(Object signupEndTime) {
            this.signupEndTime = signupEndTime;
        }

        public Object getAllianceInmodel() {
            return allianceInmodel;
        }

        public void setAllianceInmodel(Object allianceInmodel) {
            this.allianceInmodel = allianceInmodel;
        }

        public int getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(int collectcount) {
            this.collectcount = collectcount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getAtdlist() {
            return atdlist;
        }

        public void setAtdlist(Object atdlist) {
            this.atdlist = atdlist;
        }

        public Object getCityId() {
            return cityId;
        }

        public void setCityId(Object cityId) {
            this.cityId = cityId;
        }

        public Object getIssave() {
            return issave;
        }

        /**
         * Like every setter in ListBean, this overwrites without checking, so passing null clears
         * the stored value.
         */
        public void setIssave(Object issave) {
            this.issave = issave;
        }
    }
}
