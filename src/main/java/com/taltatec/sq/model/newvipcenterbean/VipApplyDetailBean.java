/*
 * Detail of one membership application: a string status, an info message and a single
 * ApplyArrayBean with the applicant's face file, sex, name, department, beeNo, build time, type,
 * remark, image file and a list of name-value pairs.
 */
package com.taltatec.sq.model.newvipcenterbean;

import java.util.List;

public class VipApplyDetailBean {

    /**
     * Status is a string here, unlike the int status in other beans, so comparisons on it are made
     * on text.
     */
    private String status;
    /**
     * Despite its name, this field holds one ApplyArrayBean, not a list.
     */
    private ApplyArrayBean applyArray;
    private String infoMsg;

    public String getStatus() {
        return status;
    }

    public ApplyArrayBean getApplyArray() {
        return applyArray;
    }

    public String getInfoMsg() {
        return infoMsg;
    }

    public static class ApplyArrayBean {

        private String facefile;
        /**
         * sex is an int here, while NewApplyDataBean keeps sex as a string.
         */
        private int sex;
        private String name;
        private String depName;
        private String beeNo;
        private String buildTime;
        private int type;
        private List<ListBean> list;
        private String remark;
        private String imgfile;

        public String getFacefile() {
            return facefile;
        }

        public int getSex() {
            return sex;
        }

        public String getName() {
            return name;
        }

        public String getDepName() {
            return depName;
        }

        public String getBeeNo() {
            return beeNo;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public int getType() {
            return type;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getRemark() {
            return remark;
        }

        public String getImgfile() {
            return imgfile;
        }

        /**
         * A name-value pair of two strings, both read-only.
         */
        public static class ListBean {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
