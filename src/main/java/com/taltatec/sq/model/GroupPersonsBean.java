/*
 * Holds a message, an integer status and two nested objects of one shape, each with three String
 * fields bound to fixed JSON keys through Gson's @SerializedName. Getters and setters store and
 * return values unchanged. The remark and logo objects are independent, but their shared key names
 * line them up entry for entry.
 */
package com.taltatec.sq.model;

import com.google.gson.annotations.SerializedName;

public class GroupPersonsBean {

    private RemarklistBean remarklist;
    private String infoMsg;
    private int status;
    private LogolistBean logolist;



    public RemarklistBean getRemarklist() {
        return remarklist;
    }

    public void setRemarklist(RemarklistBean remarklist) {
        this.remarklist = remarklist;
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

    public LogolistBean getLogolist() {
        return logolist;
    }

    public void setLogolist(LogolistBean logolist) {
        this.logolist = logolist;
    }

    public static class LogolistBean {
        @SerializedName("13800000001")
        private String value13641024094;
        @SerializedName("13800000002")
        private String value18310070528;
        @SerializedName("13800000003")
        private String value18390928300;

        public String getValue13641024094() {
            return value13641024094;
        }

        public void setValue13641024094(String value13641024094) {
            this.value13641024094 = value13641024094;
        }

        public String getValue18310070528() {
            return value18310070528;
        }

        public void setValue18310070528(String value18310070528) {
            this.value18310070528 = value18310070528;
        }

        public String getValue18390928300() {
            return value18390928300;
        }

        public void setValue18390928300(String value18390928300) {
            this.value18390928300 = value18390928300;
        }
    }

    /**
     * Uses the same three keys as LogolistBean, so the same getter name on both objects reads the
     * same JSON key.
     */
    public static class RemarklistBean {
        @SerializedName("13800000001")
        private String value13641024094;
        @SerializedName("13800000002")
        private String value18310070528;
        @SerializedName("13800000003")
        private String value18390928300;

        public String getValue13641024094() {
            return value13641024094;
        }

        public void setValue13641024094(String value13641024094) {
            this.value13641024094 = value13641024094;
        }

        public String getValue18310070528() {
            return value18310070528;
        }

        public void setValue18310070528(String value18310070528) {
            this.value18310070528 = value18310070528;
        }

        public String getValue18390928300() {
            return value18390928300;
        }

        public void setValue18390928300(String value18390928300) {
            this.value18390928300 = value18390928300;
        }
    }
}
