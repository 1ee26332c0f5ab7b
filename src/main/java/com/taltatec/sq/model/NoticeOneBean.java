/*
 * Holds a list of AssonMessBean entries, each a read-only record of ids, texts and file names. No
 * code in either class assigns the fields, so strings stay null and ints stay 0 unless set from
 * outside by reflection.
 */
package com.taltatec.sq.model;

import java.util.List;

public class NoticeOneBean {

    private List<AssonMessBean> assonMess;

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller show up in this
     * bean; it is null when never filled.
     */
    public List<AssonMessBean> getAssonMess() {
        return assonMess;
    }

    public static class AssonMessBean {

        private int id;
        private String title;
        private String buildTime;
        private String detail;
        private int none;
        private String logoFile;
        private String name;
        private String assonId;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public String getDetail() {
            return detail;
        }

        public int getNone() {
            return none;
        }

        public String getLogoFile() {
            return logoFile;
        }

        public String getName() {
            return name;
        }

        public String getAssonId() {
            return assonId;
        }
    }
}
