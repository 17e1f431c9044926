/*
 * Edits the reminder time schedule (a Plan) of one device, which arrives as the "plan" and
 * "deviceSerial" intent extras, and returns the current plan to the caller on back. The switch and
 * the time text each send a new plan through presenter.setDeviceDefence, always with a defence
 * value of 1, and record in mode which kind of change is pending. adjustTitlePadding applies that
 * pending change to the local plan according to mode and shows the edit toast, while
 * createLoadingDialog flips the switch back only for a switch change. Periods are stored as
 * comma-separated day indices 0 to 6, while the picker and the weekday string keys use 1 to 7.
 */
package hik.business.os.convergence.message;

import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsabex.hui.huiwitch.HUISwitch;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.bean.DeviceDefenceBean;
import hik.business.os.convergence.bean.DeviceDefenceBean.Plan;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.linkage.set.fragment.SetTimePopFragment;
import hik.business.os.convergence.message.presenter.MessageReminderPresenter;
import hik.business.os.convergence.message.contract.reminder.MessageReminderView;

import java.util.ArrayList;
import java.util.List;

public class MessageReminderScheduleActivity extends BaseMvpActivity<MessageReminderPresenter> implements View.OnClickListener, HUISwitch.OnCheckedChangeListener, MessageReminderView {

    private ImageView backButton;
    private TextView titleText;
    private HUISwitch switchView;
    private TextView timeText;

    /**
     * Joins the day indices when a picked schedule is turned back into a period string.
     */
    private final String separator = ",";

