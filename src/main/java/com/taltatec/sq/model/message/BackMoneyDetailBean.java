/*
 * Wraps one BackInfoBean with a userId string. BackInfoBean holds ten fields, all strings except
 * the int status, including money and buildTime kept as text. Only getters exist, so every field
 * is null or 0 unless assigned elsewhere.
 */
package com.taltatec.sq.model.message;

public class BackMoneyDetailBean {

    private BackInfoBean backInfo;
    private String userId;

    public BackInfoBean getBackInfo() {
        return backInfo;
    }

    public String getUserId() {
        return userId;
    }

    public static class BackInfoBean {

        /**
         * assonId and id are distinct strings, and code here never ties one to the other.
         */
        private String assonId;
        private String backName;
        private String buildTime;
        private String id;
        /**
         * Money is text here, so arithmetic requires the caller to parse it first.
         */
        private String money;
        private String name;
        private String remark;
        private int status;
        private String title;
        private String uname;

        public String getAssonId() {
            return assonId;
        }

        public String getBackName() {
            return backName;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public String getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getUname() {
            return uname;
        }
    }
}
