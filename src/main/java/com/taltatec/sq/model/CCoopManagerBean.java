/*
 * Holds a result record in plain fields with no logic: a top-level total, status code and info
 * message, plus two lists of nested records, ActivityArrayBean and ServerArrayBean, where each
 * ActivityArrayBean may carry its own list of ListBean entries. Values enter only through the
 * setters and leave only through the getters, with no validation, copying or derived values, so
 * any rule about contents lies with whoever fills and reads the bean. Every field starts as 0 or
 * null until its setter runs, and setters may be called in any order.
 */
package com.taltatec.sq.model;

import java.util.List;

/**
 * Top-level record; it keeps whatever references it is handed, so the two lists are shared with
 * the code that passed them in rather than owned by the bean.
 */
public class CCoopManagerBean {
    /**
     * Being an int, an unset total reads as 0; nothing in this class ties it to the size of either
     * list, so total and activityArray.size() can disagree and neither should be inferred from the
     * other.
     */
    private int total;
    /**
     * Null until setInfoMsg runs; readers that print or compare it must handle null.
     */
    private String infoMsg;
    /**
     * Stored as int here, while the same-named status field is an Object in ActivityArrayBean and
     * a String in ServerArrayBean, so code that compares statuses across levels needs a separate
     * conversion for each type.
     */
    private int status;
    /**
     * Null until setActivityArray runs, so a bean that was never filled gives null rather than an
     * empty list; callers that loop over it must check for null, and must treat null and an empty
     * list as two distinct states.
     */
    private List<ActivityArrayBean> activityArray;
    /**
     * Same null-until-set rule as activityArray; the two lists are independent and nothing here
     * requires them to have matching lengths or related entries.
     */
    private List<ServerArrayBean> serverArray;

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
     * Returns the stored list itself, not a copy, so adding to or removing from the returned list
     * changes what later callers of this getter see.
     */
    public List<ActivityArrayBean> getActivityArray() {
        return activityArray;
    }

    /**
     * Keeps the caller's reference: later changes the caller makes to that list show up through
     * getActivityArray, and passing null makes the getter return null again.
     */
    public void setActivityArray(List<ActivityArrayBean> activityArray) {
        this.activityArray = activityArray;
    }

    public List<ServerArrayBean> getServerArray() {
        return serverArray;
    }

    /**
     * Stores the reference as given, like setActivityArray, so the caller and the bean share one
     * list object.
     */
    public void setServerArray(List<ServerArrayBean> serverArray) {
        this.serverArray = serverArray;
    }

