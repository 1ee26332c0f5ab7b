/*
 * Holds one nested data record with no logic of its own: a top-level object with counters, a
 * message string, a status code and two lists of activity records, one of GoverlistBean items and
 * one of ActivityInfoBean items. Each activity record in turn carries three lists whose element
 * types are the small static classes nested inside GoverlistBean. Data only enters through the
 * setters and leaves through the getters. Nothing is validated, computed or copied on the way. No
 * method calls another, so the setters can run in any order. Every class relies on the implicit
 * no-argument constructor, so a new instance starts with 0 in each int or double field and null in
 * each reference field.
 */
package com.taltatec.sq.model;

import java.util.List;

/**
 * 活动实体类别
 */
public class ActSecretManagerBean {

    /**
     * Primitive int that starts at 0, so a fresh instance reports 0 from getTotal until setTotal
     * runs; a count of 0 and a count that was never assigned look the same to callers.
     */
    private int total;
    /**
     * Plain String with no default text; getInfoMsg returns null on a fresh instance, so callers
     * that print or compare it must handle null themselves.
     */
    private String infoMsg;
    /**
     * Status is kept as a bare int with no named constants or range check in this class, so any
     * value, including negatives, is stored and returned unchanged.
     */
    private int status;
    /**
     * A second counter, independent of total; neither setter reads or adjusts the other, so the
     * class does not tie either number to the size of the Goverlist or ActivityInfo lists.
     */
    private int total2;
    /**
     * The field name starts with a capital letter while its accessors are getGoverlist and
     * setGoverlist; under the JavaBeans naming rule the property derived from those accessors is
     * goverlist, so a tool that binds by field name sees a different name than one that binds
     * through the accessors.
     */
    private List<GoverlistBean> Goverlist;
    /**
     * Same capitalised-field pattern as Goverlist; the accessor-derived property name is
     * activityInfo while the field itself is ActivityInfo, and the list stays null until
     * setActivityInfo is called.
     */
    private List<ActivityInfoBean> ActivityInfo;

    public int getTotal() {
        return total;
    }

    /**
     * Assigns the argument as given, so negative numbers or values unrelated to any list length
     * are accepted without complaint.
     */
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

    /**
     * No check or mapping is applied; whatever int the caller passes becomes the value returned by
     * getStatus.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotal2() {
        return total2;
    }

    public void setTotal2(int total2) {
        this.total2 = total2;
    }

    /**
     * Returns the stored list reference itself rather than a copy, so adding or removing items
     * through the result changes what this bean holds; on a fresh instance it returns null, not an
     * empty list.
     */
    public List<GoverlistBean> getGoverlist() {
        return Goverlist;
    }

    /**
     * Keeps the caller's list object rather than copying it; later changes the caller makes to
     * that list show through getGoverlist, and passing null clears the field.
     */
    public void setGoverlist(List<GoverlistBean> Goverlist) {
        this.Goverlist = Goverlist;
    }

    public List<ActivityInfoBean> getActivityInfo() {
        return ActivityInfo;
    }

    /**
     * Same by-reference storage as setGoverlist; the bean and the caller share one list after this
     * call.
     */
    public void setActivityInfo(List<ActivityInfoBean> ActivityInfo) {
        this.ActivityInfo = ActivityInfo;
    }

    /**
     * A static nested class, so instances exist without any outer ActSecretManagerBean and are
     * created with new ActSecretManagerBean.GoverlistBean(). It declares no equals or hashCode, so
     * two records with identical field values still count as different keys in a HashSet or
     * HashMap.
     */
    public static class GoverlistBean {//政务活动实体类

