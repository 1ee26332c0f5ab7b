/*
 * Holds a parsed JSON reply made of one notice object and two lists of item beans. Gson fills the
 * private fields by reflection, and callers read them back through the getters, since no class
 * here has setters. Every class implements Serializable, so a whole tree of outer object, lists
 * and nested beans can go through Java object serialization together. The nested classes are
 * static, so they serialize without an outer instance. Keys missing from the JSON leave object and
 * list fields null and int fields 0.
 */
package com.taltatec.sq.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UnionCenterBean implements Serializable {

    /**
     * Gson fills this one field from either the unionnotice key or the unionDetail key, so replies
     * using either name give the same notice; any other spelling leaves it null.
     */
    @SerializedName(value = "unionnotice", alternate = {"unionDetail"})
    private UnionnoticeBean unionnotice;
    /**
     * The two lists hold different bean types with the same fields. A reply without the key leaves
     * its list null rather than empty, so callers must check before iterating.
     */
    private List<UnionlegueBean> unionlegue;
    private List<UnionlistBean> unionlist;

    public UnionnoticeBean getUnionnotice() {
        return unionnotice;
    }

    public List<UnionlegueBean> getUnionlegue() {
        return unionlegue;
    }

    public List<UnionlistBean> getUnionlist() {
        return unionlist;
    }

    /**
     * Item of the unionlegue list. skipcount and commentcount are kept as strings, while time, num
     * and id are ints that default to 0 when absent.
     */
    public static class UnionlegueBean implements Serializable {

        private String photofile;
        private String title;
        private String buildTime;
        private String skipcount;
        private String commentcount;
        private int time;
        private int num;
        private int id;

        public String getPhotofile() {
            return photofile;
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

        public int getTime() {
            return time;
        }

        public int getNum() {
            return num;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * Item of the unionlist list. Its fields match UnionlegueBean, but it is a separate type, so a
     * list of one can't be assigned to a list of the other.
     */
    public static class UnionlistBean implements Serializable {

        private String photofile;
        private String title;
        private String buildTime;
        private String skipcount;
        private String commentcount;
        private int time;
        private int num;
        private int id;

        public String getPhotofile() {
            return photofile;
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

        public int getTime() {
            return time;
        }

        public int getNum() {
            return num;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * The notice object. Besides its text fields it carries two plain string lists, list and
     * list1, and each stays null when its key is absent.
     */
    public static class UnionnoticeBean implements Serializable {

        private String detail;
        private String title;
        private List<String> list;
        private List<String> list1;
        private int id;
        private String logofile;
        private String name;
        private String buildTime;

        public String getDetail() {
            return detail;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getList() {
            return list;
        }

        public List<String> getList1() {
            return list1;
        }

        public int getId() {
            return id;
        }

        public String getLogofile() {
            return logofile;
        }

        public String getName() {
            return name;
        }

        public String getBuildTime() {
            return buildTime;
        }
    }
}
