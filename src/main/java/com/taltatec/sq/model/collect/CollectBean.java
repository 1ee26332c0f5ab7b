/*
 * Holds nine raw lists, one per kind of item, plus nested classes named after each list. The list
 * fields are declared as raw List with no element type, so nothing here ties listAct to
 * ListActBean or any other list to its class. Callers get Object elements and must cast them, and
 * a wrong cast fails only at run time with ClassCastException. None of the classes is
 * Serializable, and every field is read-only through getters.
 */
package com.taltatec.sq.model.collect;

import java.util.List;

public class CollectBean {

    /**
     * Raw type, so the compiler checks nothing about element types. A caller that casts elements
     * to ListActBean relies entirely on whatever filled the list.
     */
    private List listAct;
    private List listnews;
    private List listCoop;
    private List listAsson;
    private List listShare;
    private List listNotice;
    private List listDynamic;
    private List listSer;
    /**
     * Like the other eight lists, it reads null if nothing has filled it, so callers should check
     * before iterating.
     */
    private List listUnion;

    /**
     * Returns the stored list reference itself, so changes made through it alter this bean.
     */
    public List getListAct() {
        return listAct;
    }

    public List getListnews() {
        return listnews;
    }

    public List getListCoop() {
        return listCoop;
    }

    public List getListAsson() {
        return listAsson;
    }

    public List getListShare() {
        return listShare;
    }

    public List getListNotice() {
        return listNotice;
    }

    public List getListDynamic() {
        return listDynamic;
    }

    public List getListSer() {
        return listSer;
    }

    public List getListUnion() {
        return listUnion;
    }

    /**
     * Mixes numeric types: money, typeId and activityId are ints, while commentcount and status
     * are strings.
     */
    public static class ListActBean {

        private String title;
        private String buildTime;
        private String address;
        private String commentcount;
        private String status;
        /**
         * money is an int here, unlike the string money fields in the billing beans.
         */
        private int money;
        /**
         * kindId and assonId are strings even though typeId and activityId beside them are ints.
         */
        private String kindId;
        private String facefile;
        private String assonId;
        /**
         * photofile and facefile are separate strings here, as in ListCoopBean and ListSerBean,
         * and nothing in these classes picks one over the other.
         */
        private String photofile;
        private int typeId;
        private int activityId;

        public String getTitle() {
            return title;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public String getAddress() {
            return address;
        }

        public String getCommentcount() {
            return commentcount;
        }

        public String getStatus() {
            return status;
        }

        public int getMoney() {
            return money;
        }

        public String getKindId() {
            return kindId;
        }

        public String getFacefile() {
            return facefile;
        }

        public String getAssonId() {
            return assonId;
        }

        public String getPhotofile() {
            return photofile;
        }

        public int getTypeId() {
            return typeId;
        }

        public int getActivityId() {
            return activityId;
        }
    }

    /**
     * Same field set as ListnewsBean minus activityId, yet a separate type, so an entry of one
     * cannot be cast to the other.
     */
    public static class ListAssonBean {

        private String title;
        private String buildTime;
        private String commentcount;
        private String skipcount;
        private String facefile;
        private int id;

