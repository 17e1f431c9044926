/*
 * Shows a range of months as swipeable pages, one GridView of day cells per month, and drives day,
 * week or custom range selection on them. initCalendarViews parses the start date and builds one
 * MothDayGroup per month into items: leading blanks, the real days, then trailing blanks, laid out
 * for the chosen first weekday. initCalendarPages then inflates a grid per group into
 * viewPagerList, the same list the PageAdapter shows. Cell clicks and the setCurDate overloads
 * mark days in those shared beans and pass them to DataSelectionMethod, whose start and end beans
 * go to the OnSingleClickListener when one is set. currentPosition and mLastClickCal follow the
 * shown page through swipes, lastMonth and nextMonth.
 */
package hik.common.os.calendarview.pageview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import androidx.annotation.ColorInt;
import androidx.viewpager.widget.ViewPager;

import hik.common.os.calendarview.DayBean;
import hik.common.os.calendarview.DayGridViewAdapter;
import hik.common.os.calendarview.MonthBean;
import hik.common.os.calendarview.MothDayGroup;
import hik.common.os.calendarview.OnPagerChangeListener;
import hik.common.os.calendarview.OnSingleClickListener;
import hik.common.os.calendarview.R;
import hik.common.os.calendarview.WeekSortingStyle;
import hik.common.os.calendarview.method.DataSelectionMethod;
import hik.common.os.calendarview.method.SortTimeMethod;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日历控件
 */

public class CalendarViewViewPage extends ViewPager {

    //存储ViewPager填充的GridView对象
    private List<GridView> viewPagerList;

    /**
     * Set from startTime in initCalendarViews; if parsing fails it keeps its previous value, at
     * first the time of construction.
     */
    private Calendar mStartCal = Calendar.getInstance();// 开始日历
    /**
     * Null until initCalendarViews or a setCurDate overload runs; getDaysOfMonth and
     * initCalendarPages read it without a null check, so initCalendarViews needs a non-null
     * curCal.
     */
    private Calendar mCurCal; // 当前日历
    private int currentPosition;// 当前日历在Pager中所位于的位置
    /**
     * 中间变量 用于处理选择区域 最终的目的是为了取到开始时间和结束时间
     */
    private List<MothDayGroup> items = new ArrayList<>();

    // 模板默认色值
    @ColorInt
    private int mCalendarViewMonthColor = Color.RED;
    /**
     * Every colour here is overwritten in initAttrs, which both constructors call, so these
     * initial values are not what the grids receive.
     */
    @ColorInt
    private int mCalendarViewWeekSundayColor = Color.BLACK;
    @ColorInt
    private int mCalendarViewWeekUnSundayColor = Color.BLACK;
    @ColorInt
    private int mCalendarViewSelectCircleColor = Color.BLACK;
    @ColorInt
    private int mCalendarViewSelectTextColor = Color.BLACK;
    @ColorInt
    private int mCalendarViewTodayTextColor = Color.BLACK;
    @ColorInt
    private int mCalendarViewWeekColor = Color.BLACK;
    @ColorInt
    private int mCalendarSplitColor = Color.BLACK;
    @ColorInt
    private int mCalendarDotColor = Color.BLACK;
    /**
     * 选择模板
     */
    public int mSelectTimeType;
    /**
     * 处理start time， end time
     */
    private SortTimeMethod mSortTimeMethod = new SortTimeMethod();
    /**
     * 数据选择控件，使用该控件类进行模板数据的依据选择，以及获取最终的数据
     */
    private DataSelectionMethod mDataSelectionMethod = new DataSelectionMethod();
    /**
     * 月初补空的偏移量，不同的排序模式会导致不同的偏移量
     */
    int dayLackNum;
    /**
     * hik.common.os.calendarview.CalendarViewViewPage适配器
     */
    private PageAdapter adapter;
    /**
     * hik.common.os.calendarview.CalendarViewViewPage数据更改监听
     */
    private OnSingleClickListener mOnSingleClickListener;
    /**
     * 界面状态更改监听
     */
    private OnPagerChangeListener pagerChangeListener;


