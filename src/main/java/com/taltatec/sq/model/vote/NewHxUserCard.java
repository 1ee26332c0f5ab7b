/*
 * Read-only profile holder with two independent parts: one PersonBean with text fields, int sex,
 * power and status, a boolean isadd and a list of AssonBean entries, and a list of DynamicListBean
 * entries that each hold only an image file name. Callers walk person and dynamicList separately,
 * since nothing links them.
 */
package com.taltatec.sq.model.vote;

import java.util.List;

public class NewHxUserCard {

    /**
     * Either field is null when it was not filled, so check it before use.
     */
    private PersonBean person;
    private List<DynamicListBean> dynamicList;

    public PersonBean getPerson() {
        return person;
    }

    public List<DynamicListBean> getDynamicList() {
        return dynamicList;
    }

    public static class DynamicListBean {

        private String imgfile;

        public String getImgfile() {
            return imgfile;
        }
    }

    public static class PersonBean {

        private String facefile;
        private String name;
        private String beeNo;
        private String remark;
        private String province;
        private String wechat;
        /**
         * sex, power and status read 0 when never filled, so a stored 0 cannot be told apart from
         * a missing value.
         */
        private int sex;
        /**
         * May be null, so check it before iterating the AssonBean entries.
         */
        private List<AssonBean> asson;
        private int power;
        private int status;

        public String getFacefile() {
            return facefile;
        }

        public String getName() {
            return name;
        }

        public String getBeeNo() {
            return beeNo;
        }

        public String getRemark() {
            return remark;
        }

        public String getProvince() {
            return province;
        }

        public String getWechat() {
            return wechat;
        }

        public int getSex() {
            return sex;
        }

        public List<AssonBean> getAsson() {
            return asson;
        }

        public int getPower() {
            return power;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Defaults to false when never filled; Isadd is its only reader.
         */
        private boolean isadd;

        public boolean Isadd() {
            return isadd;
        }

        public static class AssonBean {

            private String assonId;
            private String logofile;
            private String name;

            public String getAssonId() {
                return assonId;
            }

            public String getLogofile() {
                return logofile;
            }

            public String getName() {
                return name;
            }
        }
    }
}
