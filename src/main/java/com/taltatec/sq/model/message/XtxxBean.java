/*
 * Nests two levels: a list of AssonMessBean groups, each with a buildTime string and its own list
 * of ListBean entries carrying url, edition, detail, title and photofile strings.
 */
package com.taltatec.sq.model.message;

import java.util.List;

public class XtxxBean {

    private List<AssonMessBean> assonMess;

    public List<AssonMessBean> getAssonMess() {
        return assonMess;
    }

    public static class AssonMessBean {

        private List<ListBean> list;
        /**
         * One buildTime covers the whole group, and the ListBean entries carry no time of their
         * own.
         */
        private String buildTime;

        public List<ListBean> getList() {
            return list;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public static class ListBean {

            private String url;
            /**
             * edition is a String, so ordering or comparing it needs the caller's own parsing.
             */
            private String edition;
            private String detail;
            private String title;
            private String photofile;

            public String getUrl() {
                return url;
            }

            public String getEdition() {
                return edition;
            }

            public String getDetail() {
                return detail;
            }

            public String getTitle() {
                return title;
            }

            public String getPhotofile() {
                return photofile;
            }
        }
    }
}
