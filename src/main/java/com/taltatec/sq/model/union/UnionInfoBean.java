/*
 * Wraps a list of ParamArrayBean entries, each a string param with an int status; the list has no
 * setter, but both fields of an entry do, so callers can edit entries in place.
 */
package com.taltatec.sq.model.union;

import java.util.List;

public class UnionInfoBean {

    private List<ParamArrayBean> paramArray;

    public List<ParamArrayBean> getParamArray() {
        return paramArray;
    }

    public static class ParamArrayBean {

        private String param;
        private int status;

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
