/*
 * Date and time helpers for the app. They turn epoch timestamps (milliseconds in most methods,
 * seconds where noted) into display strings such as relative ages, countdowns and durations, and
 * they parse pattern text back into timestamps. They also compare dates against the current time,
 * compute ages from birthdays, and fill the day-by-day gaps between VisionData records for a
 * calendar view. Methods that format or parse create their own SimpleDateFormat or Calendar on
 * each call, so no formatter state is shared between calls, and all fields use the device's
 * default time zone. Several display methods reuse each other: the list overload of formatTime
 * goes through stampToDate and getBetweenDates, and showMovieReleaseTime goes through formatHHMM
 * and convertTimeToAll.
 */
package com.ixnerel.videos.common.utils;

import android.text.TextUtils;

import com.ixnerel.videos.model.bean.bean.VisionData;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateUtils {
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATE_C_FORMAT = "yyyy/MM/dd";
    /**
     * The duration constants are products of int literals that are computed before widening to
     * long; the largest, 86,400,000, fits in an int, so nothing overflows.
     */
    public static final long ONE_DAY = 24 * 60 * 60 * 1000;
    public static final long ONE_HOURS = 60 * 60 * 1000;
    public static final long ONE_FEN = 60 * 1000;

    public static final String FORMAT_YYYY = "yyyy";
    public static final String FORMAT_YYYY_MM = "yyyy-MM";
    public static final String FORMAT_MM_DD = "MM/dd";
    public static final String YYYY_MM_ = "yyyy/MM";
    /**
     * SimpleDateFormat treats only ASCII letters as pattern letters, so 年, 月 and 日 pass through
     * into the output as literal text.
     */
    public static final String FORMAT_MMCDD = "MM月dd日";

    public static final String FORMAT_YYYYCMMCDD = "yyyy年MM月dd日";
    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_HH_MM = "HH:mm";
    public static final String FORMAT_MM_SS = "mm:ss";
    public static final String FORMAT_HH_MM_SS = "HH:mm:ss";
    public static final String FORMAT_MMCDD_HH_MM ="MM月dd日 HH:mm";
    public static final long ONE_S = 1000;
    public static final String FORMAT_YYYY2MM2DD_HH_MM = "yyyy.MM.dd HH:mm";
    public static final String FORMAT_MM_DD_HH_MM = "MM-dd HH:mm";
    public static final String FORMAT_MM_DD_HH_MM_SS = "MM-dd HH:mm:ss";
    public static final String FORMAT_YYYY2MM2DD = "yyyy.MM.dd";

    /**
     * 判断给定时间是否为本周
     *
     * @param time
     * @return
     */
    public static boolean isThisWeek(Date time) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // Must be set before the first WEEK_OF_YEAR read so weeks start on Monday. The week
        // numbers must match and the two times must be less than 7 days apart.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        int currentWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        long now = calendar.getTimeInMillis();
        calendar.setTime(time);
        int timeWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        // The 7-day bound stops a match on the same week number in another year, since two such
        // times are about 52 weeks apart.
        return timeWeek == currentWeek && Math.abs(time.getTime() - now) < 7 * ONE_DAY;
    }

    /**
     * 判断给定时间是否为本月
     *
     * @param time
     * @return
     */
    public static boolean isThisMonth(Date time) {
        // The pattern includes the year, so the same month of a different year does not match.
        return isThisTime(time, FORMAT_YYYY_MM);
    }

    /**
     * 判断给定时间是否为今年
     *
     * @param time
     * @return
     */
    public static boolean isThisYear(Date time) {
        return isThisTime(time, FORMAT_YYYY);
    }

    /**
     * 判断给定时间是否为今天
     *
     * @param time
     * @return
     */
    public static boolean isToday(Date time) {
        // The full yyyy-MM-dd text is compared, so any hour of the same local calendar day
        // matches.
        return isThisTime(time, DATE_FORMAT);
    }

    /**
     * 判断给定时间是否为昨天
     *
     * @return
     */
    public static boolean isYesterDay(Date time) {
        Calendar calendar = Calendar.getInstance();
        // Both values are whole days counted from the epoch after adding the local zone offset, so
        // the day boundary falls at local midnight.
        long day = (time.getTime() + calendar.getTimeZone().getOffset(time.getTime())) / ONE_DAY;
        long today = (calendar.getTimeInMillis()
                + calendar.getTimeZone().getOffset(calendar.getTimeInMillis())) / ONE_DAY;
        // A difference of exactly 1 means the previous local calendar day at any hour; at 00:30
        // now, a time 25 hours earlier falls two local days back and gives false.
        return today - day == 1;
    }

    /**
     * 按给定格式判断时间是否与当前时间一致
     *
     * @param date
     * @return
     */
    private static boolean isThisTime(Date date, String format) {
        // Only the fields in the pattern take part in the comparison; with yyyy-MM, for example,
        // any two moments in the same local month produce identical text.
        SimpleDateFormat formatT = new SimpleDateFormat(format);
        String time1 = formatT.format(date);
        String time2 = formatT.format(new Date());
        return time1.equals(time2);
    }

    /**
     * Takes a 1-based month (1 = January). Calendar months are 0-based, so month n selects the
     * following month, and day 0 rolls back to the last day of month n. Month 2 of a leap year
     * gives 29, and month 12 rolls from January of the next year back to 31.
     */
    public static int getDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 0);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Whole days between two millisecond times, truncated toward zero by the long division: a gap
     * of 1.9 days gives "1天", and a gap of -1.9 days gives "-1天".
     */
    public static String getDayOffset(long time1, long time2) {
        int day = (int) ((time1 - time2) / ONE_DAY);
        return day + "天";
    }

    /**
     * 返回天+时间
     *
     * @param time1
     * @param time2
     * @return
     */
    public static String getDayTimeOffset(long time1, long time2) {
        // The offset is time1 minus time2 in milliseconds. Units are tried from days down to
        // seconds, and the first nonzero truncated count is shown. For example, 5,400,000 ms is 0
        // days and 1 hour, giving "1小时前", while anything under 1,000 ms gives "刚刚". Day counts
        // carry no 前 suffix.
        long offset = time1 - time2;
        int day = (int) (offset / ONE_DAY);
        if (day == 0) {
            int hours = (int) (offset / ONE_HOURS);
            if (hours == 0) {
                int fen = (int) (offset / ONE_FEN);
                if (fen == 0) {//分钟
                    int miao = (int) (offset / ONE_S);
                    if (miao == 0) {//秒
                        return "刚刚";
                    } else {
                        return miao + "秒前";
                    }
                } else {
                    return fen + "分钟前";
                }
            } else {
                return hours + "小时前";
            }
        } else {
            return day + "天";
        }
    }

    public static Calendar getCalendar(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c;
    }

    /**
     * 将给定日历设为当天的开始时间
     *
     * @return 返回Calendar
     */
    public static Calendar getDayStartTime(Calendar c) {
        // Mutates the calendar passed in and returns that same instance, so a caller that still
        // needs the original time must pass a copy.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * 获取合适的毫秒数转化为合适的时分秒
     *
     * @param ms
     * @return
     */
    public static String getDurationInString(long ms) {
        // Division to whole seconds drops the sub-second part: 3,725,999 ms gives totalS 3725,
        // which splits into 1 hour, 2 minutes and 5 seconds, "1时2分5秒". Leading zero units are
        // omitted but inner zeros are kept, so 3,605,000 ms gives "1时0分5秒".
        String str = "";
        long totalS = ms / 1000;
        if (totalS != 0) {
            long hour = totalS / 3600;
            long minutes = (totalS - hour * 3600) / 60;
            long seconds = totalS - hour * 3600 - minutes * 60;
            if (hour != 0) {
                str = hour + "时" + minutes + "分" + seconds + "秒";
            } else if (minutes != 0) {
                str = minutes + "分" + seconds + "秒";
            } else {
                str = seconds + "秒";
            }
        } else {
            str = "0秒";
        }
        return str;
    }

    /**
     * Formats a millisecond duration as minutes:seconds, each padded to two digits. Minutes do not
     * wrap at 60, so 3,725,000 ms gives "62:05". The ':' char joins as text because the left
     * operand is already a String.
     */
    public static String formatTime(long mss) {
        long minute = mss / (60 * 1000);
        long second = (mss) % (60 * 1000) / 1000;
        return (minute < 10 ? ("0" + minute) : ("" + minute))
                + ':'
                + (second < 10 ? "0" + second : "" + second);
    }

    public static String getWeekOfDate(Date date) {
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes the array
        // from 星期日; the clamp keeps the index from going below 0.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekDays[w];
    }

    /**
     * 将字符串转换为long
     *
     * @param str
     * @param format 如果为null 则使用默认格式
     * @return
     */
    public static long convertToLong(String str, String format) {
        // Empty format text also falls back to TIME_FORMAT. Every exception is caught and printed,
        // so 0 is returned both for empty input and for failed parsing.
        long ms = 0;
        try {
            if (!TextUtils.isEmpty(str)) {
                if (TextUtils.isEmpty(format)) format = TIME_FORMAT;
                DateFormat df = new SimpleDateFormat(format, Locale.getDefault());
                Date date2 = df.parse(str);
                ms = date2.getTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ms;
    }

    /**
     * 将字符串转化为日期
     *
     * @param str
     * @return
     */
    public static String convertToString(String str) {
        // Reads the text as epoch milliseconds and formats it as yyyy-MM-dd. Empty input gives "",
        // while text that is not a whole number makes Long.valueOf throw NumberFormatException to
        // the caller.
        String data = "";
        if (!TextUtils.isEmpty(str)) {
            DateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
            Date date = new Date(Long.valueOf(str));
            data = format.format(date);
        }
        return data;
    }

    /**
     * Same steps as convertToString, but the output uses the yyyy年MM月dd日 pattern.
     */
    public static String convertYeToString(String str) {
        String data = "";
        if (!TextUtils.isEmpty(str)) {
            DateFormat format = new SimpleDateFormat(FORMAT_YYYYCMMCDD, Locale.getDefault());
            Date date = new Date(Long.valueOf(str));
            data = format.format(date);
        }
        return data;
    }

    /**
     * Same steps as convertToString, but the output uses the full yyyy-MM-dd HH:mm:ss pattern.
     */
    public static String convertTimeToAll(String str) {
        String data = "";
        if (!TextUtils.isEmpty(str)) {
            DateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.getDefault());
            Date date = new Date(Long.valueOf(str));
            data = format.format(date);
        }
        return data;
    }

    /**
     * The unit is chosen by digit count: more than 10 digits is read as milliseconds, otherwise
     * the value is read as seconds and multiplied by 1000. A present-day seconds value has 10
     * digits and a milliseconds value has 13, so both give the same yyyy-MM-dd day.
     */
    public static String stampToDate(long s) {
        String res;
        //设置时间格式
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT);
        int length = String.valueOf(s).length();
        //Date类型的对象
        if (length > 10) {
            Date date = new Date(s);
            //格式转换
            res = simpleDateFormat.format(date);
        } else {
            Date date = new Date(s * 1000);
            //格式转换
            res = simpleDateFormat.format(date);
        }
        return res;
    }

    /**
     * Input is in milliseconds, unlike stampToMonth, which expects seconds.
     */
    public static String stampToMonthAndDay(long s) {
        //设置时间格式
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(FORMAT_MM_DD);

        //Date类型的对象
        Date date = new Date(s);
        //格式转换
        return simpleDateFormat.format(date);
    }

    /**
     * Durations of one hour or more go through formatDuring as HH:mm:ss. Shorter ones go through
     * stampToMin, which formats the value as a Date with the mm:ss pattern.
     */
    public static String stampToMinAndSce(long s) {
        if (s >= ONE_HOURS) {
            return formatDuring(s);
        } else {
            return stampToMin(s);
        }
    }

    /**
     * Input is in seconds and is multiplied by 1000 before formatting as MM-dd.
     */
    public static String stampToMonth(long s) {
        //设置时间格式
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");

        //Date类型的对象
        Date date = new Date(s * 1000);
        //格式转换
        return simpleDateFormat.format(date);
    }

    /**
     * 毫秒数转时间字符串
     *
     * @param timeLong
     * @return
     */
    public static String long2CountdownStr(long timeLong) {
        long day = timeLong / ONE_DAY;

        // Hours include whole days; each smaller unit is the remainder of the next larger one.
        // Only the minute is padded, and only when hours are 0, so 3,725,000 ms gives "1:2:5".
        long hour = day * 24 + timeLong % ONE_DAY / ONE_HOURS;

        long minute = timeLong % ONE_HOURS / ONE_FEN;

        long second = timeLong % ONE_FEN / ONE_S;

        // Above an hour no field is padded. Between one minute and one hour only a one-digit
        // minute gets a leading zero, so 125,000 ms gives "02:5". Under a minute the result is
        // "00:" followed by the unpadded second, and negative seconds are shown as 0.
        if (hour > 0) {
            return hour + ":" + minute + ":" + second;
        } else if (minute > 0) {
            if (minute < 10) {
                return "0" + minute + ":" + second;
            } else {
                return minute + ":" + second;
            }
        } else {
            return "00:" + (second < 0 ? 0 : second);
        }
    }

    public static List<Long> checkDate(List<Long> visionDateTime) {
        List<Long> visionDates = new ArrayList<>();

        if (visionDateTime.size() < 2) {
            // 不足两条数据 直接返回
            return visionDates;
        }
        return visionDates;
    }


    /**
     * 补全相邻数据之间的每一天 用于日历上展示
     *
     * @param list
     * @return
     */
    public static List<VisionData> formatTime(List<VisionData> list) throws ParseException {
        // Expands readings into one VisionData per calendar day. Each record is repeated for every
        // day from its own day up to, but not including, the next record's day, and the last
        // record closes the list. Generated createTime values are local midnights in epoch
        // seconds. Both the input list and its last element are modified.
        List<VisionData> visionData = new ArrayList<>();

        // A lone record gets a copy stamped with the current time in seconds, appended to the
        // caller's list. The loop below then fills every day from that record up to today.
        if (list.size() == 1) {
            VisionData info = new VisionData();
            info.setLeftVision(list.get(0).getLeftVision());
            info.setRightVision(list.get(0).getRightVision());
            info.setCreateTime((System.currentTimeMillis() / 1000) + "");
            list.add(info);
        }

        // For an empty list, size() - 1 is -1 and the loop is skipped. A pair whose first day is
        // not before the second contributes nothing.
        for (int i = 0; i < list.size() - 1; i++) {
            List<VisionData> between = getBetweenDates(list.get(i),
                    list.get(i + 1));
            for (VisionData t : between) {
                visionData.add(t);
            }
        }

        // The last record is reset to the local midnight of its day, in seconds, and added as it
        // is; a reading taken in the afternoon ends up stamped 00:00 of that day.
        if (list.size() > 0) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
            VisionData visionData1 = list.get(list.size() - 1);
            Date endDate = dateFormat.parse(DateUtils.stampToDate(Long.parseLong(visionData1.getCreateTime())));
            Calendar cal = Calendar.getInstance();
            cal.setTime(endDate);
            visionData1.setCreateTime(cal.getTime().getTime() / 1000 + "");
            visionData.add(visionData1);
        }

        return visionData;
    }

    /**
     * 获得两个日期之间的日期集
     *
     * @param info1
     * @param info2
     * @return
     */
    public static List<VisionData> getBetweenDates(VisionData info1, VisionData info2) {
        // Both times are cut to their yyyy-MM-dd day and parsed back, which gives local midnights.
        // Records on the same day, or with info2 on an earlier day, give an empty list. Days 3 and
        // 6 of a month, for example, give entries for days 3, 4 and 5, each with info1's vision
        // values.
        List<VisionData> dates = new ArrayList<>();
        String time1 = DateUtils.stampToDate(Long.parseLong(info1.getCreateTime()));
        String time2 = DateUtils.stampToDate(Long.parseLong(info2.getCreateTime()));

        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
            Date start = dateFormat.parse(time1);//定义起始日期
            Date endDate = dateFormat.parse(time2);//定义结束日期
            Calendar tempStart = Calendar.getInstance();
            tempStart.setTime(start);
            Calendar tempEnd = Calendar.getInstance();
            tempEnd.setTime(endDate);

            while (tempStart.before(tempEnd)) {
                VisionData visionData = new VisionData();
                visionData.setCreateTime(tempStart.getTime().getTime() / 1000 + "");
                visionData.setLeftVision(info1.getLeftVision());
                visionData.setRightVision(info1.getRightVision());
                dates.add(visionData);
                // Stepping by DAY_OF_YEAR lets Calendar roll over month and year ends while
                // keeping the time at midnight.
                tempStart.add(Calendar.DAY_OF_YEAR, 1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dates;
    }

    /**
     * time is in epoch seconds. The result is the whole days elapsed since seven days after time,
     * truncated toward zero: a time 10 days ago gives 3, and one 2 days ago gives -5. The String
     * round trip only narrows the long to an int.
     */
    public static int getRemindDay(long time) {
        long now = System.currentTimeMillis() / 1000;
        long remind = now - (time + 7 * 24 * 60 * 60);
        String string = remind / (24 * 60 * 60) + "";
        return Integer.parseInt(string);
    }

    /**
     * 时间字符串转化为年龄
     *
     * @param timeString
     * @return
     */
    public static int toAge(String timeString) {
        // Text that starts with "-" or has no "-" is read as a numeric timestamp; other text is
        // parsed as yyyy-MM-dd. Both paths build a yyyy-MM-dd HH:mm string, which getDate parses
        // back before getAgeByBirthday computes the age.
        if (timeString == null || "".equals(timeString)) return 0;
        if (TextUtils.isEmpty(timeString)) return  0;
        String time = "";
        if (timeString.startsWith("-") || !timeString.contains("-")) {
            DateFormat format = new SimpleDateFormat(FORMAT_YYYY_MM_DD_HH_MM);

            long mTime = -1;
            // The literal text "null" returns 0 here. Any other non-numeric text without a dash
            // makes Long.parseLong throw NumberFormatException.
            if (TextUtils.isEmpty(timeString) || "null".equals(timeString)) return 0;
            mTime = Long.parseLong(timeString);
            // More than 10 characters is read as milliseconds, otherwise as seconds; a leading
            // minus sign counts toward the length.
            if (timeString.length() > 10) {
                //是毫秒
                Date date = new Date(mTime);
                time = format.format(date);
            } else {
                //是秒
                Date date = new Date(mTime * 1000);
                time = format.format(date);
            }
        } else {
            // If yyyy-MM-dd parsing fails, time stays empty and getDate returns null for it.
            // getAgeByBirthday with null then measures now against now, so the age comes out as 0.
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
            long t = 0;
            try {
                Date date = sdf.parse(timeString);
                if (date != null) {
                    t = date.getTime();
                }
                time = new SimpleDateFormat(FORMAT_YYYY_MM_DD_HH_MM).format(new Date(t));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return getAgeByBirthday(getDate(time));
    }

    /**
     * Parses yyyy-MM-dd HH:mm text and returns null when it does not match, including for empty
     * text; the exception is only printed.
     */
    public static Date getDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_YYYY_MM_DD_HH_MM, Locale.CHINA);
        Date myDate = null;
        try {
            myDate = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return myDate;
    }

    /**
     * 通过生日计算年龄
     *
     * @param birthDay
     * @return
     */
    public static int getAgeByBirthday(Date birthDay) {
        // A future birthday throws IllegalArgumentException. With null, the calendar stays at the
        // current time for both readings, which yields 0.
        Calendar cal = Calendar.getInstance();

        if (birthDay != null && cal.getTime().before(birthDay)) {
            throw new IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!");
        }
        // 当前年
        int yearNow = cal.get(Calendar.YEAR);
        // 当前月
        int monthNow = cal.get(Calendar.MONTH) + 1;
        // 当前日
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
        // 出生年
        if (birthDay != null) {
            cal.setTime(birthDay);
        }
        int yearBirth = cal.get(Calendar.YEAR);
        // 出生月
        int monthBirth = cal.get(Calendar.MONTH) + 1;
        // 出生日
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
        // 当前年龄
        int age = yearNow - yearBirth;
        // Subtracts one year when this year's birthday month and day have not come yet. For
        // example, now on the 10th of month 3 with a birthday on the 15th of month 3 gives yearNow
        // - yearBirth - 1; on the 15th itself there is no decrement.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }
        return age;
    }

    /**
     * 获取 年月
     *
     * @param time 时间戳
     * @return 年月
     */
    public static String getImageTime(long time) {
        // time is epoch milliseconds. Labels are checked from narrowest to widest, so a time today
        // returns "今天" even though it also lies in this week and month. Anything outside this
        // month falls back to yyyy-MM text.
        Calendar today = Calendar.getInstance();
        today.setTime(new Date());

        Calendar cataTime = Calendar.getInstance();
        cataTime.setTimeInMillis(time);
        if (sameDay(today, cataTime)) {
            return "今天";
        }
        if (sameWeek(today, cataTime)) {
            return "本周";
        }
        if (sameMonth(today, cataTime)) {
            return "本月";
        }
        Date curDate = new Date(time);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM", Locale.CANADA);
        return formatter.format(curDate);
    }

    /**
     * 是否是同一天
     *
     * @param cal1
     * @param cal2
     * @return
     */
    public static boolean sameDay(Calendar cal1, Calendar cal2) {
        // Day of year repeats every year, so the year must match as well.
        return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.DAY_OF_YEAR) == cal2
                .get(Calendar.DAY_OF_YEAR));
    }

    /**
     * 是否是同一周
     *
     * @param cal1
     * @param cal2
     * @return
     */
    public static boolean sameWeek(Calendar cal1, Calendar cal2) {
        // Week numbers follow each calendar's default first-day-of-week and minimal-days settings
        // for the current locale.
        return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR));
    }

    /**
     * 是否是同一月
     *
     * @param cal1
     * @param cal2
     * @return
     */
    public static boolean sameMonth(Calendar cal1, Calendar cal2) {
        return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1
                .get(Calendar.MONTH) == cal2.get(Calendar.MONTH));
    }

    /**
     * Formats a millisecond value through a Date with mm:ss, so only the minute and second fields
     * of the local time appear and hours are dropped.
     */
    public static String stampToMin(long time) {
        //设置时间格式
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(FORMAT_MM_SS);
        //Date类型的对象
        Date date = new Date(time);
        //格式转换
        return simpleDateFormat.format(date);
    }


    /**
     * Same steps as convertToString, but the output uses yyyy-MM-dd HH:mm.
     */
    public static String convertTimeToMsg(String str) {
        String data = "";
        if (!TextUtils.isEmpty(str)) {
            DateFormat format = new SimpleDateFormat(FORMAT_YYYY_MM_DD_HH_MM, Locale.getDefault());
            Date date = new Date(Long.valueOf(str));
            data = format.format(date);
        }
        return data;
    }

    /**
     * 影视上新
     * 10小时前
     * 刚刚
     * 昨天00：00
     */
    public static String showMovieReleaseTime(String uploadTime) {
        // uploadTime is epoch milliseconds as text, and empty input shows the default. Elapsed
        // time is split into whole 24-hour periods, not calendar days. Under a second shows "刚刚",
        // then seconds, then minutes, and any hour count within the first day shows "10小时前". One
        // period shows "昨天" plus the upload's HH:mm, 2 to 4 show "3天前", and 5 or more show the
        // full time. An upload 30 hours ago, for example, gives day 1 and "昨天" followed by its
        // clock time.
        String showTime = "10小时前";
        if (TextUtils.isEmpty(uploadTime)) return showTime;
        long time = Long.parseLong(uploadTime);
        long currentTime = System.currentTimeMillis();
        long dTime = currentTime - time;

        int day = (int) (dTime / ONE_DAY);

        if (day == 0) {
            //一天内
            int hours = (int) (dTime / ONE_HOURS);
            if (hours == 0) {
                int fen = (int) (dTime / ONE_FEN);
                if (fen == 0) {//分钟
                    int miao = (int) (dTime / ONE_S);
                    if (miao == 0) {//秒
                        showTime = "刚刚";
                    } else {
                        showTime = miao + "秒前";
                    }
                } else {
                    showTime = fen + "分钟前";
                }
            } else {
                showTime = "10小时前";
            }
        } else {
            if (day == 1) {
                showTime = "昨天" + formatHHMM(time);
            } else if (day >= 2 && day < 5) {
                showTime = "3天前";
            } else {
                showTime = convertTimeToAll(String.valueOf(uploadTime));
            }
        }
        return showTime;
    }

    /**
     * 00:00
     *
     * @param mss
     * @return
     */
    public static String formatHHMM(long mss) {
        //设置时间格式
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(FORMAT_HH_MM);
        //Date类型的对象
        Date date = new Date(mss);
        //格式转换
        return simpleDateFormat.format(date);
    }

    /**
     * input is a SimpleDateFormat pattern applied to mss as epoch milliseconds; an invalid pattern
     * makes the constructor throw IllegalArgumentException.
     */
    public static String formatByInputFormat(long mss,String input){
        //设置时间格式
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(input);
        //Date类型的对象
        Date date = new Date(mss);
        //格式转换
        return simpleDateFormat.format(date);
    }

    /**
     * Negative durations show "00:00". Hours do not wrap at 24 and appear only when nonzero, and
     * each field is padded to at least two digits: 3,725,000 ms gives "01:02:05", and 125,000 ms
     * gives "02:05".
     */
    public static String formatDuring(long mss) {
        if(mss < 0) return "00:00";
        long hours = (mss / (1000 * 60 * 60));
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;
        String hourStr = hours < 10 ? "0" + hours : "" + hours;
        String minStr = minutes < 10 ? "0" + minutes : "" + minutes;
        String secStr = seconds < 10 ? "0" + seconds : "" + seconds;
        if (hours == 0) {
            return minStr + ":" + secStr;
        } else {
            return hourStr +":"+ minStr + ":" + secStr ;
        }

    }
    /**
     * Buckets by local midnight. A time at or after today's midnight shows "今天" with HH:mm, the 24
     * hours before that show "昨天", and the 24 hours before those show "前天"; anything earlier shows
     * yyyy/MM/dd. Future times fall into the first bucket.
     */
    public static String getTimeShowString(long time, boolean abbreviate) {
        Date date = new Date(time);
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        Date today000000 = cal.getTime();
        Date yesterday = new Date(today000000.getTime() - ONE_DAY);
        Date twoday = new Date(yesterday.getTime() - ONE_DAY);
        SimpleDateFormat clock = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String clockStr = clock.format(date);
        if (!date.before(today000000)) {// today
            return "今天  " + clockStr;
        } else if (!date.before(yesterday)) {// yesterday
            return "昨天";
        } else if (!date.before(twoday)) {// the day before yesterday
            return "前天";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
            return sdf.format(date);
        }
    }

    /**
     * Dates in the same year need equal WEEK_OF_YEAR values. When the years differ by one, equal
     * week numbers still match if the earlier date is in December, so a late-December date
     * numbered week 1 matches a date in week 1 of January.
     */
    public static boolean isSameWeekDates(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(date1);
        cal2.setTime(date2);
        int subYear = cal1.get(Calendar.YEAR) - cal2.get(Calendar.YEAR);
        if (0 == subYear) {
            if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR))
                return true;
        } else if (1 == subYear && Calendar.DECEMBER == cal2.get(Calendar.MONTH)) {
            // 如果12月的最后一周横跨来年第一周的话则最后一周即算做来年的第一周
            if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR))
                return true;
        } else if (-1 == subYear && Calendar.DECEMBER == cal1.get(Calendar.MONTH)) {
            if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR))
                return true;
        }
        return false;
    }

    /**
     * 本日分段显示
     * 24格式时间   0 —— 5 为凌晨
     * 5 —— 12  为上午
     * 12——18  为下午
     * 18——24  为晚上
     *
     * @param current
     * @return State
     */
    public static String getTodayTimeBucket(Date current) {
        // Hour of day picks the label; KK prints 0 to 11 and hh prints 1 to 12, so 00:30 gives "凌晨
        // 00:30" and 12:30 gives "下午 12:30". HOUR_OF_DAY is always 0 to 23, so exactly one branch
        // sets the result.
        String result = "";
        Calendar cal = Calendar.getInstance();
        cal.setTime(current);
        SimpleDateFormat sdfA = new SimpleDateFormat("KK:mm", Locale.getDefault());   //12小时制 (0-11)
        SimpleDateFormat sdfB = new SimpleDateFormat("hh:mm", Locale.getDefault());   //12小时制 (1-12)
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        if (hour >= 0 && hour < 5) {                         //凌晨
            result = "凌晨 " + sdfA.format(current);
        } else if (hour >= 5 && hour < 12) {                 // 上午
            result = "上午 " + sdfA.format(current);
        } else if (hour >= 12 && hour < 18) {                 // 下午
            result = "下午 " + sdfB.format(current);
        } else if (hour >= 18 && hour < 24) {                 //晚上
            result = "晚上 " + sdfB.format(current);
        }
        return result;
    }

    /**
     * 判断给定时间是否是同一天
     * 时间戳
     *
     * @return
     */
    public static boolean isSameDay(long nowTime) {
        return false;
    }

    /**
     * 年月
     * 2019/01
     *
     * @param time
     * @return
     */
    public static String stampToYearAndMonth(long time) {
        //设置时间格式
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(YYYY_MM_);

        //Date类型的对象
        Date date = new Date(time);
        //格式转换
        return simpleDateFormat.format(date);
    }


    /**
     * 传入格式: yyyy-MM-dd HH:mm
     * @param time
     * @return 0 when the text does not match
     */
    public static long strToTimestamp(String time){
        DateFormat dateFormat = new SimpleDateFormat(FORMAT_YYYY_MM_DD_HH_MM);
        Date date = null;
        try {
            date = dateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.getTimeInMillis();
    }

}
