/*
 * Formats Unix timestamps as date strings through one shared instance. One method takes seconds
 * and scales them to milliseconds, and the other takes milliseconds directly. Both format in the
 * default time zone with the caller's pattern.
 */
package com.seltefen.base.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 说明：日期转string管理类
 */
public class DateTimeUtils {
    private static DateTimeUtils ourInstance = new DateTimeUtils();

    public static DateTimeUtils getInstance() {
        return ourInstance;
    }

    private DateTimeUtils() {
    }

    /**
     * 从10位时间戳转时间字符串(时间戳单位秒)
     *
     * @param longTimeStamp:(10位时间戳，单位秒)
     * @param pattern       （格式：如 yyyy-MM-dd HH:mm:ss）
     */
    public String longToDateString(long longTimeStamp, String pattern) {
        try {
            Calendar calendar = Calendar.getInstance();
            // Seconds times 1000 gives milliseconds, for example 1500000000 becomes 1500000000000.
            calendar.setTimeInMillis(longTimeStamp * 1000);//将10位时间戳转为13位毫秒时间戳
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            return sdf.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 从13位事件戳，转换为时间字符串（时间戳单位毫秒）
     *
     * @param millionTimeStamp:（13位事件戳）
     * @param pattern                （格式：如 yyyy-MM-dd HH:mm:ss）
     */
    public String millionToDateString(long millionTimeStamp, String pattern) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millionTimeStamp);
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            return sdf.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


}
