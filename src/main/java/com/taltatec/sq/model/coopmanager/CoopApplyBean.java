/*
 * Holds plain fields: a consult text, an id, a status, a type, an info message and a list of
 * CoopInfoBean parameter entries. Nothing is derived or checked, so each getter returns whatever
 * its setter last stored. Unset references read null and unset ints read 0.
 */
package com.taltatec.sq.model.coopmanager;

import java.util.List;

public class CoopApplyBean {

    private String consult;
    private int id;
    private String infoMsg;
    private int status;
    private int type;
    /**
     * Stored by reference: getCoopInfo hands back this same list object, so edits made through it
     * change the bean, and it stays null until setCoopInfo runs.
     */
    private List<CoopInfoBean> coopInfo;

    public String getConsult() {
        return consult;
    }

    public void setConsult(String consult) {
        this.consult = consult;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<CoopInfoBean> getCoopInfo() {
        return coopInfo;
    }

    public void setCoopInfo(List<CoopInfoBean> coopInfo) {
        this.coopInfo = coopInfo;
    }



    /**
     * One parameter entry. param and value are typed Object, so a caller must test their runtime
     * type before casting, unlike the String fields paramname and paramvalue.
     */
    public static class CoopInfoBean {

        private Object param;
        private String paramname;
        private String paramvalue;
        private Object value;

        public String getParamname() {
            return paramname;
        }

        public void setParamname(String paramname) {
            this.paramname = paramname;
        }

        public Object getParam() {
            return param;
        }

        public void setParam(Object param) {
            this.param = param;
        }

        public String getParamvalue() {
            return paramvalue;
        }

        public void setParamvalue(String paramvalue) {
            this.paramvalue = paramvalue;
        }

        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }
    }
}
