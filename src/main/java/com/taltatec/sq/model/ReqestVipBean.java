/*
 * Bundles an applyType, a money amount and three read-only lists of named entries. Every field
 * keeps its default unless set from outside, so each of the lists may be null.
 */
package com.taltatec.sq.model;

import java.io.Serializable;
import java.util.List;

public class ReqestVipBean implements Serializable {

    private int applyType;
    /**
     * money is a double here while ListdepartBean.money is an int, so sums or comparisons across
     * the two convert types.
     */
    private double money;
    private List<ListunitBean> listunit;
    private List<ListdepartBean> listdepart;
    private List<ParamArrayBean> paramArray;

    public int getApplyType() {
        return applyType;
    }

    public double getMoney() {
        return money;
    }

    public List<ListunitBean> getListunit() {
        return listunit;
    }

    public List<ListdepartBean> getListdepart() {
        return listdepart;
    }

    public List<ParamArrayBean> getParamArray() {
        return paramArray;
    }

    /**
     * The nested types implement Serializable so that serializing the outer bean can reach every
     * list element without a NotSerializableException.
     */
    public static class ListdepartBean implements Serializable {

        private String name;
        private int money;
        private int id;

        public String getName() {
            return name;
        }

        public int getMoney() {
            return money;
        }

        public int getId() {
            return id;
        }
    }

    public static class ListunitBean implements Serializable {

        private String name;

        public String getName() {
            return name;
        }
    }

    public static class ParamArrayBean implements Serializable {

        private String name;

        public String getName() {
            return name;
        }
    }
}
