/*
 * A history of applications, each with a build time, an int type, an image file, a remark and a
 * list of name-value pairs.
 */
package com.taltatec.sq.model.newvipcenterbean;

import java.util.List;

public class ApplyDataHistoryBean {

    private List<ApplyArrayBean> applyArray;

    public List<ApplyArrayBean> getApplyArray() {
        return applyArray;
    }

    public static class ApplyArrayBean {

        private String buildTime;
        private int type;
        private List<ListBean> list;
        private String imgfile;
        private String remark;

        public String getBuildTime() {
            return buildTime;
        }

        public int getType() {
            return type;
        }

        /**
         * Returns the nested list itself; changes made through it are visible to everything else
         * that holds this bean.
         */
        public List<ListBean> getList() {
            return list;
        }

        public String getImgfile() {
            return imgfile;
        }

        public String getRemark() {
            return remark;
        }

        /**
         * Each pair is two strings, so numeric or date values arrive as text and need parsing by
         * the caller.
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
