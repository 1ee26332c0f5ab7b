/*
 * A mutable holder for a status string, a message, an int count and a list of nested records,
 * exposed only through direct getters and setters. The count is stored separately from the list.
 * Unlike HomeBean, it does not implement Serializable.
 */
package com.taltatec.sq.model;

import java.util.List;

public class HotGroupBean {

    private String infoMsg;
    private String status;
    private int hotAssonCount;
    private List<HotassonInfoBean> hotassonInfo;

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

    public List<HotassonInfoBean> getHotassonInfo() {
        return hotassonInfo;
    }

    public void setHotassonInfo(List<HotassonInfoBean> hotassonInfo) {
        this.hotassonInfo = hotassonInfo;
    }

    /**
     * Same field names and types as HomeBean.HotassonInfoBean, but a distinct class that does not
     * implement Serializable. Converting between the two means copying each field.
     */
    public static class HotassonInfoBean {

        private String assonId;
        private int count;
        private int dynamic;
        private String logofile;
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getDynamic() {
            return dynamic;
        }

        public void setDynamic(int dynamic) {
            this.dynamic = dynamic;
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

        public String getLogofile() {
            return logofile;
        }

        public void setLogofile(String logofile) {
            this.logofile = logofile;
        }
    }
}
