/*
 * Holds a composite result made of a message, an integer status, a total count and four lists of
 * nested bean types, all reached only through plain getters and setters. None of the classes
 * parse, validate or compute anything; whatever code fills them sets each value, and readers get
 * back exactly what was stored. ListTypeBean carries its own list of ListSonBean children, which
 * gives a two-level grouping. ListActivityBean and ListServerBean declare the same 48 field names
 * but with different Java types. No field has an initializer, so until a setter runs, list, String
 * and Object fields read as null and int fields read as 0.
 */
package com.taltatec.sq.model;

import java.util.List;

/**
 * Mutable container with no declared constructor, so only the implicit no-argument one exists and
 * every value arrives through a setter. Nothing here checks that related fields agree with one
 * another. For example, total is not compared with any list's size, and a nested bean's typeId is
 * not checked against the types listed in listType.
 */
public class MainActServiceBean {

    /**
     * Free-text message with no format rule applied here. It stays null until setInfoMsg is
     * called.
     */
    private String infoMsg;
    /**
     * An int, so an unset status and an explicit 0 both read back as 0 and cannot be told apart.
     * ListActivityBean declares its own status as a String and ListTypeBean declares one as an
     * Object, so the same getter name returns a different type depending on the class.
     */
    private int status;
    /**
     * The field name is capitalized, but its accessors are getListActivity/setListActivity, so
     * JavaBeans introspection derives the property name listActivity. Code that reads field names
     * directly sees ListActivity instead, and anything that matches by name must use the spelling
     * its own mechanism expects.
     */
    private List<ListActivityBean> ListActivity;
    private List<ListTypeBean> listType;
    private List<ListProvinceBean> listProvince;
    private List<ListServerBean> listServer;
    /**
     * Stored on its own and never derived from the lists. If a caller sets total to 120 and
     * supplies a list of 20 activities, both values are kept exactly as given.
     */
    private int total;

    public int getTotal() {
        return total;
    }

    /**
     * Plain assignment with no range check, so negative totals are stored unchanged.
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

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored reference itself, not a copy. A caller that adds to or clears the
     * returned list changes what every later getListActivity call sees, and a null result means
     * the setter was never called or was given null.
     */
    public List<ListActivityBean> getListActivity() {
        return ListActivity;
    }

    /**
     * The parameter has the same capitalized name as the field, so the this qualifier is what
     * makes the assignment reach the field. Without it, the parameter would be assigned to itself
     * and the field would stay null.
     */
    public void setListActivity(List<ListActivityBean> ListActivity) {
        this.ListActivity = ListActivity;
    }

    /**
     * Like the other list getters, this hands back the shared reference. Element order is whatever
     * the list that was passed to setListType had.
     */
    public List<ListTypeBean> getListType() {
        return listType;
    }

    public void setListType(List<ListTypeBean> listType) {
        this.listType = listType;
    }

    public List<ListProvinceBean> getListProvince() {
        return listProvince;
    }

    /**
     * Stores the caller's list directly, so later changes the caller makes to that list show
     * through getListProvince.
     */
    public void setListProvince(List<ListProvinceBean> listProvince) {
        this.listProvince = listProvince;
    }

    public List<ListServerBean> getListServer() {
        return listServer;
    }

    public void setListServer(List<ListServerBean> listServer) {
        this.listServer = listServer;
    }

