/*
 * A list of department entries, each with a name, an int money amount and a string id.
 */
package com.taltatec.sq.model.newvipcenterbean;

import java.util.List;

public class SqNewApartBean {

    private List<DepartParArrrayBean> departParArrray;

    public List<DepartParArrrayBean> getDepartParArrray() {
        return departParArrray;
    }

    /**
     * Name and money have setters, so an entry can be edited in place; the id has none and stays
     * as received.
     */
    public static class DepartParArrrayBean {

        private String name;
        private int money;
        private String id;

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

        public String getId() {
            return id;
        }
    }
}
