/*
 * Shows and toggles message reminders for one device, driven by the device's defence value and the
 * "deviceSerial", "deviceType" and "supportPlan" intent extras. On start it asks the presenter for
 * the defence data, which arrives in showDeviceDefence and sets the switch and the schedule
 * summary. Toggling the switch logs analytics and sends the new defence value together with the
 * current plan; adjustTitlePadding then applies that value locally, and createLoadingDialog flips
 * the switch back. The schedule row opens MessageReminderScheduleActivity, whose returned plan
 * replaces the one held in deviceDefence.
 */
package hik.business.os.convergence.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalsabex.hui.huiwitch.HUISwitch;

import hik.business.os.convergence.R;
import hik.business.os.convergence.bean.DeviceDefenceBean;
import hik.business.os.convergence.bean.DeviceDefenceBean.Plan;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryManager;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.message.presenter.MessageReminderPresenter;
import hik.business.os.convergence.message.contract.reminder.MessageReminderView;
import hik.business.os.convergence.site.detail.model.SiteDeviceType;

import java.util.HashMap;
import java.util.Map;

public class MessageReminderSetActivity extends BaseMvpActivity<MessageReminderPresenter> implements View.OnClickListener, HUISwitch.OnCheckedChangeListener, MessageReminderView {

    private ImageView backButton;
    private TextView titleText;
    private RelativeLayout periodLayout;
    private HUISwitch switchView;
    private TextView periodText;
    private int supportPlan = 0; // 1:不支持计划 2:支持计划
    /**
     * Last defence data from the presenter; it is null until showDeviceDefence runs, and while it
     * is null the switch changes, the schedule row and returned plans are all ignored.
     */
    private DeviceDefenceBean deviceDefence;
    private String deviceSerial;
    private String deviceType;
    /**
     * Request code that onActivityResult matches for the schedule screen.
     */
    private final int requestCode = 1001;


    @Override
    public int getLayoutId() {
        return R.layout.activity_message_reminder_set;
    }

    @Override
    public void init() {
        presenter = new MessageReminderPresenter();
        presenter.attachView(this);
        initTitleBar();
        switchView = (HUISwitch) findViewById(R.id.reminderSwitch);
        periodText = findViewById(R.id.reminderPeriodTv);
        periodLayout = (RelativeLayout) findViewById(R.id.reminderPeriodLayout);
        initData();
    }

    private void initTitleBar() {
        backButton = (ImageView) findViewById(R.id.hi_portal_title_left_image);
        titleText = (TextView) findViewById(R.id.hi_portal_title_text);
        backButton.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(R.string.kOSCVGMessageReminder);
        backButton.setOnClickListener(this);
    }

