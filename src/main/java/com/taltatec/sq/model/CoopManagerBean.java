/*
 * Groups list data of several record kinds under one holder with an int status, a message string
 * and two int counters. The outer class keeps four list fields, each typed to one of its public
 * static nested classes. Every nested class is a plain mutable record whose methods only read or
 * replace a single field. Data enters only through the setters and leaves through the getters, and
 * no method checks, copies or derives anything, so any order of calls works. Unset object fields
 * read back as null, int fields as 0 and double fields as 0.0.
 */
package com.taltatec.sq.model;

import java.util.List;

/**
 * No constructor is declared, so the compiler supplies a public no-arg one and each field starts
 * at its default. The class has no equals, hashCode or toString of its own, so two instances
 * holding identical values are still unequal under equals, because the comparison falls back to
 * object identity.
 */
public class CoopManagerBean {
    /**
     * The field name is capitalised, and only getActivityInfo and setActivityInfo read or write
     * it. It stays null until the setter runs, so a caller that loops over the getter's result
     * without a null check gets a NullPointerException on a fresh instance.
     */
    private List<ActivityInfoBeen> ActivityInfo;

    /**
     * Returns the stored reference itself, not a copy. If a caller adds an element to the returned
     * list, every later call to this getter shows that element, and so does any other code that
     * kept the list passed to the setter.
     */
    public List<ActivityInfoBeen> getActivityInfo() {
        return ActivityInfo;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, and that
     * difference is what lets the bare assignment reach the field without "this.". If the
     * parameter were renamed to ActivityInfo, the line would assign the parameter to itself and
     * the field would stay null.
     */
    public void setActivityInfo(List<ActivityInfoBeen> activityInfo) {
        ActivityInfo = activityInfo;
    }

    /**
     * total and total1 are independent ints with nothing tying either one to a list size. For
     * example, after setEmplInfo is passed a list of three items, getTotal still returns 0 until
     * setTotal(3) is called. Callers that need the two to agree must set both themselves.
     */
    private int total;
    private int total1;
    /**
     * Holds whatever string the setter last received, null included. Nothing trims, formats or
     * defaults it.
     */
    private String infoMsg;
    /**
     * Because the field is a primitive int that starts at 0, a status that was never set reads the
     * same as an explicit setStatus(0). Code that has to tell those two cases apart cannot do it
     * through this class.
     */
    private int status;
    /**
     * emplInfo is assigned through "this." in its setter, while Goverlist and Memberlist, like
     * ActivityInfo, rely on the parameter's lower-case first letter. The public method names are
     * identical in form in all three cases, so callers see no difference.
     */
    private List<EmplInfoBean> emplInfo;
    private List<GoverlistBean> Goverlist;
    private List<MemberlistBean> Memberlist;

    /**
     * Returns the last value given to setTotal, or 0 if it was never called. No list size is
     * consulted.
     */
    public int getTotal() {
        return total;
    }

    /**
     * Accepts any int, negatives and Integer.MAX_VALUE included, and stores it unchanged. No range
     * is enforced.
     */
    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Reads total1 only. Changing total through setTotal leaves this value untouched.
     */
    public int getTotal1() {
        return total1;
    }

    public void setTotal1(int total1) {
        this.total1 = total1;
    }

    public String getInfoMsg() {
        return infoMsg;
    }

    /**
     * Stores the argument as given. Passing null makes getInfoMsg return null, and passing an
     * empty string keeps it empty rather than null.
     */
    public void setInfoMsg(String infoMsg) {
        this.infoMsg = infoMsg;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Stores the code without mapping or validating it. What each status value means is decided by
     * the code that calls this method.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns null until setEmplInfo has been called, and otherwise the very list that was passed
     * in, so changes made through either reference are seen by both.
     */
    public List<EmplInfoBean> getEmplInfo() {
        return emplInfo;
    }

    /**
     * A null argument clears the field back to its starting state. An empty list, by contrast,
     * stays a non-null empty list.
     */
    public void setEmplInfo(List<EmplInfoBean> emplInfo) {
        this.emplInfo = emplInfo;
    }

    /**
     * Like the other list getters, it hands out the live reference held in the capitalised
     * Goverlist field.
     */
    public List<GoverlistBean> getGoverlist() {
        return Goverlist;
    }

    /**
     * Relies on the same case difference between parameter and field as setActivityInfo. Renaming
     * the parameter to Goverlist would make the assignment a no-op.
     */
    public void setGoverlist(List<GoverlistBean> goverlist) {
        Goverlist = goverlist;
    }

    /**
     * Returns the live list, or null if setMemberlist was never called.
     */
    public List<MemberlistBean> getMemberlist() {
        return Memberlist;
    }

    /**
     * The bare assignment works only because the parameter starts with a lower-case letter while
     * the field starts with an upper-case one.
     */
    public void setMemberlist(List<MemberlistBean> memberlist) {
        Memberlist = memberlist;
    }

    /**
     * Public and static, so it can be created as new CoopManagerBean.EmplInfoBean() without an
     * outer instance and keeps no link to one. Each field has exactly one getter and one setter,
     * and there is no other behaviour. Some names here carry different types from the same names
     * in the sibling classes, so values copied between them may need conversion.
     */
    public static class EmplInfoBean {
        /**
         * Fields declared as Object accept a value of any type. A reader must test with instanceof
         * or cast, and a cast to the wrong type throws ClassCastException when it runs. Comparing
         * two of these values with == compares references, so equals is needed for value
         * comparison.
         */
        private Object account;
        private String active;
        /**
         * activityId is an int, and so is the field of the same name in every sibling class, so it
         * can be copied across without conversion. Its starting value is 0.
         */
        private int activityId;
        private Object allianceinmodel;
        private Object assonId;
        private String begindetail;
        private String beginfinishmsg;
        private String beginimg;
        private String beginmsg;
        /**
         * begintime, endtime, inittime, midtime, latetime and closetime are Strings in this class.
         * In GoverlistBean and MemberlistBean, begintime, endtime and closetime are Object, so
         * copying one of those into this class needs a cast or a toString.
         */
        private String begintime;
        private Object buildTime;
        /**
         * capital and projectamt are binary doubles that start at 0.0. A decimal value such as 0.1
         * is stored as the nearest double rather than exactly, so adding 0.1 and 0.2 here yields
         * 0.30000000000000004.
         */
        private double capital;
        private Object cityId;
        private String cityName;
        private String closetime;
        /**
         * collectcount and sharecount are Object in this class and in GoverlistBean, but int in
         * MemberlistBean. Copying from here into MemberlistBean requires unboxing, and a null
         * there throws NullPointerException.
         */
        private Object collectcount;
        /**
         * commentcount and consultcount are ints in all three large nested classes, so they copy
         * across directly. Each starts at 0.
         */
        private int commentcount;
        private int consultcount;
        private Object contacelist;
        private String cooperSpan;
        private String detail;
        private Object detailweb;
        private String enddetail;
        private String endfinishmsg;
        private String endimg;
        private String endmsg;
        private String endtime;
        private String facefile;
        private String holdTime;
        private Object holdType;
        private String imgfile;
        private Object imgfile1;
        private Object imglocations;
        private String initdetail;
        private String initfinishmsg;
        private String initimg;
        private String initmsg;
        private String inittime;
        private Object inmodel;
        private Object iscollect;
        /**
         * iscoop is an int here but an Object in GoverlistBean and MemberlistBean. Moving a value
         * from there into this field means casting to Integer and unboxing. If the source holds
         * null, the unboxing throws NullPointerException.
         */
        private int iscoop;
        private Object issave;
        private Object isuser;
        private Object iszan;
        private String latedetail;
        private String latefinishmsg;
        private String lateimg;
        private String latemsg;
        private String latetime;
        private String linkman;
        private String middetail;
        private String midfinishmsg;
        private String midimg;
        private String midmsg;
        private String midtime;
        private String mobile;
        private Object model;
        private Object modelId;
        private Object money;
        /**
         * name is Object here but String in GoverlistBean, MemberlistBean and ActivityInfoBeen.
         * Reading it as text needs a cast or String.valueOf, and String.valueOf turns a null into
         * the four-character text "null".
         */
        private Object name;
        private Object openApply;
        private Object openComment;
        private String photofile;
        private Object photofile1;
        private Object proName;
        private double projectamt;
        private Object provinceId;
        private String provinceName;
        private Object publicmodel;
        private Object region;
        private Object sharecount;
        private int skipcount;
        private int sonTypeId;
        /**
         * This status belongs to each element and is separate from the outer class's status.
         * Setting one never changes the other, and each starts at 0 on its own.
         */
        private int status;
        /**
         * style is a String here, an Object in GoverlistBean and MemberlistBean, and an int in
         * ActivityInfoBeen. Values moving between those classes need explicit conversion.
         */
        private String style;
        private Object stype;
        private Object time;
        private String title;
        /**
         * type is Object here but int in the other three element classes, so in this class an
         * unset type reads as null rather than 0.
         */
        private Object type;
        private Object typeId;
        /**
         * typeName (String) and typename (Object) are two distinct fields whose names differ only
         * in letter case. Each has its own getter and setter, getTypeName and getTypename, and
         * writing one never affects the other.
         */
        private String typeName;
        private Object typename;
        private String url;
        private Object userId;
        private Object zan;
        /**
         * Declared with a wildcard element type. Through this reference, nothing except null can
         * be added, and elements read back come out typed as Object.
         */
        private List<?> list;

        public int getConsultcount() {
            return consultcount;
        }

        public void setConsultcount(int consultcount) {
            this.consultcount = consultcount;
        }

        /**
         * Returns the stored Object unchanged. Its runtime type is whatever the setter last
         * received.
         */
        public Object getMoney() {
            return money;
        }

        public void setMoney(Object money) {
            this.money = money;
        }

        public Object getIsuser() {
            return isuser;
        }

        public void setIsuser(Object isuser) {
            this.isuser = isuser;
        }

        public String getMidfinishmsg() {
            return midfinishmsg;
        }

        public void setMidfinishmsg(String midfinishmsg) {
            this.midfinishmsg = midfinishmsg;
        }

        public Object getOpenApply() {
            return openApply;
        }

        public void setOpenApply(Object openApply) {
            this.openApply = openApply;
        }

        public Object getDetailweb() {
            return detailweb;
        }

        public void setDetailweb(Object detailweb) {
            this.detailweb = detailweb;
        }

        /**
         * Returns a String here, whereas the same-named getter in GoverlistBean and MemberlistBean
         * returns Object. Swapping the element type at a call site therefore changes the static
         * type of the result.
         */
        public String getClosetime() {
            return closetime;
        }

        public void setClosetime(String closetime) {
            this.closetime = closetime;
        }

        public Object getRegion() {
            return region;
        }

        public void setRegion(Object region) {
            this.region = region;
        }

        public Object getPhotofile1() {
            return photofile1;
        }

        public void setPhotofile1(Object photofile1) {
            this.photofile1 = photofile1;
        }

        /**
         * Returns the primitive count, which is 0 when unset, so an unset count cannot be told
         * apart from a real zero.
         */
        public int getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(int commentcount) {
            this.commentcount = commentcount;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public String getMidimg() {
            return midimg;
        }

        public void setMidimg(String midimg) {
            this.midimg = midimg;
        }

        public Object getBuildTime() {
            return buildTime;
        }

        public void setBuildTime(Object buildTime) {
            this.buildTime = buildTime;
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

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }

        public Object getZan() {
            return zan;
        }

        public void setZan(Object zan) {
            this.zan = zan;
        }

        public String getInitimg() {
            return initimg;
        }

        public void setInitimg(String initimg) {
            this.initimg = initimg;
        }

        public String getHoldTime() {
            return holdTime;
        }

        public void setHoldTime(String holdTime) {
            this.holdTime = holdTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getInitdetail() {
            return initdetail;
        }

        public void setInitdetail(String initdetail) {
            this.initdetail = initdetail;
        }

        public String getCooperSpan() {
            return cooperSpan;
        }

        public void setCooperSpan(String cooperSpan) {
            this.cooperSpan = cooperSpan;
        }

        public String getInittime() {
            return inittime;
        }

        public void setInittime(String inittime) {
            this.inittime = inittime;
        }

        public String getInitmsg() {
            return initmsg;
        }

        public void setInitmsg(String initmsg) {
            this.initmsg = initmsg;
        }

        public String getEndfinishmsg() {
            return endfinishmsg;
        }

        public void setEndfinishmsg(String endfinishmsg) {
            this.endfinishmsg = endfinishmsg;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        /**
         * Returns the double as stored. Comparing results with == can fail for values that went
         * through arithmetic, because of binary rounding.
         */
        public double getProjectamt() {
            return projectamt;
        }

        public void setProjectamt(double projectamt) {
            this.projectamt = projectamt;
        }

        public String getLatefinishmsg() {
            return latefinishmsg;
        }

        public void setLatefinishmsg(String latefinishmsg) {
            this.latefinishmsg = latefinishmsg;
        }

        public Object getModel() {
            return model;
        }

        public void setModel(Object model) {
            this.model = model;
        }

        public String getLatedetail() {
            return latedetail;
        }

        public void setLatedetail(String latedetail) {
            this.latedetail = latedetail;
        }

        public Object getCityId() {
            return cityId;
        }

        public void setCityId(Object cityId) {
            this.cityId = cityId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Object getImgfile1() {
            return imgfile1;
        }

        public void setImgfile1(Object imgfile1) {
            this.imgfile1 = imgfile1;
        }

        public Object getAllianceinmodel() {
            return allianceinmodel;
        }

        public void setAllianceinmodel(Object allianceinmodel) {
            this.allianceinmodel = allianceinmodel;
        }

        public Object getPublicmodel() {
            return publicmodel;
        }

        public void setPublicmodel(Object publicmodel) {
            this.publicmodel = publicmodel;
        }

        public String getLatetime() {
            return latetime;
        }

        public void setLatetime(String latetime) {
            this.latetime = latetime;
        }

        public String getLateimg() {
            return lateimg;
        }

        public void setLateimg(String lateimg) {
            this.lateimg = lateimg;
        }

        public Object getOpenComment() {
            return openComment;
        }

        public void setOpenComment(Object openComment) {
            this.openComment = openComment;
        }

        public Object getContacelist() {
            return contacelist;
        }

        public void setContacelist(Object contacelist) {
            this.contacelist = contacelist;
        }

        /**
         * Reads the String typeName field only. The Object-typed typename is reached through
         * getTypename below.
         */
        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public int getSonTypeId() {
            return sonTypeId;
        }

        public void setSonTypeId(int sonTypeId) {
            this.sonTypeId = sonTypeId;
        }

        public String getEndimg() {
            return endimg;
        }

        public void setEndimg(String endimg) {
            this.endimg = endimg;
        }

        public Object getTypeId() {
            return typeId;
        }

        public void setTypeId(Object typeId) {
            this.typeId = typeId;
        }

        public Object getModelId() {
            return modelId;
        }

        public void setModelId(Object modelId) {
            this.modelId = modelId;
        }

        public Object getAccount() {
            return account;
        }

        public void setAccount(Object account) {
            this.account = account;
        }

        /**
         * Returns the Object-typed typename, which is independent of getTypeName. Setting one
         * leaves the other as it was.
         */
        public Object getTypename() {
            return typename;
        }

        public void setTypename(Object typename) {
            this.typename = typename;
        }

        public Object getSharecount() {
            return sharecount;
        }

        public void setSharecount(Object sharecount) {
            this.sharecount = sharecount;
        }

        public String getImgfile() {
            return imgfile;
        }

        public void setImgfile(String imgfile) {
            this.imgfile = imgfile;
        }

        public String getEndmsg() {
            return endmsg;
        }

        public void setEndmsg(String endmsg) {
            this.endmsg = endmsg;
        }

        public String getPhotofile() {
            return photofile;
        }

        public void setPhotofile(String photofile) {
            this.photofile = photofile;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public String getActive() {
            return active;
        }

        public void setActive(String active) {
            this.active = active;
        }

        public String getMidtime() {
            return midtime;
        }

        public void setMidtime(String midtime) {
            this.midtime = midtime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        /**
         * Returns 0.0 until setCapital is called. That reads the same as an explicit zero.
         */
        public double getCapital() {
            return capital;
        }

        public void setCapital(double capital) {
            this.capital = capital;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        /**
         * Returns Object, unlike getName in the sibling classes, so code written against those
         * classes will not compile against this one without a cast.
         */
        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public String getBeginfinishmsg() {
            return beginfinishmsg;
        }

        public void setBeginfinishmsg(String beginfinishmsg) {
            this.beginfinishmsg = beginfinishmsg;
        }

        public Object getIscollect() {
            return iscollect;
        }

        public void setIscollect(Object iscollect) {
            this.iscollect = iscollect;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public String getEnddetail() {
            return enddetail;
        }

        public void setEnddetail(String enddetail) {
            this.enddetail = enddetail;
        }

        public Object getAssonId() {
            return assonId;
        }

        public void setAssonId(Object assonId) {
            this.assonId = assonId;
        }

        public String getMiddetail() {
            return middetail;
        }

        public void setMiddetail(String middetail) {
            this.middetail = middetail;
        }

        public String getMidmsg() {
            return midmsg;
        }

        public void setMidmsg(String midmsg) {
            this.midmsg = midmsg;
        }

        public Object getIszan() {
            return iszan;
        }

        public void setIszan(Object iszan) {
            this.iszan = iszan;
        }

        public Object getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(Object collectcount) {
            this.collectcount = collectcount;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getLatemsg() {
            return latemsg;
        }

        public void setLatemsg(String latemsg) {
            this.latemsg = latemsg;
        }

        public String getBeginmsg() {
            return beginmsg;
        }

        public void setBeginmsg(String beginmsg) {
            this.beginmsg = beginmsg;
        }

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        /**
         * Returns this element's own status, not the outer holder's.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getInitfinishmsg() {
            return initfinishmsg;
        }

        public void setInitfinishmsg(String initfinishmsg) {
            this.initfinishmsg = initfinishmsg;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public Object getTime() {
            return time;
        }

        public void setTime(Object time) {
            this.time = time;
        }

        public Object getHoldType() {
            return holdType;
        }

        public void setHoldType(Object holdType) {
            this.holdType = holdType;
        }

        /**
         * Returns a primitive, so an absent value reads as 0 here, while the same getter in
         * GoverlistBean and MemberlistBean returns null.
         */
        public int getIscoop() {
            return iscoop;
        }

        public void setIscoop(int iscoop) {
            this.iscoop = iscoop;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public Object getStype() {
            return stype;
        }

        public void setStype(Object stype) {
            this.stype = stype;
        }

        public String getBeginimg() {
            return beginimg;
        }

        public void setBeginimg(String beginimg) {
            this.beginimg = beginimg;
        }

        public Object getIssave() {
            return issave;
        }

        public void setIssave(Object issave) {
            this.issave = issave;
        }

        public Object getImglocations() {
            return imglocations;
        }

        public void setImglocations(Object imglocations) {
            this.imglocations = imglocations;
        }

        public Object getProName() {
            return proName;
        }

        public void setProName(Object proName) {
            this.proName = proName;
        }

        public Object getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(Object provinceId) {
            this.provinceId = provinceId;
        }

        public String getBegindetail() {
            return begindetail;
        }

        public void setBegindetail(String begindetail) {
            this.begindetail = begindetail;
        }

        /**
         * Returns the wildcard-typed list reference as stored. Callers must cast its elements,
         * because they come out typed as Object.
         */
        public List<?> getList() {
            return list;
        }

        /**
         * Accepts a list of any element type, since List<?> matches every parameterised List, and
         * stores the reference without copying it.
         */
        public void setList(List<?> list) {
            this.list = list;
        }
    }

    /**
     * Same shape of record as EmplInfoBean, with these type differences: begintime, endtime,
     * closetime, style and several message fields are Object; name is String; type is int; and
     * list holds the nested ListBean records. It is public and static and needs no outer instance.
     */
    public static class GoverlistBean {
        private String latefinishmsg;
        private String begindetail;
        private String beginfinishmsg;
        private String beginimg;
        /**
         * beginmsg, initmsg, midmsg, latemsg and endmsg are Object in this class, while in
         * EmplInfoBean they are Strings.
         */
        private Object beginmsg;
        private Object begintime;
        private Object buildTime;
        private double capital;
        private String cityName;
        private Object closetime;
        private Object collectcount;
        private String detail;
        private Object detailweb;
        private String enddetail;
        private String endfinishmsg;
        private String endimg;
        private Object endmsg;
        private Object endtime;
        private String facefile;
        private String holdTime;
        private Object holdType;
        private String imgfile;
        private Object imgfile1;
        private Object imglocations;
        private String initdetail;
        private String initfinishmsg;
        private String initimg;
        private Object initmsg;
        private String inittime;
        private Object inmodel;
        private Object iscollect;
        /**
         * iscoop is Object here but int in EmplInfoBean. A null stored here is legal, but unboxing
         * it into the int field there throws NullPointerException.
         */
        private Object iscoop;
        private Object issave;
        private Object isuser;
        private Object iszan;
        private String latedetail;
        private String lateimg;
        private Object latemsg;
        private String latetime;
        private String linkman;
        private String middetail;
        private String midfinishmsg;
        private String midimg;
        private Object midmsg;
        private String midtime;
        private String mobile;
        private Object model;
        private Object modelId;
        private Object money;
        /**
         * name is a String in this class, so unlike EmplInfoBean it can be read as text without a
         * cast.
         */
        private String name;
        private Object openApply;
        private Object openComment;
        private String photofile;
        private Object photofile1;
        private Object proName;
        private double projectamt;
        private Object provinceId;
        private String provinceName;
        private Object publicmodel;
        private Object region;
        private Object sharecount;
        private int skipcount;
        private int sonTypeId;
        private int status;
        private Object style;
        private Object stype;
        private Object time;
        private String title;
        /**
         * type is a primitive int defaulting to 0, whereas EmplInfoBean's type is an Object
         * defaulting to null.
         */
        private int type;
        private Object typeId;
        private String typeName;
        private Object typename;
        private String url;
        private Object userId;
        private Object zan;
        /**
         * Typed to the nested ListBean class. A list of MemberlistBean.ListBeanX cannot be
         * assigned here even though both classes declare the same fields, because Java generics
         * treat them as unrelated element types.
         */
        private List<ListBean> list;
        private int activityId;
        private Object allianceinmodel;
        private Object assonId;
        private Object account;
        private Object active;
        private Object cityId;
        private int commentcount;
        private int consultcount;
        private Object contacelist;
        private String cooperSpan;

        public String getLatefinishmsg() {
            return latefinishmsg;
        }

        public void setLatefinishmsg(String latefinishmsg) {
            this.latefinishmsg = latefinishmsg;
        }

        /**
         * Returns Object, so reading the value as a String needs a cast, which fails with
         * ClassCastException if a non-String was stored.
         */
        public Object getBegintime() {
            return begintime;
        }

        public void setBegintime(Object begintime) {
            this.begintime = begintime;
        }

        public Object getAssonId() {
            return assonId;
        }

        public void setAssonId(Object assonId) {
            this.assonId = assonId;
        }

        public String getMidimg() {
            return midimg;
        }

        public void setMidimg(String midimg) {
            this.midimg = midimg;
        }

        public int getSonTypeId() {
            return sonTypeId;
        }

        public void setSonTypeId(int sonTypeId) {
            this.sonTypeId = sonTypeId;
        }

        public Object getClosetime() {
            return closetime;
        }

        public void setClosetime(Object closetime) {
            this.closetime = closetime;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public Object getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(Object collectcount) {
            this.collectcount = collectcount;
        }

        public Object getHoldType() {
            return holdType;
        }

        public void setHoldType(Object holdType) {
            this.holdType = holdType;
        }

        public Object getRegion() {
            return region;
        }

        public void setRegion(Object region) {
            this.region = region;
        }

        public String getImgfile() {
            return imgfile;
        }

        public void setImgfile(String imgfile) {
            this.imgfile = imgfile;
        }

        public String getInittime() {
            return inittime;
        }

        public void setInittime(String inittime) {
            this.inittime = inittime;
        }

        public Object getInitmsg() {
            return initmsg;
        }

        public void setInitmsg(Object initmsg) {
            this.initmsg = initmsg;
        }

        public String getMiddetail() {
            return middetail;
        }

        public void setMiddetail(String middetail) {
            this.middetail = middetail;
        }

        public Object getModel() {
            return model;
        }

        public void setModel(Object model) {
            this.model = model;
        }

        public Object getBuildTime() {
            return buildTime;
        }

        public void setBuildTime(Object buildTime) {
            this.buildTime = buildTime;
        }

        public Object getImglocations() {
            return imglocations;
        }

        public void setImglocations(Object imglocations) {
            this.imglocations = imglocations;
        }

        /**
         * The result may be null or any boxed value. Compare it with equals rather than ==,
         * because == on Objects checks reference identity.
         */
        public Object getIscoop() {
            return iscoop;
        }

        public void setIscoop(Object iscoop) {
            this.iscoop = iscoop;
        }

        public double getProjectamt() {
            return projectamt;
        }

        public void setProjectamt(double projectamt) {
            this.projectamt = projectamt;
        }

        public Object getActive() {
            return active;
        }

        public void setActive(Object active) {
            this.active = active;
        }

        public Object getTypename() {
            return typename;
        }

        public void setTypename(Object typename) {
            this.typename = typename;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Object getMoney() {
            return money;
        }

        public void setMoney(Object money) {
            this.money = money;
        }

        public Object getEndtime() {
            return endtime;
        }

        public void setEndtime(Object endtime) {
            this.endtime = endtime;
        }

        public Object getDetailweb() {
            return detailweb;
        }

        public void setDetailweb(Object detailweb) {
            this.detailweb = detailweb;
        }

        public String getMidfinishmsg() {
            return midfinishmsg;
        }

        public void setMidfinishmsg(String midfinishmsg) {
            this.midfinishmsg = midfinishmsg;
        }

        /**
         * Returns Object here, while EmplInfoBean returns String and ActivityInfoBeen returns int
         * for the method of the same name.
         */
        public Object getStyle() {
            return style;
        }

        public void setStyle(Object style) {
            this.style = style;
        }

        public Object getInmodel() {
            return inmodel;
        }

        public void setInmodel(Object inmodel) {
            this.inmodel = inmodel;
        }

        public Object getIssave() {
            return issave;
        }

        public void setIssave(Object issave) {
            this.issave = issave;
        }

        public Object getPhotofile1() {
            return photofile1;
        }

        public void setPhotofile1(Object photofile1) {
            this.photofile1 = photofile1;
        }

        public String getEndimg() {
            return endimg;
        }

        public void setEndimg(String endimg) {
            this.endimg = endimg;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public Object getAccount() {
            return account;
        }

        public void setAccount(Object account) {
            this.account = account;
        }

        public String getLatetime() {
            return latetime;
        }

        public void setLatetime(String latetime) {
            this.latetime = latetime;
        }

        public Object getCityId() {
            return cityId;
        }

        public void setCityId(Object cityId) {
            this.cityId = cityId;
        }

        public Object getAllianceinmodel() {
            return allianceinmodel;
        }

        public void setAllianceinmodel(Object allianceinmodel) {
            this.allianceinmodel = allianceinmodel;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public double getCapital() {
            return capital;
        }

        public void setCapital(double capital) {
            this.capital = capital;
        }

        public String getCooperSpan() {
            return cooperSpan;
        }

        public void setCooperSpan(String cooperSpan) {
            this.cooperSpan = cooperSpan;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public Object getModelId() {
            return modelId;
        }

        public void setModelId(Object modelId) {
            this.modelId = modelId;
        }

        public int getConsultcount() {
            return consultcount;
        }

        public void setConsultcount(int consultcount) {
            this.consultcount = consultcount;
        }

        public Object getMidmsg() {
            return midmsg;
        }

        public void setMidmsg(Object midmsg) {
            this.midmsg = midmsg;
        }

        public String getLateimg() {
            return lateimg;
        }

        public void setLateimg(String lateimg) {
            this.lateimg = lateimg;
        }

        /**
         * Returns 0 when setType was never called, because the field is a primitive int.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getEnddetail() {
            return enddetail;
        }

        public void setEnddetail(String enddetail) {
            this.enddetail = enddetail;
        }

        public Object getImgfile1() {
            return imgfile1;
        }

        public void setImgfile1(Object imgfile1) {
            this.imgfile1 = imgfile1;
        }

        public Object getOpenComment() {
            return openComment;
        }

        public void setOpenComment(Object openComment) {
            this.openComment = openComment;
        }

        public Object getBeginmsg() {
            return beginmsg;
        }

        public void setBeginmsg(Object beginmsg) {
            this.beginmsg = beginmsg;
        }

        public int getSkipcount() {
            return skipcount;
        }

        public void setSkipcount(int skipcount) {
            this.skipcount = skipcount;
        }

        public Object getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(Object provinceId) {
            this.provinceId = provinceId;
        }

        public Object getProName() {
            return proName;
        }

        public void setProName(Object proName) {
            this.proName = proName;
        }

        public Object getIscollect() {
            return iscollect;
        }

        public void setIscollect(Object iscollect) {
            this.iscollect = iscollect;
        }

        public String getInitdetail() {
            return initdetail;
        }

        public void setInitdetail(String initdetail) {
            this.initdetail = initdetail;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public String getBeginimg() {
            return beginimg;
        }

        public void setBeginimg(String beginimg) {
            this.beginimg = beginimg;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public Object getLatemsg() {
            return latemsg;
        }

        public void setLatemsg(Object latemsg) {
            this.latemsg = latemsg;
        }

        public Object getIszan() {
            return iszan;
        }

        public void setIszan(Object iszan) {
            this.iszan = iszan;
        }

        public String getLatedetail() {
            return latedetail;
        }

        public void setLatedetail(String latedetail) {
            this.latedetail = latedetail;
        }

        public Object getTypeId() {
            return typeId;
        }

        public void setTypeId(Object typeId) {
            this.typeId = typeId;
        }

        public Object getZan() {
            return zan;
        }

        public void setZan(Object zan) {
            this.zan = zan;
        }

        public String getInitimg() {
            return initimg;
        }

        public void setInitimg(String initimg) {
            this.initimg = initimg;
        }

        public Object getEndmsg() {
            return endmsg;
        }

        public void setEndmsg(Object endmsg) {
            this.endmsg = endmsg;
        }

        public String getBeginfinishmsg() {
            return beginfinishmsg;
        }

        public void setBeginfinishmsg(String beginfinishmsg) {
            this.beginfinishmsg = beginfinishmsg;
        }

        public Object getTime() {
            return time;
        }

        public void setTime(Object time) {
            this.time = time;
        }

        public String getEndfinishmsg() {
            return endfinishmsg;
        }

        public void setEndfinishmsg(String endfinishmsg) {
            this.endfinishmsg = endfinishmsg;
        }

        public Object getPublicmodel() {
            return publicmodel;
        }

        public void setPublicmodel(Object publicmodel) {
            this.publicmodel = publicmodel;
        }

        public Object getSharecount() {
            return sharecount;
        }

        public void setSharecount(Object sharecount) {
            this.sharecount = sharecount;
        }

        public String getMidtime() {
            return midtime;
        }

        public void setMidtime(String midtime) {
            this.midtime = midtime;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }

        public String getHoldTime() {
            return holdTime;
        }

        public void setHoldTime(String holdTime) {
            this.holdTime = holdTime;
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

        public Object getIsuser() {
            return isuser;
        }

        public void setIsuser(Object isuser) {
            this.isuser = isuser;
        }

        public Object getContacelist() {
            return contacelist;
        }

        public void setContacelist(Object contacelist) {
            this.contacelist = contacelist;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getBegindetail() {
            return begindetail;
        }

        public void setBegindetail(String begindetail) {
            this.begindetail = begindetail;
        }

        public String getInitfinishmsg() {
            return initfinishmsg;
        }

        public void setInitfinishmsg(String initfinishmsg) {
            this.initfinishmsg = initfinishmsg;
        }

        public Object getOpenApply() {
            return openApply;
        }

        public void setOpenApply(Object openApply) {
            this.openApply = openApply;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPhotofile() {
            return photofile;
        }

        public void setPhotofile(String photofile) {
            this.photofile = photofile;
        }

        /**
         * Returns the String name, which is null until setName runs.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the live list. Adding a ListBean through it changes what every holder of that
         * reference sees.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Stores the reference given. Passing null makes later getList calls return null.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Public static record nested inside GoverlistBean, with a String name and Object-typed
         * text and time. MemberlistBean.ListBeanX has the same fields but is a separate type, so
         * instances of one cannot be used where the other is expected.
         */
        public static class ListBean {
            private String name;
            /**
             * text and time are Object, so a reader must test or cast before use. A wrong cast
             * throws ClassCastException.
             */
            private Object text;
            private Object time;

            public Object getText() {
                return text;
            }

            public void setText(Object text) {
                this.text = text;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Object getTime() {
                return time;
            }

            public void setTime(Object time) {
                this.time = time;
            }
        }
    }

    /**
     * Same shape of record as GoverlistBean, except that collectcount, sharecount and zan are
     * primitive ints here, so they default to 0 and cannot be null. Its list holds the nested
     * ListBeanX type.
     */
    public static class MemberlistBean {
        private Object account;
        private Object active;
        private int activityId;
        private Object allianceinmodel;
        private Object assonId;
        private String begindetail;
        private String beginfinishmsg;
        private String beginimg;
        private Object beginmsg;
        private Object begintime;
        private Object buildTime;
        private double capital;
        private Object cityId;
        private String cityName;
        private Object closetime;
        /**
         * Primitive int, while the same name is Object in EmplInfoBean and GoverlistBean. Copying
         * from those classes requires casting to Integer and unboxing, and a null there throws
         * NullPointerException.
         */
        private int collectcount;
        private int commentcount;
        private int consultcount;
        private Object contacelist;
        private String cooperSpan;
        private String detail;
        private Object detailweb;
        private String enddetail;
        private String endfinishmsg;
        private String endimg;
        private Object endmsg;
        private Object endtime;
        private String facefile;
        private String holdTime;
        private Object holdType;
        private String imgfile;
        private Object imgfile1;
        private Object imglocations;
        private String initdetail;
        private String initfinishmsg;
        private String initimg;
        private Object initmsg;
        private String inittime;
        private Object inmodel;
        private Object iscollect;
        private Object iscoop;
        private Object issave;
        private Object isuser;
        private Object iszan;
        private String latedetail;
        private String latefinishmsg;
        private String lateimg;
        private Object latemsg;
        private String latetime;
        private String linkman;
        private String middetail;
        private String midfinishmsg;
        private String midimg;
        private Object midmsg;
        private String midtime;
        private String mobile;
        private Object model;
        private Object modelId;
        private Object money;
        private String name;
        private Object openApply;
        private Object openComment;
        private String photofile;
        private Object photofile1;
        private Object proName;
        private double projectamt;
        private Object provinceId;
        private String provinceName;
        private Object publicmodel;
        private Object region;
        /**
         * Primitive here, unlike the Object-typed sharecount of the two sibling classes, so an
         * unset value reads as 0.
         */
        private int sharecount;
        private int skipcount;
        private int sonTypeId;
        private int status;
        private Object style;
        private Object stype;
        private Object time;
        private String title;
        private int type;
        private Object typeId;
        private String typeName;
        private Object typename;
        private String url;
        private Object userId;
        /**
         * zan is an int in this class only. In EmplInfoBean and GoverlistBean the same name is an
         * Object.
         */
        private int zan;
        /**
         * Typed to this class's own ListBeanX, not GoverlistBean.ListBean. The two element types
         * are not interchangeable.
         */
        private List<ListBeanX> list;

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public Object getPublicmodel() {
            return publicmodel;
        }

        public void setPublicmodel(Object publicmodel) {
            this.publicmodel = publicmodel;
        }

        public Object getContacelist() {
            return contacelist;
        }

        public void setContacelist(Object contacelist) {
            this.contacelist = contacelist;
        }

        public Object getInitmsg() {
            return initmsg;
        }

        public void setInitmsg(Object initmsg) {
            this.initmsg = initmsg;
        }

        public Object getImgfile1() {
            return imgfile1;
        }

        public void setImgfile1(Object imgfile1) {
            this.imgfile1 = imgfile1;
        }

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }

        public Object getEndmsg() {
            return endmsg;
        }

        public void setEndmsg(Object endmsg) {
            this.endmsg = endmsg;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        /**
         * Returns a primitive 0 when unset, whereas getZan in the sibling classes returns null in
         * that case.
         */
        public int getZan() {
            return zan;
        }

        public void setZan(int zan) {
            this.zan = zan;
        }

        public Object getModel() {
            return model;
        }

        public void setModel(Object model) {
            this.model = model;
        }

        public String getCooperSpan() {
            return cooperSpan;
        }

        public void setCooperSpan(String cooperSpan) {
            this.cooperSpan = cooperSpan;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public String getInitdetail() {
            return initdetail;
        }

        public void setInitdetail(String initdetail) {
            this.initdetail = initdetail;
        }

        public Object getMidmsg() {
            return midmsg;
        }

        public void setMidmsg(Object midmsg) {
            this.midmsg = midmsg;
        }

        /**
         * Returns 0 for an unset type, matching GoverlistBean but not EmplInfoBean, whose getType
         * returns Object.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Object getIszan() {
            return iszan;
        }

        public void setIszan(Object iszan) {
            this.iszan = iszan;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Object getInmodel() {
            return inmodel;
        }

        public void setInmodel(Object inmodel) {
            this.inmodel = inmodel;
        }

        public int getSkipcount() {
            return skipcount;
        }

        public void setSkipcount(int skipcount) {
            this.skipcount = skipcount;
        }

        public Object getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(Object provinceId) {
            this.provinceId = provinceId;
        }

        public Object getStyle() {
            return style;
        }

        public void setStyle(Object style) {
            this.style = style;
        }

        public Object getActive() {
            return active;
        }

        public void setActive(Object active) {
            this.active = active;
        }

        public Object getEndtime() {
            return endtime;
        }

        public void setEndtime(Object endtime) {
            this.endtime = endtime;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public Object getTypeId() {
            return typeId;
        }

        public void setTypeId(Object typeId) {
            this.typeId = typeId;
        }

        public String getLatetime() {
            return latetime;
        }

        public void setLatetime(String latetime) {
            this.latetime = latetime;
        }

        public String getMidimg() {
            return midimg;
        }

        public void setMidimg(String midimg) {
            this.midimg = midimg;
        }

        public Object getIsuser() {
            return isuser;
        }

        public void setIsuser(Object isuser) {
            this.isuser = isuser;
        }

        public Object getRegion() {
            return region;
        }

        public void setRegion(Object region) {
            this.region = region;
        }

        public String getInitfinishmsg() {
            return initfinishmsg;
        }

        public void setInitfinishmsg(String initfinishmsg) {
            this.initfinishmsg = initfinishmsg;
        }

        public String getImgfile() {
            return imgfile;
        }

        public void setImgfile(String imgfile) {
            this.imgfile = imgfile;
        }

        public String getPhotofile() {
            return photofile;
        }

        public void setPhotofile(String photofile) {
            this.photofile = photofile;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public Object getTypename() {
            return typename;
        }

        public void setTypename(Object typename) {
            this.typename = typename;
        }

        public double getProjectamt() {
            return projectamt;
        }

        public void setProjectamt(double projectamt) {
            this.projectamt = projectamt;
        }

        public String getInittime() {
            return inittime;
        }

        public void setInittime(String inittime) {
            this.inittime = inittime;
        }

        public Object getAllianceinmodel() {
            return allianceinmodel;
        }

        public void setAllianceinmodel(Object allianceinmodel) {
            this.allianceinmodel = allianceinmodel;
        }

        public Object getTime() {
            return time;
        }

        public void setTime(Object time) {
            this.time = time;
        }

        public String getLatefinishmsg() {
            return latefinishmsg;
        }

        public void setLatefinishmsg(String latefinishmsg) {
            this.latefinishmsg = latefinishmsg;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getBuildTime() {
            return buildTime;
        }

        public void setBuildTime(Object buildTime) {
            this.buildTime = buildTime;
        }

        public String getLateimg() {
            return lateimg;
        }

        public void setLateimg(String lateimg) {
            this.lateimg = lateimg;
        }

        public Object getAssonId() {
            return assonId;
        }

        public void setAssonId(Object assonId) {
            this.assonId = assonId;
        }

        public String getEndimg() {
            return endimg;
        }

        public void setEndimg(String endimg) {
            this.endimg = endimg;
        }

        public String getLatedetail() {
            return latedetail;
        }

        public void setLatedetail(String latedetail) {
            this.latedetail = latedetail;
        }

        public Object getPhotofile1() {
            return photofile1;
        }

        public void setPhotofile1(Object photofile1) {
            this.photofile1 = photofile1;
        }

        public double getCapital() {
            return capital;
        }

        public void setCapital(double capital) {
            this.capital = capital;
        }

        public Object getBeginmsg() {
            return beginmsg;
        }

        public void setBeginmsg(Object beginmsg) {
            this.beginmsg = beginmsg;
        }

        public String getMiddetail() {
            return middetail;
        }

        public void setMiddetail(String middetail) {
            this.middetail = middetail;
        }

        public Object getHoldType() {
            return holdType;
        }

        public void setHoldType(Object holdType) {
            this.holdType = holdType;
        }

        public Object getStype() {
            return stype;
        }

        public void setStype(Object stype) {
            this.stype = stype;
        }

        public Object getOpenComment() {
            return openComment;
        }

        public void setOpenComment(Object openComment) {
            this.openComment = openComment;
        }

        public Object getIssave() {
            return issave;
        }

        public void setIssave(Object issave) {
            this.issave = issave;
        }

        public Object getCityId() {
            return cityId;
        }

        public void setCityId(Object cityId) {
            this.cityId = cityId;
        }

        public String getBeginfinishmsg() {
            return beginfinishmsg;
        }

        public void setBeginfinishmsg(String beginfinishmsg) {
            this.beginfinishmsg = beginfinishmsg;
        }

        /**
         * Returns the int count. A value from the Object-typed getSharecount of another element
         * class must be unboxed before it can be passed to setSharecount.
         */
        public int getSharecount() {
            return sharecount;
        }

        public void setSharecount(int sharecount) {
            this.sharecount = sharecount;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public Object getIscollect() {
            return iscollect;
        }

        public void setIscollect(Object iscollect) {
            this.iscollect = iscollect;
        }

        public Object getBegintime() {
            return begintime;
        }

        public void setBegintime(Object begintime) {
            this.begintime = begintime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getInitimg() {
            return initimg;
        }

        public void setInitimg(String initimg) {
            this.initimg = initimg;
        }

        public int getSonTypeId() {
            return sonTypeId;
        }

        public void setSonTypeId(int sonTypeId) {
            this.sonTypeId = sonTypeId;
        }

        public Object getModelId() {
            return modelId;
        }

        public void setModelId(Object modelId) {
            this.modelId = modelId;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public Object getMoney() {
            return money;
        }

        public void setMoney(Object money) {
            this.money = money;
        }

        public Object getIscoop() {
            return iscoop;
        }

        public void setIscoop(Object iscoop) {
            this.iscoop = iscoop;
        }

        public String getMidfinishmsg() {
            return midfinishmsg;
        }

        public void setMidfinishmsg(String midfinishmsg) {
            this.midfinishmsg = midfinishmsg;
        }

        public int getConsultcount() {
            return consultcount;
        }

        public void setConsultcount(int consultcount) {
            this.consultcount = consultcount;
        }

        public String getMidtime() {
            return midtime;
        }

        public void setMidtime(String midtime) {
            this.midtime = midtime;
        }

        public String getEndfinishmsg() {
            return endfinishmsg;
        }

        public void setEndfinishmsg(String endfinishmsg) {
            this.endfinishmsg = endfinishmsg;
        }

        /**
         * Reads the primitive field, so the result is never null and is 0 when unset.
         */
        public int getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(int collectcount) {
            this.collectcount = collectcount;
        }

        public Object getProName() {
            return proName;
        }

        public void setProName(Object proName) {
            this.proName = proName;
        }

        public Object getImglocations() {
            return imglocations;
        }

        public void setImglocations(Object imglocations) {
            this.imglocations = imglocations;
        }

        public String getEnddetail() {
            return enddetail;
        }

        public void setEnddetail(String enddetail) {
            this.enddetail = enddetail;
        }

        public Object getAccount() {
            return account;
        }

        public void setAccount(Object account) {
            this.account = account;
        }

        public Object getDetailweb() {
            return detailweb;
        }

        public void setDetailweb(Object detailweb) {
            this.detailweb = detailweb;
        }

        /**
         * Returns Object, unlike EmplInfoBean's String-typed getClosetime.
         */
        public Object getClosetime() {
            return closetime;
        }

        public void setClosetime(Object closetime) {
            this.closetime = closetime;
        }

        public Object getOpenApply() {
            return openApply;
        }

        public void setOpenApply(Object openApply) {
            this.openApply = openApply;
        }

        public String getHoldTime() {
            return holdTime;
        }

        public void setHoldTime(String holdTime) {
            this.holdTime = holdTime;
        }

        public int getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(int commentcount) {
            this.commentcount = commentcount;
        }

        public String getBegindetail() {
            return begindetail;
        }

        public void setBegindetail(String begindetail) {
            this.begindetail = begindetail;
        }

        public Object getLatemsg() {
            return latemsg;
        }

        public void setLatemsg(Object latemsg) {
            this.latemsg = latemsg;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getBeginimg() {
            return beginimg;
        }

        public void setBeginimg(String beginimg) {
            this.beginimg = beginimg;
        }

        /**
         * Returns the stored list of ListBeanX itself. Callers that modify it change the shared
         * state.
         */
        public List<ListBeanX> getList() {
            return list;
        }

        /**
         * Stores the argument without copying or checking for null.
         */
        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        /**
         * Public static record nested in MemberlistBean, holding a String name and Object-typed
         * text and time. It declares the same fields as GoverlistBean.ListBean but is a separate
         * class.
         */
        public static class ListBeanX {
            private String name;
            private Object text;
            private Object time;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Returns the Object as stored. Test it with instanceof before casting.
             */
            public Object getText() {
                return text;
            }

            public void setText(Object text) {
                this.text = text;
            }

            public Object getTime() {
                return time;
            }

            public void setTime(Object time) {
                this.time = time;
            }
        }
    }

    /**
     * The smallest element record in this holder. model, style and type are all primitive ints and
     * buildTime is a String, whereas the large element classes hold model and buildTime as Object.
     * Values copied from them need casting, and unboxing a null into the int fields throws
     * NullPointerException.
     */
    public static class ActivityInfoBeen {
        private int activityId;
        /**
         * buildTime is a String here but an Object in the three large element classes. Copying one
         * of those values in needs a cast or a toString.
         */
        private String buildTime;
        private int consultcount;
        /**
         * model, style and type start at 0 because they are primitives, so an unset value cannot
         * be told apart from an explicit zero.
         */
        private int model;
        private String name;
        private String photofile;
        private int style;
        private String title;
        private int type;
        private String typeName;
        public String getPhotofile() {
            return photofile;
        }

        public void setPhotofile(String photofile) {
            this.photofile = photofile;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public int getModel() {
            return model;
        }

        /**
         * Accepts any int unchanged. No set of allowed values is enforced.
         */
        public void setModel(int model) {
            this.model = model;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getConsultcount() {
            return consultcount;
        }

        public void setConsultcount(int consultcount) {
            this.consultcount = consultcount;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Returns the String buildTime, or null if setBuildTime was never called.
         */
        public String getBuildTime() {
            return buildTime;
        }

        public void setBuildTime(String buildTime) {
            this.buildTime = buildTime;
        }

        public int getStyle() {
            return style;
        }

        /**
         * Stores the int as given. Unlike setStyle in the other element classes, it cannot take
         * null.
         */
        public void setStyle(int style) {
            this.style = style;
        }

        public String getName() {
            return name;
        }

        /**
         * Stores the String as given, null included. getName then returns exactly that reference.
         */
        public void setName(String name) {
            this.name = name;
        }
    }
}
