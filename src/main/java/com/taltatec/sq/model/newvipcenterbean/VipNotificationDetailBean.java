/*
 * Detail of one notice: a NoticeInfoBean with a logo file, title, name and build time, plus two
 * separate string lists, list and list1.
 */
package com.taltatec.sq.model.newvipcenterbean;

import java.util.List;

public class VipNotificationDetailBean {

    private NoticeInfoBean noticeInfo;
    private List<String> list;
    private List<String> list1;

    public NoticeInfoBean getNoticeInfo() {
        return noticeInfo;
    }

    /**
     * Each getter returns its own list object; list and list1 are distinct fields and can differ
     * in length.
     */
    public List<String> getList() {
        return list;
    }

    public List<String> getList1() {
        return list1;
    }

    public static class NoticeInfoBean {

        private String logofile;
        private String title;
        private String name;
        private String buildTime;

        public String getLogofile() {
            return logofile;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getBuildTime() {
            return buildTime;
        }
    }
}
