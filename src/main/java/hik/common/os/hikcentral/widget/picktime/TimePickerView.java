/*
 * Provides a five-wheel date-and-time selector (year, month, day, hour, minute) built from
 * WheelView children that are found once the layout is inflated. setData builds the wheels' ranges
 * and positions them from a Calendar, while changeData only repositions them. While the user
 * drags, a change listener carries wraparounds of the cyclic wheels into the next larger unit.
 * When a drag ends, a scroll listener pulls the day back into range for the selected month and
 * year. The selection is mirrored in the mYear to mMinute fields, written back into the stored
 * Calendar and reported to the callback, which must be set before any wheel is scrolled.
 */
package hik.common.os.hikcentral.widget.picktime;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import hik.common.os.hikcentral.widget.R;
import hik.common.os.hikcentral.widget.wheel.NumericWheelAdapter;
import hik.common.os.hikcentral.widget.wheel.OnWheelChangedListener;
import hik.common.os.hikcentral.widget.wheel.OnWheelScrollListener;
import hik.common.os.hikcentral.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends RelativeLayout {
    /**
     * Calendar that the picker reads from and writes into; setData and changeData store the
     * caller's object itself, so updateTime also changes the caller's instance.
     */
    private Calendar mTime;
    private WheelView mTimeYearView;
    private WheelView mTimeMonthView;
    private WheelView mTimeDayView;
    private WheelView mTimeHourView;
    private WheelView mTimeMinView;
    /**
     * Years offered by the year wheel; a year-wheel index maps to a year through this list. Stays
     * null until initPicker runs.
     */
    private List<Integer> mCurYearList;
    private OnTimePickerScrollingFinished mCallback;
    /**
     * True from the start of a drag until its scroll-finished handling completes; the change
     * listener ignores events outside that window, so wheel positions set from code in
     * setTimePicker produce no carries.
     */
    private boolean mIsScrolling = false;
    /**
     * Recomputed from the year wheel's current entry at the start of each listener call rather
     * than kept in step with mYear.
     */
    private boolean mIsLeapYear;
    /**
     * Selected values mirrored from the wheels; mMonth is zero-based like Calendar.MONTH, mDay is
     * the 1-based day of month and mHour runs 0 to 23.
     */
    private int mYear = 0;
    private int mMonth = 0;
    private int mDay = 0;
    private int mHour = 0;
    private int mMinute = 0;

    /**
     * Each constructor starts from the current time, so mTime is never null before setData is
     * called.
     */
    public TimePickerView(Context context) {
        super(context);
        mTime = Calendar.getInstance();
    }

    public TimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTime = Calendar.getInstance();
    }

    public TimePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTime = Calendar.getInstance();
    }

    /**
     * Must run after inflation, because initPicker uses the wheels looked up in onFinishInflate;
     * adapters are built first so the positions set afterwards fall inside their ranges.
     */
    public void setData(Calendar time) {
        this.mTime = time;
        initPicker();
        setTimePicker();
    }

    /**
     * Repositions the wheels without rebuilding adapters; setData must have run first, since
     * setTimePicker searches mCurYearList.
     */
    public void changeData(Calendar time) {
        this.mTime = time;
        setTimePicker();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Keeps a parent scroll container from intercepting the vertical drags the wheels need.
        getParent()
            .requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Child wheels exist only after inflation, so lookups and listener registration happen
        // here; initListener needs the wheels found by initView, hence the order.
        initView();
        initListener();
    }

    public void setCallback(OnTimePickerScrollingFinished callback) {
        this.mCallback = callback;
    }

    private void initListener() {
        // One scroll listener is shared by all five wheels; when a scroll finishes it branches on
        // which wheel stopped.
        OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
            @Override
            public void onScrollingFinished(WheelView wheel) {
                mIsLeapYear = DateUtil.isLeapYear(mCurYearList.get(mTimeYearView.getCurrentItem()));
                if (wheel.equals(mTimeYearView)) {
                    // Month index 1 is February and day index 28 is the 29th; in a common year the
                    // day wheel is moved back to the 28th (index 27).
                    if (1 == mTimeMonthView.getCurrentItem() && 28 == mTimeDayView.getCurrentItem() && !mIsLeapYear) {
                        mTimeDayView.setCurrentItem(27, true);
                        mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem() - 1);
                    }
                    mYear = mCurYearList.get(mTimeYearView.getCurrentItem());
                } else if (wheel.equals(mTimeMonthView)) {
                    // Month indexes are zero-based, so 1 is February and 3, 5, 8 and 10 are April,
                    // June, September and November.
                    switch (mTimeMonthView.getCurrentItem()) {
                        case 1:
                            // Day index 30 is the 31st and index 29 the 30th; February moves
                            // either of them to the 29th (index 28) in a leap year or to the 28th
                            // (index 27) otherwise.
                            if (30 == mTimeDayView.getCurrentItem()) {
                                if (mIsLeapYear) {
                                    mTimeDayView.setCurrentItem(28, true);
                                    mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem() - 2);
                                } else {
                                    mTimeDayView.setCurrentItem(27, true);
                                    mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem() - 3);
                                }
                            } else if (29 == mTimeDayView.getCurrentItem()) {
                                if (mIsLeapYear) {
                                    mTimeDayView.setCurrentItem(28, true);
                                    mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem() - 1);
                                } else {
                                    mTimeDayView.setCurrentItem(27, true);
                                    mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem() - 2);
                                }
                            } else if (28 == mTimeDayView.getCurrentItem()) {
                                // The 29th (index 28) is kept in a leap year and moved to the 28th
                                // otherwise.
                                if (mIsLeapYear) {
                                    mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem());
                                } else {
                                    mTimeDayView.setCurrentItem(27, true);
                                    mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem() - 1);
                                }
                            }
                            break;
                        // months with 30 days
                        case 3:
                        case 5:
                        case 8:
                        case 10:
                            if (30 == mTimeDayView.getCurrentItem()) {
                                mTimeDayView.setCurrentItem(29, true);
                                mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem() - 1);
                            }
                            break;
                        default:
                            break;
                    }
                    // Stored directly because the month wheel's index uses the same zero-based
                    // numbering as Calendar.MONTH.
                    mMonth = mTimeMonthView.getCurrentItem();
                } else if (wheel.equals(mTimeDayView)) {
                    // Same clamping as for the month wheel, applied when the day wheel itself
                    // stopped: a 31st in February or a 30-day month, and a 30th or 29th in
                    // February.
                    if (30 == mTimeDayView.getCurrentItem()) {
                        if (1 == mTimeMonthView.getCurrentItem()) {
                            if (mIsLeapYear) {
                                mTimeDayView.setCurrentItem(28, true);
                                mDay = changeIndexToDayOfMonth(
                                    mTimeDayView.getCurrentItem() - 2);
                            } else {
                                mTimeDayView.setCurrentItem(27, true);
                                mDay = changeIndexToDayOfMonth(
                                    mTimeDayView.getCurrentItem() - 3);
                            }
                        } else if (3 == mTimeMonthView.getCurrentItem()
                            || 5 == mTimeMonthView.getCurrentItem()
                            || 8 == mTimeMonthView.getCurrentItem()
                            || 10 == mTimeMonthView.getCurrentItem()) {
                            mTimeDayView.setCurrentItem(29, true);
                            mDay = changeIndexToDayOfMonth(
                                mTimeDayView.getCurrentItem() - 1);
                        } else {
                            mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem());
                        }
                    } else if (29 == mTimeDayView.getCurrentItem()) {
                        if (1 == mTimeMonthView.getCurrentItem()) {
                            if (mIsLeapYear) {
                                mTimeDayView.setCurrentItem(28, true);
                                mDay = changeIndexToDayOfMonth(
                                    mTimeDayView.getCurrentItem() - 1);
                            } else {
                                mTimeDayView.setCurrentItem(27, true);
                                mDay = changeIndexToDayOfMonth(
                                    mTimeDayView.getCurrentItem() - 2);
                            }
                        } else {
                            mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem());
                        }
                    } else if (28 == mTimeDayView.getCurrentItem()) {
                        if (1 == mTimeMonthView.getCurrentItem()) {
                            if (mIsLeapYear) {
                                mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem());
                            } else {
                                mTimeDayView.setCurrentItem(27, true);
                                mDay = changeIndexToDayOfMonth(
                                    mTimeDayView.getCurrentItem() - 1);
                            }
                        } else {
                            mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem());
                        }
                    } else {
                        // Any other day converts index to day by adding one, e.g. index 14 gives
                        // the 15th.
                        mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem());
                    }
                } else if (wheel.equals(mTimeHourView)) {
                    // Hour and minute adapters start at 0, so the wheel index equals the value.
                    mHour = mTimeHourView.getCurrentItem();
                } else if (wheel.equals(mTimeMinView)) {
                    mMinute = mTimeMinView.getCurrentItem();
                }
                // Writes the mirrored fields into mTime and notifies the callback before the
                // scrolling flag is cleared.
                updateTime();
                mIsScrolling = false;
            }

            @Override
            public void onScrollingStarted(WheelView wheel) {
                mIsScrolling = true;
                // mCallback is used without a null check, so setCallback must be called before the
                // user can scroll, or a NullPointerException is thrown.
                mCallback.onScrollingStart();
            }
        };

        mTimeYearView.addScrollingListener(scrollListener);
        mTimeMonthView.addScrollingListener(scrollListener);
        mTimeDayView.addScrollingListener(scrollListener);
        mTimeHourView.addScrollingListener(scrollListener);
        mTimeMinView.addScrollingListener(scrollListener);
        // when a cyclic wheel wraps around, carry over into the next larger unit
        OnWheelChangedListener changedListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Only changes that happen during a user drag are carried into the next unit.
                if (!mIsScrolling) {
                    return;
                }
                mIsLeapYear = DateUtil.isLeapYear(mCurYearList.get(mTimeYearView.getCurrentItem()));
                if (wheel.equals(mTimeYearView)) {
                    // nothing carries over from the year wheel
                } else if (wheel.equals(mTimeMonthView)) {
                    // Shifted to month numbers 1 to 12. Example: moving from index 11 (12) to
                    // index 0 (1) advances the year wheel one entry, and the reverse move steps it
                    // back.
                    oldValue = oldValue + 1;
                    newValue = newValue + 1;
                    if (12 == oldValue && 1 == newValue) {
                        mTimeYearView.setCurrentItem(mTimeYearView.getCurrentItem() + 1);
                        mYear = mCurYearList.get(mTimeYearView.getCurrentItem());
                    } else if (1 == oldValue && 12 == newValue) {
                        mTimeYearView.setCurrentItem(mTimeYearView.getCurrentItem() - 1);
                        mYear = mCurYearList.get(mTimeYearView.getCurrentItem());
                    }
                } else if (wheel.equals(mTimeDayView)) {
                    // Shifted to day numbers; any move from 28–31 to 1 counts as rolling into the
                    // next month, and from 1 to 28–31 as rolling back. Example: index 30 (31st) to
                    // index 0 (1st) advances the month wheel.
                    oldValue = oldValue + 1;
                    newValue = newValue + 1;
                    if ((28 == oldValue || 29 == oldValue || 30 == oldValue
                        || 31 == oldValue) && 1 == newValue) {
                        mTimeMonthView.setCurrentItem(mTimeMonthView.getCurrentItem() + 1);
                        mMonth = mTimeMonthView.getCurrentItem();
                    } else if (1 == oldValue && (28 == newValue || 29 == newValue || 30 == newValue
                        || 31 == newValue)) {
                        mTimeMonthView.setCurrentItem(mTimeMonthView.getCurrentItem() - 1);
                        mMonth = mTimeMonthView.getCurrentItem();
                    }
                } else if (wheel.equals(mTimeHourView)) {
                    // Passing midnight forward advances the day wheel one entry in most cases;
                    // from February 28th (month index 1, day index 27) it moves one entry in a
                    // leap year and four otherwise, past the entries February lacks.
                    if (23 == oldValue && 0 == newValue) {
                        if (2 == (mTimeMonthView.getCurrentItem() + 1) && 28 == (mTimeDayView
                            .getCurrentItem() + 1)) {
                            if (mIsLeapYear) {
                                mTimeDayView.setCurrentItem(mTimeDayView.getCurrentItem() + 1);
                                mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem());
                            } else {
                                mTimeDayView.setCurrentItem(mTimeDayView.getCurrentItem() + 4);
                                mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem());
                            }
                        } else if (2 == (mTimeMonthView.getCurrentItem() + 1) && 29 == (mTimeDayView
                            .getCurrentItem() + 1)) {
                            mTimeDayView.setCurrentItem(mTimeDayView.getCurrentItem() + 3);
                            mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem());
                        } else {
                            mTimeDayView.setCurrentItem(mTimeDayView.getCurrentItem() + 1);
                            mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem());
                        }
                    } else if (0 == oldValue && 23 == newValue) {
                        // Passing midnight backward moves the day wheel back one entry in most
                        // cases; from March 1st (month index 2, day index 0) it moves back three
                        // entries in a leap year and four otherwise.
                        if (3 == (mTimeMonthView.getCurrentItem() + 1) && 1 == (mTimeDayView
                            .getCurrentItem() + 1)) {
                            if (mIsLeapYear) {
                                mTimeDayView.setCurrentItem(mTimeDayView.getCurrentItem() - 3);
                                mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem());
                            } else {
                                mTimeDayView.setCurrentItem(mTimeDayView.getCurrentItem() - 4);
                                mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem());
                            }
                        } else if ((4 == mTimeMonthView.getCurrentItem() || 6 == mTimeMonthView.getCurrentItem()
                            || 9 == mTimeMonthView.getCurrentItem() || 11 == mTimeMonthView.getCurrentItem())
                            && 1 == (mTimeDayView.getCurrentItem() + 1)) {
                            mTimeDayView.setCurrentItem(mTimeDayView.getCurrentItem() - 2);
                            mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem());
                        } else {
                            mTimeDayView.setCurrentItem(mTimeDayView.getCurrentItem() - 1);
                            mDay = changeIndexToDayOfMonth(mTimeDayView.getCurrentItem());
                        }
                    }
                } else if (wheel.equals(mTimeMinView)) {
                    // A minute wrap from 59 to 0 advances the hour wheel one entry, and 0 to 59
                    // moves it back one.
                    if (59 == oldValue && 0 == newValue) {
                        mTimeHourView.setCurrentItem(mTimeHourView.getCurrentItem() + 1);
                        mHour = mTimeHourView.getCurrentItem();
                    } else if (0 == oldValue && 59 == newValue) {
                        mTimeHourView.setCurrentItem(mTimeHourView.getCurrentItem() - 1);
                        mHour = mTimeHourView.getCurrentItem();
                    }
                }
            }
        };
        mTimeYearView.addChangingListener(changedListener);
        mTimeMonthView.addChangingListener(changedListener);
        mTimeDayView.addChangingListener(changedListener);
        mTimeHourView.addChangingListener(changedListener);
        mTimeMinView.addChangingListener(changedListener);
    }

    /**
     * Converts a zero-based day-wheel index to a day of month: index 0 gives 1, index 30 gives 31.
     */
    private int changeIndexToDayOfMonth(int current) {
        return (current + 1);
    }

    private void initPicker() {
        // Leap status comes from the incoming time, before any wheel has a position to read.
        mIsLeapYear = DateUtil.isLeapYear(mTime.get(Calendar.YEAR));
        mCurYearList = new ArrayList<Integer>();
        // Years 1970 to 2047, 78 entries, so a year-wheel index is year minus 1970; e.g. 2024 sits
        // at index 54.
        for (int i = 1970; i < 2048; ++i) {
            mCurYearList.add(i);
        }
        mTimeYearView.setAdapter(new NumericWheelAdapter(mCurYearList));
        // Labels read 01–12, but the indexes run 0–11, matching Calendar.MONTH. Month, day, hour
        // and minute wheels are cyclic; the year wheel is not, so it has no wraparound.
        mTimeMonthView.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
        mTimeMonthView.setCyclic(true);
        // The day wheel always holds 31 entries whatever the month; the listeners handle shorter
        // months.
        mTimeDayView.setAdapter(new NumericWheelAdapter(1, 31, "%02d"));
        mTimeDayView.setCyclic(true);
        mTimeHourView.setAdapter(new NumericWheelAdapter(0, 23, "%02d"));
        mTimeHourView.setCyclic(true);
        mTimeMinView.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
        mTimeMinView.setCyclic(true);
    }

    private void initView() {
        mTimeYearView = findViewById(R.id.time_picker_year_picker_view);
        mTimeMonthView = findViewById(R.id.time_picker_month_picker_view);
        mTimeDayView = findViewById(R.id.time_picker_day_picker_view);
        mTimeHourView = findViewById(R.id.time_picker_hour_picker_view);
        mTimeMinView = findViewById(R.id.time_picker_minute_picker_view);
    }

    private void setTimePicker() {
        mYear = mTime.get(Calendar.YEAR);
        mMonth = mTime.get(Calendar.MONTH);
        mDay = mTime.get(Calendar.DAY_OF_MONTH);
        mHour = mTime.get(Calendar.HOUR_OF_DAY);
        mMinute = mTime.get(Calendar.MINUTE);
        // Linear search for the year's index; a year outside 1970–2047 finds no match, so the year
        // wheel keeps its previous position while mYear still holds that year.
        for (int i = 0; i < mCurYearList.size(); i++) {
            if (mCurYearList.get(i) == mYear) {
                mTimeYearView.setCurrentItem(i);
                break;
            }
        }
        mTimeMonthView.setCurrentItem(mMonth);
        // Days are 1-based while wheel indexes are zero-based: the 15th goes to index 14.
        mTimeDayView.setCurrentItem(mDay - 1);
        mTimeHourView.setCurrentItem(mHour);
        mTimeMinView.setCurrentItem(mMinute);
    }

    private void updateTime() {
        int[] times = new int[]{mYear, mMonth, mDay, mHour, mMinute};
        this.mTime.set(Calendar.YEAR, times[0]);
        this.mTime.set(Calendar.MONTH, times[1]);
        this.mTime.set(Calendar.DAY_OF_MONTH, times[2]);
        this.mTime.set(Calendar.HOUR_OF_DAY, times[3]);
        this.mTime.set(Calendar.MINUTE, times[4]);
        // Seconds are zeroed since there is no seconds wheel; the callback then receives the same
        // Calendar instance that setData or changeData stored.
        this.mTime.set(Calendar.SECOND, 0);
        mCallback.onScrollingFinished(mTime);
    }

    /**
     * onScrollingStart fires when any wheel begins scrolling, and onScrollingFinished fires after
     * the selection has been written into the Calendar.
     */
    public interface OnTimePickerScrollingFinished {
        void onScrollingFinished(Calendar time);

        void onScrollingStart();
    }
}
