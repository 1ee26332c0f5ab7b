/*
 * A list of intro sections, each with a title, an int id and two string lists, list and list1, all
 * read through getters.
 */
package com.taltatec.sq.model.sqinfobean;

import java.util.List;

public class SqIntrouduceBean {

    private List<ListIntroBean> listIntro;

    public List<ListIntroBean> getListIntro() {
        return listIntro;
    }

    public static class ListIntroBean {

        private List<String> list;
        private List<String> list1;
        private String title;
        private int id;

        /**
         * Returns the field itself, not a copy.
         */
        public List<String> getList() {
            return list;
        }

        public List<String> getList1() {
            return list1;
        }

        public String getTitle() {
            return title;
        }

        public int getId() {
            return id;
        }
    }
}
