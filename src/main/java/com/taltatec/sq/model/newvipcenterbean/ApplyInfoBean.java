/*
 * A list of applicants, each with a face file, name, build time, status, int id and user id
 * string.
 */
package com.taltatec.sq.model.newvipcenterbean;

import java.util.List;

public class ApplyInfoBean {

    private List<ApplyArrayBean> applyArray;

    public List<ApplyArrayBean> getApplyArray() {
        return applyArray;
    }

    public static class ApplyArrayBean {

        private String facefile;
        private String name;
        private String buildTime;
        private int status;
        private int id;
        private String userId;

        public String getFacefile() {
            return facefile;
        }

        public String getName() {
            return name;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Status is the one writable field, letting a caller update an applicant's state in place;
         * the two identifiers, the int id and the userId string, stay as received.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public int getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }
    }
}
