/*
 * Formats numbers for display: compact counts with Chinese thousand and ten-thousand units, floats
 * with up to four decimals, and durations in seconds as mm:ss or hh:mm:ss.
 */
package com.taltatec.sq.utils;

import java.text.DecimalFormat;

public class FormatUtil {
    /**
     * 将数字格式成几千几万形式,四舍五入,保留一位小数点
     *
     * @param cnt
     * @return
     */
    public static String formatCount(long cnt) {
        // Values below 1000 are returned as they are, including negative numbers.
        if (cnt < 1000) {
            return Long.toString(cnt);
        }
        float num;
        String unit;
        // The largest unit that fits is chosen. For example, 12345 gives 1.2345, rounded to 1.2,
        // so "1.2万", and 3456 gives 3.456, rounded to 3.5, so "3.5千".
        if (cnt >= 10000000) {
            num = (cnt * 1.0f) / 10000000;
            unit = "千万";
        } else if (cnt >= 10000) {
            num = (cnt * 1.0f) / 10000;
            unit = "万";
        } else {
            num = (cnt * 1.0f) / 1000;
            unit = "千";
        }

        return Float.toString(roundToOneDecimal(num)) + unit;
    }

    public static float roundToOneDecimal(float num) {
        // Scales by 10 and rounds to a whole number, then divides back. For example, 12.345
        // becomes 123.45, then 123, then 12.3.
        return (float) Math.round(num * 10) / 10;
    }

    /**
     * @param f
     * @return
     * @brief 格式化float变量：小数点后最多4位
     */
    public static String formatFloat(float f) {
        // The # digits drop trailing zeros, so 2.5 gives "2.5" and 3.14159 gives "3.1416".
        String render = "###.####";
        DecimalFormat df = new DecimalFormat(render);
        return df.format(f);
    }


    /**
     * 将数字转换成时间2s——>00:02
     *
     * @param totalTime
     * @return
     */
    public static String formatDuration(int totalTime) {


        String formatedTimeString = null;
        if (totalTime <= 0) {
            formatedTimeString = "00:00";
            return formatedTimeString;
        }

        // Under an hour the output is mm:ss. For example, 125 gives 2 min and 5 sec, so "02:05".
        int min = totalTime / 60;
        if (min < 60) {
            int sec = totalTime % 60;
            formatedTimeString = padTwoDigits(min) + ":" + padTwoDigits(sec);
            return formatedTimeString;
        } else {
            int hr = min / 60;
            // Anything of 100 hours or more is shown as the fixed cap "99:59:59".
            if (hr > 99) {
                formatedTimeString = "99:59:59";
                return formatedTimeString;
            }
            min = min % 60;
            // For example, 3725 gives 62 min, then 1 hr and 2 min, then 3725 - 3600 - 120 = 5 sec,
            // so "01:02:05".
            int sec = totalTime - hr * 3600 - min * 60;
            formatedTimeString = padTwoDigits(hr) + ":" + padTwoDigits(min) + ":" + padTwoDigits(sec);

        }

        return formatedTimeString;
    }


    public static String padTwoDigits(int digit) {
        // Only 0 to 9 get a leading zero; negative numbers and numbers of two or more digits are
        // returned as they are.
        if (digit >= 0 && digit < 10) {
            return "0" + Integer.toString(digit);
        } else {
            return "" + digit;
        }
    }
}
