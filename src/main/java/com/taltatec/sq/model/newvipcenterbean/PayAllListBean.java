/*
 * A list of payment rows, each with a check flag, account, face file, name, department name,
 * double money, int status and string id.
 */
package com.taltatec.sq.model.newvipcenterbean;

import java.util.List;

public class PayAllListBean {

    private List<ArrayInfoBean> arrayInfo;

    public List<ArrayInfoBean> getArrayInfo() {
        return arrayInfo;
    }

    public static class ArrayInfoBean {

        /**
         * check and money are the only writable fields, so a caller can tick a row or adjust its
         * amount in place while the rest stays as received.
         */
        private boolean check;
        private String account;
        private String facefile;
        private String name;
        private String depname;
        /**
         * money is a double, so totals over rows carry binary rounding, e.g. 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double money;
        private int status;
        private String id;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getAccount() {
            return account;
        }

        public String getFacefile() {
            return facefile;
        }

        public String getName() {
            return name;
        }

        public String getDepname() {
            return depname;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public int getStatus() {
            return status;
        }

        public String getId() {
            return id;
        }
    }
}
