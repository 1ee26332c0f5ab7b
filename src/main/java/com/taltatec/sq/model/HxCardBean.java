/*
 * Holds one response as a plain mutable object. The outer record carries a numeric isfriend value,
 * infoMsg and status strings, one nested ArrayUserBean and a list of DynamicListBean entries.
 * Fields are private and reached through getters and setters that store and return the given
 * reference unchanged, with no checks and no required call order. Many fields are typed Object, so
 * whatever value a setter receives is kept as is, and a reader must check its runtime type before
 * casting it.
 */
package com.taltatec.sq.model;

import java.util.List;

public class HxCardBean {

    /**
     * An int, so it reads 0 until a setter runs; a missing value and an explicit 0 look the same
     * to callers.
     */
    private int isfriend;
    private String infoMsg;
    /**
     * Kept as a String, unlike the int status inside ArrayUserBean, so a caller compares it with
     * equals("1") rather than == 1.
     */
    private String status;
    /**
     * The field name starts with a capital letter. JavaBeans introspection of
     * getArrayUser/setArrayUser derives the property name arrayUser, while code that reads fields
     * directly sees ArrayUser, so renaming either the field or the accessors changes what such
     * tools match.
     */
    private ArrayUserBean ArrayUser;
    /**
     * Null until set, with the same capitalisation split between the field name and the bean
     * property name as ArrayUser.
     */
    private List<DynamicListBean> DynamicList;


    public int getIsfriend() {
        return isfriend;
    }

