/*
 * Drives a start and end date-time chooser inside a given root view: two buttons open a shared
 * TimePickerView that edits whichever field is active, and two text views show both times. The
 * constructor finds the views before filling the text and wiring the listeners, since those later
 * steps use them. When the picker settles, the active Calendar is replaced, and the other end is
 * moved a minute away if the pair is no longer in order. getStart, getEnd and getTimeList read the
 * result, and setData loads a pair of date-time strings.
 */
package hik.common.os.hikcentral.widget.picktime;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import hik.common.os.hikcentral.widget.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 自定义起止时间选择模块
 */
public class CustomTimeViewModule implements View.OnClickListener
{
    /**
     * 开始时间
     */
    private Calendar mStart = Calendar.getInstance();
    
    /**
     * 结束时间
     */
    private Calendar mEnd = Calendar.getInstance();
    
    private TimePickerView mTimePickerView;
    
    private TextView mBeginText;
    
    private TextView mEndText;
    
    private View mTimeLayout;
    
    private View mBeginButton;
    
    private View mEndButton;
    
    private View mRootView;
    
    private Context mContext;
    
    /**
     * True while the picker edits the start time and false for the end; onClick switches it and
     * the picker callback reads it.
     */
    private boolean mIsBegin = true;
    
    public CustomTimeViewModule(Context context, View rootView)
    {
        mRootView = rootView;
        mContext = context;
        initView();
        initData();
        initListener();
    }
    
    private void chooseTime(boolean selectState)
    {
        // Passing true highlights the field being edited in the accent color and the other in the
        // primary color; false returns both to the primary color when the picker closes.
        if (selectState)
        {
            if (mIsBegin)
            {
                mBeginText.setTextColor(
                    mContext.getResources().getColor(R.color.accent_color));
                mEndText.setTextColor(mContext.getResources()
                    .getColor(R.color.primary_text_color));
            }
            else
            {
                mBeginText.setTextColor(mContext.getResources()
                    .getColor(R.color.primary_text_color));
                mEndText.setTextColor(
                    mContext.getResources().getColor(R.color.accent_color));
            }
        }
        else
        {
            mBeginText.setTextColor(
                mContext.getResources().getColor(R.color.primary_text_color));
            mEndText.setTextColor(
                mContext.getResources().getColor(R.color.primary_text_color));
        }
        
    }
    
