/*
 * Static helpers that reparse "yyyy-MM-dd HH:mm:ss" strings into shorter display patterns, map
 * empty dates to placeholder words, and turn second counts into clock-style strings. Every format
 * call builds new SimpleDateFormat objects, so no formatter state is shared between calls. The int
 * constants pick a pattern in format and a placeholder in getDateType, while the duration helpers
 * pad each field to two digits by hand.
 */
package com.beldetor.business.util.common;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.beldetor.library.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期转换工具类
 */
public class DateUtil {

    /**
     * Pattern selectors compared by value in format; any value not matched, FORMAT_DEFAULT
     * included, leaves the output in the full input pattern.
     */
    public static int FORMAT_DEFAULT = 0;
    public static int FORMAT_MDHM = 0x78;
    public static int FORMAT_YM = 0x79;
    public static int FORMAT_YMD = 0x7a;
    public static int FORMAT_MDHMS = 0x7b;
    public static int FORMAT_HMS = 0x7c;
    public static int FORMAT_YM_2 = 0x7d;
    public static int FORMAT_MD_WEEK = 0x7e;
    public static int FORMAT_MDHM_2 = 0x7f;
    public static int FORMAT_YMDHM = 0x80;
    public static int FORMAT_YMDHM_2 = 0x81;

    /**
     * Placeholder selectors for getDateType; a value outside these five yields "".
     */
    public static final int DATE_TIP_WITHOUT_REGISTRATION = 0xc8;
    public static final int DATE_TIP_LINE = 0xc9;
    public static final int DATE_TIP_WITHOUT = 0xca;
    public static final int DATE_TIP_NOT = 0xcb;
    public static final int DATE_TIP_DEFAULT = 0xcc;


    /**
     * 转换日期字符串
     *
     * @param dateStr
     * @param format
     * @return
     */
    public static String format(String dateStr, int format) {
        // Null or empty input and text that does not parse both give "", so callers get no
        // placeholder from this overload.
        if (Utils.stringIsNullOrEmpty(dateStr)) {
            return "";
        }
        // The input must begin in the "yyyy-MM-dd HH:mm:ss" shape; DateFormat.parse(String) reads
        // a matching prefix and ignores any trailing text, while a mismatch throws and ends in "".
        java.text.DateFormat df2 = new java.text.SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        java.util.Date date = null;
        try {
            date = df2.parse(dateStr);
        } catch (ParseException e) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (format == FORMAT_MDHM) {
            sdf = new SimpleDateFormat("MM-dd HH:mm");
        } else if (format == FORMAT_YM) {
            sdf = new SimpleDateFormat("yyyy-MM");
        } else if (format == FORMAT_YMD) {
            sdf = new SimpleDateFormat("yyyy-MM-dd");
        } else if (format == FORMAT_MDHMS) {
            sdf = new SimpleDateFormat("MM-dd HH:mm:ss");
        } else if (format == FORMAT_HMS) {
            sdf = new SimpleDateFormat("HH:mm:ss");
        } else if (format == FORMAT_YM_2) {
            sdf = new SimpleDateFormat("yyyy年MM月");
        } else if (format == FORMAT_MD_WEEK) {
            sdf = new SimpleDateFormat("MM月dd日");
        } else if (format == FORMAT_MDHM_2) {
            sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        } else if (format == FORMAT_YMDHM) {
            sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        } else if (format == FORMAT_YMDHM_2) {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }
        String dateNewStr = sdf.format(date);
        // Only FORMAT_MD_WEEK adds the weekday, as two spaces and full-width brackets after the
        // date, giving the shape "MM月dd日  （星期一）".
        if (format == FORMAT_MD_WEEK) {
            dateNewStr += "  （"+dateToWeek(date)+"）";
        }
        return dateNewStr;
    }

    /**
     * 将日期格式转换成星期
     * @param datetime
     * @return
     */
    public static String dateToWeek(Date datetime) {
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(datetime);

        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
        // weekDays directly; the clamp keeps the index from going below 0.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekDays[w];
    }

