/*
 * Pairs one comment with its list of reply entries. The nested CommentBean is a different type
 * from the top-level com.taltatec.sq.model.CommentBean, and unlike that class neither nested type
 * here implements Serializable.
 */
package com.taltatec.sq.model;

import java.util.List;

public class CommentDeatilBean {

    private List<ReplyListBean> replyList;
    private CommentBean comment;

    public List<ReplyListBean> getReplyList() {
        return replyList;
    }

    public CommentBean getComment() {
        return comment;
    }

    /**
     * Inside this file the simple name CommentBean resolves to this nested class, which shadows
     * the top-level CommentBean in the same package. Code that needs both must qualify one of
     * them.
     */
    public static class CommentBean {

        private String facefile;
        private String name;
        private String commentTime;
        private String zan;
        private String count;
        private String detail;

        public String getFacefile() {
            return facefile;
        }

        public String getName() {
            return name;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public String getZan() {
            return zan;
        }

        public String getCount() {
            return count;
        }

        public String getDetail() {
            return detail;
        }
    }

    public static class ReplyListBean {

        private String name;
        private String replyDetail;
        private String replyTime;
        private String facefile;
        private String userId;
        private int id;
        /**
         * Nothing in this class ties a reply to the comment it sits with. commentId and id are
         * plain ints that read 0 when unset.
         */
        private int commentId;

        public String getName() {
            return name;
        }

        public String getReplyDetail() {
            return replyDetail;
        }

        public String getReplyTime() {
            return replyTime;
        }

        public String getFacefile() {
            return facefile;
        }

        public String getUserId() {
            return userId;
        }

        public int getId() {
            return id;
        }

        public int getCommentId() {
            return commentId;
        }
    }
}
