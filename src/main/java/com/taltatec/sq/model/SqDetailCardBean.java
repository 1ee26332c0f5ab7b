/*
 * Wraps one PersonCardInfoBean, a read-only record of seven contact strings plus three int flags.
 */
package com.taltatec.sq.model;

public class SqDetailCardBean {

    /**
     * Null until filled, so getPersonCardInfo can return null and callers reading card fields must
     * check it first.
     */
    private PersonCardInfoBean personCardInfo;

    public PersonCardInfoBean getPersonCardInfo() {
        return personCardInfo;
    }

    public static class PersonCardInfoBean {

        private String facefile;
        private String name;
        private String company;
        private String position;
        private String mobile;
        private String email;
        private String address;
        /**
         * The three int fields default to 0 when not filled, and this class puts no limit on their
         * range.
         */
        private int publicmodel;
        private int friendmodel;
        private int managemodel;

        public String getFacefile() {
            return facefile;
        }

        public String getName() {
            return name;
        }

        public String getCompany() {
            return company;
        }

        public String getPosition() {
            return position;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public String getAddress() {
            return address;
        }

        public int getPublicmodel() {
            return publicmodel;
        }

        public int getFriendmodel() {
            return friendmodel;
        }

        public int getManagemodel() {
            return managemodel;
        }
    }
}
