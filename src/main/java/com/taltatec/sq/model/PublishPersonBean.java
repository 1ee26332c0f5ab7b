/*
 * Holds a userlist of UserlistBean entries whose three strings can each be changed through setters
 * after filling.
 */
package com.taltatec.sq.model;

import java.io.Serializable;
import java.util.List;

public class PublishPersonBean implements Serializable {

    private List<UserlistBean> userlist;

    public List<UserlistBean> getUserlist() {
        return userlist;
    }

    /**
     * Implements Serializable along with the outer class, because serializing a PublishPersonBean
     * walks into the list and throws NotSerializableException on any element that doesn't. The
     * list object itself must be serializable too.
     */
    public static class UserlistBean implements Serializable {

        private String name;
        private String assonId;
        private String money;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
