/*
 * Holds a flat list of ListBean items, each with four read-only strings. The getters return the
 * stored list and values unchanged, and null when unset.
 */
package com.taltatec.sq.model;

import java.util.List;

public class SearchSingleBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String title;
        private String subtitle;
        private String facefile;
        private String account;

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getFacefile() {
            return facefile;
        }

        public String getAccount() {
            return account;
        }
    }
}
