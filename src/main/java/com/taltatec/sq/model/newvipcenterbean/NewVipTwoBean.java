/*
 * Carries a membership view: apply and date flags, a status, an int notice, an info message, the
 * viewer's own MineInfoBean, and MemberArrayBean groups that each hold a named list of ListBean
 * members. Everything implements Serializable, so the whole tree can be passed wherever a
 * Serializable value is required.
 */
package com.taltatec.sq.model.newvipcenterbean;

import java.io.Serializable;
import java.util.List;

public class NewVipTwoBean implements Serializable {

    /**
     * isApply, isDate and notice are ints, not booleans, so any test on them compares against a
     * number rather than reading true or false.
     */
    private int isApply;
    private List<MemberArrayBean> memberArray;
    private int status;
    private String infoMsg;
    private MineInfoBean mineInfo;
    private int isDate;
    private int notice;

    public int getIsApply() {
        return isApply;
    }

    public List<MemberArrayBean> getMemberArray() {
        return memberArray;
    }

    public int getStatus() {
        return status;
    }

    public String getInfoMsg() {
        return infoMsg;
    }

    public MineInfoBean getMineInfo() {
        return mineInfo;
    }

    public int getIsDate() {
        return isDate;
    }

    public int getNotice() {
        return notice;
    }

    /**
     * One named group of members; count is a string, so it stays text unless a caller parses it.
     */
    public static class MemberArrayBean implements Serializable {

        private List<ListBean> list;
        private String name;
        private String count;

        public List<ListBean> getList() {
            return list;
        }

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }

        /**
         * One member record; check, stickeyName and stickeyCount are writable while the identity
         * fields are not, so a caller can mark a member as selected or change those two labels
         * without touching who the member is.
         */
        public static class ListBean implements Serializable {

            private boolean check;
            private String name;
            private String facefile;
            private String stickeyName;
            private int type;
            private String stickeyCount;
            private String userId;
            private int role;
            private String id;
            private String beeNo;

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public String getName() {
                return name;
            }

            public String getFacefile() {
                return facefile;
            }

            public String getStickeyName() {
                return stickeyName;
            }

            public void setStickeyName(String stickeyName) {
                this.stickeyName = stickeyName;
            }

            public int getType() {
                return type;
            }

            public String getStickeyCount() {
                return stickeyCount;
            }

            public void setStickeyCount(String stickeyCount) {
                this.stickeyCount = stickeyCount;
            }

            public String getUserId() {
                return userId;
            }

            public int getRole() {
                return role;
            }

            public String getId() {
                return id;
            }

            public String getBeeNo() {
                return beeNo;
            }
        }
    }

    /**
     * The viewer's own face file, department name and name, all read-only.
     */
    public static class MineInfoBean implements Serializable {

        private String facefile;
        private String depName;
        private String name;

        public String getFacefile() {
            return facefile;
        }

        public String getDepName() {
            return depName;
        }

        public String getName() {
            return name;
        }
    }
}
