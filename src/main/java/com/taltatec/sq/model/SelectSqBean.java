/*
 * Holds one result as plain data: a message, an int status, an int ispower, an int total and four
 * lists of nested records. Storing and returning values is its only behaviour. ListUnionBean and
 * UnionEmplBean have the same eleven fields plus a list of alliance entries, and their entry
 * types, AllanceBean and AllanceBeanX, in turn share the same twenty fields. UnionNoticeBean and
 * UnionlegueBeen are flat records. Every class here implements Serializable, so a whole instance
 * with its lists can be written through Java serialization, as long as every list and every
 * Object-typed value it holds is serializable too.
 */
package com.taltatec.sq.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure. Adding,
 * removing or retyping a field changes it, and earlier serialized forms then fail to read with
 * InvalidClassException. The same holds for each nested class.
 */
public class SelectSqBean implements Serializable {

    private String infoMsg;
    /**
     * status and ispower are plain ints that accept any value. Nothing here checks them or ties
     * one to the other.
     */
    private int status;
    private int ispower;
    private List<UnionNoticeBean> UnionNotice;
    private List<ListUnionBean> ListUnion;
    private List<UnionEmplBean> UnionEmpl;
    private List<UnionlegueBeen> Unionlegue;
    /**
     * Held apart from the lists and never derived from a list size. So total and
     * getListUnion().size() can differ, for example total 25 beside a list of 10 entries.
     */
    private int total;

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

    public int getIspower() {
        return ispower;
    }

    public void setIspower(int ispower) {
        this.ispower = ispower;
    }

    public List<UnionNoticeBean> getUnionNotice() {
        return UnionNotice;
    }

    /**
     * Keeps the given list by reference. If the bean is serialized, the list object itself must be
     * of a serializable class such as ArrayList, and so must each element; a null list is written
     * as null.
     */
    public void setUnionNotice(List<UnionNoticeBean> UnionNotice) {
        this.UnionNotice = UnionNotice;
    }

    public List<ListUnionBean> getListUnion() {
        return ListUnion;
    }

    public void setListUnion(List<ListUnionBean> ListUnion) {
        this.ListUnion = ListUnion;
    }

    public List<UnionEmplBean> getUnionEmpl() {
        return UnionEmpl;
    }

    public void setUnionEmpl(List<UnionEmplBean> UnionEmpl) {
        this.UnionEmpl = UnionEmpl;
    }

    /**
     * Returns the stored reference, or null if nothing was set, so callers iterating it must check
     * for null first.
     */
    public List<UnionlegueBeen> getUnionlegue() {
        return Unionlegue;
    }

    public void setUnionlegue(List<UnionlegueBeen> Unionlegue) {
        this.Unionlegue = Unionlegue;
    }

    //工会指南
    public static class UnionNoticeBean implements Serializable {

        /**
         * id is an int with default 0, so an unset id and an id of 0 read the same.
         */
        private int id;
        private String assonId;
        private String title;
        /**
         * Kept as plain text; nothing here parses it or checks its format, so any time comparison
         * must parse it first.
         */
        private String buildTime;
        private String detail;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public void setBuildTime(String buildTime) {
            this.buildTime = buildTime;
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
    }

    //工会联盟
    public static class ListUnionBean implements Serializable {
        /**
         * Int counter stored as given; nothing here increments or bounds it.
         */
        private int dynamicrt;
        private String logofile;
        private String imgfile;
        private int id;
        /**
         * status, unionId and detail are typed Object, so they hold null or any class, and any
         * cast must be checked. Each non-null value must also be serializable when the bean is
         * written, or writeObject throws NotSerializableException.
         */
        private Object status;
        private int num;
        private Object unionId;
        private String name;
        private String assonId;
        private String title;
        private Object detail;

        /**
         * Nested entries for this record. It is null until setAllance is called and is stored by
         * reference, like the outer lists.
         */
        private List<AllanceBean> allance;

        public int getDynamicrt() {
            return dynamicrt;
        }

        public void setDynamicrt(int dynamicrt) {
            this.dynamicrt = dynamicrt;
        }

        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogofile() {
            return logofile;
        }

