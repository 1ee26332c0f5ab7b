/*
 * Holds two Serializable lists, CreateAssonBean rows and UnionInfoBean param/paramvalue pairs.
 * UnionInfoBean is the only nested class with a setter, so param stays fixed while its value can
 * be edited in place. Because getUnionInfo returns the live list, editing an element changes what
 * every holder of this bean sees. No serialVersionUID is declared, so changing any field breaks
 * reading previously serialized copies.
 */
package com.taltatec.sq.model;

import java.io.Serializable;
import java.util.List;

public class JoinUinonBean implements Serializable {

    private List<CreateAssonBean> createAsson;
    private List<UnionInfoBean> unionInfo;

    public List<CreateAssonBean> getCreateAsson() {
        return createAsson;
    }

    public List<UnionInfoBean> getUnionInfo() {
        return unionInfo;
    }

    public static class CreateAssonBean implements Serializable {

        private String logoFile;
        private String name;
        private String count;
        private String dynamicrt;
        private String assonId;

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

        public String getAssonId() {
            return assonId;
        }
    }

    public static class UnionInfoBean implements Serializable {

        private String param;
        private String paramvalue;

        public String getParam() {
            return param;
        }

        public String getParamvalue() {
            return paramvalue;
        }

        /**
         * The only write path in this file; it replaces paramvalue without any check, so null or
         * empty values are accepted.
         */
        public void setParamvalue(String paramvalue) {
            this.paramvalue = paramvalue;
        }
    }
}
