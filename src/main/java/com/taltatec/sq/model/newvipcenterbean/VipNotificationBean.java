/*
 * A list of notices, each with a face file, name, title, text, build time, int id and int none,
 * plus a top-level int notice kept beside the list.
 */
package com.taltatec.sq.model.newvipcenterbean;

import java.util.List;

public class VipNotificationBean {

    private List<NoticeVipBean> noticeArray;
    private int notice;

    /**
     * Returns the stored list itself; adding or removing entries through it changes this bean.
     */
    public List<NoticeVipBean> getNoticeArray() {
        return noticeArray;
    }

    public int getNotice() {
        return notice;
    }

    public static class NoticeVipBean {

        private String facefile;
        private int none;
        private String buildTime;
        private String name;
        private String title;
        private String text;
        private int id;

        public String getFacefile() {
            return facefile;
        }

        public int getNone() {
            return none;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public int getId() {
            return id;
        }
    }
}
