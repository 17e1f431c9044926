/*
 * Bottom dialog for editing a linkage rule time schedule. The caller passes the schedule type, the
 * selected week days, start and end times as HH:mm, a range-limit flag and a listener. initView
 * binds the views and then refreshData fills them, turning an all-day schedule and any blank times
 * into fixed values. Tapping either time row opens a picker that writes its result back into that
 * row's TextView, so the two TextViews, not the startTime and endTime fields, hold the times being
 * edited. Confirming reads the week layout and both TextViews, derives the schedule type, reports
 * it to the listener and dismisses.
 */
package hik.business.os.convergence.linkage.set.fragment;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;

import hik.business.os.convergence.R;
import hik.business.os.convergence.utils.DateUtils;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.utils.JsonUtils;
import hik.business.os.convergence.utils.LogUtils;
import hik.business.os.convergence.utils.ToastUtils;
import hik.business.os.convergence.widget.WeekLayout;
import hik.business.os.convergence.widget.bottomdialog.BottomDialog;
import hik.business.os.convergence.widget.dialog.CustomTimePickerDialog;

import java.text.ParseException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * 描述：设置时间计划dialogFragment
 */
public class SetTimePopFragment extends BottomDialog implements DialogInterface, View.OnClickListener {

    private View rootView;
    private ImageView closeIv;
    private TextView okTv;
    private TextView titleTv;
    private WeekLayout weekLayout;
    private TextView startTimeTv;
    private TextView endTimeTv;
    private TextView nextDayTv;
    private LinearLayout startTimeLayout;
    private LinearLayout endTimeLayout;
    private int mode;//时间计划类型：0全天，1自定义
    /**
     * Day numbers as used by WeekLayout, 1 to 7 for a full week; if null, refreshData leaves the
     * week layout's selection untouched.
     */
    private List<Integer> weekDays;
    private String startTime;
    private String endTime;
    /**
     * When true, each picker is bounded by the other row's time, so the start cannot pass the end,
     * and the next-day marker always stays hidden; when false, an end earlier than the start is
     * allowed and marked as the next day.
     */
    private boolean limitRange;

    private OnScheduleSelectedListener listener;

    public interface OnScheduleSelectedListener {
        /**
         * @param selectScheduleType 选中的时间计划类型：1：自定义，0：全天
         * @param scheduleDays       选中的周时间
         * @param scheduleStartTime  自定义的开始时间,格式：HH:mm
         * @param scheduleEndTime    自定义的结束时间，格式HH:mm
         */
        void onScheduleSelected(int selectScheduleType, List<Integer> scheduleDays, String scheduleStartTime, String scheduleEndTime);
    }

    /**
     * Stores the arguments as given; blank times are replaced later in refreshData, and mode 0
     * overrides the days and times there.
     */
    public SetTimePopFragment(int mode, List<Integer> weekDays, String startTime, String endTime, boolean limitRange, OnScheduleSelectedListener listener) {
        this.mode = mode;
        this.weekDays = weekDays;
        this.startTime = startTime;
        this.endTime = endTime;
        this.listener = listener;
        this.limitRange = limitRange;
    }

