/*
 * Search results: a list of entries, each with a name, count, dynamicrt, file name, association id
 * and a check flag.
 */
package com.taltatec.sq.model.searchresultmodel;

import java.util.List;

public class SearchSqBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String name;
        private String count;
        private String dynamicrt;
        private String filename;
        private boolean check;
        private String assonId;

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }

        public String getDynamicrt() {
            return dynamicrt;
        }

        public String getFilename() {
            return filename;
        }

        /**
         * check is the only writable field, so selection can be toggled per entry while the result
         * data stays as received; a new instance starts with false.
         */
        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getAssonId() {
            return assonId;
        }
    }
}
