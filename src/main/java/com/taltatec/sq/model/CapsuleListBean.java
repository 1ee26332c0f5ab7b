/*
 * Wraps a list of CapsuleInfoBean entries, each with title, detail, imgfile, an int type and
 * buildTime.
 */
package com.taltatec.sq.model;

import java.util.List;

public class CapsuleListBean {

    private List<CapsuleInfoBean> capsuleInfo;

    public List<CapsuleInfoBean> getCapsuleInfo() {
        return capsuleInfo;
    }

    public static class CapsuleInfoBean {

        private String title;
        private String detail;
        private String imgfile;
        /**
         * type is an int and reads 0 when unset.
         */
        private int type;
        /**
         * buildTime is a plain String, so ordering entries by time needs the value parsed first.
         */
        private String buildTime;

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }

        public String getImgfile() {
            return imgfile;
        }

        public int getType() {
            return type;
        }

        public String getBuildTime() {
            return buildTime;
        }
    }
}
