/*
 * Holds a list of PersonPmBean entries. Each entry is read-only except status, which has a setter
 * so an entry can be changed in place after it is filled.
 */
package com.taltatec.sq.model;

import java.util.List;

public class SqTzMsgBean {

    private List<PersonPmBean> personPm;

    public List<PersonPmBean> getPersonPm() {
        return personPm;
    }

    public static class PersonPmBean {

        private int status;
        private String account;
        private String logofile;
        private String name;
        private String buildTime;
        private String beeNo;
        private int id;

        public int getStatus() {
            return status;
        }

        /**
         * Writes straight into the entry held by the list, so the change is visible to anyone
         * sharing the list returned by getPersonPm, which is not copied.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public String getAccount() {
            return account;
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

        public String getBeeNo() {
            return beeNo;
        }

        public int getId() {
            return id;
        }
    }
}
