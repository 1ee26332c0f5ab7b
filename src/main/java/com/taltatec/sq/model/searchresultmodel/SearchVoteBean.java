/*
 * Holds one search response for vote results: a message, an int status and a list of result
 * entries. Each ParamArrayBean entry carries its own fields plus a list of ParamBean options, and
 * each option carries a list of VotepeopleBean rows, so the data nests three levels deep. There is
 * no logic, validation or constructor: every field keeps its Java default (null for references, 0
 * for ints) until its setter is called. Getters hand back the stored references directly.
 */
package com.taltatec.sq.model.searchresultmodel;

import java.util.List;

/*
*搜索结果（投票）實體類
* */
public class SearchVoteBean {

    /**
     * Neither field is checked. The status stays 0 until setStatus is called, so 0 cannot be told
     * apart from a value that was never set.
     */
    private String infoMsg;
    private int status;

    /**
     * Stays null until setParamArray is called, so callers that loop over it must handle null as
     * well as an empty list.
     */
    private List<ParamArrayBean> paramArray;

    public String getInfoMsg() {
        return infoMsg;
    }

    public void setInfoMsg(String infoMsg) {
        this.infoMsg = infoMsg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this bean.
     */
    public List<ParamArrayBean> getParamArray() {
        return paramArray;
    }

    public void setParamArray(List<ParamArrayBean> paramArray) {
        this.paramArray = paramArray;
    }

    /**
     * One result entry. Fields typed Object accept any value, so readers must check or cast before
     * use. The int counters default to 0, so a missing count reads the same as a real zero.
     */
    public static class ParamArrayBean {
        private String assonId;
        private int id;
        /**
         * Typed Object while assonId is a String, so the two ids need different handling when
         * compared or printed.
         */
        private Object userId;
        private String name;
        private String title;
        private String bdate;
        /**
         * The end value is Object while bdate is a String, so comparing the two needs a conversion
         * first.
         */
        private Object edate;
        private Object detailweb;
        private String content;
        private String facefile;
        private String logofile;
        private String imgfile;
        private String imgfile1;
        private String url;
        private Object linkmsg;
        /**
         * These three counters are plain ints, so each holds an int value and never null.
         */
        private int commentCount;
        private int sharecount;
        private int skipcount;

        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        /**
         * The signMark field is declared below its accessors. Java places no order on members, so
         * the field exists before this method can run.
         */
        public Object getSignMark() {
            return signMark;
        }

        public void setSignMark(Object signMark) {
            this.signMark = signMark;
        }

        private Object signMark;

        public Object getIscollect() {
            return iscollect;
        }

        public void setIscollect(Object iscollect) {
            this.iscollect = iscollect;
        }

        private Object iscollect;

        public Object getPublicmodel() {
            return publicmodel;
        }

        public void setPublicmodel(Object publicmodel) {
            this.publicmodel = publicmodel;
        }

        private Object publicmodel;

        public Object getZan() {
            return zan;
        }

        public void setZan(Object zan) {
            this.zan = zan;
        }

        private Object zan;

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public Object getIszan() {
            return iszan;
        }

        public void setIszan(Object iszan) {
            this.iszan = iszan;
        }

        private Object iszan;
        private Object openComment;

        public String getImgfile1() {
            return imgfile1;
        }

        public void setImgfile1(String imgfile1) {
            this.imgfile1 = imgfile1;
        }

        public Object getMatter() {
            return matter;
        }

        public void setMatter(Object matter) {
            this.matter = matter;
        }

        private Object matter;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getLogofile() {
            return logofile;
        }

        public void setLogofile(String logofile) {
            this.logofile = logofile;
        }

        /**
         * Typed int here but Object in SearchZixunBean's entry, so code that reads both beans
         * cannot share one accessor type for it.
         */
        public int getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(int collectcount) {
            this.collectcount = collectcount;
        }

        private int collectcount;

        public Object getLinkmsg() {
            return linkmsg;
        }

        public void setLinkmsg(Object linkmsg) {
            this.linkmsg = linkmsg;
        }

        public Object getIssave() {
            return issave;
        }

        public void setIssave(Object issave) {
            this.issave = issave;
        }

        private Object issave;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImgfile() {
            return imgfile;
        }

        public void setImgfile(String imgfile) {
            this.imgfile = imgfile;
        }

        public Object getOpenComment() {
            return openComment;
        }

        public void setOpenComment(Object openComment) {
            this.openComment = openComment;
        }

        public Object getEdate() {
            return edate;
        }

        public void setEdate(Object edate) {
            this.edate = edate;
        }

        public Object getDetailweb() {
            return detailweb;
        }

        public void setDetailweb(Object detailweb) {
            this.detailweb = detailweb;
        }

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }

        public String getBdate() {
            return bdate;
        }

        public void setBdate(String bdate) {
            this.bdate = bdate;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getSharecount() {
            return sharecount;
        }

        public void setSharecount(int sharecount) {
            this.sharecount = sharecount;
        }

        public int getSkipcount() {
            return skipcount;
        }

        public void setSkipcount(int skipcount) {
            this.skipcount = skipcount;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Holds the option list for this entry. It is null until setParam is called, and the
         * returned list is the stored one, not a copy.
         */
        public List<ParamBean> getParam() {
            return param;
        }

        public void setParam(List<ParamBean> param) {
            this.param = param;
        }

        private List<ParamBean> param;

        /**
         * One option inside an entry. Only count is a primitive. The id, paramname, matterId and
         * name fields are Object, and votepeople is a further nested list that is null until set.
         */
        public static class ParamBean {
            private Object id;
            private Object paramname;
            /**
             * Defaults to 0 when never set, the same as an option with no recorded count.
             */
            private int count;
            private String facefile;
            private Object matterId;
            private Object name;
            private List<VotepeopleBean> votepeople;

            public Object getId() {
                return id;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public Object getParamname() {
                return paramname;
            }

            public void setParamname(Object paramname) {
                this.paramname = paramname;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getFacefile() {
                return facefile;
            }

            public void setFacefile(String facefile) {
                this.facefile = facefile;
            }

            public Object getMatterId() {
                return matterId;
            }

            public void setMatterId(Object matterId) {
                this.matterId = matterId;
            }

            public Object getName() {
                return name;
            }

            public void setName(Object name) {
                this.name = name;
            }

            public List<VotepeopleBean> getVotepeople() {
                return votepeople;
            }

            public void setVotepeople(List<VotepeopleBean> votepeople) {
                this.votepeople = votepeople;
            }

            /**
             * The innermost row pairs an int count with a String paramname. ParamBean's paramname
             * is Object, so copying a value from ParamBean into this row needs a cast or a string
             * conversion.
             */
            public static class VotepeopleBean {
                private int count;
                private String paramname;

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                public String getParamname() {
                    return paramname;
                }

                public void setParamname(String paramname) {
                    this.paramname = paramname;
                }
            }
        }
    }
}
