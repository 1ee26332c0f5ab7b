/*
 * Serializable holder for a list of NewlistBean records, each with int id and type plus text,
 * title, buildTime and name strings. The nested class implements Serializable too, because Java
 * serialization of the outer object needs its list elements to be serializable.
 */
package com.taltatec.sq.model.message;

import java.io.Serializable;
import java.util.List;

public class NewXtxxBean implements Serializable {

    private List<NewlistBean> newlist;

    public List<NewlistBean> getNewlist() {
        return newlist;
    }

    public static class NewlistBean implements Serializable {

        private int id;
        private int type;
        private String text;
        private String title;
        private String buildTime;
        private String name;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getText() {
            return text;
        }

        public String getTitle() {
            return title;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public String getName() {
            return name;
        }
    }
}
