/*
 * Models a two-level list: each ListArrayBean carries an asson id, a name and a logo file, and
 * holds its own list of AllanceBean entries, which carry the same three fields plus an allianId.
 * Every field is read-only here, so the nesting can only be walked, never built or edited through
 * these classes.
 */
package com.taltatec.sq.model.union;

import java.util.List;

public class UnionSqListBean {

    private List<ListArrayBean> listArray;

    public List<ListArrayBean> getListArray() {
        return listArray;
    }

    public static class ListArrayBean {

        /**
         * Null when the entry was filled without this inner list; check it before looping over an
         * entry's AllanceBean items.
         */
        private List<AllanceBean> allance;
        private String assonId;
        private String logofile;
        private String name;

        public List<AllanceBean> getAllance() {
            return allance;
        }

        public String getAssonId() {
            return assonId;
        }

        public String getLogofile() {
            return logofile;
        }

        public String getName() {
            return name;
        }

        public static class AllanceBean {

            private String logofile;
            private String name;
            private String assonId;
            private String allianId;

            public String getLogofile() {
                return logofile;
            }

            public String getName() {
                return name;
            }

            public String getAssonId() {
                return assonId;
            }

            public String getAllianId() {
                return allianId;
            }
        }
    }
}