    private Calendar getCalendar(String text)
    {
        // Expects a date and a time separated by one space, with the date split by '-' into year,
        // month and day and the time split by ':' into hours, minutes and seconds; missing parts
        // or non-numbers throw.
        String[] splitTimes = text.split(" ");
        String[] dates = splitTimes[0].split("-");
        String[] times = splitTimes[1].split(":");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, Integer.parseInt(dates[0]));
        int month = Integer.parseInt(dates[1]);
        // Converts the one-based month to Calendar's zero-based field, mapping anything of 1 or
        // below to January: 5 becomes 4, while 0 or 1 both become 0.
        calendar.set(Calendar.MONTH, month > 1 ? month - 1 : 0);
        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dates[2]));
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(times[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(times[1]));
        calendar.set(Calendar.SECOND, Integer.parseInt(times[2]));
        return calendar;
    }
    
    private void updateTimeText(boolean isBegin, Calendar calendar)
    {
        if (isBegin)
        {
            mBeginText.setText(DateUtil.format(calendar.getTimeInMillis()));
            // Keeps the end at least a minute after the start: an end at or before the new start
            // becomes start plus 60,000 ms, so a start of 10:00 with an end of 09:30 moves the end
            // to 10:01.
            if (mEnd.getTimeInMillis() <= mStart.getTimeInMillis())
            {
                mEnd.setTimeInMillis(mStart.getTimeInMillis() + 60 * 1000);
                mEndText.setText(DateUtil.format(mEnd.getTimeInMillis()));
            }
        }
        else
        {
            mEndText.setText(DateUtil.format(calendar.getTimeInMillis()));
            // Mirror rule for the end: a start at or after the new end is pulled back to one
            // minute before it.
            if (mStart.getTimeInMillis() >= mEnd.getTimeInMillis())
            {
                mStart.setTimeInMillis(mEnd.getTimeInMillis() - 60 * 1000);
                mBeginText.setText(DateUtil.format(mStart.getTimeInMillis()));
            }
        }
    }
    
    /**
     * 获取结束时间
     * 
     */
    public Calendar getEnd()
    {
        // Returns the live field, so changes made by the caller alter this module's current end
        // time.
        return mEnd;
    }
    
    /**
     * 获取开始时间
     * 
     */
    public Calendar getStart()
    {
        return mStart;
    }
    
    /**
     * 获取时间list
     * 
     * @return 时间列表
     */
    public List<String> getTimeList()
    {
        List<String> timeList = new ArrayList<>(2);
        // Any '/' is turned into '-', the date separator getCalendar splits on, so the list can be
        // passed back to setData.
        timeList.add(mBeginText.getText().toString().replace("/", "-"));
        timeList.add(mEndText.getText().toString().replace("/", "-"));
        return timeList;
    }
    
    public void initData()
    {
        mBeginText.setText(DateUtil.format(mStart.getTimeInMillis()));
        mEndText.setText(DateUtil.format(mEnd.getTimeInMillis()));
    }
    
    public void initListener()
    {
        mBeginButton.setOnClickListener(this);
        mEndButton.setOnClickListener(this);
        mTimePickerView.setCallback(new TimePickerView.OnTimePickerScrollingFinished()
        {
            @Override
            public void onScrollingFinished(Calendar calendar)
            {
                if (mIsBegin)
                {
                    // The picker's Calendar becomes the active end before updateTimeText compares
                    // the pair, since that check reads mStart and mEnd.
                    mStart = calendar;
                    mBeginText.setText(
                        DateUtil.format(mStart.getTimeInMillis()));
                }
                else
                {
                    mEnd = calendar;
                    mEndText.setText(DateUtil.format(mEnd.getTimeInMillis()));
                }
                updateTimeText(mIsBegin, calendar);
            }
            
            @Override
            public void onScrollingStart()
            {
                
            }
        });
    }
    
    public void initView()
    {
        mBeginButton = mRootView.findViewById(R.id.begin_time_button);
        mBeginText = (TextView)mRootView.findViewById(R.id.begin_time_text);
        mEndButton = mRootView.findViewById(R.id.end_time_button);
        mEndText = (TextView)mRootView.findViewById(R.id.end_time_text);
        mTimeLayout = mRootView.findViewById(R.id.timer_layout);
        mTimePickerView = (TimePickerView)mRootView.findViewById(R.id.time_picker1);
        mTimeLayout.setVisibility(View.GONE);
    }
    
    @Override
    public void onClick(View v)
    {
        
        if (v == mBeginButton)
        {
            // A button opens the picker on its own field; with the picker open, pressing the
            // active field's button closes it, while pressing the other button keeps it open and
            // loads that field instead.
            if (mTimeLayout.getVisibility() == View.GONE)
            {
                mTimeLayout.setVisibility(View.VISIBLE);
                mTimePickerView.setData(mStart);
                mIsBegin = true;
                chooseTime(true);
            }
            else
            {
                if (mIsBegin)
                {
                    mTimeLayout.setVisibility(View.GONE);
                    chooseTime(false);
                }
                else
                {
                    mTimePickerView.setData(mStart);
                    mIsBegin = true;
                    chooseTime(true);
                }
            }
        }
        else if (v == mEndButton)
        {
            if (mTimeLayout.getVisibility() == View.GONE)
            {
                mTimeLayout.setVisibility(View.VISIBLE);
                mTimePickerView.setData(mEnd);
                mIsBegin = false;
                chooseTime(true);
            }
            else
            {
                if (mIsBegin)
                {
                    mTimePickerView.setData(mEnd);
                    mIsBegin = false;
                    chooseTime(true);
                }
                else
                {
                    mTimeLayout.setVisibility(View.GONE);
                    chooseTime(false);
                }
            }
        }
        
    }
    
    public void setData(List<String> dateTimes)
    {
        // A non-empty list must hold at least two strings, start then end, each in the form
        // getCalendar parses; a null or empty list keeps the current times but still refreshes
        // both texts.
        if (dateTimes != null && !dateTimes.isEmpty())
        {
            mStart = getCalendar(dateTimes.get(0));
            mEnd = getCalendar(dateTimes.get(1));
        }
        mBeginText.setText(DateUtil.format(mStart.getTimeInMillis()));
        mEndText.setText(DateUtil.format(mEnd.getTimeInMillis()));
    }
}
