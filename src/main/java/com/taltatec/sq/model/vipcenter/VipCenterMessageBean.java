package com.taltatec.sq.model.vipcenter;

import java.io.Serializable;
import java.util.List;

public class VipCenterMessageBean implements Serializable {

    private List<NoticeMessageBean> noticeArray;

    public List<NoticeMessageBean> getNoticeArray() {
        return noticeArray;
    }

    public static class NoticeMessageBean implements Serializable {

        private String title;
        private String buildTime;
        private String name;
        private String detail;

        public String getTitle() {
            return title;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public String getName() {
            return name;
        }

        public String getDetail() {
            return detail;
        }
    }
}
