/*
 * Carries a package-private user_id string assigned only by the constructor.
 */
package com.taltatec.sq.model.nb;

public class BaseBean {

    String user_id;

    public BaseBean(String user_id) {
        this.user_id = user_id;
    }
}
