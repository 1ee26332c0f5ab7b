/*
 * Holds one contact built through setters: header, name, contactId, phoneCount and a list of
 * MobileBean numbers. header, contactId and phoneCount have setters but no getters, so their
 * values can be written but not read back through this class. phoneCount is set on its own and is
 * never checked against the size of mobileNumber.
 */
package com.taltatec.sq.model;

import java.util.List;

public class MobileAddressBook {

    private long header;
    private String name;
    /**
     * contactId is a boxed Long, so it may be null, whereas header is a primitive long that
     * defaults to 0.
     */
    private Long contactId;
    private int phoneCount;
    private List<MobileBean> mobileNumber;

    public void setHeader(long header) {
        this.header = header;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContactId(Long contactId) {
        this.contactId = contactId;
    }

    public void setPhoneCount(int phoneCount) {
        this.phoneCount = phoneCount;
    }

    public List<MobileBean> getMobileNumber() {
        return mobileNumber;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getMobileNumber.
     */
    public void setMobileNumber(List<MobileBean> mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public static class MobileBean {

        private String phoneNumber;
        private String phoneType;

        /**
         * The arguments come in the order phoneType then phoneNumber; both are Strings, so
         * swapping them compiles without error and quietly stores the number as the type.
         */
        public MobileBean(String phoneType, String phoneNumber) {
            this.phoneType = phoneType;
            this.phoneNumber = phoneNumber;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }
    }
}
