/*
 * Builds a scrolling month calendar: a header row of weekday labels ordered by the chosen first
 * day of week, a divider, and a RecyclerView of months. initAttrs reads colors and week order from
 * XML, and initViews builds the views. initItems then parses a start and end date and creates one
 * MothDayGroup per month: a day list padded with blank DayBeans so the cells line up under the
 * header. Day state lives in DayBean objects shared with the adapter: 0 for plain, 2 for weekend,
 * 1 for the date held in mCurCal. Clicks and setCurDate reset all states and mark one day, and
 * scroll-idle events report nearby month positions to a listener.
 */
package hik.common.os.hikcentral.widget.calendar;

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

import hik.common.os.hikcentral.widget.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {
    private TextView            mMonTxt;
    private TextView            mTueTxt;
    private TextView            mWedTxt;
    private TextView            mThuTxt;
    private TextView            mFriTxt;
    private TextView            mSatTxt;
    private TextView            mSunTxt;
    private List<MothDayGroup>  items = new ArrayList<>();
    private RecyclerView        rvCalendar;
    private CalendarAdapter     adapter;
    private Calendar            mStartCal;
    private Calendar            mCurCal;
    private OnSingleClickListener mOnSingleClickListener;
    private OnGetVisibleItemsListener mOnGetVisibleItemsListener;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Offset subtracted from Calendar.DAY_OF_WEEK to find a day's header column: 0 when Saturday
     * leads, 1 for Sunday, 2 for Monday. With Monday first, Wednesday (4) lands in column (4 - 2 +
     * 7) % 7 = 2.
     */
    int                         dayLackNum;
    private int  mCalendarViewMonthColor =Color.RED;
    private int  mCalendarViewWeekSundayColor =Color.BLACK;
    private int  mCalendarViewWeekUnSundayColor =Color.BLACK;
    private int  mCalendarViewSelectCircleColor=Color.BLACK;
    private int  mCalendarViewSelectTextColor=Color.BLACK;
    private int  mCalendarViewTodayTextColor=Color.BLACK;
    private int  mCalendarViewWeekColor = Color.BLACK;
    private int  mCalendarSplitColor = Color.BLACK;
    private int  mCalendarDotColor = Color.BLACK;
    private int  mCalendarWeekSorting;
    /**
     * Month number to string resource id table; it is filled by setMothMsg and handed by reference
     * to the adapter in initItems.
     */
    private Map<Integer,Integer> mMap =new HashMap<>();
    public CalendarView(Context context) {
        super(context);
        initAttrs(context, null);
    }


    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);

    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }


    @SuppressLint("ResourceAsColor")
    private void initAttrs(Context context, AttributeSet attrs) {
        // Each color defaults to 0 when its attribute is absent, replacing the field initializers
        // above; the week order defaults to the locale's first weekday via getFirstDayOfWeek.
        TypedArray tta = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        mCalendarViewMonthColor = tta.getColor(R.styleable.CalendarView_calendar_view_month_color,0);
        mCalendarViewWeekSundayColor= tta.getColor(R.styleable.CalendarView_calendar_view_weekend_color,0);
        mCalendarViewWeekUnSundayColor= tta.getColor(R.styleable.CalendarView_calendar_view_working_day_color,0);
        mCalendarViewSelectCircleColor= tta.getColor(R.styleable.CalendarView_calendar_view_select_day_color,0);
        mCalendarViewTodayTextColor= tta.getColor(R.styleable.CalendarView_calendar_view_today_color,0);
        mCalendarViewSelectTextColor= tta.getColor(R.styleable.CalendarView_calendar_view_select_text_day_color,0);
        mCalendarViewWeekColor=tta.getColor(R.styleable.CalendarView_calendar_view_week_color,0);
        mCalendarSplitColor=tta.getColor(R.styleable.CalendarView_calendar_view_split_view_color,0);
        mCalendarDotColor=tta.getColor(R.styleable.CalendarView_calendar_view_dot_color,0);
        mCalendarWeekSorting=tta.getColor(R.styleable.CalendarView_calendar_view_week_sorting,getFirstDayOfWeek());
        tta.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Views are built only here or in setCalendarWeekSorting; rvCalendar and
        // mLinearLayoutManager must exist before initItems or getVisibleItems runs.
        initViews();

    }

    private void initViews() {
        // Clearing first lets this run again after a week order change without stacking a second
        // header and list.
        removeAllViews();
        this.setOrientation(VERTICAL);
        //daysBar
        LinearLayout tiemBar = new LinearLayout(getContext());
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)getResources().getDimension(R.dimen.os_hcw_week_day_height));
        ((LinearLayout.LayoutParams) layoutParams).leftMargin=(int)getResources().getDimension(R.dimen.os_hcw_week_left_margin);
        tiemBar.setLayoutParams(layoutParams);
        tiemBar.setOrientation(LinearLayout.HORIZONTAL);
        tiemBar.setGravity(Gravity.CENTER);
        // Zero width with weight 1 splits the header into seven equal columns.
        LinearLayout.LayoutParams txtParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
        mMonTxt = new TextView(getContext());
        mMonTxt.setLayoutParams(txtParam);
        mMonTxt.setText("MON");
        mMonTxt.setTextSize(11);
        mMonTxt.setGravity(Gravity.CENTER);

        mTueTxt = new TextView(getContext());
        mTueTxt.setLayoutParams(txtParam);
        mTueTxt.setText("TUE");
        mTueTxt.setTextSize(11);
        mTueTxt.setGravity(Gravity.CENTER);

        mWedTxt = new TextView(getContext());
        mWedTxt.setLayoutParams(txtParam);
        mWedTxt.setText("WED");
        mWedTxt.setTextSize(11);
        mWedTxt.setGravity(Gravity.CENTER);

        mThuTxt = new TextView(getContext());
        mThuTxt.setLayoutParams(txtParam);
        mThuTxt.setText("THU");
        mThuTxt.setTextSize(11);
        mThuTxt.setGravity(Gravity.CENTER);

        mFriTxt = new TextView(getContext());
        mFriTxt.setLayoutParams(txtParam);
        mFriTxt.setText("FRI");
        mFriTxt.setTextSize(11);
        mFriTxt.setGravity(Gravity.CENTER);

        mSatTxt = new TextView(getContext());
        mSatTxt.setLayoutParams(txtParam);
        mSatTxt.setText("SAT");
        mSatTxt.setTextSize(11);
        mSatTxt.setGravity(Gravity.CENTER);

        mSunTxt = new TextView(getContext());
        mSunTxt.setLayoutParams(txtParam);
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
        // The chosen order sets both the label sequence and dayLackNum, which getLackNum and the
        // trailing-blank loop use to align the grid.
        switch (WeekSortingStyle.valueOf(mCalendarWeekSorting)){
            case SUNDAY:
                dayLackNum=1;
                tiemBar.addView(mSunTxt);
                tiemBar.addView(mMonTxt);
                tiemBar.addView(mTueTxt);
                tiemBar.addView(mWedTxt);
                tiemBar.addView(mThuTxt);
                tiemBar.addView(mFriTxt);
                tiemBar.addView(mSatTxt);
                break;
            case SATURDAY:
                dayLackNum=0;
                tiemBar.addView(mSatTxt);
                tiemBar.addView(mSunTxt);
                tiemBar.addView(mMonTxt);
                tiemBar.addView(mTueTxt);
                tiemBar.addView(mWedTxt);
                tiemBar.addView(mThuTxt);
                tiemBar.addView(mFriTxt);
                break;
            case MONDAY:
                dayLackNum=2;
                tiemBar.addView(mMonTxt);
                tiemBar.addView(mTueTxt);
                tiemBar.addView(mWedTxt);
                tiemBar.addView(mThuTxt);
                tiemBar.addView(mFriTxt);
                tiemBar.addView(mSatTxt);
                tiemBar.addView(mSunTxt);
                break;
        }
        addView(tiemBar);
        //daysBar - - divider line
        View dayDv = new View(getContext());
        dayDv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.os_hcw_week_day_divider_line_height)));
        dayDv.setBackgroundColor(mCalendarSplitColor);
        addView(dayDv);

        rvCalendar = new RecyclerView(getContext());
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rvCalendar.setLayoutParams(params);
        addView(rvCalendar);

        mLinearLayoutManager = new LinearLayoutManager(getContext());
        rvCalendar.setLayoutManager(mLinearLayoutManager);

    }
    /**
     * Builds one month's cell list: leading blanks, each real day, then trailing blanks to finish
     * the last row. The passed Calendar is left on the month's last day. Day numbers start from
     * the incoming day-of-month, which initItems sets to 1.
     */
    private List<DayBean> getDaysOfMonth(Calendar RQCal){
        int curDay = RQCal.get(Calendar.DATE);
        int curMoth = RQCal.get(Calendar.MONTH);
        int curYear = RQCal.get(Calendar.YEAR);
        List<DayBean> mothDayList = new ArrayList<>();
        // Moving to day 1 gives the weekday of the first cell; with Sunday first and day 1 on a
        // Wednesday (4), getLackNum returns 3 blanks.
        RQCal.set(Calendar.DATE, 1);
        int week = RQCal.get(Calendar.DAY_OF_WEEK);
        int num = getLackNum(week);
        // empty cells before the first day of the month
        for (int i = 0;i<num;i++){
            mothDayList.add(new DayBean());
        }
        // The month is stored 0-based, as Calendar.MONTH gives it, so DayBean dates compare
        // directly with mCurCal fields.
        DayBean today = new DayBean(curYear, curMoth, curDay, 0,false);
        mothDayList.add(today);
        isWeekend(today);
        // Day 1, plus one month, minus one day lands on this month's last day; in a 30-day month
        // it goes to day 1 of the next month, then back to day 30.
        RQCal.set(Calendar.DATE, 1);
        RQCal.add(Calendar.MONTH,1);
        RQCal.add(Calendar.DATE,-1);
        int lastDay  = RQCal.get(Calendar.DAY_OF_MONTH);
        // Trailing blanks run up to the last header column: with Sunday first, a last day on
        // Wednesday (4) is followed by 7 - 4 = 3 blanks.
        int lastWeek  = RQCal.get(Calendar.DAY_OF_WEEK);
        // j counts the day number while RQCal advances in step; each day gets the weekend state,
        // then the selected state if it matches mCurCal, which overrides weekend.
        for(int j=curDay;j<lastDay;){
            RQCal.add(Calendar.DAY_OF_MONTH, 1);
            j++;
            DayBean dayBean = new DayBean(curYear, curMoth, j, 0,false);
            mothDayList.add(dayBean);
            isWeekend(dayBean);
            isCurrentDate(dayBean);
        }
        // empty cells after the last day of the month
        for (int j = (lastWeek - dayLackNum + 7) % 7 + 1;j<7;j++){
            mothDayList.add(new DayBean());
        }

        return mothDayList;
    }

    /**
     * Converts the 0-based Calendar.MONTH to 1-based text for the title, so 0 becomes "1",
     * matching the 1..12 keys of the month name map.
     */
    private MonthBean getMonthBean(Calendar calendar){
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH)+1;
        if (month == 0) {
            year--;
            month=12;
        }
        MonthBean monthBean = new MonthBean(Integer.toString(month),Integer.toString(year));
        return monthBean;
    }

    /**
     * Marks the day selected (state 1) when its year, 0-based month and day equal mCurCal; does
     * nothing before a current date is set.
     */
    private void isCurrentDate(DayBean dayBean) {
        if (mCurCal!=null){
            if (dayBean.getYear()== mCurCal.get(Calendar.YEAR)&&dayBean.getMonth()== mCurCal.get(Calendar.MONTH)&&dayBean.getDay()== mCurCal.get(Calendar.DAY_OF_MONTH)){
                dayBean.setState(1);
            }
        }
    }
    /**
     * Maps the locale's first weekday to a header order; any other first day falls back to Sunday
     * order.
     */
    private int getFirstDayOfWeek() {
        final int first = Calendar.getInstance().getFirstDayOfWeek();
        switch (first) {
            case Calendar.SUNDAY:
                return WeekSortingStyle.SUNDAY.value();
            case Calendar.MONDAY:
                return WeekSortingStyle.MONDAY.value();
            case Calendar.SATURDAY:
                return WeekSortingStyle.SATURDAY.value();
            default:
                return WeekSortingStyle.SUNDAY.value();
        }
    }
    /**
     * Leading blank count for a month whose day 1 has weekday num is (num - dayLackNum + 7) % 7.
     * With Monday first, Sunday (1) gives (1 - 2 + 7) % 7 = 6, which the branch also sets.
     */
    private int getLackNum(int num){
        int lackNum =(num -dayLackNum + 7) % 7;
        if (mCalendarWeekSorting== WeekSortingStyle.MONDAY.value()){
            if (num==1){
                lackNum=6;
            }
        }
        return lackNum;
    }

    private void convert2CalendarFormat(DayBean str){
        if (str.getMonth()==12){
            str.setMonth(0);
            str.setYear(str.getYear()+1);
        }
        str.setMonth(str.getMonth()-1);
    }


    /**
     * Appends one group per month from the start month through the end month, then creates the
     * adapter over the same list and applies colors and listeners. items is not cleared, so a
     * second call appends the months again.
     */
    public void initItems(String startDateString,String endDateString) {
        int mothsInterval = getMothsInterval(startDateString,endDateString);
        for (int i = 0;i<mothsInterval;i++){
            Calendar calendar = Calendar.getInstance();
            // The day is forced to 1 before year and month are set, so a current day such as 31
            // cannot roll into the following month when the target month is shorter.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.YEAR, mStartCal.get(Calendar.YEAR));
            calendar.set(Calendar.MONTH, mStartCal.get(Calendar.MONTH));
            calendar.add(Calendar.MONTH,i);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            items.addAll(getDateBeans(calendar));
        }
        adapter = new CalendarAdapter(getContext(), items, mMap);
        rvCalendar.setAdapter(adapter);
        // Colors are applied only once the adapter exists, since setCalendarTextColor calls into
        // it.
        setCalendarTextColor(mCalendarViewMonthColor,mCalendarViewWeekSundayColor,mCalendarViewWeekUnSundayColor,mCalendarViewSelectCircleColor,mCalendarViewTodayTextColor,mCalendarSplitColor,mCalendarDotColor,mCalendarViewSelectTextColor);
        initListener();
    }
    public List<MothDayGroup> getItems() {
        return items;
    }

    public void initListener() {
        adapter.setClickListener(new CalendarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DayBean dayBean) {
                // Blank padding cells have year 0 and are ignored; a real day updates the
                // selection and redraws every month.
                if (dayBean != null && dayBean.getYear() != 0) {
                    solveSingleClick(items, dayBean);
                    adapter.notifyDataSetChanged();
                }

            }
        });
        setOnScrollListener();

    }
    public List<MothDayGroup> getDateBeans(Calendar startCal){
        List<MothDayGroup> dateBeans = new ArrayList<>();
        MonthBean monthBean = getMonthBean(startCal);
        List<DayBean> daysOfMonth = getDaysOfMonth(startCal);
        MothDayGroup mothDayBean = new MothDayGroup(monthBean,daysOfMonth);
        dateBeans.add(mothDayBean);
        return dateBeans;
    }
    /**
     * Sets state 2 when the date falls on Saturday or Sunday and otherwise leaves the state as is,
     * so callers reset it to 0 first.
     */
    public void isWeekend(DayBean dayBean){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, dayBean.getYear());
        calendar.set(Calendar.MONTH, dayBean.getMonth());
        calendar.set(Calendar.DAY_OF_MONTH, dayBean.getDay());

        int isWeek = calendar.get(Calendar.DAY_OF_WEEK);
        if (isWeek == 1|| isWeek == 7){
            dayBean.setState(2);
        }
    }
    /**
     * Parses both dates as yyyy-MM-dd, keeps the start in mStartCal for initItems, and returns the
     * inclusive count of calendar months. For a start in month index 10 and an end in month index
     * 1 of the next year: (1 - 10) + 12 + 1 = 4.
     */
    private int setStartAndEndDate(String startStr,String endStr) throws ParseException {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();
        Date startDate = df.parse(startStr);
        Date endDate = df.parse(endStr);
        startCal.setTime(startDate);
        endCal.setTime(endDate);
        mStartCal=startCal;
        int startMonth = startCal.get(Calendar.MONTH);
        int monthEnd = endCal.get(Calendar.MONTH);
        int monthInterval = monthEnd-startMonth;
        int yearStart= startCal.get(Calendar.YEAR);
        int yearEnd =endCal.get(Calendar.YEAR);
        int yearInterval=yearEnd-yearStart==0?0:Math.abs(yearEnd-yearStart);
        if (yearInterval>0){
            yearInterval*=12;
        }
        if (monthInterval==0){
            monthInterval=0;
        }
        return monthInterval+yearInterval+1;

    }
    public int getMothsInterval(String startStr,String endStr){
        int num =0;
        DayBean dayBean = new DayBean();
        convert2CalendarFormat(dayBean);
        try {
            num = setStartAndEndDate(startStr,endStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return num;
    }

    /**
     * Returns the index of the month group holding this exact DayBean object, compared by
     * reference; it returns -1 when none does, including for null.
     */
    public int scrollTo(DayBean dayBean) {
        int position=-1;
        for (int i =0;i<items.size();i++){
            List<DayBean> dayBeanList = items.get(i).getDayBeanList();
            for (DayBean dayBeanItem : dayBeanList) {
                if(dayBean==dayBeanItem ){
                    position = i;
                    return position;
                }
            }
        }
        return position;
    }
    public void setOnSingleClickListener(OnSingleClickListener onClickListener){
        mOnSingleClickListener = onClickListener;
    }

    public void setOnGetVisibleItemsListener(OnGetVisibleItemsListener onClickListener){
        mOnGetVisibleItemsListener = onClickListener;
    }

    /**
     * Clears each day's state and reapplies weekend marks, then selects the tapped object and
     * copies its date into mCurCal at midnight. mCurCal must already be set by setCurDate. The
     * listener receives that same mCurCal object.
     */
    private void solveSingleClick(List<MothDayGroup> items, DayBean dayBean) {
        for (MothDayGroup item : items) {
            List<DayBean> dayBeanList = item.getDayBeanList();
            for(DayBean dayBeanItem : dayBeanList){
                dayBeanItem.setState(0);
                isWeekend(dayBeanItem);
                if(dayBeanItem == dayBean){
                    dayBeanItem.setState(1);
                    mCurCal.set(Calendar.YEAR,dayBeanItem.getYear());
                    mCurCal.set(Calendar.MONTH,dayBeanItem.getMonth());
                    mCurCal.set(Calendar.DAY_OF_MONTH,dayBeanItem.getDay());
                    mCurCal.set(Calendar.HOUR_OF_DAY,0);
                    mCurCal.set(Calendar.MINUTE,0);
                    mCurCal.set(Calendar.SECOND,0);
                }
            }
        }
        if (mOnSingleClickListener!= null){
            mOnSingleClickListener.onClick(mCurCal);
        }
    }

    /**
     * Adopts the caller's Calendar as mCurCal by reference, so later clicks change it in place.
     * Each day is reset and the matching one selected, then the list scrolls to its month. Needs
     * initItems to have created the adapter.
     */
    public void setCurDate(Calendar calendar){
        mCurCal = calendar;
        DayBean scrollToDay = null;
        for(int i = 0;i<items.size();i++){
            List<DayBean> dayBeanList = items.get(i).getDayBeanList();
            for (DayBean dayBeanItem : dayBeanList) {
                dayBeanItem.setState(0);
                isWeekend(dayBeanItem);
                if (dayBeanItem.getYear() == mCurCal.get(Calendar.YEAR)&&dayBeanItem.getMonth() == mCurCal.get(Calendar.MONTH)&&dayBeanItem.getDay() == mCurCal.get(Calendar.DAY_OF_MONTH)) {
                    dayBeanItem.setState(1);
                    scrollToDay=dayBeanItem;
                }
            }
        }
        adapter.notifyDataSetChanged();
        int position = scrollTo(scrollToDay);
        rvCalendar.scrollToPosition(position);
    }


    private void setCalendarTextColor(int month,int sunTxtColor,int unSunTxtColor,int selectCircleColor,int todayColor,int splitColor,int dotColor,int selectTextColor) {
        adapter.setCalendarTextColor(month,sunTxtColor,unSunTxtColor,selectCircleColor,todayColor,splitColor,dotColor,selectTextColor);
    }

    public Calendar getCurDate() {
        return mCurCal;
    }

    public void hideAllDots() {
        for (MothDayGroup item : items) {
            List<DayBean> dayBeanList = item.getDayBeanList();
            for (DayBean dayBeanItem : dayBeanList) {
                dayBeanItem.setShowDot(false);
            }

        }
        adapter.notifyDataSetChanged();
    }
    /**
     * dotsBoolean is indexed over real days only, skipping blanks with day 0, so index 0 is the
     * month's day 1; the array needs at least as many entries as the month has days, and position
     * is the month group index.
     */
    public void showDots(boolean[] dotsBoolean,int position) {
        if (dotsBoolean==null||dotsBoolean.length<=0){
            return;
        }
        int itemPositon =0;
        List<DayBean> dayBeanList = items.get(position).getDayBeanList();
        for (DayBean dayBeanItem : dayBeanList) {
            if (dayBeanItem.getDay()==0){
                continue;
            }
            boolean showDot = dotsBoolean[itemPositon];
            dayBeanItem.setShowDot(showDot);
            itemPositon+=1;
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * Rebuilds the header and list view in the new order; months already in items keep their old
     * padding.
     */
    public void setCalendarWeekSorting(WeekSortingStyle value) {
        mCalendarWeekSorting=value.value();
        initViews();
    }

    /**
     * Adds entries to the shared map; after initItems the adapter also sees them, but only on its
     * next bind.
     */
    public void setMothMsg(Map<Integer, Integer> integerIntegerMap) {
        mMap.putAll(integerIntegerMap);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Reports scrollability from the inner list so an enclosing view can tell whether the
        // calendar is at its top or bottom; range is the scrollable distance, zero when all
        // content fits.
        final int offset = rvCalendar.computeVerticalScrollOffset();
        final int range = rvCalendar.computeVerticalScrollRange() -
                rvCalendar.computeVerticalScrollExtent();
        if (range == 0) return false;
        if (direction < 0) {
            return offset > 0;
        } else {
            // The -1 allowance treats an offset just short of the end as the bottom.
            return offset < range - 1;
        }
    }
    private void setOnScrollListener() {
        rvCalendar.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Positions are reported only once scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    getVisibleItems();
                }
            }
        });
    }
    public void getVisibleItems() {
        if (mOnGetVisibleItemsListener!=null) {
            int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
            int itemCount = mLinearLayoutManager.findLastVisibleItemPosition();

            if (firstVisibleItemPosition == -1 || itemCount == -1) {
                return;
            }
            // Widens the window by one month above; the +1 on the last index makes the exclusive
            // loop include the last visible month, so visible months 3 to 5 report 2, 3, 4 and 5.
            if (firstVisibleItemPosition > 0) {
                firstVisibleItemPosition -= 1;
            }
            if (itemCount < items.size()) {
                itemCount += 1;
            }
            for (int i = firstVisibleItemPosition; i < itemCount; i++) {
                mOnGetVisibleItemsListener.onGetVisibleItems(i);
            }
        }
    }

}
