/*
 * Holds a list of ListCardBean entries, read through getters only. Each entry has a string id, an
 * int model, and buildTime, remark, name and company strings.
 */
package com.taltatec.sq.model.collect;

import java.util.List;

public class CardListBean {

    private List<ListCardBean> listCard;

    public List<ListCardBean> getListCard() {
        return listCard;
    }

    public static class ListCardBean {

        /**
         * id is a string here, unlike the int ids in several sibling beans, so comparisons must
         * use equals rather than ==.
         */
        private String id;
        private int model;
        private String buildTime;
        private String remark;
        private String name;
        private String company;

        public String getId() {
            return id;
        }

        public int getModel() {
            return model;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public String getRemark() {
            return remark;
        }

        public String getName() {
            return name;
        }

        public String getCompany() {
            return company;
        }
    }
}
