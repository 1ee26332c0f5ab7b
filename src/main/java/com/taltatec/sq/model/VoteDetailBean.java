/*
 * Nests a VoteBean, two string lists, an int model and a list of CommentListBean entries into one
 * Serializable object. VoteBean in turn holds a list of MatterBean, and each MatterBean holds a
 * list of ParamBean. This gives a four-level tree that callers read top-down through getters.
 * Every nested class implements Serializable, which Java serialization of the whole tree requires.
 * Numeric values are split between ints and strings, so callers must know which type each getter
 * returns.
 */
package com.taltatec.sq.model;

import java.io.Serializable;
import java.util.List;

public class VoteDetailBean implements Serializable {

    /**
     * A single VoteBean, not a list; it reads null if nothing has filled it.
     */
    private VoteBean vote;
    private List<String> list;
    private List<String> list1;
    private int model;
    private List<CommentListBean> commentList;

    public VoteBean getVote() {
        return vote;
    }

    public List<String> getList() {
        return list;
    }

    public List<String> getList1() {
        return list1;
    }

    public int getModel() {
        return model;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    /**
     * zan and count are strings, not numbers, so callers must parse them before comparing or
     * summing.
     */
    public static class CommentListBean implements Serializable {

        private String facefile;
        private String name;
        private String detail;
        private String zan;
        private String count;

        public String getFacefile() {
            return facefile;
        }

        public String getName() {
            return name;
        }

        public String getDetail() {
            return detail;
        }

        public String getZan() {
            return zan;
        }

        public String getCount() {
            return count;
        }
    }

    /**
     * bdate and edate are held as strings with no parsing here. iscollect and iszan are ints, not
     * booleans, so callers compare them against specific values.
     */
    public static class VoteBean implements Serializable {

        private String facefile;
        private String title;
        private String name;
        private String bdate;
        private String edate;
        private List<MatterBean> matter;
        private String zan;
        private String sharecount;
        private String collectcount;
        private int iscollect;
        private int iszan;
        private String id;
        private String url;

        public String getFacefile() {
            return facefile;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getBdate() {
            return bdate;
        }

        public String getEdate() {
            return edate;
        }

        public List<MatterBean> getMatter() {
            return matter;
        }

        public String getZan() {
            return zan;
        }

        public String getSharecount() {
            return sharecount;
        }

        public String getCollectcount() {
            return collectcount;
        }

        public int getIscollect() {
            return iscollect;
        }

        public int getIszan() {
            return iszan;
        }

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Each matter has an int type and count plus its param list. This count is separate from
         * the per-param counts below.
         */
        public static class MatterBean implements Serializable {

            private int type;
            private int count;
            private List<ParamBean> param;

            public int getType() {
                return type;
            }

            public int getCount() {
                return count;
            }

            public List<ParamBean> getParam() {
                return param;
            }

            /**
             * Keeps its own matterId string but no reference to the enclosing MatterBean, and its
             * int count belongs to this param alone.
             */
            public static class ParamBean implements Serializable {

                private String facefile;
                private String paramname;
                private String id;
                private String matterId;
                private int count;

                public String getFacefile() {
                    return facefile;
                }

                public String getParamname() {
                    return paramname;
                }

                public String getId() {
                    return id;
                }

                public String getMatterId() {
                    return matterId;
                }

                public int getCount() {
                    return count;
                }
            }
        }
    }
}
