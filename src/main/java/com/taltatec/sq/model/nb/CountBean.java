/*
 * Holds color, title, lv and money; the float money argument is widened to double when stored.
 */
package com.taltatec.sq.model.nb;

public class CountBean {
    public int color;
    public String title;
    public float lv;
    public double money;

    public CountBean(int color, String title, float lv, float money) {
        this.color = color;
        this.title = title;
        this.lv = lv;
        this.money = money;
    }
}
