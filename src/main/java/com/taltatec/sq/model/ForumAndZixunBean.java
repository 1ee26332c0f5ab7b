/*
 * A Serializable holder of one NewsArrayBean record and two string lists. NewsArrayBean holds
 * content like DynamicDetailBean.DynArrayBean but has a different field set and spelling: it uses
 * detailWeb instead of detailweb and adds facefile, userId, filename, name and status. The two
 * types are therefore not interchangeable, and code that reads one by field name cannot read the
 * other.
 */
package com.taltatec.sq.model;

import java.io.Serializable;
import java.util.List;

public class ForumAndZixunBean implements Serializable {

    private NewsArrayBean newsArray;
    private List<String> list;
    /**
     * list and list1 are returned as the stored references and may be null, so callers should
     * check before iterating.
     */
    private List<String> list1;

    public NewsArrayBean getNewsArray() {
        return newsArray;
    }

    public List<String> getList() {
        return list;
    }

    public List<String> getList1() {
        return list1;
    }

    public static class NewsArrayBean implements Serializable {

        /**
         * model, iszan, iscollect and status are ints that read 0 when unset, while the String
         * counters sharecount, zan and collectcount read null instead.
         */
        private int model;
        private String facefile;
        private String userId;
        private String assonId;
        private String title;
        private String author;
        private String buildTime;
        private int iszan;
        private int iscollect;
        private String sharecount;
        private String zan;
        private String collectcount;
        /**
         * The capital W in detailWeb is part of the field name, so any code that maps values onto
         * fields by name must use this exact spelling.
         */
        private String detailWeb;
        private String filename;
        private String id;
        private String name;
        private int status;
        private String typename;
        private String url;

        public int getModel() {
            return model;
        }

        public String getFacefile() {
            return facefile;
        }

        public String getUserId() {
            return userId;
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

        public String getDetailWeb() {
            return detailWeb;
        }

        public String getFilename() {
            return filename;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public String getTypename() {
            return typename;
        }

        public String getUrl() {
            return url;
        }
    }
}
