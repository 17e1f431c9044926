/*
 * Stores a point in time as epoch milliseconds plus a zone offset in milliseconds, and converts
 * between that pair, ISO-like date strings and calendar fields. The string constructor reads the
 * offset from the text and parses the instant. getDateString and getDateTime render the instant in
 * the stored offset through the private getTimeZone helper. Below API 24 the XXX offset pattern is
 * removed from formats, so parsing and formatting there correct the result by hand. The four
 * conversion methods return new objects: the toTime methods keep the instant, the toDate methods
 * keep the wall-clock reading.
 */
package hik.common.os.xcfoundation;

import android.os.Build;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.ZoneOffset;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * @Description: 时间
 */
public class XCTime {
    /**
     * 默认日期格式
     */
    public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * 带时区的默认日期格式
     */
    public static final String DEFAULT_TZ_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX";
    /**
     * 带毫秒和时区的默认日期格式
     */
    public static final String DEFAULT_MS_TZ_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";
    /**
     * 标准展示日期格式
     */
    public static final String UI_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * 带时区的展示日期格式
     */
    public static final String UI_TZ_DATE_FORMAT = "yyyy-MM-dd HH:mm:ssXXX";
    /**
     * 时分秒展示日期格式
     */
    public static final String UI_HMS_DATE_FORMAT = "HH:mm:ss";
    /**
     * 时分展示日期格式
     */
    public static final String UI_HM_DATE_FORMAT = "HH:mm";

    private static final int MS_PER_SEC = 1000;

    private static final int SEC_PER_HOUR = 3600;

    /**
     * 时间戳（毫秒）
     */
    public long timeStamp;

    /**
     * 时区偏移（毫秒）
     */
    public long timeOffset;

    public XCTime() {
    }

    public XCTime(long timeStamp, long timeOffset) {
        this.timeStamp = timeStamp;
        this.timeOffset = timeOffset;
    }

    public XCTime(long timeStamp, int timeZone) {
        this.timeStamp = timeStamp;
        // The product is computed in int before widening; zone 8 gives 28,800,000 ms, and the ±12
        // range of the ZONE constants stays far below int overflow.
        this.timeOffset = timeZone * SEC_PER_HOUR * MS_PER_SEC;
    }

    public XCTime(String timeStr, @TimeFormat String format) {
        // SimpleDateFormat below API 24 has no X pattern letter, so the offset part is dropped and
        // only the local date and time are parsed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            format = format.replace("XXX", "");
        }
        DateFormat df = new SimpleDateFormat(format, Locale.US);
        //SDK使用的时间,由于Android SDK中获取的时间戳与手机本地时区设置有关.
        //所以实际上转入的timeStr需要在时间戳转化前变成UTC时间后的0时区时间.
        // 2017-03-28  00:51:07+08:00 ->转换为时间戳 -> 格式化(带时区)
        // 2017-03-28  00:51:07+08:00 ->原始时间串 -> 格式化(带时区)
        // 2017-03-27　16:51:07+00:00 -> UTC标准时转换后 -> 格式化(带时区)
        // 2017-03-28  00:51:07+08:00
        // 转换成应该变成2017-03-27　16:51:07+00:00
        // 即时间串包含时间偏移，转换成时间戳前应该转换成标准UTC时(+00时区)的时间串,以便于获取时间戳
        String[] arrStr = timeStr.split("-");
        String timeZoneStr = null;
        //以下考虑多种拼串的情况，处理时间偏移
        if (timeStr.contains("Z")) {
            // Z marks UTC, so the offset is 0; the Z stays in the text for an XXX pattern to read.
            timeOffset = 0;
        } else if (timeStr.contains("+")) {
            timeZoneStr = timeStr.substring(timeStr.indexOf("+"));
        } else if (arrStr.length > 3) {
            // Takes the text from the last minus sign onward, e.g. "-05:00".
            timeZoneStr = timeStr.substring(timeStr.lastIndexOf("-"));
        } else {
            //说明日期串中不包含时区信息,统一加上Z的时候容易获取较为标准的时间
            timeOffset = 0;
            // The "Z" lets an XXX pattern read the text as UTC. Without XXX, parse stops before it
            // and uses the parser zone.
            timeStr += "Z";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                df.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
        }

