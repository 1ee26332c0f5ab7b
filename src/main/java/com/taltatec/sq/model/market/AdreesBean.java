/*
 * Serializable holder for a list of ListBean entries, each with name, mobile, province and address
 * strings and int id and flag. The nested class also implements Serializable, since Java
 * serialization of the outer list needs each element to be serializable.
 */
package com.taltatec.sq.model.market;

import java.io.Serializable;
import java.util.List;

public class AdreesBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {

        private String name;
        private String mobile;
        private String province;
        private String address;
        private int id;
        private int flag;

        public String getName() {
            return name;
        }

        /**
         * Only name, mobile and address have setters, so province, id and flag can't be changed
         * through this class's methods.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getProvince() {
            return province;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getId() {
            return id;
        }

        public int getFlag() {
            return flag;
        }
    }
}
