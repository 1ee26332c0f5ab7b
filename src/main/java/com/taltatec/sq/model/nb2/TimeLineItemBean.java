/*
 * One timeline entry with a title, content, a long timestamp and a type; a string timestamp is
 * converted first and then passed to the long constructor.
 */
package com.taltatec.sq.model.nb2;

import com.taltatec.sq.utils.TimeUtils;

public class TimeLineItemBean {

    public String title;
    public String content;
    public long time;
    public int type;
    public int status;

    public TimeLineItemBean(String title, String content, long time, int type) {
        this.title = title;
        this.content = content;
        this.time = time;
        this.type = type;
    }

    /**
     * Delegates so that both constructors share one assignment path; neither sets status, so it
     * stays 0 until its public field is written.
     */
    public TimeLineItemBean(String title, String content, String time, int type) {
        this(title, content, TimeUtils.parseTime(time), type);
    }
}
