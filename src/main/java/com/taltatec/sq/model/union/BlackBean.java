/*
 * Read-only holder for a list of entries, each with a logo file name, a name, an asson id and a
 * union id; no setters exist.
 */
package com.taltatec.sq.model.union;

import java.util.List;

public class BlackBean {

    /**
     * Null until filled from outside the class, so callers must check it before looping.
     */
    private List<ListInfoBean> listInfo;

    public List<ListInfoBean> getListInfo() {
        return listInfo;
    }

    public static class ListInfoBean {

        private String logofile;
        private String name;
        private String assonId;
        private String unionId;

        public String getLogofile() {
            return logofile;
        }

        public String getName() {
            return name;
        }

        public String getAssonId() {
            return assonId;
        }

        public String getUnionId() {
            return unionId;
        }
    }
}