    /**
     * Static nested class, so it holds no link to a CCoopManagerBean instance and can be built on
     * its own with new CCoopManagerBean.ActivityArrayBean(). Its fields mix String, int and
     * Object; Object fields accept any value and hand it back with static type Object, so readers
     * must cast to the runtime type that was stored.
     */
    public static class ActivityArrayBean {
        private String account;
        private String active;
        private int activityId;
        /**
         * Declared as Object, so any value fits; if a String was stored, (String)
         * getAllianceinmodel() works, but casting that same value to Integer throws
         * ClassCastException at the read site, not when it was set.
         */
        private Object allianceinmodel;
        private String assonId;
        /**
         * The begin, init, mid, late and end prefixes form five parallel groups, each with detail,
         * finishmsg, img, msg and time fields; in every group msg is Object while the other four
         * are String, so the groups must be read with the same per-field types.
         */
        private String begindetail;
        private String beginfinishmsg;
        private String beginimg;
        private Object beginmsg;
        /**
         * The stage times are Strings, so String.compareTo orders them character by character
         * rather than by the moment they stand for; any comparison by time needs parsing first.
         */
        private String begintime;
        private Object buildTime;
        /**
         * int, so an unset capital reads as 0, indistinguishable from a capital explicitly set to
         * 0.
         */
        private int capital;
        private Object cityId;
        private String cityName;
        private String closetime;
        /**
         * The count fields here are ints defaulting to 0; nothing in this class increments them,
         * so they change only through their setters.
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
        private String endtime;
        private String facefile;
        private String holdTime;
        private int holdType;
        private String imgfile;
        /**
         * Separate from the String imgfile above; the two are never kept in sync, so setting one
         * leaves the other unchanged and they may hold unrelated values.
         */
        private Object imgfile1;
        private Object imglocations;
        private String initdetail;
        private String initfinishmsg;
        private String initimg;
        private Object initmsg;
        private String inittime;
        private Object inmodel;
        private Object iscollect;
        private int iscoop;
        private Object issave;
        private Object isuser;
        private Object iszan;
        private String latedetail;
        private String latefinishmsg;
        private String lateimg;
        private Object latemsg;
        private String latetime;
        private String linkman;
        /**
         * Null until setList runs; holds ListBean entries nested in this class, referenced from
         * outside as CCoopManagerBean.ActivityArrayBean.ListBean.
         */
        private List<ListBean> list;
        private String middetail;
        private String midfinishmsg;
        private String midimg;
        private Object midmsg;
        private String midtime;
        private String mobile;
        private Object model;
        private Object modelId;
        /**
         * Object rather than a numeric type, so arithmetic on it needs a cast first, as described
         * at getMoney.
         */
        private Object money;
        private String name;
        private Object openApply;
        private Object openComment;
        private String photofile;
        private Object photofile1;
        private Object proName;
        private int projectamt;
        private Object provinceId;
        private String provinceName;
        private Object publicmodel;
        /**
         * Wildcard list: readers get elements only as Object, and no element except null can be
         * added through this reference, since the element type is unknown.
         */
        private List<?> region;
        private int sharecount;
        private int skipcount;
        private int sonTypeId;
        /**
         * Object here, unlike the outer int status and ServerArrayBean's String status.
         */
        private Object status;
        private String style;
        private Object stype;
        /**
         * An int, unlike the String-typed stage times and the Object time in ListBean, so the
         * three time fields cannot be assigned to one another without conversion.
         */
        private int time;
        private String title;
        private Object type;
        private Object typeId;
        /**
         * typeName (String) and typename (Object) below are two separate fields whose names differ
         * only in letter case; setTypeName and setTypename each touch only their own field, so one
         * can be null while the other holds a value.
         */
        private String typeName;
        private Object typename;
        private String url;
        private String userId;
        private int zan;

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        /**
         * Returns Object; if an Integer 5 was stored, ((Integer) getTypeId()).intValue() yields 5,
         * whereas ServerArrayBean.getTypeId returns a plain int, so code handling both types needs
         * two paths.
         */
        public Object getTypeId() {
            return typeId;
        }

        public void setTypeId(Object typeId) {
            this.typeId = typeId;
        }

        /**
         * iscoop is an int defaulting to 0, while iscollect, issave, isuser and iszan are Objects
         * defaulting to null, so an unset flag reads as 0 here but as null there.
         */
        public int getIscoop() {
            return iscoop;
        }

