/*
 * Sends error and debug messages to logcat under a shared prefix tag, with one global on/off
 * switch. Messages longer than 4000 characters are split into numbered chunks that are logged in
 * turn, so long payloads are not cut off.
 */
package com.taltatec.sq.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * 自定义log工具类
 */
public class Logger {



    /**
     * Static and shared by every caller; turning it off silences all output from this class.
     */
    private static boolean enabled = true;
    /**
     * Prefix for every log tag. A caller's tag is appended after it, as in "【MyInfo】==》[Name]".
     */
    private static String tag = "【MyInfo】";

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    /**
     * error
     *
     * @param error
     */
    public static void logError(String TAG, String error) {
        // Null or empty messages are dropped, as is everything while logging is disabled.
        if (!enabled || TextUtils.isEmpty(error)) {
            return;
        }
        if (TextUtils.isEmpty(TAG)) {
            printLog('e', tag, error);
        } else {
            printLog('e', tag + "==》[" + TAG + "]", error);
        }
    }

    /**
     * error
     *
     * @param error
     */
    public static void logError(String error) {
        // A null tag means only the shared prefix is used as the logcat tag.
        logError(null, error);
    }

    public static void logDebug(String TAG, String error) {
        if (!enabled || TextUtils.isEmpty(error)) {
            return;
        }
        if (TextUtils.isEmpty(TAG)) {
            printLog('d', tag, error);
        } else {
            printLog('d', tag + "==》[" + TAG + "]", error);
        }
    }

    /**
     * 为了解决logcat只能打印4000字节
     *
     * @param type
     * @param tag
     * @param inf
     */
    private static void printLog(char type, String tag, String inf) {
        // Logcat cuts off very long single entries, so anything longer than this is split.
        final int MAX_STRING_LENGTH = 4000;
        if (inf.length() > MAX_STRING_LENGTH) {
            // index counts the full 4000-character blocks, and the loop runs index + 1 times. For
            // example, 9000 characters gives index 2 and chunks 0-3999, 4000-7999 and 8000-8999,
            // labelled "0/2", "1/2" and "2/2".
            int index = inf.length() / MAX_STRING_LENGTH;
            for (int i = 0; i <= index; i++) {
                // The last chunk takes the rest of the string instead of a fixed-size slice, so
                // substring never reads past the end.
                if ((i + 1) * MAX_STRING_LENGTH >= inf.length()) {
                    switch (type) {
                        case 'v':
                            Log.v(tag, i + "/" + index + ":" + inf.substring(i * MAX_STRING_LENGTH));
                            break;
                        case 'i':
                            Log.i(tag, i + "/" + index + ":" + inf.substring(i * MAX_STRING_LENGTH));
                            break;
                        case 'd':
                            Log.d(tag, i + "/" + index + ":" + inf.substring(i * MAX_STRING_LENGTH));
                            break;
                        case 'w':
                            Log.w(tag, i + "/" + index + ":" + inf.substring(i * MAX_STRING_LENGTH));
                            break;
                        case 'e':
                            Log.e(tag, i + "/" + index + ":" + inf.substring(i * MAX_STRING_LENGTH));
                            break;
                    }
                } else {
                    switch (type) {
                        case 'v':
                            Log.v(tag, i + "/" + index + ":" + inf.substring(i * MAX_STRING_LENGTH, (i + 1) * MAX_STRING_LENGTH));
                            break;
                        case 'i':
                            Log.i(tag, i + "/" + index + ":" + inf.substring(i * MAX_STRING_LENGTH, (i + 1) * MAX_STRING_LENGTH));
                            break;
                        case 'd':
                            Log.d(tag, i + "/" + index + ":" + inf.substring(i * MAX_STRING_LENGTH, (i + 1) * MAX_STRING_LENGTH));
                            break;
                        case 'w':
                            Log.w(tag, i + "/" + index + ":" + inf.substring(i * MAX_STRING_LENGTH, (i + 1) * MAX_STRING_LENGTH));
                            break;
                        case 'e':
                            Log.e(tag, i + "/" + index + ":" + inf.substring(i * MAX_STRING_LENGTH, (i + 1) * MAX_STRING_LENGTH));
                            break;
                    }
                }
            }
        } else {
            // Short messages carry the label "1/1", while split messages number their chunks from
            // 0. A type character not listed in the switch logs nothing.
            switch (type) {
                case 'v':
                    Log.v(tag, "1/1:" + inf);
                    break;
                case 'i':
                    Log.i(tag, "1/1:" + inf);
                    break;
                case 'd':
                    Log.d(tag, "1/1:" + inf);
                    break;
                case 'w':
                    Log.w(tag, "1/1:" + inf);
                    break;
                case 'e':
                    Log.e(tag, "1/1:" + inf);
                    break;
            }
        }
    }
}
