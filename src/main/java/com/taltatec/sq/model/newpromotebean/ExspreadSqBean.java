/*
 * Wraps a list of entries, each with a logo file, a name, a whole-number money amount and an
 * association id, all read-only.
 */
package com.taltatec.sq.model.newpromotebean;

import java.util.List;

public class ExspreadSqBean {

    private List<ProListBean> proList;

    public List<ProListBean> getProList() {
        return proList;
    }

    public static class ProListBean {

        private String logofile;
        private String name;
        /**
         * Money is an int, so it carries no fractional part, unlike the double and string amounts
         * in other beans.
         */
        private int money;
        private String assonId;

        public String getLogofile() {
            return logofile;
        }

        public String getName() {
            return name;
        }

        public int getMoney() {
            return money;
        }

        public String getAssonId() {
            return assonId;
        }
    }
}
