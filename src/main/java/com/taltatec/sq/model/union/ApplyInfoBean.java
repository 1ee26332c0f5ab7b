/*
 * Holds a list of apply records as plain serializable data: ApplyInfoBean wraps the list, and each
 * ApplyBean carries ids, a name, a logo file name, a build time and an int status. Only status can
 * be changed after loading, through setStatus, and that change lives in this object alone.
 */
package com.taltatec.sq.model.union;

import java.io.Serializable;
import java.util.List;

public class ApplyInfoBean implements Serializable {

    /**
     * Nothing in the class assigns this field, so getApplist returns null until something else
     * fills it; callers must check before iterating.
     */
    private List<ApplyBean> applist;

    public List<ApplyBean> getApplist() {
        return applist;
    }

    public static class ApplyBean implements Serializable {

        private String assonId;
        private String id;
        private String unionId;
        private int status;
        private String logofile;
        private String name;
        private String buildTime;

        public String getAssonId() {
            return assonId;
        }

        public String getId() {
            return id;
        }

        public String getUnionId() {
            return unionId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getLogofile() {
            return logofile;
        }

        public String getName() {
            return name;
        }

        public String getBuildTime() {
            return buildTime;
        }
    }
}
