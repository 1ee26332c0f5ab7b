/*
 * Groups three independent lists: CardnameBean pairs of bankname and int id, CardTypeBean pairs of
 * typename and int id, and ProlistBean entries that each nest a listSon list of cityname entries.
 * Nothing here links the lists, so any matching between them by id is up to the caller.
 */
package com.taltatec.sq.model;

import java.util.List;

public class BankCardTypeBean {

    private List<CardnameBean> cardname;
    private List<CardTypeBean> cardType;
    private List<ProlistBean> prolist;

    public List<CardnameBean> getCardname() {
        return cardname;
    }

    public List<CardTypeBean> getCardType() {
        return cardType;
    }

    public List<ProlistBean> getProlist() {
        return prolist;
    }

    public static class CardTypeBean {

        private String typename;
        private int id;

        public String getTypename() {
            return typename;
        }

        public int getId() {
            return id;
        }
    }

    public static class CardnameBean {

        private String bankname;
        private int id;

        public String getBankname() {
            return bankname;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * Two levels deep: an entry's listSon may be null even when the outer prolist is not, so both
     * levels need a null check before iterating.
     */
    public static class ProlistBean {

        private List<ListSonBean> listSon;
        private String name;

        public List<ListSonBean> getListSon() {
            return listSon;
        }

        public String getName() {
            return name;
        }

        public static class ListSonBean {

            private String cityname;

            public String getCityname() {
                return cityname;
            }
        }
    }
}
