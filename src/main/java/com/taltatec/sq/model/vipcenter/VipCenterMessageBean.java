/*
 * Serializable list of notice messages, each carrying a title, build time, name, detail, and
 * asson, image and logo file values. The first four fields have getters and setters, while the
 * last three have setters only.
 */
package com.taltatec.sq.model.vipcenter;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the default one changes whenever fields change, and data
 * serialized from an older shape fails to read back.
 */
public class VipCenterMessageBean implements Serializable {

    /**
     * Serializing the bean also serializes this list, which is why the element type is
     * Serializable as well.
     */
    private List<NoticeMessageBean> noticeArray;

    public List<NoticeMessageBean> getNoticeArray() {
        return noticeArray;
    }

    public static class NoticeMessageBean implements Serializable {

        private String title;
        private String buildTime;
        private String name;
        private String detail;
        private String assonId;
        private String imgfile;
        private String logofile;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBuildTime() {
            return buildTime;
        }

        public void setBuildTime(String buildTime) {
            this.buildTime = buildTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setAssonId(String assonId) {
            this.assonId = assonId;
        }

        public void setImgfile(String imgfile) {
            this.imgfile = imgfile;
        }

        public void setLogofile(String logofile) {
            this.logofile = logofile;
        }
    }
}
