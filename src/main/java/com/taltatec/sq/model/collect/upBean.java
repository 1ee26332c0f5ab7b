/*
 * Carries one userId string through a getter and setter; it stays null until set.
 */
package com.taltatec.sq.model.collect;

public class upBean {


    String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
