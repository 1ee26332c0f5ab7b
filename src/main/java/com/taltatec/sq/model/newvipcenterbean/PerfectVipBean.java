/*
 * Holds an image file, a model code, a remark and a list of name-value parameters.
 */
package com.taltatec.sq.model.newvipcenterbean;

import java.util.List;

public class PerfectVipBean {

    private List<ParamArrayBean> paramArray;
    private String imgfile;
    private int model;
    private String remark;

    public List<ParamArrayBean> getParamArray() {
        return paramArray;
    }

    public String getImgfile() {
        return imgfile;
    }

    public int getModel() {
        return model;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Only paramValue is writable, so a caller can fill in each parameter's value while its name
     * stays as received.
     */
    public static class ParamArrayBean {

        private String paramValue;
        private String name;

        public String getParamValue() {
            return paramValue;
        }

        public void setParamValue(String paramValue) {
            this.paramValue = paramValue;
        }

        public String getName() {
            return name;
        }
    }
}
