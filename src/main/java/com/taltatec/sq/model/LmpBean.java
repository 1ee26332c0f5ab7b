/*
 * Holds union data in two shapes. listunion is a list of named groups, each holding ListBean
 * entries that pair a unionName with an int unionId, and UnionArray is a flat list of
 * UnionArrayBean records. ListunionBean and ListBean get their values through constructors, while
 * UnionArrayBean is filled through setters and also exposes two public boolean flags.
 */
package com.taltatec.sq.model;

import java.util.List;

public class LmpBean {

    private String infoMsg;
    private int status;
    private List<ListunionBean> listunion;
    /**
     * The capitalised field name means JavaBeans introspection of the accessors derives the
     * property name unionArray, while direct field access sees UnionArray.
     */
    private List<UnionArrayBean> UnionArray;

    public String getInfoMsg() {
        return infoMsg;
    }

    public void setInfoMsg(String infoMsg) {
        this.infoMsg = infoMsg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<UnionArrayBean> getUnionArray() {
        return UnionArray;
    }

    public void setUnionArray(List<UnionArrayBean> UnionArray) {
        this.UnionArray = UnionArray;
    }

    public List<ListunionBean> getListunion() {
        return listunion;
    }

    public void setListunion(List<ListunionBean> listunion) {
        this.listunion = listunion;
    }

    public static class ListunionBean {

        private String name;
        private List<ListBean> list;

        /**
         * Takes the list first and the name second, the reverse of the field order. No no-argument
         * constructor is declared, so every instance must come through this one, and both
         * arguments are stored without checks, null included.
         */
        public ListunionBean(List<ListBean> list, String name) {
            this.list=list;
            this.name=name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Nested inside ListunionBean, so each group's entries are built as new
         * ListunionBean.ListBean(name, id).
         */
        public static class ListBean {

            private String unionName;
            private int unionId;

            /**
             * Takes the name then the id; the id is an int, so leaving it out is impossible and 0
             * is a valid-looking value.
             */
            public ListBean(String unionName,int unionId) {
                this.unionName=unionName;
                this.unionId=unionId;
            }

            public String getUnionName() {
                return unionName;
            }

            public void setUnionName(String unionName) {
                this.unionName = unionName;
            }

            public int getUnionId() {
                return unionId;
            }

            public void setUnionId(int unionId) {
                this.unionId = unionId;
            }
        }
    }

    public static class UnionArrayBean {
        /**
         * Public fields with no accessors, read and written directly; they start false and are
         * independent of the private fields below.
         */
        public boolean ischeck;
        public boolean ischecksee;

        private String assonId;
        private String name;
        /**
         * These ints default to 0 until set, and nothing here relates count, allmoney or halfmoney
         * to each other.
         */
        private int count;
        private int allmoney;
        private int dynamicrt;
        private String logofile;
        private int halfmoney;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        public int getDynamicrt() {
            return dynamicrt;
        }

        public void setDynamicrt(int dynamicrt) {
            this.dynamicrt = dynamicrt;
        }

        public int getAllmoney() {
            return allmoney;
        }

        public void setAllmoney(int allmoney) {
            this.allmoney = allmoney;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getLogofile() {
            return logofile;
        }

        public void setLogofile(String logofile) {
            this.logofile = logofile;
        }

        public int getHalfmoney() {
            return halfmoney;
        }

        public void setHalfmoney(int halfmoney) {
            this.halfmoney = halfmoney;
        }
    }
}