    /**
     * 转换日期字符串
     *
     * @param dateStr
     * @param format
     * @return
     */
    public static String format(String dateStr, int format, int dateTipType) {
        // Null and empty input both count as empty for TextUtils.isEmpty, so getDateType returns
        // the placeholder chosen by dateTipType.
        if (Utils.stringIsNullOrEmpty(dateStr)) {
            return getDateType(dateTipType, dateStr);
        }
        java.text.DateFormat df2 = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        java.util.Date date = null;
        try {
            date = df2.parse(dateStr);
        } catch (ParseException e) {
            // A parse failure passes "" so the placeholder is used instead of the bad text.
            return getDateType(dateTipType, "");
        }
        // Only the first six selectors are handled here; FORMAT_MD_WEEK and the later ones fall
        // back to the full input pattern and get no weekday.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (format == FORMAT_MDHM) {
            sdf = new SimpleDateFormat("MM-dd HH:mm");
        } else if (format == FORMAT_YM) {
            sdf = new SimpleDateFormat("yyyy-MM");
        } else if (format == FORMAT_YMD) {
            sdf = new SimpleDateFormat("yyyy-MM-dd");
        } else if (format == FORMAT_MDHMS) {
            sdf = new SimpleDateFormat("MM-dd HH:mm:ss");
        } else if (format == FORMAT_HMS) {
            sdf = new SimpleDateFormat("HH:mm:ss");
        } else if (format == FORMAT_YM_2) {
            sdf = new SimpleDateFormat("yyyy年MM月");
        }
        return sdf.format(date);
    }

    /**
     * 处理日期为空的不同情况
     *
     * @param dateTipType
     * @param text
     * @return
     */
    public static String getDateType(int dateTipType, String text) {
        // Non-empty text comes back unchanged, so callers can pass a value and get either it or a
        // placeholder.
        if (!TextUtils.isEmpty(text))
            return text;

        String showDateType = "";
        switch (dateTipType) {
            case DATE_TIP_WITHOUT_REGISTRATION:
                showDateType = "未上牌";
                break;
            case DATE_TIP_LINE:
                showDateType = "--";
                break;
            case DATE_TIP_WITHOUT:
                showDateType = "未";
                break;
            case DATE_TIP_NOT:
                showDateType = "无";
                break;
            case DATE_TIP_DEFAULT:
                showDateType = "";
                break;
        }
        return showDateType;
    }

    /**
     * 获取当前的时间戳
     *
     * @return
     */
    public static long getNowTime() {
        return System.currentTimeMillis();
    }

    /**
     * 获取当前的时间 格式 18:45:52
     *
     * @return
     */
    public static String getNowhourMinuteSecond() {
        // Uses the device's default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");

        Date curDate = new Date(getNowTime());//获取当前时间

        return formatter.format(curDate);
    }

    /**
     * 秒转换时间格式
     *
     * @param time
     * @return
     */
    public static String secToTime(long time) {
        String timeStr = null;
        long hour = 0;
        long minute = 0;
        long second = 0;
        // Zero and negative counts both give "00:00:00".
        if (time <= 0) {
            return "00:00:00";

        } else {
            // Under an hour only minutes and seconds are split: 125 gives minute 2, second 5,
            // "00:02:05"; 3725 gives minute 62, so hour 1, minute 2, second 3725-3600-120 = 5,
            // "01:02:05".
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = "00:" + unitFormat(minute) + ":" + unitFormat(second);

            } else {
                hour = minute / 60;
                // Above 99 hours the result is fixed at "99:59:59" so the hour field never needs
                // three digits.
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    public static String unitFormat(long i) {
        String retStr = null;
        // Pads 0 to 9 with a leading zero; negative values and values of 10 or more are printed as
        // they are.
        if (i >= 0 && i < 10) {
            retStr = "0" + Long.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    /**
     * For one day or more it shows the date string in FORMAT_MDHMS; below a day it shows the count
     * as HH:mm:ss, so 3725 gives t = 3,725,000 ms, 0 days, 1 hour, 2 minutes, 5 seconds,
     * "01:02:05".
     */
    public static String getLocalSecondsName(long seconds,String date){
        String result = "";

        // The count is taken to milliseconds first; daySecond is then the whole number of days in
        // it.
        long t = seconds * 1000;
        long daySecond = t / (1000 * 60 * 60 * 24);
        if(daySecond>=1){
            //大于1天，显示日期
            result = DateUtil.format(date,DateUtil.FORMAT_MDHMS);
        }else{
            long hourSecond = (t - (daySecond * (1000 * 60 * 60 * 24))) / (1000 * 60 * 60);
            long minuteSecond = (t - (daySecond * (1000 * 60 * 60 * 24)) - (hourSecond * (1000 * 60 * 60))) / (1000 * 60);
            long secondSecond = (t - (daySecond * (1000 * 60 * 60 * 24)) - (hourSecond * (1000 * 60 * 60)) - (minuteSecond * (1000 * 60))) / 1000;

            StringBuilder strBuilder = new StringBuilder();
            String strHour = (""+hourSecond);
            // A zero is added whenever the field's text is not exactly two characters, so "5"
            // becomes "05".
            strBuilder.append(strHour.length()==2?"":"0").append(hourSecond).append(":");
            String strMinute = (""+minuteSecond);
            strBuilder.append(strMinute.length()==2?"":"0").append(minuteSecond).append(":");
            String strSecond = (""+secondSecond);
            strBuilder.append(strSecond.length()==2?"":"0").append(secondSecond);
            result = strBuilder.toString();

        }
        return result;
    }

    /**
     * Same HH:mm:ss split as getLocalSecondsName, but on milliseconds t after taking away
     * daySecond whole days; with t = 90,061,000 and daySecond = 1 the remainder 3,661,000 gives
     * "01:01:01". If daySecond is smaller than the real day count, hours can pass 24 and still get
     * a leading zero.
     */
    @NonNull
    public static String convertToTimeSeconds(long t, long daySecond) {
        long hourSecond  = (t - (daySecond * (1000 * 60 * 60 * 24))) / (1000 * 60 * 60);
        long minuteSecond = (t - (daySecond * (1000 * 60 * 60 * 24)) - (hourSecond * (1000 * 60 * 60))) / (1000 * 60);
        long secondSecond  = (t - (daySecond * (1000 * 60 * 60 * 24)) - (hourSecond * (1000 * 60 * 60)) - (minuteSecond * (1000 * 60))) / 1000;

        StringBuilder strBuilder = new StringBuilder();
        String strHour = (""+hourSecond);
        strBuilder.append(strHour.length()==2?"":"0").append(hourSecond).append(":");
        String strMinute = (""+minuteSecond);
        strBuilder.append(strMinute.length()==2?"":"0").append(minuteSecond).append(":");
        String strSecond = (""+secondSecond);
        strBuilder.append(strSecond.length()==2?"":"0").append(secondSecond);
        return strBuilder.toString();
    }
}