        /**
         * Declared as Object, so it accepts any value, and code reading it must check the runtime
         * type before casting; the same holds for every other Object-typed field in this class.
         */
        private Object zan;
        private String subtitle;
        private int paymark;
        private int invoice;
        private int inside;
        private Object inmodel;
        private Object personParam;
        private Object imgfile2;
        /**
         * The record's id is an Object while activityId further down is an int, so the two cannot
         * be compared directly without first converting id to a number.
         */
        private Object id;
        private Object kindId;
        private String detail;
        private int style;
        /**
         * Money is an int here but a double in ActivityInfoBean; copying 12.5 from an
         * ActivityInfoBean into this field needs a cast, and (int) 12.5 truncates the value to 12.
         */
        private int money;
        private Object publicPersonnam;
        private int model;
        private Object sharecount;
        private Object photofile1;
        private int number;
        private String contactParam;
        private Object iscollect;
        private String type;
        private String facefile;
        private String buildTime;
        private String address;
        private int provinceId;
        /**
         * endTime is an Object while startTime is a String, so the two times cannot be compared or
         * formatted the same way without first checking what endTime actually holds.
         */
        private Object endTime;
        private Object assonldArray;
        private Object issave;
        private Object albumId;
        private Object contact;
        private String startTime;
        private int payStatus;
        private int paytype;
        private int applyStatus;
        private Object collectType;
        /**
         * Primitive int defaulting to 0; the nested HoldUnitBean, AtdlistBean and HandUnitBean
         * classes each declare their own activityId as an Object, so matching a child to its
         * parent by this value needs a type conversion.
         */
        private int activityId;
        private Object linkmsg;
        private int empcount;
        private int commentcount;
        private String assonId;
        private Object albumPhoto;
        private String provinceName;
        private String linkman;
        private String publishtime;
        private Object publicmodel;
        private String cityName;
        private String imgfile;
        private Object intervalTime;
        private Object isshare;
        private int collectcount;
        private Object userId;
        private int typeId;
        private Object ispayId;
        private int isgroup;
        private String filename;
        private String typeName;
        private Object openComment;
        private int cityId;
        private String imgfile1;
        private Object allianceInmodel;
        private String photofile;
        private Object iszan;
        private String name;
        private String title;
        private int skipcount;
        private Object stype;
        private int status;
        private String signupEndTime;
        private Object flag;
        private Object detailweb;
        private Object ispay;
        private String url;
        private int outside;
        /**
         * Three child lists follow, typed by the static classes nested below; each stays null
         * until its setter runs, so iterating without a null check throws NullPointerException on
         * a fresh record.
         */
        private List<HandUnitBean> handUnit;
        private List<AtdlistBean> atdlist;
        private List<HoldUnitBean> holdUnit;

        public Object getZan() {
            return zan;
        }

