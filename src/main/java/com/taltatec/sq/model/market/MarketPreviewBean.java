/*
 * Holds status, infoMsg, total, a comment list and one PromoteBean. PromoteBean gathers an item's
 * display fields, counters and flags, a list of ListBean entries and two UnionBean lists, each
 * kept by reference with no checks. Every accessor passes its field straight through, and
 * commentList is the only field given an initial value. Unlike GoodsBean, none of these classes
 * implements Serializable. Several PromoteBean fields that GoodsBean.ProPostBean types as ints are
 * typed Object here.
 */
package com.taltatec.sq.model.market;

import com.taltatec.sq.model.nb.UnionBean;
import com.taltatec.sq.model.nb.UpGoodsMsgBean;

import java.util.ArrayList;
import java.util.List;

public class MarketPreviewBean {


    private int total;
    private String infoMsg;
    private PromoteBean promote;
    private int status;
    /**
     * Starts as an empty ArrayList so that getCommentList returns a usable list before any setter
     * runs. The wildcard type lets code read elements only as Object and add nothing but null
     * through this reference.
     */
    private List<?> commentList = new ArrayList<>();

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

    public PromoteBean getPromote() {
        return promote;
    }

    public void setPromote(PromoteBean promote) {
        this.promote = promote;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<?> getCommentList() {
        return commentList;
    }

    /**
     * Replaces the list reference outright, null included, which discards the initial empty list.
     */
    public void setCommentList(List<?> commentList) {
        this.commentList = commentList;
    }

    /**
     * The fields typed Object (photofile1, skipcount, commentcount, empcount, isPost, postMoney,
     * isFull, fullMoney) may hold any type or null, so callers must check the runtime type before
     * casting or doing arithmetic.
     */
    public static class PromoteBean {
        private int collectcount;
        private int sharecount;

        private String contactParam;
        private Object photofile1;
        private Object skipcount;
        private Object commentcount;
        private int paytype;
        private int id;
        private String facefile;
        private Object empcount;
        private int iszan;
        private int iscollect;
        private String url;
        /**
         * These four share their names with GoodsBean.ProPostBean's int fields but are typed
         * Object here, so values cannot be copied between the two classes without conversion.
         */
        private Object isPost;
        private Object postMoney;
        private Object isFull;
        private Object fullMoney;
        private String title;
        private String assonId;
        /**
         * Kept as a String; this class does no date parsing.
         */
        private String buildTime;
        /**
         * userId and assonId are Strings while id above is an int, so comparing them needs a
         * conversion.
         */
        private String userId;
        private String photofile;
        private String name;
        /**
         * zan and iszan are separate ints: setZan does not touch iszan, and setIszan does not
         * touch zan.
         */
        private int zan;
        private int invoice;

        /**
         * iselectric and ispaper are ints separate from invoice, and nothing here ties their
         * values to invoice.
         */
        private int iselectric;
        private int ispaper;

        private int openApply;//0开启 1关闭
        /**
         * No code in this class maps openComment's values, and both setOpenApply and
         * setOpenComment accept any int.
         */
        private int openComment;
        /**
         * All three lists are held by reference and start null. getList, getHandUnit and
         * getHoldUnit return the same objects, so edits made through them change this bean.
         */
        private List<ListBean> list;
        private List<UnionBean> handUnit;
        /**
         * handUnit and holdUnit share the element type UnionBean, so passing a list to the wrong
         * one of their two setters still compiles.
         */
        private List<UnionBean> holdUnit;

        public int getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(int collectcount) {
            this.collectcount = collectcount;
        }

        public int getSharecount() {
            return sharecount;
        }

        public void setSharecount(int sharecount) {
            this.sharecount = sharecount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhotofile() {
            return photofile;
        }

        public void setPhotofile(String photofile) {
            this.photofile = photofile;
        }

        public Object getPhotofile1() {
            return photofile1;
        }

        public void setPhotofile1(Object photofile1) {
            this.photofile1 = photofile1;
        }

        public Object getSkipcount() {
            return skipcount;
        }

        public void setSkipcount(Object skipcount) {
            this.skipcount = skipcount;
        }

        public Object getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(Object commentcount) {
            this.commentcount = commentcount;
        }

        public int getOpenApply() {
            return openApply;
        }

        public void setOpenApply(int openApply) {
            this.openApply = openApply;
        }

        public int getPaytype() {
            return paytype;
        }

        public void setPaytype(int paytype) {
            this.paytype = paytype;
        }

        public String getContactParam() {
            return contactParam;
        }

        public void setContactParam(String contactParam) {
            this.contactParam = contactParam;
        }

        public int getOpenComment() {
            return openComment;
        }

        public void setOpenComment(int openComment) {
            this.openComment = openComment;
        }

        public int getZan() {
            return zan;
        }

        public void setZan(int zan) {
            this.zan = zan;
        }

        public int getInvoice() {
            return invoice;
        }

        public void setInvoice(int invoice) {
            this.invoice = invoice;
        }

        public int getIspaper() {
            return ispaper;
        }

        public void setIspaper(int ispaper) {
            this.ispaper = ispaper;
        }

        public int getIselectric() {
            return iselectric;
        }

        public void setIselectric(int iselectric) {
            this.iselectric = iselectric;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }

        public Object getEmpcount() {
            return empcount;
        }

        public void setEmpcount(Object empcount) {
            this.empcount = empcount;
        }

        public int getIszan() {
            return iszan;
        }

        public void setIszan(int iszan) {
            this.iszan = iszan;
        }

        public int getIscollect() {
            return iscollect;
        }

        public void setIscollect(int iscollect) {
            this.iscollect = iscollect;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Object getIsPost() {
            return isPost;
        }

        public void setIsPost(Object isPost) {
            this.isPost = isPost;
        }

        public Object getPostMoney() {
            return postMoney;
        }

        public void setPostMoney(Object postMoney) {
            this.postMoney = postMoney;
        }

        public Object getIsFull() {
            return isFull;
        }

        public void setIsFull(Object isFull) {
            this.isFull = isFull;
        }

        public Object getFullMoney() {
            return fullMoney;
        }

        public void setFullMoney(Object fullMoney) {
            this.fullMoney = fullMoney;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public void setBuildTime(String buildTime) {
            this.buildTime = buildTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<UnionBean> getHandUnit() {
            return handUnit;
        }

        public void setHandUnit(List<UnionBean> handUnit) {
            this.handUnit = handUnit;
        }

        public List<UnionBean> getHoldUnit() {
            return holdUnit;
        }

        public void setHoldUnit(List<UnionBean> holdUnit) {
            this.holdUnit = holdUnit;
        }

        /**
         * A line entry priced in double, unlike the float fields of GoodsBean.ListPromoteBean. It
         * has no isjoin, so getMoney here returns money directly and never switches to memMoney.
         */
        public static class ListBean {
            private String title;
            private double money;
            private double memMoney;
            private String detailWeb;
            private int paytype;
            /**
             * Typed by UpGoodsMsgBean.DisCountBean, not GoodsBean.DisListBean, so a discount list
             * cannot be assigned from one class to the other.
             */
            private List<UpGoodsMsgBean.DisCountBean> dislist;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Returns money as stored; no discount from dislist and no memMoney is applied.
             */
            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public double getMemMoney() {
                return memMoney;
            }

            public void setMemMoney(double memMoney) {
                this.memMoney = memMoney;
            }

            public int getPaytype() {
                return paytype;
            }

            public void setPaytype(int paytype) {
                this.paytype = paytype;
            }

            public String getDetailWeb() {
                return detailWeb;
            }

            public void setDetailWeb(String detailWeb) {
                this.detailWeb = detailWeb;
            }

            public List<UpGoodsMsgBean.DisCountBean> getDislist() {
                return dislist;
            }

            public void setDislist(List<UpGoodsMsgBean.DisCountBean> dislist) {
                this.dislist = dislist;
            }
        }
    }
}
