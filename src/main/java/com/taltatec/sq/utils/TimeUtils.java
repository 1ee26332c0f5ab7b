/*
 * Formats millisecond times as date strings and parses strings back to milliseconds, trying a
 * pattern with seconds, then one with minutes, then date only. Every call builds its own
 * SimpleDateFormat with the CHINA locale and the default time zone, so no formatter is shared
 * between threads.
 */
package com.taltatec.sq.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化和解析
 * 选择器写出的时间是 "yyyy-MM-dd HH:mm:ss"; 也接受省去秒或时分的写法
 */
public class TimeUtils {

    private static final String FULL = "yyyy-MM-dd HH:mm:ss";
    private static final String[] PATTERNS = {FULL, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * 毫秒 -> "yyyy-MM-dd HH:mm"
     */
    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /**
     * 毫秒 -> "yyyy-MM-dd HH:mm:ss"
     */
    public static String format(long millis) {
        return new SimpleDateFormat(FULL, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 时间字符串 -> 毫秒, 无法解析时为 0
     */
    public static long parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        // Patterns are tried longest first: "2020-01-02 08:30" fails the seconds pattern and
        // parses with the minutes one. A result of 0 stands for empty or unparsable input as well
        // as the epoch.
        for (String pattern : PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim()).getTime();
            } catch (ParseException ignored) {
            }
        }
        return 0;
    }
}
