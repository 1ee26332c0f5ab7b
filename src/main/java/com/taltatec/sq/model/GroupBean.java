/*
 * Holds a group page as one Serializable graph: ints ispower and join, a logo file name, and lists
 * of notices, activities and promotions. The outer class and every nested class implement
 * Serializable, so the whole graph can go through ObjectOutputStream, provided the runtime List
 * objects are serializable too; otherwise writing throws NotSerializableException. No
 * serialVersionUID is declared, so the JVM derives one from the class shape, and adding, removing
 * or retyping a field makes older serialized copies fail to read with InvalidClassException.
 */
package com.taltatec.sq.model;

import java.io.Serializable;
import java.util.List;

public class GroupBean implements Serializable {

    private int ispower;
    private String logofile;
    private int join;
    private List<NoticeArrayBean> noticeArray;
    private List<ActivityArrayBean> activityArray;
    /**
     * Typed with this file's own ListGroupPromoteBean, which is a different class from
     * MarketItemBean.ListPromoteBean despite the overlapping fields, so one cannot be passed where
     * the other is expected.
     */
    private List<ListGroupPromoteBean> listPromote;

    public int getIspower() {
        return ispower;
    }

    public String getLogofile() {
        return logofile;
    }

    public int getJoin() {
        return join;
    }

    public List<NoticeArrayBean> getNoticeArray() {
        return noticeArray;
    }

    public List<ActivityArrayBean> getActivityArray() {
        return activityArray;
    }

    public List<ListGroupPromoteBean> getListPromote() {
        return listPromote;
    }

    /**
     * activityId is a String while typeId and kindId are ints; status and paymark are ints that
     * read as 0 whenever they are not filled.
     */
    public static class ActivityArrayBean implements Serializable {

        private String title;
        private String cityName;
        private String buildTime;
        private String skipcount;
        private String commentcount;
        private int status;
        private int paymark;
        private String photofile;
        private int kindId;
        private String facefile;
        private int typeId;
        private String activityId;

        public String getTitle() {
            return title;
        }

        public String getCityName() {
            return cityName;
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

        public int getStatus() {
            return status;
        }

        public int getPaymark() {
            return paymark;
        }

        public String getPhotofile() {
            return photofile;
        }

        public int getKindId() {
            return kindId;
        }

        public String getFacefile() {
            return facefile;
        }

        public int getTypeId() {
            return typeId;
        }

        public String getActivityId() {
            return activityId;
        }
    }

    /**
     * id here is a String, unlike the int ids of other activity rows in this package, so callers
     * compare it with equals rather than ==.
     */
    public static class ListGroupPromoteBean implements Serializable {

        private String photofile;
        private String title;
        private int status;
        private String skipcount;
        private String zan;
        private String id;

        public String getPhotofile() {
            return photofile;
        }

        public String getTitle() {
            return title;
        }

        public int getStatus() {
            return status;
        }

        public String getSkipcount() {
            return skipcount;
        }

        public String getZan() {
            return zan;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * type is the only int field; the counts zan and skipcount, the date bdate and id are all kept
     * as text, so sorting by date or count needs parsing.
     */
    public static class NoticeArrayBean implements Serializable {

        private String title;
        private String name;
        private String detail;
        private String bdate;
        private String zan;
        private String skipcount;
        private String facefile;
        private int type;
        private String id;

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getDetail() {
            return detail;
        }

        public String getBdate() {
            return bdate;
        }

        public String getZan() {
            return zan;
        }

        public String getSkipcount() {
            return skipcount;
        }

        public String getFacefile() {
            return facefile;
        }

        public int getType() {
            return type;
        }

        public String getId() {
            return id;
        }
    }
}
