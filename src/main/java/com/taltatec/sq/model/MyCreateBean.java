/*
 * Holds a message string and a list of CreateAssonBean entries; unlike MeAssonBean, it has no
 * status field and is not Serializable. Its nested CreateAssonBean repeats the field names and
 * types of MeAssonBean.CreateAssonBean but is a separate class, so one cannot be assigned to the
 * other.
 */
package com.taltatec.sq.model;

import java.util.List;

public class MyCreateBean {

    private String infoMsg;
    /**
     * Null until setCreateAsson runs; the getter returns this same list rather than a copy.
     */
    private List<CreateAssonBean> createAsson;

    public String getInfoMsg() {
        return infoMsg;
    }

    public void setInfoMsg(String infoMsg) {
        this.infoMsg = infoMsg;
    }

    public List<CreateAssonBean> getCreateAsson() {
        return createAsson;
    }

    public void setCreateAsson(List<CreateAssonBean> createAsson) {
        this.createAsson = createAsson;
    }

    public static class CreateAssonBean {

        private String assonId;
        /**
         * A primitive int, so an entry never given a status reads 0, not null.
         */
        private int status;
        private Object createTime;
        /**
         * dynamicIndex is a double and dynamicrt an int, stored separately; neither is computed
         * from the other or from count.
         */
        private double dynamicIndex;
        private int count;
        private int dynamicrt;
        private String name;
        private String logoFile;

        public int getDynamicrt() {
            return dynamicrt;
        }

        public void setDynamicrt(int dynamicrt) {
            this.dynamicrt = dynamicrt;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getLogoFile() {
            return logoFile;
        }

        public void setLogoFile(String logoFile) {
            this.logoFile = logoFile;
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

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public double getDynamicIndex() {
            return dynamicIndex;
        }

        public void setDynamicIndex(double dynamicIndex) {
            this.dynamicIndex = dynamicIndex;
        }
    }
}
