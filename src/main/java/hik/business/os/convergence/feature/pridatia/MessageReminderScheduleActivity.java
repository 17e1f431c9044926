/*
 * Lets the user turn a device's reminder time schedule on or off and edit its days and hours. The
 * plan arrives in the "plan" intent extra and is shown on the switch and in timeText. Each change
 * is sent through DeviceDefencePresenter.setDeviceDefence, and the local plan keeps its old values
 * until clearAll applies them. refresh undoes a switch flip when mode is 0. On back, the current
 * plan goes out as the "plan" result extra, which MessageReminderSetActivity reads for request
 * 1001.
 */
package hik.business.os.convergence.feature.pridatia;

import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsabex.hui.huiwitch.HUISwitch;

import ezpm.defence.DefenceListener;
import ezpm.eventhistory.DeviceDefencePresenter;
import app.message.list.ReminderScheduleCallback;
import app.ui.BasePresenter2;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.component.mvp.BaseMvpActivity;
import hik.business.os.convergence.feature.site.linkage.select.fragment.SetTimePopFragment;
import hik.business.os.convergence.model.bean.DeviceDefenceBean;
import hik.business.os.convergence.model.bean.DeviceDefenceBean.Plan;
import hik.pm.business.hppfoundation.error.ErrorInfo;

import java.util.ArrayList;

public class MessageReminderScheduleActivity extends BaseMvpActivity<DeviceDefencePresenter> implements DefenceListener, View.OnClickListener, HUISwitch.OnCheckedChangeListener {
    public HUISwitch scheduleSwitch;
    public TextView timeText;

    public Plan plan;
    public String deviceSerial;
    // 0: the switch was toggled, 1: the time schedule was edited
    public int mode = 0;

    public ImageView titleLeftImage;
    public TextView titleText;

    // Lets the time picker callback reach the presenter.
    public static BasePresenter2 presenterOf(MessageReminderScheduleActivity activity) {
        return activity.mPresenter;
    }

    @Override
    public final void showDefence(DeviceDefenceBean defenceBean) {

    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_message_reminder_schedule;
    }

