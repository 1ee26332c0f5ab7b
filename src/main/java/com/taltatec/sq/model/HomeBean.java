/*
 * A mutable data holder that groups a status string, a message, several int counters, a URL string
 * and eight lists, each list typed to one of the static nested record classes declared below.
 * Every method in the outer class and the nested classes only reads or stores one field directly:
 * there is no validation, copying or derived value. Callers set fields in any order and read them
 * back. Nothing here ties a counter to the size of the matching list. The outer class and all
 * nested classes implement Serializable, so the whole graph can be written with Java
 * serialization.
 */
package com.taltatec.sq.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure. Adding, removing
 * or retyping a field changes that value, and instances serialized before the change then fail to
 * deserialize. The same holds for each nested class.
 */
public class HomeBean implements Serializable {

    /**
     * The int counters default to 0 when never set, so an unset count and a real zero look the
     * same. They are stored separately from the lists: hotActivityInfo may hold 3 items while
     * hotActCount still reads 0.
     */
    private int hotActCount;
    private int photocount;
    private String infoMsg;
    /**
     * Status and message are plain Strings with no fixed set of values here. Compare them with
     * equals rather than ==, and expect null if they were never set.
     */
    private String status;
    private int hotAssonCount;
    private int coopcount;
    private int servcount;
    /**
     * The accessors expose this property as newVersionUrl, while the field is spelled
     * newVersonUrl. A mapper that matches by field name and one that matches by accessor name
     * therefore see different keys. Renaming either side changes which name such a tool binds to.
     */
    private String newVersonUrl;

    public String getNewVersionUrl() {
        return newVersonUrl;
    }

    public void setNewVersionUrl(String newVersonUrl) {
        this.newVersonUrl = newVersonUrl;
    }

    /**
     * The getter hands back the same List reference the setter stored, so a caller that changes it
     * changes this bean. It is null until a setter runs, so check before iterating.
     */
    private List<ListCommonbean> listcomm;

    public List<ListCommonbean> getListcomm() {
        return listcomm;
    }

    public void setListcomm(List<ListCommonbean> listcomm) {
        this.listcomm = listcomm;
    }

    /**
     * The list fields are declared as the List interface. Serializing this bean works only if the
     * list object actually stored is itself Serializable, and so are its elements.
     */
    private List<HotActivityInfoBean> hotActivityInfo;
    private List<HotassonInfoBean> hotassonInfo;
    private List<ListproInfoBean> listproInfo;
    private List<CoopInfoBean> coopInfo;
    private List<ServInfoBean> servInfo;
    private List<ListproBean> listpro;

    /**
     * The field read here is declared further down. Java allows a method to use a field declared
     * later in the class, so field order in this file has no effect.
     */
    public List<AdvertInfoBean> getAdvertInfo() {
        return advertInfo;
    }

    public void setAdvertInfo(List<AdvertInfoBean> advertInfo) {
        this.advertInfo = advertInfo;
    }

    private List<AdvertInfoBean> advertInfo;

    public int getHotActCount() {
        return hotActCount;
    }

    public void setHotActCount(int hotActCount) {
        this.hotActCount = hotActCount;
    }

    public int getPhotocount() {
        return photocount;
    }

    public void setPhotocount(int photocount) {
        this.photocount = photocount;
    }

    public String getInfoMsg() {
        return infoMsg;
    }

