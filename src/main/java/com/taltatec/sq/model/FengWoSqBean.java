/*
 * Wraps a list of CommentInfoBean entries. Their check and status fields can be changed in place,
 * while the other fields are read-only.
 */
package com.taltatec.sq.model;

import java.util.List;

public class FengWoSqBean {

    private List<CommentInfoBean> commentInfo;

    public List<CommentInfoBean> getCommentInfo() {
        return commentInfo;
    }

    public static class CommentInfoBean {

        private String assonId;
        private String name;
        /**
         * count is a String, so numeric use needs parsing, and an unset count is null.
         */
        private String count;
        private String dynamicrt;
        private String filename;
        /**
         * check defaults to false and status to 0. Because setCheck and setStatus modify the entry
         * itself, every holder of the list returned by getCommentInfo sees the change.
         */
        private boolean check;
        private int status;

        public String getAssonId() {
            return assonId;
        }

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

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
