package hik.common.os.calendarview;

/**
 * The month title of one page of the calendar: month is 1-based (1 = January), unlike the 0-based
 * month of DayBean.
 */
public class MonthBean {
    private final int month;
    private final int year;

    public MonthBean(int month, int year) {
        this.month = month;
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }
}
