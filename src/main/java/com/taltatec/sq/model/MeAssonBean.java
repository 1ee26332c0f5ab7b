/*
 * Holds a Serializable response: an int status, a message and three lists, gz, createAsson and
 * myasson. Their element classes carry the same name, count, assonId, createTime, dynamicIndex,
 * dynamicrt and logoFile fields. The three element classes are separate types with no common
 * parent, so moving an entry from one list to another means copying it field by field. Nothing is
 * computed, validated or shared between lists, and each value stays as its setter stored it.
 */
package com.taltatec.sq.model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的社群 被关注
 */
public class MeAssonBean implements Serializable {

    /**
     * No serialVersionUID is declared here or in the nested classes, so Java derives one from each
     * class's shape. Adding, removing or retyping a field makes earlier serialized copies fail to
     * load with InvalidClassException.
     */
    private int status;
    private String infoMsg;
    /**
     * Each list is null until set and is returned as the same instance. Because the bean is
     * Serializable, the stored List must be serializable too (ArrayList is), or writing the bean
     * throws NotSerializableException.
     */
    private List<GzBean> gz;
    private List<CreateAssonBean> createAsson;
    private List<MyassonBean> myasson;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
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
     * Element of gz. status is Object here and in MyassonBean but an int in CreateAssonBean, so
     * code handling all three cannot read it the same way.
     */
    public static class GzBean implements Serializable {

        private String name;
        private int count;
        private String assonId;
        /**
         * Object in all three element classes, so its runtime type is not fixed here and null is
         * allowed; whatever is stored must be serializable when the bean is written.
         */
        private Object createTime;
        private Object status;
        private String logoFile;
        /**
         * dynamicIndex is a double and dynamicrt an int, both stored as given; neither is computed
         * from the other or from count.
         */
        private double dynamicIndex;
        private int dynamicrt;

        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public double getDynamicIndex() {
            return dynamicIndex;
        }

        public void setDynamicIndex(double dynamicIndex) {
            this.dynamicIndex = dynamicIndex;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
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


    }

    /**
     * Same fields as GzBean except that status is a primitive int, so it reads 0 rather than null
     * when never set. It is a different class from MyCreateBean.CreateAssonBean, which has the
     * same fields but is not Serializable, so neither can be assigned to the other.
     */
    public static class CreateAssonBean implements Serializable {

        private String name;
        private int count;
        private String assonId;
        private Object createTime;
        private int status;
        private double dynamicIndex;
        private int dynamicrt;
        private String logoFile;

        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogoFile() {
            return logoFile;
        }

        public void setLogoFile(String logoFile) {
            this.logoFile = logoFile;
        }


    }

    /**
     * Same fields as GzBean, with status again typed Object. Being a static nested Serializable
     * class, it serializes without the outer MeAssonBean.
     */
    public static class MyassonBean implements Serializable {

        private String name;
        private int count;
        private String assonId;
        private Object createTime;
        private Object status;
        private double dynamicIndex;
        private int dynamicrt;
        private String logoFile;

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

        public String getLogoFile() {
            return logoFile;
        }

        public void setLogoFile(String logoFile) {
            this.logoFile = logoFile;
        }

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

        public double getDynamicIndex() {
            return dynamicIndex;
        }

        public void setDynamicIndex(double dynamicIndex) {
            this.dynamicIndex = dynamicIndex;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
