/*
 * Describes a two-level type list. Each top-level type has a name, a numeric typeId and a list of
 * sub-types, and each sub-type has its own name and int id. Nothing here sets a field, so the
 * getters return null or 0 until the fields are filled.
 */
package com.taltatec.sq.model;

import java.util.List;

public class ActSerTypeBean {

    private List<ArrayTypeBean> arrayType;

    public List<ArrayTypeBean> getArrayType() {
        return arrayType;
    }

    public static class ArrayTypeBean {

        private String name;
        private int typeId;
        private List<ListSonBean> listSon;

        public String getName() {
            return name;
        }

        public int getTypeId() {
            return typeId;
        }

        /**
         * Null when the type came without sub-types, since nothing here defaults it to an empty
         * list.
         */
        public List<ListSonBean> getListSon() {
            return listSon;
        }

        public static class ListSonBean {

            private String sonname;
            private int id;

            public String getSonname() {
                return sonname;
            }

            public int getId() {
                return id;
            }
        }
    }
}
