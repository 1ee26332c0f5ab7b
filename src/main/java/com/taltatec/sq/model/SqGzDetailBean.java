/*
 * Combines one AssonBean summary with a list of ArrayInfoBean entries of facefile, name and
 * account. Both the summary and the list are null when unset.
 */
package com.taltatec.sq.model;

import java.util.List;

public class SqGzDetailBean {

    private AssonBean asson;
    private List<ArrayInfoBean> arrayInfo;

    public AssonBean getAsson() {
        return asson;
    }

    public List<ArrayInfoBean> getArrayInfo() {
        return arrayInfo;
    }

    public static class ArrayInfoBean {

        private String facefile;
        private String name;
        private String account;

        public String getFacefile() {
            return facefile;
        }

        public String getName() {
            return name;
        }

        public String getAccount() {
            return account;
        }
    }

    public static class AssonBean {

        /**
         * count is kept as a string, so numeric use requires parsing it first.
         */
        private String count;
        private String logofile;
        private String name;

        public String getCount() {
            return count;
        }

        public String getLogofile() {
            return logofile;
        }

        public String getName() {
            return name;
        }
    }
}
