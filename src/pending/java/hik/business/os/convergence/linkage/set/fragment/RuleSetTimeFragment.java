/*
 * Edits a linkage rule's weekly schedule: the enabled weekdays and one start and end time shared
 * by all of them. newInstance keeps the schedule list in a static field, or seven enabled default
 * entries, and initView shows it through refreshTimeViews. Tapping the start or end row opens a
 * time picker, and a "next day" label appears whenever the end is earlier than the start.
 * collectSchedules rebuilds seven entries from the current controls, and createLoadingDialog
 * reports whether no weekday is selected.
 */
package hik.business.os.convergence.linkage.set.fragment;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import hik.business.os.convergence.R;
import hik.business.os.convergence.bean.RuleScheduleBean;
import hik.business.os.convergence.common.base.BaseFragment;
import hik.business.os.convergence.utils.DateUtils;
import hik.business.os.convergence.utils.JsonUtils;
import hik.business.os.convergence.utils.LogUtils;
import hik.business.os.convergence.widget.WeekLayout;
import hik.business.os.convergence.widget.dialog.CustomTimePickerDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * @Description 联动规则的时间设置页面。
 */

public class RuleSetTimeFragment extends BaseFragment implements View.OnClickListener {
    private final String logTag = "RuleSetTimeFragment";

    private WeekLayout weekLayout;
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView nextDayView;
    private LinearLayout endTimeContainer;

    /**
     * Static, so it is shared by every instance; the list set by the most recent newInstance call
     * is the one shown and refilled.
     */
    private static List<RuleScheduleBean> scheduleList;

    /**
     * 新建对象。
     *
     * @param schedules 目标对象。
     * @return 新建的实例。
     */
    public static RuleSetTimeFragment newInstance(List<RuleScheduleBean> schedules) {
        // Null input becomes seven enabled entries without times, which are shown as 00:00 to
        // 23:59. The argument Bundle stays empty, so the schedules live only in the static field.
        if (schedules == null) {
            scheduleList = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                RuleScheduleBean bean = new RuleScheduleBean();
                bean.setEnabled(true);
                scheduleList.add(bean);
            }
        } else {
            scheduleList = schedules;
        }
        RuleSetTimeFragment instance = new RuleSetTimeFragment();
        Bundle args = new Bundle();
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected void initView(View root) {
        weekLayout = root.findViewById(R.id.weekDaysWl);
        startTimeView = root.findViewById(R.id.startTimeTv);
        endTimeView = root.findViewById(R.id.endTimeTv);
        nextDayView = root.findViewById(R.id.nextDayTv);
        endTimeContainer = root.findViewById(R.id.endTimeLayout);

        refreshTimeViews();

        root.findViewById(R.id.startTimeLayout).setOnClickListener(this);
        root.findViewById(R.id.endTimeLayout).setOnClickListener(this);

    }

    private void refreshTimeViews() {
        if (scheduleList == null) {
            scheduleList = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                RuleScheduleBean bean = new RuleScheduleBean();
                bean.setEnabled(true);
                scheduleList.add(bean);
            }
        }
        List<Integer> selectedDays = new ArrayList<>();
        String beginTime = null;
        String endTime = null;
        // Entry index i is day i + 1 (1 to 7). The times shown come from the last enabled day:
        // with day 1 at 08:00–18:00 and day 3 at 09:00–17:00, the screen shows 09:00–17:00. With
        // no day enabled, the defaults below apply.
        for (int i = 0; i < scheduleList.size(); i++) {
            if (scheduleList.get(i).isEnabled()) {
                selectedDays.add(i + 1);
                beginTime = scheduleList.get(i).getBeginTime();
                endTime = scheduleList.get(i).getEndTime();
            }
        }
        weekLayout.setSelectedDays(selectedDays, false);
        if (TextUtils.isEmpty(beginTime)) {
            beginTime = "00:00";
        }
        if (TextUtils.isEmpty(endTime)) {
            endTime = "23:59";
        }
        startTimeView.setText(beginTime);
        endTimeView.setText(endTime);