    /**
     * Defence data is requested only when a serial was passed. A supportPlan of 1 hides the
     * schedule row, 2 shows it, and any other value keeps the layout's default.
     */
    private void initData() {
        deviceSerial = getIntent().getStringExtra("deviceSerial");
        deviceType = getIntent().getStringExtra("deviceType");
        supportPlan = getIntent().getIntExtra("supportPlan", 0);
        if (!TextUtils.isEmpty(deviceSerial))
            presenter.loadDeviceDefence(deviceSerial);
        switch (supportPlan) {
            case 1: // 不支持布防计划
                periodLayout.setVisibility(View.GONE);
                break;
            case 2:// 支持布防计划
                periodLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // Listeners are attached last; if the later setChecked in showDeviceDefence notifies the
        // listener, onCheckedChanged returns early because the switch then matches the stored
        // defence.
        periodText.setOnClickListener(this);
        switchView.setOnCheckedChangeListener(this);
    }

    @Override
    public void showError35(ErrorInfo ex) {
        showError(ex);
    }

    /**
     * A defence of null or -1 disables the switch, 0 and 1 set it, and 1 also shows the schedule
     * row even when supportPlan hid it. A plan with enable 1 shows the open text, and any other
     * enable value shows the close text.
     */
    @Override
    public void showDeviceDefence(DeviceDefenceBean deviceDefence) {
        this.deviceDefence = deviceDefence;
        if (deviceDefence != null) {
            Integer defence = deviceDefence.getDefence();
            if (defence == null) {
                switchView.setEnabled(false);
            } else
                switch (defence) {
                    case -1:
                        switchView.setEnabled(false);
                        break;
                    case 0:
                        switchView.setChecked(false);
                        break;
                    case 1:
                        switchView.setChecked(true);
                        periodLayout.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }

            Plan plan = this.deviceDefence.getPlan();
            if (plan != null) {
                periodText.setText(plan.getEnable() == 1 ? R.string.kOSCVGOpen1 : R.string.kOSCVGClose);
            }
        }
    }

    /**
     * Copies the switch state into the held defence and shows the schedule row only when the
     * switch is on; turning it off also sets the plan's enable to 0 locally. The edit toast
     * appears even when no defence is held.
     */
    @Override
    public void adjustTitlePadding() {
        if (deviceDefence != null) {
            deviceDefence.setDefence(switchView.isChecked() ? 1 : 0);
            periodLayout.setVisibility(switchView.isChecked() ? View.VISIBLE : View.GONE);
            if (!switchView.isChecked() && deviceDefence.getPlan() != null) {
                deviceDefence.getPlan().setEnable(0);
            }
        }
        showSuccessToast(getString(R.string.kOSCVGEdit));
    }

    @Override
    public void createLoadingDialog() {
        // Flips the switch back; when a defence value is stored, the switch then matches it again
        // and onCheckedChanged sends nothing.
        switchView.setChecked(!switchView.isChecked());
    }

    @Override
    public void onClick(View v) {
        // Opens the schedule screen with the held plan, and its result comes back through
        // onActivityResult.
        if (v == periodText) {
            if (deviceDefence != null) {
                Intent intent = new Intent(this, MessageReminderScheduleActivity.class);
                intent.putExtra("plan", deviceDefence.getPlan());
                intent.putExtra("deviceSerial", deviceSerial);
                startActivityForResult(intent, requestCode);
            }
        } else if (v == backButton) {
            finish();
        }
    }

    @Override
    public void onCheckedChanged(HUISwitch huiSwitch, boolean checked) {
        // A null stored defence never matches, so any change is sent; otherwise a switch that
        // equals the stored value is ignored.
        if (deviceDefence == null || TextUtils.isEmpty(deviceSerial)) {
            return;
        }

        Integer defence = deviceDefence.getDefence();
        if (defence != null && defence == (checked ? 1 : 0)) {
            return;
        }

        // The chosen state is recorded as an analytics property and logged together with the
        // device type before the request.
        if(checked){
            FlurryManager.getInstance().getPropertyMap().put(FlurryAnalysisEnum.MESSAGE_NOTIFICATION_FUNCTION, FlurryAnalysisEnum.YES);
            Map<FlurryAnalysisEnum, FlurryAnalysisEnum> map = new HashMap<>();
            map.put(FlurryAnalysisEnum.INFO, toFlurryDeviceType(deviceType));
            FlurryReporter.logEvent(FlurryAnalysisEnum.OPEN_ABNORMAL_EVENT_PUSH_TYPE,map);
        } else if(!checked){
            FlurryManager.getInstance().getPropertyMap().put(FlurryAnalysisEnum.MESSAGE_NOTIFICATION_FUNCTION, FlurryAnalysisEnum.NO);
            Map<FlurryAnalysisEnum, FlurryAnalysisEnum> map = new HashMap<>();
            map.put(FlurryAnalysisEnum.INFO, toFlurryDeviceType(deviceType));
            FlurryReporter.logEvent(FlurryAnalysisEnum.CLOSE_ABNORMAL_EVENT_PUSH_TYPE,map);
        }

        // The current plan is sent unchanged alongside the new defence value.
        presenter.setDeviceDefence(deviceSerial, checked ? 1 : 0, deviceDefence.getPlan());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned plan replaces the held one even when it is null, but the summary text only
        // updates for a non-null plan.
        if (RESULT_OK == resultCode && requestCode == this.requestCode) {
            if (data == null || deviceDefence == null) {
                return;
            }
            Plan plan = (Plan) data.getSerializableExtra("plan");
            deviceDefence.setPlan(plan);
            if (plan != null) {
                periodText.setText(plan.getEnable() == 1 ? R.string.kOSCVGOpen1 : R.string.kOSCVGClose);
            }
        }
    }

    /**
     * Maps the device type string to an analytics category by checking each SiteDeviceType value
     * in turn; a type that matches none gives UNKNOWN.
     */
    public FlurryAnalysisEnum toFlurryDeviceType(String deviceType){

        if(SiteDeviceType.IPC.getValue().equals(deviceType)){
            return FlurryAnalysisEnum.IPC;
        }else if(SiteDeviceType.NVR.getValue().equals(deviceType)) {
            return FlurryAnalysisEnum.DVR_OR_NVR;
        }else if(SiteDeviceType.ALARMHOST.getValue().equals(deviceType)) {
            return FlurryAnalysisEnum.ALARM_HOST;
        }else if(SiteDeviceType.INTERCOM.getValue().equals(deviceType)) {
            return FlurryAnalysisEnum.VIDEO_INTERCOM;
        }else if(SiteDeviceType.ACCESSCONTROL.getValue().equals(deviceType)) {
            return FlurryAnalysisEnum.ACCESS_CONTROL;
        }else if(SiteDeviceType.DOOR_BELL.getValue().equals(deviceType)) {
            return FlurryAnalysisEnum.DOOR_BELL;
        }else if(SiteDeviceType.BALLMACHINE.getValue().equals(deviceType)) {
            return FlurryAnalysisEnum.SPHERICAL_CAMERA;
        }

        return FlurryAnalysisEnum.UNKNOWN;
    }
}
