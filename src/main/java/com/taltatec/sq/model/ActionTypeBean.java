/*
 * Holds a result made of a message, an int status, four wildcard lists and one typed list of
 * ListTypeNameBean. Each ListTypeNameBean carries its own typed list of ListSonBean, which gives a
 * two-level tree. All three classes are plain getter/setter data and implement Serializable. A
 * filled instance can therefore go through Java object serialization, provided each value held in
 * the Object and List<?> fields is serializable as well.
 */
package com.taltatec.sq.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class's shape. Adding or
 * removing a field changes that value and makes earlier serialized bytes fail to deserialize.
 */
public class ActionTypeBean implements Serializable{

    private String infoMsg;
    private int status;
    /**
     * listType1, arrayPro, listType and money are List<?>: readers get their elements as Object
     * and must cast them.
     */
    private List<?> listType1;
    private List<?> arrayPro;
    private List<?> listType;
    private List<?> money;
    private List<ListTypeNameBean> listTypeName;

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

    public List<?> getListType1() {
        return listType1;
    }

    public void setListType1(List<?> listType1) {
        this.listType1 = listType1;
    }

    public List<?> getArrayPro() {
        return arrayPro;
    }

    public void setArrayPro(List<?> arrayPro) {
        this.arrayPro = arrayPro;
    }

    public List<?> getListType() {
        return listType;
    }

    public void setListType(List<?> listType) {
        this.listType = listType;
    }

    public List<?> getMoney() {
        return money;
    }

    public void setMoney(List<?> money) {
        this.money = money;
    }

    public List<ListTypeNameBean> getListTypeName() {
        return listTypeName;
    }

    public void setListTypeName(List<ListTypeNameBean> listTypeName) {
        this.listTypeName = listTypeName;
    }

    /**
     * A node of the first level; listSon holds its children as typed ListSonBean entries and is
     * null until set.
     */
    public static class ListTypeNameBean implements Serializable{

        private Object assonId;
        private String name;
        private Object type;
        private int typeId;
        /**
         * status is Object here, while the outer status is an int.
         */
        private Object status;
        private List<ListSonBean> listSon;

        public Object getAssonId() {
            return assonId;
        }

        public void setAssonId(Object assonId) {
            this.assonId = assonId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public List<ListSonBean> getListSon() {
            return listSon;
        }

        public void setListSon(List<ListSonBean> listSon) {
            this.listSon = listSon;
        }

        /**
         * A leaf entry. Its typeId is a String and its sonTypeId an Object, while the parent's
         * typeId is an int, so matching a child to its parent needs conversion, e.g.
         * String.valueOf(3).equals(child.getTypeId()).
         */
        public static class ListSonBean implements Serializable{

            private String sonname;
            private int id;
            private String typeId;
            private Object sonTypeId;
            /**
             * name is an Object while sonname is a String, and the two are stored separately, so
             * setting one leaves the other unchanged.
             */
            private Object name;

            public String getSonname() {
                return sonname;
            }

            public void setSonname(String sonname) {
                this.sonname = sonname;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTypeId() {
                return typeId;
            }

            public void setTypeId(String typeId) {
                this.typeId = typeId;
            }

            public Object getSonTypeId() {
                return sonTypeId;
            }

            public void setSonTypeId(Object sonTypeId) {
                this.sonTypeId = sonTypeId;
            }

            public Object getName() {
                return name;
            }

            public void setName(Object name) {
                this.name = name;
            }
        }
    }
}
