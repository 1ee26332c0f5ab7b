/*
 * Holds three lists, actlist, serlist and cooplist, whose element types are separate nested
 * classes with the same fields: int status and id plus assonId, title and name strings. Only
 * getters exist, so every field is null or 0 unless assigned elsewhere.
 */
package com.taltatec.sq.model.message;

import java.util.List;

public class XmtgBean {

    private List<ActlistBean> actlist;
    private List<SerlistBean> serlist;
    private List<CooplistBean> cooplist;

    public List<ActlistBean> getActlist() {
        return actlist;
    }

    public List<SerlistBean> getSerlist() {
        return serlist;
    }

    public List<CooplistBean> getCooplist() {
        return cooplist;
    }

    /**
     * Has the same shape as CooplistBean and SerlistBean but is not a shared type, so code that
     * handles all three lists needs a branch or a copy per class.
     */
    public static class ActlistBean {

        /**
         * This int defaults to 0 when the field is never assigned, and callers can't tell that
         * apart from an explicit 0.
         */
        private int status;
        private int id;
        private String assonId;
        private String title;
        private String name;

        public int getStatus() {
            return status;
        }

        public int getId() {
            return id;
        }

        public String getAssonId() {
            return assonId;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }
    }

    public static class CooplistBean {

        private int status;
        private int id;
        private String assonId;
        private String title;
        private String name;

        public int getStatus() {
            return status;
        }

        public int getId() {
            return id;
        }

        public String getAssonId() {
            return assonId;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }
    }

    public static class SerlistBean {

        private int status;
        private int id;
        private String assonId;
        private String title;
        private String name;

        public int getStatus() {
            return status;
        }

        public int getId() {
            return id;
        }

        public String getAssonId() {
            return assonId;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }
    }
}
