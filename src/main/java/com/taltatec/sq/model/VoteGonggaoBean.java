/*
 * Holds a response envelope with a message, an int status, a total and a list of entries. Each
 * entry can carry a list of parameter items, and each parameter item can carry a list of name and
 * count pairs. The classes only store and return values: no method validates, copies or computes
 * anything, and no call depends on another having run first. The nested classes are static, so a
 * VoteListBean, ParamBean or VotepeopleBean can be created on its own without an outer instance.
 * None of them overrides equals or hashCode, so two instances holding the same values still count
 * as different in lists and sets.
 */
package com.taltatec.sq.model;

import java.util.List;

public class VoteGonggaoBean {

    private String infoMsg;
    private int status;
    /**
     * Starts as null, not as an empty list. Code that iterates over getVoteList() needs a null
     * check until setVoteList has stored a list.
     */
    private List<VoteListBean> VoteList;
    /**
     * Kept apart from the list: nothing in this class ties total to the size of VoteList, so the
     * two can differ, for example a total of 40 alongside a list holding 10 entries.
     */
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }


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
     * Returns the stored reference itself, not a copy, so adding or removing through the returned
     * list changes what every holder of this bean sees.
     */
    public List<VoteListBean> getVoteList() {
        return VoteList;
    }

    /**
     * Stores the given reference as is. Passing null clears the list, and later changes to the
     * caller's list show through this bean.
     */
    public void setVoteList(List<VoteListBean> VoteList) {
        this.VoteList = VoteList;
    }

    /**
     * One entry of the outer list. Its int fields read 0 and its String, Object and List fields
     * read null until their setters run.
     */
    public static class VoteListBean {

        private String imgfile;
        /**
         * Counters such as collectcount, commentCount, skipcount and zan are plain ints with no
         * bounds check, so a negative value is stored and returned as given.
         */
        private int collectcount;
        private String url;
        private String logofile;
        private String content;
        private String title;
        private String bdate;
        /**
         * Object-typed fields accept a value of any type. Readers must check the runtime type, for
         * example with instanceof, before casting, or a wrong cast throws ClassCastException.
         */
        private Object linkmsg;
        private Object matter;
        private int commentCount;
        private Object iszan;
        private int id;
        private Object issave;
        private String assonId;
        private Object publicmodel;
        private int skipcount;
        private String name;
        private String facefile;
        /**
         * Unlike the int counters beside it, sharecount is an Object, so it reads null rather than
         * 0 when unset and cannot be used as a number without a type check.
         */
        private Object sharecount;
        private Object signMark;
        private Object edate;
        private Object detailweb;
        private int zan;
        private Object iscollect;
        private Object userId;
        private String imgfile1;
        private Object openComment;
        /**
         * Second level of nesting; stays null until setParam is called, so iteration needs a null
         * check.
         */
        private List<ParamBean> param;

        public String getImgfile() {
            return imgfile;
        }

        public void setImgfile(String imgfile) {
            this.imgfile = imgfile;
        }

        public int getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(int collectcount) {
            this.collectcount = collectcount;
        }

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBdate() {
            return bdate;
        }

        public void setBdate(String bdate) {
            this.bdate = bdate;
        }

        public Object getLinkmsg() {
            return linkmsg;
        }

        public void setLinkmsg(Object linkmsg) {
            this.linkmsg = linkmsg;
        }

        public Object getMatter() {
            return matter;
        }

        public void setMatter(Object matter) {
            this.matter = matter;
        }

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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getIssave() {
            return issave;
        }

        public void setIssave(Object issave) {
            this.issave = issave;
        }

        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        public Object getPublicmodel() {
            return publicmodel;
        }

        public void setPublicmodel(Object publicmodel) {
            this.publicmodel = publicmodel;
        }

        public int getSkipcount() {
            return skipcount;
        }

        public void setSkipcount(int skipcount) {
            this.skipcount = skipcount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }

        public Object getSharecount() {
            return sharecount;
        }

        public void setSharecount(Object sharecount) {
            this.sharecount = sharecount;
        }

        public Object getSignMark() {
            return signMark;
        }

        public void setSignMark(Object signMark) {
            this.signMark = signMark;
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

        public int getZan() {
            return zan;
        }

        public void setZan(int zan) {
            this.zan = zan;
        }

        public Object getIscollect() {
            return iscollect;
        }

        public void setIscollect(Object iscollect) {
            this.iscollect = iscollect;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public String getImgfile1() {
            return imgfile1;
        }

        public void setImgfile1(String imgfile1) {
            this.imgfile1 = imgfile1;
        }

        public Object getOpenComment() {
            return openComment;
        }

        public void setOpenComment(Object openComment) {
            this.openComment = openComment;
        }

        /**
         * Hands back the stored list reference, so edits made through it change this entry's data.
         */
        public List<ParamBean> getParam() {
            return param;
        }

        public void setParam(List<ParamBean> param) {
            this.param = param;
        }

        /**
         * One parameter item of an entry. Its id, matterId, name and paramname are Object, while
         * facefile is a String and count an int.
         */
        public static class ParamBean {

            private Object id;
            private Object matterId;
            private Object name;
            /**
             * Typed Object here, while VotepeopleBean's paramname is a String. Moving a value from
             * this field into that one needs a cast or a null-checked toString().
             */
            private Object paramname;
            private String facefile;
            /**
             * Reads 0 when never set. Nothing in this class adds up the counts of the votepeople
             * list into this field, so the two can disagree.
             */
            private int count;
            /**
             * Third level of nesting; null until setVotepeople is called.
             */
            private List<VotepeopleBean> votepeople;

            public Object getId() {
                return id;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public Object getName() {
                return name;
            }

            public void setName(Object name) {
                this.name = name;
            }

            public Object getParamname() {
                return paramname;
            }

            public void setParamname(Object paramname) {
                this.paramname = paramname;
            }

            public String getFacefile() {
                return facefile;
            }

            public void setFacefile(String facefile) {
                this.facefile = facefile;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public Object getMatterId() {
                return matterId;
            }

            public void setMatterId(Object matterId) {
                this.matterId = matterId;
            }

            public List<VotepeopleBean> getVotepeople() {
                return votepeople;
            }

            public void setVotepeople(List<VotepeopleBean> votepeople) {
                this.votepeople = votepeople;
            }

            /**
             * Innermost item: a String name paired with an int count, with no other state and no
             * checks.
             */
            public static class VotepeopleBean {

                private String paramname;
                private int count;

                public String getParamname() {
                    return paramname;
                }

                public void setParamname(String paramname) {
                    this.paramname = paramname;
                }

                public int getCount() {
                    return count;
                }

                /**
                 * Any int is accepted, including negative values; 0 is what an instance that was
                 * never set reads as.
                 */
                public void setCount(int count) {
                    this.count = count;
                }
            }
        }
    }
}
