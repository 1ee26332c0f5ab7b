/*
 * Holds one AssonInfoBean detail record plus three ints at the outer level. AssonInfoBean carries
 * many strings, two ints (type, status) and a list of ListIntroBean name/id pairs. Only name,
 * mobile and address can change after filling, through their setters; every other field is
 * read-only here. The whole graph implements Serializable so the record can be written out in one
 * piece.
 */
package com.taltatec.sq.model;

import java.io.Serializable;
import java.util.List;

public class SqLeftDetailBean implements Serializable {

    private AssonInfoBean assonInfo;
    /**
     * gzid, joinid and ispower are plain ints with no range check, and they default to 0 when not
     * filled.
     */
    private int gzid;
    private int joinid;
    private int ispower;

    public AssonInfoBean getAssonInfo() {
        return assonInfo;
    }

    public int getGzid() {
        return gzid;
    }

    public int getJoinid() {
        return joinid;
    }

    public int getIspower() {
        return ispower;
    }

    /**
     * The nested classes must implement Serializable as well, because writing the outer bean also
     * writes assonInfo and every entry in listIntro. One non-serializable element would raise
     * NotSerializableException.
     */
    public static class AssonInfoBean implements Serializable {

        private String logofile;
        private String twocodefile;
        private String name;
        private String assonId;
        private String linkman;
        private String mobile;
        private String typeName;
        private String address;
        private String provinceName;
        private String cityName;
        private String assonexplain;
        /**
         * count and gzNum are strings, not numbers, so arithmetic on them needs parsing first.
         */
        private String count;
        private String dynamicrt;
        private int type;
        private int status;
        /**
         * These entries differ from SqDetailIntrouduceBean.ListIntroBean: they carry a name and an
         * int id, not a title with string lists.
         */
        private List<ListIntroBean> listIntro;
        private String backgroundfile;
        private String gzNum;
        private String userId;

        public String getLogofile() {
            return logofile;
        }

        public String getTwocodefile() {
            return twocodefile;
        }

        public String getName() {
            return name;
        }

        /**
         * One of only three setters; it overwrites the stored name in place, so every holder of
         * this object sees the new value.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String getAssonId() {
            return assonId;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getAssonexplain() {
            return assonexplain;
        }

        public String getCount() {
            return count;
        }

        public String getDynamicrt() {
            return dynamicrt;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public List<ListIntroBean> getListIntro() {
            return listIntro;
        }

        public String getBackgroundfile() {
            return backgroundfile;
        }

        public String getGzNum() {
            return gzNum;
        }

        public String getUserId() {
            return userId;
        }
    }

    public static class ListIntroBean implements Serializable {

        private String name;
        private int id;

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }
    }
}
