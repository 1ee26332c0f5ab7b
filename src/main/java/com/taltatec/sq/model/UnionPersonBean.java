/*
 * Groups people into titled sections. Each UnionListBean holds a title and a list of ListBean
 * entries, and the outer bean holds the list of sections. Sections have a settable title and list.
 * Each entry carries a mutable check flag alongside its read-only account, assonId, name and
 * facefile.
 */
package com.taltatec.sq.model;

import java.util.List;

public class UnionPersonBean {

    private List<UnionListBean> unionList;

    public List<UnionListBean> getUnionList() {
        return unionList;
    }

    public static class UnionListBean {

        private List<ListBean> list;
        private String title;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Stores the given list reference as is, so later changes the caller makes to that list
         * show up here.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public static class ListBean {

            /**
             * The only field with a setter in ListBean; it defaults to false for each entry.
             */
            private boolean check;
            private String account;
            private String assonId;
            private String name;
            private String facefile;

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public String getAccount() {
                return account;
            }

            public String getAssonId() {
                return assonId;
            }

            public String getName() {
                return name;
            }

            public String getFacefile() {
                return facefile;
            }
        }
    }
}
