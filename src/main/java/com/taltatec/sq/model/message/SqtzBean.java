/*
 * Serializable holder for two lists, userlist and assonlist, whose nested record types also
 * implement Serializable so Java serialization of the outer object can reach them. AssonlistBean
 * holds account, logofile, assonId, name, buildTime, pid, title and bname strings with int status,
 * pmtype, id and modle. UserlistBean holds name, facefile, buildTime, account, beeNo and detail
 * strings with an int status.
 */
package com.taltatec.sq.model.message;

import java.io.Serializable;
import java.util.List;

public class SqtzBean implements Serializable {

    private List<UserlistBean> userlist;
    private List<AssonlistBean> assonlist;

    public List<UserlistBean> getUserlist() {
        return userlist;
    }

    public List<AssonlistBean> getAssonlist() {
        return assonlist;
    }

    public static class AssonlistBean implements Serializable {

        private String account;
        private String logofile;
        private String assonId;
        private String name;
        private String buildTime;
        /**
         * Kept separate from pmtype and modle, and nothing here relates the three int codes.
         */
        private int status;
        private int pmtype;
        private int id;
        /**
         * pid is a String while id is an int, so comparing the two needs a conversion.
         */
        private String pid;
        private int modle;
        private String title;
        private String bname;

        public String getAccount() {
            return account;
        }

        public String getLogofile() {
            return logofile;
        }

        public String getAssonId() {
            return assonId;
        }

        public String getName() {
            return name;
        }

        /**
         * name and status are the only AssonlistBean fields with setters, so only these two can be
         * changed in place after the object is filled.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getPmtype() {
            return pmtype;
        }

        public int getId() {
            return id;
        }

        public String getPid() {
            return pid;
        }

        public int getModle() {
            return modle;
        }

        public String getTitle() {
            return title;
        }

        public String getBname() {
            return bname;
        }
    }

    public static class UserlistBean implements Serializable {

        /**
         * Unlike AssonlistBean, every field of UserlistBean has a matching setter, so a record can
         * be built or fully edited through these methods alone.
         */
        private String name;
        private String facefile;
        private String buildTime;
        private String account;
        /**
         * Defaults to 0 when never assigned, the same as the int fields of AssonlistBean.
         */
        private int status;
        private String beeNo;
        private String detail;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getBeeNo() {
            return beeNo;
        }

        public void setBeeNo(String beeNo) {
            this.beeNo = beeNo;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
}
