/*
 * Nests results two deep: the outer list holds ListBeanX groups, and each group carries only its
 * own list of ListBean items made of three strings.
 */
package com.taltatec.sq.model;

import java.util.List;

public class SearchBean {

    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    public static class ListBeanX {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * The fields are never assigned in this class, so each getter returns null unless the
         * object was filled from outside by reflection.
         */
        public static class ListBean {

            private String beeNo;
            private String facefile;
            private String name;

            public String getBeeNo() {
                return beeNo;
            }

            public String getFacefile() {
                return facefile;
            }

            public String getName() {
                return name;
            }
        }
    }
}