    /**
     * Used by the framework when the dialog is recreated from saved state.
     */
    public SetTimePopFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && listener == null) {
            // The constructor arguments are not kept across recreation, so the dialog closes.
            dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_linkage_rule_time_schedule;
    }

    @Override
    public void initView(View view) {
        // Views must be bound first because refreshData writes straight into them.
        bindViews(view);
        refreshData();
    }

    public void bindViews(View rootView) {
        this.rootView = rootView;
        bindHeaderViews();
        startTimeTv = (TextView) rootView.findViewById(R.id.startTimeTv);
        endTimeTv = (TextView) rootView.findViewById(R.id.endTimeTv);
        nextDayTv = (TextView) rootView.findViewById(R.id.nextDayTv);
        startTimeLayout = (LinearLayout) rootView.findViewById(R.id.startTimeLayout);
        endTimeLayout = (LinearLayout) rootView.findViewById(R.id.endTimeLayout);
        weekLayout = (WeekLayout) rootView.findViewById(R.id.weekDaysWl);
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        // Posted so it runs once the view is attached and has FrameLayout layout params, then
        // pushes the sheet down by a 139dp top margin.
        this.rootView.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) SetTimePopFragment.this.rootView.getLayoutParams();
                layoutParams.setMargins(0, DensityUtils.dp2px(SetTimePopFragment.this.rootView.getContext(), 139.0F), 0, 0);
                SetTimePopFragment.this.rootView.setLayoutParams(layoutParams);
            }
        });
    }

    private void bindHeaderViews() {
        closeIv = (ImageView) rootView.findViewById(R.id.closeIv);
        okTv = (TextView) rootView.findViewById(R.id.okTv);
        titleTv = (TextView) rootView.findViewById(R.id.titleTv);
        titleTv.setText(R.string.kOSCVGTimeSchedule);
        closeIv.setOnClickListener(this);
        okTv.setOnClickListener(this);
    }

    public void refreshData() {
        // An all-day schedule always shows 00:00 to 23:59 on all seven days, whatever days and
        // times were passed in.
        if (mode == 0) {
            startTime = "00:00";
            endTime = "23:59";
            weekDays = Arrays.asList(new Integer[]{1, 2, 3, 4, 5, 6, 7});
        }
        weekLayout.setEnable(true);
        if (weekDays != null) {
            weekLayout.setSelectedDays(weekDays, false);
        }
        // Blank times fall back to the full-day bounds, so each row holds a parseable HH:mm value
        // before any picker opens.
        if (TextUtils.isEmpty(startTime)) {
            startTime = "00:00";
        }
        if (TextUtils.isEmpty(endTime)) {
            endTime = "23:59";
        }
        startTimeTv.setText(startTime);
        endTimeTv.setText(endTime);

        // Must come after both TextViews are set, because it compares their text.
        updateNextDayVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Opens a 24-hour picker seeded from the given row's text; the chosen time is written back
     * into that same TextView as HH:mm.
     */
    private void showTimePicker(final TextView timeView) {
        final Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            date = DateUtils.parseDate(timeView.getText().toString(), "HH:mm");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Text that does not parse as HH:mm seeds the picker with the current time instead.
        if (date == null) {
            date = new Date();
        }
        calendar.setTime(date);
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minuteOfHour = calendar.get(Calendar.MINUTE);
        // Only hour and minute are set on the shared calendar before formatting as HH:mm, so any
        // date left in it by the bound lookups below does not affect the result.
        final TimePickerDialog.OnTimeSetListener onTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                timeView.setText(DateUtils.formatDate(calendar.getTime(), "HH:mm"));
                updateNextDayVisibility();
            }
        };

        if (limitRange) {
            int minHour = 0;
            int minMin = 0;
            int maxHour = 23;
            int maxMin = 59;
            // For the start row, the end time becomes the upper bound and the lower bound stays
            // 00:00; e.g. an end of 18:30 gives maxHour 18 and maxMin 30.
            if (timeView == startTimeTv) {
                Date endDate = null;
                try {
                    endDate = DateUtils.parseDate(endTimeTv.getText().toString(), "HH:mm");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (endDate != null) {
                    calendar.setTime(endDate);
                    maxHour = calendar.get(Calendar.HOUR_OF_DAY);
                    maxMin = calendar.get(Calendar.MINUTE);
                }
            } else if (timeView == endTimeTv) {
                Date startDate = null;
                try {
                    startDate = DateUtils.parseDate(startTimeTv.getText().toString(), "HH:mm");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (startDate != null) {
                    calendar.setTime(startDate);
                    minHour = calendar.get(Calendar.HOUR_OF_DAY);
                    minMin = calendar.get(Calendar.MINUTE);
                }
            }

            new CustomTimePickerDialog(getContext(), "", onTimeSetListener, hourOfDay, minuteOfHour, true, true, minHour, maxHour, minMin, maxMin).show();
        } else {
            new CustomTimePickerDialog(getContext(), "", onTimeSetListener, hourOfDay, minuteOfHour, true).show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == okTv) {
            // Reads the days from the widget rather than the weekDays field, so changes made in
            // this dialog are what get reported.
            List<Integer> weekDays = weekLayout.getSelectedDays(false);
            if (weekDays.size() == 0) {
                ToastUtils.showToast(Objects.requireNonNull(getContext()), R.string.kOSCVGPleaseSelectLinkageRuleSchedule);
                return;
            }
            String startTime = startTimeTv.getText().toString();
            String endTime = endTimeTv.getText().toString();
            // 时间段加星期为全部则 mode取全部
            int mode = 0;
            // E.g. seven days with 00:00 to 23:59 yields type 0; six days, or 08:00 to 23:59 on
            // seven days, yields type 1.
            if (weekDays.size() == 7 && "00:00".equals(startTime) && "23:59".equals(endTime)) {
                mode = 0;
            } else {
                mode = 1;
            }

            // A dialog recreated without a listener reports nothing here and just closes.
            if (listener != null) {
                listener.onScheduleSelected(mode, weekDays, startTime, endTime);
            }
            dismiss();
        } else if (v == closeIv) {
            dismiss();
        } else if (v == startTimeLayout) {
            showTimePicker(startTimeTv);

        } else if (v == endTimeLayout) {
            showTimePicker(endTimeTv);
        }
    }

    private void updateNextDayVisibility() {
        String startTime = startTimeTv.getText().toString();
        String endTime = endTimeTv.getText().toString();
        // E.g. 22:00 to 06:00 without range limits shows the marker and adds 16dp right padding to
        // the end row; 08:00 to 08:00 hides it, since equal times are not treated as before.
        if (!limitRange && !isTimeRangeValid(startTime, endTime)) {
            nextDayTv.setVisibility(View.VISIBLE);

            int paddingRight = (int) Objects.requireNonNull(getContext()).getResources().getDimension(R.dimen.common_layout_padding_16dp);
            endTimeLayout.setPadding(0, 0, paddingRight, 0);
        } else {
            nextDayTv.setVisibility(View.GONE);
            endTimeLayout.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Returns true when the end is not earlier than the start; a parse failure is logged and also
     * returns true, which keeps the next-day marker hidden.
     */
    private boolean isTimeRangeValid(String startTime, String endTime) {
        boolean isInvalid = true;
        try {
            Date date1 = DateUtils.parseDate(startTime, "HH:mm");
            Date date2 = DateUtils.parseDate(endTime, "HH:mm");
            isInvalid = date2.before(date1);
        } catch (ParseException e) {
            LogUtils.e("SetTimePopFragment", JsonUtils.toJson2(e));
            return true;
        }
        return !isInvalid;
    }

    @Override
    public void cancel() {
    }
}
