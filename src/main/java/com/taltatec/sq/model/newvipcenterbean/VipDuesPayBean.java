/*
 * Dues grouped by year: each ArrayInfoBean holds a year string and a list of entries giving a
 * time, a sum paid as text and an int noPay.
 */
package com.taltatec.sq.model.newvipcenterbean;

import java.util.List;

public class VipDuesPayBean {

    private List<ArrayInfoBean> arrayInfo;

    public List<ArrayInfoBean> getArrayInfo() {
        return arrayInfo;
    }

    public static class ArrayInfoBean {

        private String year;
        private List<ListBean> list;

        public String getYear() {
            return year;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * sumPay is a string and noPay an int, so the two can't be combined without parsing sumPay
         * first.
         */
        public static class ListBean {

            private String time;
            private String sumPay;
            private int noPay;

            public String getTime() {
                return time;
            }

            public String getSumPay() {
                return sumPay;
            }

            public int getNoPay() {
                return noPay;
            }
        }
    }
}
