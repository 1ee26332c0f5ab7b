/*
 * Carries a lookup response: a member id, a message, a String status, a region list whose entries
 * nest city lists, and a member-type tree five levels deep. Region data runs from ArrayProBean to
 * ListproBean to ListSonBean. Type data runs from ListTypeBean through ListTwoBean, ListThreeBean
 * and ListFourBean to ListFiveBean, each level holding its id, its name and a list of the next
 * level. Every class is a plain Serializable holder with no logic. Lists are returned and stored
 * by reference and are null at any level until set.
 */
package com.taltatec.sq.model;

import java.io.Serializable;
import java.util.List;

/**
 * Walking the type tree means nested loops over getListType, getListTwo, getListThree, getListFour
 * and getListFive, with a null check on each list.
 */
public class SqTypeBean implements Serializable {
    /**
     * 会员标识
     */
    private String assonId;
    /**
     * 请求返回结果信息
     */
    private String infoMsg;
    /**
     * 请求状态 0成功 非0失败
     */
    private String status;
    /**
     * 省份和城市集合
     */
    private List<ArrayProBean> arrayPro;
    /**
     * 会员类型
     */
    private List<ListTypeBean> listType;

    public String getAssonId() {
        return assonId;
    }

    public void setAssonId(String assonId) {
        this.assonId = assonId;
    }

    public String getInfoMsg() {
        return infoMsg;
    }

    public void setInfoMsg(String infoMsg) {
        this.infoMsg = infoMsg;
    }

    /**
     * Status is a String, so test success with "0".equals(getStatus()). An == comparison checks
     * identity rather than content, and Integer.parseInt on a null status throws
     * NumberFormatException.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the list itself, not a copy, or null until set.
     */
    public List<ArrayProBean> getArrayPro() {
        return arrayPro;
    }

    public void setArrayPro(List<ArrayProBean> arrayPro) {
        this.arrayPro = arrayPro;
    }

    public List<ListTypeBean> getListType() {
        return listType;
    }

    public void setListType(List<ListTypeBean> listType) {
        this.listType = listType;
    }

    /**
     * Top level of the region tree. Its id is an int, while the ListproBean entries below it keep
     * their id as an Object.
     */
    public static class ArrayProBean implements Serializable {
        /**
         * id
         */
        private int id;
        /*省份集合*/
        private List<ListproBean> listpro;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * name
         */
        private String name;

        public List<ListproBean> getListpro() {
            return listpro;
        }