    /**
     * A static nested class, so instances are created without an outer MainActServiceBean and can
     * be placed in any list. Of its 48 fields, 21 are int, 18 are String and 9 are Object, and
     * each has exactly one getter/setter pair doing a direct read or write.
     */
    public static class ListActivityBean {
        /**
         * Typed as Object, so any value or null fits. A reader must test the runtime type before
         * casting, or a wrong guess throws ClassCastException. The same applies to closeTime,
         * detailweb, imgfile1, issave, mobile, model, othermodel and photofile1.
         */
        private Object address;
        private String assonId;
        private int cityId;
        private String cityName;
        private Object closeTime;
        private int collectcount;
        private int commentcount;
        private String contactParam;
        private int countryId;
        private String detail;
        private Object detailweb;
        /**
         * endTime, holdTime and startTime are plain Strings that are never parsed. No check makes
         * startTime come before endTime, and any ordering or date arithmetic must parse them
         * first.
         */
        private String endTime;
        private String facefile;
        private String holdTime;
        private int holdType;
        /**
         * A primitive int, so a missing id reads as 0, not null. Code that treats 0 as "absent"
         * cannot separate that case from a genuine id of 0.
         */
        private int id;
        private String imgfile;
        private Object imgfile1;
        private int inside;
        private int ispay;
        private int ispayId;
        private Object issave;
        private String linkfile;
        private String linkman;
        private Object mobile;
        private Object model;
        private String name;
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
        private String startTime;
        /**
         * Here status is a String, not the int used by the enclosing class. A value of "1" and the
         * outer 1 are different types and never compare equal through equals.
         */
        private String status;
        private int supplydemand;
        /**
         * Stored as an int, so values are limited to the int range. The class applies no unit
         * conversion.
         */
        private int time;
        private String title;
        private int typeId;
        private String userId;
        private int zan;

