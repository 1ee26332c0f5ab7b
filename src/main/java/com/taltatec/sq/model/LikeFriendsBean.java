/*
 * Wraps a list of FriendMessBean rows, each holding facefile, name and account as text, all
 * read-only and null until written from outside.
 */
package com.taltatec.sq.model;

import java.util.List;

public class LikeFriendsBean {

    private List<FriendMessBean> friendMess;

    public List<FriendMessBean> getFriendMess() {
        return friendMess;
    }

    public static class FriendMessBean {

        private String facefile;
        private String name;
        private String account;

        public String getFacefile() {
            return facefile;
        }

        public String getName() {
            return name;
        }

        public String getAccount() {
            return account;
        }
    }
}
