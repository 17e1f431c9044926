/*
 * Static helpers that convert between Calendar, Date, epoch milliseconds and text, and that
 * compute day, week, month and year boundaries in the default time zone or in Asia/Shanghai. Most
 * methods start from a fresh Calendar.getInstance() and overwrite selected fields, so any field
 * left unset, such as milliseconds, keeps the value of the current moment. The boundary helpers
 * that take a time fall back to today or tomorrow when given zero or a negative value. No state is
 * shared between calls: every formatter is created per call, and the daylight-saving parser builds
 * on getDayCountOfMonth and parseTwoChar2Integer.
 */
package hik.common.os.hikcentral.widget.picktime;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.ZoneOffset;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期工具
 */
@Deprecated
public class DateUtil {

    /**
     * One hour in milliseconds, computed in int arithmetic as 3,600,000 and widened to long.
     */
    public static final long HOUR =  3600 * 1000;

    /**
     * Eight hours expressed in milliseconds (8 × 3,600,000).
     */
    public static final long chinaOffest = 28800000;

    /**
     * Parses a yyyy-MM-dd date in the default zone, giving midnight of that day; on a parse
     * failure the stack trace is printed and the Calendar still holds the current time rather than
     * null.
     */
    public static Calendar stringToCalendar(String str) {
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(fmt.parse(str));
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return cal;
    }

    /**
     * Returns the epoch milliseconds of a yyyy-MM-dd HH:mm:ss string read in the default zone, as
     * decimal text, e.g. "1970-01-01 00:00:01" in a UTC zone gives "1000"; returns null if parsing
     * fails.
     */
    public static String dateToStamp(String s)  {
        String res;
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = fmt.parse(s);
            long ts = date.getTime();
            res = String.valueOf(ts);
            return res;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Produces ISO-8601 text with offset such as 2021-03-07T14:05:09+08:00, always in the default
     * zone rather than the Calendar's own zone. The default-locale text is parsed back and
     * formatted again with an English locale, so the output uses English-locale digits whatever
     * the device locale; the round trip also drops milliseconds.
     */
    public static String dateToString(Calendar calendar) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault());
        String format = fmt.format(calendar.getTime());
        Date date = null;
        try {
            date = fmt.parse(format);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", new Locale("en")).format(date);
    }

