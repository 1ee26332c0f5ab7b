/*
 * Holds one search reply in plain mutable fields: a message string, an int status and a list of
 * nested ParamArrayBean entries, each a flat set of String, int and Object values. Nothing here
 * computes or validates anything, and each accessor only reads or writes its own field, so values
 * come back exactly as they were stored. Callers fill an instance through the setters, or through
 * any tool that drives JavaBean get/set pairs, and then read the list and its entries. Fields
 * never set keep Java defaults: null for references and 0 for the int ones.
 */
package com.taltatec.sq.model.searchresultmodel;

import java.util.List;

public class SearchDynamicBean {

    private String infoMsg;
    /**
     * status is a primitive int, so an instance whose status was never set reports 0, which cannot
     * be told apart from an explicit 0.
     */
    private int status;
    /**
     * Starts as null, not as an empty list, so code that iterates getParamArray() needs a null
     * check first.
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
     * Returns the stored list reference itself, not a copy, so edits made through it change this
     * bean's contents.
     */
    public List<ParamArrayBean> getParamArray() {
        return paramArray;
    }

    /**
     * Keeps the caller's list object as it is, so later changes the caller makes to that list show
     * through getParamArray(); passing null clears the entries.
     */
    public void setParamArray(List<ParamArrayBean> paramArray) {
        this.paramArray = paramArray;
    }

    /**
     * Static nested, so an entry holds no link to an enclosing SearchDynamicBean and can be
     * created on its own. The sibling search beans declare their own ParamArrayBean with different
     * fields, so code outside this class should refer to it as SearchDynamicBean.ParamArrayBean.
     */
    public static class ParamArrayBean {

        private String account;
        /**
         * Object-typed fields like this one accept any value. A reader must test the runtime type
         * with instanceof before casting, because a mismatched cast throws ClassCastException.
         */
        private Object album;
        private String assonId;
        private Object author;
        /**
         * Kept as raw text; nothing in this class parses it or checks its format.
         */
        private String buildTime;
        /**
         * The int counters here (collectcount, commentcount, sharecount, skipcount, zan) default
         * to 0. They accept any int, negatives included, because the setters do no range check.
         */
        private int collectcount;
        private int commentcount;
        private String detail;
        private Object detailweb;
        private String facefile;
        private String filename;
        /**
         * id is a primitive int, so an entry whose id was never set reports 0.
         */
        private int id;
        private String imgfile;
        private Object imgfile1;
        private Object iscollect;
        private Object issave;
        private Object iszan;
        private Object list1;
        private Object list2;
        private String logofile;
        private Object model;
        private String name;
        private Object openComment;
        private String photofile;
        private Object photofile1;
        private Object remark;
        private int sharecount;
        private int skipcount;
        private String title;
        private Object typeId;
        private String url;
        private Object userId;
        private int zan;

        /**
         * Accessors follow the JavaBean pattern of get/set plus the capitalized field name, with
         * the field's exact type, which is what reflection-based bean tools match on. Their order
         * does not follow the field order, so look fields up by name.
         */
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Object getAuthor() {
            return author;
        }

        public void setAuthor(Object author) {
            this.author = author;
        }

        public Object getOpenComment() {
            return openComment;
        }

        public void setOpenComment(Object openComment) {
            this.openComment = openComment;
        }

        public Object getList2() {
            return list2;
        }

        public void setList2(Object list2) {
            this.list2 = list2;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogofile() {
            return logofile;
        }

        public void setLogofile(String logofile) {
            this.logofile = logofile;
        }

        public Object getIszan() {
            return iszan;
        }

        public void setIszan(Object iszan) {
            this.iszan = iszan;
        }

        public Object getList1() {
            return list1;
        }

        public void setList1(Object list1) {
            this.list1 = list1;
        }

        public String getFacefile() {
            return facefile;
        }

        public void setFacefile(String facefile) {
            this.facefile = facefile;
        }

        public String getImgfile() {
            return imgfile;
        }

        public void setImgfile(String imgfile) {
            this.imgfile = imgfile;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getAlbum() {
            return album;
        }

        public void setAlbum(Object album) {
            this.album = album;
        }

        public Object getModel() {
            return model;
        }

        public void setModel(Object model) {
            this.model = model;
        }

        public Object getPhotofile1() {
            return photofile1;
        }

        public void setPhotofile1(Object photofile1) {
            this.photofile1 = photofile1;
        }

        public Object getTypeId() {
            return typeId;
        }

        public void setTypeId(Object typeId) {
            this.typeId = typeId;
        }

        public int getSharecount() {
            return sharecount;
        }

        public void setSharecount(int sharecount) {
            this.sharecount = sharecount;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public int getSkipcount() {
            return skipcount;
        }

        public void setSkipcount(int skipcount) {
            this.skipcount = skipcount;
        }

        public Object getIssave() {
            return issave;
        }

        public void setIssave(Object issave) {
            this.issave = issave;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public String getPhotofile() {
            return photofile;
        }

        public void setPhotofile(String photofile) {
            this.photofile = photofile;
        }

        public Object getIscollect() {
            return iscollect;
        }

        public void setIscollect(Object iscollect) {
            this.iscollect = iscollect;
        }

        public int getZan() {
            return zan;
        }

        public void setZan(int zan) {
            this.zan = zan;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public String getAssonId() {
            return assonId;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        public int getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(int commentcount) {
            this.commentcount = commentcount;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getImgfile1() {
            return imgfile1;
        }

        public void setImgfile1(Object imgfile1) {
            this.imgfile1 = imgfile1;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public int getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(int collectcount) {
            this.collectcount = collectcount;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public void setBuildTime(String buildTime) {
            this.buildTime = buildTime;
        }

        /**
         * detailweb is Object while detail is a String, so detail can be used as text directly but
         * detailweb needs a type check first.
         */
        public Object getDetailweb() {
            return detailweb;
        }

        public void setDetailweb(Object detailweb) {
            this.detailweb = detailweb;
        }
    }
}
