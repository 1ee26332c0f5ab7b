/*
 * Holds a list of log entries, each a remark with a long time; both the list and its entries are
 * exposed through getters only.
 */
package com.taltatec.sq.model.newpromotebean;

import java.util.List;

public class ExpressDetailBean {

    private List<ListlogBean> listlog;

    public List<ListlogBean> getListlog() {
        return listlog;
    }

    public static class ListlogBean {

        private String remark;
        private long time;

        public String getRemark() {
            return remark;
        }

        public long getTime() {
            return time;
        }
    }
}
