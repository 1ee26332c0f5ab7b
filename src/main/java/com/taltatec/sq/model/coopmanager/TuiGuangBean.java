/*
 * Holds a status code, an info message and two independent lists, managerArray and managerArray1,
 * each typed by its own nested class. The two element classes share name, assonId and logofile but
 * otherwise differ, so code that fills or reads one list cannot reuse the other's type. Every
 * accessor passes its field straight through with no checks, so unset ints read 0 and unset
 * references read null.
 */
package com.taltatec.sq.model.coopmanager;

import java.util.List;

/**
 * 合作推广
 */

public class TuiGuangBean {


    private String infoMsg;
    private int status;
    /**
     * Both lists are held by reference and start null, so a caller iterating either must handle
     * the case where setManagerArray or setManagerArray1 was never called.
     */
    private List<ManagerArrayBean> managerArray;
    private List<ManagerArray1Bean> managerArray1;

    public String getInfoMsg() {
        return infoMsg;
    }

    public void setInfoMsg(String infoMsg) {
        this.infoMsg = infoMsg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ManagerArrayBean> getManagerArray() {
        return managerArray;
    }

    public void setManagerArray(List<ManagerArrayBean> managerArray) {
        this.managerArray = managerArray;
    }

    public List<ManagerArray1Bean> getManagerArray1() {
        return managerArray1;
    }

    public void setManagerArray1(List<ManagerArray1Bean> managerArray1) {
        this.managerArray1 = managerArray1;
    }

    /**
     * Element of managerArray. Unlike ManagerArray1Bean it adds title, holdId, status and
     * paymoney, and it lacks isuser and activityId.
     */
    public static class ManagerArrayBean {

        private String name;
        /**
         * Typed Object rather than String, so getTitle may return any type or null, and callers
         * must check before casting.
         */
        private Object title;
        private String assonId;
        private String logofile;
        private String holdId;
        private int status;
        /**
         * An int, so an amount with a fractional part cannot be held here.
         */
        private int paymoney;

        public Object getTitle() {
            return title;
        }

        public void setTitle(Object title) {
            this.title = title;
        }

        public String getLogofile() {
            return logofile;
        }

        public void setLogofile(String logofile) {
            this.logofile = logofile;
        }

        public int getPaymoney() {
            return paymoney;
        }

        public void setPaymoney(int paymoney) {
            this.paymoney = paymoney;
        }

        public String getHoldId() {
            return holdId;
        }

        public void setHoldId(String holdId) {
            this.holdId = holdId;
        }

        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Element of managerArray1. Its isuser and activityId are ints that read 0 when never set, and
     * no setter here checks the values it receives.
     */
    public static class ManagerArray1Bean {

        private String name;
        private String assonId;
        private int isuser;
        private String logofile;
        private int activityId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        public int getIsuser() {
            return isuser;
        }

        public void setIsuser(int isuser) {
            this.isuser = isuser;
        }

        public String getLogofile() {
            return logofile;
        }

        public void setLogofile(String logofile) {
            this.logofile = logofile;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }
    }
}
