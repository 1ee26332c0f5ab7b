/*
 * Wraps one UnionDetailBean together with two string lists, list1 and list2, all read through
 * getters. Unlike several sibling beans it does not implement Serializable, so Java serialization
 * of it would throw NotSerializableException.
 */
package com.taltatec.sq.model;

import java.util.List;

public class UnionGongGaoDetailBean {

    private UnionDetailBean unionDetail;
    private List<String> list1;
    private List<String> list2;

    public UnionDetailBean getUnionDetail() {
        return unionDetail;
    }

    public List<String> getList1() {
        return list1;
    }

    public List<String> getList2() {
        return list2;
    }

    /**
     * Four string fields only; buildTime is kept as text, not a parsed date.
     */
    public static class UnionDetailBean {

        private String buildTime;
        private String logofile;
        private String name;
        private String title;

        public String getBuildTime() {
            return buildTime;
        }

        public String getLogofile() {
            return logofile;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }
    }
}