        if (timeZoneStr != null) {
            // "GMT+08:00" yields a raw offset of 28,800,000 ms; TimeZone.getTimeZone returns GMT,
            // offset 0, for an ID it cannot read.
            TimeZone timeZone = TimeZone.getTimeZone("GMT" + timeZoneStr);
            timeOffset = timeZone.getRawOffset();
        }

        try {
            // On a ParseException the stack trace is printed and timeStamp keeps its earlier
            // value, 0 for a new object, while timeOffset is already set.
            Date date = df.parse(timeStr);
            timeStamp = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //说明:
        //Android N以下获取的时间戳假定均是系统时区时间,需要在时间戳上+当前系统时区偏移
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Below API 24 the text was parsed in the device zone, so the device raw offset is
            // added back and the text's offset is taken away. Example: "2017-03-28T00:51:07+08:00"
            // on a device at UTC parses to 00:51:07 UTC, and adding 0 - 28,800,000 gives
            // 2017-03-27 16:51:07 UTC. On a device at +08:00 the parse is already right and the
            // correction is 0.
            timeStamp = timeStamp + (TimeZone.getDefault().getRawOffset() - timeOffset);
        }
    }


    /**
     * 时间拷贝
     *
     * @param srcTime 源时间
     * @param dstTime 目标时间
     */
    public static void copy(XCTime srcTime, XCTime dstTime) {
        dstTime.setTimeStamp(srcTime.getTimeStamp());
        dstTime.setTimeOffset(srcTime.getTimeOffset());
    }

    /**
     * 时间对象转换成double
     *
     * @param time 时间对象
     * @return 时间的double值
     */
    private double date2Double(XC_TIME_EXP time) {
        // Packs the fields into a yyyyMMddHHmmss number, so 2017-03-28 00:51:07 becomes
        // 20170328005107.0. With fields in their normal ranges numeric order matches date order,
        // and 14 digits fit exactly in a double.
        String tmpDate = String.format(Locale.US, "%04d%02d%02d%02d%02d%02d",
                time.year, time.mon, time.mday, time.hour, time.min, time.sec);

        return Double.parseDouble(tmpDate);
    }

    /**
     * 时间比较
     *
     * @param time 比较的时间对象
     * @return -1：比较时间大，0：两个时间相同 1: 较小
     */
    public int compareTo(XCTime time) {
        // Each side is read in its own stored offset, so this compares wall-clock readings: 10:00
        // at +08:00 ranks above 09:00 at UTC although the latter is the later instant.
        if (date2Double(this.getDateTime()) > date2Double(time.getDateTime())) {
            return 1;
        }

        if (date2Double(this.getDateTime()) < date2Double(time.getDateTime())) {
            return -1;
        }

        return 0;
    }

    /**
     * 获取时分秒显示日期字符串（HH:mm:ss）
     *
     * @return 时分秒日期字符串
     */
    public String getDataHMSString() {
        return getDateString(UI_HMS_DATE_FORMAT);
    }

    /**
     * 获取时分显示日期字符串（HH:mm）
     *
     * @return 时分日期字符串
     */
    public String getDataHMString() {
        return getDateString(UI_HM_DATE_FORMAT);
    }

    /**
     * 获取普通显示日期字符串（yyyy-MM-dd HH:mm:ss）
     *
     * @return 普通日期字符串
     */
    public String getDataNormalString() {
        return getDateString(UI_DATE_FORMAT);
    }

    /**
     * 获取默认日期字符串（yyyy-MM-dd'T'HH:mm:ss）
     *
     * @return 默认日期字符串
     */
    public String getDateString() {
        return getDateString(DEFAULT_DATE_FORMAT);
    }

    /**
     * 获取时区日期字符串 DEFAULT_TZ_DATE_FORMAT: yyyy-MM-dd'T'HH:mm:ssXXX
     *
     * @return 时区日期字符串
     */
    public String getDateWithZoneString() {
        return getDateString(DEFAULT_TZ_DATE_FORMAT);
    }

    /**
     * 获取日期
     *
     * @return 日期
     */
    public XC_TIME_EXP getDateTime() {
        XC_TIME_EXP time = new XC_TIME_EXP();

        // Calendar.getInstance starts in the device zone; setting the zone from timeOffset makes
        // the fields read in the stored offset instead.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        TimeZone timeZoneTest = getTimeZone(timeOffset);
        calendar.setTimeZone(timeZoneTest);
        time.year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added to give 1 to 12; wday, yday, isdst and
        // usec are left at 0.
        time.mon = calendar.get(Calendar.MONTH) + 1;
        time.mday = calendar.get(Calendar.DATE);
        time.hour = calendar.get(Calendar.HOUR_OF_DAY);
        time.min = calendar.get(Calendar.MINUTE);
        time.sec = calendar.get(Calendar.SECOND);
        // gmtoff is in seconds: 28,800,000 ms gives 28,800.
        time.gmtoff = (int) (timeOffset / MS_PER_SEC);

        return time;
    }

    /**
     * 获取时间偏移量（毫秒）
     *
     * @return 时间偏移量（毫秒）
     */
    public long getTimeOffset() {
        return timeOffset;
    }

    /**
     * 获取时间戳
     *
     * @return 时间戳
     */
    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * 获取时区
     *
     * @return 时区
     */
    public int getTimeZone() {
        // Integer division truncates toward zero, so an offset of 19,800,000 ms (5.5 h) reports 5
        // and -19,800,000 reports -5.
        return (int) (this.timeOffset / MS_PER_SEC / SEC_PER_HOUR);
    }

    /**
     * 获取指定格式的时间字符串
     *
     * @return 指定格式的时间字符串
     */
    public String getDateString(@TimeFormat String format) {
        // Checked before the pattern is altered, because below API 24 the next line removes XXX.
        boolean hasZone = format.contains("XXX");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            format = format.replace("XXX", "");
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.US);
        simpleDateFormat.setTimeZone(getTimeZone(timeOffset));
        // DateFormat.format(Object) accepts a Number as epoch milliseconds, so the boxed long is
        // formatted in the stored offset.
        String displayDate = simpleDateFormat.format(timeStamp);
        //低于SDK24的情况下，格式中去掉了XXX，需补上时分的时区偏移格式化
        //例如:偏移为6.5个小时，应补上 +06:30
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && hasZone) {
            long tmpOffset = Math.abs(timeOffset) / MS_PER_SEC;
            int hour = (int) (tmpOffset / SEC_PER_HOUR);
            int minute = (int) (tmpOffset % SEC_PER_HOUR / 60);
            String plusSuffix = "+";
            if (timeOffset < 0) {
                plusSuffix = "-";
            }
            // The suffix is appended below API 24 only for formats with XXX. An offset of
            // -18,000,000 ms gives "-05:00".
            String suffix = timeOffset == 0 ? "Z" : String.format(Locale.US, "%s%02d:%02d", plusSuffix, hour, minute);
            displayDate = displayDate + suffix;
        }
        return displayDate;
    }

    /**
     * 获取偏移的日期（毫秒）
     *
     * @param newOffsetInMs 新的偏移量
     * @return 偏移的日期
     */
    public XCTime toDateOfGmtOff(long newOffsetInMs) {
        // Keeps the wall-clock reading and moves the instant. Going from +08:00 (28,800,000) to 0
        // adds 28,800,000 ms, so 10:00 at +08:00 becomes 10:00 at UTC.
        XCTime newTime = new XCTime(this.timeStamp - (newOffsetInMs - this.timeOffset), newOffsetInMs);

        return newTime;
    }

    /**
     * 获取偏移的日期
     *
     * @param newTimeZone 新的时间偏移
     * @return 获取偏移的日期
     */
    public XCTime toDateOfZone(int newTimeZone) {


        // Same wall-clock-keeping shift as toDateOfGmtOff with the zone in whole hours; the int
        // constructor converts newTimeZone to milliseconds again.
        XCTime newTime = new XCTime(this.timeStamp - (newTimeZone * SEC_PER_HOUR * MS_PER_SEC - this.timeOffset),
                newTimeZone);

        return newTime;
    }

    /**
     * 转化成偏移后的时间(毫秒)
     *
     * @param newOffsetInMs 新的偏移（毫秒）
     * @return 偏移的日期
     */
    public XCTime toTimeOfGmtOff(long newOffsetInMs) {

        // Keeps the instant and changes only the offset used to read it, so the displayed time
        // moves by the offset difference.
        XCTime newTime = new XCTime(this.timeStamp, newOffsetInMs);

        return newTime;
    }

    /**
     * 转化成偏移后的时间
     *
     * @param newTimeZone 新的时间偏移
     * @return 偏移的时间
     */
    public XCTime toTimeOfZone(int newTimeZone) {
        XCTime newTime = new XCTime(this.timeStamp, newTimeZone);

        return newTime;
    }

    /**
     * 设置时间
     *
     * @param timeStamp  时间戳
     * @param timeOffset 时间偏移
     */
    public void setTime(long timeStamp, long timeOffset) {
        this.timeStamp = timeStamp;
        this.timeOffset = timeOffset;
    }

    /**
     * 设置时间偏移量
     *
     * @param timeOffset 时间偏移量
     */
    public void setTimeOffset(long timeOffset) {
        this.timeOffset = timeOffset;
    }

    /**
     * 设置时间戳
     *
     * @param timeStamp 时间戳
     */
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public XCTime(XCTime time) {
        this.timeStamp = time.timeStamp;
        this.timeOffset = time.timeOffset;
    }

    /**
     * 时区
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface XCTimeZone {
    }

    /**
     * Whole-hour zone values for the int constructor, toDateOfZone and toTimeOfZone, east
     * positive.
     */
    public static final int ZONE_E12 = 12;
    public static final int ZONE_E11 = 11;
    public static final int ZONE_E10 = 10;
    public static final int ZONE_E9 = 9;
    public static final int ZONE_E8 = 8;
    public static final int ZONE_E7 = 7;
    public static final int ZONE_E6 = 6;
    public static final int ZONE_E5 = 5;
    public static final int ZONE_E4 = 4;
    public static final int ZONE_E3 = 3;
    public static final int ZONE_E2 = 2;
    public static final int ZONE_E1 = 1;
    public static final int ZONE_ZERO = 0;
    public static final int ZONE_W1 = -1;
    public static final int ZONE_W2 = -2;
    public static final int ZONE_W3 = -3;
    public static final int ZONE_W4 = -4;
    public static final int ZONE_W5 = -5;
    public static final int ZONE_W6 = -6;
    public static final int ZONE_W7 = -7;
    public static final int ZONE_W8 = -8;
    public static final int ZONE_W9 = -9;
    public static final int ZONE_W10 = -10;
    public static final int ZONE_W11 = -11;
    public static final int ZONE_W12 = -12;

    /**
     * 日期格式
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TimeFormat {
    }

    /**
     * 时间扩展结构体
     */
    public static class XC_TIME_EXP {
        /**
         * 年
         */
        public int year;
        /**
         * 月
         */
        public int mon;
        /**
         * 几号
         */
        public int mday;
        /**
         * 时
         */
        public int hour;
        /**
         * 分
         */
        public int min;
        /**
         * 秒
         */
        public int sec;
        /**
         * 周几
         */
        public int wday;
        /**
         * 一年中的第多少天
         */
        public int yday;
        /**
         * 是否是夏令时
         */
        public int isdst;
        /**
         * 时区偏移量（秒）
         */
        public int gmtoff;
        /**
         * 微秒
         */
        public int usec;
    }

    /**
     * 获取时区（毫秒偏移量）
     *
     * @param timeOffset 毫秒偏移量
     * @return 时区
     */
    private TimeZone getTimeZone(long timeOffset) {
        // From API 26 the offset in whole seconds becomes a fixed-offset zone;
        // ZoneOffset.ofTotalSeconds throws DateTimeException beyond ±18 hours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((int) (timeOffset / MS_PER_SEC)));
        }
        // Older APIs build a custom ID, e.g. "GMT+05:30" from 19,800,000 ms. Seconds below a
        // minute are dropped, and an offset of 0 takes the minus branch, giving "GMT-00:00", still
        // a zero offset.
        long hour = Math.abs(timeOffset) / MS_PER_SEC / SEC_PER_HOUR;
        long minute = Math.abs(timeOffset) / MS_PER_SEC % SEC_PER_HOUR / 60;
        StringBuilder builder = new StringBuilder();
        builder.append("GMT");
        if (timeOffset > 0) {
            builder.append(String.format(Locale.getDefault(), "+%02d:%02d", hour, minute));
        } else {
            builder.append(String.format(Locale.getDefault(), "-%02d:%02d", hour, minute));
        }
        return TimeZone.getTimeZone(builder.toString());
    }
}
