package com.ixvafen.muliao.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /** Server time with its zone appended, e.g. "2024-05-01 08:30:00+08:00". */
    public static String utcTimePatten = "yyyy-MM-dd HH:mm:ssXXX";
    public static String localTimePatten = "yyyy-MM-dd HH:mm:ss";

    /** "HH:mm" of a message time, given in seconds or milliseconds. */
    public static String Hourmin(long msgTime) {
        long ms = msgTime < 100000000000L ? msgTime * 1000 : msgTime;
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(ms));
    }

    /** "刚刚", "N分钟前", "N小时前", "N天前", else the date, for a "yyyy-MM-dd HH:mm:ss" time. */
    public static String timeAgo(String createDate) {
        Date date;
        try {
            date = new SimpleDateFormat(localTimePatten, Locale.CHINA).parse(StringUtil.toString(createDate).replace('T', ' '));
        } catch (ParseException e) {
            return StringUtil.toString(createDate);
        }
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /** Re-formats a time from one zone-carrying pattern into local time; "" when it does not parse. */
    public static String utc2Local(String utcTime, String utcPattern, String localPattern) {
        try {
            Date date = new SimpleDateFormat(utcPattern, Locale.CHINA).parse(StringUtil.toString(utcTime).replace('T', ' '));
            return new SimpleDateFormat(localPattern, Locale.CHINA).format(date);
        } catch (ParseException e) {
            return "";
        }
    }
}
