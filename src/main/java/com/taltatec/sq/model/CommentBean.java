/*
 * Holds a list of comment entries plus an int count. Both types are Serializable, so the entries
 * can be serialized with the outer object. The top-level count is an int while each entry's count
 * is a String, so the two need converting before they can be compared.
 */
package com.taltatec.sq.model;

import java.io.Serializable;
import java.util.List;

public class CommentBean implements Serializable {

    private List<CommentListBean> commentList;
    private int count;

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public int getCount() {
        return count;
    }

    public static class CommentListBean implements Serializable {

        private String facefile;
        private String name;
        private String commentTime;
        private String detail;
        /**
         * zan is a String, so numeric use needs parsing, and an unset value is null.
         */
        private String zan;
        /**
         * dynamicId, commentId, id and type are ints that read 0 when unset, while userId is a
         * String that reads null.
         */
        private int dynamicId;
        private String userId;
        private int commentId;
        private int id;
        private int type;
        private String count;

        public String getFacefile() {
            return facefile;
        }

        public String getName() {
            return name;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public String getDetail() {
            return detail;
        }

        public String getZan() {
            return zan;
        }

        public int getDynamicId() {
            return dynamicId;
        }

        public String getUserId() {
            return userId;
        }

        public int getCommentId() {
            return commentId;
        }

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getCount() {
            return count;
        }
    }
}
