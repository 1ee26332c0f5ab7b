/*
 * Wraps a list of AssonUnionInfoBean rows. Each row keeps id and assonId as Strings and time as an
 * int that reads as 0 when absent, next to a textual buildTime.
 */
package com.taltatec.sq.model;

import java.util.List;

public class MainUnionBean {

    private List<AssonUnionInfoBean> assonUnionInfo;

    public List<AssonUnionInfoBean> getAssonUnionInfo() {
        return assonUnionInfo;
    }

    public static class AssonUnionInfoBean {

        private String photofile;
        private String title;
        private String buildTime;
        private int time;
        private String id;
        private String assonId;

        public String getPhotofile() {
            return photofile;
        }

        public String getTitle() {
            return title;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public int getTime() {
            return time;
        }

        public String getId() {
            return id;
        }

        public String getAssonId() {
            return assonId;
        }
    }
}
