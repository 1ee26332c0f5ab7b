/*
 * Holds a permission result as plain mutable state: int counters, a String status and message, a
 * list of PermissionBean records and an untyped list. Each PermissionBean carries its own list of
 * PersonPermBean entries, so the data forms a three-level tree from the outer object down to
 * single permission entries. Every method only reads or writes one field, so there is no call
 * order to keep. Int fields read 0 and object fields read null until their setters run.
 */
package com.taltatec.sq.model;

import java.util.List;

public class MyPermissionBean {


    /**
     * Like the other int counters here, it starts at 0 and accepts any int, negatives included.
     * Nothing ties it to coopdot or any other field, so each value must be set on its own.
     */
    private int coopnum;

    public int getCoopnum() {
        return coopnum;
    }

    public void setCoopnum(int coopnum) {
        this.coopnum = coopnum;
    }

    private int coopdot;

    public int getCoopdot() {
        return coopdot;
    }

    public void setCoopdot(int coopdot) {
        this.coopdot = coopdot;
    }

    private int actnum;


    public int getActnum() {
        return actnum;
    }

    public void setActnum(int actnum) {
        this.actnum = actnum;
    }

    private int count;
    private String infoMsg;
    /**
     * Status is a String in this class, so comparisons need equals rather than ==.
     */
    private String status;
    private int actdot;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getInfoMsg() {
        return infoMsg;
    }

    public void setInfoMsg(String infoMsg) {
        this.infoMsg = infoMsg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getActdot() {
        return actdot;
    }

    public void setActdot(int actdot) {
        this.actdot = actdot;
    }

    public int getReddot() {
        return reddot;
    }

    public void setReddot(int reddot) {
        this.reddot = reddot;
    }

    private int reddot;

    public int getUnionnum() {
        return unionnum;
    }

    public void setUnionnum(int unionnum) {
        this.unionnum = unionnum;
    }

    private int unionnum;

    public int getUniondot() {
        return uniondot;
    }

    public void setUniondot(int uniondot) {
        this.uniondot = uniondot;
    }

    private int uniondot;


    public int getIspower() {
        return ispower;
    }

    public void setIspower(int ispower) {
        this.ispower = ispower;
    }

    private int ispower;
    /**
     * The field name starts with an upper-case letter and so differs in case from the setter's
     * parameter, which is why setPermission can assign it without this.
     */
    private List<PermissionBean> Permission;

    public List<PermissionBean> getPermission() {
        return Permission;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getPermission. Passing null makes the getter return null.
     */
    public void setPermission(List<PermissionBean> permission) {
        Permission = permission;
    }

    /**
     * The wildcard lets any list be stored, but its elements come back typed only as Object, so
     * callers must cast each one.
     */
    public List<?> getAssonlistInfo() {
        return AssonlistInfo;
    }

    public void setAssonlistInfo(List<?> assonlistInfo) {
        AssonlistInfo = assonlistInfo;
    }

    private List<?> AssonlistInfo;


    /**
     * One record of the Permission list. The Object-typed fields accept any value, including boxed
     * numbers or null, and return it untyped.
     */
    public static class PermissionBean {


        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public int getRoleId() {
            return roleId;
        }

        public void setRoleId(int roleId) {
            this.roleId = roleId;
        }

        private Object status;

        private int roleId;
        private String assonId;


        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        private String userId;


        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        private Object id;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        private String personId;

        public String getPersonId() {
            return personId;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }

        private Object remark;

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        private Object pmid;

        public Object getPmid() {
            return pmid;
        }

        public void setPmid(Object pmid) {
            this.pmid = pmid;
        }

        public List<PersonPermBean> getPersonPerm() {
            return personPerm;
        }

        public void setPersonPerm(List<PersonPermBean> personPerm) {
            this.personPerm = personPerm;
        }

        /**
         * Null until set, so callers must check for null before looping over it.
         */
        private List<PersonPermBean> personPerm;

        /**
         * Leaf of the tree. Its fields are only int or String, so an unset entry reads id 0 and
         * pmtype 0 rather than null.
         */
        public static class PersonPermBean {
            private String assonId;

            public String getAssonId() {
                return assonId;
            }

            public void setAssonId(String assonId) {
                this.assonId = assonId;
            }

            private int id;
            private int pmtype;


            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getPmtype() {
                return pmtype;
            }

            public void setPmtype(int pmtype) {
                this.pmtype = pmtype;
            }
        }
    }
}
