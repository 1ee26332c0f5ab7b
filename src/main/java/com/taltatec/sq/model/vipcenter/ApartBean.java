/*
 * Read-only list of DepartParArrrayBean entries, each a name with an int id; id reads 0 when it
 * was never filled.
 */
package com.taltatec.sq.model.vipcenter;

import java.util.List;

public class ApartBean {

    private List<DepartParArrrayBean> departParArrray;

    public List<DepartParArrrayBean> getDepartParArrray() {
        return departParArrray;
    }

    public static class DepartParArrrayBean {

        private String name;
        private int id;

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }
    }
}
