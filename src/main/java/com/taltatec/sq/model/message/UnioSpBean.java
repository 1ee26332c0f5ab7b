/*
 * Holds a list of ParamlistBean name and value string pairs, exposed only through getters and null
 * until assigned elsewhere.
 */
package com.taltatec.sq.model.message;

import java.util.List;

public class UnioSpBean {

    private List<ParamlistBean> paramlist;

    public List<ParamlistBean> getParamlist() {
        return paramlist;
    }

    public static class ParamlistBean {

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