    public void setInfoMsg(String infoMsg) {
        this.infoMsg = infoMsg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getHotAssonCount() {
        return hotAssonCount;
    }

    public void setHotAssonCount(int hotAssonCount) {
        this.hotAssonCount = hotAssonCount;
    }


    public int getCoopcount() {
        return coopcount;
    }

    public void setCoopcount(int coopcount) {
        this.coopcount = coopcount;
    }

    public int getServcount() {
        return servcount;
    }

    public void setServcount(int servcount) {
        this.servcount = servcount;
    }

    public List<HotActivityInfoBean> getHotActivityInfo() {
        return hotActivityInfo;
    }

    public void setHotActivityInfo(List<HotActivityInfoBean> hotActivityInfo) {
        this.hotActivityInfo = hotActivityInfo;
    }

    public List<HotassonInfoBean> getHotassonInfo() {
        return hotassonInfo;
    }

    public void setHotassonInfo(List<HotassonInfoBean> hotassonInfo) {
        this.hotassonInfo = hotassonInfo;
    }

    public List<ListproInfoBean> getListproInfo() {
        return listproInfo;
    }

    public void setListproInfo(List<ListproInfoBean> listproInfo) {
        this.listproInfo = listproInfo;
    }

    public List<CoopInfoBean> getCoopInfo() {
        return coopInfo;
    }

    public void setCoopInfo(List<CoopInfoBean> coopInfo) {
        this.coopInfo = coopInfo;
    }

    public List<ServInfoBean> getServInfo() {
        return servInfo;
    }

    public void setServInfo(List<ServInfoBean> servInfo) {
        this.servInfo = servInfo;
    }

    public List<ListproBean> getListpro() {
        return listpro;
    }

    public void setListpro(List<ListproBean> listpro) {
        this.listpro = listpro;
    }

    /**
     * A flat record with int ids, flags and counters and String names, paths and times. Its fields
     * are spread across the class body; declaration position changes nothing at runtime.
     */
    public static class ListCommonbean implements Serializable {

        private int typeId;
        private String provinceName;  ///省份
        private String sonTypeName;
        private String cityName;  ///城市
        private int supplydemand; ///供需
        /**
         * The start time is kept as a String and never parsed, so no date format is enforced.
         */
        private String startTime;

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public int getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(int commentcount) {
            this.commentcount = commentcount;
        }

        /**
         * Declared between accessors like several other fields here; the getter and setter above
         * act on it as on any other field.
         */
        private int commentcount;
        private String facefile;

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }


        /**
         * The getter reads the id field declared further down. It is a plain int that defaults to
         * 0 when unset.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * The ispay and ispayId accessors work independently; nothing in the class keeps the two
         * values consistent with each other.
         */
        public int getIspay() {
            return ispay;
        }

        public void setIspay(int ispay) {
            this.ispay = ispay;
        }

        public int getIspayId() {
            return ispayId;
        }

        public void setIspayId(int ispayId) {
            this.ispayId = ispayId;
        }


        public int getPaymark() {
            return paymark;
        }

        public void setPaymark(int paymark) {
            this.paymark = paymark;
        }


        /**
         * kindId is a String while typeId and type are ints. Any comparison between them needs an
         * explicit conversion.
         */
        public String getKindId() {
            return kindId;
        }

        public void setKindId(String kindId) {
            this.kindId = kindId;
        }


        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getSonTypeName() {
            return sonTypeName;
        }

        public void setSonTypeName(String sonTypeName) {
            this.sonTypeName = sonTypeName;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public int getSupplydemand() {
            return supplydemand;
        }

        public void setSupplydemand(int supplydemand) {
            this.supplydemand = supplydemand;
        }



        private int id;
        private int ispay;
        private int ispayId;
        private String photofile;
        private String title;
        private int type;
        private int skipcount;

        public String getPhotofile() {
            return photofile;
        }

        public void setPhotofile(String photofile) {
            this.photofile = photofile;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }



        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getSkipcount() {
            return skipcount;
        }

        public void setSkipcount(int skipcount) {
            this.skipcount = skipcount;
        }

        private int paymark;
        private String kindId;
    }

    /**
     * Shares many field names with ListCommonbean (photofile, title, ispay, skipcount), but it is
     * a separate type with no common parent. Moving data between the two means copying field by
     * field.
     */
    public static class HotActivityInfoBean implements Serializable {

        /**
         * The key is named activityId here, where ListCommonbean uses id.
         */
        private int activityId;
        /**
         * holdTime is stored as an unparsed String.
         */
        private String holdTime;
        private String provinceName;
        private String cityName;  ///城市
        private int commentcount;
        private int paymark;
        private String kindId;
        private String facefile;

        private int typeId;

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public String getKindId() {
            return kindId;
        }

        public void setKindId(String kindId) {
            this.kindId = kindId;
        }

        public int getPaymark() {
            return paymark;
        }

        public void setPaymark(int paymark) {
            this.paymark = paymark;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public int getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(int commentcount) {
            this.commentcount = commentcount;
        }


        /**
         * This reads ispayId, declared below with ispay. Both default to 0.
         */
        public int getIspayId() {
            return ispayId;
        }

        public void setIspayId(int ispayId) {
            this.ispayId = ispayId;
        }

        private String photofile;
        /**
         * This per-item status is separate from the outer HomeBean status.
         */
        private String status;
        private String title;



        public String getPhotofile() {
            return photofile;
        }

        public void setPhotofile(String photofile) {
            this.photofile = photofile;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }



        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }

        private int ispay;
        private int ispayId;

        public int getIspay() {
            return ispay;
        }

        public void setIspay(int ispay) {
            this.ispay = ispay;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public int getSkipcount() {
            return skipcount;
        }

        public void setSkipcount(int skipcount) {
            this.skipcount = skipcount;
        }

        private int skipcount;

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getHoldTime() {
            return holdTime;
        }

        public void setHoldTime(String holdTime) {
            this.holdTime = holdTime;
        }
    }

    /**
     * Unlike most other ids in this file, assonId is a String. HotGroupBean defines a type with
     * the same name and fields, but it is a different class and is not Serializable, so instances
     * of the two cannot be assigned to each other.
     */
    public static class HotassonInfoBean implements Serializable {

        private String assonId;
        private int count;
        /**
         * dynamic and count are plain ints and default to 0.
         */
        private int dynamic;
        private String logofile;

        public String getLogofile() {
            return logofile;
        }

        public void setLogofile(String logofile) {
            this.logofile = logofile;
        }

        private String name;

        public int getDynamic() {
            return dynamic;
        }

        public void setDynamic(int dynamic) {
            this.dynamic = dynamic;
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

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * countryId and id are typed Object, so any value is accepted. Readers must check the runtime
     * type before casting. For serialization to succeed, the stored object must be Serializable.
     */
    public static class ListproInfoBean implements Serializable {

        private Object countryId;
        private Object id;
        /**
         * provinceId is a String here, but an int in ListSonBean. Matching "12" against 12 needs a
         * parse or a String conversion.
         */
        private String provinceId;
        private String name;

        /**
         * Holds ListSonBean elements, a type declared inside this class. It is null until set.
         */
        private List<ListSonBean> listSon;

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

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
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
         * This type is nested two levels deep, so code outside this class refers to it as
         * HomeBean.ListproInfoBean.ListSonBean.
         */
        public static class ListSonBean implements Serializable {

            /**
             * cityno is typed Object, while cityId is an int. Both are stored without conversion.
             */
            private Object cityno;

            public Object getCityno() {
                return cityno;
            }

            public void setCityno(Object cityno) {
                this.cityno = cityno;
            }

            private int provinceId;
            private int cityId;
            private String cityname;

            public int getProvinceId() {
                return provinceId;
            }

            public void setProvinceId(int provinceId) {
                this.provinceId = provinceId;
            }

            public int getCityId() {
                return cityId;
            }

            public void setCityId(int cityId) {
                this.cityId = cityId;
            }

            public String getCityname() {
                return cityname;
            }

            public void setCityname(String cityname) {
                this.cityname = cityname;
            }
        }
    }

    /**
     * Here time is an int and holdTime is a String. ServInfoBean uses a String for time, so the
     * two types are not interchangeable for that field.
     */
    public static class CoopInfoBean implements Serializable {

        private int activityId;
        private String cityName;
        private String facefile;
        private String provinceName;

        private int commentcount;
        private String photofile;

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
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

        public int getHoldType() {
            return holdType;
        }

        public void setHoldType(int holdType) {
            this.holdType = holdType;
        }

        public int getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(int commentcount) {
            this.commentcount = commentcount;
        }


        public int getIspayId() {
            return ispayId;
        }

        public void setIspayId(int ispayId) {
            this.ispayId = ispayId;
        }



        public String getPhotofile() {
            return photofile;
        }

        public void setPhotofile(String photofile) {
            this.photofile = photofile;
        }

        private int holdType;
        private int ispay;

        private int ispayId;
        private String title;
        private String name;
        private int type;


        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }


        /**
         * An int that defaults to 0 when unset, unlike the String time in ServInfoBean.
         */
        private int time;

        public String getHoldTime() {
            return holdTime;
        }

        public void setHoldTime(String holdTime) {
            this.holdTime = holdTime;
        }

        private String holdTime;

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public int getSkipcount() {
            return skipcount;
        }

        public void setSkipcount(int skipcount) {
            this.skipcount = skipcount;
        }

        private int skipcount;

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

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }
    }

    /**
     * This type carries both time and holdTime as separate Strings. Setting one does not affect
     * the other.
     */
    public static class ServInfoBean implements Serializable {

        private int id;
        private String time;
        private String facefile;
        private String sonTypeName;
        private String cityName;
        private int holdType;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }


        private String photofile;
        private int supplydemand; ///供需
        private int ispay;
        private int ispayId;

        public int getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(int commentcount) {
            this.commentcount = commentcount;
        }

        public String getHoldTime() {
            return holdTime;
        }

        public void setHoldTime(String holdTime) {
            this.holdTime = holdTime;
        }

        private int commentcount;

        public String getPhotofile() {
            return photofile;
        }

        public void setPhotofile(String photofile) {
            this.photofile = photofile;
        }

        public int getSupplydemand() {
            return supplydemand;
        }

        public void setSupplydemand(int supplydemand) {
            this.supplydemand = supplydemand;
        }



        public int getIspay() {
            return ispay;
        }

        public void setIspay(int ispay) {
            this.ispay = ispay;
        }

        public int getIspayId() {
            return ispayId;
        }

        public void setIspayId(int ispayId) {
            this.ispayId = ispayId;
        }


        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        private String provinceName;


        public int getSkipcount() {
            return skipcount;
        }

        public void setSkipcount(int skipcount) {
            this.skipcount = skipcount;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * Kept independent of time; the two setters write different fields.
         */
        private String holdTime;

        private String title;
        private int skipcount;

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }

        public String getSonTypeName() {
            return sonTypeName;
        }

        public void setSonTypeName(String sonTypeName) {
            this.sonTypeName = sonTypeName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getHoldType() {
            return holdType;
        }

        public void setHoldType(int holdType) {
            this.holdType = holdType;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }

    /**
     * A small record made of a url String, ints stype, id and albumId, and a fileName String. All
     * ints read 0 when unset.
     */
    public static class AdvertInfoBean implements Serializable {

        private String url;
        private int stype;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getStype() {
            return stype;
        }

        public void setStype(int stype) {
            this.stype = stype;
        }


        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        private String fileName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        private int id;


        public int getAlbumId() {
            return albumId;
        }

        public void setAlbumId(int albumId) {
            this.albumId = albumId;
        }

        private int albumId;


    }

    /**
     * Mirrors ListproInfoBean's fields, but listSon is typed Object rather than a typed List.
     * Elements read from it are not known to be ListSonBean without a cast.
     */
    public static class ListproBean implements Serializable {

        /**
         * As an Object field, it can hold any value, including a list of any element type.
         */
        private Object listSon;
        private Object countryId;
        private Object id;
        private String provinceId;
        private String name;

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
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

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }


    }
}
