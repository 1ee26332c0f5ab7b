/*
 * Carries a text param, a user_id and an int type, which toString prints with quotes; for example,
 * new MsgBean("a") prints MsgBean{param='a', user_id='null', type=0}.
 */
package com.taltatec.sq.model;

import java.io.Serializable;

public class MsgBean implements Serializable {


    public String param = "";

    public String user_id;

    public int type = 0;

    public MsgBean(String param) {
        this.param = param;
    }

    public MsgBean(String param, String userId, int type) {
        this.param = param;
        user_id = userId;
        this.type = type;
    }

    @Override
    public String toString() {
        return "MsgBean{" +
                "param='" + param + '\'' +
                ", user_id='" + user_id + '\'' +
                ", type=" + type +
                '}';
    }
}
