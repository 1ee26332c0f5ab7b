/*
 * Holds a list of phone entries, each an id string and a mobile number string, exposed only
 * through getters.
 */
package com.taltatec.sq.model.newspace;

import java.util.List;

public class CardPhoneHistory {

    private List<ListPhoneBean> listPhone;

    public List<ListPhoneBean> getListPhone() {
        return listPhone;
    }

    public static class ListPhoneBean {

        private String id;
        private String mobile;

        public String getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
