/*
 * Holds a list of ListTypeBean name and id pairs together with two float amounts, money and
 * postMoney, which read as 0.0 when never assigned.
 */
package com.taltatec.sq.model.market;

import java.util.List;

public class BackGoodsReasonBean {

    private List<ListTypeBean> listType;
    private float money;
    private float postMoney;

    public List<ListTypeBean> getListType() {
        return listType;
    }

    public float getMoney() {
        return money;
    }

    public float getPostMoney() {
        return postMoney;
    }

    public static class ListTypeBean {

        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
