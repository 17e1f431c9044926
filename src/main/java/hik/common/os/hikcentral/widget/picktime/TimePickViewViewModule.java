/*
 * A compound LinearLayout for choosing a start and an end time: two buttons show the current
 * values and toggle one shared TimePickerView panel that edits whichever side is selected.
 * mIsBegin records that side; when the picker stops scrolling, the chosen Calendar replaces it,
 * and if the range would become empty or reversed the other side is pushed one minute away. Texts
 * are rendered by DateUtil.format(Long), and getTimeList returns them with slashes turned into
 * dashes, the yyyy-MM-dd HH:mm:ss form that setData parses.
 */
package hik.common.os.hikcentral.widget.picktime;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import hik.common.os.hikcentral.widget.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickViewViewModule extends LinearLayout implements View.OnClickListener{

    private View mBeginButton;
    private TextView mBeginText;
    private View mEndButton;
    private TextView mEndText;
    private View mTimeLayout;
    private TimePickerView mTimePickerView;
    private Context mContext;
    /**
     * Both ends default to the moment the view is built, so start equals end until one is picked.
     */
    private Calendar mStart = Calendar.getInstance();
    private Calendar mEnd = Calendar.getInstance();

    /**
     * True while the panel edits the start time, false for the end; the scroll callback uses it to
     * choose which side to replace.
     */
    private boolean mIsBegin = true;



    public TimePickViewViewModule(Context context) {
        super(context);
        init(context);
    }

    public TimePickViewViewModule(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TimePickViewViewModule(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        mContext = context;
        // Inflating comes first because initView looks up children of this layout, and initData
        // and initListener use those views.
        LayoutInflater.from(context).inflate(R.layout.os_hcm_include_widget_custom_time,this,true);
        initView();
        initData();
        initListener();

    }

    public void setData(List<String> datas){
        // Needs at least two entries, start first; a single entry throws
        // IndexOutOfBoundsException, while null or empty keeps the current values and only
        // refreshes the texts.
        if(datas != null && !datas.isEmpty()){
            mStart = getCalendar(datas.get(0));
            mEnd = getCalendar(datas.get(1));
        }
        mBeginText.setText(DateUtil.format(mStart.getTimeInMillis()));
        mEndText.setText(DateUtil.format(mEnd.getTimeInMillis()));
    }

    private Calendar getCalendar(String date){
        // Starts from now, so milliseconds keep the current value; months 0 and 1 both map to
        // January, e.g. "2021-03-07 14:05:09" gives month index 2, and malformed text throws.
        Calendar calendar =Calendar.getInstance();
        String[] times = date.split(" ");
        String[] daysDis = times[0].split("-");
        String[] daysDis2 = times[1].split(":");

        calendar.set(Calendar.YEAR, Integer.parseInt(daysDis[0]));
        calendar.set(Calendar.MONTH, Integer.parseInt(daysDis[1])>1 ? Integer.parseInt(daysDis[1])-1 : 0);
        calendar.set(Calendar.DAY_OF_MONTH,Integer.parseInt(daysDis[2]));
        calendar.set(Calendar.HOUR_OF_DAY,Integer.parseInt(daysDis2[0]));
        calendar.set(Calendar.MINUTE,Integer.parseInt(daysDis2[1]));
        calendar.set(Calendar.SECOND,Integer.parseInt(daysDis2[2]));

        return calendar;
    }

    public void initView(){
        mBeginButton = findViewById(R.id.begin_time_button);
        mBeginText = findViewById(R.id.begin_time_text);

        mEndButton = findViewById(R.id.end_time_button);
        mEndText = findViewById(R.id.end_time_text);

        mTimeLayout = findViewById(R.id.timer_layout);
        mTimePickerView = findViewById(R.id.time_picker1);

        // The panel starts hidden until one of the buttons is clicked.
        mTimeLayout.setVisibility(GONE);
    }

    public void initData(){
        mBeginText.setText(DateUtil.format(mStart.getTimeInMillis()));
        mEndText.setText(DateUtil.format(mEnd.getTimeInMillis()));
    }

    public void initListener(){
        mBeginButton.setOnClickListener(this);
        mEndButton.setOnClickListener(this);
        // Only the finish event matters; the picker's Calendar is stored by reference as the new
        // start or end, not copied.
        mTimePickerView.setCallback(new TimePickerView.OnTimePickerScrollingFinished() {
            @Override
            public void onScrollingStart() {

            }

            @Override
            public void onScrollingFinished(Calendar c) {
                if(mIsBegin){
                    mStart = c;
                    mBeginText.setText(DateUtil.format(mStart.getTimeInMillis()));
                }else{
                    mEnd = c;
                    mEndText.setText(DateUtil.format(mEnd.getTimeInMillis()));
                }
                // Sets the same text again and then keeps the start before the end.
                updateTimeText(mIsBegin,c);
            }
        });
    }

    private void updateTimeText(boolean isBegin, Calendar c){
        if(!isBegin){
            mEndText.setText(DateUtil.format(c.getTimeInMillis()));
            // If the end was moved to or before the start, the start is changed in place to one
            // minute before it, e.g. end 10:00:00 with start 10:05:00 gives start 09:59:00.
            if(mStart.getTimeInMillis() >= mEnd.getTimeInMillis()){
                mStart.setTimeInMillis(mEnd.getTimeInMillis()-60000);
                mBeginText.setText(DateUtil.format(mStart.getTimeInMillis()));
            }
        }else{
            mBeginText.setText(DateUtil.format(c.getTimeInMillis()));
            // Mirror case: an end at or before the new start becomes start plus 60,000 ms.
            if(mEnd.getTimeInMillis() <= mStart.getTimeInMillis()){
                mEnd.setTimeInMillis(mStart.getTimeInMillis()+ 60000);
                mEndText.setText(DateUtil.format(mEnd.getTimeInMillis()));
            }
        }
    }

    /**
     * With true, the side chosen by mIsBegin gets the accent colour and the other the normal
     * colour; false sets both to normal when the panel closes.
     */
    private void chooseTime(boolean isStart){
        if(isStart){
            if(mIsBegin){
                mBeginText.setTextColor(mContext.getResources().getColor(R.color.accent_color));
                mEndText.setTextColor(mContext.getResources().getColor(R.color.primary_text_color));
            }else{
                mBeginText.setTextColor(mContext.getResources().getColor(R.color.primary_text_color));
                mEndText.setTextColor(mContext.getResources().getColor(R.color.accent_color));
            }
        }else{
            mBeginText.setTextColor(mContext.getResources().getColor(R.color.primary_text_color));
            mEndText.setTextColor(mContext.getResources().getColor(R.color.primary_text_color));
        }

    }

    @Override
    public void onClick(View v) {
        if(v == mBeginButton){
            if(mTimeLayout.getVisibility() == GONE){
                mTimeLayout.setVisibility(VISIBLE);
                mTimePickerView.setData(mStart);
                mIsBegin = true;
                chooseTime(mIsBegin);
            }else{
                if(mIsBegin){
                    mTimeLayout.setVisibility(GONE);
                    // mIsBegin is true here, so false is passed and both texts return to the
                    // normal colour.
                    chooseTime(!mIsBegin);
                }else{
                    mTimePickerView.setData(mStart);
                    mIsBegin = true;
                    chooseTime(mIsBegin);
                }
            }
        }else if(v == mEndButton){
            if(mTimeLayout.getVisibility() == GONE){
                mTimeLayout.setVisibility(VISIBLE);
                mTimePickerView.setData(mEnd);
                mIsBegin = false;
                chooseTime(true);
            }else{
                if(!mIsBegin){
                    mTimeLayout.setVisibility(GONE);
                    chooseTime(false);
                }else{
                    mTimePickerView.setData(mEnd);
                    mIsBegin = false;
                    chooseTime(true);
                }
            }
        }
    }

    public List<String> getTimeList(){
        List<String> data = new ArrayList<>(2);
        // Reads the displayed texts rather than mStart and mEnd, turning yyyy/MM/dd into
        // yyyy-MM-dd so the list can go back into setData.
        String beginStr = mBeginText.getText().toString();
        beginStr = beginStr.replace("/","-");
        String endStr = mEndText.getText().toString();
        endStr = endStr.replace("/","-");
        data.add(beginStr);
        data.add(endStr);

        return data;
    }

    /**
     * Returns the live Calendar, not a copy, so changes made by a caller alter this view's range
     * without updating its text.
     */
    public Calendar getStart() {
        return mStart;
    }

    public Calendar getEnd() {
        return mEnd;
    }
}