        updateNextDayVisibility();
    }

    /**
     * 结束时间是否不早于起始时间。
     *
     * @param begin 要比较的起始时间。
     * @param end   要比较的结束时间。
     * @return true 表示不早于，解析失败时也返回 true。
     */
    private boolean isEndNotBeforeStart(String begin, String end) {
        // Equal times count as not before, so 08:00 to 08:00 returns true. 22:00 to 06:00 returns
        // false, which means the range ends the next day.
        try {
            Date b = DateUtils.parse(begin, "HH:mm");
            Date e = DateUtils.parse(end, "HH:mm");
            if (e.before(b)) {
                return false;
            }
        } catch (ParseException ex) {
            // An unparsable time is logged and treated as not crossing midnight.
            LogUtils.error(logTag, JsonUtils.toJson2(ex));
            return true;
        }

        return true;
    }

    private void updateNextDayVisibility() {
        if (isEndNotBeforeStart(startTimeView.getText().toString(), endTimeView.getText().toString())) {
            nextDayView.setVisibility(View.GONE);
            endTimeContainer.setPadding(0, 0, 0, 0);
        } else {
            nextDayView.setVisibility(View.VISIBLE);
            // While the label is visible, the end-time row gets right padding equal to the 16 dp
            // dimension.
            endTimeContainer.setPadding(0, 0, (int) Objects.requireNonNull(getContext()).getResources().getDimension(R.dimen.common_layout_padding_16dp), 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rule_set_time;
    }

    @Override
    public void onClick(View v) {
        // The picker opens at the time currently shown, for example "07:30" gives hour 7 and
        // minute 30; if that text does not parse, the current time is used.
        Calendar calendar = Calendar.getInstance();
        if (v.getId() == R.id.startTimeLayout) {
            Date time;
            try {
                time = DateUtils.parse(startTimeView.getText().toString(), "HH:mm");
            } catch (ParseException e) {
                time = null;
                e.printStackTrace();
            }
            if (time == null) {
                time = new Date();
            }
            calendar.setTime(time);
            int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            TimePickerDialog.OnTimeSetListener listener = new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int i, int i1) {
                    // The chosen hour and minute are written into the same Calendar, formatted
                    // back as HH:mm, and the next-day label is checked again.
                    calendar.set(Calendar.HOUR_OF_DAY, i);
                    calendar.set(Calendar.MINUTE, i1);
                    startTimeView.setText(DateUtils.format(calendar.getTime(), "HH:mm"));

                    updateNextDayVisibility();
                }
            };
            new CustomTimePickerDialog(getContext(), getString(R.string.kOSCVGLinkageRuleStartTime), listener, hourOfDay, minute, true).show();
        } else if (v.getId() == R.id.endTimeLayout) {
            Date time2;
            try {
                time2 = DateUtils.parse(endTimeView.getText().toString(), "HH:mm");
            } catch (ParseException e) {
                time2 = null;
                e.printStackTrace();
            }
            if (time2 == null) {
                time2 = new Date();
            }
            calendar.setTime(time2);
            int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            TimePickerDialog.OnTimeSetListener listener2 = new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int i, int i1) {
                    // Same flow for the end time, which also decides whether the next-day label
                    // shows.
                    calendar.set(Calendar.HOUR_OF_DAY, i);
                    calendar.set(Calendar.MINUTE, i1);
                    endTimeView.setText(DateUtils.format(calendar.getTime(), "HH:mm"));

                    updateNextDayVisibility();
                }
            };
            new CustomTimePickerDialog(getContext(), getString(R.string.kOSCVGLinkageRuleEndTime), listener2, hourOfDay, minute, true).show();
        }
    }

    public boolean createLoadingDialog() {
        // Returns true when no weekday is selected.
        return weekLayout.getSelectedDays(false).isEmpty();
    }

    /**
     * 从控件中获取时间表对象列表。
     *
     * @return 时间表对象列表。
     */
    public List<RuleScheduleBean> collectSchedules() {
        // The shared list is cleared and refilled in place, so a list given to newInstance is
        // changed and returned as the same object.
        if (scheduleList == null) {
            scheduleList = new ArrayList<>();
        }
        List<Integer> selectedDays = weekLayout.getSelectedDays(false);

        scheduleList.clear();
        // Always seven entries. Selected days get the shared start and end text, and the others
        // are disabled with no times: with days 2 and 5 selected, entries 1 and 4 are enabled.
        for (int i = 0; i < 7; i++) {
            RuleScheduleBean bean = new RuleScheduleBean();
            if (selectedDays.contains(i + 1)) {
                bean.setEnabled(true);
                bean.setBeginTime(startTimeView.getText().toString());
                bean.setEndTime(endTimeView.getText().toString());
            } else {
                bean.setEnabled(false);
            }
            scheduleList.add(bean);
        }
        return scheduleList;
    }
}
