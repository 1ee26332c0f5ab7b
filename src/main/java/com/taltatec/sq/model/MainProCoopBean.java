/*
 * Models a nested response record: an int status, a message, an int total and three lists whose
 * elements are the static nested classes ListTypeBean (each with its own ListSonBean list),
 * ListProvinceBean and CooperProjectBean. Every class here is a plain holder of private fields
 * behind getter and setter pairs, with no constructors, checks or computed values, so data goes in
 * only through setters and comes out unchanged through getters. Fields never set keep Java
 * defaults: null for String, Object and List, and 0 for int, so an unset int looks the same as one
 * set to 0.
 */
package com.taltatec.sq.model;

import java.util.List;

public class MainProCoopBean {

    private String infoMsg;
    /**
     * Reads 0 before setStatus is called, the same as a stored 0. ListTypeBean and
     * CooperProjectBean also have status fields, typed Object and String, and they are unrelated
     * to this one.
     */
    private int status;
    /**
     * Not tied to any list: nothing sets it from CooperProject's size or checks it against that
     * size, so a total of 50 beside a 10-item list is kept exactly as given.
     */
    private int total;
    /**
     * The three list fields stay null until their setters run, so callers must null-check before
     * iterating; an empty list and a missing list are different states here.
     */
    private List<ListTypeBean> listType;
    private List<ListProvinceBean> listProvince;
    private List<CooperProjectBean> CooperProject;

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
     * Returns the stored List itself, not a copy, so adding or removing elements through the
     * result changes this bean's contents.
     */
    public List<ListTypeBean> getListType() {
        return listType;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that list show up here;
     * passing null puts the field back to its unset state.
     */
    public void setListType(List<ListTypeBean> listType) {
        this.listType = listType;
    }

    public List<ListProvinceBean> getListProvince() {
        return listProvince;
    }

    public void setListProvince(List<ListProvinceBean> listProvince) {
        this.listProvince = listProvince;
    }

    public List<CooperProjectBean> getCooperProject() {
        return CooperProject;
    }

    public void setCooperProject(List<CooperProjectBean> CooperProject) {
        this.CooperProject = CooperProject;
    }

    /**
     * Element type of listType and the upper level of a two-level tree whose lower level is
     * listSon. typeId is an int, while type and status are Object, so those two can hold any
     * runtime type and need a check before casting.
     */
    public static class ListTypeBean {
        private int typeId;
        private String name;
        /**
         * A String, like CooperProjectBean.assonId, but no code here links an entry to a project
         * through it.
         */
        private String assonId;
        private Object type;
        private Object status;
        private List<ListSonBean> listSon;

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public List<ListSonBean> getListSon() {
            return listSon;
        }

        public void setListSon(List<ListSonBean> listSon) {
            this.listSon = listSon;
        }

        /**
         * Element of ListTypeBean.listSon with its own typeId and a separate sonTypeId. Nothing
         * checks that typeId equals the parent entry's typeId, so a child may carry any value.
         */
        public static class ListSonBean {
            private String name;
            private int id;
            private int typeId;
            /**
             * sonname and sonTypeId are separate from name and typeId, and each is written and
             * read through its own accessors.
             */
            private String sonname;

            private int sonTypeId;

            /**
             * The field is a String but the return type is Object, so callers get the text typed
             * as Object and must cast it or call toString; an unset name comes back null.
             */
            public Object getName() {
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

            /**
             * Autoboxes the int field into an Integer returned as Object, so an unset typeId
             * yields Integer 0, never null. Compare two results with equals rather than ==, which
             * compares references.
             */
            public Object getTypeId() {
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

            public int getSonTypeId() {
                return sonTypeId;
            }

            public void setSonTypeId(int sonTypeId) {
                this.sonTypeId = sonTypeId;
            }
        }

    }

    /**
     * Element of listProvince holding two identifiers, provinceId and id, which are set
     * independently; an unset id reads 0 while an unset provinceId reads null.
     */
    public static class ListProvinceBean {
        /**
         * Object here, while CooperProjectBean.provinceId is an int, so matching the two needs a
         * conversion: an Integer 5 stored here equals the int 5 there only after unboxing.
         */
        private Object provinceId;
        private String name;
        private int id;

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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * Element of CooperProject: 59 flat fields of int, String and Object types, each with its own
     * getter and setter. No field is derived from another, so related values such as an id and its
     * name, or a flag and its counter, stay consistent only if callers set both.
     */
    public static class CooperProjectBean {

        private String assonId;
        private int cityId;
        private String cityName;
        /**
         * collectcount and the other counters (consultcount, sharecount, commentcount, skipcount,
         * zan) are plain ints with no bounds or increment methods. A negative value is stored as
         * passed, and an unset counter reads 0.
         */
        private int collectcount;
        /**
         * begintime, endtime and holdTime are raw strings. Nothing parses them or checks their
         * order, so an endtime earlier than begintime is kept as given.
         */
        private String begintime;
        private String countryId;
        private String fbrname;
        private int inmodel;
        private String mobile;
        /**
         * Accepts any int, not just the two codes noted beside it; a bean whose setter was never
         * called reads 0, which matches neither code.
         */
        private int publicmodel;//联系人是否公开 1不公开  2公开
        private String name;//联系人姓名
        /**
         * Like publicmodel, and like publicAssonAlliance below, it accepts codes outside the two
         * noted ones, including the default 0.
         */
        private int allianceInmodel;//盟友圈是否公开 1不公开  2公开
        /**
         * Object-typed and separate from the String name and mobile fields; none of them is filled
         * from the others.
         */
        private Object linkman;
        private String contacelist;
        /**
         * cooper_span further down is a different field, of type Object, with its own accessors.
         * Writing one leaves the other unchanged, so readers must use the field the data was
         * stored in.
         */
        private String cooperSpan;//合作开发期限
        private int consultcount;//咨询次数
        /**
         * photofile1 is a separate Object field, as imgfile1 is beside imgfile; the String and
         * Object versions are never synchronized.
         */
        private String photofile;//附件
        private Object closetime;
        private String title;//合作内容
        private int activityId;//活动编号
        private int typeId;//项目分类
        /**
         * Typed Object, so the stored value may be null, a String, a List or any other object;
         * check it with instanceof before casting.
         */
        private Object conditions;//参与该活动的联盟公司
        private String imgfile;
        private String url;
        private String endtime;
        /**
         * A String here, while MainProCoopBean.status is an int. The two are unrelated, and a
         * value such as "1" here is never converted to that int or compared with it.
         */
        private String status;
        private int publicAssonAlliance;//联盟圈 1不公开  2公开
        private Object publicPersonAlliance;
        private String userId;
        /**
         * Stored beside provinceName with no lookup between them, so changing the id alone leaves
         * the old name in place.
         */
        private int provinceId;//发布单位所在省
        /**
         * ispay and ispayId are independent ints; neither is set from the other.
         */
        private int ispay;
        private int ispayId;
        /**
         * A bean never given a value reads 0, which the note maps to the open state, so an unset
         * record counts as open for applications.
         */
        private int openApply;//申请功能 0开启  2关闭
        /**
         * The closed code here is 1, while openApply uses 2. A check written for openApply's
         * closed code, 2, would therefore treat a closed openComment of 1 as not closed.
         */
        private int openComment;//评论功能 0开启  1 关闭
        private String facefile;//封面
        private int type;
        private String holdTime;//活动时间

        private Object detail;
        private Object telno;
        private Object holdId;//活动地点
        private Object photofile1;
        /**
         * Object-typed and separate from the int zan counter at the end of the class, just as
         * iscollect is separate from collectcount; setting one does not touch the other.
         */
        private Object iszan;
        private int sharecount;
        private Object othermodel;
        private int holdType;
        private Object model;
        private int commentcount;
        private Object cooper_span;
        private Object detailweb;
        private String provinceName;
        private Object outside;
        private Object imglocations;
        private Object subtitle;
        private int skipcount;
        private int sonTypeId;
        private Object issave;
        private Object imgfile1;
        private Object iscollect;

        private int zan;

        /**
         * Getters for Object fields, like this one, return the stored reference as is, which is
         * null if the setter was never called. telno is independent of the String mobile field.
         */
        public Object getTelno() {
            return telno;
        }

        public void setTelno(Object telno) {
            this.telno = telno;
        }

        public int getZan() {
            return zan;
        }

        public void setZan(int zan) {
            this.zan = zan;
        }

        public Object getCooper_span() {
            return cooper_span;
        }

        public void setCooper_span(Object cooper_span) {
            this.cooper_span = cooper_span;
        }

        public int getIspayId() {
            return ispayId;
        }

        public void setIspayId(int ispayId) {
            this.ispayId = ispayId;
        }

        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getPhotofile() {
            return photofile;
        }

        public void setPhotofile(String photofile) {
            this.photofile = photofile;
        }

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

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }


        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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

        public int getPublicAssonAlliance() {
            return publicAssonAlliance;
        }

        public void setPublicAssonAlliance(int publicAssonAlliance) {
            this.publicAssonAlliance = publicAssonAlliance;
        }

        public String getImgfile() {
            return imgfile;
        }

        public void setImgfile(String imgfile) {
            this.imgfile = imgfile;
        }

        public int getOpenApply() {
            return openApply;
        }

        public void setOpenApply(int openApply) {
            this.openApply = openApply;
        }

        public Object getPublicPersonAlliance() {
            return publicPersonAlliance;
        }

        public void setPublicPersonAlliance(Object publicPersonAlliance) {
            this.publicPersonAlliance = publicPersonAlliance;
        }

        public Object getOutside() {
            return outside;
        }

        public void setOutside(Object outside) {
            this.outside = outside;
        }

        public int getConsultcount() {
            return consultcount;
        }

        public void setConsultcount(int consultcount) {
            this.consultcount = consultcount;
        }

        public int getHoldType() {
            return holdType;
        }

        public void setHoldType(int holdType) {
            this.holdType = holdType;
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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public Object getClosetime() {
            return closetime;
        }

        public void setClosetime(Object closetime) {
            this.closetime = closetime;
        }

        public Object getDetailweb() {
            return detailweb;
        }

        public void setDetailweb(Object detailweb) {
            this.detailweb = detailweb;
        }

        public int getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(int collectcount) {
            this.collectcount = collectcount;
        }

        public String getContacelist() {
            return contacelist;
        }

        public void setContacelist(String contacelist) {
            this.contacelist = contacelist;
        }

        public Object getDetail() {
            return detail;
        }

        public void setDetail(Object detail) {
            this.detail = detail;
        }

        public Object getHoldId() {
            return holdId;
        }

        public void setHoldId(Object holdId) {
            this.holdId = holdId;
        }

        public Object getPhotofile1() {
            return photofile1;
        }

        public void setPhotofile1(Object photofile1) {
            this.photofile1 = photofile1;
        }

        public Object getIszan() {
            return iszan;
        }

        public void setIszan(Object iszan) {
            this.iszan = iszan;
        }

        public int getSharecount() {
            return sharecount;
        }

        public void setSharecount(int sharecount) {
            this.sharecount = sharecount;
        }

        public String getCooperSpan() {
            return cooperSpan;
        }

        public void setCooperSpan(String cooperSpan) {
            this.cooperSpan = cooperSpan;
        }

        public Object getOthermodel() {
            return othermodel;
        }

        public void setOthermodel(Object othermodel) {
            this.othermodel = othermodel;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getFbrname() {
            return fbrname;
        }

        public void setFbrname(String fbrname) {
            this.fbrname = fbrname;
        }

        public int getInmodel() {
            return inmodel;
        }

        public void setInmodel(int inmodel) {
            this.inmodel = inmodel;
        }

        public Object getConditions() {
            return conditions;
        }

        public void setConditions(Object conditions) {
            this.conditions = conditions;
        }

        public int getAllianceInmodel() {
            return allianceInmodel;
        }

        public void setAllianceInmodel(int allianceInmodel) {
            this.allianceInmodel = allianceInmodel;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Object getLinkman() {
            return linkman;
        }

        public void setLinkman(Object linkman) {
            this.linkman = linkman;
        }

        public int getPublicmodel() {
            return publicmodel;
        }

        public void setPublicmodel(int publicmodel) {
            this.publicmodel = publicmodel;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public Object getImglocations() {
            return imglocations;
        }

        public void setImglocations(Object imglocations) {
            this.imglocations = imglocations;
        }

        public int getOpenComment() {
            return openComment;
        }

        public void setOpenComment(int openComment) {
            this.openComment = openComment;
        }

        public Object getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(Object subtitle) {
            this.subtitle = subtitle;
        }

        public int getSkipcount() {
            return skipcount;
        }

        public void setSkipcount(int skipcount) {
            this.skipcount = skipcount;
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

        public Object getImgfile1() {
            return imgfile1;
        }

        public void setImgfile1(Object imgfile1) {
            this.imgfile1 = imgfile1;
        }

        public Object getIscollect() {
            return iscollect;
        }

        public void setIscollect(Object iscollect) {
            this.iscollect = iscollect;
        }

        public String getCountryId() {
            return countryId;
        }

        public void setCountryId(String countryId) {
            this.countryId = countryId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getHoldTime() {
            return holdTime;
        }

        public void setHoldTime(String holdTime) {
            this.holdTime = holdTime;
        }

    }
}
