/*
 * Offers three independent option lists, type, time and province, each made of name plus id
 * entries. Nothing links the lists to one another, and the getters return the stored references,
 * which are null when unset.
 */
package com.taltatec.sq.model;

import java.util.List;

public class SqActTypeBean {

    private List<TypeBean> type;
    private List<TimeBean> time;
    private List<ProvinceBean> province;

    public List<TypeBean> getType() {
        return type;
    }

    public List<TimeBean> getTime() {
        return time;
    }

    public List<ProvinceBean> getProvince() {
        return province;
    }

    /**
     * provinceId is a string here, while TimeBean.id and TypeBean.typeId are ints.
     */
    public static class ProvinceBean {

        private String name;
        private String provinceId;

        public String getName() {
            return name;
        }

        public String getProvinceId() {
            return provinceId;
        }
    }

    public static class TimeBean {

        private String name;
        private int id;

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * Each entry is read-only; no setter or constructor assigns its fields.
     */
    public static class TypeBean {

        private String name;
        private int typeId;

        public String getName() {
            return name;
        }

        public int getTypeId() {
            return typeId;
        }
    }
}
