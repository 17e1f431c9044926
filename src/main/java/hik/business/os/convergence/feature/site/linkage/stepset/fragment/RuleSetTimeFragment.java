/*
 * Shows the time step of the linkage rule editor: weekday selection and a start/end time window,
 * taken from the static scheduleList. initView seeds the week layout and both time texts from the
 * enabled entries, with defaults. Taps on either time row open a time picker seeded from the
 * current text. updateNextDayVisibility marks an end time earlier than the start as falling on the
 * next day.
 */
package hik.business.os.convergence.feature.site.linkage.stepset.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ezpm.dialog10.TimePickerAlertDialog;
import ezpm.editor.TimeSetListener;
import app.log.Logger2;
import ezpm.util6.CommonUtils2;
import ezpm.util6.GsonUtils;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseFragment;
import hik.business.os.convergence.component.widget.WeekLayout;
import hik.business.os.convergence.model.bean.RuleScheduleBean;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * 规则设置的时间界面
 */
public class RuleSetTimeFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "RuleSetTimeFragment";
    /**
     * One entry per weekday, set before initView. When it is null, as after the fragment is
     * recreated, initView fills seven enabled days.
     */
    public static List scheduleList;
    public WeekLayout weekLayout;
    public TextView startTimeView;
    public TextView endTimeView;
    public TextView nextDayView;
    public LinearLayout endTimeLayout;

    /**
     * The window crosses midnight when the end is strictly before the start. Example: 22:00 to
     * 06:00 shows the next-day label and pads the end row on the right. 08:00 to 08:00 is not
     * before, so the label stays hidden.
     */
    public final void updateNextDayVisibility() {
        String startTime = startTimeView.getText().toString();
        String endTime = endTimeView.getText().toString();
        boolean isWithinRange = true;
        try {
            Date startDate = CommonUtils2.parseHourMinute(startTime);
            Date endDate = CommonUtils2.parseHourMinute(endTime);
            isWithinRange = !endDate.before(startDate);
        } catch (ParseException e) {
            Logger2.error(TAG, GsonUtils.GSON.toJson(e));
        }
        if (isWithinRange) {
            nextDayView.setVisibility(View.GONE);
            endTimeLayout.setPadding(0, 0, 0, 0);
        } else {
            nextDayView.setVisibility(View.VISIBLE);
            int paddingTimeValue = (int) Objects.requireNonNull(getContext()).getResources().getDimension(R.dimen.common_layout_padding_16dp);
            endTimeLayout.setPadding(0, 0, paddingTimeValue, 0);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_rule_set_time;
    }

    @Override
    public final void initView(View view) {
        weekLayout = (WeekLayout) view.findViewById(R.id.weekDaysWl);
        startTimeView = (TextView) view.findViewById(R.id.startTimeTv);
        endTimeView = (TextView) view.findViewById(R.id.endTimeTv);
        nextDayView = (TextView) view.findViewById(R.id.nextDayTv);
        endTimeLayout = (LinearLayout) view.findViewById(R.id.endTimeLayout);

        // Default when nothing was supplied: seven enabled days with no times, which fall back to
        // 00:00 and 23:59 below.
        if (scheduleList == null) {
            scheduleList = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                RuleScheduleBean bean = new RuleScheduleBean();
                bean.setEnabled(true);
                scheduleList.add(bean);
            }
        }
        List<Integer> selectIndexList = new ArrayList<>();
        String startTime = null;
        String endTime = null;
        for (int i = 0; i < scheduleList.size(); i++) {
            if (((RuleScheduleBean) scheduleList.get(i)).isEnabled()) {
                // Week positions passed to the layout are 1-based, so entry 0 becomes 1.
                selectIndexList.add(i + 1);
                // Each enabled day overwrites these, so the times shown come from the last enabled
                // entry. If no day is enabled, they stay null and the defaults apply.
                startTime = ((RuleScheduleBean) scheduleList.get(i)).getBeginTime();
                endTime = ((RuleScheduleBean) scheduleList.get(i)).getEndTime();
            }
        }

        // 设置选中的星期
        weekLayout.updateDays(selectIndexList);

        if (TextUtils.isEmpty(startTime)) {
            startTime = "00:00";
        }

        if (TextUtils.isEmpty(endTime)) {
            endTime = "23:59";
        }
        // 设置开始与结束的时间
        startTimeView.setText(startTime);
        endTimeView.setText(endTime);
        // Called after both texts are set, since it reads them back.
        updateNextDayVisibility();

        view.findViewById(R.id.startTimeLayout).setOnClickListener(this);
        view.findViewById(R.id.endTimeLayout).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The same Calendar is passed into the listener, so the picked time can be applied to it.
        Calendar cal = Calendar.getInstance();
        if (view.getId() == R.id.startTimeLayout) {
            Date time = null;
            try {
                time = CommonUtils2.parseHourMinute(startTimeView.getText().toString());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A parse failure or null result falls back to the current time for the picker's
            // starting value.
            if (time == null) {
                time = new Date();
            }
            cal.setTime(time);
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);
            // 0 here and 1 in the end-time branch are the only difference between the two
            // listeners built in this method.
            TimeSetListener timeSetListener = new TimeSetListener(this, cal, 0);

            TimePickerAlertDialog timePickerAlertDialog = new TimePickerAlertDialog(getContext(),
                    getString(R.string.kOSCVGLinkageRuleStartTime), timeSetListener, hour, minute);
            timePickerAlertDialog.show();
        } else if (view.getId() == R.id.endTimeLayout) {
            Date time = null;
            try {
                time = CommonUtils2.parseHourMinute(endTimeView.getText().toString());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Same fallback as for the start time: the picker opens at the current time when the
            // text does not parse.
            if (time == null) {
                time = new Date();
            }
            cal.setTime(time);
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);
            TimeSetListener timeSetListener = new TimeSetListener(this, cal, 1);

            TimePickerAlertDialog timePickerAlertDialog = new TimePickerAlertDialog(getContext(),
                    getString(R.string.kOSCVGLinkageRuleEndTime), timeSetListener, hour, minute);
            timePickerAlertDialog.show();
        }
    }
}
