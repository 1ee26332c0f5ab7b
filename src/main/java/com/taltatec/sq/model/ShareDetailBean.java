/*
 * Wraps a single DynArrayBean rather than a list. The getter returns null until the field is
 * filled, so reading through it without a check can throw NullPointerException.
 */
package com.taltatec.sq.model;

public class ShareDetailBean {

    private DynArrayBean dynArray;

    public DynArrayBean getDynArray() {
        return dynArray;
    }

    /**
     * Every field is read-only and keeps its default unless set from outside, so unset strings
     * return null and unset flags return 0.
     */
    public static class DynArrayBean {

        private String faceFile;
        private String userId;
        private String assonId;
        private String name;
        private String assonName;
        private String buildTime;
        /**
         * iszan and iscollect are ints, while the counts zan, collectcount and sharecount are
         * strings, so any arithmetic on the counts needs the strings parsed first.
         */
        private int iszan;
        private int iscollect;
        private String zan;
        private String collectcount;
        private String sharecount;
        private String text;
        private String imgFile;
        private String url;

        public String getFaceFile() {
            return faceFile;
        }

        public String getUserId() {
            return userId;
        }

        public String getAssonId() {
            return assonId;
        }

        public String getName() {
            return name;
        }

        public String getAssonName() {
            return assonName;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public int getIszan() {
            return iszan;
        }

        public int getIscollect() {
            return iscollect;
        }

        public String getZan() {
            return zan;
        }

        public String getCollectcount() {
            return collectcount;
        }

        public String getSharecount() {
            return sharecount;
        }

        public String getText() {
            return text;
        }

        public String getImgFile() {
            return imgFile;
        }

        public String getUrl() {
            return url;
        }
    }
}
