/*
 * Holds a list response: an integer status, a message, a total and three lists of provinces, types
 * with their sub-entries, and project records. Every member is a stored value with a getter and
 * setter that neither validates nor converts, so an unset int reads 0 and an unset reference reads
 * null. No entry holds a reference into another list; entries share only id fields. Those ids are
 * declared with differing Java types across the nested classes (String, int or Object), so any
 * lookup between a project and its province or sub-type must convert before comparing.
 */
package com.taltatec.sq.model;

import java.util.List;

/***
  * @功能描述:协创项目实体类
  */
public class GroupProCoopBean  {

    private String infoMsg;
    private int status;
    /**
     * Stored apart from CooperProject, and nothing here keeps it equal to
     * getCooperProject().size(), so a list of 10 records can carry a total of 57.
     */
    private int total;
    private List<ProvListBean> provList;
    private List<TypeListBean> typeList;
    /**
     * Like the other two lists, held by reference: the setter keeps the caller's list and the
     * getter returns it, so edits through one show in the other. It is null, not empty, when never
     * set.
     */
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

    public List<ProvListBean> getProvList() {
        return provList;
    }

    public void setProvList(List<ProvListBean> provList) {
        this.provList = provList;
    }

    public List<TypeListBean> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<TypeListBean> typeList) {
        this.typeList = typeList;
    }

    public List<CooperProjectBean> getCooperProject() {
        return CooperProject;
    }

    public void setCooperProject(List<CooperProjectBean> CooperProject) {
        this.CooperProject = CooperProject;
    }

    /**
     * listSon is an Object here but a List<ListSonBean> in TypeListBean. The same name carries
     * different types, so code that walks sub-entries cannot treat a province's listSon as a list
     * without a check.
     */
    public static class ProvListBean {
        private Object listSon;
        private String name;
        /**
         * provinceId is a String here and an int in CooperProjectBean. Matching a project with
         * province 11 means comparing "11" against Integer.toString(11), or parsing the String,
         * because equals between a String and an Integer is false.
         */
        private String provinceId;
        /**
         * id and countryId are Object, so their runtime type is whatever was assigned, and numeric
         * comparison needs a check and a cast.
         */
        private Object id;
        private Object countryId;

        public Object getListSon() {
            return listSon;
        }

        public void setListSon(Object listSon) {
            this.listSon = listSon;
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

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getCountryId() {
            return countryId;
        }

        public void setCountryId(Object countryId) {
            this.countryId = countryId;
        }
    }

    /**
     * typeId is an int, as it is in project records, so the two compare directly with ==. The
     * Object-typed assonId, status and type need a type check first.
     */
    public static class TypeListBean {
        private int typeId;
        private String name;
        private Object assonId;
        private Object status;
        private Object type;
        /**
         * Holds this type's sub-entries by reference; null when never set.
         */
        private List<ListSonBean> listSon;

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ListSonBean> getListSon() {
            return listSon;
        }

        public void setListSon(List<ListSonBean> listSon) {
            this.listSon = listSon;
        }

        /**
         * Here typeId and sonTypeId are Object, while CooperProjectBean keeps both as int. Finding
         * the sub-entry for a project whose sonTypeId is 4 means checking that getSonTypeId() is a
         * Number and comparing its intValue() with 4.
         */
        public static class ListSonBean {
            /**
             * An int, so an unset id reads 0 and cannot be told apart from an id of 0.
             */
            private int id;
            /**
             * name is an Object while sonname is a String; the two are separate fields, and
             * setting one leaves the other as it was.
             */
            private Object name;
            private Object sonTypeId;
            private Object typeId;
            private String sonname;

            public Object getName() {
                return name;
            }

            public void setName(Object name) {
                this.name = name;
            }

            public String getSonname() {
                return sonname;
            }

            public void setSonname(String sonname) {
                this.sonname = sonname;
            }

            public Object getSonTypeId() {
                return sonTypeId;
            }

            public void setSonTypeId(Object sonTypeId) {
                this.sonTypeId = sonTypeId;
            }

            public Object getTypeId() {
                return typeId;
            }

            public void setTypeId(Object typeId) {
                this.typeId = typeId;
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
     * Mostly flat values. Its int counters zan, sharecount, skipcount, collectcount, consultcount
     * and commentcount read 0 when unset, and nothing here increments or bounds them, so a
     * negative value set by a caller is kept as is.
     */
    public static class CooperProjectBean {
        private String mobile;
        private String provinceName;
        private String cityName;
        private String facefile;
        /**
         * begintime, endtime and holdTime are plain Strings that nothing here parses. Ordering
         * them by date needs parsing first, since raw string order matches date order only when
         * all values share one fixed-width format.
         */
        private String begintime;
        /**
         * inmodel, allianceInmodel and publicmodel are separate ints that read 0 when unset;
         * nothing here derives one from another.
         */
        private int inmodel;
        /**
         * conditions, model, detail and the other Object fields keep whatever runtime type was
         * assigned and read null when unset, so check the type before casting.
         */
        private Object conditions;
        /**
         * status is a String here, while GroupProCoopBean.status is an int and TypeListBean.status
         * is an Object; the three are separate and never copied into each other.
         */
        private String status;
        private String endtime;
        /**
         * photofile is a String and photofile1 an Object, as with imgfile and imgfile1; each pair
         * is two independent fields with separate accessors.
         */
        private String photofile;
        private Object model;
        private String contacelist;
        private String title;
        private int zan;
        private String name;
        /**
         * Kept exactly as given; nothing here checks its form, so an empty or relative value
         * passes through unchanged.
         */
        private String url;
        private Object holdId;
        private Object detail;
        private String userId;
        private Object photofile1;
        /**
         * assonId is a String here but an Object in TypeListBean, so comparing the two needs a
         * type check and a String conversion on the TypeListBean side.
         */
        private String assonId;
        private Object outside;
        private Object imglocations;
        /**
         * A String here and an Object in ProvListBean.
         */
        private String countryId;
        private int skipcount;
        private Object imgfile1;
        private int activityId;
        private int sharecount;
        private Object issave;
        private int allianceInmodel;
        private Object detailweb;
        private Object closetime;
        private Object linkman;
        private int holdType;
        private int collectcount;
        private Object telno;
        /**
         * cooper_span (Object) and cooperSpan (String) are distinct fields with distinct
         * accessors. Writing one never updates the other, so code must read the one that was
         * actually set.
         */
        private Object cooper_span;
        private Object iscollect;
        private Object subtitle;
        private String fbrname;
        private String holdTime;
        private Object iszan;
        private String imgfile;
        private String cooperSpan;
        /**
         * ispay and ispayId are separate ints; setting one does not change the other, and both
         * read 0 when unset.
         */
        private int ispay;
        private Object publicPersonAlliance;
        private int consultcount;
        private int publicAssonAlliance;
        /**
         * An int here, with its accessors at the top of the class; ProvListBean holds the same
         * name as a String.
         */
        private int provinceId;
        private int publicmodel;
        private int commentcount;
        private int sonTypeId;
        private Object othermodel;
        /**
         * openApply and openComment are ints stored as given; no range is enforced, so any int
         * value is kept.
         */
        private int openApply;
        private int ispayId;
        private int type;
        private int typeId;
        private int openComment;

        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Object getConditions() {
            return conditions;
        }

        public void setConditions(Object conditions) {
            this.conditions = conditions;
        }

        /**
         * Returns cooperSpan, the String field, not cooper_span.
         */
        public String getCooperSpan() {
            return cooperSpan;
        }

        public void setCooperSpan(String cooperSpan) {
            this.cooperSpan = cooperSpan;
        }

        public Object getPublicPersonAlliance() {
            return publicPersonAlliance;
        }

        public void setPublicPersonAlliance(Object publicPersonAlliance) {
            this.publicPersonAlliance = publicPersonAlliance;
        }

        public Object getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(Object subtitle) {
            this.subtitle = subtitle;
        }

        public String getContacelist() {
            return contacelist;
        }

        public void setContacelist(String contacelist) {
            this.contacelist = contacelist;
        }

        public Object getClosetime() {
            return closetime;
        }

        public void setClosetime(Object closetime) {
            this.closetime = closetime;
        }

        public Object getImglocations() {
            return imglocations;
        }

        public void setImglocations(Object imglocations) {
            this.imglocations = imglocations;
        }

        public int getSharecount() {
            return sharecount;
        }

        public void setSharecount(int sharecount) {
            this.sharecount = sharecount;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public int getInmodel() {
            return inmodel;
        }

        public void setInmodel(int inmodel) {
            this.inmodel = inmodel;
        }

        public int getOpenApply() {
            return openApply;
        }

        public void setOpenApply(int openApply) {
            this.openApply = openApply;
        }

        public Object getOthermodel() {
            return othermodel;
        }

        public void setOthermodel(Object othermodel) {
            this.othermodel = othermodel;
        }

        public String getPhotofile() {
            return photofile;
        }

        public void setPhotofile(String photofile) {
            this.photofile = photofile;
        }

        public int getZan() {
            return zan;
        }

        public void setZan(int zan) {
            this.zan = zan;
        }

        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        public Object getModel() {
            return model;
        }

        public void setModel(Object model) {
            this.model = model;
        }

        public int getSkipcount() {
            return skipcount;
        }

        public void setSkipcount(int skipcount) {
            this.skipcount = skipcount;
        }

        public int getAllianceInmodel() {
            return allianceInmodel;
        }

        public void setAllianceInmodel(int allianceInmodel) {
            this.allianceInmodel = allianceInmodel;
        }

        public Object getOutside() {
            return outside;
        }

        public void setOutside(Object outside) {
            this.outside = outside;
        }

        public Object getDetail() {
            return detail;
        }

        public void setDetail(Object detail) {
            this.detail = detail;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCountryId() {
            return countryId;
        }

        public void setCountryId(String countryId) {
            this.countryId = countryId;
        }

        public Object getIssave() {
            return issave;
        }

        public void setIssave(Object issave) {
            this.issave = issave;
        }

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }


        public int getConsultcount() {
            return consultcount;
        }

        public void setConsultcount(int consultcount) {
            this.consultcount = consultcount;
        }

        public String getImgfile() {
            return imgfile;
        }

        public void setImgfile(String imgfile) {
            this.imgfile = imgfile;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        /**
         * Reads cityId, which is declared after its accessors. Java allows this because fields
         * belong to the whole class, and an unset cityId reads 0.
         */
        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        /**
         * Declared apart from the other fields but set to 0 like them when the record is created.
         */
        private int cityId;


        public int getPublicmodel() {
            return publicmodel;
        }

        public void setPublicmodel(int publicmodel) {
            this.publicmodel = publicmodel;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public Object getDetailweb() {
            return detailweb;
        }

        public void setDetailweb(Object detailweb) {
            this.detailweb = detailweb;
        }

        public String getHoldTime() {
            return holdTime;
        }

        public void setHoldTime(String holdTime) {
            this.holdTime = holdTime;
        }

        public Object getPhotofile1() {
            return photofile1;
        }

        public void setPhotofile1(Object photofile1) {
            this.photofile1 = photofile1;
        }

        public int getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(int collectcount) {
            this.collectcount = collectcount;
        }

        /**
         * Returns the Object field cooper_span, which is independent of getCooperSpan.
         */
        public Object getCooper_span() {
            return cooper_span;
        }

        public void setCooper_span(Object cooper_span) {
            this.cooper_span = cooper_span;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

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

        public int getHoldType() {
            return holdType;
        }

        public void setHoldType(int holdType) {
            this.holdType = holdType;
        }

        public int getOpenComment() {
            return openComment;
        }

        public void setOpenComment(int openComment) {
            this.openComment = openComment;
        }

        public Object getTelno() {
            return telno;
        }

        public void setTelno(Object telno) {
            this.telno = telno;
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

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }

        public Object getHoldId() {
            return holdId;
        }

        public void setHoldId(Object holdId) {
            this.holdId = holdId;
        }

        public String getFbrname() {
            return fbrname;
        }

        public void setFbrname(String fbrname) {
            this.fbrname = fbrname;
        }

        public int getIspay() {
            return ispay;
        }

        public void setIspay(int ispay) {
            this.ispay = ispay;
        }

        public Object getLinkman() {
            return linkman;
        }

        public void setLinkman(Object linkman) {
            this.linkman = linkman;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public int getSonTypeId() {
            return sonTypeId;
        }

        public void setSonTypeId(int sonTypeId) {
            this.sonTypeId = sonTypeId;
        }

        public int getIspayId() {
            return ispayId;
        }

        public void setIspayId(int ispayId) {
            this.ispayId = ispayId;
        }

        public Object getImgfile1() {
            return imgfile1;
        }

        public void setImgfile1(Object imgfile1) {
            this.imgfile1 = imgfile1;
        }

        /**
         * publicAssonAlliance is an int while publicPersonAlliance is an Object; the two are
         * unrelated fields, so neither getter reflects the other.
         */
        public int getPublicAssonAlliance() {
            return publicAssonAlliance;
        }

        public void setPublicAssonAlliance(int publicAssonAlliance) {
            this.publicAssonAlliance = publicAssonAlliance;
        }
    }
}