    //记录上一次点击的日历
    private Calendar mLastClickCal = Calendar.getInstance();
    /**
     * 日历一个星周期的排序模式 默认为一个星期的第一天
     */
    private int mCalendarWeekSorting;

    /**
     * 首次创建的时候会回调此方法，初始化各项配置
     */
    public CalendarViewViewPage(Context context, AttributeSet attrs) {
        // initAttrs must come first because resetViews reads mCalendarWeekSorting, and initAdapter
        // must run before initCalendarViews because it creates viewPagerList, which resetViews
        // clears.
        super(context, attrs);
        initAttrs(context, attrs);
        initAdapter();
    }

    public CalendarViewViewPage(Context context) {
        super(context);
        initAttrs(context, null);
        initAdapter();
    }

    /**
     * 读取控件属性
     */
    @SuppressLint("ResourceAsColor")
    private void initAttrs(Context context, AttributeSet attrs) {
        // The one-argument constructor passes a null AttributeSet here, which yields every default
        // below.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        // Each colour falls back to 0, fully transparent, when its attribute is missing.
        mCalendarViewMonthColor = ta.getColor(R.styleable.CalendarView_calendar_view_month_color, 0);
        mCalendarViewWeekSundayColor = ta.getColor(R.styleable.CalendarView_calendar_view_weekend_color, 0);
        mCalendarViewWeekUnSundayColor = ta.getColor(R.styleable.CalendarView_calendar_view_working_day_color, 0);
        mCalendarViewSelectCircleColor = ta.getColor(R.styleable.CalendarView_calendar_view_select_day_color, 0);
        mCalendarViewTodayTextColor = ta.getColor(R.styleable.CalendarView_calendar_view_today_color, 0);
        mCalendarViewSelectTextColor = ta.getColor(R.styleable.CalendarView_calendar_view_select_text_day_color, 0);
        mCalendarViewWeekColor = ta.getColor(R.styleable.CalendarView_calendar_view_week_color, 0);
        mCalendarSplitColor = ta.getColor(R.styleable.CalendarView_calendar_view_split_view_color, 0);
        mCalendarDotColor = ta.getColor(R.styleable.CalendarView_calendar_view_dot_color, 0);
        //初始化日历排版样式，默认值(一周第一天开始)
        mCalendarWeekSorting = ta.getColor(R.styleable.CalendarView_calendar_view_week_sorting, getFirstDayOfWeek());
        ta.recycle();
    }

