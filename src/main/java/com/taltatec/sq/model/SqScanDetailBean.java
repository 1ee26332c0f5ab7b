/*
 * Holds one ListIntroBean, not a list, with a title and two string lists, list and list1. Each
 * getter returns the stored reference, which is null when unset.
 */
package com.taltatec.sq.model;

import java.util.List;

public class SqScanDetailBean {

    private ListIntroBean listIntro;

    public ListIntroBean getListIntro() {
        return listIntro;
    }

    public static class ListIntroBean {

        private List<String> list;
        private List<String> list1;
        private String title;

        public List<String> getList() {
            return list;
        }

        public List<String> getList1() {
            return list1;
        }

        public String getTitle() {
            return title;
        }
    }
}
