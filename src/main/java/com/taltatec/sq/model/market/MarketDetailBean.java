/*
 * Nests three levels: a list of PromoteBean entries, each with buildTime, name, mobile and address
 * strings and a float money. Each entry also has its own list of ListBean items describing
 * photofile, title, color, size, paytype, money and count. Only getters exist at every level, so
 * an instance is read exactly as it was filled.
 */
package com.taltatec.sq.model.market;

import java.util.List;

public class MarketDetailBean {

    private List<PromoteBean> promote;

    public List<PromoteBean> getPromote() {
        return promote;
    }

    public static class PromoteBean {

        private String buildTime;
        private String name;
        private String mobile;
        private String address;
        private List<ListBean> list;
        /**
         * Stored separately from the item amounts in list, and nothing here sums the items into
         * this value.
         */
        private float money;

        public String getBuildTime() {
            return buildTime;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public List<ListBean> getList() {
            return list;
        }

        public float getMoney() {
            return money;
        }

        public static class ListBean {

            private String photofile;
            private float money;
            private String title;
            private int paytype;
            private String color;
            private String size;
            /**
             * This is a double, while the similar item class in MarketPartakeBean stores count as
             * a String.
             */
            private double count;

            public String getPhotofile() {
                return photofile;
            }

            public float getMoney() {
                return money;
            }

            public String getTitle() {
                return title;
            }

            public int getPaytype() {
                return paytype;
            }

            public String getColor() {
                return color;
            }

            public String getSize() {
                return size;
            }

            public double getCount() {
                return count;
            }
        }
    }
}
