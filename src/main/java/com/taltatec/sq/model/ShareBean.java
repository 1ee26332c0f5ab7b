/*
 * Holds a list of MineDynInfoBean entries, each a read-only record of an id, author and text
 * fields, and two int counters. The getter returns the stored list, which is null if never filled.
 */
package com.taltatec.sq.model;

import java.util.List;

public class ShareBean {

    private List<MineDynInfoBean> mineDynInfo;

    public List<MineDynInfoBean> getMineDynInfo() {
        return mineDynInfo;
    }

    public static class MineDynInfoBean {

        private int id;
        private String name;
        private String faceFile;
        private String text;
        private String buildTime;
        /**
         * zan and commentcount are ints here, while ShareDetailBean keeps its zan as a String, so
         * values from the two beans don't compare without conversion.
         */
        private int zan;
        private int commentcount;
        private String assonId;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getFaceFile() {
            return faceFile;
        }

        public String getText() {
            return text;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public int getZan() {
            return zan;
        }

        public int getCommentcount() {
            return commentcount;
        }

        public String getAssonId() {
            return assonId;
        }
    }
}
