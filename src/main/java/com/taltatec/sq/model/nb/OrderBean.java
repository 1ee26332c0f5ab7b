/*
 * Result holder with infoMsg, status and a CooperDocuIdBean carrying money, documentNo and
 * isInvoice, all read and written through getters and setters.
 */
package com.taltatec.sq.model.nb;

public class OrderBean {

    private String infoMsg;
    private int status;
    /**
     * Public and also reachable through its getter and setter; null until assigned.
     */
    public CooperDocuIdBean CooperDocuId;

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

    public CooperDocuIdBean getCooperDocuId() {
        return CooperDocuId;
    }

    public void setCooperDocuId(CooperDocuIdBean CooperDocuId) {
        this.CooperDocuId = CooperDocuId;
    }

    /**
     * Declared as a non-static inner class, so creating one with new needs an enclosing OrderBean
     * instance, for example order.new CooperDocuIdBean().
     */
    public class CooperDocuIdBean {

        private double money;
        private String documentNo;
        private int isInvoice;

        public int getIsInvoice() {
            return isInvoice;
        }

        public void setIsInvoice(int isInvoice) {
            this.isInvoice = isInvoice;
        }

        public String getDocumentNo() {
            return documentNo;
        }

        public void setDocumentNo(String documentNo) {
            this.documentNo = documentNo;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }
    }
}
