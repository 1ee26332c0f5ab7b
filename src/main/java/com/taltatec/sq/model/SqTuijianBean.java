/*
 * Combines a list of FriendMessBean entries with money and infoMsg strings and an int status. All
 * are read-only and are null or 0 when unset.
 */
package com.taltatec.sq.model;

import java.util.List;

public class SqTuijianBean {

    private List<FriendMessBean> friendMess;
    private String money;
    private String infoMsg;
    /**
     * This status is separate from FriendMessBean.status: it is held once for the whole bean,
     * while the other is held per entry.
     */
    private int status;

    public List<FriendMessBean> getFriendMess() {
        return friendMess;
    }

    public String getMoney() {
        return money;
    }

    public String getInfoMsg() {
        return infoMsg;
    }

    public int getStatus() {
        return status;
    }

    public static class FriendMessBean {

        private String facefile;
        private String name;
        private int status;
        private String account;

        public String getFacefile() {
            return facefile;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public String getAccount() {
            return account;
        }
    }
}
