/*
 * Formats an epoch-millisecond time with a pattern, using the default locale and the default time
 * zone.
 */
package com.altefen.baselib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtil {
    //把毫秒时间按pattern格式化
    public static String formatDateTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
