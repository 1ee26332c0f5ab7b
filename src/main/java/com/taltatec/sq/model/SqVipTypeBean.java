/*
 * Offers three lists: member and unit name/model pairs, and department entries with a price,
 * enable flag, check flag and id. Nearly every field has a setter, so entries can be edited in
 * place; only DepartParArrrayBean.id is fixed. The getters return the stored lists, so edits to
 * entries are seen by every holder of the bean.
 */
package com.taltatec.sq.model;

import java.util.List;

public class SqVipTypeBean {

    private List<MemberInfoBean> memberInfo;
    private List<UnitInfoBean> unitInfo;
    private List<DepartParArrrayBean> departParArrray;

    public List<MemberInfoBean> getMemberInfo() {
        return memberInfo;
    }

    public List<UnitInfoBean> getUnitInfo() {
        return unitInfo;
    }

    public List<DepartParArrrayBean> getDepartParArrray() {
        return departParArrray;
    }

    public static class DepartParArrrayBean {

        private String name;
        /**
         * An int amount, unlike ReqestVipBean.money, which is a double.
         */
        private int money;
        private int enable;
        /**
         * A boolean with an is-prefixed getter, the JavaBeans form for boolean properties. It
         * defaults to false and changes only through setCheck.
         */
        private boolean check;
        private int id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public int getId() {
            return id;
        }
    }

    public static class MemberInfoBean {

        private String name;
        private int model;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getModel() {
            return model;
        }

        public void setModel(int model) {
            this.model = model;
        }
    }

    public static class UnitInfoBean {

        private int model;
        private String name;

        public int getModel() {
            return model;
        }

        public void setModel(int model) {
            this.model = model;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
