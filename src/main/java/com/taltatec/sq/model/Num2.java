/*
 * Holds one constructor-given string in a public field, so it can be reassigned directly.
 */
package com.taltatec.sq.model;

public class Num2 {

    public String user_id;

    public Num2(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }
}
