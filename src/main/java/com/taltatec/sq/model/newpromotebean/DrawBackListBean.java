/*
 * A list of drawback applications; each row gives an image file, name, remark, model, double
 * money, pay type, build time as text, status and id.
 */
package com.taltatec.sq.model.newpromotebean;

import java.util.List;

public class DrawBackListBean {

    private List<ApplyListBean> applyList;

    public List<ApplyListBean> getApplyList() {
        return applyList;
    }

    public static class ApplyListBean {

        private String photofile;
        private String name;
        private String remark;
        private int model;
        private double money;
        private int paytype;
        private String buildTime;
        private int status;
        private int id;

        public String getPhotofile() {
            return photofile;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public int getModel() {
            return model;
        }

        public double getMoney() {
            return money;
        }

        public int getPaytype() {
            return paytype;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Status is the only writable field in a row, so a caller can change one application's
         * state in place while the other fields stay as received.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public int getId() {
            return id;
        }
    }
}
