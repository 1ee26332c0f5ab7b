/*
 * A Serializable holder of one DynArrayBean record plus the two string lists list and list1, the
 * same list fields that ActivityDetailBean and ForumAndZixunBean carry. DynArrayBean mixes int
 * flags with String counters and text fields, and all of it is read through getters only. The
 * getters return stored references, and each may be null if never assigned.
 */
package com.taltatec.sq.model;

import java.io.Serializable;
import java.util.List;

public class DynamicDetailBean implements Serializable {

    private DynArrayBean dynArray;
    private List<String> list;
    private List<String> list1;

    public DynArrayBean getDynArray() {
        return dynArray;
    }

    public List<String> getList() {
        return list;
    }

    public List<String> getList1() {
        return list1;
    }

    public static class DynArrayBean implements Serializable {

        private String logofile;
        private String assonId;
        private String title;
        private String author;
        private String buildTime;
        /**
         * iszan and iscollect are int flags that read 0 when unset, whereas the counters zan and
         * collectcount are Strings that read null, so a flag and its counter need different
         * handling.
         */
        private int iszan;
        private int iscollect;
        private String sharecount;
        private String zan;
        private String collectcount;
        private String detail;
        /**
         * detailweb and url are separate String fields, and either may be null on its own.
         */
        private String detailweb;
        /**
         * id is a String here, while MineDynInfoBean in DynamicBean holds its id as an int, so
         * matching the two needs a conversion.
         */
        private String id;
        /**
         * model is an int that reads 0 when unset. The class attaches no meaning to its values.
         */
        private int model;
        private String photofile;
        private String typename;
        private String url;

        public String getLogofile() {
            return logofile;
        }

        public String getAssonId() {
            return assonId;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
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

        public String getSharecount() {
            return sharecount;
        }

        public String getZan() {
            return zan;
        }

        public String getCollectcount() {
            return collectcount;
        }

        public String getDetail() {
            return detail;
        }

        public String getDetailweb() {
            return detailweb;
        }

        public String getId() {
            return id;
        }

        public int getModel() {
            return model;
        }

        public String getPhotofile() {
            return photofile;
        }

        public String getTypename() {
            return typename;
        }

        public String getUrl() {
            return url;
        }
    }
}
