/*
 * Parses yyyy-MM-dd strings into Calendar objects and returns how many years, or how many calendar
 * months, two dates span; an empty end date stands for the current time.
 */
package hik.common.os.calendarview.method;

import android.text.TextUtils;

import hik.common.os.calendarview.DayBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 类介绍：时间计算
 * @ClassName: SortTimeMethod
 * @Description: 时间计算
 */
public class SortTimeMethod {
    /**
     * calendar format convertion
     *
     * @param bean
     */
    private void convert2CalendarFormat(DayBean bean) {
        if (bean.getMonth() == 12) {
            bean.setMonth(0);
            bean.setYear(bean.getYear() + 1);
        }
        bean.setMonth(bean.getMonth() - 1);
    }

    /**
     * @param startdate 格式yyyy-MM-dd
     * @param tomordate 格式yyyy-MM-dd,为空时使用当前时间
     * @return 相差以年为单位
     */
    public static int getYearsInterval(String startdate, String tomordate) {
        // Stays 0 and is returned when either string fails to parse.
        int dayDifference = 0;
        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            start.setTime(df.parse(startdate));
            if (!TextUtils.isEmpty(tomordate)) {
                end.setTime(df.parse(tomordate));
            }

            // Only the year fields are compared, so 2020-12-31 and 2021-01-01 are one year apart;
            // the returned value is never negative.
            dayDifference = end.get(Calendar.YEAR) - start.get(Calendar.YEAR);
            if (dayDifference == 0) {
                return dayDifference;
            } else {
                return Math.abs(dayDifference);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dayDifference;
    }

    private int setStartAndEndDate(String start, String end) throws ParseException {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar startDay = Calendar.getInstance();
        Calendar endDay = Calendar.getInstance();
        //设置开始和结束时间
        startDay.setTime(df.parse(start));
        if (!TextUtils.isEmpty(end)) {
            endDay.setTime(df.parse(end));
        }

        //月份差
        int mountDifferent = endDay.get(Calendar.MONTH) - startDay.get(Calendar.MONTH);
        // Counts the months covered, both ends included: the absolute year difference times 12,
        // plus the month difference, plus 1. Example: 2020-11-15 to 2021-02-01 gives 12 + (1 - 10)
        // + 1 = 4, November to February.
        int yearInterval = endDay.get(Calendar.YEAR) - startDay.get(Calendar.YEAR);
        if (yearInterval == 0) {
            yearInterval = 0;
        } else {
            yearInterval = Math.abs(yearInterval);
        }

        if (yearInterval > 0) {
            yearInterval = yearInterval * 12;
        }
        if (mountDifferent == 0) {
            mountDifferent = 0;
        }
        return yearInterval + mountDifferent + 1;
    }

    /**
     * calculate the interval months after query startsTime and endTime
     */
    public int getMothsInterval(String start, String end) {
        DayBean dayBean = new DayBean();
        convert2CalendarFormat(dayBean);
        try {
            // Returns 0 when either date cannot be parsed.
            return setStartAndEndDate(start, end);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
