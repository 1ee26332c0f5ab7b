/*
 * Wraps a list of PmArrayBean entries, each with an id, a name, a facefile and an int status,
 * exposed only through getters that return the stored values.
 */
package com.taltatec.sq.model;

import java.util.List;

public class AssonSqListBean {

    private List<PmArrayBean> pmArray;

    public List<PmArrayBean> getPmArray() {
        return pmArray;
    }

    public static class PmArrayBean {

        private String id;
        private String name;
        private String facefile;
        /**
         * status is an int, so an entry without one reads as 0.
         */
        private int status;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getFacefile() {
            return facefile;
        }

        public int getStatus() {
            return status;
        }
    }
}