    /**
     * 格式化时间
     */
    public static String format(Long time) {
        // Null maps to an empty string instead of an exception; any other value is rendered in the
        // default zone as yyyy/MM/dd HH:mm:ss, the shape that get() splits apart.
        String timeStr = new String();
        if (time == null) {
            return timeStr;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(c.getTime());
    }

    /**
     * Formats in a fixed offset given in milliseconds instead of the default zone; the offset is
     * cut to whole seconds, e.g. 28,800,000 ms becomes 28,800 s, a +08:00 zone, so time 0 prints
     * as 1970/01/01 08:00:00. ZoneOffset.ofTotalSeconds throws for offsets beyond ±18 hours.
     */
    public static String format(long time, long zoneOffset) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        df.setTimeZone(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((int) (zoneOffset/1000))));
        return df.format(time);
    }

    /**
     * 格式化时间,日期格式精确到分钟
     */
    public static String formatForAlarmFilter(Long time) {
        // Same null handling as format(Long), but the output stops at minutes: yyyy/MM/dd HH:mm.
        String timeStr = new String();
        if (time == null) {
            return timeStr;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(c.getTime());
    }

    /**
     * 格式化时间,用于过车筛选,日期格式需要精确到秒
     */
    public static String formatForVehicleTime(Long time) {
        // Output is identical to format(Long): empty for null, otherwise yyyy/MM/dd HH:mm:ss in
        // the default zone.
        String timeStr = new String();
        if (time == null) {
            return timeStr;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(c.getTime());
    }

    /**
     * 格式化时间
     */
    public static String format(Long time, String format) {
        // The pattern goes straight to SimpleDateFormat, so an invalid pattern throws
        // IllegalArgumentException; a null time still yields an empty string.
        String timeStr = new String();
        if (time == null) {
            return timeStr;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return new SimpleDateFormat(format).format(c.getTime());
    }

    /**
     * 获得字符串中的某个位置时间
     * @param dateTime 字符串时间，yyyy/MM/dd HH:mm:ss
     * @param timeType Calendar.Year Calendar.Month Calendar.Hour获取年，月，时的int类型数值
     */
    public static int get(String dateTime, int timeType) {
        // Splits the text by hand instead of parsing it, so input without a space, or with fewer
        // than three date or time parts, throws ArrayIndexOutOfBoundsException.
        String[] line = dateTime.split(" ");
        String[] shortYears = line[0].split("/");
        String[] shortTime = line[1].split(":");
        String time = "0";
        // Calendar.MONTH returns the month as written (1-based), Calendar.DAY_OF_YEAR selects the
        // day of month, and any other constant, including HOUR_OF_DAY, leaves "0"; e.g.
        // get("2021/03/07 14:05:09", Calendar.MONTH) returns 3.
        switch (timeType) {
            case Calendar.YEAR:
                time = shortYears[0];
                break;
            case Calendar.MONTH:
                time = shortYears[1];
                break;
            case Calendar.DAY_OF_YEAR:
                time = shortYears[2];
                break;
            case Calendar.HOUR:
                time = shortTime[0];
                break;
            case Calendar.MINUTE:
                time = shortTime[1];
                break;
            case Calendar.SECOND:
                time = shortTime[2];
                break;
        }
        // Integer.parseInt accepts leading zeros, so "05" gives 5.
        return Integer.parseInt(time);
    }

    /**
     * 获取某年某月的天数，月份从1开始
     */
    public static int getDayCountOfMonth(int year, int month) {
        // The month here is 1-based, unlike Calendar.MONTH; any value outside 1 to 12 returns 0.
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                // E.g. year 2000 gives 29, while 1900 gives 28.
                if (isLeapYear(year))// 判断是否为闰年
                {
                    return 29;
                } else {
                    return 28;
                }
            default:
                return 0;
        }
    }

    /**
     * Adds days as fixed 86,400,000 ms spans and returns a new Calendar without modifying the
     * input; across a daylight-saving change the local time of day therefore moves by the DST
     * amount.
     */
    public static Calendar getDateAfter(Calendar date, int days) {
        long long1 = date.getTimeInMillis();
        long long3 = long1 + (days * 86400 * 1000L);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(long3);
        return c;
    }

    public static Calendar getDateBefore(Calendar date, long days) {
        long long1 = date.getTimeInMillis();
        // Every factor is long here, so the product is computed in long arithmetic.
        long long3 = long1 - (days * 24L * 3600L * 1000L);
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(long3);
        return c;
    }

    /**
     * Each unit of months is one 86,400,000 ms day, e.g. months = 2 moves the date back
     * 172,800,000 ms.
     */
    public static Date getDateBefore(Date date, int months) {
        long long1 = date.getTime();
        long long3 = long1 - (months * 86400 * 1000L);
        return new Date(long3);
    }

    /**
     * Mirror of the Date overload above, adding the same 24-hour units.
     */
    public static Date getDateAfter(Date date, int months) {
        long long1 = date.getTime();
        long long3 = long1 + (months * 86400 * 1000L);
        return new Date(long3);
    }

    /**
     * 获取今天的起始时间
     */
    public static Calendar getTodayStart() {
        Calendar calendar = Calendar.getInstance();

        // Dividing and multiplying by 1000 truncates to a whole second, clearing the milliseconds
        // that the field sets below leave alone, e.g. 1,234,567 becomes 1,234,000.
        calendar.setTimeInMillis(calendar.getTimeInMillis() / 1000 * 1000);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    public static Calendar getFirstDayOfYear(int _year){
        Calendar c = Calendar.getInstance();
        // clear() resets every field, including the time of day, so setting only YEAR gives
        // January 1 at 00:00:00.000.
        c.clear();
        c.set(Calendar.YEAR,_year);
        // Forces the Calendar to compute its time from the fields set so far; the returned Date is
        // discarded.
        c.getTime();
        return c;
    }

    public static Calendar getFirstDayOfMonth(int year,int month){
        Calendar c = Calendar.getInstance();
        // A year before 1970 or a negative month is replaced by the current one; month is 0-based,
        // e.g. (2021, 1) gives February 1, 2021.
        year = year < 1970 ? c.get(Calendar.YEAR):year;
        month = month < 0 ? c.get(Calendar.MONTH):month;

        // Milliseconds are not reset and keep the current moment's value.
        c.set(year,month,1);
        c.set(Calendar.HOUR_OF_DAY,0);
        c.set(Calendar.MINUTE,0);
        c.set(Calendar.SECOND,0);
        return c;

    }

    /**
     * Month is 0-based; the result is the Sunday on or before the given date at 00:00:00.
     */
    public static Calendar getFirstDayOfWeek(int year,int month,int day){
        Calendar c = Calendar.getInstance();
        c.set(year,month,day);
        c.set(Calendar.HOUR_OF_DAY,0);
        c.set(Calendar.MINUTE,0);
        c.set(Calendar.SECOND,0);

        c.setFirstDayOfWeek(Calendar.SUNDAY);
        //day of week
        int dow = c.get(Calendar.DAY_OF_WEEK);
        // Sunday is 1 and DAY_OF_WEEK runs 1 to 7, so the difference is 0 to -6, e.g. a Wednesday
        // (4) moves back 3 days.
        int diffDay=c.getFirstDayOfWeek()-dow;
        c.add(Calendar.DAY_OF_MONTH,diffDay);

        return c;
    }

    public static Calendar getLastDayOfYear(int _year){

        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.YEAR,_year);
        // roll wraps within the year instead of moving into the previous year, so January 1
        // becomes December 31 of the same year at 00:00:00.
        c.roll(Calendar.DAY_OF_YEAR,-1);
        return c;
    }

    public static Calendar getLastDayOfMonth(int year,int month){
        Calendar c = Calendar.getInstance();
        // Same fallbacks as getFirstDayOfMonth: a year before 1970 or a negative month means the
        // current one.
        year = year < 1970 ? c.get(Calendar.YEAR):year;
        month = month < 0 ? c.get(Calendar.MONTH):month;


        c.set(year,month,1,23,59,59);
        // Rolling DATE back from the 1st wraps to the last day of the same month, e.g. month 1 of
        // 2024 gives February 29 at 23:59:59.
        c.roll(Calendar.DATE,-1);
        return c;
    }

    public static Calendar getLastDayOfWeek(int year,int month,int day){
        Calendar c = Calendar.getInstance();
        c.set(year,month,day,23,59,59);
        c.setFirstDayOfWeek(Calendar.SUNDAY);
        //day of week
        int dow = c.get(Calendar.DAY_OF_WEEK);
        int diffDay=c.getFirstDayOfWeek()-dow;
        // After stepping back to the Sunday as in getFirstDayOfWeek, six more days lead to
        // Saturday at 23:59:59.
        c.add(Calendar.DAY_OF_MONTH,diffDay);
        c.add(Calendar.DAY_OF_MONTH,6);
        return c;
    }

    /**
     * 获取这天的起始时间
     */
    public static Calendar getStartOfTheDay(long time) {
        // Zero or a negative time falls back to the start of today, not to the epoch.
        if (time <= 0) {
            return getTodayStart();
        }
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(time / 1000 * 1000);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    /**
     * 获取这天的结束时间
     */
    public static Calendar getEndOfTheDay(long time) {
        // The fallback for zero or negative input is tomorrow's midnight, whereas a positive time
        // gets 23:59:59 of its own day.
        if (time <= 0) {
            return getTomorowStart();
        }
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(time / 1000 * 1000);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        return calendar;
    }

    /**
     * 获取这周第一天的起始时间
     */
    public static Calendar getStartOfTheWeek(long time) {
        if (time <= 0) {
            return getTodayStart();
        }
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(time / 1000 * 1000);
        // Unlike getFirstDayOfWeek, which forces Sunday, this uses the default locale's first day
        // of the week within the current week.
        calendar.set(Calendar.DAY_OF_WEEK,calendar.getFirstDayOfWeek());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    /**
     * 获取这周最后一天的结束时间
     */
    public static Calendar getEndOfTheWeek(long time) {
        if (time <= 0) {
            return getTomorowStart();
        }
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(time / 1000 * 1000);
        // The last day is the one before the locale's first day of the week, as in getStartOfTheWeek.
        calendar.set(Calendar.DAY_OF_WEEK, (calendar.getFirstDayOfWeek() + 5) % 7 + 1);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        return calendar;
    }

    /**
     * 获取明天的起始时间
     */
    public static Calendar getTomorowStart() {
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(calendar.getTimeInMillis() / 1000 * 1000);
        // Setting DAY_OF_YEAR one past its value relies on the lenient Calendar carrying over, so
        // December 31 becomes January 1 of the next year.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    /**
     * 判断是否为闰年
     */
    public static boolean isLeapYear(int year) {
        // Divisible by 400, or by 4 but not by 100: 2000 and 2024 are leap years, 2100 is not.
        if (year % 400 == 0)
            return true;
        else if ((year % 4 == 0) && (year % 100 != 0))
            return true;
        else
            return false;
    }

    /**
     * 获取今天的截止时间
     */
    public static Calendar getTodayEnd() {
        // Unlike getCurrentDay23Time, milliseconds keep the current moment's value.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        return calendar;
    }

    public static Calendar getChinaTomorowStart() {
        Calendar calendar = getChinaTodayStart();
        // Bumping DAY_OF_YEAR on the Shanghai midnight gives the next midnight in that zone,
        // carrying over into the next year at year end.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 1);
        return calendar;
    }

    public static Calendar getChinaTodayStart() {
        Calendar calendar = Calendar.getInstance();
        // The zone is switched before the fields are set, so the midnight fields are interpreted
        // in Asia/Shanghai.
        calendar.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * 获取中国时区这天的起始时间
     */
    public static Calendar getChinaStartOfTheDay(long time) {
        if (time <= 0) {
            return getChinaTodayStart();
        }
        Calendar calendar = Calendar.getInstance();
        // The zone is set before the instant, so the day boundary is Shanghai's and not the
        // device's; the whole-second truncation clears milliseconds.
        calendar.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        calendar.setTimeInMillis(time / 1000 * 1000);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    /**
     * 获取中国时区这天的结束时间
     */
    public static Calendar getChinaEndOfTheDay(long time) {
        // Returns the next Shanghai midnight after the given day rather than 23:59:59, matching
        // the zero-or-negative fallback.
        if (time <= 0) {
            return getChinaTomorowStart();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        calendar.setTimeInMillis(time / 1000 * 1000);
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }


    /**
     * The formatter uses the default zone, not the Calendar's own zone, so a Shanghai Calendar
     * prints its default-zone date.
     */
    public static String getFormatDate(Calendar mCalendar) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); //设置时间格式
        return sdf.format(mCalendar.getTime());
    }

    /**
     * Same default-zone formatting as getFormatDate, limited to year and month.
     */
    public static String getFormatMonth(Calendar mCalendar) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM"); //设置时间格式
        return sdf.format(mCalendar.getTime());
    }

    /**
     * Same default-zone formatting, year only.
     */
    public static String getFormatYear(Calendar mCalendar) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy"); //设置时间格式
        return sdf.format(mCalendar.getTime());
    }

    /**
     * 获取当天零点时间
     */
    public static Calendar getCurrentDayZeroTime() {
        // Same instant as getTodayStart, except that milliseconds are set to zero directly instead
        // of truncated.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Last whole second of today with milliseconds zeroed, unlike getTodayEnd.
     */
    public static Calendar getCurrentDay23Time() {
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(new Date());
        endCalendar.set(Calendar.HOUR_OF_DAY, 23);
        endCalendar.set(Calendar.MINUTE, 59);
        endCalendar.set(Calendar.SECOND, 59);
        endCalendar.set(Calendar.MILLISECOND, 0);
        return endCalendar;
    }

    public static Calendar getNextDayZeroTime() {
        Calendar calendar = getCurrentDayZeroTime();
        // add carries over month and year ends, e.g. January 31 gives February 1.
        calendar.add(Calendar.DAY_OF_MONTH, 1);

        return calendar;
    }

    /**
     * 获取本地时区与标准时区的偏移差
     */
    public static long getLocalTimeOffest() {
        // Sums the raw zone offset and the DST amount in effect now, in milliseconds, e.g.
        // 3,600,000 + 3,600,000 for a +01:00 zone during summer time.
        final Calendar calendar = Calendar.getInstance();
        int zoneOffset = calendar.get(java.util.Calendar.ZONE_OFFSET);
        int dstOffset = Calendar.getInstance().get(java.util.Calendar.DST_OFFSET);
        return zoneOffset + dstOffset;
    }

    /**
     * 标准时间转换为本地时间
     */
    public static Calendar zeroZoneTimeToLocalTime(long unix) {
        Calendar calendar = Calendar.getInstance();
        // Adds only the raw offset, with no DST part, e.g. with a +08:00 zone, 0 becomes
        // 28,800,000 ms.
        calendar.setTimeInMillis(unix + TimeZone.getDefault().getRawOffset());
        return calendar;
    }

    /**
     * 将"HH:mm:ss"格式的时间字符串转换为毫秒数，格式不对时返回0
     */
    public static long parseString2Millis(String time) {
        long timeInMills = 0;
        try {
            String[] parts = time.split(":");
            // Anything other than exactly three colon-separated parts gives 0, e.g. "01:02:03"
            // gives (3600 + 120 + 3) × 1000 = 3,723,000.
            if (parts == null || parts.length != 3) {
                return timeInMills;
            }
            // Unparseable parts become 0 through parseTwoChar2Integer; a null string throws inside
            // the try, and the empty catch returns 0.
            timeInMills = (DateUtil.parseTwoChar2Integer(parts[0]) * 60 * 60 +
                    DateUtil.parseTwoChar2Integer(parts[1]) * 60 +
                    DateUtil.parseTwoChar2Integer(parts[2])) * 1000;

        } catch (Exception e) {
        }
        return timeInMills;
    }

    /**
     * 将夏令时规则字符串（"日期规则/时:分:秒"）转换为calendar所在年份对应的时间
     * @return 本地化对应的时间
     */
    public static Calendar parseSummerTime(String time, Calendar calendar) {
        // Starts from the current time, so input without exactly one '/' returns now, and fields
        // not set below, such as milliseconds, keep their current values.
        Calendar localCal = Calendar.getInstance();
        String[] parts = time.split("/");
        if (parts == null || parts.length != 2) {
            return localCal;
        }
        // 日期规则部分
        String startPart = parts[0];
        // 时刻部分
        String endPart = parts[1];
        // The date rule is split on dots into a single leading character plus the month, an
        // occurrence number and a weekday where 0 is Sunday, e.g. "M3.2.0".
        String[] splitStartParts = startPart.split("\\.");
        String[] splitEndParts = endPart.split(":");
        localCal.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        // substring(1) drops the leading character; subtracting one converts to Calendar's 0-based
        // month.
        int month = Integer.parseInt(splitStartParts[0].substring(1)) - 1;
        // Adding one aligns the weekday with 1-based day numbers, so week - curDay below is the
        // date of the first match when positive.
        int week = Integer.parseInt(splitStartParts[2]) + 1;
        int num = Integer.parseInt(splitStartParts[1]);

        localCal.set(Calendar.MONTH, month);
        // Occurrences below 5 count the nth matching weekday, e.g. "M3.2.0" in 2021: March 1 is
        // Monday, so curDay 1, week 1, leftDays 0, num stays 2, and the day is 14, the second
        // Sunday.
        if (num < 5) {
            localCal.set(Calendar.DAY_OF_MONTH, 1);
            int leftDays;
            int curDay = localCal.get(Calendar.DAY_OF_WEEK) - 1;
            leftDays = week - curDay;
            if (leftDays > 0) {
                num = num - 1;
            }
            int day = leftDays + num * 7;
            localCal.set(Calendar.DAY_OF_MONTH, day);
        } else {
            // Occurrence 5 or more means the last matching weekday: left is how far the month's
            // last day lies past it, e.g. October 2021 starts on Friday (5), max 31, week 1, left
            // = 35 % 7 = 0, giving the 31st.
            localCal.set(Calendar.DAY_OF_MONTH, 1);
            // getDayCountOfMonth takes the 1-based month, so the number is passed without the
            // minus one.
            int max = DateUtil.getDayCountOfMonth(calendar.get(Calendar.YEAR), Integer.parseInt(splitStartParts[0].substring(1)));
            int curDay = localCal.get(Calendar.DAY_OF_WEEK) - 1;
            int left = (curDay + max - week) % 7;
            localCal.set(Calendar.DAY_OF_MONTH, max - left);
        }
        // Malformed numbers become 0, but a time part with fewer than three colon-separated fields
        // throws ArrayIndexOutOfBoundsException.
        localCal.set(Calendar.HOUR_OF_DAY, DateUtil.parseTwoChar2Integer(splitEndParts[0]));
        localCal.set(Calendar.MINUTE, DateUtil.parseTwoChar2Integer(splitEndParts[1]));
        localCal.set(Calendar.SECOND, DateUtil.parseTwoChar2Integer(splitEndParts[2]));
        return localCal;
    }

    /**
     * 2位字符转换为int类型，包括两种格式"6"或者"06"
     */
    private static int parseTwoChar2Integer(String num) {
        // One leading '0' is stripped before parsing, and any failure, including null, empty or
        // non-numeric text, yields 0, e.g. "06" gives 6 and "x" gives 0.
        try {
            String firstNum = num.substring(0, 1);
            String secondNum = num.substring(1);
            if ("0".equals(firstNum)) {
                return Integer.parseInt(secondNum);
            } else {
                return Integer.parseInt(num);
            }
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getLocalTimeZoneOffset(long time) {
        TimeZone timeZone = TimeZone.getDefault();
        // Unlike getLocalTimeOffest, the offset, including any DST, is taken at the given instant
        // rather than now.
        return timeZone.getOffset(time);
    }

    /**
     * 时间毫秒数，转为时间间隔，示例:" -01:30"
     */
    public static String getTimeIntrval(long time) {
        // The sign comes from the input, hours do not wrap at 24 and leftover seconds are dropped,
        // e.g. -5,400,000 gives " -01:30", 90,000,000 gives " +25:00", and -500 gives " -00:00".
        String result = "";
        boolean isNegative = time < 0;
        long secondTotal = Math.abs(time / 1000);
        int hour = (int) (secondTotal / 3600);
        int minute = (int) ((secondTotal / 60) % 60);
        if (isNegative) {
            result += " -";
        } else {
            result += " +";
        }
        result += String.format("%02d:%02d", hour, minute);
        return result;
    }

    public static String getTimeStr(Calendar calendar) {
        // Reads the fields in the Calendar's own zone, converts the 0-based month and puts two
        // spaces between date and time, e.g. 2021-03-07  09:05.
        return calendar.get(Calendar.YEAR) + "-" + pad(calendar.get(Calendar.MONTH) + 1)
                + "-" + pad(calendar.get(Calendar.DAY_OF_MONTH))
                + "  " + pad(calendar.get(Calendar.HOUR_OF_DAY))
                + ":" + pad(calendar.get(Calendar.MINUTE));
    }

    private static String pad(int value) {
        // Values below 10 get a leading zero, e.g. 7 becomes "07".
        if (value >= 10) {
            return String.valueOf(value);
        } else {
            return "0" + String.valueOf(value);
        }
    }

    public static String getCurrentTime() {
        // The default pattern also puts two spaces between date and time.
        return getCurrentTime("yyyy-MM-dd  HH:mm:ss");
    }

    /**
     * Formats the current instant in the default zone and locale; an invalid pattern throws
     * IllegalArgumentException.
     */
    public static String getCurrentTime(String pattern){
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        String dateString = formatter.format(currentTime);
        return dateString;
    }

}
