/*
 * Carries a detailweb string and two string lists fixed at construction, and can render either
 * list as JSON text through Gson.
 */
package com.taltatec.sq.model.draft;

import com.google.gson.Gson;

import java.util.List;

public class DetailWebBean {

    private String detailweb;
    private List<String> list;
    private List<String> list1;

    public DetailWebBean(String detailweb, List<String> list, List<String> list1) {
        this.detailweb = detailweb;
        this.list = list;
        this.list1 = list1;
    }

    public String getDetailweb() {
        return detailweb;
    }

    public List<String> getList() {
        return list;
    }

    public List<String> getList1() {
        return list1;
    }

    /**
     * Builds a new Gson on each call. A list of a and b becomes the text ["a","b"], and a null
     * list becomes the string null.
     */
    public String getListStr() {
        return new Gson().toJson(list);
    }

    public String getList1Str() {
        return new Gson().toJson(list1);
    }
}