    private String startTime; // 开始时间
    private String stopTime;// 结束时间
    private String period;//有效日，逗号分隔
    private String deviceSerial;//设备序列号
    /**
     * Last confirmed schedule; it is null when the caller passed none, and in that case the switch
     * and the time text start disabled.
     */
    private Plan plan;
    /**
     * Read by adjustTitlePadding and createLoadingDialog to tell which kind of request the result
     * belongs to.
     */
    private int mode = 0;//0：开关切换，1：有效日修改

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_reminder_schedule;
    }

    @Override
    public void init() {
        presenter = new MessageReminderPresenter();
        presenter.attachView(this);
        initTitleBar();
        switchView = (HUISwitch) findViewById(R.id.messageReminderScheduleSwitch);
        timeText = findViewById(R.id.timeTv);
        initData();
    }

    /**
     * A null plan disables both controls; enable 1 shows the formatted time text and any other
     * value hides it. Listeners are attached after the first setChecked, so that call cannot start
     * a request.
     */
    private void initData() {
        plan = (Plan) getIntent().getSerializableExtra("plan");
        deviceSerial = getIntent().getStringExtra("deviceSerial");
        if (plan == null) {
            timeText.setEnabled(false);
            switchView.setEnabled(false);
        } else if (plan.getEnable() == 1) {
            switchView.setChecked(true);
            updateTimeText();
            timeText.setVisibility(View.VISIBLE);
        } else {
            switchView.setChecked(false);
            timeText.setVisibility(View.GONE);
        }
        timeText.setOnClickListener(this);
        switchView.setOnCheckedChangeListener(this);
    }

    /**
     * Fills in defaults before formatting: a null plan becomes every day from 00:00 to 23:59, an
     * empty period counts as all seven days, and empty start or stop times are replaced and
     * written back into plan.
     */
    private void updateTimeText() {
        if (plan == null) {
            plan = new Plan();
            plan.setPeriod("0,1,2,3,4,5,6");
            plan.setStartTime("00:00");
            plan.setStopTime("23:59");
        }
        StringBuilder sb = new StringBuilder();

        String tmpPeriod = plan.getPeriod();
        tmpPeriod = TextUtils.isEmpty(tmpPeriod)?"0,1,2,3,4,5,6":tmpPeriod;
        String[] periods = tmpPeriod.split(",");
        Resources resources = getResources();
        for (String period : periods) {
            try {
                // Each day index maps to the string resource kOSCVGWeekDay plus the index plus 1;
                // for example, "0,2" gives the texts of kOSCVGWeekDay1 and kOSCVGWeekDay3. A
                // non-numeric entry or a missing resource is logged and skipped.
                String str = resources.getString(resources.getIdentifier("kOSCVGWeekDay" + (Integer.parseInt(period) + 1), "string", App.getInstance().getPackageName()));
                sb.append(str);
                sb.append(" ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if(TextUtils.isEmpty(plan.getStartTime())){
            plan.setStartTime("00:00");
        }

        if(TextUtils.isEmpty(plan.getStopTime())){
            plan.setStopTime("23:59");
        }

        // The finished text reads like "<day> <day> 00:00-23:59".
        sb.append(plan.getStartTime());
        sb.append("-");
        sb.append(plan.getStopTime());

        timeText.setText(sb.toString());
    }

    private void initTitleBar() {
        backButton = (ImageView) findViewById(R.id.hi_portal_title_left_image);
        titleText = (TextView) findViewById(R.id.hi_portal_title_text);
        backButton.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(R.string.kOSCVGReminderTimeSchedule);
        backButton.setOnClickListener(this);
    }

    @Override
    public void showError35(ErrorInfo ex) {
        showError(ex);
    }

    /**
     * Tapping the time text opens the schedule picker: modify 0 with no preset when there is no
     * plan, otherwise modify 1 preset with the plan's days shifted to 1..7 and its start and stop
     * times. Unparsable day entries are left out.
     */
    @Override
    public void onClick(View v) {
        if (v == timeText) {
            int modify;
            List<Integer> weeks = null;
            String start = null;
            String stop = null;
            if (plan == null) {
                modify = 0;
            } else {
                modify = 1;
                weeks = new ArrayList<>();
                String period = plan.getPeriod();
                if (period != null) {
                    String[] weekStrings = period.split(",");
                    for (String s : weekStrings) {
                        try {
                            weeks.add(Integer.parseInt(s) + 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                start = plan.getStartTime();
                stop = plan.getStopTime();
            }

            // The picked values go into the startTime, stopTime and period fields with mode 1, and
            // a separate enabled Plan is sent; plan itself only changes in adjustTitlePadding. For
            // example, weeks [1,3,7] become period "0,2,6".
            SetTimePopFragment fragment = new SetTimePopFragment(modify, weeks, start, stop, true, new SetTimePopFragment.OnScheduleSelectedListener() {
                @Override
                public void onScheduleSelected(int pattern, List<Integer> weeks, String startTime, String stopTime) {
                    MessageReminderScheduleActivity.this.startTime = startTime;
                    MessageReminderScheduleActivity.this.stopTime = stopTime;
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < weeks.size(); i++) {
                        Integer integer = weeks.get(i);
                        sb.append(integer - 1);
                        if ((i + 1) < weeks.size()) {
                            sb.append(separator);
                        }
                    }
                    period = sb.toString();
                    mode = 1;
                    Plan plan = new Plan();
                    plan.setStartTime(startTime);
                    plan.setStopTime(stopTime);
                    plan.setPeriod(period);
                    plan.setEnable(1);
                    presenter.setDeviceDefence(deviceSerial, 1, plan);
                }
            });
            fragment.show(getSupportFragmentManager());
        } else if (v == backButton) {
            onBackPressed();
        }
    }

    /**
     * Returns the current plan, which may be null, as the "plan" result so the opening screen can
     * replace its own copy.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("plan", plan);
        setResult(RESULT_OK,intent);
        super.onBackPressed();
    }

    /**
     * Mode 0 copies the switch state into plan.enable and shows or hides the time text; mode 1
     * copies the picked times and period, and creates an enabled plan first if none exists. Both
     * then show the edit toast.
     */
    @Override
    public void adjustTitlePadding() {
        switch (mode) {
            case 0:
                plan.setEnable(switchView.isChecked() ? 1 : 0);
                updateTimeText();
                timeText.setVisibility(switchView.isChecked() ? View.VISIBLE : View.GONE);
                break;
            case 1:
                if (plan == null) {
                    plan = new Plan();
                    plan.setEnable(1);
                }
                plan.setStartTime(startTime);
                plan.setStopTime(stopTime);
                plan.setPeriod(period);
                updateTimeText();
                break;
            default:
                break;
        }
        showSuccessToast(getString(R.string.kOSCVGEdit));
    }

    @Override
    public void createLoadingDialog() {
        // Reverts the switch only for a switch change, since a schedule change never moved the
        // switch.
        if (mode == 0)
            switchView.setChecked(!switchView.isChecked());
    }

    /**
     * Ignores the change when there is no plan or serial, or when the switch already matches
     * plan.enable; a revert by createLoadingDialog lands in that case, so it sends no second
     * request.
     */
    @Override
    public void onCheckedChanged(HUISwitch huiSwitch, boolean checked) {
        if (plan == null || TextUtils.isEmpty(deviceSerial)) {
            return;
        }

        if (plan.getEnable() == (checked ? 1 : 0)) {
            return;
        }

        // Turning the schedule off logs an analytics event; turning it on logs nothing.
        if(!checked){
            FlurryReporter.logEvent(FlurryAnalysisEnum.MESSAGE_NOTIFICATION_SCHEDULE_FUNCTION);
        }

        // A copy carries the new enable value, so plan keeps its old value until
        // adjustTitlePadding applies the change.
        Plan newPlan = new Plan();
        newPlan.setStartTime(plan.getStartTime());
        newPlan.setStopTime(plan.getStopTime());
        newPlan.setPeriod(plan.getPeriod());
        newPlan.setEnable(checked ? 1 : 0);
        mode = 0;
        presenter.setDeviceDefence(deviceSerial, 1, newPlan);

    }

    /**
     * Required by the shared view interface; this screen gets its plan from the intent instead.
     */
    @Override
    public void showDeviceDefence(DeviceDefenceBean deviceDefenceBean) {
        // do nothing
    }
}