        public void setLogofile(String logofile) {
            this.logofile = logofile;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getDetail() {
            return detail;
        }

        public void setDetail(Object detail) {
            this.detail = detail;
        }

        public Object getUnionId() {
            return unionId;
        }

        public void setUnionId(Object unionId) {
            this.unionId = unionId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImgfile() {
            return imgfile;
        }

        public void setImgfile(String imgfile) {
            this.imgfile = imgfile;
        }

        public List<AllanceBean> getAllance() {
            return allance;
        }

        public void setAllance(List<AllanceBean> allance) {
            this.allance = allance;
        }

        /**
         * Entry type of ListUnionBean's list. Being static, an instance carries no link to an
         * enclosing ListUnionBean and serializes on its own.
         */
        public static class AllanceBean implements Serializable {
            private String linkman;
            private int dynamicrt;
            private String faxno;
            private String address;
            private String cityname;
            private String assonId;
            private String assonExplian;
            private String name;
            /**
             * logoFile and logofile are two separate fields with separate accessors. Setting one
             * leaves the other unchanged, so code must read the same one it writes.
             */
            private String logoFile;
            private String logofile;
            private Object twocodefile;
            /**
             * count, allianId and dynamicrt are ints with default 0; unlike arrayId or status,
             * they can never be null.
             */
            private int count;
            private int allianId;
            private Object status;
            private String provname;
            private Object arrayId;
            private String countryname;
            /**
             * telno and email are typed Object while faxno is a String, so a phone number here may
             * hold any type. Convert it with String.valueOf before using it as text; that gives
             * "null" for a null value.
             */
            private Object telno;
            private String website;
            private Object email;

            public Object getArrayId() {
                return arrayId;
            }

            public void setArrayId(Object arrayId) {
                this.arrayId = arrayId;
            }

            public String getFaxno() {
                return faxno;
            }

            public void setFaxno(String faxno) {
                this.faxno = faxno;
            }

            public String getCityname() {
                return cityname;
            }

            public void setCityname(String cityname) {
                this.cityname = cityname;
            }

            public Object getEmail() {
                return email;
            }

            public void setEmail(Object email) {
                this.email = email;
            }

            public String getAssonExplian() {
                return assonExplian;
            }

            public void setAssonExplian(String assonExplian) {
                this.assonExplian = assonExplian;
            }

            public String getProvname() {
                return provname;
            }

            public void setProvname(String provname) {
                this.provname = provname;
            }

            public String getLinkman() {
                return linkman;
            }

            public void setLinkman(String linkman) {
                this.linkman = linkman;
            }

            public int getDynamicrt() {
                return dynamicrt;
            }

            public void setDynamicrt(int dynamicrt) {
                this.dynamicrt = dynamicrt;
            }

            public String getAssonId() {
                return assonId;
            }

            public void setAssonId(String assonId) {
                this.assonId = assonId;
            }

            public String getWebsite() {
                return website;
            }

            public void setWebsite(String website) {
                this.website = website;
            }

            public Object getStatus() {
                return status;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public String getLogofile() {
                return logofile;
            }

            public void setLogofile(String logofile) {
                this.logofile = logofile;
            }

            public String getCountryname() {
                return countryname;
            }

            public void setCountryname(String countryname) {
                this.countryname = countryname;
            }

            public Object getTelno() {
                return telno;
            }

            public void setTelno(Object telno) {
                this.telno = telno;
            }

            public Object getTwocodefile() {
                return twocodefile;
            }

            public void setTwocodefile(Object twocodefile) {
                this.twocodefile = twocodefile;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getAllianId() {
                return allianId;
            }

            public void setAllianId(int allianId) {
                this.allianId = allianId;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            /**
             * Reads the logoFile field, not logofile. The two getters differ only in the case of
             * one letter.
             */
            public String getLogoFile() {
                return logoFile;
            }

            public void setLogoFile(String logoFile) {
                this.logoFile = logoFile;
            }
        }
    }


    //联盟员工
    public static class UnionEmplBean implements Serializable {
        /**
         * Field for field the same as ListUnionBean. The two types are unrelated, so a list of one
         * can't be used as a list of the other without copying each entry.
         */
        private int dynamicrt;
        private String logofile;
        private String imgfile;
        private int id;
        private Object status;
        private int num;
        private Object unionId;
        private String name;
        private String assonId;
        private String title;
        private Object detail;
        /**
         * Holds AllanceBeanX, not AllanceBean. The two entry types are distinct classes even
         * though their fields match.
         */
        private List<AllanceBeanX> allance;

        public int getDynamicrt() {
            return dynamicrt;
        }

        public void setDynamicrt(int dynamicrt) {
            this.dynamicrt = dynamicrt;
        }

        public String getLogofile() {
            return logofile;
        }

        public void setLogofile(String logofile) {
            this.logofile = logofile;
        }

        public String getImgfile() {
            return imgfile;
        }

        public void setImgfile(String imgfile) {
            this.imgfile = imgfile;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public Object getUnionId() {
            return unionId;
        }

        public void setUnionId(Object unionId) {
            this.unionId = unionId;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Object getDetail() {
            return detail;
        }

        public void setDetail(Object detail) {
            this.detail = detail;
        }

        public List<AllanceBeanX> getAllance() {
            return allance;
        }

        public void setAllance(List<AllanceBeanX> allance) {
            this.allance = allance;
        }

        /**
         * Same twenty fields as AllanceBean, including the separate logoFile and logofile pair. A
         * field added to one entry type is not present in the other.
         */
        public static class AllanceBeanX implements Serializable {
            private String linkman;
            private int dynamicrt;
            private String faxno;
            private String address;
            private String cityname;
            private String assonId;
            private String assonExplian;
            private String name;
            private String logoFile;
            private String logofile;
            private Object twocodefile;
            private int count;
            /**
             * Int id with default 0, so an entry whose allianId was never set reads as 0.
             */
            private int allianId;
            private Object status;
            private String provname;
            private Object arrayId;
            private String countryname;
            private Object telno;
            private String website;
            /**
             * Typed Object, as in AllanceBean. The instance passed in is kept as is and must be
             * serializable when the bean is written.
             */
            private Object email;

            public Object getArrayId() {
                return arrayId;
            }

            public void setArrayId(Object arrayId) {
                this.arrayId = arrayId;
            }

            public String getFaxno() {
                return faxno;
            }

            public void setFaxno(String faxno) {
                this.faxno = faxno;
            }

            public String getCityname() {
                return cityname;
            }

            public void setCityname(String cityname) {
                this.cityname = cityname;
            }

            public Object getEmail() {
                return email;
            }

            public void setEmail(Object email) {
                this.email = email;
            }

            public String getAssonExplian() {
                return assonExplian;
            }

            public void setAssonExplian(String assonExplian) {
                this.assonExplian = assonExplian;
            }

            public String getProvname() {
                return provname;
            }

            public void setProvname(String provname) {
                this.provname = provname;
            }

            public String getLinkman() {
                return linkman;
            }

            public void setLinkman(String linkman) {
                this.linkman = linkman;
            }

            public int getDynamicrt() {
                return dynamicrt;
            }

            public void setDynamicrt(int dynamicrt) {
                this.dynamicrt = dynamicrt;
            }

            public String getAssonId() {
                return assonId;
            }

            public void setAssonId(String assonId) {
                this.assonId = assonId;
            }

            public String getWebsite() {
                return website;
            }

            public void setWebsite(String website) {
                this.website = website;
            }

            public Object getStatus() {
                return status;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public String getLogofile() {
                return logofile;
            }

            public void setLogofile(String logofile) {
                this.logofile = logofile;
            }

            public String getCountryname() {
                return countryname;
            }

            public void setCountryname(String countryname) {
                this.countryname = countryname;
            }

            public Object getTelno() {
                return telno;
            }

            public void setTelno(Object telno) {
                this.telno = telno;
            }

            public Object getTwocodefile() {
                return twocodefile;
            }

            public void setTwocodefile(Object twocodefile) {
                this.twocodefile = twocodefile;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getAllianId() {
                return allianId;
            }

            public void setAllianId(int allianId) {
                this.allianId = allianId;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            /**
             * Reads logoFile; getLogofile above reads the other field.
             */
            public String getLogoFile() {
                return logoFile;
            }

            public void setLogoFile(String logoFile) {
                this.logoFile = logoFile;
            }
        }
    }

    //工会活动
    public static class UnionlegueBeen implements Serializable {

        /**
         * zan, commentcount, count, skipcount and num are plain int counters with default 0. No
         * method here increments them, so each holds only what its setter last received.
         */
        private int zan;
        private int commentcount;
        private int count;
        private String detail;
        private String name;
        private int skipcount;
        /**
         * time is an int while buildTime is a String. The two are stored apart, and nothing keeps
         * them in step.
         */
        private int time;
        private String assonId;
        private String title;
        private int id;
        private String buildTime;
        /**
         * photofile and logofile are separate strings stored as given, with no check that either
         * is set.
         */
        private String photofile;
        private int dynamicrt;
        private String logofile;
        private int num;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public void setBuildTime(String buildTime) {
            this.buildTime = buildTime;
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

        public int getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(int commentcount) {
            this.commentcount = commentcount;
        }

        public int getZan() {
            return zan;
        }

        public void setZan(int zan) {
            this.zan = zan;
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

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getLogofile() {
            return logofile;
        }

        public void setLogofile(String logofile) {
            this.logofile = logofile;
        }

        public int getDynamicrt() {
            return dynamicrt;
        }

        public void setDynamicrt(int dynamicrt) {
            this.dynamicrt = dynamicrt;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            // Stores num as given. Like every setter in these classes, it does no validation, so
            // negative counts are kept.
            this.num = num;
        }
    }
}
