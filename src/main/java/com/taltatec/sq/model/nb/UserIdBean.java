/*
 * Holds a package-private userId; toString falls back to Object's default class-name-and-hash
 * form.
 */
package com.taltatec.sq.model.nb;

public class UserIdBean {
    String userId;

    public UserIdBean(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
