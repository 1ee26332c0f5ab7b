/*
 * Serializable record of a list of listTypeBean1 entries plus money, status, type and infoMsg, all
 * readable only through getters.
 */
package com.taltatec.sq.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TuiKuanBean implements Serializable {

    /**
     * Typed as ArrayList rather than List, so callers of getListInfo get ArrayList methods
     * directly.
     */
    private ArrayList<listTypeBean1> listInfo;
    private String money;
    private int status;
    private int type;
    private String infoMsg;

    public ArrayList<listTypeBean1> getListInfo() {
        return listInfo;
    }

    public String getMoney() {
        return money;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getInfoMsg() {
        return infoMsg;
    }

    /**
     * Each entry pairs a name string with an int typeId. It is Serializable too, so the outer bean
     * can be serialized as a whole.
     */
    public static class listTypeBean1 implements Serializable {

        private String name;
        private int typeId;

        public String getName() {
            return name;
        }

        public int getTypeId() {
            return typeId;
        }
    }
}
