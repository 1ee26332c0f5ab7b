/*
 * Serializable holder for two lists, servUplist and coopUplist, whose element types are separate
 * nested classes with identical fields: int id and status plus facefile, assonId, name, buildTime
 * and title strings. Both nested classes implement Serializable so Java serialization of the outer
 * object can reach the list elements.
 */
package com.taltatec.sq.model.message;

import java.io.Serializable;
import java.util.List;

public class XmcyBean implements Serializable {

    private List<ServUplistBean> servUplist;
    private List<CoopUplistBean> coopUplist;

    public List<ServUplistBean> getServUplist() {
        return servUplist;
    }

    public List<CoopUplistBean> getCoopUplist() {
        return coopUplist;
    }

    /**
     * Shares its field layout with ServUplistBean, but the two are unrelated types, so an element
     * of one list can't be placed in the other without copying.
     */
    public static class CoopUplistBean implements Serializable {

        private int id;
        private String facefile;
        private String assonId;
        private String name;
        private String buildTime;
        private int status;
        private String title;

        public int getId() {
            return id;
        }

        public String getFacefile() {
            return facefile;
        }

        public String getAssonId() {
            return assonId;
        }

        public String getName() {
            return name;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public int getStatus() {
            return status;
        }

        /**
         * status is the only field with a setter, so it can be changed in place while the rest
         * stay as assigned.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class ServUplistBean implements Serializable {

        private int id;
        private String facefile;
        private String assonId;
        private String name;
        private String buildTime;
        private int status;
        private String title;

        public int getId() {
            return id;
        }

        public String getFacefile() {
            return facefile;
        }

        public String getAssonId() {
            return assonId;
        }

        public String getName() {
            return name;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public int getStatus() {
            return status;
        }

        /**
         * The same rule applies as in CoopUplistBean: only status is writable here.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }
    }
}
