/*
 * Returns three independent lists together: activity entries, a two-level type tree of
 * ListTypeBean parents with ListSonBean children, and provinces. Nothing here assigns the fields,
 * so each getter returns null until the fields are filled from outside, and callers should check
 * before iterating. The lists hold no references to each other. An activity carries provinceName
 * and cityName as text rather than a province id, so matching it to a ListProvinceBean has to go
 * through the name.
 */
package com.taltatec.sq.model;

import java.util.List;

public class GroupActServiceBean {

    private List<ListActivityBean> listActivity;
    private List<ListTypeBean> listType;
    private List<ListProvinceBean> listProvince;

    public List<ListActivityBean> getListActivity() {
        return listActivity;
    }

    public List<ListTypeBean> getListType() {
        return listType;
    }

    public List<ListProvinceBean> getListProvince() {
        return listProvince;
    }

    /**
     * id, time, holdType and supplydemand are ints that default to 0 when absent, while startTime
     * and holdTime are Strings that stay null; assonId is a String even though id is an int.
     */
    public static class ListActivityBean {

        private int holdType;
        private String facefile;
        private String photofile;
        private String title;
        private String startTime;
        private String provinceName;
        private String cityName;
        private String skipcount;
        private String commentcount;
        private String holdTime;
        private int time;
        private int supplydemand;
        private int id;
        private String assonId;

        public int getHoldType() {
            return holdType;
        }

        public String getFacefile() {
            return facefile;
        }

        public String getPhotofile() {
            return photofile;
        }

        public String getTitle() {
            return title;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getSkipcount() {
            return skipcount;
        }

        public String getCommentcount() {
            return commentcount;
        }

        public String getHoldTime() {
            return holdTime;
        }

        public int getTime() {
            return time;
        }

        public int getSupplydemand() {
            return supplydemand;
        }

        public int getId() {
            return id;
        }

        public String getAssonId() {
            return assonId;
        }
    }

    public static class ListProvinceBean {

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
     * Upper level of the type tree: typeId identifies the parent, and each ListSonBean keeps only
     * its own id and sonname, so a child's parent is known only from the listSon list that holds
     * it.
     */
    public static class ListTypeBean {

        private String name;
        private int typeId;
        private List<ListSonBean> listSon;

        public String getName() {
            return name;
        }

        public int getTypeId() {
            return typeId;
        }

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
