/*
 * Describes the answer to joining an activity: a status code, a refuse code, a message, and the
 * user's associations, each with a name, an asson id and a type. Both classes are Serializable, so
 * the object can travel whole in an Intent or Bundle. Any field added later must be serializable
 * too.
 */
package com.taltatec.sq.model;

import java.io.Serializable;
import java.util.List;

public class ActServiceJoinBean implements Serializable {

    private int status;
    private int refuse;
    private String infoMsg;
    /**
     * The declared type is the List interface. Serialization succeeds only if the list object
     * actually stored is serializable.
     */
    private List<UserassonBean> userasson;

    public int getStatus() {
        return status;
    }

    public int getRefuse() {
        return refuse;
    }

    public String getInfoMsg() {
        return infoMsg;
    }

    public List<UserassonBean> getUserasson() {
        return userasson;
    }

    /**
     * Must stay Serializable, because the outer bean serializes its list of these.
     */
    public static class UserassonBean implements Serializable {

        private String name;
        private String assonId;
        private String typeName;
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
