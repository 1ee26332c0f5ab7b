/*
 * Holds a list of PaylistBean records, each with an int id, a double money and eight strings such
 * as documentNo, assonId, logofile, typename and style, all read through getters only.
 */
package com.taltatec.sq.model.message;

import java.util.List;

public class PayBean {

    private List<PaylistBean> paylist;

    public List<PaylistBean> getPaylist() {
        return paylist;
    }

    public static class PaylistBean {

        private int id;
        private String name;
        private String buildTime;
        private String assonId;
        private String logofile;
        private String documentNo;
        /**
         * This is a double, unlike the string money fields in the message beans.
         */
        private double money;
        /**
         * Stored as a String rather than a boolean, so callers compare its text instead of testing
         * a flag.
         */
        private String isInvoice;
        private String typename;
        private String style;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public String getAssonId() {
            return assonId;
        }

        public String getLogofile() {
            return logofile;
        }

        public String getDocumentNo() {
            return documentNo;
        }

        public double getMoney() {
            return money;
        }

        public String getIsInvoice() {
            return isInvoice;
        }

        public String getTypename() {
            return typename;
        }

        public String getStyle() {
            return style;
        }
    }
}
