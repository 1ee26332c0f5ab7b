/*
 * Holds a list of name and paramvalue string pairs that are read through getters. Neither class is
 * Serializable, so neither can go through Java serialization.
 */
package com.taltatec.sq.model;

import java.util.List;

public class VipWaitDetailBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String name;
        private String paramvalue;

        public String getName() {
            return name;
        }

        public String getParamvalue() {
            return paramvalue;
        }
    }
}
