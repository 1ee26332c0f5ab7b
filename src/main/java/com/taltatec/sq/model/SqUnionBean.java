/*
 * Holds one UnionDetailBean, two string lists list and list1, and an int ispower. UnionDetailBean
 * is a wide read-only record of strings and ints with its own applylist; openComment and openapply
 * are its only mutable fields. CommentListBean is a separate nested record of six strings. Every
 * class implements Serializable so the whole object can be written out together.
 */
package com.taltatec.sq.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this bean writes unionDetail and both lists, so each list implementation and each
 * element must be serializable; String elements already are.
 */
public class SqUnionBean implements Serializable {

    private UnionDetailBean unionDetail;
    private List<String> list;
    private List<String> list1;
    /**
     * A plain int that defaults to 0 when not filled; no range is enforced here.
     */
    private int ispower;

    public UnionDetailBean getUnionDetail() {
        return unionDetail;
    }

    public List<String> getList() {
        return list;
    }

    public List<String> getList1() {
        return list1;
    }

    public int getIspower() {
        return ispower;
    }

    /**
     * All six fields are strings, including zan and count, so numeric use needs parsing.
     */
    public static class CommentListBean implements Serializable {

        private String name;
        private String detail;
        private String zan;
        private String commentTime;
        private String count;
        private String facefile;

        public String getName() {
            return name;
        }

        public String getDetail() {
            return detail;
        }

        public String getZan() {
            return zan;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public String getCount() {
            return count;
        }

        public String getFacefile() {
            return facefile;
        }
    }

    public static class UnionDetailBean implements Serializable {

        private String photofile;
        private String title;
        private String name;
        private String assonId;
        private String label;
        private String detailweb;
        private String startTime;
        private String endTime;
        private int publicmodel;
        /**
         * A second string list inside the detail, separate from the outer list and list1. The
         * getter returns the stored list, so edits made through it change this object.
         */
        private List<String> applylist;
        private String applynum;
        private String blacknum;
        private String buildTime;
        private String collectcount;
        /**
         * id is a string here, so comparing it with int ids elsewhere needs conversion.
         */
        private String id;
        /**
         * iscollect and iszan are ints, while collectcount, sharecount and zan are strings, so the
         * flags and the counts use different types.
         */
        private int iscollect;
        private int iszan;
        private String logofile;
        private String number;
        private int openComment;
        private int openapply;
        private String sharecount;
        private int time;
        private String url;
        private String zan;

        public String getPhotofile() {
            return photofile;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getAssonId() {
            return assonId;
        }

        public String getLabel() {
            return label;
        }

        public String getDetailweb() {
            return detailweb;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getPublicmodel() {
            return publicmodel;
        }

        public List<String> getApplylist() {
            return applylist;
        }

        public String getApplynum() {
            return applynum;
        }

        public String getBlacknum() {
            return blacknum;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public String getCollectcount() {
            return collectcount;
        }

        public String getId() {
            return id;
        }

        public int getIscollect() {
            return iscollect;
        }

        public int getIszan() {
            return iszan;
        }

        public String getLogofile() {
            return logofile;
        }

        public String getNumber() {
            return number;
        }

        public int getOpenComment() {
            return openComment;
        }

        /**
         * Together with setOpenapply, this is the only way to change the record after it is
         * filled. Both setters overwrite the int without checking its value.
         */
        public void setOpenComment(int openComment) {
            this.openComment = openComment;
        }

        public int getOpenapply() {
            return openapply;
        }

        public void setOpenapply(int openapply) {
            this.openapply = openapply;
        }

        public String getSharecount() {
            return sharecount;
        }

        public int getTime() {
            return time;
        }

        public String getUrl() {
            return url;
        }

        public String getZan() {
            return zan;
        }
    }
}