    /**
     * 设置日历选择的模板
     *
     * @param startTime            模板的起始时间
     * @param endTime              模板的结束时间
     * @param calendarViewTemplate 模板类型
     * @param curCal               当前日历
     */
    public void initCalendarViews(String startTime, String endTime, int calendarViewTemplate, Calendar curCal) {
        this.mSelectTimeType = calendarViewTemplate;
        // Only year and month are copied; the day and time of mLastClickCal stay as they were, and
        // later month steps add to it.
        this.mLastClickCal.set(Calendar.YEAR, curCal.get(Calendar.YEAR));
        this.mLastClickCal.set(Calendar.MONTH, curCal.get(Calendar.MONTH));
        // The caller's Calendar is stored by reference, not copied, so changing it later changes
        // what counts as today.
        this.mCurCal = curCal;
        int mothsInterval = mSortTimeMethod.getMothsInterval(startTime, endTime);
        // Clears old pages and beans before new ones are added, and sets dayLackNum, which
        // getLackNum needs for the blank cells.
        resetViews();
        try {
            mDataSelectionMethod.setCalendarWeekSorting(mCalendarWeekSorting);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // On a ParseException only the stack trace is printed, and building goes on from the
            // previous mStartCal.
            mStartCal.setTime(format.parse(startTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int year = mStartCal.get(Calendar.YEAR);
        int month = mStartCal.get(Calendar.MONTH);
        Calendar tem = Calendar.getInstance();
        for (int i = 0; i < mothsInterval; i++) {
            // Day 1 is set before year and month so that a current day such as 31 cannot spill a
            // short month into the next one; adding i months from day 1 then steps cleanly, e.g.
            // month index 10 plus i = 2 gives index 0 of the next year.
            tem.set(Calendar.DAY_OF_MONTH, 1);
            tem.set(Calendar.YEAR, year);
            tem.set(Calendar.MONTH, month);
            tem.add(Calendar.MONTH, i);
            tem.set(Calendar.DAY_OF_MONTH, 1);
            // getDaysOfMonth moves tem past the month's end, which is why all fields are set again
            // at the top of each pass.
            items.add(getMonthGroup(tem));
        }
        initCalendarPages(items);
    }

    /**
     * 重新布局和计算部分常量
     */
    private void resetViews() {
        // Detaches the pages from the pager; the adapter is only notified at the end of
        // initCalendarPages.
        removeAllViews();
        items.clear();
        viewPagerList.clear();
        // dayLackNum is subtracted from DAY_OF_WEEK (1 for Sunday to 7 for Saturday) to give a
        // day's column; any other style leaves the previous value.
        switch (WeekSortingStyle.valueOf(mCalendarWeekSorting)) {
            case SUNDAY:
                dayLackNum = 1;
                break;
            case MONDAY:
                dayLackNum = 2;
                break;
            case SATURDAY:
                dayLackNum = 0;
                break;
            default:
                break;
        }
    }

    /**
     * 获取一月的月份实体类（天数，年份，月份）
     */
    private MothDayGroup getMonthGroup(Calendar cal) {
        // Java evaluates arguments left to right, so getMonthBean reads cal before getDaysOfMonth
        // moves it.
        return new MothDayGroup(getMonthBean(cal), getDaysOfMonth(cal));
    }

    /**
     * 获取一月的年份 月份实体类
     */
    private MonthBean getMonthBean(Calendar cal) {
        int year = cal.get(Calendar.YEAR);
        // The month is stored 1-based here, e.g. Calendar.MONTH 0 becomes 1, while each DayBean
        // keeps the 0-based value.
        int month = cal.get(Calendar.MONTH) + 1;
        if (month == 0) {
            month = 12;
            year = year - 1;
        }
        return new MonthBean(month, year);
    }

    /**
     * 获取一月的天数的实体类集合
     */
    private List<DayBean> getDaysOfMonth(Calendar cal) {
        List<DayBean> days = new ArrayList<>();
        // Every day from this date to the month's end gets a cell; initCalendarViews always passes
        // day 1.
        int startDay = cal.get(Calendar.DATE);
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);
        // cal is changed in place; the leading blanks depend on the weekday of day 1.
        cal.set(Calendar.DATE, 1);
        int firstDayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        // e.g. with Monday first, a month starting on Wednesday (4) gets 4 - 2 = 2 blank cells.
        for (int j = 0; j < getLackNum(firstDayOfWeek); j++) {
            DayBean vo = new DayBean();
            days.add(vo);
        }
        // Day 1, plus one month, minus one day lands on the month's last day, e.g. in a leap year
        // day 1 of month index 1 goes to day 1 of index 2 and back to day 29.
        cal.set(Calendar.DATE, 1);
        cal.add(Calendar.MONTH, 1);
        cal.add(Calendar.DATE, -1);

        int endDay = cal.get(Calendar.DATE);
        int lastDayOfWeek = cal.get(Calendar.DAY_OF_WEEK);

        int todayYear = mCurCal.get(Calendar.YEAR);
        int todayMonth = mCurCal.get(Calendar.MONTH);
        int todayDay = mCurCal.get(Calendar.DAY_OF_MONTH);

        // The cal.add inside the loop only advances cal; the beans are built from year, month and
        // i.
        for (int i = startDay; i <= endDay; i++) {
            cal.add(Calendar.DATE, 1);
            // DayBean takes the 0-based Calendar month, so it compares directly with
            // mCurCal.get(Calendar.MONTH) here and in the setCurDate overloads.
            DayBean dayBean = new DayBean(year, month, i, 0, false);
            // 判断是否为周六 周日 并标记
            mDataSelectionMethod.isWeekend(dayBean, mSelectTimeType);
            // Today is found against mCurCal by year, 0-based month and day.
            if (year == todayYear && month == todayMonth && i == todayDay) {
                // 1: 标记为当天
                dayBean.setState(1);
            }
            days.add(dayBean);
        }
        // Adds 6 minus the last day's column as trailing blanks, e.g. with Sunday first a last day
        // on Thursday (5) adds 2.
        for (int k = getLackNum(lastDayOfWeek); k < 6; k++) {
            DayBean vo = new DayBean();
            days.add(vo);
        }
        return days;
    }

    /**
     * 天数的偏移（补空）处理
     */
    private int getLackNum(int day) {
        // Returns the day's column, 0 to 6, in a row that starts on the chosen first weekday; with
        // Sunday first, Wednesday (4) gives 4 - 1 = 3.
        int delta = day - dayLackNum;
        if (mCalendarWeekSorting == WeekSortingStyle.MONDAY.value()) {
            // With Monday first, Sunday gives 1 - 2 = -1, so it is moved to the last column, 6.
            if (day == 1) {
                delta = 6;
            }
        } else if (mCalendarWeekSorting == WeekSortingStyle.SATURDAY.value()) {
            // With Saturday first, Saturday (7) starts the row with no blanks.
            if (day == 7) {
                delta = 0;
            }
        }
        return delta;
    }

    /**
     * 初始化整个日历，根据提供的日历列表初始化每个gridView
     * @param monthGroupList <code>MothDayGroup</code>月份的日期列表
     */
    public void initCalendarPages(final List<MothDayGroup> monthGroupList) {
        // Keeps today's bean once found, so the selection after the loop can start from it.
        DayBean dayBean = null;
        for (int i = 0; i < monthGroupList.size(); i++) {
            // One GridView per month, each added to viewPagerList, the list the PageAdapter shows.
            GridView gridViewItem = (GridView) View.inflate(getContext(), R.layout.item_gridview, null);
            final MothDayGroup monthGroup = monthGroupList.get(i);
            final DayGridViewAdapter gridViewAdapter = new DayGridViewAdapter(getContext(), monthGroup.getDayBeanList());
            gridViewItem.setAdapter(gridViewAdapter);
            MonthBean monthBean = monthGroup.getMothDay();
            int year = mCurCal.get(Calendar.YEAR);
            // MonthBean months are 1-based, so mCurCal's month is shifted by one to compare.
            int month = mCurCal.get(Calendar.MONTH) + 1;
            if (monthBean.getYear() == year && monthBean.getMonth() == month) {
                // If no month matches today, currentPosition keeps its previous value.
                currentPosition = i;
                for (int j = 0; j < monthGroup.getDayBeanList().size(); j++) {
                    // Matches on the day number alone, which is enough inside the month already
                    // found.
                    if (monthGroup.getDayBeanList().get(j).getDay() == mCurCal.get(Calendar.DAY_OF_MONTH)) {
                        dayBean = monthGroup.getDayBeanList().get(j);
                        break;
                    }
                }
            }
            gridViewAdapter.setTextColor(mCalendarViewWeekUnSundayColor, mCalendarViewWeekSundayColor, mCalendarViewSelectCircleColor, mCalendarViewTodayTextColor, mCalendarSplitColor, mCalendarDotColor, mCalendarViewSelectTextColor);

            // Clicks look up the cell in this month's own list; cells with year 0 are skipped, and
            // the field items, not monthGroupList, is passed on.
            gridViewAdapter.setSingleClickListener(new DayGridViewAdapter.OnSingleItemClickListener() {
                @Override
                public void onSingleItemClick(int position) {
                    DayBean dayBean = monthGroup.getDayBeanList().get(position);
                    if (dayBean != null && dayBean.getYear() != 0) {
                        solveSingleClick(items, dayBean, false);
                    }
                }
            });
            viewPagerList.add(gridViewItem);
        }

        setCurrentItem(currentPosition);
        // The daily template (0) starts with no selection; other templates select from today's
        // cell when today lies in the range, with callBySystem true.
        if (mSelectTimeType != 0 && dayBean != null) {
            solveSingleClick(items, dayBean, true);
        }
        // viewPagerList now holds the new grids, and POSITION_NONE in PageAdapter makes every page
        // rebuild.
        adapter.notifyDataSetChanged();
    }

    private void solveSingleClick(List<MothDayGroup> items, DayBean dayBean, boolean callBySystem) {
        // Only templates 0, 1 and 4 change the selection; any other value still notifies the
        // listener and refreshes the pages.
        switch (mSelectTimeType) {
            case 0: // 日
                mDataSelectionMethod.dailySelection(mCurCal, items, dayBean);
                break;
            case 1: // 周
                mDataSelectionMethod.weeklySelection(mCurCal, items, dayBean);
                break;
            case 4: // 自定义
                // Only the custom template gets callBySystem: true from initCalendarPages and the
                // setCurDate overloads, false from a cell click.
                mDataSelectionMethod.customSelection(mCurCal, items, dayBean, callBySystem);
                break;
        }
        if (mOnSingleClickListener != null) {
            // Reports the range DataSelectionMethod holds after this pick.
            mOnSingleClickListener.onDataChangeListener(mSelectTimeType, mDataSelectionMethod.getStartDayBean(), mDataSelectionMethod.getEndDayBean());
        }

        // Redraws the grids so the new selection marks show.
        adapter.notifyDataSetChanged();
    }

    private void initAdapter() {
        // The same list object goes to the adapter, so grids added later appear after
        // notifyDataSetChanged.
        viewPagerList = new ArrayList<>();
        adapter = new PageAdapter(viewPagerList);
        setAdapter(adapter);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Without a pagerChangeListener, neither currentPosition nor mLastClickCal follows
                // swipes.
                if (pagerChangeListener != null) {
                    // Each selection moves mLastClickCal by one month toward the new page,
                    // whatever the distance.
                    if (currentPosition > position) {
                        mLastClickCal.add(Calendar.MONTH, -1);
                    } else if (currentPosition < position) {
                        mLastClickCal.add(Calendar.MONTH, 1);
                    }
                    currentPosition = position;
                    pagerChangeListener.onPagerChanged(mLastClickCal, position);
                }
            }
        });
    }


    public void lastMonth() {
        // currentPosition is updated before setCurrentItem, so onPageSelected sees no change and
        // mLastClickCal moves only once.
        if (currentPosition > 0) {
            mLastClickCal.add(Calendar.MONTH, -1);
            currentPosition = currentPosition - 1;
            setCurrentItem(currentPosition, false);
        }
    }

    public void nextMonth() {
        // Bounded by the size of items, so the last built month is the limit.
        if (currentPosition < items.size() - 1) {
            mLastClickCal.add(Calendar.MONTH, 1);
            currentPosition = currentPosition + 1;
            setCurrentItem(currentPosition, false);
        }
    }

    /**
     * 初始化日历排序方式
     * @param weekStyle 排序方式：一周周六开头、一周周日开头或一周周一开头，默认一周第一天开头。
     */
    public void setCalendarWeekSorting(WeekSortingStyle weekStyle) {
        // Takes effect at the next initCalendarViews, where resetViews and DataSelectionMethod
        // read it; pages already built keep their layout.
        mCalendarWeekSorting = weekStyle.value();
    }


    public void setOnPagerChangeListener(OnPagerChangeListener pagerChangeListener) {
        this.pagerChangeListener = pagerChangeListener;
    }

    private void isCurrentDate(DayBean dayBean) {
        if (mCurCal == null) {
            return;
        }
        if (dayBean.getYear() == mCurCal.get(Calendar.YEAR)
                && dayBean.getMonth() == mCurCal.get(Calendar.MONTH)
                && dayBean.getDay() == mCurCal.get(Calendar.DAY_OF_MONTH)) {
            dayBean.setState(1);
        }
    }


    /**
     * 展示点
     */
    public void showDots(boolean[] annualPointData, int position) {
        // Null or empty data returns without touching the page.
        if (annualPointData == null || annualPointData.length == 0) {
            return;
        }
        // index counts only cells with a non-zero day, so annualPointData[0] goes to day 1; the
        // array must hold at least as many entries as the month has days.
        int index = 0;
        // position indexes items, in the same order as the pages.
        List<DayBean> dayBeanList = items.get(position).getDayBeanList();
        for (DayBean dayBean : dayBeanList) {
            if (dayBean.getDay() == 0) {
                continue;
            }
            dayBean.setShowDot(annualPointData[index]);
            index++;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 隐藏点
     */
    public void hideAllDots() {
        // Clears dots in every month, not only the shown page.
        for (MothDayGroup monthGroup : items) {
            for (DayBean dayBean : monthGroup.getDayBeanList()) {
                dayBean.setShowDot(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 获取日历的排序方式 Sunday（周日开头）、Monday（周一开头）、Saturday（周六开头）
     */
    private int getFirstDayOfWeek() {

        // Calendar.getInstance uses the default locale, so its first weekday decides the layout.
        int firstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek();
        int week;
        switch (firstDayOfWeek) {
            case Calendar.SATURDAY:
                week = WeekSortingStyle.SATURDAY.value();
                break;
            case Calendar.MONDAY:
                week = WeekSortingStyle.MONDAY.value();
                break;
            case Calendar.SUNDAY:
                week = WeekSortingStyle.SUNDAY.value();
                break;
            // Any other first weekday falls back to Sunday.
            default:
                week = WeekSortingStyle.SUNDAY.value();
                break;
        }
        return week;

    }

    /**
     * 查找日期所在的月份位置
     *
     * @param dayBean 需要查找的具体日期
     * @return 日期所在月份在整个集合中的位置，找不到时为-1
     */
    public int scrollTo(DayBean dayBean) {
        // Matches by identity, so only a bean taken from items is found; a copy with the same
        // date, or null, gives -1. Nothing is scrolled here.
        for (int position = 0; position < items.size(); position++) {
            List<DayBean> dayBeanList = items.get(position).getDayBeanList();
            for (DayBean dayBean1 : dayBeanList) {
                if (dayBean == dayBean1) {
                    return position;
                }
            }
        }
        return -1;
    }

    /**
     * 获取当前日历
     */
    public Calendar getCurDate() {
        // The stored instance itself is returned; changing it changes what this view treats as
        // today.
        return mCurCal;
    }

    /**
     * 以今天为当前日历，并按模板重新选择
     *
     * @param calendarViewTemplate 选择模板（日常 周常 自定义）
     */
    public void setCurDate(int calendarViewTemplate) {
        // Today replaces mCurCal, while mLastClickCal and the shown page are left unchanged.
        mSelectTimeType = calendarViewTemplate;
        mCurCal = Calendar.getInstance();
        DayBean dayBean = null;
        for (int p = 0; p < items.size(); p++) {
            for (DayBean day : items.get(p).getDayBeanList()) {
                // Clears today and background marks on every cell, blanks included, then
                // recomputes the weekend mark.
                day.setState(0);
                day.setBgState(0);
                mDataSelectionMethod.isWeekend(day);
                if (day.getYear() == mCurCal.get(Calendar.YEAR)
                        && day.getMonth() == mCurCal.get(Calendar.MONTH)
                        && day.getDay() == mCurCal.get(Calendar.DAY_OF_MONTH)) {
                    day.setState(1);
                    dayBean = day;
                }
            }
        }
        // Runs for every template, the daily one included; dayBean is null when today is outside
        // the built range.
        solveSingleClick(items, dayBean, true);
    }

    /**
     * 设置当前的日历
     * @param curCal 需要选中的日历
     */
    public void setCurDate(Calendar curCal) {
        // Only the today mark is reset here; background marks and the selection stay, and no
        // listener is called.
        this.mCurCal = curCal;
        this.mLastClickCal.set(Calendar.YEAR, curCal.get(Calendar.YEAR));
        this.mLastClickCal.set(Calendar.MONTH, curCal.get(Calendar.MONTH));
        DayBean dayBean = null;
        for (int p = 0; p < items.size(); p++) {
            for (DayBean day : items.get(p).getDayBeanList()) {
                day.setState(0);
                mDataSelectionMethod.isWeekend(day);
                if (day.getYear() == this.mCurCal.get(Calendar.YEAR) &&
                        day.getMonth() == this.mCurCal.get(Calendar.MONTH)
                        && day.getDay() == this.mCurCal.get(Calendar.DAY_OF_MONTH)) {
                    day.setState(1);
                    dayBean = day;
                }
            }
        }
        // -1 means the day is outside items, and the page stays where it is.
        int position = scrollTo(dayBean);
        if (position != -1) {
            setCurrentItem(currentPosition = position);
        }
    }

    /**
     * 设置当前的日历
     *
     * @param calendarViewTemplate 选择模板（日常 周常 自定义）
     * @param specifyCurCal        用于比较的匹配的日历
     */
    public void setCurDate(int calendarViewTemplate, Calendar specifyCurCal) {
        // Unlike the other overloads, this one does not recompute weekend marks.
        mSelectTimeType = calendarViewTemplate;
        mLastClickCal.set(Calendar.YEAR, specifyCurCal.get(Calendar.YEAR));
        mLastClickCal.set(Calendar.MONTH, specifyCurCal.get(Calendar.MONTH));
        this.mCurCal = specifyCurCal;
        int year = this.mCurCal.get(Calendar.YEAR);
        int month = this.mCurCal.get(Calendar.MONTH);
        int day = this.mCurCal.get(Calendar.DAY_OF_MONTH);
        DayBean dayBean = null;
        // temp keeps the page index of the matching day, -1 when none matches.
        int temp = -1;
        for (int p = 0; p < items.size(); p++) {
            List<DayBean> days = items.get(p).getDayBeanList();
            for (DayBean dayItem : days) {
                dayItem.setState(0);
                dayItem.setBgState(0);
                if (dayItem.getYear() == year && dayItem.getMonth() == month && dayItem.getDay() == day) {
                    dayItem.setState(1);
                    dayBean = dayItem;
                    temp = p;
                }
            }
        }
        if (temp != -1) {
            currentPosition = temp;
            setCurrentItem(currentPosition);
        }
        // The daily template (0) is left without a selection, as in initCalendarPages.
        if (calendarViewTemplate != 0) {
            solveSingleClick(items, dayBean, true);
        }
    }
    /**
     * 获取日历的数据集合
     */
    public List<MothDayGroup> getItems() {
        // Returns the live list, not a copy, that the pages and the selection share.
        return items;
    }

    /**
     * 转换为calendar 日期规则
     */
    private void convert2CalendarFormat(DayBean temp) {
        if (temp.getMonth() == 12) {
            temp.setMonth(0);
            temp.setYear(temp.getYear()+1);
        }
        temp.setMonth(temp.getMonth() - 1);
    }
}
