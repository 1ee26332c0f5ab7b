/*
 * Wraps a list of name and value string pairs. No setters are declared, so the list stays null
 * until code writes the private fields directly.
 */
package com.taltatec.sq.model;

import java.util.List;

public class ApplyZiliaoBean {

    private List<ListInfoBean> listInfo;

    public List<ListInfoBean> getListInfo() {
        return listInfo;
    }

    public static class ListInfoBean {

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
