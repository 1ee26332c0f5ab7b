/*
 * Holds a pair of ids that the constructor sets and that can only be read afterwards; the nested
 * MatterBean and ParamBean types declare no members.
 */
package com.taltatec.sq.model.nb;

public class VoteBean {

    private String id;
    private String matterId;

    public VoteBean(String id, String matterId) {
        this.id = id;
        this.matterId = matterId;
    }

    public String getId() {
        return id;
    }

    public String getMatterId() {
        return matterId;
    }

    public static class MatterBean {

        public static class ParamBean {
        }
    }
}
