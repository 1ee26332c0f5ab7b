/*
 * A Serializable holder of a header object with assonname and logofile, an int isInvoice, and a
 * list of DepartParArrrayBean entries. Entries are mutable: name, money, number and the boolean
 * check can be changed after creation, while id has only a getter.
 */
package com.taltatec.sq.model;

import java.io.Serializable;
import java.util.List;

public class DepartmentSetBean implements Serializable {

    private List<DepartParArrrayBean> departParArrray;
    private AssondepBean assondep;
    private int isInvoice;

    public List<DepartParArrrayBean> getDepartParArrray() {
        return departParArrray;
    }

    public AssondepBean getAssondep() {
        return assondep;
    }

    public int getIsInvoice() {
        return isInvoice;
    }

    public static class AssondepBean implements Serializable {

        private String assonname;
        private String logofile;

        public String getAssonname() {
            return assonname;
        }

        public String getLogofile() {
            return logofile;
        }
    }

    public static class DepartParArrrayBean implements Serializable {

        private String name;
        /**
         * money is an int here, unlike the String amounts in other beans, so it holds whole
         * numbers only and reads 0 when unset.
         */
        private int money;
        private int id;
        private int number;
        /**
         * check defaults to false. Because it is a plain non-transient field, its current value is
         * written out with the rest of the entry when the bean is serialized.
         */
        private boolean check;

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

        public int getId() {
            return id;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
