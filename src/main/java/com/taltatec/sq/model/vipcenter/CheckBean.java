/*
 * Wraps a list of CheckBeen entries, each pairing a PayDetailBean.ArrayInfoBen with a boolean
 * check flag that can be toggled independently of the wrapped item.
 */
package com.taltatec.sq.model.vipcenter;

import com.taltatec.sq.model.nb.PayDetailBean;

import java.util.List;

public class CheckBean {
    /**
     * Public as well as exposed through accessors, so it can be replaced directly without going
     * through setList.
     */
    public List<CheckBeen> list;

    public List<CheckBeen> getList() {
        return list;
    }

    public void setList(List<CheckBeen> list) {
        this.list = list;
    }

    public static class CheckBeen {
        private PayDetailBean.ArrayInfoBen bean;
        /**
         * Set by the constructor and changed later only through setCheck.
         */
        private boolean check;

        public CheckBeen(PayDetailBean.ArrayInfoBen bean, boolean check) {
            this.bean = bean;
            this.check = check;
        }

        public PayDetailBean.ArrayInfoBen getBean() {
            return bean;
        }

        public void setBean(PayDetailBean.ArrayInfoBen bean) {
            this.bean = bean;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
