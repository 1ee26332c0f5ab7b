/*
 * Holds a record made of a status string, an info message and three lists of nested records, all
 * exposed through plain getters and setters with no checks or logic. The three nested classes
 * carry the same eight properties but are separate types, so a list of one cannot be stored in
 * another's field. Setters keep the list reference they are given, and getters hand back that same
 * reference, so a change made through either is seen here.
 */
package com.taltatec.sq.model;

import java.util.List;

/**
 * Every field starts as null and stays null until its setter is called, so callers must check a
 * list for null before they iterate it.
 */
public class Bean {

    /**
     * Stored as a String here, while the nested classes type their status as Object or int, so any
     * code that copies a status between levels has to convert it.
     */
    private String status;
    private String infoMsg;
    /**
     * An unset list is null, not empty; a caller that wants an empty result must create the list
     * itself.
     */
    private List<GzBean> gz;
    private List<CreateAssonBean> createAsson;
    private List<MyassonBean> myasson;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInfoMsg() {
        return infoMsg;
    }

    public void setInfoMsg(String infoMsg) {
        this.infoMsg = infoMsg;
    }

    public List<GzBean> getGz() {
        return gz;
    }

    public void setGz(List<GzBean> gz) {
        this.gz = gz;
    }

    public List<CreateAssonBean> getCreateAsson() {
        return createAsson;
    }

    public void setCreateAsson(List<CreateAssonBean> createAsson) {
        this.createAsson = createAsson;
    }

    public List<MyassonBean> getMyasson() {
        return myasson;
    }

    public void setMyasson(List<MyassonBean> myasson) {
        this.myasson = myasson;
    }

    /**
     * Each accessor pair reads or writes one field directly, so a value set is the value read
     * back, null included.
     */
    public static class GzBean {

        /**
         * The int and double fields default to 0 and 0.0, so a record whose count was never set
         * cannot be told apart from one whose count was set to 0.
         */
        private int count;
        private int dynamicrt;
        /**
         * Typed as Object, so any value can be stored here; a reader has to test it with
         * instanceof or cast it before use, and a wrong cast fails at run time.
         */
        private Object createTime;
        private String logoFile;
        private String assonId;
        private double dynamicIndex;
        private String name;
        /**
         * Object as well, unlike the int status in CreateAssonBean, so the two kinds of record
         * cannot share one status type without conversion.
         */
        private Object status;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getDynamicrt() {
            return dynamicrt;
        }

        public void setDynamicrt(int dynamicrt) {
            this.dynamicrt = dynamicrt;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public String getLogoFile() {
            return logoFile;
        }

        public void setLogoFile(String logoFile) {
            this.logoFile = logoFile;
        }

        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        public double getDynamicIndex() {
            return dynamicIndex;
        }

        public void setDynamicIndex(double dynamicIndex) {
            this.dynamicIndex = dynamicIndex;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }
    }

    /**
     * Has the same field names as GzBean and MyassonBean, but its status is a primitive int.
     */
    public static class CreateAssonBean {

        private double dynamicIndex;
        private String name;
        /**
         * A primitive, so it can never be null and reads as 0 until set; a missing status and a
         * status of 0 look the same.
         */
        private int status;
        private String assonId;
        private int count;
        private int dynamicrt;
        private Object createTime;
        private String logoFile;

        public double getDynamicIndex() {
            return dynamicIndex;
        }

        public void setDynamicIndex(double dynamicIndex) {
            this.dynamicIndex = dynamicIndex;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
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

        public int getDynamicrt() {
            return dynamicrt;
        }

        public void setDynamicrt(int dynamicrt) {
            this.dynamicrt = dynamicrt;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public String getLogoFile() {
            return logoFile;
        }

        public void setLogoFile(String logoFile) {
            this.logoFile = logoFile;
        }
    }

    /**
     * Has the same field types as GzBean, with Object for status and createTime; the fields are
     * declared in a different order, but no code here depends on that order.
     */
    public static class MyassonBean {

        private int count;
        private int dynamicrt;
        private Object createTime;
        private String logoFile;
        private String assonId;
        private double dynamicIndex;
        private String name;
        private Object status;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getDynamicrt() {
            return dynamicrt;
        }

        public void setDynamicrt(int dynamicrt) {
            this.dynamicrt = dynamicrt;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        /**
         * Returns whatever object was last set, or null, so callers need the same care as with
         * GzBean's status.
         */
        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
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

        /**
         * A double, so setting a whole number such as 5 reads back as 5.0.
         */
        public double getDynamicIndex() {
            return dynamicIndex;
        }

        public void setDynamicIndex(double dynamicIndex) {
            this.dynamicIndex = dynamicIndex;
        }
    }
}
