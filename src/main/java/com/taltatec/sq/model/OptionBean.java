/*
 * Carries a type and a count set by the constructor, plus a list of ParamBeen entries that stays
 * null until setParam is called. All three can be replaced later through the setters.
 */
package com.taltatec.sq.model;

import java.util.List;

public class OptionBean {

    private List<ParamBeen> param;
    private int count;
    private int type;

    public OptionBean(int type, int count) {
        this.type = type;
        this.count = count;
    }

    public void setParam(List<ParamBeen> param) {
        this.param = param;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Pairs a text with an image string, both set once in the constructor.
     */
    public static class ParamBeen {

        private String text;
        private String image;

        public ParamBeen(String text, String image) {
            this.text = text;
            this.image = image;
        }
    }
}
