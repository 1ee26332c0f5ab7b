/*
 * Read-only list of PersonAarrayBean entries, each a face file, a name and an int cou that reads 0
 * when never filled.
 */
package com.taltatec.sq.model.vote;

import java.util.List;

public class VoteResultBean {

    private List<PersonAarrayBean> personAarray;

    public List<PersonAarrayBean> getPersonAarray() {
        return personAarray;
    }

    public static class PersonAarrayBean {

        private String facefile;
        private String name;
        private int cou;

        public String getFacefile() {
            return facefile;
        }

        public String getName() {
            return name;
        }

        public int getCou() {
            return cou;
        }
    }
}
