/*
 * Models a user-info response shaped for Gson: a completion flag, a status, one UserInfoBean and
 * an untyped list. @SerializedName maps the JSON key status to statusX at both levels, and account
 * to accountX inside UserInfoBean. Under Gson's default naming, other fields use their own names
 * as keys. The classes hold data only, and their toString methods concatenate every field,
 * printing nested beans through their own toString.
 */
package com.taltatec.sq.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class User {

    /**
     * 已完善信息标识 1.完善基本信息  0未完善
     */
    private int isone;
    /**
     * Gson fills this from the JSON key status, not statusX. Renaming the field keeps the mapping,
     * but changing the annotation value breaks it.
     */
    @SerializedName("status")
    private int statusX;
    /**
     * Reads 0 when the key is absent, because int fields default to zero, and 0 is also the
     * documented not-completed value.
     */
    public int getIsone() {
        return isone;
    }

    public void setIsone(int isone) {
        this.isone = isone;
    }

    public int getStatusX() {
        return statusX;
    }

    public void setStatusX(int statusX) {
        this.statusX = statusX;
    }

    /**
     * Null when the JSON carries no userInfo object, so check it before reading nested fields.
     */
    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * The wildcard type means elements can only be read as Object, so each needs a type check
     * before use.
     */
    public List<?> getUserP() {
        return userP;
    }

    /**
     * Accepts a list of any element type and stores it without copying.
     */
    public void setUserP(List<?> userP) {
        this.userP = userP;
    }

    /**
     * String concatenation prints a null userInfo or userP as null and otherwise calls their
     * toString. A fresh instance gives User{isone=0, statusX=0, userInfo=null, userP=null}.
     */
    @Override
    public String toString() {
        return "User{" +
                "isone=" + isone +
                ", statusX=" + statusX +
                ", userInfo=" + userInfo +
                ", userP=" + userP +
                '}';
    }

    /**
     * 用户信息
     */

    private UserInfoBean userInfo;
    private List<?> userP;

    /**
     * Profile data for one user, with many Object-typed fields. When Gson fills an Object field
     * from a JSON number it produces a Double, so a flag sent as 1 arrives as 1.0 and
     * Integer.valueOf(1).equals(value) is false. Compare with ((Number) value).intValue() after an
     * instanceof check.
     */
    public static class UserInfoBean {
        /**
         * 国家
         */
        private Object country_id;

        /**
         * Under Gson's default naming the JSON key is country_id with the underscore. The same
         * holds for province_id and city_id.
         */
        public Object getCountry_id() {
            return country_id;
        }

        public void setCountry_id(Object country_id) {
            this.country_id = country_id;
        }

        /**
         * Object here but int on User. This one comes from the status key inside the userInfo
         * object, so the two levels are read and typed separately.
         */
        public Object getStatusX() {
            return statusX;
        }

        public void setStatusX(Object statusX) {
            this.statusX = statusX;
        }

        /**
         * This annotation applies only to this class, independent of the one on User.statusX.
         */
        @SerializedName("status")
        private Object statusX;
    /**
     * 姓名
     */
    private String name;
    /**
     * 手机绑定状态。 1 已经绑定
     */
    private Object bindPhone;
    /**
     * 职位
     */
    private String position;
    /**
     * 账号
     */
    @SerializedName("account")
    private String accountX;
    /**
     * 微信id
     */
    private String wechat;
    /**
     * 国家
     */
    private Object country;
    /**
     * 省id
     */
    private Object province_id;
    /**
     * 未完善头像
     */
    private Object facefiletemp;
    /**
     * 用户联系地址
     */
    private Object address;
    /**
     * 关联会员号. 0关联 1未关联
     */
    private Object assonId;
    /**
     * 邮箱
     */
    private Object email;
    /**
     * 二维码地址
     */
    private String twoCodefile;
    /**
     * 用户标识。1 代表是完善过用户资料的用户
     */
    private Object upuserflag;
    /**
     * 隐藏号码状态。1 隐藏，0不隐藏
     */
    private Object hidename;
    /**
     * 用户密码
     */
    private String password;
    /**
     * 联系号码
     */
    private Object phone;
    /**
     * 省份
     */
    private Object province;
    /**
     * 城市
     */
    private Object city;
    /**
     * 邀请好友推荐的验证码
     */
    private String checkCode;
    /**
     * 绑定邮箱状态。 1 已绑定状态
     */
    private Object bindEmail;
    /**
     * 城市id
     */
    private Object city_id;
    /**
     * 性别 0男 1女
     */
    private int sex;
    /**
     * 自动生成号码
     */
    private String beeno;
    /**
     * 用户头像
     */
    private String facefile;
    /**
     * 归属地区。p开头 省份。c开头城市。、、隔开
     */
    private Object region;
    /**
     * 所属公司
     */
    private Object company;
    /**
     * 组职
     */
    private Object business;
    /**
     * 注册时间
     */
    private String dateTime;
    /**
     * 我们自己存放用户的id
     */
    private int id;

        /**
         * Builds one line from all 31 fields in declaration order. String fields such as name
         * appear in quotes, and Object fields print their own toString or null.
         */
        @Override
        public String toString() {
            return "UserInfoBean{" +
                    "country_id=" + country_id +
                    ", statusX=" + statusX +
                    ", name='" + name + '\'' +
                    ", bindPhone=" + bindPhone +
                    ", position='" + position + '\'' +
                    ", accountX='" + accountX + '\'' +
                    ", wechat=" + wechat +
                    ", country=" + country +
                    ", province_id=" + province_id +
                    ", facefiletemp=" + facefiletemp +
                    ", address=" + address +
                    ", assonId=" + assonId +
                    ", email=" + email +
                    ", twoCodefile='" + twoCodefile + '\'' +
                    ", upuserflag=" + upuserflag +
                    ", hidename=" + hidename +
                    ", password='" + password + '\'' +
                    ", phone=" + phone +
                    ", province=" + province +
                    ", city=" + city +
                    ", checkCode='" + checkCode + '\'' +
                    ", bindEmail=" + bindEmail +
                    ", city_id=" + city_id +
                    ", sex=" + sex +
                    ", beeno=" + beeno +
                    ", facefile='" + facefile + '\'' +
                    ", region=" + region +
                    ", company=" + company +
                    ", business=" + business +
                    ", dateTime='" + dateTime + '\'' +
                    ", id=" + id +
                    '}';
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getBindPhone() {
            return bindPhone;
        }

        public void setBindPhone(Object bindPhone) {
            this.bindPhone = bindPhone;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getAccountX() {
            return accountX;
        }

        public void setAccountX(String accountX) {
            this.accountX = accountX;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public Object getCountry() {
            return country;
        }

        public void setCountry(Object country) {
            this.country = country;
        }

        public Object getProvince_id() {
            return province_id;
        }

        public void setProvince_id(Object province_id) {
            this.province_id = province_id;
        }

        public Object getFacefiletemp() {
            return facefiletemp;
        }

        public void setFacefiletemp(Object facefiletemp) {
            this.facefiletemp = facefiletemp;
        }

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        /**
         * Object here, while SqBasicBean.AssonInfoBean.assonId is a String, so convert before
         * comparing. With Gson a number 12 arrives as Double, and String.valueOf gives "12.0", not
         * "12".
         */
        public Object getAssonId() {
            return assonId;
        }

        public void setAssonId(Object assonId) {
            this.assonId = assonId;
        }

        public Object getEmail() {
            return email;
        }

        public void setEmail(Object email) {
            this.email = email;
        }

        public String getTwoCodefile() {
            return twoCodefile;
        }

        public void setTwoCodefile(String twoCodefile) {
            this.twoCodefile = twoCodefile;
        }

        /**
         * Object-typed flag. A JSON number 1 arrives as Double 1.0 under Gson, so test with
         * ((Number) value).intValue() == 1 after an instanceof check, as with hidename, bindPhone
         * and bindEmail.
         */
        public Object getUpuserflag() {
            return upuserflag;
        }

        public void setUpuserflag(Object upuserflag) {
            this.upuserflag = upuserflag;
        }

        public Object getHidename() {
            return hidename;
        }

        public void setHidename(Object hidename) {
            this.hidename = hidename;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public Object getPhone() {
            return phone;
        }

        public void setPhone(Object phone) {
            this.phone = phone;
        }

        public Object getProvince() {
            return province;
        }

        public void setProvince(Object province) {
            this.province = province;
        }

        public Object getCity() {
            return city;
        }

        public void setCity(Object city) {
            this.city = city;
        }

        public String getCheckCode() {
            return checkCode;
        }

        public void setCheckCode(String checkCode) {
            this.checkCode = checkCode;
        }

        public Object getBindEmail() {
            return bindEmail;
        }

        public void setBindEmail(Object bindEmail) {
            this.bindEmail = bindEmail;
        }

        public Object getCity_id() {
            return city_id;
        }

        public void setCity_id(Object city_id) {
            this.city_id = city_id;
        }

        /**
         * An int, so a missing key reads 0, the same as the documented first value. Absence and
         * that value cannot be told apart.
         */
        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getBeeno() {
            return beeno;
        }

        public void setBeeno(String beeno) {
            this.beeno = beeno;
        }

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }

        /**
         * Returned raw as Object. Splitting it by its documented prefixes needs an instanceof
         * String check first.
         */
        public Object getRegion() {
            return region;
        }

        public void setRegion(Object region) {
            this.region = region;
        }

        public Object getCompany() {
            return company;
        }

        public void setCompany(Object company) {
            this.company = company;
        }

        public Object getBusiness() {
            return business;
        }

        public void setBusiness(Object business) {
            this.business = business;
        }

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        /**
         * The int id defaults to 0 when absent from the JSON, which a caller cannot tell from a
         * real id of 0.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
