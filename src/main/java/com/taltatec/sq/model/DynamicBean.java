package com.taltatec.sq.model;

import java.util.List;

public class DynamicBean {

    private List<MineDynInfoBean> mineDynInfo;
    private List<ListtypeBean> listtype;

    public List<MineDynInfoBean> getMineDynInfo() {
        return mineDynInfo;
    }

    public List<ListtypeBean> getListtype() {
        return listtype;
    }

    public static class ListtypeBean {

        private String name;
        private int typeId;

        public String getName() {
            return name;
        }

        public int getTypeId() {
            return typeId;
        }
    }

    public static class MineDynInfoBean {
    }
}