        public void setListpro(List<ListproBean> listpro) {
            this.listpro = listpro;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * provinceId is a String here, whereas ListSonBean.provinceId is an Object and
         * SqBasicBean.AssonInfoBean.provinceId is an int. Matching across them needs explicit
         * conversion, for example String.valueOf(12) equals "12".
         */
        public static class ListproBean implements Serializable {
            /**
             * id
             */
            private Object id;
            /**
             * 省份id
             */
            private String provinceId;
            /**
             * name
             */
            private String name;
            private Object countryId;

            /**
             * Returns the raw Object, so check its type before casting.
             */
            public Object getId() {
                return id;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public String getProvinceId() {
                return provinceId;
            }

            public void setProvinceId(String provinceId) {
                this.provinceId = provinceId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Object getCountryId() {
                return countryId;
            }

            public void setCountryId(Object countryId) {
                this.countryId = countryId;
            }

            /**
             * 城市集合
             */
            private List<ListSonBean> listSon;

            /**
             * Returns the city list of this entry, or null until set.
             */
            public List<ListSonBean> getListSon() {
                return listSon;
            }

            public void setListSon(List<ListSonBean> listSon) {
                this.listSon = listSon;
            }

            /**
             * cityId is an int and reads 0 when unset, while provinceId and cityno are Object and
             * need type checks before use.
             */
            public static class ListSonBean implements Serializable {
                /**
                 * id
                 */
                private int cityId;
                /**
                 * name
                 */
                private String cityname;
                private Object provinceId;
                private Object cityno;

                public int getCityId() {
                    return cityId;
                }

                public void setCityId(int cityId) {
                    this.cityId = cityId;
                }

                public Object getCityno() {
                    return cityno;
                }

                public void setCityno(Object cityno) {
                    this.cityno = cityno;
                }

                public String getCityname() {
                    return cityname;
                }

                public void setCityname(String cityname) {
                    this.cityname = cityname;
                }

                public Object getProvinceId() {
                    return provinceId;
                }

                public void setProvinceId(Object provinceId) {
                    this.provinceId = provinceId;
                }
            }
        }
    }

    /**
     * First level of the type tree. ListTwoBean to ListFiveBean are sibling classes inside this
     * class rather than nested in each other, so the chain of levels comes only from each level's
     * list field.
     */
    public static class ListTypeBean implements Serializable {
        private int oneId;
        private String onename;
        private List<ListTwoBean> listTwo;

        public int getOneId() {
            return oneId;
        }

        public void setOneId(int oneId) {
            this.oneId = oneId;
        }

        public String getOnename() {
            return onename;
        }

        public void setOnename(String onename) {
            this.onename = onename;
        }

        public List<ListTwoBean> getListTwo() {
            return listTwo;
        }

        public void setListTwo(List<ListTwoBean> listTwo) {
            this.listTwo = listTwo;
        }

        /**
         * Second level. Its children are ListThreeBean items reached through listThree, which is
         * null until set.
         */
        public static class ListTwoBean implements Serializable {
            private String twoname;
            private int twoId;

            public String getTwoname() {
                return twoname;
            }

            public void setTwoname(String twoname) {
                this.twoname = twoname;
            }

            public int getTwoId() {
                return twoId;
            }

            public void setTwoId(int twoId) {
                this.twoId = twoId;
            }

            private List<ListThreeBean> listThree;

            public List<ListThreeBean> getListThree() {
                return listThree;
            }

            public void setListThree(List<ListThreeBean> listThree) {
                this.listThree = listThree;
            }
        }

        /**
         * Third level, holding the ListFourBean children in listFour.
         */
        public static class ListThreeBean implements Serializable {
            private String threename;
            private int threeId;

            public String getThreename() {
                return threename;
            }

            public void setThreename(String threename) {
                this.threename = threename;
            }

            public int getThreeId() {
                return threeId;
            }

            public void setThreeId(int threeId) {
                this.threeId = threeId;
            }

            private List<ListFourBean> listFour;

            public List<ListFourBean> getListFour() {
                return listFour;
            }

            public void setListFour(List<ListFourBean> listFour) {
                this.listFour = listFour;
            }
        }

        /**
         * Fourth level, holding the ListFiveBean children in listFive.
         */
        public static class ListFourBean implements Serializable {
            private String fourname;
            private int fourId;

            public String getFourname() {
                return fourname;
            }

            public void setFourname(String fourname) {
                this.fourname = fourname;
            }

            public int getFourId() {
                return fourId;
            }

            public void setFourId(int fourId) {
                this.fourId = fourId;
            }

            private List<ListFiveBean> listFive;

            public List<ListFiveBean> getListFive() {
                return listFive;
            }

            public void setListFive(List<ListFiveBean> listFive) {
                this.listFive = listFive;
            }
        }

        /**
         * Leaf level with no child list. Its accessors are named getFiveName and setFiveName while
         * the field is fivename, so property-based tools see fiveName and field-based ones see
         * fivename.
         */
        public static class ListFiveBean implements Serializable {
            private String fivename;
            private int fiveId;

            public String getFiveName() {
                return fivename;
            }

            public void setFiveName(String fivename) {
                this.fivename = fivename;
            }

            public int getFiveId() {
                return fiveId;
            }

            public void setFiveId(int fiveId) {
                this.fiveId = fiveId;
            }
        }
    }

}
