/*
 * Runs a three-step batch edit of event rules: choose devices, choose device and channel
 * exceptions, then choose receive mode and schedule. Each step has its own fragment, which is
 * added to or shown in R.id.container. The caller passes the devices and a result callback through
 * static fields that start() sets before launching. Moving forward goes through switchStep, which
 * checks the current fragment and copies its selections into fields. Moving back calls showStep
 * directly. Leaving the device step regroups the chosen devices into static per-category sets for
 * the exceptions fragment. The last step hands everything to the presenter.
 */
package hik.business.os.convergence.event.rule.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.event.rule.contract.BatchEditContract.BatchEditView;
import hik.business.os.convergence.event.rule.contract.EventRuleChangeCallbacks;
import hik.business.os.convergence.event.rule.presenter.BatchEditPresenter;
import hik.business.os.convergence.event.rule.fragment.BatchEditExceptionsFragment;
import hik.business.os.convergence.event.rule.fragment.BatchEditReceiveModeFragment;
import hik.business.os.convergence.event.rule.fragment.BatchEditSelectDevicesFragment;
import hik.business.os.convergence.event.rule.model.EventRuleModel;
import hik.business.os.convergence.event.rule.model.SourceType;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

/**
 * Des 规则批量编辑分步
 */
public class EventRuleBatchEditActivity extends BaseMvpActivity<BatchEditPresenter>
        implements View.OnClickListener, BatchEditView {

    /**
     * Marker for int step indices on parameters and currentStep. With SOURCE retention, nothing
     * checks the values at compile time or at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Steps {
    }

    /**
     * These statics are set by start() before the activity is created, because the launch Intent
     * carries no extras. They outlive any one instance, which is why resultCallback is cleared
     * when the activity finishes.
     */
    private static List<EventRuleModel> initialDevices;
    private static EventRuleChangeCallbacks.ResultCallback resultCallback;
    private static int callbackId;
    /**
     * The device list used the last time the exception sets were built. loadExceptionsThenGo
     * compares the new selection against it to decide whether to rebuild, and init resets it to
     * null so every new session rebuilds at least once.
     */
    private static List<EventRuleModel> selectedDevices;


    //---------------------------------------------------- 步骤----------------------------------------
    private final int stepDevices = 0;
    /**
     * Step numbers also serve as indexes into stepTexts, stepIcons and stepLayouts. The third step
     * has no named constant and is written as stepCount - 1, which is 2.
     */
    private final int stepExceptions = 1;
    //---------------------------------------------------- 标题 ----------------------------------------
    //分步骤的名称
    private String[] stepTitles;
    //标题文本的颜色：当前、其它
    private int stepHintColorCurrent;
    private int stepHintColorOther;
    //---------------------------------------------------- 文本 ----------------------------------------
    //分步骤的文本
    private TextView[] stepTexts = new TextView[3];
    //分步骤图标的文本颜色：当前、未完成
    private int stepTextColorCurrent;
    private int stepTextColorAfter;
    //---------------------------------------------------- 图标 ----------------------------------------
    //分步骤的图标
    private TextView[] stepIcons = new TextView[3];
    //分步骤图标的背景
    private Drawable stepBgCurrent;
    private Drawable stepBgNormal;
    //完成的图标
    private Drawable completeIcon;
    //---------------------------------------------------- 布局 ----------------------------------------
    //分布骤布局
    private LinearLayout[] stepLayouts = new LinearLayout[3];
    //退出布局
    ImageView titleLeftImage;
    //上一步 下一步布局
    private Button lastStepButton;
    private Button nextStepButton;
    private int stepButtonDisabledColor;
    //---------------------------------------------------- Fragment ----------------------------------------

    private FragmentManager fragmentManager;
    private BatchEditSelectDevicesFragment selectDevicesFragment;
    private BatchEditExceptionsFragment exceptionsFragment;
    private BatchEditReceiveModeFragment receiveModeFragment;

    //---------------------------------------------------- 其它 ----------------------------------------
    private final int stepCount = 3;
    @Steps
    private int currentStep = stepDevices;

    /**
     * Keyed by the device's getDeviceCategory(). Each value holds "sourceType,deviceSubType"
     * strings for one category: device exceptions in the first map, sub-events in the second. Both
     * are cleared and refilled only when the device selection changes.
     */
    private static final SparseArray<Set<String>> deviceCategoryTypes = new SparseArray<>();
    private static final SparseArray<Set<String>> deviceCategorySubEvents = new SparseArray<>();

    /**
     * These are null until the exceptions fragment has been read. They are passed back into a new
     * exceptions fragment so earlier choices can be restored.
     */
    private List<Integer> selectedExceptionIds;
    private List<Integer> selectedExceptionSubIds;
    private List<Integer> selectedEventIds = new ArrayList<>();
    /**
     * Default durations, used until the exceptions fragment is read at a step change.
     */
    private int deviceExceptionsDuration = 5;
    private int channelExceptionsDuration = 5;

    /**
     * Filled only when the user completes the last step, right before saving.
     */
    public List<Integer> receiveWeekDays;
    public List<Integer> receiveModes;
    public List<Integer> receiveTargets;
    public String startTime;
    public String endTime;

    /**
     * The caller's Activity is used only to start this one. The devices list and callback are kept
     * by reference in statics, so they must be set here before any instance runs init.
     */
    public static void start(Activity context, int callbackId, List<EventRuleModel> devices,
                             EventRuleChangeCallbacks.ResultCallback resultCallback) {
        EventRuleBatchEditActivity.initialDevices = devices;
        EventRuleBatchEditActivity.callbackId = callbackId;
        EventRuleBatchEditActivity.resultCallback = resultCallback;
        context.startActivity(new Intent(context, EventRuleBatchEditActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_event_rule_batch_edit;
    }

    @Override
    public void init() {
        presenter = new BatchEditPresenter();
        presenter.attachView(this);
        FlurryReporter.startTimedEvent(FlurryAnalysisEnum.BATCH_EDIT_TO_FINISH_TIMES);

        //1.参数初始化 2.标题初始化 3.内容初始化
        //构建参数
        stepTitles = new String[]{
                this.getString(R.string.kOSCVGSelectDevice),
                this.getString(R.string.kOSCVGSelectException),
                getResources().getString(R.string.kOSCVGReceiveMode),
        };
        lastStepButton = (Button) findViewById(R.id.lastStepBtn);
        nextStepButton = (Button) findViewById(R.id.nextStepBtn);

        completeIcon = getDrawable(R.drawable.ic_common_steps_complete_n);
        stepBgCurrent = getDrawable(R.drawable.rule_set_step_bg_c);
        stepBgNormal = getDrawable(R.drawable.rule_set_step_bg_n);

        stepHintColorCurrent = ContextCompat.getColor(this,
                R.color.rule_step_hint_color_current);
        stepHintColorOther = ContextCompat.getColor(this,
                R.color.rule_step_hint_color_other);
        stepTextColorCurrent = ContextCompat.getColor(this,
                R.color.rule_step_text_color_current);
        stepTextColorAfter = ContextCompat.getColor(this,
                R.color.rule_step_text_color_after);
        stepButtonDisabledColor = ContextCompat.getColor(this,
                R.color.rule_step_btn_disable_text_color);

        //初始化数据
        selectedDevices = null;

        // The null assignment above forces the first move off the device step to build the
        // exception sets. The title bar and step views must be wired before the listeners are
        // attached below.
        createLoadingDialog();
        initStepViews();
        lastStepButton.setOnClickListener(this);
        nextStepButton.setOnClickListener(this);
        // onClick finds header taps by comparing against these layouts by index.
        for (LinearLayout layout : stepLayouts) {
            layout.setOnClickListener(this);
        }

        //设置内容
        fragmentManager = getSupportFragmentManager();
        // The first showStep creates the device fragment from initialDevices and disables the back
        // button.
        showStep(stepDevices);
    }

    //---------------------------------------------------------- 标题/内容---------------------------------------------------------
    //-------------------------------- 标题 --------------------------------
    private void createLoadingDialog() {
        // Sets up the title bar rather than a dialog. It brings the title layout in front of the
        // fragment content, makes the left image the exit control, and sets the batch-edit title.
        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.event_rule_batch_edit_title);
        titleLayout.bringToFront();
        titleLeftImage = (ImageView) findViewById(R.id.hi_portal_title_left_image);
        titleLeftImage.setOnClickListener(this);

        TextView hiPortalTitleText = (TextView) findViewById(R.id.hi_portal_title_text);
        hiPortalTitleText.setText(getString(R.string.kOSCVGBatchEdit));
    }

    //-------------------------------- 头部步骤 --------------------------------

    /**
     * 固定为3步，隐藏第4步
     */
    private void initStepViews() {
        //隐藏最后一个分支
        findViewById(R.id.step3RightLine).setVisibility(View.INVISIBLE);
        // The shared layout has four step slots. Only three are used, so the fourth slot and the
        // line after the third step are hidden.
        LinearLayout step4Layout = (LinearLayout) findViewById(R.id.step4Layout);
        step4Layout.setVisibility(View.GONE);

        stepTexts[0] = (TextView) findViewById(R.id.step1TextTv);
        stepTexts[1] = (TextView) findViewById(R.id.step2TextTv);
        stepTexts[2] = (TextView) findViewById(R.id.step3TextTv);

        stepIcons[0] = (TextView) findViewById(R.id.step1IconTv);
        stepIcons[1] = (TextView) findViewById(R.id.step2IconTv);
        stepIcons[2] = (TextView) findViewById(R.id.step3IconTv);

        stepLayouts[0] = (LinearLayout) findViewById(R.id.step1Layout);
        stepLayouts[1] = (LinearLayout) findViewById(R.id.step2Layout);
        stepLayouts[2] = (LinearLayout) findViewById(R.id.step3Layout);

        // Needs stepTitles to have at least three entries, one for each stepTexts slot.
        for (int i = 0; i < stepTexts.length; i++) {
            stepTexts[i].setText(stepTitles[i]);
        }
    }

    @Override
    public void adjustTitlePadding() {
        // Success callback from the view contract. It shows a toast, reports RESULT_OK with the
        // caller's callbackId, and clears the static callback before finishing, so it cannot be
        // called twice.
        showSuccessToast(getString(R.string.kOSCVGEditSuccess));
        if (resultCallback != null) {
            resultCallback.onResult(callbackId, RESULT_OK, null);
        }
        resultCallback = null;
        finish();
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // Shows the error and notifies the callback. Unlike the success path, it does not clear
        // the callback or finish, so the screen stays open.
        showError(errorInfo);
        if (resultCallback != null) {
            resultCallback.onResult(callbackId, RESULT_OK, null);
        }
    }

    @Override
    protected void onDestroy() {
        // isFinishing is false when the system destroys the activity only to recreate it, so the
        // static callback survives that case and is dropped only on a real exit.
        if (isFinishing()) {
            resultCallback = null;
        }
        super.onDestroy();
    }

    //---------------------------------------------------------- 处理事件---------------------------------------------------------

    @Override
    public void onClick(View v) {
        // Exit leaves without saving. Back goes straight to showStep with no checks; the back
        // button is disabled on the first step, so the index never drops below 0. Next goes
        // through switchStep, which checks first. On the last step, Next passes 3, which
        // switchStep treats as "save".
        if (v == titleLeftImage) {
            finish();
        }
        //1.上一步
        else if (v == lastStepButton) {
            showStep(currentStep - 1);
        }
        //2.下一步
        else if (v == nextStepButton) {
            switchStep(currentStep + 1, false);
        }

        //3.头部步骤
        for (int i = 0; i < stepLayouts.length; i++) {
            // 点击返回步骤时进行跳转
            if (v == stepLayouts[i]) {
                // Tapping an earlier header step goes back without checks. Tapping a later one
                // checks first, and loadCurrent is true only when a step is skipped (0 to 2).
                // Tapping the current step reaches switchStep with an equal target, which returns
                // at once.
                if (i < currentStep) {
                    showStep(i);
                } else {
                    //点击前进步骤进行跳转时，需先校验当前步骤数据
                    switchStep(i, i - currentStep > 1);
                }
                return;
            }
        }
    }

    //点击头部页签、下一步时进行切换
    public void switchStep(@Steps int target, boolean loadCurrent) {
        // The checks follow the step being left, not the target step. Each case either shows a tip
        // and stays, or saves the fragment's selections and moves on.
        if (currentStep == target) {
            return;
        }
        switch (currentStep) {
            case 0://1.选择设备
                // A true result from the fragment's createLoadingDialog() keeps the user on this
                // step and shows a tip. Otherwise the exception sets are rebuilt if needed before
                // the move.
                if (selectDevicesFragment == null || selectDevicesFragment.createLoadingDialog()) {
                    selectDevicesFragment.showSelectDeviceTip();
                    break;
                }
                loadExceptionsThenGo(target, loadCurrent);
                break;

            case 1://2.选择设备异常：设备、通道异常
                // Before leaving the exceptions step, every selection and both durations are
                // copied into fields, so the last step and the save call use current values.
                if (exceptionsFragment == null || exceptionsFragment.createLoadingDialog()) {
                    exceptionsFragment.showSelectAtLeastOneTip();
                } else {
                    selectedExceptionIds = exceptionsFragment.getDeviceExceptionIds();
                    selectedExceptionSubIds = exceptionsFragment.getChannelExceptionIds();
                    selectedEventIds = exceptionsFragment.getSelectedEventIds();
                    deviceExceptionsDuration = exceptionsFragment.getDeviceExceptionsDuration();
                    channelExceptionsDuration = exceptionsFragment.getChannelExceptionsDuration();
                    showStep(target);
                }
                break;
            case 2://3.接收方式
                // An empty week selection blocks completion. Otherwise every receive setting is
                // read, and the presenter is asked to save instead of changing steps.
                if (receiveModeFragment == null || receiveModeFragment.isWeekEmpty()) {
                    receiveModeFragment.showSelectScheduleTip();
                    break;
                }
                receiveModes = receiveModeFragment.getSelectedReceivePersons();
                receiveTargets = receiveModeFragment.getSelectedReceiveTypes();
                receiveWeekDays = receiveModeFragment.getSelectedWeekDays();
                startTime = receiveModeFragment.getStartTime();
                endTime = receiveModeFragment.getEndTime();
                // Example: all 7 days from "00:00" to "23:59" gives 0. Five weekdays, or any other
                // window, keeps 1. The string match is exact, so "00:00:00" would not count.
                int isAllDay = 1;
                if (receiveWeekDays.size() == 7
                        && "00:00".equals(startTime)
                        && "23:59".equals(endTime)) {
                    isAllDay = 0;
                }
                // Ends the timed analytics event begun in init. It fires when saving starts,
                // before the presenter reports success or failure.
                FlurryReporter.logEvent(FlurryAnalysisEnum.BATCH_EDITING_FINISH_FUNCTION);
                FlurryReporter.endTimedEvent(FlurryAnalysisEnum.BATCH_EDIT_TO_FINISH_TIMES);

                presenter.saveBatchEdit(selectedDevices, selectedEventIds,
                        deviceExceptionsDuration, channelExceptionsDuration,
                        isAllDay, startTime, endTime,
                        receiveWeekDays, receiveModes, receiveTargets);
                break;
        }
    }

    //加载异常列表[离线异常、一般异常]
    private void loadExceptionsThenGo(final int step, boolean isJumpStep) {
        //需要重新加载：1> 从没有选过设备 2>设备的数量与之前不一样 3>设备与之前不同
        List<EventRuleModel> selectedDevices = selectDevicesFragment.getSelectedDevices();
        // A rebuild is needed if there was no earlier selection, the size changed, or any new
        // device is missing from the old list, using EventRuleModel.equals. Example: old [A,B] and
        // new [B,A] gives no rebuild; new [A,C] gives a rebuild because C is missing. The local
        // list shadows the static of the same name, so the static is always named through the
        // class.
        boolean needReload = true;
        if (EventRuleBatchEditActivity.selectedDevices != null) {
            if (selectedDevices.size() != EventRuleBatchEditActivity.selectedDevices.size()) {
                needReload = true;
            } else {
                needReload = false;
                for (EventRuleModel model : selectedDevices) {
                    if (!EventRuleBatchEditActivity.selectedDevices.contains(model)) {
                        needReload = true;
                        break;
                    }
                }
            }
        }
        //设备信息未做过更改，不需要重新加载异常
        if (!needReload) {
            // Selection unchanged. A skip to step 2 with no exceptions fragment yet lands on step
            // 1 instead, because no exceptions have been chosen. A skip blocked by the fragment's
            // check shows the tip and stays on step 0. Otherwise, on a skip, the exception choices
            // are copied before moving.
            if (isJumpStep && step > 1 && exceptionsFragment == null) {
                showStep(stepExceptions);
            } else if (isJumpStep && step > 1 && exceptionsFragment.createLoadingDialog()) {
                exceptionsFragment.showSelectAtLeastOneTip();
            } else {
                if (isJumpStep && step > 1) {
                    selectedExceptionIds = exceptionsFragment.getDeviceExceptionIds();
                    selectedExceptionSubIds = exceptionsFragment.getChannelExceptionIds();
                    selectedEventIds = exceptionsFragment.getSelectedEventIds();
                    deviceExceptionsDuration = exceptionsFragment.getDeviceExceptionsDuration();
                    channelExceptionsDuration = exceptionsFragment.getChannelExceptionsDuration();
                }
                showStep(step);
            }
            return;
        }
        // The new selection is stored before the rebuild, so the next comparison uses it.
        EventRuleBatchEditActivity.selectedDevices = selectedDevices;

        //1.设备异常和通道异常
        deviceCategoryTypes.clear();
        deviceCategorySubEvents.clear();

        //2.按设备类型汇总设备异常与子事件
        for (EventRuleModel selectDevice : EventRuleBatchEditActivity.selectedDevices) {
            // Each category's set is created on first use, so a category whose devices have no
            // sub-events still gets an empty sub-event set. Sets also drop duplicate entries from
            // devices of the same category.
            Set<String> exceptionIds = deviceCategoryTypes.get(selectDevice.getDeviceCategory());
            if (exceptionIds == null) {
                exceptionIds = new HashSet<>();
                deviceCategoryTypes.put(selectDevice.getDeviceCategory(), exceptionIds);
            }
            // Example of the format: a device with subtype 3 adds the DEVICE source type, a comma
            // and 3. A sub-event whose getSourceType() returns 5 on that device adds "5,3".
            exceptionIds.add(String.format(Locale.ENGLISH, "%d,%d", SourceType.DEVICE.getType(), selectDevice.getDeviceSubType()));

            Set<String> subEventIds = deviceCategorySubEvents.get(selectDevice.getDeviceCategory());
            if (subEventIds == null) {
                subEventIds = new HashSet<>();
                deviceCategorySubEvents.put(selectDevice.getDeviceCategory(), subEventIds);
            }
            if (selectDevice.getSubEvents() != null) {
                for (EventRuleModel.SubEvent subEvent : selectDevice.getSubEvents()) {
                    subEventIds.add(String.format(Locale.ENGLISH, "%d,%d", subEvent.getSourceType(), selectDevice.getDeviceSubType()));
                }
            }
        }
        // With no live exceptions fragment, showStep builds one from the new maps and lands on
        // step 1, even for a skip to step 2. An existing fragment is refreshed through setData
        // along with the earlier choices.
        if (exceptionsFragment == null || exceptionsFragment.isDetached()) {
            showStep(stepExceptions);
        } else {
            exceptionsFragment.setData(deviceCategoryTypes, deviceCategorySubEvents,
                    selectedExceptionIds, selectedExceptionSubIds,
                    deviceExceptionsDuration, channelExceptionsDuration);
            if (isJumpStep && step > 1) {
                // On a skip, the check and the copy are posted 50 ms later on the button's
                // handler. They then run after this click handling returns and read the fragment
                // after setData.
                lastStepButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (exceptionsFragment == null || exceptionsFragment.createLoadingDialog()) {
                            Objects.requireNonNull(exceptionsFragment).showSelectAtLeastOneTip();
                        } else {
                            selectedExceptionIds = exceptionsFragment.getDeviceExceptionIds();
                            selectedExceptionSubIds = exceptionsFragment.getChannelExceptionIds();
                            selectedEventIds = exceptionsFragment.getSelectedEventIds();
                            deviceExceptionsDuration = exceptionsFragment.getDeviceExceptionsDuration();
                            channelExceptionsDuration = exceptionsFragment.getChannelExceptionsDuration();
                            showStep(step);
                        }
                    }
                }, 50);
            } else {
                showStep(step);
            }
        }
    }

    //根据步骤跳转至相应内容
    private void showStep(@Steps int target) {
        // Does no checking itself. currentStep is set first, and the fragment, buttons and header
        // are then updated for the target.
        currentStep = target;
        switchFragment(target);
        updateButtons(target);
        updateStepIndicator(target);
    }

    private void updateStepIndicator(@Steps int target) {
        // Example with target 1: step 0 shows the complete icon with no number, step 1 shows "2"
        // in the current colors, and step 2 shows "3" in the later-step colors.
        for (int i = 0; i < stepTexts.length; i++) {
            if (target > i) {//past
                stepIcons[i].setText("");
                stepIcons[i].setBackground(completeIcon);
                stepTexts[i].setTextColor(stepHintColorOther);
            } else if (target < i) {//future
                stepIcons[i].setText(String.valueOf(i + 1));
                stepIcons[i].setTextColor(stepTextColorAfter);
                stepIcons[i].setBackground(stepBgNormal);
                stepTexts[i].setTextColor(stepHintColorOther);
            } else {//current
                stepIcons[i].setText(String.valueOf(i + 1));
                stepIcons[i].setTextColor(stepTextColorCurrent);
                stepIcons[i].setBackground(stepBgCurrent);
                stepTexts[i].setTextColor(stepHintColorCurrent);
            }
        }
    }

    private void updateButtons(@Steps int target) {
        // Only the first step disables Back. Only the last step labels Next as Complete, which is
        // the case where switchStep saves. Any other target leaves the buttons unchanged.
        switch (target) {
            case stepDevices:
                lastStepButton.setEnabled(false);
                lastStepButton.setTextColor(stepButtonDisabledColor);
                nextStepButton.setText(getString(R.string.kOSCVGNextStep));
                break;

            case stepExceptions:
                lastStepButton.setEnabled(true);
                lastStepButton.setTextColor(stepTextColorAfter);
                nextStepButton.setText(getString(R.string.kOSCVGNextStep));
                break;
            case stepCount - 1:
                lastStepButton.setEnabled(true);
                lastStepButton.setTextColor(stepTextColorAfter);
                nextStepButton.setText(getString(R.string.kOSCVGComplete));
                break;
        }
    }

    private void switchFragment(@Steps int target) {
        // All existing fragments are hidden, not removed, so each step keeps its state when the
        // user comes back to it. Only the target is added (the first time) or shown.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (selectDevicesFragment != null) {
            ft.hide(selectDevicesFragment);
        }
        if (exceptionsFragment != null) {
            ft.hide(exceptionsFragment);
        }
        if (receiveModeFragment != null) {
            ft.hide(receiveModeFragment);
        }
        switch (target) {
            case stepDevices:
                if (selectDevicesFragment == null || selectDevicesFragment.isDetached()) {
                    selectDevicesFragment = BatchEditSelectDevicesFragment.newInstance(initialDevices);
                    ft.add(R.id.container, selectDevicesFragment);
                } else {
                    ft.show(selectDevicesFragment);
                }
                // Going back to devices copies the exception ids, so a later new exceptions
                // fragment can restore them.
                if (exceptionsFragment != null) {
                    selectedExceptionIds = exceptionsFragment.getDeviceExceptionIds();
                    selectedExceptionSubIds = exceptionsFragment.getChannelExceptionIds();
                }
                break;

            case stepExceptions:
                if (exceptionsFragment == null || exceptionsFragment.isDetached()) {
                    // A new exceptions fragment is built from the shared category maps, the last
                    // copied selections and the durations. This is why the maps must be filled
                    // before the first move to step 1.
                    exceptionsFragment = new BatchEditExceptionsFragment(deviceCategoryTypes, deviceCategorySubEvents,
                            selectedExceptionIds, selectedExceptionSubIds,
                            deviceExceptionsDuration, channelExceptionsDuration);
                    ft.add(R.id.container, exceptionsFragment);
                } else {
                    ft.show(exceptionsFragment);
                }
                break;
            case stepCount - 1:
                if (receiveModeFragment == null || receiveModeFragment.isDetached()) {
                    receiveModeFragment = BatchEditReceiveModeFragment.newInstance();
                    ft.add(R.id.container, receiveModeFragment);
                } else {
                    ft.show(receiveModeFragment);
                }
                break;
        }
        // A single commit applies the hides and the one add or show together.
        ft.commit();
    }

}
