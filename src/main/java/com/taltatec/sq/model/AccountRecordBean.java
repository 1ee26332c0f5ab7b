/*
 * Holds an account record response: a balance string plus records grouped into titled sections,
 * each section with its own list of entries. No field is set in this class, so every getter
 * returns null or 0 until something fills the fields.
 */
package com.taltatec.sq.model;

import java.util.List;

public class AccountRecordBean {

    private List<CharListBean> charglist;
    private String beeMoney;

    public List<CharListBean> getCharglist() {
        return charglist;
    }

    public String getBeeMoney() {
        return beeMoney;
    }

    /**
     * One titled section, with its entries kept in list.
     */
    public static class CharListBean {

        private String title;
        private List<RecordBean> list;

        public String getTitle() {
            return title;
        }

        public List<RecordBean> getList() {
            return list;
        }

        /**
         * A single entry. Its money, time and id are strings, and type is a plain int whose values
         * are not interpreted here.
         */
        public static class RecordBean {

            private String title;
            private String buildTime;
            private String money;
            private int type;
            private String id;

            public String getTitle() {
                return title;
            }

            public String getBuildTime() {
                return buildTime;
            }

            public String getMoney() {
                return money;
            }

            public int getType() {
                return type;
            }

            public String getId() {
                return id;
            }
        }
    }
}
