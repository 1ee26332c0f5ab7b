/*
 * Holds one Serializable NoticeBean plus two plain string lists, all read-only through getters and
 * null until written from outside. NoticeBean overlaps GroupBean.NoticeArrayBean in many fields,
 * but the two classes are unrelated, so turning one into the other means copying field by field.
 * No serialVersionUID is declared, so changing any field here breaks reading older serialized
 * copies.
 */
package com.taltatec.sq.model;

import java.io.Serializable;
import java.util.List;

public class NormalGongGaoBean implements Serializable {

    private NoticeBean notice;
    private List<String> list;
    private List<String> list1;

    public NoticeBean getNotice() {
        return notice;
    }

    public List<String> getList() {
        return list;
    }

    public List<String> getList1() {
        return list1;
    }

    public static class NoticeBean implements Serializable {

        private String title;
        private String name;
        private String bdate;
        private String facefile;
        private String zan;
        private String skipcount;
        /**
         * iszan and iscollect are ints that default to 0, while the matching counts zan and
         * collectcount are Strings that default to null.
         */
        private int iszan;
        private int iscollect;
        private String collectcount;
        /**
         * id is a String and type an int.
         */
        private String id;
        private int type;

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getBdate() {
            return bdate;
        }

        public String getFacefile() {
            return facefile;
        }

        public String getZan() {
            return zan;
        }

        public String getSkipcount() {
            return skipcount;
        }

        public int getIszan() {
            return iszan;
        }

        public int getIscollect() {
            return iscollect;
        }

        public String getCollectcount() {
            return collectcount;
        }

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }
    }
}
