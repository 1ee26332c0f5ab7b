/*
 * Holds a total kept as text and a list of PersonAarrayBean rows with name, facefile and account.
 * total is a separate field, never computed from the list size, so the two can disagree.
 */
package com.taltatec.sq.model;

import java.util.List;

public class JoinActDetailBean {

    private String total;
    private List<PersonAarrayBean> personAarray;

    public String getTotal() {
        return total;
    }

    public List<PersonAarrayBean> getPersonAarray() {
        return personAarray;
    }

    public static class PersonAarrayBean {

        private String name;
        private String facefile;
        private String account;

        public String getName() {
            return name;
        }

        public String getFacefile() {
            return facefile;
        }

        public String getAccount() {
            return account;
        }
    }
}
