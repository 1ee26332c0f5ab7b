/*
 * Holds one aggregate record: a nested header object, a list of signup entries, a list of comment
 * entries and two string lists, all in private fields. The outer class and its three nested types
 * implement Serializable, so a whole instance can go through Java serialization with its lists, as
 * long as each list's runtime class is serializable too. Values reach the fields only through the
 * few setters shown or through code that writes private fields directly. The getters hand back the
 * stored references, so callers share the lists with the bean. No type declares a
 * serialVersionUID, so the JVM derives one from the class shape, and adding or removing fields
 * makes earlier serialized instances unreadable.
 */
package com.taltatec.sq.model;

import java.io.Serializable;
import java.util.List;

/**
 * signupList and total have setters only, and the other four fields have getters only. Every field
 * stays null until something assigns it.
 */
public class ActivityDetailBean implements Serializable {

    private List<SignupBean> signupList;
    private String total;
    private AssonBean asson;
    private List<String> list;
    private List<String> list1;
    private List<CommentActBean> commentList;

    /**
     * Stores the caller's list reference as it is, so later changes the caller makes to that list
     * show through this bean.
     */
    public void setSignupList(List<SignupBean> signupList) {
        this.signupList = signupList;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public AssonBean getAsson() {
        return asson;
    }

    /**
     * Returns the stored list itself, not a copy, and it is null if never assigned, so callers
     * must check it before iterating.
     */
    public List<String> getList() {
        return list;
    }

    public List<String> getList1() {
        return list1;
    }

    public List<CommentActBean> getCommentList() {
        return commentList;
    }

    /**
     * A static nested type, so it holds no reference to an enclosing ActivityDetailBean and can be
     * created and serialized on its own.
     */
    public static class AssonBean implements Serializable {

        private String photofile;
        private String title;
        private String name;
        private String assonId;
        private String typeName;
        private String subtitle;
        private String detailweb;
        private String startTime;
        private String endTime;
        private String signupEndTime;
        /**
         * cityId and provinceId are primitive ints, so an unassigned id reads as 0 while the
         * matching cityName and provinceName read as null.
         */
        private int cityId;
        private int provinceId;
        private String cityName;
        private String provinceName;
        private String address;
        /**
         * holdUnit and handUnit share the element type HoldUnitBean. Each is returned as the
         * stored reference and may be null on its own.
         */
        private List<HoldUnitBean> holdUnit;
        private List<HoldUnitBean> handUnit;
        private String linkman;
        private String contactParam;
        /**
         * number, invoice, paytype and paymark are ints that read 0 when unset, so an absent value
         * cannot be told apart from an explicit 0.
         */
        private int number;
        private int invoice;
        private int paytype;
        private int paymark;
        /**
         * publicmoney is a String while money below is an int, so publicmoney must be parsed
         * before the two can be compared or added.
         */
        private String publicmoney;
        private String publicmodel;
        private String kindId;
        private String facefile;
        private String status;
        private String buildTime;
        private int money;
        private String userId;
        private String activityId;

        public String getPhotofile() {
            return photofile;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getAssonId() {
            return assonId;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getDetailweb() {
            return detailweb;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getSignupEndTime() {
            return signupEndTime;
        }

        public int getCityId() {
            return cityId;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getAddress() {
            return address;
        }

        public List<HoldUnitBean> getHoldUnit() {
            return holdUnit;
        }

        public List<HoldUnitBean> getHandUnit() {
            return handUnit;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getContactParam() {
            return contactParam;
        }

        public int getNumber() {
            return number;
        }

        public int getInvoice() {
            return invoice;
        }

        public int getPaytype() {
            return paytype;
        }

        public int getPaymark() {
            return paymark;
        }

        public String getPublicmoney() {
            return publicmoney;
        }

        public String getPublicmodel() {
            return publicmodel;
        }

        public String getKindId() {
            return kindId;
        }

        public String getFacefile() {
            return facefile;
        }

        public String getStatus() {
            return status;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public int getMoney() {
            return money;
        }

        public String getUserId() {
            return userId;
        }

        public String getActivityId() {
            return activityId;
        }

        /**
         * Carries only a name. It is Serializable so that the holdUnit and handUnit lists survive
         * serialization of the enclosing AssonBean.
         */
        public static class HoldUnitBean implements Serializable {

            private String name;

            public String getName() {
                return name;
            }
        }
    }

    public static class CommentActBean implements Serializable {

        private String name;
        private String detail;
        /**
         * zan and count are Strings, so numeric use needs parsing, and an unset value is null
         * rather than 0.
         */
        private String zan;
        private String commentTime;
        private String count;
        private String facefile;

        public String getName() {
            return name;
        }

        public String getDetail() {
            return detail;
        }

        public String getZan() {
            return zan;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public String getCount() {
            return count;
        }

        public String getFacefile() {
            return facefile;
        }
    }

    /**
     * Only account and facefile have getters. The setters store the given reference with no
     * checks, so null or empty strings are kept as they are.
     */
    public static class SignupBean implements Serializable {

        private String name;
        private String mobile;
        private String account;
        private String facefile;
        private String twoCodefile;

        public void setName(String name) {
            this.name = name;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }

        public void setTwoCodefile(String twoCodefile) {
            this.twoCodefile = twoCodefile;
        }
    }
}
