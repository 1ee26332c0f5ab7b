/*
 * Wraps a list of AssonInfoBean rows whose data fields are read-only through getters, plus two
 * public booleans that any code can change.
 */
package com.taltatec.sq.model;

import java.util.List;

public class ItpBean {

    private List<AssonInfoBean> assonInfo;

    public List<AssonInfoBean> getAssonInfo() {
        return assonInfo;
    }

    public static class AssonInfoBean {

        private String assonId;
        /**
         * halfmoney and allmoney are floats, so decimal amounts such as 0.1 are stored inexactly
         * and can round when summed or shown.
         */
        private float halfmoney;
        private float allmoney;
        private String logoFile;
        private String name;
        private String count;
        private String dynamicrt;
        /**
         * ischeck and ischecksee are public and mutable, unlike the getter-only fields, so any
         * code can change them directly; both start false.
         */
        public boolean ischeck;
        public boolean ischecksee;

        public String getAssonId() {
            return assonId;
        }

        public float getHalfmoney() {
            return halfmoney;
        }

        public float getAllmoney() {
            return allmoney;
        }

        public String getLogoFile() {
            return logoFile;
        }

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }

        public String getDynamicrt() {
            return dynamicrt;
        }
    }
}
