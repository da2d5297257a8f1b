package com.ixvafen.muliao.utils;

public class StringUtil {
    /** True for null or "" (spaces count as text). */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** null becomes "". */
    public static String toString(String s) {
        return s == null ? "" : s;
    }

    /** True when the text holds an emoji or another character outside the usual text ranges. */
    public static boolean containsEmoji(String s) {
        if (s == null) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            boolean plain = c == 0x0 || c == 0x9 || c == 0xA || c == 0xD
                    || (c >= 0x20 && c <= 0xD7FF && !(c >= 0x2600 && c <= 0x27BF))
                    || (c >= 0xE000 && c <= 0xFFFD);
            if (!plain) {
                return true;
            }
        }
        return false;
    }
}
