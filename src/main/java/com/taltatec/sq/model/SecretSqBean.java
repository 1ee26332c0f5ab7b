/*
 * Holds a result with the int fields level, join, ispower and gz, a String status and message, and
 * one nested SelectLogoBean with the details of a single entry. Both types implement Serializable,
 * so a whole instance, nested object included, can be written with Java object serialization.
 */
package com.taltatec.sq.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure. Adding or
 * removing a field changes that value, and reading copies serialized before the change then fails
 * with InvalidClassException.
 */
public class SecretSqBean implements Serializable {

    private int level;
    private SelectLogoBean selectLogo;
    private int join;
    /**
     * A String here, while SelectLogoBean keeps its own status as an int. The two are independent,
     * and neither is derived from the other.
     */
    private String status;
    private String infoMsg;
    private int ispower;

    public int getGz() {
        return gz;
    }

    public void setGz(int gz) {
        this.gz = gz;
    }

    private int gz;
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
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

    public SelectLogoBean getSelectLogo() {
        return selectLogo;
    }

    public void setSelectLogo(SelectLogoBean selectLogo) {
        this.selectLogo = selectLogo;
    }

    public int getJoin() {
        return join;
    }

    public void setJoin(int join) {
        this.join = join;
    }

    public int getIspower() {
        return ispower;
    }

    public void setIspower(int ispower) {
        this.ispower = ispower;
    }

    /**
     * Must stay Serializable, because the outer class holds it in a field and serializing the
     * outer object would otherwise throw NotSerializableException.
     */
    public static class SelectLogoBean implements  Serializable {
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        private String name;
        private String logoFile;//logo
        /**
         * The Object type lets anything be stored. If a non-serializable value is set, serializing
         * the enclosing SecretSqBean throws NotSerializableException.
         */
        private Object assonId;
        private int dynamicrt;
        private int count;
        private String backgroundfile;
        private int status;
        private String assonExplain;

        public String getLogoFile() {
            return logoFile;
        }

        public void setLogoFile(String logoFile) {
            this.logoFile = logoFile;
        }


        public Object getAssonId() {
            return assonId;
        }

        public void setAssonId(Object assonId) {
            this.assonId = assonId;
        }

        public int getDynamicrt() {
            return dynamicrt;
        }

        public void setDynamicrt(int dynamicrt) {
            this.dynamicrt = dynamicrt;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getBackgroundfile() {
            return backgroundfile;
        }

        public void setBackgroundfile(String backgroundfile) {
            this.backgroundfile = backgroundfile;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getAssonExplain() {
            return assonExplain;
        }

        public void setAssonExplain(String assonExplain) {
            this.assonExplain = assonExplain;
        }
    }
}
