/*
 * Holds an int type and a list of paramname and paramvalue string pairs, read through getters
 * only. type reads 0 when unset.
 */
package com.taltatec.sq.model;

import java.util.List;

public class CoopInfoMainBean {

    private List<CoopInfoBean> coopInfo;
    private int type;

    public List<CoopInfoBean> getCoopInfo() {
        return coopInfo;
    }

    public int getType() {
        return type;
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
