/*
 * Holds the data for one calendar cell: its year, month and day, a display state, a background
 * state for week selection, a weekend flag, a dot flag and its position in the week. Adapters and
 * views read it with getters and change it with setters. The state field takes the STATE_* codes;
 * bgState takes the BG_STATE_* codes and only matters when state is STATE_CHOSED. isCurrentDay
 * checks the stored date against the device clock each time it is called.
 */
package hik.common.os.calendarview;

import java.util.Calendar;

public class DayBean {
    private int year;
    private int month;
    private int day;
    /**
     * 是否为周末
     */
    private boolean isWeekEnd = false;

    /**
     * 0: 非周末,1 被选中,2 周末
     */
    private int state = STATE_NORMAL;
    /**
     * 是否显示点
     */
    private boolean mShowDot = false;

    /**
     * 所在周的位置
     */
    private int dayOfWeekInMonth;
    /**
     * The state codes are 0 (normal), 1 (chosen) and 2 (weekend); any other value matches no
     * branch in the adapter.
     */
    public static final int STATE_NORMAL = 0x000;
    public static final int STATE_CHOSED = 0x001;
    public static final int STATE_WEEKEND = 0x002;
    /**
     * 被选中周的状态：全选中
     */
    public static final int BG_STATE_FULL = 0x011;
    /**
     * 被选中周的状态：靠左选中
     */
    public static final int BG_STATE_LEFT = 0x012;
    /**
     * 被选中周的状态：靠右选中
     */
    public static final int BG_STATE_RIGHT = 0x013;
    /**
     * 被选中周的状态：默认
     */
    public static final int BG_STATE_NORMAL = 0x00;
    /**
     * 当天的状态: 周的位置
     */
    private int bgState;


    /**
     * Sets only the date, state and dot, so bgState starts at 0, which is BG_STATE_NORMAL, and the
     * weekend flag stays false.
     */
    public DayBean(int year, int month, int day, int state, boolean isShowDot) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.state = state;
        mShowDot = isShowDot;
    }

    /**
     * Leaves state, bgState and the weekend flag untouched, so a reused bean keeps its old
     * selection until those are set separately.
     */
    public void setData(int year, int month, int day, boolean isShowDot) {
        this.year = year;
        this.month = month;
        this.day = day;
        mShowDot = isShowDot;
    }

    public int getBgState() {
        return bgState;
    }

    public DayBean() {
    }

    public int getDay() {
        return day;
    }

    /**
     * 获取该日属于所在周的位置
     */
    public int getDayOfWeekInMonth() {
        return dayOfWeekInMonth;
    }

    public int getMonth() {
        return month;
    }

    public int getState() {
        return state;
    }

    public int getYear() {
        return year;
    }


    /**
     * 是否是当前天
     */
    public boolean isCurrentDay() {
        // Calendar.MONTH is zero-based, so the month field must hold January as 0 for today's cell
        // to match.
        Calendar calendar = Calendar.getInstance();
        return year == calendar.get(Calendar.YEAR) && month == calendar.get(Calendar.MONTH) && day == calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 是否显示点
     */
    public boolean isShowDot() {
        return mShowDot;
    }

    public boolean isWeekEnd() {
        return isWeekEnd;
    }

    public void setBgState(int bgState) {
        this.bgState = bgState;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDayOfWeekInMonth(int dayOfWeekInMonth) {
        this.dayOfWeekInMonth = dayOfWeekInMonth;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setShowDot(boolean showDot) {
        mShowDot = showDot;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setWeekEnd(boolean weekEnd) {
        isWeekEnd = weekEnd;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