        public String getTitle() {
            return title;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public String getCommentcount() {
            return commentcount;
        }

        public String getSkipcount() {
            return skipcount;
        }

        public String getFacefile() {
            return facefile;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * Carries location as separate provinceName and cityName strings, and holdTime as a string
     * beside an int holdType.
     */
    public static class ListCoopBean {

        private String title;
        private String style;
        private String commentcount;
        private String skipcount;
        private String provinceName;
        private String cityName;
        /**
         * holdTime stays text, and holdType is an int whose values this class does not interpret.
         */
        private String holdTime;
        private int holdType;
        private String facefile;
        private String assonId;
        private String photofile;
        private int activityId;

        public String getTitle() {
            return title;
        }

        public String getStyle() {
            return style;
        }

        public String getCommentcount() {
            return commentcount;
        }

        public String getSkipcount() {
            return skipcount;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getHoldTime() {
            return holdTime;
        }

        public int getHoldType() {
            return holdType;
        }

        public String getFacefile() {
            return facefile;
        }

        public String getAssonId() {
            return assonId;
        }

        public String getPhotofile() {
            return photofile;
        }

        public int getActivityId() {
            return activityId;
        }
    }

    /**
     * The widest entry shape, with an int type, an int id and a string actId side by side; zan,
     * commentcount and skipcount are strings.
     */
    public static class ListDynamicBean {

        private int type;
        private String imgfile;
        private String facefile;
        private String buildTime;
        private String commentcount;
        private String zan;
        private String name;
        private String content;
        private int id;
        /**
         * actId is a string while id is an int, so the two cannot be compared directly.
         */
        private String actId;
        /**
         * shareImg and shareText are separate fields from imgfile and content, and no getter here
         * derives one from the other.
         */
        private String shareImg;
        private String shareText;
        private String skipcount;

        public int getType() {
            return type;
        }

        public String getImgfile() {
            return imgfile;
        }

        public String getFacefile() {
            return facefile;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public String getCommentcount() {
            return commentcount;
        }

        public String getZan() {
            return zan;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public String getActId() {
            return actId;
        }

        public String getShareImg() {
            return shareImg;
        }

        public String getShareText() {
            return shareText;
        }

        public String getSkipcount() {
            return skipcount;
        }
    }

    /**
     * Pairs an int id with an int model, while the counts commentcount and zan are strings.
     */
    public static class ListNoticeBean {

        private String title;
        private String commentcount;
        private String zan;
        private String name;
        private String detail;
        private String facefile;
        private int id;
        /**
         * model is an int whose values this class does not interpret.
         */
        private int model;

        public String getTitle() {
            return title;
        }

        public String getCommentcount() {
            return commentcount;
        }

        public String getZan() {
            return zan;
        }

        public String getName() {
            return name;
        }

        public String getDetail() {
            return detail;
        }

        public String getFacefile() {
            return facefile;
        }

        public int getId() {
            return id;
        }

        public int getModel() {
            return model;
        }
    }

    /**
     * Carries provinceName and cityName like ListCoopBean and adds sonName, status and an int
     * supplydemand.
     */
    public static class ListSerBean {

        private String title;
        private String sonName;
        private String provinceName;
        private String cityName;
        private String commentcount;
        private String status;
        private String holdTime;
        private String photofile;
        private String facefile;
        private int id;
        /**
         * supplydemand is an int and status is a string; this class interprets neither value.
         */
        private int supplydemand;

        public String getTitle() {
            return title;
        }

        public String getSonName() {
            return sonName;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCommentcount() {
            return commentcount;
        }

        public String getStatus() {
            return status;
        }

        public String getHoldTime() {
            return holdTime;
        }

        public String getPhotofile() {
            return photofile;
        }

        public String getFacefile() {
            return facefile;
        }

        public int getId() {
            return id;
        }

        public int getSupplydemand() {
            return supplydemand;
        }
    }

    /**
     * Uses imgFile and faceFile with a capital F, unlike the lower-case facefile in the other
     * entry classes, so its getters are getImgFile and getFaceFile.
     */
    public static class ListShareBean {

        private String imgFile;
        private String faceFile;
        private String buildTime;
        private String commentcount;
        private String zan;
        private String name;
        private String text;
        private int id;

        public String getImgFile() {
            return imgFile;
        }

        public String getFaceFile() {
            return faceFile;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public String getCommentcount() {
            return commentcount;
        }

        public String getZan() {
            return zan;
        }

        public String getName() {
            return name;
        }

        public String getText() {
            return text;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * number and endTime are strings, so any numeric or date comparison needs parsing by the
     * caller.
     */
    public static class ListUnionBean {

        private String title;
        private String name;
        private String endTime;
        private String commentcount;
        /**
         * status is a string here, as in ListActBean and ListSerBean.
         */
        private String status;
        private String number;
        private String photofile;
        private int id;

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getCommentcount() {
            return commentcount;
        }

        public String getStatus() {
            return status;
        }

        public String getNumber() {
            return number;
        }

        public String getPhotofile() {
            return photofile;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * Like ListAssonBean but with an extra int activityId beside id; the two ids are separate
     * values.
     */
    public static class ListnewsBean {

        private String title;
        private String buildTime;
        private String commentcount;
        private String skipcount;
        private String facefile;
        /**
         * Defaults to 0 like id, so a missing value and a stored 0 read the same.
         */
        private int activityId;
        private int id;

        public String getTitle() {
            return title;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public String getCommentcount() {
            return commentcount;
        }

        public String getSkipcount() {
            return skipcount;
        }

        public String getFacefile() {
            return facefile;
        }

        public int getActivityId() {
            return activityId;
        }

        public int getId() {
            return id;
        }
    }
}
