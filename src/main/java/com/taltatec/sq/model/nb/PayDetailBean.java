/*
 * Holds a list of ArrayInfoBen records with name, departname, money, id and account strings and a
 * boolean check flag.
 */
package com.taltatec.sq.model.nb;

import java.util.List;

public class PayDetailBean {

    private List<ArrayInfoBen> arrayInfo;

    public List<ArrayInfoBen> getArrayInfo() {
        return arrayInfo;
    }

    public static class ArrayInfoBen {

        private String name;
        private String departname;
        private String money;
        /**
         * This is the only writable field: it starts false and can be toggled per record through
         * setCheck, while the other fields stay as assigned.
         */
        private boolean check;
        private String id;
        private String account;

        public String getName() {
            return name;
        }

        public String getDepartname() {
            return departname;
        }

        public String getMoney() {
            return money;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getId() {
            return id;
        }

        public String getAccount() {
            return account;
        }
    }
}
