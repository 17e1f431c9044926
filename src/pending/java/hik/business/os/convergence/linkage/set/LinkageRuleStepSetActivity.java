/*
 * Runs a four-step wizard (trigger, responder, schedule, name) that builds one linkage rule and
 * then asks the presenter to add or modify it. The static launchers put the site, an optional
 * device and a clone of the rule into static fields before starting the activity for a result.
 * init reads those fields, so a launcher must run first, and onDestroy clears them. Each step has
 * its own fragment in one container. Forward moves go through moveToStep, which validates the
 * current fragment and copies its data into the rule. Presenter callbacks either close the screen
 * or pass loaded lists to the visible fragment.
 */
package hik.business.os.convergence.linkage.set;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import hik.business.os.convergence.R;
import hik.business.os.convergence.bean.LinkageActionListBean;
import hik.business.os.convergence.bean.PtzParam;
import hik.business.os.convergence.bean.RuleActionBean;
import hik.business.os.convergence.bean.RuleTriggerBean;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.linkage.manager.model.LinkRuleModel;
import hik.business.os.convergence.linkage.select.ui.SelectItem;
import hik.business.os.convergence.linkage.set.contract.view.LinkageRuleStepSetView;
import hik.business.os.convergence.linkage.set.control.LinkageRuleStepData;
import hik.business.os.convergence.linkage.set.fragment.LinkageRuleSetNameFragment;
import hik.business.os.convergence.linkage.set.fragment.LinkageRuleSetResponderFragment;
import hik.business.os.convergence.linkage.set.fragment.LinkageRuleSetTriggerFragment;
import hik.business.os.convergence.linkage.set.fragment.LinkageTriggerSelectFragment;
import hik.business.os.convergence.linkage.set.fragment.RuleSetTimeFragment;
import hik.business.os.convergence.login.manager.LoginManager;
import hik.business.os.convergence.manager.ConvergenceManager;
import hik.business.os.convergence.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.site.list.model.SiteModel;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.utils.ToastUtils;
import hik.business.os.convergence.widget.FeedBackTextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class LinkageRuleStepSetActivity extends BaseMvpActivity<LinkageRuleStepData> implements View.OnClickListener, LinkageRuleStepSetView {
    /**
     * The values index the stepTextViews, stepIconViews and stepLayouts arrays, so they must stay
     * 0 to 3 in display order; checks such as currentStep > i and the skip count in onClick depend
     * on that order.
     */
    @IntDef({Steps.STEP_TRIGGER, Steps.STEP_RESPONDER, Steps.STEP_TIME, Steps.STEP_NAME})
    @Retention(RetentionPolicy.SOURCE)
    private @interface Steps {
        int STEP_TRIGGER = 0;
        int STEP_RESPONDER = 1;
        int STEP_TIME = 2;
        int STEP_NAME = 3;
    }

    /**
     * The mode picks the title, decides whether a preset trigger is loaded, decides which skipped
     * steps checkSteps validates, and decides whether addRule or modifyRule runs at the end.
     */
    @IntDef({EditType.NEW_RULE, EditType.EDIT_RULE})
    @Retention(RetentionPolicy.SOURCE)
    private @interface EditType {
        int NEW_RULE = 0;
        int EDIT_RULE = 1;
    }

    /**
     * These are static so the launchers can pass data to the instance the framework creates; every
     * instance shares them, and onDestroy nulls them.
     */
    private static SiteModel siteModel;
    /**
     * Only startWithDevice sets this; in NEW_RULE mode with a site present, loadPresetRule asks
     * the presenter for a trigger built from this device.
     */
    private static SiteDeviceModel siteDeviceModel;
    /**
     * Working copy of the rule, cloned by the launchers; each step writes its collected data here
     * before the final add or modify.
     */
    private static LinkRuleModel ruleModel;
    private LinkageRuleSetResponderFragment responderFragment;
    private LinkageRuleSetTriggerFragment triggerFragment;
    private RuleSetTimeFragment timeFragment;
    private LinkageRuleSetNameFragment nameFragment;
    private FragmentManager fragmentManager;
    private LinkageTriggerSelectFragment triggerSelectFragment;
    private Button lastStepButton;
    private Button nextStepButton;
    private int hintColorCurrent;
    private int hintColorOther;
    private int textColorCurrent;
    private int textColorAfter;
    private int disableTextColor;
    /**
     * Holds an EditType value written by the launchers and read by init, checkSteps and
     * moveToStep.
     */
    private static int mode;
    private Drawable completeDrawable;
    private Drawable currentStepDrawable;
    private Drawable pendingStepDrawable;
    /**
     * Sizes the three step view arrays, which init fills one slot per Steps value.
     */
    private final int stepCount = 4;
    private TextView[] stepTextViews = new TextView[stepCount];
    private TextView[] stepIconViews = new TextView[stepCount];
    private LinearLayout[] stepLayouts = new LinearLayout[stepCount];
    /**
     * Index of the step now shown; it changes only inside setStep.
     */
    private int currentStep = 0;
    /**
     * Trigger device id recorded the last time the trigger step was left; moveToStep compares it
     * with the current trigger to detect a change of device.
     */
    private String previousDeviceId = "";

    public LinkageRuleStepSetActivity() {
    }

    /**
     * Registers the fragment that receives the trigger-list callbacks below and gives it this
     * activity's support fragment manager; the argument is dereferenced, so it must not be null.
     */
    public void setTriggerSelectFragment(LinkageTriggerSelectFragment triggerSelectFragment) {
        this.triggerSelectFragment = triggerSelectFragment;
        this.triggerSelectFragment.setFragmentManager(this.getSupportFragmentManager());
    }

    /**
     * Stores the site and a clone of the rule in static fields, stamps the site id on the clone,
     * and starts this activity for a result. A successful add or modify later sets result -1
     * (Activity.RESULT_OK). The timed analytics event started here is ended when the last step is
     * confirmed.
     */
    public static void start(Activity activity, @NonNull SiteModel siteModel, @NonNull LinkRuleModel ruleModel, @EditType int mode, int requestCode) {
        LinkageRuleStepSetActivity.siteModel = siteModel;

        try {
            // The clone keeps the caller's rule object untouched while the wizard edits its own
            // copy.
            LinkageRuleStepSetActivity.ruleModel = (LinkRuleModel) ruleModel.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        LinkageRuleStepSetActivity.ruleModel.setSiteId(LinkageRuleStepSetActivity.siteModel.getId());
        LinkageRuleStepSetActivity.mode = mode;
        activity.startActivityForResult(new Intent(activity, LinkageRuleStepSetActivity.class), requestCode);
        FlurryReporter.startTimedEvent(FlurryAnalysisEnum.NEW_LINKAGE_RULES_FINISH_TIME);
    }

    /**
     * Clones the device into the static field, then delegates everything else to start; with a
     * device present, loadPresetRule can prefill the trigger of a new rule.
     */
    public static void startWithDevice(Activity activity, @NonNull SiteModel siteModel,
                                       @NonNull SiteDeviceModel siteDeviceModel,
                                       @NonNull LinkRuleModel ruleModel,
                                       @EditType int mode, int requestCode) {
        try {
            LinkageRuleStepSetActivity.siteDeviceModel = (SiteDeviceModel) siteDeviceModel.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        start(activity, siteModel, ruleModel, mode, requestCode);
        FlurryReporter.startTimedEvent(FlurryAnalysisEnum.NEW_LINKAGE_RULES_FINISH_TIME);
    }

    /**
     * Same setup as start, but launches from a Fragment, so the result comes back to that
     * fragment's onActivityResult.
     */
    public static void startFromFragment(Fragment fragment, @NonNull SiteModel siteModel, @NonNull LinkRuleModel ruleModel, @EditType int mode, int requestCode) {
        LinkageRuleStepSetActivity.siteModel = siteModel;

        try {
            LinkageRuleStepSetActivity.ruleModel = (LinkRuleModel) ruleModel.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        LinkageRuleStepSetActivity.ruleModel.setSiteId(LinkageRuleStepSetActivity.siteModel.getId());
        LinkageRuleStepSetActivity.mode = mode;
        fragment.startActivityForResult(new Intent(fragment.getContext(), LinkageRuleStepSetActivity.class), requestCode);
        FlurryReporter.startTimedEvent(FlurryAnalysisEnum.NEW_LINKAGE_RULES_FINISH_TIME);
    }

    /**
     * Returns the presenter created in init; it is null until init has run.
     */
    public LinkageRuleStepData getPresenter() {
        return this.presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_linkage_rule_steps;
    }

    @Override
    public void init() {
        // Creates the presenter, attaches this view and hands it the static siteModel, so a
        // launcher must already have set that field.
        this.presenter = new LinkageRuleStepData();
        ((LinkageRuleStepData) this.presenter).attachView(this);
        this.presenter.setSiteModel(siteModel);
        this.stepTextViews[0] = this.findViewById(R.id.step1TextTv);
        this.stepTextViews[1] = this.findViewById(R.id.step2TextTv);
        this.stepTextViews[2] = this.findViewById(R.id.step3TextTv);
        this.stepTextViews[3] = this.findViewById(R.id.step4TextTv);
        this.stepIconViews[0] = this.findViewById(R.id.step1IconTv);
        this.stepIconViews[1] = this.findViewById(R.id.step2IconTv);
        this.stepIconViews[2] = this.findViewById(R.id.step3IconTv);
        this.stepIconViews[3] = this.findViewById(R.id.step4IconTv);
        this.stepLayouts[0] = this.findViewById(R.id.step1Layout);
        this.stepLayouts[1] = this.findViewById(R.id.step2Layout);
        this.stepLayouts[2] = this.findViewById(R.id.step3Layout);
        this.stepLayouts[3] = this.findViewById(R.id.step4Layout);
        this.lastStepButton = this.findViewById(R.id.lastStepBtn);
        this.nextStepButton = this.findViewById(R.id.nextStepBtn);
        FeedBackTextView feedbackTv = findViewById(R.id.feedbackTv);
        this.completeDrawable = this.getDrawable(R.drawable.ic_common_steps_complete_n);
        this.currentStepDrawable = this.getDrawable(R.drawable.rule_set_step_bg_c);
        this.pendingStepDrawable = this.getDrawable(R.drawable.rule_set_step_bg_n);
        this.hintColorCurrent = ContextCompat.getColor(this, R.color.rule_step_hint_color_current);
        this.hintColorOther = ContextCompat.getColor(this, R.color.rule_step_hint_color_other);
        this.textColorCurrent = ContextCompat.getColor(this, R.color.rule_step_text_color_current);
        this.textColorAfter = ContextCompat.getColor(this, R.color.rule_step_text_color_after);
        this.disableTextColor = ContextCompat.getColor(this, R.color.rule_step_btn_disable_text_color);
        this.initTitleBar();
        // Runs before the first step is shown; the presenter's answer arrives through
        // onRuleTriggerLoaded, which writes into ruleModel and updates triggerFragment only if it
        // exists by then.
        loadPresetRule();
        this.lastStepButton.setOnClickListener(this);
        this.nextStepButton.setOnClickListener(this);
        LinearLayout[] layouts = this.stepLayouts;
        int count = layouts.length;

        // Makes every step indicator clickable; onClick finds which one was tapped by comparing
        // the view with stepLayouts.
        for (int index = 0; index < count; ++index) {
            LinearLayout stepLayout = layouts[index];
            stepLayout.setOnClickListener(this);
        }

        // Must be assigned before setStep, because showStepFragment begins a transaction on this
        // manager.
        this.fragmentManager = this.getSupportFragmentManager();
        this.setStep(0);
        // Moves the feedback view to the top of its siblings' drawing order so it stays visible
        // above the step content.
        feedbackTv.bringToFront();
    }

    private void loadPresetRule() {
        // Only a new rule with both a site and a device gets a preset trigger; in edit mode the
        // trigger comes from the cloned rule.
        if (mode == EditType.NEW_RULE && siteModel != null && siteDeviceModel != null) {
            presenter.loadRuleTrigger(siteModel, siteDeviceModel, false);
        }
    }

    private void initTitleBar() {
        RelativeLayout titleBar = this.findViewById(R.id.title_bar);
        titleBar.bringToFront();
        TextView titleText = titleBar.findViewById(R.id.hi_portal_title_text);
        // Any mode other than the two constants leaves the title text from the layout.
        switch (mode) {
            case EditType.NEW_RULE:
                titleText.setText(this.getString(R.string.kOSCVGNewLinkageRule));
                break;
            case EditType.EDIT_RULE:
                titleText.setText(this.getString(R.string.kOSCVGEditLinkageRule));
            default:
                break;
        }

        ImageView backImage = titleBar.findViewById(R.id.hi_portal_title_left_image);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back closes without saving; no result is set, so the caller receives the default
                // RESULT_CANCELED.
                LinkageRuleStepSetActivity.this.finish();
            }
        });
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        this.showError(errorInfo);
    }

    /**
     * Single place where the step changes; it does no validation itself. Backward moves call it
     * directly, while forward moves reach it only after moveToStep has checked and collected data.
     */
    private void setStep(@Steps int step) {
        this.currentStep = step;
        this.showStepFragment(this.currentStep);
        this.updateButtons(this.currentStep);
        this.updateStepIndicator(this.currentStep);
    }

    private void updateStepIndicator(@Steps int currentStep) {
        // Steps before the current one show the complete drawable with no number, later ones show
        // their 1-based number in pending style, and the current one is highlighted. Example: at
        // step 2, indices 0 and 1 show a tick, index 2 shows "3" highlighted and index 3 shows "4"
        // pending.
        for (int i = 0; i < stepTextViews.length; ++i) {
            if (currentStep > i) {
                stepIconViews[i].setText("");
                stepIconViews[i].setBackground(completeDrawable);
                stepTextViews[i].setTextColor(hintColorOther);
            } else if (currentStep < i) {
                stepIconViews[i].setText(String.valueOf(i + 1));
                stepIconViews[i].setTextColor(textColorAfter);
                stepIconViews[i].setBackground(pendingStepDrawable);
                stepTextViews[i].setTextColor(hintColorOther);
            } else {
                stepIconViews[i].setText(String.valueOf(i + 1));
                stepIconViews[i].setTextColor(textColorCurrent);
                stepIconViews[i].setBackground(currentStepDrawable);
                stepTextViews[i].setTextColor(hintColorCurrent);
            }
        }
    }

    private void updateButtons(@Steps int currentStep) {
        // Back is disabled on the first step so it cannot go below index 0. On the last step Next
        // is relabelled OK, and moveToStep treats that press as the save action.
        switch (currentStep) {
            case Steps.STEP_TRIGGER:
                this.lastStepButton.setEnabled(false);
                this.lastStepButton.setTextColor(this.disableTextColor);
                this.nextStepButton.setText(this.getString(R.string.kOSCVGNextStep));
                break;
            case Steps.STEP_RESPONDER:
            case Steps.STEP_TIME:
                this.lastStepButton.setEnabled(true);
                this.lastStepButton.setTextColor(this.textColorAfter);
                this.nextStepButton.setText(this.getString(R.string.kOSCVGNextStep));
                break;
            case Steps.STEP_NAME:
                this.lastStepButton.setEnabled(true);
                this.lastStepButton.setTextColor(this.textColorAfter);
                this.nextStepButton.setText(this.getString(R.string.kOSCVGOK));
            default:
                break;
        }
    }

    /**
     * Returns null if the rule has no trigger bean or the lookup throws, so the responder fragment
     * may receive null.
     */
    private String getTriggerDeviceId() {
        String deviceId = null;

        try {
            deviceId = ruleModel.getRuleTriggerBean().getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return deviceId;
    }

    private void showStepFragment(@Steps int currentStep) {
        // One transaction hides every fragment created so far, then shows or creates only the
        // current step's fragment. Hidden fragments keep their state between steps. A fragment is
        // built from ruleModel only on its first visit, so later model changes reach it only
        // through explicit calls such as setRuleActions or setTriggerDeviceId.
        FragmentTransaction ft = this.fragmentManager.beginTransaction();
        if (this.triggerFragment != null) {
            ft.hide(this.triggerFragment);
        }

        if (this.responderFragment != null) {
            ft.hide(this.responderFragment);
        }

        if (this.timeFragment != null) {
            ft.hide(this.timeFragment);
        }

        if (this.nameFragment != null) {
            ft.hide(this.nameFragment);
        }

        switch (currentStep) {
            case Steps.STEP_TRIGGER:
                if (this.triggerFragment != null && !this.triggerFragment.isDetached()) {
                    ft.show(this.triggerFragment);
                } else {
                    this.triggerFragment = LinkageRuleSetTriggerFragment.newInstance(ruleModel.getRuleTriggerBean(), siteModel);
                    ft.add(R.id.linkageRuleContainer, this.triggerFragment);
                }
                break;
            case Steps.STEP_RESPONDER:
                if (this.responderFragment != null && !this.responderFragment.isDetached()) {
                    ft.show(this.responderFragment);
                } else {
                    this.responderFragment = LinkageRuleSetResponderFragment.newInstance(ruleModel.getRuleActionBeans(), siteModel);
                    ft.add(R.id.linkageRuleContainer, this.responderFragment);
                }

                // The trigger id is passed on every visit, not only at creation, because the
                // trigger may have changed since the responder fragment was built.
                this.responderFragment.setTriggerDeviceId(this.getTriggerDeviceId());
                break;
            case Steps.STEP_TIME:
                if (this.timeFragment != null && !this.timeFragment.isDetached()) {
                    ft.show(this.timeFragment);
                } else {
                    this.timeFragment = RuleSetTimeFragment.newInstance(ruleModel.getRuleScheduleBeans());
                    ft.add(R.id.linkageRuleContainer, this.timeFragment);
                }
                break;
            case Steps.STEP_NAME:
                if (this.nameFragment != null && !this.nameFragment.isDetached()) {
                    ft.show(this.nameFragment);
                } else {
                    this.nameFragment = LinkageRuleSetNameFragment.newInstance(ruleModel.getRuleName());
                    ft.add(R.id.linkageRuleContainer, this.nameFragment);
                }
            default:
                break;
        }

        // commit is asynchronous: the added fragment appears once the manager runs the
        // transaction, not at this line.
        ft.commit();
    }

    @Override
    protected void onDestroy() {
        // Clears the static state so a later launch cannot see this session's site, device or
        // rule, then releases the shared ConvergenceManager.
        super.onDestroy();
        ruleModel = null;
        siteModel = null;
        siteDeviceModel = null;
        ConvergenceManager.getInstance().release();
    }

    @Override
    public void onClick(View v) {
        // ignore repeated fast clicks
        if (DensityUtils.isFastClick()) {
            return;
        }

        // Back steps one back with no checks. Next asks moveToStep for the following step without
        // a skip check; on the last step that index is 4, which triggers the save.
        if (v == this.lastStepButton) {
            this.setStep(this.currentStep - 1);
        } else if (v == this.nextStepButton) {
            this.moveToStep(this.currentStep + 1, false);
        }

        int i;
        // The Back and Next buttons match no layout, so this loop acts only on indicator taps.
        for (i = 0; i < this.stepLayouts.length; ++i) {
            if (v == this.stepLayouts[i]) {
                // if the view is one of the step indicators
                if (i < this.currentStep) {
                    // user wants to move to a previous step
                    this.setStep(i);
                } else {
                    // user wants to move forward
                    this.moveToStep(i, (i - currentStep) > 1);
                }
                break;
            }
        }
    }

    /*
     * checks the steps skipped between the current and the expected step;
     * returns true if one of them is not valid
     */
    private boolean checkSteps(@Steps int currentStep, @Steps int expectedStep) {
        // Only the steps strictly between the two indexes are checked; from 0 to 3 that is i = 1
        // and 2. In NEW_RULE mode a responder step that was never opened (null fragment) blocks
        // the jump. In edit mode only fragments that already exist are checked, so unvisited steps
        // pass.
        int fromStep = currentStep + 1;
        if (mode == EditType.NEW_RULE) {
            // only the responder step is checked
            for (int i = fromStep; i < expectedStep; i++) {
                if (i == Steps.STEP_RESPONDER) {
                    if (responderFragment == null || responderFragment.isActionListEmpty()) {
                        if (responderFragment != null) {
                            responderFragment.showUnconfiguredPrompt();
                        } else {
                            ToastUtils.show(this, R.string.kOSCVGPleaseSelectLinkageDeviceFirst);
                        }
                        return true;
                    }
                }
            }
        } else {
            // responder and schedule steps are checked
            for (int i = fromStep; i < expectedStep; i++) {
                if (i == Steps.STEP_RESPONDER) {
                    if (responderFragment != null && responderFragment.isActionListEmpty()) {
                        if (responderFragment != null) {
                            responderFragment.showUnconfiguredPrompt();
                        } else {
                            ToastUtils.show(this, R.string.kOSCVGPleaseSelectLinkageDeviceFirst);
                        }
                        return true;
                    }
                } else if (i == Steps.STEP_TIME) {
                    // The schedule step is checked only in edit mode; for a new rule it is checked
                    // only when the user actually leaves it.
                    if (timeFragment != null && timeFragment.isScheduleEmpty()) {
                        ToastUtils.show(this, R.string.kOSCVGPleaseSelectLinkageRuleSchedule);
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Validates the current step's fragment, optionally checks skipped steps, writes the step's
     * data into ruleModel, then shows the new step. Any early return leaves the user on the
     * current step with the model unchanged for that step. Moving to the step already shown does
     * nothing. Callers only pass indexes at or above the current one.
     */
    private void moveToStep(@Steps int newStep, boolean verify) {
        if (currentStep == newStep) {
            return;
        }

        // collect data
        switch (currentStep) {
            case Steps.STEP_TRIGGER:
                // A trigger fragment must exist and be complete; otherwise it shows its own
                // validation error, or a toast appears if it was never created.
                if (triggerFragment == null || triggerFragment.isIncomplete()) {
                    if (triggerFragment != null) {
                        triggerFragment.showValidationError();
                    } else {
                        ToastUtils.show(this, R.string.kOSCVGPleaseSelectTriggerDeviceFirst);
                    }

                    return;
                }

                // The skip check runs after the current step passes but before anything is written
                // to ruleModel, so a rejected jump leaves the model as it was.
                if (verify && checkSteps(currentStep, newStep)) {
                    return;
                }

                String triggerId = triggerFragment.getRuleTriggerBean().getDeviceId();
                // Example: if the trigger changes from device A to device B and the actions target
                // B and C, the B actions are removed and the C actions remain, so the new trigger
                // device is not also a responder target.
                if (!TextUtils.equals(previousDeviceId, triggerId)) {
                    // trigger device changed, drop actions that target the new trigger device
                    List<RuleActionBean> actions = ruleModel.getRuleActionBeans();
                    if (actions != null && !actions.isEmpty()) {
                        List<RuleActionBean> needDeleted = new ArrayList<>();
                        for (RuleActionBean action : actions) {
                            if (TextUtils.equals(triggerId, action.getDeviceId())) {
                                needDeleted.add(action);
                            }
                        }

                        // Removal happens in a second loop over the collected list, because
                        // removing from actions while iterating it would throw
                        // ConcurrentModificationException.
                        for (RuleActionBean action : needDeleted) {
                            actions.remove(action);
                        }

                        // An existing responder fragment was built with the older list, so the
                        // trimmed list is pushed to it, but only when something was removed.
                        if (responderFragment != null && !needDeleted.isEmpty()) {
                            responderFragment.setRuleActions(actions);
                        }
                    }
                }

                // Stored after every successful pass so the next departure from the trigger step
                // compares against this device.
                previousDeviceId = triggerId;
                ruleModel.setRuleTriggerBean(triggerFragment.getRuleTriggerBean());
                // The company id comes from the logged-in account, so account info must be
                // available here.
                ruleModel.setCompanyId(LoginManager.getInstance().getAccountInfo().getCompanyId());
                break;
            case Steps.STEP_RESPONDER:
                // At least one action is required to leave the responder step in both modes.
                if (responderFragment == null || responderFragment.isActionListEmpty()) {
                    if (responderFragment != null) {
                        responderFragment.showUnconfiguredPrompt();
                    } else {
                        ToastUtils.show(this, R.string.kOSCVGPleaseSelectLinkageDeviceFirst);
                    }
                    return;
                }

                if (verify && checkSteps(currentStep, newStep)) {
                    return;
                }

                ruleModel.setRuleActionBeans(responderFragment.getRuleActions());
                break;
            case Steps.STEP_TIME:
                // A non-empty schedule is required to leave the schedule step in both modes.
                if (timeFragment != null && !timeFragment.isScheduleEmpty()) {
                    ruleModel.setRuleScheduleBeans(timeFragment.collectSchedules());
                } else {
                    ToastUtils.show(this, R.string.kOSCVGPleaseSelectLinkageRuleSchedule);
                    return;
                }
                break;
            case Steps.STEP_NAME:
                // A name is required. When the target is past the current step (OK on the last
                // step gives 4), the rule is saved and the method returns without setStep, so the
                // index stays within the indicator range. The screen then waits for onAddSuccess
                // or onModifySuccess, or for onError.
                if (this.nameFragment != null && !this.nameFragment.isNameEmpty()) {
                    ruleModel.setRuleName(nameFragment.getName());
                    if (newStep > currentStep) {
                        // last step confirmed: save or update rule info
                        if (mode == EditType.NEW_RULE) {
                            presenter.addRule(ruleModel);
                            FlurryReporter.logEvent(FlurryAnalysisEnum.NEW_LINKAGE_RULES_FINISH_TIME);
                        } else if (mode == EditType.EDIT_RULE) {
                            presenter.modifyRule(ruleModel);
                            FlurryReporter.logEvent(FlurryAnalysisEnum.EDIT_LINKAGE_RULES_FINISH_FUNCTION);
                        }

                        // These two events are logged for both new and edited rules.
                        FlurryReporter.logEvent(FlurryAnalysisEnum.NEW_LINKAGE_RULES_FINISH_FUNCTION);
                        FlurryReporter.endTimedEvent(FlurryAnalysisEnum.NEW_LINKAGE_RULES_FINISH_TIME);
                        return;
                    }
                    break;
                } else {
                    ToastUtils.show(this, R.string.kOSCVGPleaseSetLinkageRuleName);
                }

                // Reached only when the name is empty, after the toast, so the user stays on the
                // name step.
                return;
            default:
                break;
        }

        setStep(newStep);
    }

    /**
     * True only when the rule has a trigger and that trigger reports local linkage.
     */
    public boolean isLocalLinkage() {
        return ruleModel.getRuleTriggerBean() != null && ruleModel.getRuleTriggerBean().isLocalLinkage();
    }

    @Override
    public void onAddSuccess(String guid) {
        // Presenter callback after addRule succeeds; it sets result -1 (Activity.RESULT_OK) and
        // finishes so the caller's onActivityResult can react.
        this.showSuccessToast(this.getString(R.string.kOSCVGAddSuccess));
        this.setResult(-1);
        this.finish();
    }

    @Override
    public void onModifySuccess() {
        this.showSuccessToast(this.getString(R.string.kOSCVGModifySuccess));
        this.setResult(-1);
        this.finish();
    }

    @Override
    public void onRuleTriggerLoaded(RuleTriggerBean triggerBean) {
        ruleModel.setRuleTriggerBean(triggerBean);
        if (triggerFragment != null) {
            this.triggerFragment.update(triggerBean, siteDeviceModel);
        }
    }

    @Override
    public void onTriggerListLoaded(@NonNull List<SelectItem> triggers) {
        if (triggerSelectFragment != null && !triggerSelectFragment.isHidden()) {
            triggerSelectFragment.showItems(triggers);
        }
    }

    @Override
    public void onTriggerListLoadedWithTip(List<SelectItem> triggers, String errorTip) {
        if (triggerSelectFragment != null && !triggerSelectFragment.isHidden()) {
            triggerSelectFragment.setSearchResults(triggers, errorTip);
        }
    }

    @Override
    public void onTriggerListUpdated(List<SelectItem> items, boolean append) {
        if (triggerSelectFragment != null && !triggerSelectFragment.isHidden()) {
            triggerSelectFragment.updateItems(items, append);
        }
    }

    @Override
    public void onActionTypesLoaded(List<LinkageActionListBean.ActionType> actionTypes) {
        if (responderFragment != null && !responderFragment.isHidden()) {
            responderFragment.showActionSelect(actionTypes);
        }
    }

    @Override
    public void onPtzParamsLoaded(@NonNull List<Integer> typeIds, @NonNull List<PtzParam> ptzParams, int subtype) {
        if (responderFragment != null && !responderFragment.isHidden()) {
            responderFragment.applyPtzParams(typeIds, ptzParams, subtype);
        }
    }

    @Override
    public void onPtzParamsUpdated(@NonNull List<PtzParam> ptzParams) {
        if (responderFragment != null && !responderFragment.isHidden()) {
            responderFragment.showPtzParamSelect(ptzParams);
        }
    }
}
