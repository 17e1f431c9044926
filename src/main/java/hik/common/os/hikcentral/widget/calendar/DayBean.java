/*
 * Holds one calendar cell: a year, month and day, a display state taken from the three STATE_
 * constants, and a flag for a small dot marker. The grid adapter reads these values to pick the
 * text, colors and background, and calls isCurrentDay to find today's cell. A day of zero or less
 * is drawn as an empty cell.
 */
package hik.common.os.hikcentral.widget.calendar;

import java.util.Calendar;

/**
 * 天数对象.
 * 
 */
public class DayBean
{
    /**
     * 普通
     */
    public static final int STATE_NORMAL = 0;
    
    /**
     * 选中
     */
    public static final int STATE_CHOSED = 1;
    
    /**
     * 周末
     */
    public static final int STATE_WEEKEND = 2;
    
    /**
     * 年号.
     */
    private int year;
    
    /**
     * 月号.
     */
    private int month;
    
    /**
     * 日期号.
     */
    private int day;
    
    /**
     * 状态.
     */
    private int state = STATE_NORMAL;
    
    /**
     * 日期是否显示小圆点.
     */
    private boolean mShowDot = false;
    
    public int getDay()
    {
        return day;
    }
    
    public int getMonth()
    {
        return month;
    }
    
    public int getState()
    {
        return state;
    }
    
    public int getYear()
    {
        return year;
    }
    
    /**
     * 是否是当前日期.
     * 
     * @return 当前日期
     */
    public boolean isCurrentDay()
    {
        Calendar calendar = Calendar.getInstance();
        // Compares against a fresh Calendar on each call, so the month must be stored zero-based
        // as Calendar.MONTH returns it; a one-based month such as 5 for May would never match.
        if (year == calendar.get(Calendar.YEAR)
            && month == calendar.get(Calendar.MONTH)
            && day == calendar.get(Calendar.DAY_OF_MONTH))
        {
            return true;
        }
        return false;
    }
    
    public boolean isShowDot()
    {
        return this.mShowDot;
    }
    
    /**
     * Leaves year, month and day at zero, state at STATE_NORMAL and the dot off until the setters
     * run.
     */
    public DayBean()
    {
    }
    
    /**
     * 设置天.
     *
     * @param year
     * @param month
     * @param day
     * @param showDot
     */
    public void setData(int year, int month, int day, boolean showDot)
    {
        // Leaves state unchanged, so a cell refilled here keeps its previous selection or weekend
        // marking.
        this.year = year;
        this.month = month;
        this.day = day;
        this.mShowDot = showDot;
    }
    
    public void setDay(int day)
    {
        this.day = day;
    }
    
    public void setMonth(int month)
    {
        this.month = month;
    }
    
    /**
     * 设置是否显示小圆点.
     * 
     * @param showDot
     */
    public void setShowDot(boolean showDot)
    {
        this.mShowDot = showDot;
    }
    
    public void setState(int state)
    {
        this.state = state;
    }
    
    public void setYear(int year)
    {
        this.year = year;
    }
    
    public DayBean(int year, int month, int day, int state, boolean showDot)
    {
        super();
        this.year = year;
        this.month = month;
        this.day = day;
        this.state = state;
        this.mShowDot = showDot;
    }
}
