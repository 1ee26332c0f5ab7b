package com.taltatec.sq.utils.emoji;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情的传输编码: 基本平面以外的字符 (表情) 写成 "\\uXXXX\\uXXXX" 转义后发给服务器, 显示时还原
 */
public class EmojiUtils {

    private static final Pattern ESCAPE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

    /**
     * 把 "\\uXXXX" 转义还原成字符
     */
    public static String decodeUnicode(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        Matcher matcher = ESCAPE.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            char c = (char) Integer.parseInt(matcher.group(1), 16);
            // quoteReplacement is needed because a decoded char may be $ or a backslash, which
            // appendReplacement would otherwise treat as special.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf(c)));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * 把代理对 (表情) 写成 "\\uXXXX" 转义, 其余字符不变
     */
    public static String encodeUnicode(CharSequence text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Each half of a pair is escaped on its own, in lowercase hex; all other chars are
            // copied as they are.
            if (Character.isSurrogate(c)) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
