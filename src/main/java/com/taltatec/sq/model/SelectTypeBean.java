/*
 * Carries a flat list of ArrayProBean name/provinceId pairs and a five-level tree of named nodes.
 * ListTypeBean holds listTwo, ListTwoBean holds listThree, ListThreeBean holds listFour, and
 * ListFourBean holds listFive of leaf ListFiveBean entries. Each node pairs a name with an id for
 * its level. Traversal only goes downward, since no node refers back to its parent.
 */
package com.taltatec.sq.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this bean writes each list and each node recursively. If a single node type lacked
 * Serializable, the whole write would fail with NotSerializableException.
 */
public class SelectTypeBean implements Serializable {

    private List<ArrayProBean> arrayPro;
    private List<ListTypeBean> listType;

    public List<ArrayProBean> getArrayPro() {
        return arrayPro;
    }

    public List<ListTypeBean> getListType() {
        return listType;
    }

    public static class ArrayProBean implements Serializable {

        private String name;
        private String provinceId;

        public String getName() {
            return name;
        }

        public String getProvinceId() {
            return provinceId;
        }
    }

    public static class ListTypeBean implements Serializable {

        private String onename;
        private List<ListTwoBean> listTwo;
        /**
         * The first level keeps oneId as an int, while levels two to five store their ids as
         * strings, so code matching ids across levels must convert.
         */
        private int oneId;

        public String getOnename() {
            return onename;
        }

        public List<ListTwoBean> getListTwo() {
            return listTwo;
        }

        public int getOneId() {
            return oneId;
        }

        /**
         * The leaf of the tree, with no child list.
         */
        public static class ListFiveBean implements Serializable {

            private String fivename;
            private String fiveId;

            public String getFivename() {
                return fivename;
            }

            public String getFiveId() {
                return fiveId;
            }
        }

        public static class ListFourBean implements Serializable {

            private String fourname;
            private List<ListFiveBean> listFive;
            private String fourId;

            public String getFourname() {
                return fourname;
            }

            public List<ListFiveBean> getListFive() {
                return listFive;
            }

            public String getFourId() {
                return fourId;
            }
        }

        public static class ListThreeBean implements Serializable {

            private String threename;
            private List<ListFourBean> listFour;
            private String threeId;

            public String getThreename() {
                return threename;
            }

            public List<ListFourBean> getListFour() {
                return listFour;
            }

            public String getThreeId() {
                return threeId;
            }
        }

        public static class ListTwoBean implements Serializable {

            private String twoname;
            private List<ListThreeBean> listThree;
            private String twoId;

            public String getTwoname() {
                return twoname;
            }

            public List<ListThreeBean> getListThree() {
                return listThree;
            }

            public String getTwoId() {
                return twoId;
            }
        }
    }
}