    @Override
    public final void initView() {
        mPresenter = new DeviceDefencePresenter();
        mPresenter.attachView(this);
        titleLeftImage = (ImageView) findViewById(R.id.hi_portal_title_left_image);
        titleText = (TextView) findViewById(R.id.hi_portal_title_text);
        titleLeftImage.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(R.string.kOSCVGReminderTimeSchedule);
        titleLeftImage.setOnClickListener(this);

        scheduleSwitch = (HUISwitch) findViewById(R.id.messageReminderScheduleSwitch);
        timeText = (TextView) findViewById(R.id.timeTv);
        // A missing plan leaves both controls disabled, so neither the switch nor the time picker
        // can start a request.
        plan = (Plan) getIntent().getSerializableExtra("plan");
        deviceSerial = getIntent().getStringExtra("deviceSerial");
        if (plan == null) {
            timeText.setEnabled(false);
            scheduleSwitch.setEnabled(false);
        } else {
            if (plan.getEnable() == 1) {
                scheduleSwitch.setChecked(true);
                refreshTimeText();
                timeText.setVisibility(View.VISIBLE);
            } else {
                scheduleSwitch.setChecked(false);
                timeText.setVisibility(View.GONE);
            }
        }

        // Listeners are attached only after the initial checked state is set, so restoring the
        // saved state does not send a request.
        timeText.setOnClickListener(this);
        scheduleSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * Builds the label from localized weekday names plus the time range; for example, period "1,3"
     * with 08:00 and 18:00 gives the kOSCVGWeekDay2 and kOSCVGWeekDay4 strings followed by
     * "08:00-18:00". A null plan is replaced by an all-week 00:00-23:59 plan, and empty times are
     * written back into plan.
     */
    public final void refreshTimeText() {
        if (plan == null) {
            plan = new Plan();
            plan.setPeriod("0,1,2,3,4,5,6");
            plan.setStartTime("00:00");
            plan.setStopTime("23:59");
        }
        String[] weekDays = TextUtils.isEmpty(plan.getPeriod()) ? "0,1,2,3,4,5,6".split(",") : plan.getPeriod().split(",");
        StringBuilder builder = new StringBuilder();
        Resources resources = getResources();
        for (String weekDay : weekDays) {
            try {
                // Each day number is shifted by one to form the resource name; a non-numeric entry
                // or an unknown resource throws, and that day is left out.
                int id = resources.getIdentifier("kOSCVGWeekDay" + (Integer.parseInt(weekDay) + 1), "string", App.instance.getPackageName());
                builder.append(resources.getString(id));
                builder.append(" ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(plan.getStartTime())) {
            plan.setStartTime("00:00");
        }
        if (TextUtils.isEmpty(plan.getStopTime())) {
            plan.setStopTime("23:59");
        }
        builder.append(plan.getStartTime()).append("-").append(plan.getStopTime());
        timeText.setText(builder.toString());
    }

    @Override
    public final void refresh() {
        // Only a switch toggle is undone, since a mode 1 schedule edit moves no control.
        // onCheckedChanged returns when the switch matches plan's unchanged enable value, so the
        // flip back sends no new request.
        if (mode == 0) {
            scheduleSwitch.setChecked(!scheduleSwitch.isChecked());
        }
    }

    @Override
    public final void clearAll() {
        switch (mode) {
            case 0:
                // The switch already shows the new state, so its value is now copied into plan,
                // which until now held the old one.
                plan.setEnable(scheduleSwitch.isChecked() ? 1 : 0);
                refreshTimeText();
                timeText.setVisibility(scheduleSwitch.isChecked() ? View.VISIBLE : View.GONE);
                break;
            case 1:
                // An edit with no existing plan creates an enabled one, then takes the chosen
                // period and times from the fields below.
                if (plan == null) {
                    plan = new Plan();
                    plan.setEnable(1);
                }
                plan.setStartTime(startTime);
                plan.setStopTime(stopTime);
                plan.setPeriod(period);
                refreshTimeText();
                break;
            default:
                break;
        }
        showSuccess(getString(R.string.kOSCVGEdit));
    }

    @Override
    public final void onError(ErrorInfo info) {
        showError(info);
    }

    @Override
    public final void onBackPressed() {
        Intent result = new Intent();
        result.putExtra("plan", plan);
        setResult(RESULT_OK, result);
        super.onBackPressed();
    }

    @Override
    public final void onCheckedChanged(HUISwitch huiSwitch, boolean isChecked) {
        // Nothing is sent without a plan or serial, or when the switch already matches plan's
        // enable value.
        if (plan != null && !TextUtils.isEmpty(deviceSerial)) {
            int enable = isChecked ? 1 : 0;
            if (plan.getEnable() == enable) {
                return;
            }
            if (!isChecked) {
                FlurryReporter.logEventKey(FlurryAnalysisEnum.MESSAGE_NOTIFICATION_SCHEDULE_FUNCTION);
            }
            // A copy is sent so that plan keeps its old enable value until clearAll applies the
            // change; the analytics event above is logged only when the schedule is turned off.
            Plan plan = new Plan();
            plan.setStartTime(this.plan.getStartTime());
            plan.setStopTime(this.plan.getStopTime());
            plan.setPeriod(this.plan.getPeriod());
            plan.setEnable(enable);
            mode = 0;
            mPresenter.setDeviceDefence(1, plan, deviceSerial);
        }
    }

    /**
     * New schedule values that clearAll reads in mode 1.
     */
    public String period;
    public String startTime;
    public String stopTime;

    @Override
    public void onClick(View v) {
        if (v == timeText) {
            int selectType = 0;
            String startTime = null;
            String stopTime = null;
            ArrayList<Integer> choiceList = null;
            // With a plan, the picker opens in type 1, preset to the plan's days shifted by one,
            // so period "0,6" becomes [1, 7], the same numbering refreshTimeText uses. Without a
            // plan it opens in type 0 with no preset values.
            if (plan != null) {
                choiceList = new ArrayList<>();
                String timePeriod = plan.getPeriod();
                if (timePeriod != null) {
                    String[] weekDays = timePeriod.split(",");
                    for (String weekDay : weekDays) {
                        try {
                            choiceList.add(Integer.parseInt(weekDay) + 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                startTime = plan.getStartTime();
                stopTime = plan.getStopTime();
                selectType = 1;
            }

            SetTimePopFragment fragment = new SetTimePopFragment(selectType, choiceList, startTime, stopTime, true, new ReminderScheduleCallback(this));
            fragment.show(getSupportFragmentManager());

        } else if (v == titleLeftImage) {
            onBackPressed();
        }
    }

}
