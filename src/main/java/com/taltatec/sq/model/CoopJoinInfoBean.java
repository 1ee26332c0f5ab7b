/*
 * A Serializable holder of an int status, an infoMsg string and a list of UserassonBean entries,
 * each with name, assonId, typeName and an int typeId.
 */
package com.taltatec.sq.model;

import java.io.Serializable;
import java.util.List;

public class CoopJoinInfoBean implements Serializable {

    private List<UserassonBean> userasson;
    private int status;
    private String infoMsg;

    public List<UserassonBean> getUserasson() {
        return userasson;
    }

    public int getStatus() {
        return status;
    }

    public String getInfoMsg() {
        return infoMsg;
    }

    public static class UserassonBean implements Serializable {

        private String name;
        private String assonId;
        private String typeName;
        /**
         * typeId is an int beside the String typeName, so an unset id reads 0 while the name reads
         * null.
         */
        private int typeId;

        public String getName() {
            return name;
        }

        public String getAssonId() {
            return assonId;
        }

        public String getTypeName() {
            return typeName;
        }

        public int getTypeId() {
            return typeId;
        }
    }
}
