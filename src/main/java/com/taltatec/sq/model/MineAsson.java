/*
 * Holds a status code, a message and a list of MineArrayBean entries. Each entry has a name,
 * logofile, assonId, two counts and two money amounts behind getters and setters, plus two public
 * boolean flags that have no accessors.
 */
package com.taltatec.sq.model;

import java.util.List;

public class MineAsson {

    private String infoMsg;
    private int status;
    /**
     * Null until setMineArray runs. The getter returns this same list, so changes made through it,
     * such as flipping an entry's flags, are seen by every holder of the bean.
     */
    private List<MineArrayBean> MineArray;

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

    public List<MineArrayBean> getMineArray() {
        return MineArray;
    }

    public void setMineArray(List<MineArrayBean> MineArray) {
        this.MineArray = MineArray;
    }

    public static class MineArrayBean {
        private String name;
        private String logofile;
        private String assonId;
        private int count;
        private int dynamicrt;
        /**
         * allmoney and halfmoney are independent ints; halfmoney is never derived from allmoney,
         * so values of 100 and 30 are stored as given.
         */
        private int allmoney;
        private int halfmoney;

        /**
         * Both flags start false in each new entry and are read and written directly; replacing an
         * entry with a fresh instance resets them.
         */
        public boolean ischeck=false;
        public boolean ischecksee=false;

        public String getLogofile() {
            return logofile;
        }

        public void setLogofile(String logofile) {
            this.logofile = logofile;
        }

        public int getDynamicrt() {
            return dynamicrt;
        }

        public void setDynamicrt(int dynamicrt) {
            this.dynamicrt = dynamicrt;
        }

        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        public int getAllmoney() {
            return allmoney;
        }

        public void setAllmoney(int allmoney) {
            this.allmoney = allmoney;
        }

        public int getHalfmoney() {
            return halfmoney;
        }

        public void setHalfmoney(int halfmoney) {
            this.halfmoney = halfmoney;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
