/*
 * Shows and changes whether a device sends message reminders, and links to its reminder time
 * schedule. initView asks the presenter to load the device by the "deviceSerial" extra, and
 * showDefence fills the switch from the loaded bean. Toggling the switch sends setDeviceDefence;
 * clearAll then stores the new state in device, while refresh flips the switch back. The schedule
 * row opens MessageReminderScheduleActivity with request 1001, and the plan it returns replaces
 * device's plan.
 */
package hik.business.os.convergence.feature.pridatia;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsabex.hui.huiwitch.HUISwitch;

import ezpm.defence.DefenceListener;
import ezpm.eventhistory.DeviceDefencePresenter;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.component.mvp.BaseMvpActivity;
import hik.business.os.convergence.model.bean.DeviceDefenceBean;
import hik.business.os.convergence.model.bean.DeviceDefenceBean.Plan;
import hik.pm.business.hppfoundation.error.ErrorInfo;

public class MessageReminderSetActivity extends BaseMvpActivity<DeviceDefencePresenter> implements DefenceListener, View.OnClickListener, HUISwitch.OnCheckedChangeListener {
    public HUISwitch reminderSwitch;
    public TextView periodText;
    public RelativeLayout periodLayout;

    /**
     * Stays null until showDefence receives a bean, and until then the switch handler and the
     * schedule link send and open nothing.
     */
    public DeviceDefenceBean device;
    public String deviceSerial;
    public int supportPlan;

    public ImageView titleLeftImage;
    public TextView titleText;

    @Override
    public final void refresh() {
        // Undoes a switch flip and shows or hides the period row again to match.
        reminderSwitch.setChecked(!reminderSwitch.isChecked());
        updatePeriodVisibility(reminderSwitch.isChecked());
    }

    @Override
    public final void clearAll() {
        if (device != null) {
            int enable = reminderSwitch.isChecked() ? 1 : 0;
            device.setDefence(enable);
            updatePeriodVisibility(enable != 0);
            // Turning reminders off also disables the stored plan locally; turning them on leaves
            // the plan as it was.
            if (enable == 0 && device.getPlan() != null) {
                device.getPlan().setEnable(0);
            }
        }
        showSuccess(getString(R.string.kOSCVGEdit));
    }

    @Override
    public final void showDefence(DeviceDefenceBean defenceBean) {
        // device is set before the switch is updated, so if setChecked notifies onCheckedChanged,
        // that handler sees a defence value equal to the new state and returns without sending.
        device = defenceBean;
        if (defenceBean == null) {
            return;
        }
        Integer enable = defenceBean.getDefence();
        // A null or -1 defence value disables the switch, 0 and 1 set it, and only 1 shows the
        // period row.
        if (enable == null) {
            reminderSwitch.setEnabled(false);
        } else {
            switch (enable) {
                case -1:
                    reminderSwitch.setEnabled(false);
                    break;
                case 0:
                    reminderSwitch.setChecked(false);
                    break;
                case 1:
                    reminderSwitch.setChecked(true);
                    break;
                default:
                    break;
            }
        }
        updatePeriodVisibility(enable != null && enable == 1);
        Plan plan = defenceBean.getPlan();
        if (plan != null) {
            // The label shows whether the schedule itself is enabled, not the reminder switch.
            periodText.setText(plan.getEnable() == 1 ? R.string.kOSCVGOpen1 : R.string.kOSCVGClose);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_message_reminder_set;
    }

    @Override
    public final void initView() {
        mPresenter = new DeviceDefencePresenter();
        mPresenter.attachView(this);
        titleLeftImage = (ImageView) findViewById(R.id.hi_portal_title_left_image);
        titleText = (TextView) findViewById(R.id.hi_portal_title_text);

        titleLeftImage.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(R.string.kOSCVGMessageReminder);
        titleLeftImage.setOnClickListener(this);
        reminderSwitch = (HUISwitch) findViewById(R.id.reminderSwitch);
        periodText = (TextView) findViewById(R.id.reminderPeriodTv);
        periodLayout = (RelativeLayout) findViewById(R.id.reminderPeriodLayout);
        deviceSerial = getIntent().getStringExtra("deviceSerial");
        supportPlan = getIntent().getIntExtra("supportPlan", 0);

        if (!TextUtils.isEmpty(deviceSerial)) {
            mPresenter.loadSite(deviceSerial);
        }
        updatePeriodVisibility(false);
        periodText.setOnClickListener(this);
        reminderSwitch.setOnCheckedChangeListener(this);
    }

    public final void updatePeriodVisibility(boolean show) {
        // The period row needs both the requested state and supportPlan 2; with supportPlan 0 (the
        // default when the extra is missing) or 1, it stays hidden.
        show = show && supportPlan == 2;
        periodLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    if (data != null && device != null) {
                        // The returned plan replaces device's plan even when it is null, but the
                        // label is updated only for a non-null plan.
                        Plan plan = (Plan) data.getSerializableExtra("plan");
                        device.setPlan(plan);
                        if (plan != null) {
                            periodText.setText(plan.getEnable() == 1 ? R.string.kOSCVGOpen1 : R.string.kOSCVGClose);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onCheckedChanged(HUISwitch huiSwitch, boolean isChecked) {
        // The period row follows the switch at once, before the presenter answers; refresh
        // restores it if the change is undone.
        updatePeriodVisibility(isChecked);
        if (device != null && !TextUtils.isEmpty(deviceSerial)) {
            Integer enable = device.getDefence();
            Plan plan = device.getPlan();
            if (enable != null) {
                if (enable == (isChecked ? 1 : 0)) {
                    return;
                } else if (enable == -1) {
                    plan = null;
                }
            }
            FlurryAnalysisEnum result = isChecked ? FlurryAnalysisEnum.YES : FlurryAnalysisEnum.NO;
            FlurryReporter.logSingleEntry(FlurryAnalysisEnum.MESSAGE_NOTIFICATION_FUNCTION, FlurryAnalysisEnum.INFO, result);
            mPresenter.setDeviceDefence(isChecked ? 1 : 0, plan, deviceSerial);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == periodText) {
            if (device != null) {
                Intent intent = new Intent(this, MessageReminderScheduleActivity.class);
                // The plan may be null, and then the schedule screen opens with its controls
                // disabled.
                intent.putExtra("plan", device.getPlan());
                intent.putExtra("deviceSerial", deviceSerial);
                startActivityForResult(intent, 1001);
            }
        } else if (v == titleLeftImage) {
            finish();
        }
    }

    @Override
    public final void onError(ErrorInfo info) {
        showError(info);
    }
}
