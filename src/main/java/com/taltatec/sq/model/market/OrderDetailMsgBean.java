/*
 * Holds status, infoMsg, a LogisBean and a listlog list, each passed straight through its getter
 * and setter; logis and listlog stay null until set.
 */
package com.taltatec.sq.model.market;

import java.util.List;

public class OrderDetailMsgBean {

    private String infoMsg;
    private int status;

    private LogisBean logis;

    /**
     * Held by reference: getListlog returns the same list object, so changes made through it alter
     * this bean.
     */
    private List<ListlogBean> listlog;

    public String getInfoMsg() {
        return infoMsg;
    }

    public void setInfoMsg(String infoMsg) {
        this.infoMsg = infoMsg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ListlogBean> getListlog() {
        return listlog;
    }

    public void setListlog(List<ListlogBean> listlog) {
        this.listlog = listlog;
    }

    public LogisBean getLogis() {
        return logis;
    }

    public void setLogis(LogisBean logis) {
        this.logis = logis;
    }

    /**
     * Carries logName, logistics and its own status int, which is separate from the outer status;
     * setting one never changes the other.
     */
    public static class LogisBean {
        private String logName;
        private String logistics;
        private int status;

        public String getLogName() {
            return logName;
        }

        public void setLogName(String logName) {
            this.logName = logName;
        }

        public String getLogistics() {
            return logistics;
        }

        public void setLogistics(String logistics) {
            this.logistics = logistics;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

}
