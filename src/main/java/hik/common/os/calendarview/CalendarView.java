/*
 * Builds a vertically scrolling month calendar: a weekday header whose order follows the
 * week-start setting, a one-pixel split line, and a RecyclerView whose rows come from
 * CalendarAdapter. initViews creates those views and runs from onFinishInflate or
 * setCalendarWeekSorting. initItems needs them, because it fills the month list, creates the
 * adapter, applies the colors and installs the click and scroll listeners. setCurDate then marks a
 * day and scrolls to its month. Each month is a DayBean list padded with blank beans so day 1
 * lands under the right weekday column, and taps reach solveSingleClick, which lets
 * DataSelectionMethod update the selection by mSelectTimeType and reports the resulting start and
 * end beans.
 */
package hik.common.os.calendarview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.common.os.calendarview.method.DataSelectionMethod;
import hik.common.os.calendarview.method.SortTimeMethod;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {
    private Calendar mStartCal = Calendar.getInstance();
    /**
     * Day treated as current for marking and selection; it stays null until setCurDate runs, so no
     * day gets today's state while initItems builds the months.
     */
    private Calendar mCurCal;
    /**
     * Month rows, one MothDayGroup each; the same list object is handed to the adapter, so changes
     * to its beans show after notifyDataSetChanged.
     */
    private List<MothDayGroup> items = new ArrayList<>();

    private RecyclerView rvCalendar;
    private LinearLayoutManager mLinearLayoutManager;
    private CalendarAdapter adapter;
    /**
     * Header start offset set by initViews: 1 for Sunday, 2 for Monday, 0 for Saturday; getLackNum
     * subtracts it from Calendar's day-of-week number.
     */
    int dayLackNum;
    /**
     * Selection mode read by solveSingleClick: 0 daily, 1 weekly, 4 custom; other values change no
     * selection.
     */
    public int mSelectTimeType;

    private TextView mMonTxt;
    private TextView mTueTxt;
    private TextView mWedTxt;
    private TextView mThuTxt;
    private TextView mFriTxt;
    private TextView mSatTxt;
    private TextView mSunTxt;

    private int mCalendarViewMonthColor = Color.RED;
    private int mCalendarViewWeekSundayColor = Color.BLACK;
    private int mCalendarViewWeekUnSundayColor = Color.BLACK;
    private int mCalendarViewSelectCircleColor = Color.BLACK;
    private int mCalendarViewSelectTextColor = Color.BLACK;
    private int mCalendarViewTodayTextColor = Color.BLACK;
    private int mCalendarViewWeekColor = Color.BLACK;

    /**
     * WeekSortingStyle value that decides both the header order and the padding of each month.
     */
    private int mCalendarWeekSorting;
    private int mCalendarSplitColor = Color.BLACK;
    private int mCalendarDotColor = Color.BLACK;
    /**
     * 从calendar的string.xml中获取月份的string
     */
    private Map<Integer, Integer> mMap = new HashMap<>();
    /**
     * Gives the number of months initItems builds.
     */
    private SortTimeMethod mSortTimeMethod = new SortTimeMethod();
    /**
     * Holds the selection state and marks weekends; its start and end beans are what the
     * single-click listener receives.
     */
    private DataSelectionMethod mDataSelectionMethod = new DataSelectionMethod();

    public CalendarView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    @SuppressLint("ResourceAsColor")
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        // Each color falls back to 0, fully transparent, when its attribute is absent, replacing
        // the field defaults above.
        mCalendarViewMonthColor = a.getColor(R.styleable.CalendarView_calendar_view_month_color, 0);
        mCalendarViewWeekSundayColor = a.getColor(R.styleable.CalendarView_calendar_view_weekend_color, 0);
        mCalendarViewWeekUnSundayColor = a.getColor(R.styleable.CalendarView_calendar_view_working_day_color, 0);
        mCalendarViewSelectCircleColor = a.getColor(R.styleable.CalendarView_calendar_view_select_day_color, 0);
        mCalendarViewTodayTextColor = a.getColor(R.styleable.CalendarView_calendar_view_today_color, 0);
        mCalendarViewSelectTextColor = a.getColor(R.styleable.CalendarView_calendar_view_select_text_day_color, 0);
        mCalendarViewWeekColor = a.getColor(R.styleable.CalendarView_calendar_view_week_color, 0);
        mCalendarSplitColor = a.getColor(R.styleable.CalendarView_calendar_view_split_view_color, 0);
        mCalendarDotColor = a.getColor(R.styleable.CalendarView_calendar_view_dot_color, 0);
        // When the attribute is unset, the week start falls back to the locale's first day of week
        // from getFirstDayOfWeek.
        mCalendarWeekSorting = a.getColor(R.styleable.CalendarView_calendar_view_week_sorting, getFirstDayOfWeek());
        a.recycle();
    }

    /**
     * Rebuilds the header and a new RecyclerView that has no adapter yet; month lists already in
     * items keep the padding they were built with.
     */
    public void setCalendarWeekSorting(WeekSortingStyle style) {
        mCalendarWeekSorting = style.value();
        initViews();
    }

    /**
     * Maps Calendar's constants (SUNDAY 1, MONDAY 2, SATURDAY 7) to a WeekSortingStyle value; any
     * other first day, such as Friday, falls back to Sunday.
     */
    private int getFirstDayOfWeek() {
        int firstDay = Calendar.getInstance().getFirstDayOfWeek();
        switch (firstDay) {
            case 1:
                firstDay = WeekSortingStyle.SUNDAY.value();
                break;
            case 2:
                firstDay = WeekSortingStyle.MONDAY.value();
                break;
            case 7:
                firstDay = WeekSortingStyle.SATURDAY.value();
                break;
            default:
                firstDay = WeekSortingStyle.SUNDAY.value();
                break;
        }
        return firstDay;
    }

    /**
     * Counts blank cells before day 1: with a Sunday start, a month beginning on Wednesday (4)
     * gets 4 - 1 = 3. The overrides catch the wrap-around: a Monday start with a Sunday (1) first
     * day would give -1 and becomes 6, and a Saturday start with a Saturday (7) first day would
     * give 7 and becomes 0.
     */
    private int getLackNum(int dayOfWeek) {
        int lackNum = dayOfWeek - dayLackNum;
        if (mCalendarWeekSorting == WeekSortingStyle.MONDAY.value() && dayOfWeek == 1) {
            lackNum = 6;
        }
        if (mCalendarWeekSorting == WeekSortingStyle.SATURDAY.value() && dayOfWeek == 7) {
            lackNum = 0;
        }
        return lackNum;
    }

    /**
     * 将月份中的每天数放入数据中返回,包含缺省天
     *
     * @param calendar 日历
     * @return 日历月份的数据
     */
    private List<DayBean> getDaysOfMonth(Calendar calendar) {
        // Needs the calendar on day 1, as initItems arranges, since the day read below becomes the
        // first real cell; the calendar is left on the month's last day afterwards.
        List<DayBean> dayBeans = new ArrayList<>();
        int nowDayOfMoth = calendar.get(Calendar.DAY_OF_MONTH);
        int nowMoth = calendar.get(Calendar.MONTH);
        int nowMothYear = calendar.get(Calendar.YEAR);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        for (int i = 0; i < getLackNum(dayOfWeek); i++) {
            DayBean initDaybean = new DayBean();
            dayBeans.add(initDaybean);
        }
        /**
         * 第一天
         */
        DayBean firstDayBean = new DayBean(nowMothYear, nowMoth, nowDayOfMoth, 0, false);
        // DayBean months are 0-based as in Calendar.MONTH, e.g. March is stored as 2.
        dayBeans.add(firstDayBean);
        mDataSelectionMethod.isWeekend(firstDayBean);
        /**
         * 中间日期
         */
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Day 1, plus one month, minus one day gives the last day, e.g. 28 or 29 for February.
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        int endDayOfMoth = calendar.get(Calendar.DAY_OF_MONTH);
        int endDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Appends days 2 through the last day, each checked for weekend and for matching mCurCal.
        while (nowDayOfMoth < endDayOfMoth) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            DayBean labelDayBean = new DayBean(nowMothYear, nowMoth, nowDayOfMoth + 1, 0, false);
            dayBeans.add(labelDayBean);
            mDataSelectionMethod.isWeekend(labelDayBean);
            isCurrentDate(labelDayBean);
            nowDayOfMoth++;
        }

        // Trailing blanks fill the last row, so with a Sunday start a month ending on Wednesday
        // (4) gets 3.
        for (int i = getLackNum(endDayOfWeek); i < 6; i++) {
            // With a Monday start, a month ending on Sunday (1) gets getLackNum 6, so no trailing
            // blanks are added.
            DayBean initDaybean = new DayBean();
            dayBeans.add(initDaybean);
        }

        return dayBeans;
    }

    private MonthBean getMonthBean(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        // Converts to a 1-based month for the title, e.g. Calendar.MONTH 2 becomes 3.
        int moth = calendar.get(Calendar.MONTH) + 1;
        if (moth == 0) {
            moth = 12;
            year = year - 1;
        }
        MonthBean bean = new MonthBean(moth, year);
        return bean;
    }

    /**
     * Returns a one-element list holding the title bean and day list of the calendar's month;
     * getDaysOfMonth moves the given calendar to that month's end.
     */
    public List<MothDayGroup> getDateBeans(Calendar calendar) {
        List<MothDayGroup> beans = new ArrayList<>();
        MothDayGroup bean = new MothDayGroup(getMonthBean(calendar), getDaysOfMonth(calendar));
        beans.add(bean);
        return beans;
    }

    public List<MothDayGroup> getItems() {
        return items;
    }

    /**
     * 是否是今天
     */
    private void isCurrentDate(final DayBean day) {
        // Compares against Calendar fields directly, so the bean's month must be 0-based; a match
        // sets state 1.
        if (mCurCal != null) {
            if (day.getYear() == mCurCal.get(Calendar.YEAR)
                    && day.getMonth() == mCurCal.get(Calendar.MONTH)
                    && day.getDay() == mCurCal.get(Calendar.DAY_OF_MONTH)) {
                day.setState(1);
            }
        }
    }

    private void initViews() {
        // Clearing first lets repeat calls replace the header and list instead of stacking them.
        removeAllViews();
        setOrientation(LinearLayout.VERTICAL);

        LinearLayout title = new LinearLayout(getContext());
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.week_day_height));
        titleParams.leftMargin = (int) getResources().getDimension(R.dimen.layout_margin_20dp);
        title.setLayoutParams(titleParams);
        title.setOrientation(LinearLayout.HORIZONTAL);
        title.setGravity(Gravity.CENTER);
        // One shared weighted params object gives the seven labels equal widths.
        LinearLayout.LayoutParams txtParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);

        mMonTxt = new TextView(getContext());
        mMonTxt.setLayoutParams(txtParams);
        mMonTxt.setText("MON");
        mMonTxt.setTextSize(11);
        mMonTxt.setGravity(Gravity.CENTER);

        mTueTxt = new TextView(getContext());
        mTueTxt.setLayoutParams(txtParams);
        mTueTxt.setText("TUE");
        mTueTxt.setTextSize(11);
        mTueTxt.setGravity(Gravity.CENTER);

        mWedTxt = new TextView(getContext());
        mWedTxt.setLayoutParams(txtParams);
        mWedTxt.setText("WED");
        mWedTxt.setTextSize(11);
        mWedTxt.setGravity(Gravity.CENTER);

        mThuTxt = new TextView(getContext());
        mThuTxt.setLayoutParams(txtParams);
        mThuTxt.setText("THU");
        mThuTxt.setTextSize(11);
        mThuTxt.setGravity(Gravity.CENTER);

        mFriTxt = new TextView(getContext());
        mFriTxt.setLayoutParams(txtParams);
        mFriTxt.setText("FRI");
        mFriTxt.setTextSize(11);
        mFriTxt.setGravity(Gravity.CENTER);

        mSatTxt = new TextView(getContext());
        mSatTxt.setLayoutParams(txtParams);
        mSatTxt.setText("SAT");
        mSatTxt.setTextSize(11);
        mSatTxt.setGravity(Gravity.CENTER);

        mSunTxt = new TextView(getContext());
        mSunTxt.setLayoutParams(txtParams);
        mSunTxt.setText("SUN");
        mSunTxt.setTextSize(11);
        mSunTxt.setGravity(Gravity.CENTER);

        mSunTxt.setTextColor(mCalendarViewWeekColor);
        mMonTxt.setTextColor(mCalendarViewWeekColor);
        mTueTxt.setTextColor(mCalendarViewWeekColor);
        mWedTxt.setTextColor(mCalendarViewWeekColor);
        mThuTxt.setTextColor(mCalendarViewWeekColor);
        mFriTxt.setTextColor(mCalendarViewWeekColor);
        mSatTxt.setTextColor(mCalendarViewWeekColor);

        // Besides the label order, each case sets the padding offset used by getLackNum; a style
        // matching no case adds no labels and keeps the previous offset.
        switch (WeekSortingStyle.valueOf(mCalendarWeekSorting)) {
            case SUNDAY:
                dayLackNum = 1;
                title.addView(mSunTxt);
                title.addView(mMonTxt);
                title.addView(mTueTxt);
                title.addView(mWedTxt);
                title.addView(mThuTxt);
                title.addView(mFriTxt);
                title.addView(mSatTxt);
                break;
            case MONDAY:
                dayLackNum = 2;
                title.addView(mMonTxt);
                title.addView(mTueTxt);
                title.addView(mWedTxt);
                title.addView(mThuTxt);
                title.addView(mFriTxt);
                title.addView(mSatTxt);
                title.addView(mSunTxt);
                break;
            case SATURDAY:
                dayLackNum = 0;
                title.addView(mSatTxt);
                title.addView(mSunTxt);
                title.addView(mMonTxt);
                title.addView(mTueTxt);
                title.addView(mWedTxt);
                title.addView(mThuTxt);
                title.addView(mFriTxt);
                break;
            default:
                break;
        }
        addView(title);

        View line = new View(getContext());
        LayoutParams lineParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.line_1px));
        line.setLayoutParams(lineParams);
        line.setBackgroundColor(mCalendarSplitColor);
        addView(line);

        // The new RecyclerView gets its adapter only when initItems runs.
        rvCalendar = new RecyclerView(getContext());
        LayoutParams recyclerParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rvCalendar.setLayoutParams(recyclerParams);
        addView(rvCalendar);

        mLinearLayoutManager = new LinearLayoutManager(getContext());
        rvCalendar.setLayoutManager(mLinearLayoutManager);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * @param orientation 负数表示向上滚动，正数表示向下滚动
     * @return 能否继续向该方向滚动
     */
    @Override
    public boolean canScrollVertically(int orientation) {
        // range is how far the list can scroll; 0 means all rows fit and neither direction can
        // scroll.
        int offset = rvCalendar.computeVerticalScrollOffset();
        int range = rvCalendar.computeVerticalScrollRange()
                - rvCalendar.computeVerticalScrollExtent();
        if (range == 0) {
            return false;
        }
        if (orientation < 0) {
            return offset > 0;
        } else {
            // Allows one pixel of slack at the bottom: with scroll range 1000 and extent 400 the
            // range is 600, and offset 599 already counts as the end.
            return offset < range - 1;
        }
    }

    /**
     * 按开始日期到结束日期生成各月的日期数据
     *
     * @param startDate 开始时间, 格式 yyyy-MM-dd
     * @param endDate   结束时间
     */
    public void initItems(String startDate, String endDate) {
        // Number of months to build; the loop runs that many times starting at the start date's
        // month.
        int betweenMoth = mSortTimeMethod.getMothsInterval(startDate, endDate);
        try {
            mDataSelectionMethod.setCalendarWeekSorting(mCalendarWeekSorting);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // On a parse failure the start calendar keeps its earlier time, at first the moment
            // the view was constructed.
            mStartCal.setTime(sdf.parse(startDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        for (int i = 0; i < betweenMoth; i++) {
            Calendar nowCalendar = Calendar.getInstance();
            // Day 1 is set before year and month so a day such as 31 cannot roll the month over,
            // e.g. from February into March, when add recomputes the fields.
            nowCalendar.set(Calendar.DAY_OF_MONTH, 1);
            nowCalendar.set(Calendar.YEAR, mStartCal.get(Calendar.YEAR));
            nowCalendar.set(Calendar.MONTH, mStartCal.get(Calendar.MONTH));
            // Offsets by whole months across years, e.g. a November start with i = 3 gives
            // February of the next year.
            nowCalendar.add(Calendar.MONTH, i);
            nowCalendar.set(Calendar.DAY_OF_MONTH, 1);

            // Groups are appended to whatever items already holds.
            items.addAll(getDateBeans(nowCalendar));
        }

        // The adapter gets the same items list and month map, so later setMothMsg entries and bean
        // changes show after a refresh.
        adapter = new CalendarAdapter(getContext(), items, mMap);
        rvCalendar.setAdapter(adapter);

        setCalendarTextColor(mCalendarViewMonthColor, mCalendarViewWeekSundayColor,
                mCalendarViewWeekUnSundayColor, mCalendarViewSelectCircleColor, mCalendarViewTodayTextColor, mCalendarSplitColor, mCalendarDotColor, mCalendarViewSelectTextColor);
        initListener();
    }

    /**
     * 初始化监听
     */
    public void initListener() {
        adapter.setClickListener(new CalendarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DayBean dayBean) {
                // Beans with year 0 are ignored, so tapping them changes nothing; after a
                // selection every row is redrawn.
                if (dayBean != null && dayBean.getYear() != 0) {
                    solveSingleClick(items, dayBean, false);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        setOnScrollListener();
    }

    /**
     * 设置日历各部分的颜色
     */
    private void setCalendarTextColor(int calendarViewMothColor, int calendarViewWeekSundayColor, int calendarViewWeekUnSundayColor,
                                      int calendarViewSelectCircleColor, int calendarViewTodayTextColor, int calendarSplitColor, int calendarDotColor, int calendarViewSelectTextColor) {
        // The adapter takes the same eight colors in this order and redraws all rows.
        adapter.setCalendarTextColor(calendarViewMothColor, calendarViewWeekSundayColor, calendarViewWeekUnSundayColor,
                calendarViewSelectCircleColor, calendarViewTodayTextColor, calendarSplitColor, calendarDotColor, calendarViewSelectTextColor);
    }

    /**
     * Sends 4 to customSelection, 0 to dailySelection and 1 to weeklySelection; only
     * customSelection gets setDefaultCurrentTime.
     */
    private void solveSingleClick(final List<MothDayGroup> items, DayBean dayBean, boolean setDefaultCurrentTime) {
        switch (mSelectTimeType) {
            case 4:
                mDataSelectionMethod.customSelection(mCurCal, items, dayBean, setDefaultCurrentTime);
                break;
            case 0:
                mDataSelectionMethod.dailySelection(mCurCal, items, dayBean);
                break;
            case 1:
                mDataSelectionMethod.weeklySelection(mCurCal, items, dayBean);
                break;
        }
        // The listener is told even when no case matched, with the start and end beans the
        // selection helper already holds.
        if (mOnSingleClickListener != null) {
            mOnSingleClickListener.onDataChangeListener(mSelectTimeType, mDataSelectionMethod.getStartDayBean(), mDataSelectionMethod.getEndDayBean());
        }
    }

    private void convert2CalendarFormat(DayBean labelDayBean) {
        if (labelDayBean.getMonth() == 12) {
            labelDayBean.setMonth(0);
            labelDayBean.setYear(labelDayBean.getYear() + 1);
        }
        labelDayBean.setMonth(labelDayBean.getMonth() - 1);
    }

    /**
     * 以今天为当前日期，按选择类型重新选择
     */
    public void setCurDate(int selectTimeType) {
        // Resets every bean's state and background, lets isWeekend mark it again, marks today,
        // then runs the selection for this mode as if today were tapped; the adapter must exist,
        // so initItems comes first.
        this.mSelectTimeType = selectTimeType;
        mCurCal = Calendar.getInstance();
        DayBean dayBean = null;

        for (int i = 0; i < items.size(); i++) {
            for (DayBean day2 : items.get(i).getDayBeanList()) {
                day2.setState(0);
                day2.setBgState(0);
                mDataSelectionMethod.isWeekend(day2);
                if (day2.getYear() == mCurCal.get(Calendar.YEAR)
                        && day2.getMonth() == mCurCal.get(Calendar.MONTH)
                        && day2.getDay() == mCurCal.get(Calendar.DAY_OF_MONTH)) {
                    day2.setState(1);
                    dayBean = day2;
                }
            }
        }
        solveSingleClick(items, dayBean, true);
        adapter.notifyDataSetChanged();

        // If today lies outside the built months, dayBean is still null here and scrollTo returns
        // -1.
        int scrollIndex = scrollTo(dayBean);
        rvCalendar.scrollToPosition(scrollIndex);
    }

    /**
     * 用于还原到指定的日期
     */
    public void setCurDate(Calendar curCal) {
        // Unlike the other overload, it keeps bgState and mSelectTimeType and runs no selection,
        // so only the today marking and scroll position change.
        mCurCal = curCal;

        DayBean dayBean = null;

        for (int i = 0; i < items.size(); i++) {
            for (DayBean day2 : items.get(i).getDayBeanList()) {
                day2.setState(0);
                mDataSelectionMethod.isWeekend(day2);
                if (day2.getYear() == mCurCal.get(Calendar.YEAR)
                        && day2.getMonth() == mCurCal.get(Calendar.MONTH)
                        && day2.getDay() == mCurCal.get(Calendar.DAY_OF_MONTH)) {
                    day2.setState(1);
                    dayBean = day2;
                }
            }
        }
        adapter.notifyDataSetChanged();
        int scrollIndex = scrollTo(dayBean);
        rvCalendar.scrollToPosition(scrollIndex);
    }

    public Calendar getCurDate() {
        return mCurCal;
    }

    private void setOnScrollListener() {
        rvCalendar.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Runs once each time a scroll comes to rest.
                    getVisibleItems();
                }
            }
        });
    }

    /*显示小点*/
    public void showDots(boolean[] dots, int groupIndex) {
        // dots[k] belongs to the k-th real day of month row groupIndex, so dots[0] is day 1; cells
        // with day 0 are skipped, and the array needs an entry for every day of that month.
        if (dots == null || dots.length <= 0) {
            return;
        }
        int count = 0;
        for (DayBean bean : items.get(groupIndex).getDayBeanList()) {
            if (bean.getDay() != 0) {
                bean.setShowDot(dots[count]);
                count++;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears the dot flag on every bean, padding cells included, then redraws.
     */
    public void hideAllDots() {
        for (MothDayGroup group : items) {
            for (DayBean bean : group.getDayBeanList()) {
                bean.setShowDot(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 返回某个dayBean的位置index
     */
    public int scrollTo(DayBean dayBean) {
        // Matches by identity, not by date, and returns the month row index, or -1 when no row
        // holds that very object.
        for (int i = 0; i < items.size(); i++) {
            for (DayBean day2 : items.get(i).getDayBeanList()) {
                if (dayBean == day2) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void setOnGetVisibleItemsListener(OnGetVisibleItemsListener onGetVisibleItemsListener) {
        mOnGetVisibleItemsListener = onGetVisibleItemsListener;
    }

    private OnGetVisibleItemsListener mOnGetVisibleItemsListener;

    /**
     * Reports row indexes only when a listener is set; the loop end is exclusive.
     */
    public void getVisibleItems() {
        if (mOnGetVisibleItemsListener != null) {
            int firstVisiblePosition = mLinearLayoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = mLinearLayoutManager.findLastVisibleItemPosition();
            if (firstVisiblePosition == -1 || lastVisiblePosition == -1) {
                return;
            }
            // With rows 3 to 5 visible out of 10, first becomes 2 and last 6, so rows 2 to 5 are
            // reported; the increment only turns the exclusive end inclusive.
            if (firstVisiblePosition > 0) {
                firstVisiblePosition--;
            }
            if (lastVisiblePosition < items.size()) {
                lastVisiblePosition++;
            }
            for (int i = firstVisiblePosition; i < lastVisiblePosition; i++) {
                mOnGetVisibleItemsListener.onGetVisibleItems(i);
            }
        }
    }

    public void setOnSingleClickListener(OnSingleClickListener onSingleClickListener) {
        mOnSingleClickListener = onSingleClickListener;
    }

    private OnSingleClickListener mOnSingleClickListener;

    /**
     * 设置月份（1-12）对应的字符串资源 id
     *
     * @param mothsArray 月份到字符串资源 id 的映射
     */
    public void setMothMsg(Map<Integer, Integer> mothsArray) {
        // Adds to the map shared with the adapter, keyed by month 1 to 12; names appear in rows
        // bound after this call.
        mMap.putAll(mothsArray);
    }

}