        public void setZan(Object zan) {
            this.zan = zan;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public int getPaymark() {
            return paymark;
        }

        public void setPaymark(int paymark) {
            this.paymark = paymark;
        }

        public int getInvoice() {
            return invoice;
        }

        public void setInvoice(int invoice) {
            this.invoice = invoice;
        }

        public int getInside() {
            return inside;
        }

        public void setInside(int inside) {
            this.inside = inside;
        }

        public Object getInmodel() {
            return inmodel;
        }

        public void setInmodel(Object inmodel) {
            this.inmodel = inmodel;
        }

        public Object getPersonParam() {
            return personParam;
        }

        public void setPersonParam(Object personParam) {
            this.personParam = personParam;
        }

        public Object getImgfile2() {
            return imgfile2;
        }

        public void setImgfile2(Object imgfile2) {
            this.imgfile2 = imgfile2;
        }

        /**
         * Returns Object, so callers must check the runtime type before casting, for example to
         * Integer or String.
         */
        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getKindId() {
            return kindId;
        }

        public void setKindId(Object kindId) {
            this.kindId = kindId;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public int getMoney() {
            return money;
        }

        /**
         * Accepts only whole numbers; any fractional amount has to be rounded or truncated by the
         * caller before this call.
         */
        public void setMoney(int money) {
            this.money = money;
        }

        public Object getPublicPersonnam() {
            return publicPersonnam;
        }

        public void setPublicPersonnam(Object publicPersonnam) {
            this.publicPersonnam = publicPersonnam;
        }

        public int getModel() {
            return model;
        }

        public void setModel(int model) {
            this.model = model;
        }

        public Object getSharecount() {
            return sharecount;
        }

        public void setSharecount(Object sharecount) {
            this.sharecount = sharecount;
        }

        public Object getPhotofile1() {
            return photofile1;
        }

        public void setPhotofile1(Object photofile1) {
            this.photofile1 = photofile1;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getContactParam() {
            return contactParam;
        }

        public void setContactParam(String contactParam) {
            this.contactParam = contactParam;
        }

        public Object getIscollect() {
            return iscollect;
        }

        public void setIscollect(Object iscollect) {
            this.iscollect = iscollect;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public void setBuildTime(String buildTime) {
            this.buildTime = buildTime;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public Object getEndTime() {
            return endTime;
        }

        /**
         * Accepts any object, so nothing stops a value of a different type from the String passed
         * to setStartTime being stored here.
         */
        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public Object getAssonldArray() {
            return assonldArray;
        }

        public void setAssonldArray(Object assonldArray) {
            this.assonldArray = assonldArray;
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

        public Object getContact() {
            return contact;
        }

        public void setContact(Object contact) {
            this.contact = contact;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public int getPaytype() {
            return paytype;
        }

        public void setPaytype(int paytype) {
            this.paytype = paytype;
        }

        public int getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(int applyStatus) {
            this.applyStatus = applyStatus;
        }

        public Object getCollectType() {
            return collectType;
        }

        public void setCollectType(Object collectType) {
            this.collectType = collectType;
        }

        /**
         * Returns the primitive, so a record whose activityId was never set reports 0 rather than
         * null.
         */
        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public Object getLinkmsg() {
            return linkmsg;
        }

        public void setLinkmsg(Object linkmsg) {
            this.linkmsg = linkmsg;
        }

        public int getEmpcount() {
            return empcount;
        }

        public void setEmpcount(int empcount) {
            this.empcount = empcount;
        }

        public int getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(int commentcount) {
            this.commentcount = commentcount;
        }

        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        public Object getAlbumPhoto() {
            return albumPhoto;
        }

        public void setAlbumPhoto(Object albumPhoto) {
            this.albumPhoto = albumPhoto;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public void setPublishtime(String publishtime) {
            this.publishtime = publishtime;
        }

        public Object getPublicmodel() {
            return publicmodel;
        }

        public void setPublicmodel(Object publicmodel) {
            this.publicmodel = publicmodel;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getImgfile() {
            return imgfile;
        }

        public void setImgfile(String imgfile) {
            this.imgfile = imgfile;
        }

        public Object getIntervalTime() {
            return intervalTime;
        }

        public void setIntervalTime(Object intervalTime) {
            this.intervalTime = intervalTime;
        }

        public Object getIsshare() {
            return isshare;
        }

        public void setIsshare(Object isshare) {
            this.isshare = isshare;
        }

        public int getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(int collectcount) {
            this.collectcount = collectcount;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public Object getIspayId() {
            return ispayId;
        }

        public void setIspayId(Object ispayId) {
            this.ispayId = ispayId;
        }

        public int getIsgroup() {
            return isgroup;
        }

        public void setIsgroup(int isgroup) {
            this.isgroup = isgroup;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public Object getOpenComment() {
            return openComment;
        }

        public void setOpenComment(Object openComment) {
            this.openComment = openComment;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public String getImgfile1() {
            return imgfile1;
        }

        public void setImgfile1(String imgfile1) {
            this.imgfile1 = imgfile1;
        }

        public Object getAllianceInmodel() {
            return allianceInmodel;
        }

        public void setAllianceInmodel(Object allianceInmodel) {
            this.allianceInmodel = allianceInmodel;
        }

        public String getPhotofile() {
            return photofile;
        }

        public void setPhotofile(String photofile) {
            this.photofile = photofile;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getSkipcount() {
            return skipcount;
        }

        public void setSkipcount(int skipcount) {
            this.skipcount = skipcount;
        }

        public Object getStype() {
            return stype;
        }

        public void setStype(Object stype) {
            this.stype = stype;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getSignupEndTime() {
            return signupEndTime;
        }

        public void setSignupEndTime(String signupEndTime) {
            this.signupEndTime = signupEndTime;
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

        public Object getIspay() {
            return ispay;
        }

        public void setIspay(Object ispay) {
            this.ispay = ispay;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getOutside() {
            return outside;
        }

        public void setOutside(int outside) {
            this.outside = outside;
        }

        /**
         * Hands out the stored list itself; changes made through it alter this record, and an
         * ActivityInfoBean that was given the same list object sees them too.
         */
        public List<HandUnitBean> getHandUnit() {
            return handUnit;
        }

        /**
         * Stores the caller's list by reference without copying or checking for null elements or
         * duplicates.
         */
        public void setHandUnit(List<HandUnitBean> handUnit) {
            this.handUnit = handUnit;
        }

        public List<AtdlistBean> getAtdlist() {
            return atdlist;
        }

        public void setAtdlist(List<AtdlistBean> atdlist) {
            this.atdlist = atdlist;
        }

        public List<HoldUnitBean> getHoldUnit() {
            return holdUnit;
        }

        public void setHoldUnit(List<HoldUnitBean> holdUnit) {
            this.holdUnit = holdUnit;
        }

        /**
         * Holds only an id, a name and a back-reference activityId. Its fields are the same as
         * HandUnitBean's, but the two are distinct types, so a List<HandUnitBean> cannot be passed
         * where a List<HoldUnitBean> is expected.
         */
        public static class HoldUnitBean {

            /**
             * Object-typed here while the enclosing record's activityId is an int; setting 7 on
             * the parent and Integer 7 here gives values that equals treats as unequal, since
             * Integer.valueOf(7).equals(7L) is false if a Long is stored instead.
             */
            private Object activityId;
            /**
             * Primitive id defaulting to 0, unlike the enclosing record's id, which is an Object.
             */
            private int id;
            private String name;

            public Object getActivityId() {
                return activityId;
            }

            public void setActivityId(Object activityId) {
                this.activityId = activityId;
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
         * Each entry pairs a double atd with an int number plus two Object-typed fields; nothing
         * in the class ties number to atd or to the list's position.
         */
        public static class AtdlistBean {

            /**
             * Stored as double, so fractional values survive unchanged; for example, 0.5 set
             * through setAtd is returned as 0.5 by getAtd.
             */
            private double atd;
            /**
             * Object here but int in the enclosing record, so code that compares an entry's
             * paytype with its parent's must convert one side first.
             */
            private Object paytype;
            private int number;
            private Object activityId;

            public double getAtd() {
                return atd;
            }

            public void setAtd(double atd) {
                this.atd = atd;
            }

            public Object getPaytype() {
                return paytype;
            }

            public void setPaytype(Object paytype) {
                this.paytype = paytype;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public Object getActivityId() {
                return activityId;
            }

            public void setActivityId(Object activityId) {
                this.activityId = activityId;
            }
        }

        /**
         * Same shape as HoldUnitBean; ActivityInfoBean also uses this nested type for its handUnit
         * list, so instances can be moved between the two record kinds without conversion.
         */
        public static class HandUnitBean {

            private Object activityId;
            private int id;
            private String name;

            public Object getActivityId() {
                return activityId;
            }

            public void setActivityId(Object activityId) {
                this.activityId = activityId;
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
    }

    /**
     * Declares the same fields as GoverlistBean but is a separate type with no shared base class,
     * so code handling both kinds must be written twice or go through reflection. Its only type
     * difference is that money is a double, and its child lists reuse GoverlistBean's nested
     * classes.
     */
    public static class ActivityInfoBean {

        private Object zan;
        private String subtitle;
        private int paymark;
        private int invoice;
        private int inside;
        private Object inmodel;
        private Object personParam;
        private Object imgfile2;
        private Object id;
        private Object kindId;
        private String detail;
        private int style;
        /**
         * Double, unlike GoverlistBean's int money; a value such as 12.5 is kept exactly as set,
         * but because binary floating point cannot represent every decimal, sums of many amounts
         * may pick up small rounding errors.
         */
        private double money;
        private Object publicPersonnam;
        private int model;
        private Object sharecount;
        private Object photofile1;
        private int number;
        private String contactParam;
        private Object iscollect;
        private String type;
        private String facefile;
        private String buildTime;
        private String address;
        private int provinceId;
        /**
         * Same split as in GoverlistBean: endTime is an Object while startTime is a String, so the
         * two values do not share a type.
         */
        private Object endTime;
        private Object assonldArray;
        private Object issave;
        private Object albumId;
        private Object contact;
        private String startTime;
        private int payStatus;
        private int paytype;
        private int applyStatus;
        private Object collectType;
        /**
         * Primitive int defaulting to 0, while the child entries in the three lists below store
         * their activityId as Object.
         */
        private int activityId;
        private Object linkmsg;
        private int empcount;
        private int commentcount;
        private String assonId;
        private Object albumPhoto;
        private String provinceName;
        private String linkman;
        private String publishtime;
        private Object publicmodel;
        private String cityName;
        private String imgfile;
        private Object intervalTime;
        private Object isshare;
        private int collectcount;
        private Object userId;
        private int typeId;
        private Object ispayId;
        private int isgroup;
        private String filename;
        private String typeName;
        private Object openComment;
        private int cityId;
        private String imgfile1;
        private Object allianceInmodel;
        private String photofile;
        private Object iszan;
        private String name;
        private String title;
        private int skipcount;
        private Object stype;
        private int status;
        private String signupEndTime;
        private Object flag;
        private Object detailweb;
        private Object ispay;
        private String url;
        private int outside;
        /**
         * Element types come from GoverlistBean's nested classes rather than from classes of its
         * own, so a child list can be shared between the two record kinds, and edits through
         * either record show in both.
         */
        private List<GoverlistBean.HandUnitBean> handUnit;
        private List<GoverlistBean.AtdlistBean> atdlist;
        private List<GoverlistBean.HoldUnitBean> holdUnit;

        public Object getZan() {
            return zan;
        }

        public void setZan(Object zan) {
            this.zan = zan;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public int getPaymark() {
            return paymark;
        }

        public void setPaymark(int paymark) {
            this.paymark = paymark;
        }

        public int getInvoice() {
            return invoice;
        }

        public void setInvoice(int invoice) {
            this.invoice = invoice;
        }

        public int getInside() {
            return inside;
        }

        public void setInside(int inside) {
            this.inside = inside;
        }

        public Object getInmodel() {
            return inmodel;
        }

        public void setInmodel(Object inmodel) {
            this.inmodel = inmodel;
        }

        public Object getPersonParam() {
            return personParam;
        }

        public void setPersonParam(Object personParam) {
            this.personParam = personParam;
        }

        public Object getImgfile2() {
            return imgfile2;
        }

        public void setImgfile2(Object imgfile2) {
            this.imgfile2 = imgfile2;
        }

        /**
         * Returns the Object-typed id; a caller expecting a number must check and cast it, and it
         * is null until setId runs.
         */
        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getKindId() {
            return kindId;
        }

        public void setKindId(Object kindId) {
            this.kindId = kindId;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        /**
         * Returns the full double value; moving it into GoverlistBean.setMoney needs an explicit
         * cast that drops any fraction, turning 9.99 into 9.
         */
        public double getMoney() {
            return money;
        }

        /**
         * Accepts any double without a range check, so negative amounts, NaN and infinities are
         * all stored as given.
         */
        public void setMoney(double money) {
            this.money = money;
        }

        public Object getPublicPersonnam() {
            return publicPersonnam;
        }

        public void setPublicPersonnam(Object publicPersonnam) {
            this.publicPersonnam = publicPersonnam;
        }

        public int getModel() {
            return model;
        }

        public void setModel(int model) {
            this.model = model;
        }

        public Object getSharecount() {
            return sharecount;
        }

        public void setSharecount(Object sharecount) {
            this.sharecount = sharecount;
        }

        public Object getPhotofile1() {
            return photofile1;
        }

        public void setPhotofile1(Object photofile1) {
            this.photofile1 = photofile1;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getContactParam() {
            return contactParam;
        }

        public void setContactParam(String contactParam) {
            this.contactParam = contactParam;
        }

        public Object getIscollect() {
            return iscollect;
        }

        public void setIscollect(Object iscollect) {
            this.iscollect = iscollect;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public void setBuildTime(String buildTime) {
            this.buildTime = buildTime;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public Object getAssonldArray() {
            return assonldArray;
        }

        public void setAssonldArray(Object assonldArray) {
            this.assonldArray = assonldArray;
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

        public Object getContact() {
            return contact;
        }

        public void setContact(Object contact) {
            this.contact = contact;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public int getPaytype() {
            return paytype;
        }

        public void setPaytype(int paytype) {
            this.paytype = paytype;
        }

        public int getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(int applyStatus) {
            this.applyStatus = applyStatus;
        }

        public Object getCollectType() {
            return collectType;
        }

        public void setCollectType(Object collectType) {
            this.collectType = collectType;
        }

        /**
         * Returns 0 on a record whose activityId was never assigned, the same as a real id of 0.
         */
        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public Object getLinkmsg() {
            return linkmsg;
        }

        public void setLinkmsg(Object linkmsg) {
            this.linkmsg = linkmsg;
        }

        public int getEmpcount() {
            return empcount;
        }

        public void setEmpcount(int empcount) {
            this.empcount = empcount;
        }

        public int getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(int commentcount) {
            this.commentcount = commentcount;
        }

        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        public Object getAlbumPhoto() {
            return albumPhoto;
        }

        public void setAlbumPhoto(Object albumPhoto) {
            this.albumPhoto = albumPhoto;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public void setPublishtime(String publishtime) {
            this.publishtime = publishtime;
        }

        public Object getPublicmodel() {
            return publicmodel;
        }

        public void setPublicmodel(Object publicmodel) {
            this.publicmodel = publicmodel;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getImgfile() {
            return imgfile;
        }

        public void setImgfile(String imgfile) {
            this.imgfile = imgfile;
        }

        public Object getIntervalTime() {
            return intervalTime;
        }

        public void setIntervalTime(Object intervalTime) {
            this.intervalTime = intervalTime;
        }

        public Object getIsshare() {
            return isshare;
        }

        public void setIsshare(Object isshare) {
            this.isshare = isshare;
        }

        public int getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(int collectcount) {
            this.collectcount = collectcount;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public Object getIspayId() {
            return ispayId;
        }

        public void setIspayId(Object ispayId) {
            this.ispayId = ispayId;
        }

        public int getIsgroup() {
            return isgroup;
        }

        public void setIsgroup(int isgroup) {
            this.isgroup = isgroup;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public Object getOpenComment() {
            return openComment;
        }

        public void setOpenComment(Object openComment) {
            this.openComment = openComment;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public String getImgfile1() {
            return imgfile1;
        }

        public void setImgfile1(String imgfile1) {
            this.imgfile1 = imgfile1;
        }

        public Object getAllianceInmodel() {
            return allianceInmodel;
        }

        public void setAllianceInmodel(Object allianceInmodel) {
            this.allianceInmodel = allianceInmodel;
        }

        public String getPhotofile() {
            return photofile;
        }

        public void setPhotofile(String photofile) {
            this.photofile = photofile;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getSkipcount() {
            return skipcount;
        }

        public void setSkipcount(int skipcount) {
            this.skipcount = skipcount;
        }

        public Object getStype() {
            return stype;
        }

        public void setStype(Object stype) {
            this.stype = stype;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getSignupEndTime() {
            return signupEndTime;
        }

        public void setSignupEndTime(String signupEndTime) {
            this.signupEndTime = signupEndTime;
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

        public Object getIspay() {
            return ispay;
        }

        public void setIspay(Object ispay) {
            this.ispay = ispay;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getOutside() {
            return outside;
        }

        public void setOutside(int outside) {
            this.outside = outside;
        }

        /**
         * Returns the stored list reference itself, which may be null or shared with a
         * GoverlistBean that was given the same list.
         */
        public List<GoverlistBean.HandUnitBean> getHandUnit() {
            return handUnit;
        }

        public void setHandUnit(List<GoverlistBean.HandUnitBean> handUnit) {
            this.handUnit = handUnit;
        }

        public List<GoverlistBean.AtdlistBean> getAtdlist() {
            return atdlist;
        }

        /**
         * Keeps the caller's list object; appending to it afterwards changes what getAtdlist
         * returns here.
         */
        public void setAtdlist(List<GoverlistBean.AtdlistBean> atdlist) {
            this.atdlist = atdlist;
        }

        public List<GoverlistBean.HoldUnitBean> getHoldUnit() {
            return holdUnit;
        }

        /**
         * Stores by reference like the other list setters; passing null makes getHoldUnit return
         * null again.
         */
        public void setHoldUnit(List<GoverlistBean.HoldUnitBean> holdUnit) {
            this.holdUnit = holdUnit;
        }
    }


}
