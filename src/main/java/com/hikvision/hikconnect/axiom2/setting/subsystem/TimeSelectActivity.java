/*
 * Lets the user pick a duration in seconds, either from fixed presets or as a custom value entered
 * through a picker, and returns it as a result extra on leaving. onCreate reads the setting type,
 * the initial value and the allowed range from the intent. It then builds mTimeList from the
 * in-range presets followed by one custom item, marks the initial selection, sets the title and
 * tip by type, and prepares a picker. onItemClick and onOptionsSelect keep one item selected.
 * confirmBack decides from that selection whether to finish, return a value or, for type 6, first
 * ask for confirmation.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.timepicker.ShareFileHelper;
import ezpm.accountui.DialogButtonListener;
import ezpm.scan2.ResultListAdapter;
import ezpm.subsystem.TimeSelectClickListener;
import app.util4.CommonUtils2;
import ezpm.alarmtime.AlarmTimeItem;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.base.BaseActivity;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import java.util.ArrayList;

public class TimeSelectActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnOptionsSelectListener {

    public TitleBar titleBar;
    public ListView mTimeListView;
    public LinearLayout mTipLayout;
    public TextView mTipTextView;
    public ResultListAdapter mAdapter;
    public AlertDialog mTimeOutDialog;


    /**
     * Presets come first in ascending order and the single custom item is last. Positions here are
     * the ListView positions that onItemClick receives.
     */
    public final ArrayList<AlarmTimeItem> mTimeList = new ArrayList<>();

    public int mType;
    /**
     * -1 means there was no prior value. confirmBack compares against this value so an unchanged
     * choice finishes without setting a result.
     */
    public int mInitSelectTime;
    /**
     * Holds the value awaiting confirmation while the timeout dialog is shown.
     */
    public int mPendingTime;
    public int mRangeMin;
    public int mRangeMax;
    public static final int[] TIME_OPTIONS = new int[]{5, 10, 30, 60, 90, 120, 240};
    /**
     * This is set only when the initial value matches no listed preset, and it is used to
     * preposition the picker.
     */
    public int mCurrentSelectTime = -1;

    public ShareFileHelper mPickerBuilder;

    public OptionsPickerView mPickerView;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_select_axiom2_component);
        // If extras are missing, the defaults are type 1, no initial value and the range 0 to
        // Integer.MAX_VALUE, which selects the hour-minute-second picker.
        mType = getIntent().getIntExtra("com.hikvision.hikconnectEXTRA_SELECT_TIME_TYPE", 1);
        mInitSelectTime = getIntent().getIntExtra("com.hikvision.hikconnectEXTRA_SELECT_TIME", -1);
        mRangeMin = getIntent().getIntExtra("com.hikvision.hikconnectEXTRA_RANGE_MIN", 0);
        mRangeMax = getIntent().getIntExtra("com.hikvision.hikconnectEXTRA_RANGE_MAX", Integer.MAX_VALUE);

        boolean hasSame = false;
        // Presets outside the range are dropped. For example, a range of 10 to 90 keeps 10, 30, 60
        // and 90.
        for (int defaultTime : TIME_OPTIONS) {
            if (defaultTime < mRangeMin ||
                    defaultTime > mRangeMax) {
                continue;
            }
            AlarmTimeItem timeItem = new AlarmTimeItem();
            timeItem.time = defaultTime;
            mTimeList.add(timeItem);
        }
        // If the initial value equals a remaining preset, that preset is selected and the custom
        // item stays unselected.
        if (mInitSelectTime != -1) {
            for (AlarmTimeItem timeItem : mTimeList) {
                if (timeItem.time == mInitSelectTime) {
                    timeItem.selected = true;
                    hasSame = true;
                    break;
                }
            }
        }
        AlarmTimeItem customTimeItem = new AlarmTimeItem();
        customTimeItem.custom = true;
        // An initial value that matches no listed preset goes to the custom item. This includes a
        // preset value that was filtered out by the range. For example, an initial value of 45
        // selects the custom item with time 45.
        if (mInitSelectTime != -1 && !hasSame) {
            customTimeItem.selected = true;
            customTimeItem.time = mInitSelectTime;
            mCurrentSelectTime = mInitSelectTime;
        }

        mTimeList.add(customTimeItem);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.addBackButton(new TimeSelectClickListener(this));
        mTimeListView = (ListView) findViewById(R.id.lv_time);
        mTipLayout = (LinearLayout) findViewById(R.id.ly_tip);
        mTipTextView = (TextView) findViewById(R.id.tv_tip);



        // Any type not listed here keeps the title and tip defined in the layout.
        switch (mType) {
            case 1:
                titleBar.setTitleText(getString(R.string.entry_delay_format, 1));
                mTipTextView.setText(R.string.entry_delay_tip);
                break;
            case 2:
                titleBar.setTitleText(getString(R.string.entry_delay_format, 2));
                mTipTextView.setText(R.string.entry_delay_tip);
                break;
            case 4:
                titleBar.setTitleRes(R.string.exit_delay);
                mTipTextView.setText(R.string.entry_delay_tip);
                break;
            case 5:
                titleBar.setTitleRes(R.string.perimeter_alarm_delay_time);
                mTipTextView.setText(R.string.perimeter_defend_tip);
                break;
            case 3:
                titleBar.setTitleRes(R.string.ax2_panel_alarm_duration);
                mTipLayout.setVisibility(View.GONE);
                break;
            case 6:
                mTipLayout.setVisibility(View.GONE);
                titleBar.setTitleRes(R.string.timeout_defend_area);
                break;
        }

        // A maximum under one hour gives a two-column minute and second picker. Otherwise the
        // picker has three columns: hour, minute and second.
        if (mRangeMax < 3600) {

            //分秒
            mPickerBuilder = new ShareFileHelper(10);
            mPickerBuilder.initPickerOptions(this);
            mPickerBuilder.buildSecondOptions(mRangeMax);
            mPickerBuilder.disableCyclic();
            mPickerBuilder.setOptionsSelectListener(this);

            if(mCurrentSelectTime != -1) {
                // The custom value is split into minutes and seconds. For example, 125 becomes
                // minute 2 and second 5.
                int minute = mCurrentSelectTime / 60;
                int second = mCurrentSelectTime - 60 * minute;
                mPickerBuilder.setSelectOptions(minute, second);
            } else {
                // With no custom value, both columns are preset to index 1.
                mPickerBuilder.setSelectOptions(1, 1);
            }

            mPickerView = mPickerBuilder.buildPicker();
        } else {
            //时分秒
            mPickerBuilder = new ShareFileHelper(10);
            mPickerBuilder.initPickerOptions(this);
            mPickerBuilder.buildHourOptions(mRangeMax);
            mPickerBuilder.disableCyclic();
            mPickerBuilder.setOptionsSelectListener(this);
            if(mCurrentSelectTime != -1) {
                // For example, 3725 splits into hour 1, minute 2 and second 5.
                int hour = mCurrentSelectTime / 3600;
                int minute = (mCurrentSelectTime - 3600 * hour) / 60;
                int second = mCurrentSelectTime - 3600 * hour - 60 * minute;
                // The initial columns are written straight into the builder's options. This is
                // skipped if the builder has no options object.
                PickerOptions pickerOptions = mPickerBuilder.pickerOptions;
                if (pickerOptions != null) {
                    pickerOptions.option1 = hour;
                    pickerOptions.option2 = minute;
                    pickerOptions.option3 = second;
                }
            } else {
                PickerOptions pickerOptions = mPickerBuilder.pickerOptions;
                if (pickerOptions != null) {
                    pickerOptions.option1 = 0;
                    pickerOptions.option2 = 1;
                    pickerOptions.option3 = 1;
                }
            }
            mPickerView = mPickerBuilder.buildPicker();
        }


        // The adapter shares mTimeList, so notifyDataSetChanged redraws whatever the handlers
        // change in the list.
        ResultListAdapter adapter = new ResultListAdapter(1);
        adapter.first = mTimeList;
        adapter.second = LayoutInflater.from(this);
        mAdapter = adapter;
        mTimeListView.setAdapter(mAdapter);
        mTimeListView.setOnItemClickListener(this);

    }

    /**
     * Resets the custom item's time to 0 along with clearing selection, so picking a preset
     * discards any earlier custom value.
     */
    public final void clearSelectState() {
        for (AlarmTimeItem timeItem : mTimeList) {
            timeItem.selected = false;
            if (timeItem.custom) {
                timeItem.time = 0;
            }
        }
    }

    @Override
    public final void onBackPressed() {
        confirmBack();
    }

    /**
     * The first selected item decides the outcome. With nothing selected, or with the initial
     * value still chosen, the activity finishes without calling setResult.
     */
    public final void confirmBack() {
        for (AlarmTimeItem item : mTimeList) {
            if (item.selected) {
                if (item.time == mInitSelectTime) {
                    finish();
                    return;
                }
                // 10 * 60 - 1 is 599, so for type 6 any value of 600 seconds or more needs
                // confirmation. The dialog is built once and reused on later presses.
                if (item.time > (10 * 60 - 1) && mType == 6) {
                    mPendingTime = item.time;
                    if (mTimeOutDialog == null) {
                        mTimeOutDialog = new AlertDialog.Builder(TimeSelectActivity.this)
                                .setMessage(R.string.time_out_limit_tip)
                                .setPositiveButton(R.string.hc_public_ok, new DialogButtonListener(this,2))
                                .setNegativeButton(R.string.hc_public_cancel, null).create();
                    }
                    mTimeOutDialog.show();

                    return;
                }

                // The chosen seconds go back under the same extra key that supplied the initial
                // value.
                Intent intent = new Intent();
                intent.putExtra("com.hikvision.hikconnectEXTRA_SELECT_TIME", item.time);
                setResult(Activity.RESULT_OK, intent);

                finish();
                return;
            }
        }

        finish();
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AlarmTimeItem timeItem = mTimeList.get(position);
        // Tapping a preset that is already selected does nothing. Tapping the custom item always
        // opens the picker, even when it is already selected.
        if (timeItem.selected) {
            if (timeItem.custom) {
            } else {
                return;
            }
        }

        if (timeItem.custom) {
            mPickerView.show();
        } else {
            // Clearing before selecting keeps exactly one item marked.
            clearSelectState();
            timeItem.selected = true;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onOptionsSelect(int option1, int option2, int option3, View v) {
        int selectTime = 0;
        if (mRangeMax >= 3600) {
            // The parsed column values are weighted 3600, 60 and 1 to give seconds. For example, 0
            // h 1 min 30 s gives 90. The two-column picker uses weights 60 and 1.
            selectTime = 3600 * mPickerBuilder.parseOption1(option1) + 60 * mPickerBuilder.parseOption2(option1, option2) + mPickerBuilder.parseOption3(option1, option2, option3);
        } else {
            selectTime = 60 * mPickerBuilder.parseOption1(option1) + mPickerBuilder.parseOption2(option1, option2);
        }
        // An out-of-range pick shows a toast with the limit and leaves the current selection as it
        // was.
        if(selectTime > mRangeMax) {
            showToast(getString(R.string.max_time_range_format, CommonUtils2.formatDuration(mRangeMax)));
            return;
        }
        if(selectTime < mRangeMin) {
            showToast(getString(R.string.min_time_range_format, CommonUtils2.formatDuration(mRangeMin)));
            return;
        }
        clearSelectState();
        // The loop tests every item, but onCreate adds only one custom item.
        for(AlarmTimeItem timeItem : mTimeList) {
            if(timeItem.custom) {
                timeItem.time = selectTime;
                timeItem.selected = true;
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
