/*
 * Pairs a userId with a list of ListIntroBean sections, each holding a title and two string lists,
 * list and list1. All are returned as stored and are null when unset.
 */
package com.taltatec.sq.model;

import java.util.List;

public class SqDetailIntrouduceBean {

    private List<ListIntroBean> listIntro;
    private String userId;

    public List<ListIntroBean> getListIntro() {
        return listIntro;
    }

    public String getUserId() {
        return userId;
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
