/*
 * Holds two Serializable lists. Entries in arrayInfo each name a group and list its PermanBean
 * members. arrayList is a flat list of facefile, name and userId entries. All nested classes are
 * Serializable, so the whole object can be serialized together, and every field is read-only
 * through getters.
 */
package com.taltatec.sq.model;

import java.io.Serializable;
import java.util.List;

public class VipCenterBean implements Serializable {

    private List<ArrayInfoBean> arrayInfo;
    private List<ArrayListBean> arrayList;

    public List<ArrayInfoBean> getArrayInfo() {
        return arrayInfo;
    }

    public List<ArrayListBean> getArrayList() {
        return arrayList;
    }

    /**
     * Named group whose perman list holds its members; perman reads null if it was never filled.
     */
    public static class ArrayInfoBean implements Serializable {

        private String name;
        private List<PermanBean> perman;

        public String getName() {
            return name;
        }

        public List<PermanBean> getPerman() {
            return perman;
        }

        /**
         * All member fields, including id and userId, are strings. id and userId are distinct
         * fields, so code that matches members must pick the right one.
         */
        public static class PermanBean implements Serializable {

            private String name;
            private String id;
            private String facefile;
            private String hidename;
            private String company;
            private String positionname;
            private String mobile;
            private String depname;
            private String userId;

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }

            public String getFacefile() {
                return facefile;
            }

            public String getHidename() {
                return hidename;
            }

            public String getCompany() {
                return company;
            }

            public String getPositionname() {
                return positionname;
            }

            public String getMobile() {
                return mobile;
            }

            public String getDepname() {
                return depname;
            }

            public String getUserId() {
                return userId;
            }
        }
    }

    /**
     * Shares facefile, name and userId with PermanBean but is a separate type, so entries of one
     * cannot be used as the other.
     */
    public static class ArrayListBean implements Serializable {

        private String facefile;
        private String name;
        private String userId;

        public String getFacefile() {
            return facefile;
        }

        public String getName() {
            return name;
        }

        public String getUserId() {
            return userId;
        }
    }
}
