/*
 * Models a two-level result. The top list holds ListBeanX groups, and each group carries an int
 * type, a param string and its own list of ListBean items. Consumers walk list, then each group's
 * list; both getters return the stored lists directly, so either can be null when unset.
 */
package com.taltatec.sq.model;

import java.util.List;

public class SearchAllBean {

    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    /**
     * Reuses the field name list from the outer bean, so getList here returns the inner items, not
     * the groups.
     */
    public static class ListBeanX {

        private int type;
        private String param;
        private List<ListBean> list;

        public int getType() {
            return type;
        }

        public String getParam() {
            return param;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Mixes ints (status, typeId) with ids kept as strings (assonId, activityId, id), so
         * comparing these ids with int ids needs conversion.
         */
        public static class ListBean {

            private String facefile;
            private String title;
            private String subtitle;
            private String account;
            private int status;
            private String assonId;
            private String name;
            private int typeId;
            private String activityId;
            private String id;

            public String getFacefile() {
                return facefile;
            }

            public String getTitle() {
                return title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getAccount() {
                return account;
            }

            public int getStatus() {
                return status;
            }

            public String getAssonId() {
                return assonId;
            }

            public String getName() {
                return name;
            }

            public int getTypeId() {
                return typeId;
            }

            public String getActivityId() {
                return activityId;
            }

            public String getId() {
                return id;
            }
        }
    }
}
