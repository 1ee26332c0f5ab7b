/*
 * Read-only detail holder: a top-level int type and message, plus one PersonDetailBean carrying a
 * person's face file, name, position, department, email, mobile, company, address and an int
 * status. Nothing here sets a field, so each getter returns what was filled from outside, or null
 * and 0 when nothing was.
 */
package com.taltatec.sq.model.vipcenter;

public class CardDetailBean {

    /**
     * Null when no person part was filled; check it before reading any nested field.
     */
    private PersonDetailBean personDetail;
    private int type;
    private String infoMsg;

    public PersonDetailBean getPersonDetail() {
        return personDetail;
    }

    public int getType() {
        return type;
    }

    public String getInfoMsg() {
        return infoMsg;
    }

    public static class PersonDetailBean {

        private String facefile;
        private String name;
        private String positionname;
        private String depname;
        private String email;
        private String mobile;
        private String company;
        private String address;
        private int status;

        public String getFacefile() {
            return facefile;
        }

        public String getName() {
            return name;
        }

        public String getPositionname() {
            return positionname;
        }

        public String getDepname() {
            return depname;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCompany() {
            return company;
        }

        public String getAddress() {
            return address;
        }

        public int getStatus() {
            return status;
        }
    }
}
