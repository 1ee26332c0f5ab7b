/*
 * Wraps a list of ActivityArrayBean rows with an int id and text title, buildTime, counts and
 * filename. Nothing here assigns the fields, so an absent id reads as 0.
 */
package com.taltatec.sq.model;

import java.util.List;

public class MPFourBean {

    private List<ActivityArrayBean> activityArray;

    public List<ActivityArrayBean> getActivityArray() {
        return activityArray;
    }

    public static class ActivityArrayBean {

        private int id;
        private String title;
        private String buildTime;
        /**
         * skipcount and commentcount are text, so numeric sorting needs parsing.
         */
        private String skipcount;
        private String commentcount;
        private String filename;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public String getSkipcount() {
            return skipcount;
        }

        public String getCommentcount() {
            return commentcount;
        }

        public String getFilename() {
            return filename;
        }
    }
}
