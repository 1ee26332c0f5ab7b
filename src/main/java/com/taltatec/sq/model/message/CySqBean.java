/*
 * Holds a list of CoopInfoBean entries, each a paramname and paramvalue string pair read through
 * getters only and null until assigned elsewhere.
 */
package com.taltatec.sq.model.message;

import java.util.List;

public class CySqBean {

    private List<CoopInfoBean> coopInfo;

    public List<CoopInfoBean> getCoopInfo() {
        return coopInfo;
    }

    public static class CoopInfoBean {

        private String paramname;
        private String paramvalue;

        public String getParamname() {
            return paramname;
        }

        public String getParamvalue() {
            return paramvalue;
        }
    }
}
