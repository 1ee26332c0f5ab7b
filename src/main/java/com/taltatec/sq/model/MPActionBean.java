/*
 * Carries a result of activity records as plain serializable data. The outer object holds a count,
 * a message, a status code and a list of activity entries. Each entry holds scalar fields plus
 * three lists of small child records. Nothing is computed or validated: each getter returns the
 * field as stored and each setter overwrites it, so values come in only through setters (or
 * reflection on the same property names) and go out only through getters. Every class implements
 * Serializable and the child classes are static, so a whole tree can be written with Java
 * serialization from the outer object down.
 */
package com.taltatec.sq.model;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the compiler-supplied no-argument constructor creates instances
 * and all state is filled in afterwards through setters. No serialVersionUID is declared, so the
 * JVM derives one from the class shape. Adding, removing or retyping a field then makes previously
 * serialized instances fail to deserialize with an InvalidClassException.
 */
public class MPActionBean implements Serializable {

    /**
     * Set independently of activityArray, and nothing checks that it matches the list size. A
     * caller may store, say, total 25 with a list of 10 entries, so readers should not derive one
     * value from the other.
     */
    private int total;
    /**
     * Stays null until set; the getter returns exactly what was stored, null or empty included.
     */
    private String infoMsg;
    /**
     * This is an int here but a String on each entry (ActivityArrayBean.status), so the two cannot
     * be compared directly. An unset value reads as 0, which cannot be told apart from an explicit
     * 0.
     */
    private int status;
    /**
     * Stays null until setActivityArray is called, so readers must handle a null list as well as
     * an empty one.
     */
    private List<ActivityArrayBean> activityArray;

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
     * Returns the stored list itself rather than a copy, so adding or removing elements through
     * the result changes this bean's contents.
     */
    public List<ActivityArrayBean> getActivityArray() {
        return activityArray;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that list show up here.
     * For Java serialization to succeed, both the list implementation and each element in it must
     * be serializable.
     */
    public void setActivityArray(List<ActivityArrayBean> activityArray) {
        this.activityArray = activityArray;
    }

    /**
     * Being static, an entry holds no hidden reference to an enclosing MPActionBean and can be
     * created, stored or serialized on its own. Its fields are of three kinds: primitives that
     * read as 0 when unset, Strings that stay null, and Object-typed fields. The Object-typed
     * fields accept any value and enforce no type, so a reader must check the runtime class before
     * casting.
     */
    public static class ActivityArrayBean implements Serializable{

        /**
         * An int here, while AtdlistBean declares a field of the same name as Object, so the two
         * are not interchangeable without a conversion.
         */
        private int paytype;
        /**
         * Typed Object, while photofile is a String. Whatever reaches the setter comes back
         * unchanged. For serialization, the runtime value must itself be serializable, or writing
         * the entry throws NotSerializableException.
         */
        private Object photofile1;
        private String linkman;
        private String detail;
        private String publishtime;
        private String photofile;
        private Object assonldArray;
        private Object outside;
        private int invoice;
        /**
         * A String here, unlike the int status on MPActionBean.
         */
        private String status;
        private Object ispay;
        private Object detailweb;
        private String buildTime;
        /**
         * Like the other int counters (commentcount, collectcount, empcount), an unset value is 0,
         * so an absent count cannot be told from a real zero. By contrast, sharecount is an Object
         * and stays null when unset.
         */
        private int skipcount;
        private Object style;
        private Object payStatus;
        private Object isshare;
        private Object publicmodel;
        private String startTime;
        private Object openComment;
        private Object inmodel;
        private String kindId;
        private int isgroup;
        private String type;
        private String title;
        private String typeName;
        private Object linkmsg;
        private Object applyStatus;
        private String subtitle;
        private String signupEndTime;
        private Object intervalTime;
        private Object personParam;
        private Object iszan;
        private Object userId;
        private Object albumId;
        private int model;
        private Object collectType;
        private int paymark;
        private String imgfile;
        private Object issave;
        private int cityId;
        private String cityName;
        private Object albumPhoto;
        private Object inside;
        private Object contact;
        private Object imgfile2;
        /**
         * The entry's key is a primitive int, while the child beans carry activityId as Object. No
         * code here fills a child's activityId from this value or checks that they match.
         */
        private int activityId;
        private String imgfile1;
        private String url;
        /**
         * Object-typed and separate from activityId; neither field is ever set from the other.
         */
        private Object id;
        private int empcount;
        private Object stype;
        private int commentcount;
        private Object iscollect;
        private String name;
        private String contactParam;
        private int collectcount;
        private Object zan;
        private String provinceName;
        private String assonId;
        private String facefile;
        private Object ispayId;
        private int typeId;
        private int provinceId;
        private Object allianceInmodel;
        private Object sharecount;
        private Object flag;
        private String address;
        /**
         * Stored as a float, so an amount is kept as the nearest binary float value. For example,
         * 0.1 is held as about 0.100000001, and totals built from many such values can drift in
         * the last digits.
         */
        private float money;
        /**
         * An Object, while startTime and signupEndTime are Strings, so code that reads all three
         * time fields cannot treat them alike.
         */
        private Object endTime;
        private int number;
        private Object publicPersonnam;
        private String filename;
        /**
         * The three child lists follow the same rules as activityArray. Each stays null until set,
         * getters return the stored list itself, and setters keep the caller's reference.
         */
        private List<HoldUnitBean> holdUnit;
        private List<HandUnitBean> handUnit;
        private List<AtdlistBean> atdlist;

        public int getPaytype() {
            return paytype;
        }

        public void setPaytype(int paytype) {
            this.paytype = paytype;
        }

        public Object getPhotofile1() {
            return photofile1;
        }

        public void setPhotofile1(Object photofile1) {
            this.photofile1 = photofile1;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public void setPublishtime(String publishtime) {
            this.publishtime = publishtime;
        }

        public String getPhotofile() {
            return photofile;
        }

        public void setPhotofile(String photofile) {
            this.photofile = photofile;
        }

        public Object getAssonldArray() {
            return assonldArray;
        }

        public void setAssonldArray(Object assonldArray) {
            this.assonldArray = assonldArray;
        }

        public Object getOutside() {
            return outside;
        }

        public void setOutside(Object outside) {
            this.outside = outside;
        }

        public int getInvoice() {
            return invoice;
        }

        public void setInvoice(int invoice) {
            this.invoice = invoice;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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

        public String getBuildTime() {
            return buildTime;
        }

        public void setBuildTime(String buildTime) {
            this.buildTime = buildTime;
        }

        public int getSkipcount() {
            return skipcount;
        }

        public void setSkipcount(int skipcount) {
            this.skipcount = skipcount;
        }

        public Object getStyle() {
            return style;
        }

        public void setStyle(Object style) {
            this.style = style;
        }

        public Object getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(Object payStatus) {
            this.payStatus = payStatus;
        }

        public Object getIsshare() {
            return isshare;
        }

        public void setIsshare(Object isshare) {
            this.isshare = isshare;
        }

        public Object getPublicmodel() {
            return publicmodel;
        }

        public void setPublicmodel(Object publicmodel) {
            this.publicmodel = publicmodel;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public Object getOpenComment() {
            return openComment;
        }

        public void setOpenComment(Object openComment) {
            this.openComment = openComment;
        }

        public Object getInmodel() {
            return inmodel;
        }

        public void setInmodel(Object inmodel) {
            this.inmodel = inmodel;
        }

        public String getKindId() {
            return kindId;
        }

        public void setKindId(String kindId) {
            this.kindId = kindId;
        }

        public int getIsgroup() {
            return isgroup;
        }

        public void setIsgroup(int isgroup) {
            this.isgroup = isgroup;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public Object getLinkmsg() {
            return linkmsg;
        }

        public void setLinkmsg(Object linkmsg) {
            this.linkmsg = linkmsg;
        }

        public Object getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(Object applyStatus) {
            this.applyStatus = applyStatus;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getSignupEndTime() {
            return signupEndTime;
        }

        public void setSignupEndTime(String signupEndTime) {
            this.signupEndTime = signupEndTime;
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

        public Object getIszan() {
            return iszan;
        }

        public void setIszan(Object iszan) {
            this.iszan = iszan;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public Object getAlbumId() {
            return albumId;
        }

        public void setAlbumId(Object albumId) {
            this.albumId = albumId;
        }

        public int getModel() {
            return model;
        }

        public void setModel(int model) {
            this.model = model;
        }

        public Object getCollectType() {
            return collectType;
        }

        public void setCollectType(Object collectType) {
            this.collectType = collectType;
        }

        public int getPaymark() {
            return paymark;
        }

        public void setPaymark(int paymark) {
            this.paymark = paymark;
        }

        public String getImgfile() {
            return imgfile;
        }

        public void setImgfile(String imgfile) {
            this.imgfile = imgfile;
        }

        public Object getIssave() {
            return issave;
        }

        public void setIssave(Object issave) {
            this.issave = issave;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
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

        public Object getInside() {
            return inside;
        }

        public void setInside(Object inside) {
            this.inside = inside;
        }

        public Object getContact() {
            return contact;
        }

        public void setContact(Object contact) {
            this.contact = contact;
        }

        public Object getImgfile2() {
            return imgfile2;
        }

        public void setImgfile2(Object imgfile2) {
            this.imgfile2 = imgfile2;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public String getImgfile1() {
            return imgfile1;
        }

        public void setImgfile1(String imgfile1) {
            this.imgfile1 = imgfile1;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public int getEmpcount() {
            return empcount;
        }

        public void setEmpcount(int empcount) {
            this.empcount = empcount;
        }

        public Object getStype() {
            return stype;
        }

        public void setStype(Object stype) {
            this.stype = stype;
        }

        public int getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(int commentcount) {
            this.commentcount = commentcount;
        }

        public Object getIscollect() {
            return iscollect;
        }

        public void setIscollect(Object iscollect) {
            this.iscollect = iscollect;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContactParam() {
            return contactParam;
        }

        public void setContactParam(String contactParam) {
            this.contactParam = contactParam;
        }

        public int getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(int collectcount) {
            this.collectcount = collectcount;
        }

        public Object getZan() {
            return zan;
        }

        public void setZan(Object zan) {
            this.zan = zan;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }

        public Object getIspayId() {
            return ispayId;
        }

        public void setIspayId(Object ispayId) {
            this.ispayId = ispayId;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public Object getAllianceInmodel() {
            return allianceInmodel;
        }

        public void setAllianceInmodel(Object allianceInmodel) {
            this.allianceInmodel = allianceInmodel;
        }

        public Object getSharecount() {
            return sharecount;
        }

        public void setSharecount(Object sharecount) {
            this.sharecount = sharecount;
        }

        public Object getFlag() {
            return flag;
        }

        public void setFlag(Object flag) {
            this.flag = flag;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public float getMoney() {
            return money;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public Object getPublicPersonnam() {
            return publicPersonnam;
        }

        public void setPublicPersonnam(Object publicPersonnam) {
            this.publicPersonnam = publicPersonnam;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public List<HandUnitBean> getHandUnit() {
            return handUnit;
        }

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
         * Static and Serializable like its sibling classes, and holds an int id, a name and an
         * Object activityId. HandUnitBean declares the same three fields but is a separate type. A
         * List of one cannot be assigned where a List of the other is expected, even though their
         * contents look the same.
         */
        public static class HoldUnitBean implements Serializable{

            private int id;
            /**
             * Object-typed and never filled from the enclosing entry's int activityId; the getter
             * returns whatever the setter last received.
             */
            private Object activityId;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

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
        }

        /**
         * Child record with a double value, an int count and two Object fields. Nothing ties its
         * number to the number field on the owning entry.
         */
        public static class AtdlistBean implements Serializable{

            /**
             * Held as a double, wider than the entry's float money; it reads 0.0 when never set.
             */
            private double atd;
            /**
             * An Object here but an int paytype on the owning entry, so copying one into the other
             * needs a cast or conversion.
             */
            private Object paytype;
            private Object activityId;
            private int number;

            public Object getActivityId() {
                return activityId;
            }

            public void setActivityId(Object activityId) {
                this.activityId = activityId;
            }

            public double getAtd() {
                return atd;
            }

            public void setAtd(double atd) {
                this.atd = atd;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public Object getPaytype() {
                return paytype;
            }

            public void setPaytype(Object paytype) {
                this.paytype = paytype;
            }
        }

        /**
         * Same fields as HoldUnitBean in a different declaration order, but a distinct type with
         * its own getters and setters. Code that handles both lists must treat them separately.
         */
        public static class HandUnitBean implements Serializable{

            private int id;
            private String name;
            /**
             * Like HoldUnitBean.activityId, this is Object-typed and independent of the owning
             * entry's int activityId.
             */
            private Object activityId;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Object getActivityId() {
                return activityId;
            }

            public void setActivityId(Object activityId) {
                this.activityId = activityId;
            }
        }
    }
}
