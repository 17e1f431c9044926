package hik.common.os.hikcentral.widget.calendar;

/**
 * The month title of one month group of the calendar, as text: month is 1-based ("1" = January),
 * the form CalendarAdapter looks up in its month-name map.
 */
public class MonthBean {
    private final String month;
    private final String year;

    public MonthBean(String month, String year) {
        this.month = month;
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }
}