    public void setIsfriend(int isfriend) {
        this.isfriend = isfriend;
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

    public ArrayUserBean getArrayUser() {
        return ArrayUser;
    }

    public void setArrayUser(ArrayUserBean ArrayUser) {
        this.ArrayUser = ArrayUser;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through the result changes
     * this bean's contents.
     */
    public List<DynamicListBean> getDynamicList() {
        return DynamicList;
    }

    public void setDynamicList(List<DynamicListBean> DynamicList) {
        this.DynamicList = DynamicList;
    }

    /**
     * Static nested, so it can be created without an enclosing HxCardBean; it mixes String, int
     * and untyped Object fields for one user record.
     */
    public static class ArrayUserBean {

        private String account;
        private String userId;
        private String beeNo;
        /**
         * Untyped: the setter accepts any object and the getter returns it unchanged, so a reader
         * tests with instanceof before casting and gets null when nothing was stored; the same
         * holds for every Object field below.
         */
        private Object password;
        private String name;
        private Object nickname;
        private Object phone;
        private Object telno;
        private Object email;
        /**
         * An int here, while the matching field in HxFriends.UserBean is an Object, so copying
         * between the two needs an explicit conversion.
         */
        private int sex;
        private Object country;
        private String address;
        private Object company;
        private Object positionId;
        private Object business;
        private Object companytelno;
        private Object companyAddr;
        private Object website;
        private Object bindPhone;
        private Object bindEmail;
        private Object buildTime;
        private Object department;
        private Object checkcode;
        private String facefile;
        /**
         * Only a getter appears for this field in the class, so no method shown here assigns it
         * and it keeps whatever value the field holds, null by default.
         */
        private String cardfile;
        private Object loginTypecar;
        private String wechat;
        private String twoCodefile;
        /**
         * An int defaulting to 0, separate from the outer String status; the two are not kept in
         * step.
         */
        private int status;
        /**
         * Differs from cardfile only in letter case; they are two independent fields, and
         * getCardfile and getCardFile can return different values.
         */
        private String cardFile;
        private Object remark;
        private Object friendId;
        private String assonName;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getBeeNo() {
            return beeNo;
        }

        public void setBeeNo(String beeNo) {
            this.beeNo = beeNo;
        }

        public Object getPassword() {
            return password;
        }

        public void setPassword(Object password) {
            this.password = password;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getNickname() {
            return nickname;
        }

        public void setNickname(Object nickname) {
            this.nickname = nickname;
        }

        public Object getPhone() {
            return phone;
        }

        public void setPhone(Object phone) {
            this.phone = phone;
        }

        public Object getTelno() {
            return telno;
        }

        public void setTelno(Object telno) {
            this.telno = telno;
        }

        public Object getEmail() {
            return email;
        }

        public void setEmail(Object email) {
            this.email = email;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public Object getCountry() {
            return country;
        }

        public void setCountry(Object country) {
            this.country = country;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Object getCompany() {
            return company;
        }

        public void setCompany(Object company) {
            this.company = company;
        }

        public Object getPositionId() {
            return positionId;
        }

        public void setPositionId(Object positionId) {
            this.positionId = positionId;
        }

        public Object getBusiness() {
            return business;
        }

        public void setBusiness(Object business) {
            this.business = business;
        }

        public Object getCompanytelno() {
            return companytelno;
        }

        public void setCompanytelno(Object companytelno) {
            this.companytelno = companytelno;
        }

        public Object getCompanyAddr() {
            return companyAddr;
        }

        public void setCompanyAddr(Object companyAddr) {
            this.companyAddr = companyAddr;
        }

        public Object getWebsite() {
            return website;
        }

        public void setWebsite(Object website) {
            this.website = website;
        }

        public Object getBindPhone() {
            return bindPhone;
        }

        public void setBindPhone(Object bindPhone) {
            this.bindPhone = bindPhone;
        }

        public Object getBindEmail() {
            return bindEmail;
        }

        public void setBindEmail(Object bindEmail) {
            this.bindEmail = bindEmail;
        }

        public Object getBuildTime() {
            return buildTime;
        }

        public void setBuildTime(Object buildTime) {
            this.buildTime = buildTime;
        }

        public Object getDepartment() {
            return department;
        }

        public void setDepartment(Object department) {
            this.department = department;
        }

        public Object getCheckcode() {
            return checkcode;
        }

        public void setCheckcode(Object checkcode) {
            this.checkcode = checkcode;
        }

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }

        /**
         * Reads cardfile (lower-case f), not cardFile; the two getters differ only by one letter's
         * case.
         */
        public String getCardfile() {
            return cardfile;
        }


        public Object getLoginTypecar() {
            return loginTypecar;
        }

        public void setLoginTypecar(Object loginTypecar) {
            this.loginTypecar = loginTypecar;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getTwoCodefile() {
            return twoCodefile;
        }

        public void setTwoCodefile(String twoCodefile) {
            this.twoCodefile = twoCodefile;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCardFile() {
            return cardFile;
        }

        public void setCardFile(String cardFile) {
            this.cardFile = cardFile;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getFriendId() {
            return friendId;
        }

        public void setFriendId(Object friendId) {
            this.friendId = friendId;
        }

        public String getAssonName() {
            return assonName;
        }

        public void setAssonName(String assonName) {
            this.assonName = assonName;
        }
    }

    /**
     * One element of DynamicList. Only backgroundfile, imgfile and facefile are typed String; the
     * rest are Object and are returned exactly as stored.
     */
    public static class DynamicListBean {

        private Object userList;
        private Object id;
        private String backgroundfile;
        private String imgfile;
        private Object text;
        private Object album;
        /**
         * An Object here but a String in ArrayUserBean, so comparing the two needs a conversion
         * first; for example, Integer 42 and String "42" are not equal under equals.
         */
        private Object userId;
        /**
         * Independent of the facefile in ArrayUserBean; setting one leaves the other unchanged.
         */
        private String facefile;
        /**
         * Stored as Object, so arithmetic on it needs a cast or a parse first, and reading it when
         * it was never set yields null.
         */
        private Object commentcount;
        private Object buildTime;
        private Object remark;
        private Object content;
        private Object skipcount;
        private Object account;


        public Object getUserList() {
            return userList;
        }

        public void setUserList(Object userList) {
            this.userList = userList;
        }

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public String getBackgroundfile() {
            return backgroundfile;
        }

        public void setBackgroundfile(String backgroundfile) {
            this.backgroundfile = backgroundfile;
        }

        public String getImgfile() {
            return imgfile;
        }

        public void setImgfile(String imgfile) {
            this.imgfile = imgfile;
        }

        public Object getText() {
            return text;
        }

        public void setText(Object text) {
            this.text = text;
        }

        public Object getAlbum() {
            return album;
        }

        public void setAlbum(Object album) {
            this.album = album;
        }

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }

        public Object getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(Object commentcount) {
            this.commentcount = commentcount;
        }

        public Object getBuildTime() {
            return buildTime;
        }

        public void setBuildTime(Object buildTime) {
            this.buildTime = buildTime;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getContent() {
            return content;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        public Object getSkipcount() {
            return skipcount;
        }

        public void setSkipcount(Object skipcount) {
            this.skipcount = skipcount;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public Object getAccount() {
            return account;
        }

        public void setAccount(Object account) {
            this.account = account;
        }
    }
}