        /**
         * Accessors appear in a different order from the fields, but each one touches only the
         * field of the same name. Reordering or adding fields does not affect any other pair.
         */
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        public int getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(int collectcount) {
            this.collectcount = collectcount;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getSupplydemand() {
            return supplydemand;
        }

        public void setSupplydemand(int supplydemand) {
            this.supplydemand = supplydemand;
        }

        /**
         * Returns the raw Object. Unlike getPhotofile, which is typed String, the caller has to
         * determine what type this holds.
         */
        public Object getPhotofile1() {
            return photofile1;
        }

        public void setPhotofile1(Object photofile1) {
            this.photofile1 = photofile1;
        }

        public String getContactParam() {
            return contactParam;
        }

        public void setContactParam(String contactParam) {
            this.contactParam = contactParam;
        }

        public int getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(int commentcount) {
            this.commentcount = commentcount;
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

        public int getIspayId() {
            return ispayId;
        }

        public void setIspayId(int ispayId) {
            this.ispayId = ispayId;
        }

        /**
         * closeTime is an Object while startTime and endTime are Strings, so the three time-like
         * values cannot be handled by one common typed path.
         */
        public Object getCloseTime() {
            return closeTime;
        }

        public void setCloseTime(Object closeTime) {
            this.closeTime = closeTime;
        }

        public int getInside() {
            return inside;
        }

        public void setInside(int inside) {
            this.inside = inside;
        }

        public int getZan() {
            return zan;
        }

        public void setZan(int zan) {
            this.zan = zan;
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

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        /**
         * sonTypeId here is an int. The getter of the same name in ListSonBean returns Object, so
         * comparing the two needs unboxing or an Integer comparison.
         */
        public int getSonTypeId() {
            return sonTypeId;
        }

        public void setSonTypeId(int sonTypeId) {
            this.sonTypeId = sonTypeId;
        }

        public Object getModel() {
            return model;
        }

        public void setModel(Object model) {
            this.model = model;
        }

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public Object getImgfile1() {
            return imgfile1;
        }

        public void setImgfile1(Object imgfile1) {
            this.imgfile1 = imgfile1;
        }

        public int getCountryId() {
            return countryId;
        }

        public void setCountryId(int countryId) {
            this.countryId = countryId;
        }

        public int getSkipcount() {
            return skipcount;
        }

        public void setSkipcount(int skipcount) {
            this.skipcount = skipcount;
        }

        public int getOpenComment() {
            return openComment;
        }

        public void setOpenComment(int openComment) {
            this.openComment = openComment;
        }

        public String getHoldTime() {
            return holdTime;
        }

        public void setHoldTime(String holdTime) {
            this.holdTime = holdTime;
        }

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }

        public int getPublicPersonAlliance() {
            return publicPersonAlliance;
        }

        public void setPublicPersonAlliance(int publicPersonAlliance) {
            this.publicPersonAlliance = publicPersonAlliance;
        }

        /**
         * Same getter name as the enclosing class's getStatus, but it returns a String. The static
         * type of the receiver decides which result type a call gets.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Object getOthermodel() {
            return othermodel;
        }

        public void setOthermodel(Object othermodel) {
            this.othermodel = othermodel;
        }

        public String getSonName() {
            return sonName;
        }

        public void setSonName(String sonName) {
            this.sonName = sonName;
        }

        public String getLinkfile() {
            return linkfile;
        }

        public void setLinkfile(String linkfile) {
            this.linkfile = linkfile;
        }

        public Object getIssave() {
            return issave;
        }

        public void setIssave(Object issave) {
            this.issave = issave;
        }

        public int getHoldType() {
            return holdType;
        }

        public void setHoldType(int holdType) {
            this.holdType = holdType;
        }

        public Object getDetailweb() {
            return detailweb;
        }

        public void setDetailweb(Object detailweb) {
            this.detailweb = detailweb;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOutside() {
            return outside;
        }

        public void setOutside(int outside) {
            this.outside = outside;
        }

        public int getPublicmodel() {
            return publicmodel;
        }

        public void setPublicmodel(int publicmodel) {
            this.publicmodel = publicmodel;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        /**
         * Carries the province name alongside provinceId, and neither setter updates the other.
         * After setProvinceId(5), provinceName still holds whatever it held before.
         */
        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getPhotofile() {
            return photofile;
        }

        public void setPhotofile(String photofile) {
            this.photofile = photofile;
        }

        public String getImgfile() {
            return imgfile;
        }

        public void setImgfile(String imgfile) {
            this.imgfile = imgfile;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * mobile is an Object, while contactParam and linkman are Strings. Code that builds
         * contact text must convert this value itself and handle null.
         */
        public Object getMobile() {
            return mobile;
        }

        public void setMobile(Object mobile) {
            this.mobile = mobile;
        }
    }

    /**
     * Groups a type under typeId with its children in listSon, forming the only nested list among
     * the beans. Nothing here links these ids to ListActivityBean.typeId beyond callers matching
     * the int values.
     */
    public static class ListTypeBean {
        /**
         * assonId is an Object here but a String in ListActivityBean, so an equals call between
         * the two succeeds only when the Object actually holds a String.
         */
        private Object assonId;
        private String name;
        private Object status;
        private Object type;
        private int typeId;
        /**
         * Null until setListSon runs. Code walking types and then children must check for null at
         * both levels.
         */
        private List<ListSonBean> listSon;

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getAssonId() {
            return assonId;
        }

        public void setAssonId(Object assonId) {
            this.assonId = assonId;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        /**
         * Returns the stored child list as is, so changes made through it are seen by every holder
         * of this ListTypeBean.
         */
        public List<ListSonBean> getListSon() {
            return listSon;
        }

        public void setListSon(List<ListSonBean> listSon) {
            this.listSon = listSon;
        }

        /**
         * Nested two levels deep and static, so it can be built on its own as
         * MainActServiceBean.ListTypeBean.ListSonBean. It carries both its parent's typeId and its
         * own sonTypeId.
         */
        public static class ListSonBean {
            private int id;
            private String name;
            private int sonTypeId;
            /**
             * Named sonname in lower case, which produces the accessor pair getSonname/setSonname.
             * ListActivityBean uses sonName/getSonName, so the derived property names differ
             * between the two classes.
             */
            private String sonname;
            private int typeId;

            /**
             * The field is an int, but this getter returns Object, so the value is autoboxed to an
             * Integer. The result is never null, yet callers must cast it back, for example
             * (Integer) son.getSonTypeId(), while the setter still takes an int.
             */
            public Object getSonTypeId() {
                return sonTypeId;
            }

            public void setSonTypeId(int sonTypeId) {
                this.sonTypeId = sonTypeId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * typeId is meant to match the enclosing ListTypeBean's typeId, but nothing enforces
             * this. A child created with typeId 3 can sit in the list of a parent whose typeId is
             * 7.
             */
            public int getTypeId() {
                return typeId;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public String getSonname() {
                return sonname;
            }

            public void setSonname(String sonname) {
                this.sonname = sonname;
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
     * Pairs an int id with a name and an Object provinceId. It is the smallest bean in the file
     * and has no nested lists.
     */
    public static class ListProvinceBean {
        private int id;
        private String name;
        /**
         * An Object here but an int in ListActivityBean. Matching an activity to a province
         * through this field needs a type check, because equals on an Integer and a Long, for
         * example, is false even when the numbers are the same.
         */
        private Object provinceId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Returns null until set, whereas getId returns 0 in that case.
         */
        public Object getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(Object provinceId) {
            this.provinceId = provinceId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Uses the same 48 field names as ListActivityBean, but 42 are Object, 5 are String (cityName,
     * facefile, imgfile, linkfile, photofile) and only supplydemand is an int. Its values cannot
     * be assigned straight into a ListActivityBean without casts.
     */
    public static class ListServerBean {
        private Object address;
        private Object assonId;
        private Object cityId;
        private String cityName;
        private Object closeTime;
        private Object collectcount;
        private Object commentcount;
        private Object contactParam;
        private Object countryId;
        private Object detail;
        private Object detailweb;
        private Object endTime;
        private String facefile;
        private Object holdTime;
        private Object holdType;
        /**
         * id is an Object here, so an unset id reads as null, not 0. Two ids holding equal numbers
         * must be compared with equals, because == compares references.
         */
        private Object id;
        private String imgfile;
        private Object imgfile1;
        private Object inside;
        private Object ispay;
        private Object ispayId;
        private Object issave;
        private String linkfile;
        private Object linkman;
        private Object mobile;
        private Object model;
        private Object name;
        private Object openComment;
        private Object othermodel;
        private Object outside;
        private String photofile;
        private Object photofile1;
        private Object provinceId;
        private Object provinceName;
        private Object publicPersonAlliance;
        private Object publicmodel;
        private Object sharecount;
        private Object skipcount;
        private Object sonName;
        private Object sonTypeId;
        private Object startTime;
        private Object status;
        /**
         * The only primitive field in this class, so it always reads as a number and defaults to
         * 0. Every other numeric-looking field here can be null.
         */
        private int supplydemand;
        private Object time;
        private Object title;
        private Object typeId;
        private Object userId;
        private Object zan;

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public String getLinkfile() {
            return linkfile;
        }

        public void setLinkfile(String linkfile) {
            this.linkfile = linkfile;
        }

        public Object getCloseTime() {
            return closeTime;
        }

        public void setCloseTime(Object closeTime) {
            this.closeTime = closeTime;
        }

        public Object getStartTime() {
            return startTime;
        }

        public void setStartTime(Object startTime) {
            this.startTime = startTime;
        }

        public Object getImgfile1() {
            return imgfile1;
        }

        public void setImgfile1(Object imgfile1) {
            this.imgfile1 = imgfile1;
        }

        public Object getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(Object commentcount) {
            this.commentcount = commentcount;
        }

        public Object getOpenComment() {
            return openComment;
        }

        public void setOpenComment(Object openComment) {
            this.openComment = openComment;
        }

        public Object getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(Object collectcount) {
            this.collectcount = collectcount;
        }

        public Object getIssave() {
            return issave;
        }

        public void setIssave(Object issave) {
            this.issave = issave;
        }

        /**
         * Passing this value to ListActivityBean.setId requires a cast to Integer and unboxing.
         * That throws ClassCastException if it holds another type, or NullPointerException if it
         * is null.
         */
        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getPublicmodel() {
            return publicmodel;
        }

        public void setPublicmodel(Object publicmodel) {
            this.publicmodel = publicmodel;
        }

        public String getPhotofile() {
            return photofile;
        }

        public void setPhotofile(String photofile) {
            this.photofile = photofile;
        }

        public Object getOutside() {
            return outside;
        }

        public void setOutside(Object outside) {
            this.outside = outside;
        }

        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public String getImgfile() {
            return imgfile;
        }

        public void setImgfile(String imgfile) {
            this.imgfile = imgfile;
        }

        public Object getPublicPersonAlliance() {
            return publicPersonAlliance;
        }

        public void setPublicPersonAlliance(Object publicPersonAlliance) {
            this.publicPersonAlliance = publicPersonAlliance;
        }

        public Object getHoldTime() {
            return holdTime;
        }

        public void setHoldTime(Object holdTime) {
            this.holdTime = holdTime;
        }

        public Object getTypeId() {
            return typeId;
        }

        public void setTypeId(Object typeId) {
            this.typeId = typeId;
        }

        /**
         * name is an Object here but a String in ListActivityBean. Display code should call
         * String.valueOf or check for null instead of casting blindly.
         */
        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public Object getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(Object provinceId) {
            this.provinceId = provinceId;
        }

        public Object getSkipcount() {
            return skipcount;
        }

        public void setSkipcount(Object skipcount) {
            this.skipcount = skipcount;
        }

        public Object getLinkman() {
            return linkman;
        }

        public void setLinkman(Object linkman) {
            this.linkman = linkman;
        }

        public Object getModel() {
            return model;
        }

        public void setModel(Object model) {
            this.model = model;
        }

        public Object getOthermodel() {
            return othermodel;
        }

        public void setOthermodel(Object othermodel) {
            this.othermodel = othermodel;
        }

        public Object getPhotofile1() {
            return photofile1;
        }

        public void setPhotofile1(Object photofile1) {
            this.photofile1 = photofile1;
        }

        /**
         * Returns the primitive directly, with no boxing, unlike every other numeric-looking
         * getter in this class.
         */
        public int getSupplydemand() {
            return supplydemand;
        }

        public void setSupplydemand(int supplydemand) {
            this.supplydemand = supplydemand;
        }

        public Object getIspayId() {
            return ispayId;
        }

        public void setIspayId(Object ispayId) {
            this.ispayId = ispayId;
        }

        public Object getContactParam() {
            return contactParam;
        }

        public void setContactParam(Object contactParam) {
            this.contactParam = contactParam;
        }

        public Object getMobile() {
            return mobile;
        }

        public void setMobile(Object mobile) {
            this.mobile = mobile;
        }

        /**
         * time is an Object here but an int in ListActivityBean, so any arithmetic first needs an
         * instanceof Number check or a cast.
         */
        public Object getTime() {
            return time;
        }

        public void setTime(Object time) {
            this.time = time;
        }

        public Object getSonName() {
            return sonName;
        }

        public void setSonName(Object sonName) {
            this.sonName = sonName;
        }

        public Object getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(Object provinceName) {
            this.provinceName = provinceName;
        }

        public Object getSharecount() {
            return sharecount;
        }

        public void setSharecount(Object sharecount) {
            this.sharecount = sharecount;
        }

        public Object getZan() {
            return zan;
        }

        public void setZan(Object zan) {
            this.zan = zan;
        }

        public Object getCityId() {
            return cityId;
        }

        public void setCityId(Object cityId) {
            this.cityId = cityId;
        }

        public Object getCountryId() {
            return countryId;
        }

        public void setCountryId(Object countryId) {
            this.countryId = countryId;
        }

        /**
         * One of the few String-typed accessors in this class, so it can be used as text without a
         * cast. It may still be null.
         */
        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public Object getDetailweb() {
            return detailweb;
        }

        public void setDetailweb(Object detailweb) {
            this.detailweb = detailweb;
        }

        public Object getHoldType() {
            return holdType;
        }

        public void setHoldType(Object holdType) {
            this.holdType = holdType;
        }

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }

        public Object getIspay() {
            return ispay;
        }

        public void setIspay(Object ispay) {
            this.ispay = ispay;
        }

        /**
         * status is an Object here, unlike the int in the enclosing class and the String in
         * ListActivityBean. Each of the three must be read through its own class's typed getter.
         */
        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getInside() {
            return inside;
        }

        public void setInside(Object inside) {
            this.inside = inside;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        /**
         * title is an Object, so code building headings from it must handle both null and
         * non-String values.
         */
        public Object getTitle() {
            return title;
        }

        public void setTitle(Object title) {
            this.title = title;
        }

        public Object getDetail() {
            return detail;
        }

        public void setDetail(Object detail) {
            this.detail = detail;
        }

        public Object getAssonId() {
            return assonId;
        }

        public void setAssonId(Object assonId) {
            this.assonId = assonId;
        }

        /**
         * sonTypeId is an Object with no boxing step, so unlike ListSonBean's getter of the same
         * name, this one can return null.
         */
        public Object getSonTypeId() {
            return sonTypeId;
        }

        public void setSonTypeId(Object sonTypeId) {
            this.sonTypeId = sonTypeId;
        }
    }
}
