/*
 * Holds a nested, read-only snapshot: one PromoteBean with its ListBean entries and their
 * DislistBean rows, two plain string lists, a list of SignupListBean rows and a total kept as
 * text. No constructor or setter assigns any field here, so every value stays null, or 0 for ints,
 * until something outside writes the private fields. The getters hand back the stored List
 * references themselves, so a caller that adds to or clears a returned list changes this bean's
 * contents for every other holder.
 */
package com.taltatec.sq.model;

import java.util.List;

public class GoodsDetailBean {

    private PromoteBean promote;
    /**
     * list and list1 are independent String lists; nothing here keeps them the same length or
     * pairs their elements by index.
     */
    private List<String> list;
    private List<String> list1;
    private List<SignupListBean> signupList;
    /**
     * total is text rather than a number, so Integer.parseInt on it throws NumberFormatException
     * when it is null or not numeric; it is also never computed from signupList, so the two can
     * disagree.
     */
    private String total;

    public PromoteBean getPromote() {
        return promote;
    }

    public List<String> getList() {
        return list;
    }

    public List<String> getList1() {
        return list1;
    }

    public List<SignupListBean> getSignupList() {
        return signupList;
    }

    public String getTotal() {
        return total;
    }

    /**
     * Mixes counts stored as String (sharecount, collectcount, zan) with int fields (kindId,
     * status, iszan, iscollect); an int field that is never written reads as 0, which a caller
     * cannot tell apart from a real 0.
     */
    public static class PromoteBean {

        private String photofile;
        private int kindId;
        private int status;
        private String facefile;
        private String userId;
        private String assonId;
        private String contactParam;
        private String title;
        private String typeName;
        private String buildTime;
        private String subtitle;
        private String sharecount;
        private String collectcount;
        private String zan;
        private int iszan;
        private int iscollect;
        private String startTime;
        private String endTime;
        private String linkman;
        /**
         * Unlike GoodsDetailBean.list, which holds strings, this list holds ListBean objects, so
         * the two getList methods return different element types.
         */
        private List<ListBean> list;
        /**
         * handUnit and holdUnit use two separate classes of identical shape, one name each, so an
         * element of one list cannot be put into the other even though their fields match.
         */
        private List<HandUnitBean> handUnit;
        private List<HoldUnitBean> holdUnit;
        private String name;
        private String url;

        public String getPhotofile() {
            return photofile;
        }

        public int getKindId() {
            return kindId;
        }

        public int getStatus() {
            return status;
        }

        public String getFacefile() {
            return facefile;
        }

        public String getUserId() {
            return userId;
        }

        public String getAssonId() {
            return assonId;
        }

        public String getContactParam() {
            return contactParam;
        }

        public String getTitle() {
            return title;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getSharecount() {
            return sharecount;
        }

        public String getCollectcount() {
            return collectcount;
        }

        public String getZan() {
            return zan;
        }

        public int getIszan() {
            return iszan;
        }

        public int getIscollect() {
            return iscollect;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getLinkman() {
            return linkman;
        }

        public List<ListBean> getList() {
            return list;
        }

        public List<HandUnitBean> getHandUnit() {
            return handUnit;
        }

        public List<HoldUnitBean> getHoldUnit() {
            return holdUnit;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public static class HandUnitBean {

            private String name;

            public String getName() {
                return name;
            }
        }

        public static class HoldUnitBean {

            private String name;

            public String getName() {
                return name;
            }
        }

        /**
         * money and memMoney are kept as String beside an int paytype, so any arithmetic on the
         * amounts needs parsing first and has to handle null.
         */
        public static class ListBean {

            private String title;
            private int paytype;
            private String money;
            private String memMoney;
            /**
             * Repeats the String list and list1 pair of the outer bean, but these belong to one
             * ListBean entry and are unrelated to the outer lists.
             */
            private List<String> list;
            private List<String> list1;
            private List<DislistBean> dislist;

            public String getTitle() {
                return title;
            }

            public int getPaytype() {
                return paytype;
            }

            public String getMoney() {
                return money;
            }

            public String getMemMoney() {
                return memMoney;
            }

            public List<String> getList() {
                return list;
            }

            public List<String> getList1() {
                return list1;
            }

            public List<DislistBean> getDislist() {
                return dislist;
            }

            /**
             * Each row holds count and atd only as text; nothing here orders the rows or checks
             * count for a numeric value.
             */
            public static class DislistBean {

                private String count;
                private String atd;

                public String getCount() {
                    return count;
                }

                public String getAtd() {
                    return atd;
                }
            }
        }
    }

    /**
     * One row per signup entry. mobile and account are separate String fields, and nothing here
     * checks them for format or uniqueness.
     */
    public static class SignupListBean {

        private String facefile;
        private String account;
        private String mobile;
        private String name;
        private String twoCodefile;

        public String getFacefile() {
            return facefile;
        }

        public String getAccount() {
            return account;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getTwoCodefile() {
            return twoCodefile;
        }
    }
}
