/*
 * Holds a management view: lists of RemapPersonBean, ManagerArrayBean and RemapEmplBean rows plus
 * three counts (empcount, number, empnum) kept as text. Only the check flag on the two row types
 * can be changed, through setCheck, so a list can carry selection state on its elements while
 * every other field stays read-only. The list getters return the stored references, so toggling
 * check on an element is seen by everyone holding this bean.
 */
package com.taltatec.sq.model;

import java.util.List;

public class ManagerBean {

    private List<RemapPersonBean> remapPerson;
    /**
     * empcount, number and empnum are independent strings, and none is derived from the size of
     * remapEmpl or remapPerson.
     */
    private String empcount;
    private String number;
    private List<ManagerArrayBean> managerArray;
    private List<RemapEmplBean> remapEmpl;
    private String empnum;

    public List<RemapPersonBean> getRemapPerson() {
        return remapPerson;
    }

    public String getEmpcount() {
        return empcount;
    }

    public String getNumber() {
        return number;
    }

    public List<ManagerArrayBean> getManagerArray() {
        return managerArray;
    }

    public List<RemapEmplBean> getRemapEmpl() {
        return remapEmpl;
    }

    public String getEmpnum() {
        return empnum;
    }

    public static class ManagerArrayBean {

        private String assonId;
        private String name;
        /**
         * paymoney is a double, so decimal amounts are stored inexactly and can round when summed.
         */
        private double paymoney;
        private String logofile;
        private int status;

        public String getAssonId() {
            return assonId;
        }

        public String getName() {
            return name;
        }

        public double getPaymoney() {
            return paymoney;
        }

        public String getLogofile() {
            return logofile;
        }

        public int getStatus() {
            return status;
        }
    }

    public static class RemapEmplBean {

        private String facefile;
        /**
         * check starts false and is changed only through setCheck; it lives on the row object, so
         * it travels with the element if the list is reordered.
         */
        private boolean check;
        private String name;
        private int signStatus;
        private String mobile;

        public String getFacefile() {
            return facefile;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getName() {
            return name;
        }

        public int getSignStatus() {
            return signStatus;
        }

        public String getMobile() {
            return mobile;
        }
    }

    public static class RemapPersonBean {

        /**
         * Same mutable check flag as RemapEmplBean, starting false; money is text here, unlike the
         * double paymoney in ManagerArrayBean.
         */
        private boolean check;
        private String money;
        private String mobile;
        private String activityId;
        private String account;
        private String facefile;
        private String name;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getMoney() {
            return money;
        }

        public String getMobile() {
            return mobile;
        }

        public String getActivityId() {
            return activityId;
        }

        public String getAccount() {
            return account;
        }

        public String getFacefile() {
            return facefile;
        }

        public String getName() {
            return name;
        }
    }
}
