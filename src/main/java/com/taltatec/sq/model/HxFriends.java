/*
 * Holds a list-style response: a total count, infoMsg and status strings, and a list of UserBean
 * records, each a flat set of private fields with getters and setters that store and return values
 * unchanged. Both the outer class and UserBean implement Serializable. Java serialization of an
 * instance therefore succeeds only if the list and every value actually stored in the Object-typed
 * fields are serializable at runtime; otherwise writing throws NotSerializableException. UserBean
 * also overrides toString to render its fields on one line.
 */
package com.taltatec.sq.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field changes it, and previously serialized instances then fail to read back with
 * InvalidClassException.
 */
public class HxFriends implements Serializable{

    /**
     * Stored separately from the user list; nothing here keeps it equal to user.size(), so total
     * 10 alongside a list of 3 is accepted as is.
     */
    private int total;
    private String infoMsg;
    private String status;
    /**
     * Whatever List implementation is set here is kept by reference and must itself be
     * serializable for the outer object to serialize.
     */
    private List<UserBean> user;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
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

    public List<UserBean> getUser() {
        return user;
    }

    public void setUser(List<UserBean> user) {
        this.user = user;
    }

    /**
     * Also declares no serialVersionUID, so changes to its fields change the computed identifier
     * in the same way as for the outer class.
     */
    public static class UserBean implements Serializable{

        private Object password;
        private String userId;
        /**
         * An Object here but a String in HxCardBean.ArrayUserBean, so values moved between the two
         * need converting.
         */
        private Object beeNo;
        private String name;
        private Object nickname;
        private Object phone;
        /**
         * Written above most field declarations; a method may read fields declared later in the
         * class, so its position has no effect.
         */
        @Override
        public String toString() {
            // Concatenates every field in an order unrelated to declaration. String fields are
            // wrapped in single quotes and Object fields are not, and nulls print as the text
            // null. For example, name "A" with phone unset gives name='A' and phone=null, while an
            // unset name gives name='null'. Object values print through their own toString.
            return "UserBean{" +
                    "address='" + address + '\'' +
                    ", twoCodefile='" + twoCodefile + '\'' +
                    ", name='" + name + '\'' +
                    ", companytelno=" + companytelno +
                    ", companyAddr=" + companyAddr +
                    ", status=" + status +
                    ", telno=" + telno +
                    ", email=" + email +
                    ", password=" + password +
                    ", department=" + department +
                    ", loginTypecar=" + loginTypecar +
                    ", company=" + company +
                    ", buildTime=" + buildTime +
                    ", nickname=" + nickname +
                    ", country=" + country +
                    ", friendId=" + friendId +
                    ", account=" + account +
                    ", bindPhone=" + bindPhone +
                    ", website=" + website +
                    ", positionId=" + positionId +
                    ", bindEmail=" + bindEmail +
                    ", sex=" + sex +
                    ", userId='" + userId + '\'' +
                    ", business=" + business +
                    ", wechat='" + wechat + '\'' +
                    ", assonName='" + assonName + '\'' +
                    ", remark='" + remark + '\'' +
                    ", checkcode=" + checkcode +
                    ", cardFile='" + cardFile + '\'' +
                    ", phone=" + phone +
                    ", facefile='" + facefile + '\'' +
                    ", beeNo=" + beeNo +
                    '}';
        }

        private String address;
        private Object telno;
        private Object email;
        /**
         * sex and status are Object here, whereas ArrayUserBean in HxCardBean declares both as
         * int.
         */
        private Object sex;
        private  Object status;
        private Object country;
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
        private Object account;
        private Object checkcode;
        private String facefile;
        private Object loginTypecar;
        private String wechat;
        private String twoCodefile;
        private String assonName;
        /**
         * A String here but an Object in HxCardBean's nested beans, and toString quotes it like
         * the other String fields.
         */
        private String remark;

        private String cardFile;
        private Object friendId;



        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTwoCodefile() {
            return twoCodefile;
        }

        public void setTwoCodefile(String twoCodefile) {
            this.twoCodefile = twoCodefile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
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

        public Object getPassword() {
            return password;
        }

        public void setPassword(Object password) {
            this.password = password;
        }

        public Object getDepartment() {
            return department;
        }

        public void setDepartment(Object department) {
            this.department = department;
        }

        public Object getLoginTypecar() {
            return loginTypecar;
        }

        public void setLoginTypecar(Object loginTypecar) {
            this.loginTypecar = loginTypecar;
        }

        public Object getCompany() {
            return company;
        }

        public void setCompany(Object company) {
            this.company = company;
        }

        public Object getBuildTime() {
            return buildTime;
        }

        public void setBuildTime(Object buildTime) {
            this.buildTime = buildTime;
        }

        public Object getNickname() {
            return nickname;
        }

        public void setNickname(Object nickname) {
            this.nickname = nickname;
        }

        public Object getCountry() {
            return country;
        }

        public void setCountry(Object country) {
            this.country = country;
        }

        public Object getFriendId() {
            return friendId;
        }

        public void setFriendId(Object friendId) {
            this.friendId = friendId;
        }

        public Object getAccount() {
            return account;
        }

        public void setAccount(Object account) {
            this.account = account;
        }

        public Object getBindPhone() {
            return bindPhone;
        }

        public void setBindPhone(Object bindPhone) {
            this.bindPhone = bindPhone;
        }

        public Object getWebsite() {
            return website;
        }

        public void setWebsite(Object website) {
            this.website = website;
        }

        public Object getPositionId() {
            return positionId;
        }

        public void setPositionId(Object positionId) {
            this.positionId = positionId;
        }

        public Object getBindEmail() {
            return bindEmail;
        }

        public void setBindEmail(Object bindEmail) {
            this.bindEmail = bindEmail;
        }

        public Object getSex() {
            return sex;
        }

        public void setSex(Object sex) {
            this.sex = sex;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public Object getBusiness() {
            return business;
        }

        public void setBusiness(Object business) {
            this.business = business;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getAssonName() {
            return assonName;
        }

        public void setAssonName(String assonName) {
            this.assonName = assonName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public Object getCheckcode() {
            return checkcode;
        }

        public void setCheckcode(Object checkcode) {
            this.checkcode = checkcode;
        }

        public String getCardFile() {
            return cardFile;
        }

        public void setCardFile(String cardFile) {
            this.cardFile = cardFile;
        }

        public Object getPhone() {
            return phone;
        }

        public void setPhone(Object phone) {
            this.phone = phone;
        }

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }

        public Object getBeeNo() {
            return beeNo;
        }

        public void setBeeNo(Object beeNo) {
            this.beeNo = beeNo;
        }
    }
}
