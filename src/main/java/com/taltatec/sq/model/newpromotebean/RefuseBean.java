package com.taltatec.sq.model.newpromotebean;

import java.util.List;

/**
 * Holds a list of id and name type options, an info message and two double amounts, money and
 * postMoney, all of them read-only.
 */
public class RefuseBean {

    private List<ListTypeBean> listType;
    private String infoMsg;
    private double money;
    private double postMoney;

    public List<ListTypeBean> getListType() {
        return listType;
    }

    public String getInfoMsg() {
        return infoMsg;
    }

    public double getMoney() {
        return money;
    }

    public double getPostMoney() {
        return postMoney;
    }

    /**
     * Each option pairs a display name with an int id.
     */
    public static class ListTypeBean {

        private String name;
        private int id;

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }
    }
}
