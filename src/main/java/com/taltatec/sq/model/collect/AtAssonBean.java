/*
 * Models a parsed JSON reply that groups entries into named categories: commList holds the
 * categories, and each category has a name and a list of ListBean entries. Most entry fields are
 * only read after parsing. titleName, checked and status also have setters, so screen code can
 * mark selection, labels and state on the parsed objects in place instead of copying them.
 */
package com.taltatec.sq.model.collect;

import java.util.List;

public class AtAssonBean {

    private List<CommListBean> commList;

    public List<CommListBean> getCommList() {
        return commList;
    }

    public static class CommListBean {

        private String name;
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String titleName;
            /**
             * Starts false unless the reply carries a checked key; setChecked lets a list toggle
             * it on the same object it displays.
             */
            private boolean checked;
            private int id;
            private int isTagg;
            private String name;
            private String assonId;
            private String logofile;
            /**
             * dynamicrt, gzNum and count are longs, so counts beyond the int range parse without
             * overflow.
             */
            private long dynamicrt;
            private long gzNum;
            private long count;
            /**
             * status is the one numeric field with a setter, so it can change after parsing while
             * id and isTagg keep their parsed values.
             */
            private int status;

            public String getTitleName() {
                return titleName;
            }

            public void setTitleName(String titleName) {
                this.titleName = titleName;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public int getId() {
                return id;
            }

            public int getIsTagg() {
                return isTagg;
            }

            public String getName() {
                return name;
            }

            public String getAssonId() {
                return assonId;
            }

            public String getLogofile() {
                return logofile;
            }

            public long getDynamicrt() {
                return dynamicrt;
            }

            public long getGzNum() {
                return gzNum;
            }

            public long getCount() {
                return count;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
