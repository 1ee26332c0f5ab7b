/*
 * The outer class has no fields and only groups ListInfoBean, which is static and so can be used
 * on its own as PhoneFriendBean.ListInfoBean. Each ListInfoBean holds a hidename, an int join and
 * a list of ListUserBean entries with facefile, name and userId.
 */
package com.taltatec.sq.model.message;

import java.util.List;

public class PhoneFriendBean {

    public static class ListInfoBean {

        private String hidename;
        private List<ListUserBean> listUser;
        private int join;

        public String getHidename() {
            return hidename;
        }

        public List<ListUserBean> getListUser() {
            return listUser;
        }

        public int getJoin() {
            return join;
        }

        public static class ListUserBean {

            private String facefile;
            private String name;
            private String userId;

            public String getFacefile() {
                return facefile;
            }

            public String getName() {
                return name;
            }

            public String getUserId() {
                return userId;
            }
        }
    }
}