        public void setIscoop(int iscoop) {
            this.iscoop = iscoop;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getClosetime() {
            return closetime;
        }

        public void setClosetime(String closetime) {
            this.closetime = closetime;
        }

        public String getBegindetail() {
            return begindetail;
        }

        public void setBegindetail(String begindetail) {
            this.begindetail = begindetail;
        }

        public String getLateimg() {
            return lateimg;
        }

        public void setLateimg(String lateimg) {
            this.lateimg = lateimg;
        }

        public String getImgfile() {
            return imgfile;
        }

        public void setImgfile(String imgfile) {
            this.imgfile = imgfile;
        }

        /**
         * Returns Object; to compute with it, cast to Number first, e.g. if a Double 12.5 was
         * stored, ((Number) getMoney()).doubleValue() gives 12.5, while calling that on a
         * never-set money throws NullPointerException.
         */
        public Object getMoney() {
            return money;
        }

        public void setMoney(Object money) {
            this.money = money;
        }

        /**
         * Object, so a caller checking status must know the stored runtime type; comparing with ==
         * against an int constant will not compile without a cast.
         */
        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getIsuser() {
            return isuser;
        }

        public void setIsuser(Object isuser) {
            this.isuser = isuser;
        }

        public String getInitfinishmsg() {
            return initfinishmsg;
        }

        public void setInitfinishmsg(String initfinishmsg) {
            this.initfinishmsg = initfinishmsg;
        }

        public int getCapital() {
            return capital;
        }

        public void setCapital(int capital) {
            this.capital = capital;
        }

        public int getSkipcount() {
            return skipcount;
        }

        public void setSkipcount(int skipcount) {
            this.skipcount = skipcount;
        }

        public String getMidimg() {
            return midimg;
        }

        public void setMidimg(String midimg) {
            this.midimg = midimg;
        }

        public Object getPhotofile1() {
            return photofile1;
        }

        public void setPhotofile1(Object photofile1) {
            this.photofile1 = photofile1;
        }

        public Object getProName() {
            return proName;
        }

        public void setProName(Object proName) {
            this.proName = proName;
        }

        public String getEndimg() {
            return endimg;
        }

        public void setEndimg(String endimg) {
            this.endimg = endimg;
        }

        public Object getBuildTime() {
            return buildTime;
        }

        public void setBuildTime(Object buildTime) {
            this.buildTime = buildTime;
        }

        public String getMidtime() {
            return midtime;
        }

        public void setMidtime(String midtime) {
            this.midtime = midtime;
        }

        public int getProjectamt() {
            return projectamt;
        }

        public void setProjectamt(int projectamt) {
            this.projectamt = projectamt;
        }

        public Object getEndmsg() {
            return endmsg;
        }

        public void setEndmsg(Object endmsg) {
            this.endmsg = endmsg;
        }

        /**
         * Returns the Object-typed typename field, not the String typeName; the two getters differ
         * only in the case of one letter.
         */
        public Object getTypename() {
            return typename;
        }

        public void setTypename(Object typename) {
            this.typename = typename;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Returns the String typeName field; its lowercase-n counterpart getTypename reads a
         * different field.
         */
        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public Object getIszan() {
            return iszan;
        }

        public void setIszan(Object iszan) {
            this.iszan = iszan;
        }

        public Object getContacelist() {
            return contacelist;
        }

        public void setContacelist(Object contacelist) {
            this.contacelist = contacelist;
        }

        public String getInittime() {
            return inittime;
        }

        public void setInittime(String inittime) {
            this.inittime = inittime;
        }

        public Object getModelId() {
            return modelId;
        }

        public void setModelId(Object modelId) {
            this.modelId = modelId;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public Object getIscollect() {
            return iscollect;
        }

        public void setIscollect(Object iscollect) {
            this.iscollect = iscollect;
        }

        public Object getMidmsg() {
            return midmsg;
        }

        public void setMidmsg(Object midmsg) {
            this.midmsg = midmsg;
        }

        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        public Object getLatemsg() {
            return latemsg;
        }

        public void setLatemsg(Object latemsg) {
            this.latemsg = latemsg;
        }

        public String getInitimg() {
            return initimg;
        }

        public void setInitimg(String initimg) {
            this.initimg = initimg;
        }

        /**
         * activityId is an int, so a record never given an id reads 0; callers using it as a key
         * cannot tell that apart from a real id of 0.
         */
        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public String getBeginimg() {
            return beginimg;
        }

        public void setBeginimg(String beginimg) {
            this.beginimg = beginimg;
        }

        public int getSonTypeId() {
            return sonTypeId;
        }

        public void setSonTypeId(int sonTypeId) {
            this.sonTypeId = sonTypeId;
        }

        public Object getIssave() {
            return issave;
        }

        public void setIssave(Object issave) {
            this.issave = issave;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getEndfinishmsg() {
            return endfinishmsg;
        }

        public void setEndfinishmsg(String endfinishmsg) {
            this.endfinishmsg = endfinishmsg;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Object getCityId() {
            return cityId;
        }

        public void setCityId(Object cityId) {
            this.cityId = cityId;
        }

        public int getHoldType() {
            return holdType;
        }

        public void setHoldType(int holdType) {
            this.holdType = holdType;
        }

        public String getActive() {
            return active;
        }

        public void setActive(String active) {
            this.active = active;
        }

        public Object getStype() {
            return stype;
        }

        public void setStype(Object stype) {
            this.stype = stype;
        }

        public Object getImgfile1() {
            return imgfile1;
        }

        public void setImgfile1(Object imgfile1) {
            this.imgfile1 = imgfile1;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getLatetime() {
            return latetime;
        }

        public void setLatetime(String latetime) {
            this.latetime = latetime;
        }

        public Object getDetailweb() {
            return detailweb;
        }

        public void setDetailweb(Object detailweb) {
            this.detailweb = detailweb;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCooperSpan() {
            return cooperSpan;
        }

        public void setCooperSpan(String cooperSpan) {
            this.cooperSpan = cooperSpan;
        }

        public String getBeginfinishmsg() {
            return beginfinishmsg;
        }

        public void setBeginfinishmsg(String beginfinishmsg) {
            this.beginfinishmsg = beginfinishmsg;
        }

        public String getInitdetail() {
            return initdetail;
        }

        public void setInitdetail(String initdetail) {
            this.initdetail = initdetail;
        }

        /**
         * int with default 0: if a record never has setZan called, getZan returns 0, the same as a
         * record explicitly set to 0.
         */
        public int getZan() {
            return zan;
        }

        public void setZan(int zan) {
            this.zan = zan;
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

        public String getLatefinishmsg() {
            return latefinishmsg;
        }

        public void setLatefinishmsg(String latefinishmsg) {
            this.latefinishmsg = latefinishmsg;
        }

        public String getMidfinishmsg() {
            return midfinishmsg;
        }

        public void setMidfinishmsg(String midfinishmsg) {
            this.midfinishmsg = midfinishmsg;
        }

        public Object getPublicmodel() {
            return publicmodel;
        }

        public void setPublicmodel(Object publicmodel) {
            this.publicmodel = publicmodel;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public int getConsultcount() {
            return consultcount;
        }

        public void setConsultcount(int consultcount) {
            this.consultcount = consultcount;
        }

        public Object getOpenComment() {
            return openComment;
        }

        public void setOpenComment(Object openComment) {
            this.openComment = openComment;
        }

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }

        public Object getModel() {
            return model;
        }

        public void setModel(Object model) {
            this.model = model;
        }

        public int getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(int commentcount) {
            this.commentcount = commentcount;
        }

        public Object getAllianceinmodel() {
            return allianceinmodel;
        }

        public void setAllianceinmodel(Object allianceinmodel) {
            this.allianceinmodel = allianceinmodel;
        }

        public Object getImglocations() {
            return imglocations;
        }

        public void setImglocations(Object imglocations) {
            this.imglocations = imglocations;
        }

        public Object getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(Object provinceId) {
            this.provinceId = provinceId;
        }

        public String getLatedetail() {
            return latedetail;
        }

        public void setLatedetail(String latedetail) {
            this.latedetail = latedetail;
        }

        public int getSharecount() {
            return sharecount;
        }

        public void setSharecount(int sharecount) {
            this.sharecount = sharecount;
        }

        public int getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(int collectcount) {
            this.collectcount = collectcount;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEnddetail() {
            return enddetail;
        }

        public void setEnddetail(String enddetail) {
            this.enddetail = enddetail;
        }

        public Object getBeginmsg() {
            return beginmsg;
        }

        public void setBeginmsg(Object beginmsg) {
            this.beginmsg = beginmsg;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public Object getOpenApply() {
            return openApply;
        }

        public void setOpenApply(Object openApply) {
            this.openApply = openApply;
        }

        public Object getInitmsg() {
            return initmsg;
        }

        public void setInitmsg(Object initmsg) {
            this.initmsg = initmsg;
        }

        public Object getInmodel() {
            return inmodel;
        }

        public void setInmodel(Object inmodel) {
            this.inmodel = inmodel;
        }

        public String getHoldTime() {
            return holdTime;
        }

        public void setHoldTime(String holdTime) {
            this.holdTime = holdTime;
        }

        public String getMiddetail() {
            return middetail;
        }

        public void setMiddetail(String middetail) {
            this.middetail = middetail;
        }

        /**
         * Returns the stored ListBean list, not a copy, or null if setList was never called.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Elements come back only as Object, so each must be cast to whatever type was stored.
         */
        public List<?> getRegion() {
            return region;
        }

        /**
         * Accepts a list of any element type, since the parameter is List<?>; no element checking
         * takes place here.
         */
        public void setRegion(List<?> region) {
            this.region = region;
        }

        /**
         * Small nested record of one String name and two Object fields, text and time; being
         * static it needs no ActivityArrayBean instance to exist.
         */
        public static class ListBean {
            private String name;
            private Object text;
            private Object time;

            /**
             * Returns Object, unlike the int getTime of the enclosing class, so the two cannot be
             * mixed without a cast and conversion.
             */
            public Object getTime() {
                return time;
            }

            public void setTime(Object time) {
                this.time = time;
            }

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
        }
    }

    /**
     * Shares many field names with ActivityArrayBean but is a separate class with no common
     * supertype beyond Object, and several shared names carry different types: cityId, provinceId,
     * openComment, publicmodel and typeId are int here but Object there, mobile is Object here but
     * String there, and status is String here but Object there.
     */
    public static class ServerArrayBean {
        private String address;
        private String assonId;
        /**
         * int, so an unset cityId reads as 0; it is stored apart from cityName, and nothing keeps
         * the two consistent.
         */
        private int cityId;
        private String cityName;
        /**
         * closeTime is a String while startTime and endTime are Objects, so reading all three as
         * times needs different handling for each.
         */
        private String closeTime;
        private int collectcount;
        private int commentcount;
        private int consultcount;
        private String contactParam;
        private int countryId;
        private String detail;
        private Object detailweb;
        /**
         * Object, so its runtime type depends on what was set; null when never set.
         */
        private Object endTime;
        private String facefile;
        private String holdTime;
        private int holdType;
        private int id;
        private String imgfile;
        private Object imgfile1;
        /**
         * inside and outside are independent ints, each defaulting to 0; nothing here constrains
         * their combination.
         */
        private int inside;
        private Object iscollect;
        /**
         * ispay and ispayId are two independent ints; setting one does not change the other.
         */
        private int ispay;
        private int ispayId;
        private Object issave;
        private Object iszan;
        private String linkfile;
        private String linkman;
        private Object mobile;
        private Object model;
        private String name;
        private Object openApply;
        private int openComment;
        private Object othermodel;
        private int outside;
        private String photofile;
        private Object photofile1;
        private int provinceId;
        private String provinceName;
        private int publicPersonAlliance;
        private int publicmodel;
        private int sharecount;
        private int skipcount;
        private String sonName;
        private int sonTypeId;
        private Object startTime;
        /**
         * String here, so comparisons should use equals rather than ==; a never-set status is
         * null, on which calling equals throws NullPointerException.
         */
        private String status;
        private int supplydemand;
        private int time;
        private String title;
        private int typeId;
        private String url;
        private String userId;
        /**
         * int, default 0 when setZan is never called.
         */
        private int zan;

        public int getConsultcount() {
            return consultcount;
        }

        public void setConsultcount(int consultcount) {
            this.consultcount = consultcount;
        }

        /**
         * Returns the outside int, 0 if never set.
         */
        public int getOutside() {
            return outside;
        }

        public void setOutside(int outside) {
            this.outside = outside;
        }

        /**
         * Returns the inside int, 0 if never set; unrelated to outside.
         */
        public int getInside() {
            return inside;
        }

        public void setInside(int inside) {
            this.inside = inside;
        }

        public Object getImgfile1() {
            return imgfile1;
        }

        public void setImgfile1(Object imgfile1) {
            this.imgfile1 = imgfile1;
        }

        public Object getIssave() {
            return issave;
        }

        public void setIssave(Object issave) {
            this.issave = issave;
        }

        public Object getModel() {
            return model;
        }

        public void setModel(Object model) {
            this.model = model;
        }

        public int getSupplydemand() {
            return supplydemand;
        }

        public void setSupplydemand(int supplydemand) {
            this.supplydemand = supplydemand;
        }

        /**
         * Returns a plain int, so unlike ActivityArrayBean.getCityId no cast is needed.
         */
        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }

        public int getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(int commentcount) {
            this.commentcount = commentcount;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getSonName() {
            return sonName;
        }

        public void setSonName(String sonName) {
            this.sonName = sonName;
        }

        /**
         * Returns 0 for a record whose id was never set, the same value as a record with id 0.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getPhotofile1() {
            return photofile1;
        }

        public void setPhotofile1(Object photofile1) {
            this.photofile1 = photofile1;
        }

        public int getPublicPersonAlliance() {
            return publicPersonAlliance;
        }

        public void setPublicPersonAlliance(int publicPersonAlliance) {
            this.publicPersonAlliance = publicPersonAlliance;
        }

        public String getHoldTime() {
            return holdTime;
        }

        public void setHoldTime(String holdTime) {
            this.holdTime = holdTime;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        /**
         * int here, while ActivityArrayBean.getPublicmodel returns Object.
         */
        public int getPublicmodel() {
            return publicmodel;
        }

        public void setPublicmodel(int publicmodel) {
            this.publicmodel = publicmodel;
        }

        public String getImgfile() {
            return imgfile;
        }

        public void setImgfile(String imgfile) {
            this.imgfile = imgfile;
        }

        /**
         * Returns Object; cast to the runtime type that was stored before using it as a time.
         */
        public Object getStartTime() {
            return startTime;
        }

        public void setStartTime(Object startTime) {
            this.startTime = startTime;
        }

        public String getLinkfile() {
            return linkfile;
        }

        public void setLinkfile(String linkfile) {
            this.linkfile = linkfile;
        }

        public Object getOpenApply() {
            return openApply;
        }

        public void setOpenApply(Object openApply) {
            this.openApply = openApply;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCountryId() {
            return countryId;
        }

        public void setCountryId(int countryId) {
            this.countryId = countryId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Returns the String status; null if setStatus was never called.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public Object getIszan() {
            return iszan;
        }

        public void setIszan(Object iszan) {
            this.iszan = iszan;
        }

        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhotofile() {
            return photofile;
        }

        public void setPhotofile(String photofile) {
            this.photofile = photofile;
        }

        public int getSkipcount() {
            return skipcount;
        }

        public void setSkipcount(int skipcount) {
            this.skipcount = skipcount;
        }

        /**
         * int here, while the same-named getter in ActivityArrayBean returns Object.
         */
        public int getOpenComment() {
            return openComment;
        }

        public void setOpenComment(int openComment) {
            this.openComment = openComment;
        }

        public int getSharecount() {
            return sharecount;
        }

        public void setSharecount(int sharecount) {
            this.sharecount = sharecount;
        }

        public int getZan() {
            return zan;
        }

        public void setZan(int zan) {
            this.zan = zan;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public Object getDetailweb() {
            return detailweb;
        }

        public void setDetailweb(Object detailweb) {
            this.detailweb = detailweb;
        }

        /**
         * Returns Object here, while ActivityArrayBean.getMobile returns String, so copying
         * between the two needs a cast or conversion.
         */
        public Object getMobile() {
            return mobile;
        }

        public void setMobile(Object mobile) {
            this.mobile = mobile;
        }

        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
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

        /**
         * Plain int, default 0; ActivityArrayBean.getTypeId returns Object instead.
         */
        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public String getCloseTime() {
            return closeTime;
        }

        public void setCloseTime(String closeTime) {
            this.closeTime = closeTime;
        }

        /**
         * Returns the ispay int, independent of getIspayId.
         */
        public int getIspay() {
            return ispay;
        }

        public void setIspay(int ispay) {
            this.ispay = ispay;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public int getHoldType() {
            return holdType;
        }

        public void setHoldType(int holdType) {
            this.holdType = holdType;
        }

        /**
         * Returns ispayId, stored apart from ispay.
         */
        public int getIspayId() {
            return ispayId;
        }

        public void setIspayId(int ispayId) {
            this.ispayId = ispayId;
        }

        public Object getOthermodel() {
            return othermodel;
        }

        public void setOthermodel(Object othermodel) {
            this.othermodel = othermodel;
        }

        /**
         * Plain int, default 0 when never set, stored apart from provinceName.
         */
        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public int getSonTypeId() {
            return sonTypeId;
        }

        public void setSonTypeId(int sonTypeId) {
            this.sonTypeId = sonTypeId;
        }

        /**
         * Returns the collectcount int, 0 if never set; nothing in this class updates it except
         * setCollectcount.
         */
        public int getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(int collectcount) {
            this.collectcount = collectcount;
        }
    }
}
