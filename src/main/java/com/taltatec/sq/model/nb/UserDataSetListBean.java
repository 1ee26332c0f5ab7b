/*
 * Mutable result holder with infoMsg, status, one RemarkBean and a list of AssonnameBean entries,
 * each read and written through plain getters and setters. No method computes or validates
 * anything. Fields keep their Java defaults (null for objects, 0 for ints) until assigned, so
 * readers must null-check remark and assonname. Both nested classes are static, so they can be
 * created without an outer instance. Most of their fields are typed Object, so any value can be
 * stored and callers must check the runtime type before casting.
 */
package com.taltatec.sq.model.nb;

import java.util.List;

public class UserDataSetListBean {

    private String infoMsg;
    private RemarkBean remark;
    /**
     * Top-level status, independent of any value inside remark or the assonname entries.
     */
    private int status;
    /**
     * The getter returns this same list and the setter keeps the caller's list without copying, so
     * outside changes are visible here.
     */
    private List<AssonnameBean> assonname;

    public String getInfoMsg() {
        return infoMsg;
    }

    public void setInfoMsg(String infoMsg) {
        this.infoMsg = infoMsg;
    }

    public RemarkBean getRemark() {
        return remark;
    }

    public void setRemark(RemarkBean remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<AssonnameBean> getAssonname() {
        return assonname;
    }

    public void setAssonname(List<AssonnameBean> assonname) {
        this.assonname = assonname;
    }

    /**
     * In this class only fileName, remark, facefile, assonname and imgfile are Strings, and islook
     * and nolook are ints; the other fields are Object.
     */
    public static class RemarkBean {

        /**
         * id is an Object, so it may hold a number or a string; compare it with equals, not ==.
         */
        private Object id;
        /**
         * friendId and firendId are two independent fields with their own accessors; setting one
         * leaves the other unchanged.
         */
        private Object friendId;
        private Object list;
        private String fileName;
        private String remark;
        private Object userId;
        private String facefile;
        /**
         * This String assonname is separate from the outer class's assonname list of AssonnameBean
         * entries.
         */
        private String assonname;
        /**
         * islook and nolook are plain ints with no bounds check and no check between them; unset
         * they read 0.
         */
        private int islook;
        private int nolook;
        /**
         * imgfile here and facefile above are stored as given, with no path or format check.
         */
        private String imgfile;
        private Object firendId;
        private Object account;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getFriendId() {
            return friendId;
        }

        public void setFriendId(Object friendId) {
            this.friendId = friendId;
        }

        public Object getList() {
            return list;
        }

        public void setList(Object list) {
            this.list = list;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }

        public String getAssonname() {
            return assonname;
        }

        public void setAssonname(String assonname) {
            this.assonname = assonname;
        }

        public int getIslook() {
            return islook;
        }

        public void setIslook(int islook) {
            this.islook = islook;
        }

        public int getNolook() {
            return nolook;
        }

        public void setNolook(int nolook) {
            this.nolook = nolook;
        }

        public String getImgfile() {
            return imgfile;
        }

        public void setImgfile(String imgfile) {
            this.imgfile = imgfile;
        }

        public Object getFirendId() {
            return firendId;
        }

        public void setFirendId(Object firendId) {
            this.firendId = firendId;
        }

        public Object getAccount() {
            return account;
        }

        public void setAccount(Object account) {
            this.account = account;
        }
    }

    /**
     * All fields but logoFile and name are typed Object, so values such as assonid or createTime
     * keep whatever runtime type was assigned and must be checked before a cast.
     */
    public static class AssonnameBean {

        private Object account;
        private Object assonExplain;
        private Object assonid;
        /**
         * bankcardno and bankname are stored as given; this class neither formats nor validates
         * them.
         */
        private Object bankcardno;
        private Object bankname;
        private Object cityname;
        /**
         * createTime is held as an Object, so no date parsing or conversion happens here.
         */
        private Object createTime;
        private Object type;
        private Object founderid;
        private String logoFile;
        private Object kindId;
        private Object typeId;
        private Object provincename;
        private Object userId;
        private Object remark;
        /**
         * model here is an Object, unlike the int model fields in LmUpBean and MyItUpBean.
         */
        private Object model;
        private String name;
        /**
         * roles is an Object, so whether it holds a list or a single value depends on what was
         * assigned.
         */
        private Object roles;
        private Object serviceExplain;

        public Object getAccount() {
            return account;
        }

        public void setAccount(Object account) {
            this.account = account;
        }

        public Object getAssonExplain() {
            return assonExplain;
        }

        public void setAssonExplain(Object assonExplain) {
            this.assonExplain = assonExplain;
        }

        public Object getAssonid() {
            return assonid;
        }

        public void setAssonid(Object assonid) {
            this.assonid = assonid;
        }

        public Object getBankcardno() {
            return bankcardno;
        }

        public void setBankcardno(Object bankcardno) {
            this.bankcardno = bankcardno;
        }

        public Object getBankname() {
            return bankname;
        }

        public void setBankname(Object bankname) {
            this.bankname = bankname;
        }

        public Object getCityname() {
            return cityname;
        }

        public void setCityname(Object cityname) {
            this.cityname = cityname;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public Object getFounderid() {
            return founderid;
        }

        public void setFounderid(Object founderid) {
            this.founderid = founderid;
        }

        public String getLogoFile() {
            return logoFile;
        }

        public void setLogoFile(String logoFile) {
            this.logoFile = logoFile;
        }

        public Object getKindId() {
            return kindId;
        }

        public void setKindId(Object kindId) {
            this.kindId = kindId;
        }

        public Object getTypeId() {
            return typeId;
        }

        public void setTypeId(Object typeId) {
            this.typeId = typeId;
        }

        public Object getProvincename() {
            return provincename;
        }

        public void setProvincename(Object provincename) {
            this.provincename = provincename;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getModel() {
            return model;
        }

        public void setModel(Object model) {
            this.model = model;
        }

        /**
         * name is the only String field besides logoFile and is null when unset.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getRoles() {
            return roles;
        }

        public void setRoles(Object roles) {
            this.roles = roles;
        }

        public Object getServiceExplain() {
            return serviceExplain;
        }

        public void setServiceExplain(Object serviceExplain) {
            this.serviceExplain = serviceExplain;
        }
    }
}
