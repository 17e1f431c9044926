/*
 * Runs a four-step wizard that creates or edits a linkage rule: choose a trigger, choose actions,
 * set a weekly schedule, then name the rule. start() puts the site, the rule and the edit mode in
 * static fields, which initView() and showStep() read. Each step fragment also gets its data
 * through static fields on its own class before it is created. Going forward goes through
 * moveToStep(). It checks the step being left, copies that step's data into linkRule and only then
 * calls showStep(). Going back calls showStep() directly, and leaving the name step forward hands
 * linkRule to the presenter to save or update.
 */
package hik.business.os.convergence.feature.site.linkage.stepset;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ezpm.linkagerule.FinishClickListener;
import ezpm.linkagestepsetcontract.ILinkageRuleStepSetView;
import ezpm.util6.CommonUtils2;
import ezpm.util6.SystemUtils;

import app.linkage.presenter.LinkageRuleStepSetPresenter;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.component.mvp.BaseMvpActivity;
import hik.business.os.convergence.component.widget.FeedBackTextView;
import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.feature.site.linkage.manager.model.LinkRuleModel;
import hik.business.os.convergence.feature.site.linkage.select.fragment.LinkageTriggerSelectFragment;
import hik.business.os.convergence.feature.site.linkage.stepset.fragment.LinkageRuleSetNameFragment;
import hik.business.os.convergence.feature.site.linkage.stepset.fragment.LinkageRuleSetResponderFragment;
import hik.business.os.convergence.feature.site.linkage.stepset.fragment.LinkageRuleSetTriggerFragment;
import hik.business.os.convergence.feature.site.linkage.stepset.fragment.RuleSetTimeFragment;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.model.bean.RuleActionBean;
import hik.business.os.convergence.model.bean.RuleScheduleBean;
import hik.business.os.convergence.model.bean.RuleTriggerBean;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.pm.business.hppfoundation.error.ErrorInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The activity is also its own click listener for the back and next buttons and the four step
 * headers, so all navigation goes through onClick().
 */
public class LinkageRuleStepSetActivity extends BaseMvpActivity<LinkageRuleStepSetPresenter> implements ILinkageRuleStepSetView, View.OnClickListener {

    /**
     * Step values are also indexes into stepTexts, stepIcons and stepLayouts, and their order is
     * the wizard order; onClick moves by adding or subtracting one from them.
     */
    public static final int TRIGGER_STEP = 0;
    public static final int ACTION_STEP = 1;
    public static final int TIME_STEP = 2;
    public static final int NAME_STEP = 3;

    /**
     * Static state set by start() before the activity exists and cleared in onDestroy(); linkRule
     * is the working rule that each step writes into, and siteDevice is not assigned anywhere in
     * this class.
     */
    public static LinkRuleModel linkRule;
    public static SiteModel site;
    public static SiteDeviceModel siteDevice;

    public static final int ADD_TYPE = 0;
    public static final int EDIT_TYPE = 1;
    @IntDef({ADD_TYPE, EDIT_TYPE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface EditType {
    }
    /**
     * Set by start(); it picks the title, whether trigger types are preloaded, whether the name
     * step saves or updates, and which checks hasBlockingStep applies.
     */
    public static int editType;

    public final TextView[] stepTexts = new TextView[4];
    public final TextView[] stepIcons = new TextView[4];
    /**
     * Two line segments for each gap between neighbouring steps: entries 2k and 2k+1 sit between
     * step k and step k+1, so three gaps need six views.
     */
    public final View[] stepLines = new View[6];
    public final LinearLayout[] stepLayouts = new LinearLayout[4];

    /**
     * The step now on screen; showStep() sets it before doing anything else.
     */
    public int currentStep = TRIGGER_STEP;

    public FragmentManager fragmentManager;
    public LinkageRuleSetTriggerFragment triggerFragment;
    public LinkageRuleSetResponderFragment responderFragment;
    public LinkageTriggerSelectFragment triggerSelectFragment;
    public LinkageRuleSetNameFragment nameFragment;
    public RuleSetTimeFragment timeFragment;
    public Button lastStepButton;
    public Button nextStepButton;

    /**
     * Header styling: completed steps show completeDrawable with no number, the current step uses
     * currentStepBg, and later steps use otherStepBg.
     */
    public Drawable completeDrawable;
    public Drawable currentStepBg;
    public Drawable otherStepBg;

    public int hintColorCurrent;
    public int hintColorOther;
    public int textColorCurrent;
    public int themeColor;
    public int themeDarkColor;
    public int enabledTextColor;

    /**
     * Trigger device id from the last time the trigger step was left. It starts empty, so the
     * first exit with a non-empty device id counts as a device change. That exit then prunes
     * actions aimed at that device, in edit mode as well.
     */
    public String lastDeviceId = "";

    /**
     * Fills the statics and starts the wizard for a result. linkRule holds the object returned by
     * ruleModel.clone(), not the caller's reference. The site id is set on that rule so both the
     * add flow and the edit flow carry it.
     */
    public static void start(Activity activity, SiteModel siteModel, LinkRuleModel ruleModel, int type,int requestCode) {
        site = siteModel;
        try {
            linkRule=(LinkRuleModel) ruleModel.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        linkRule.setSiteId(site.getId());
        editType = type;
        Intent intent = new Intent(activity, LinkageRuleStepSetActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    public final int getLayoutId() {
        return R.layout.activity_linkage_rule_steps;
    }

    /**
     * Creates and attaches the presenter, caches the step views and colours, wires the clicks and
     * then opens the trigger step. showStep needs fragmentManager and the cached views, so that
     * call must stay after them.
     */
    @Override
    public final void initView() {
        mPresenter = new LinkageRuleStepSetPresenter();
        mPresenter.attachView(this);
        // The presenter reads the site from its own field, so the site is copied over before any
        // load call.
        mPresenter.site = site;

        stepLines[0] = findViewById(R.id.step_1_leftline_enabled);
        stepLines[1] = findViewById(R.id.step_1_rightline_enabled);
        stepLines[2] = findViewById(R.id.step_2_leftline_enabled);
        stepLines[3] = findViewById(R.id.step_2_rightline_enabled);
        stepLines[4] = findViewById(R.id.step_3_leftline_enabled);
        stepLines[5] = findViewById(R.id.step_3_rightline_enabled);

        stepTexts[0] = (TextView) findViewById(R.id.step1TextTv);
        stepTexts[1] = (TextView) findViewById(R.id.step2TextTv);
        stepTexts[2] = (TextView) findViewById(R.id.step3TextTv);
        stepTexts[3] = (TextView) findViewById(R.id.step4TextTv);

        stepIcons[0] = (TextView) findViewById(R.id.step1IconTv);
        stepIcons[1] = (TextView) findViewById(R.id.step2IconTv);
        stepIcons[2] = (TextView) findViewById(R.id.step3IconTv);
        stepIcons[3] = (TextView) findViewById(R.id.step4IconTv);

        stepLayouts[0] = (LinearLayout) findViewById(R.id.step1Layout);
        stepLayouts[1] = (LinearLayout) findViewById(R.id.step2Layout);
        stepLayouts[2] = (LinearLayout) findViewById(R.id.step3Layout);
        stepLayouts[3] = (LinearLayout) findViewById(R.id.step4Layout);

        lastStepButton = (Button) findViewById(R.id.lastStepBtn);
        nextStepButton = (Button) findViewById(R.id.nextStepBtn);
        FeedBackTextView feedbackView = (FeedBackTextView) findViewById(R.id.feedbackTv);
        completeDrawable = AppCompatResources.getDrawable(this, R.drawable.common_steps_complete_n);
        currentStepBg = AppCompatResources.getDrawable(this, R.drawable.rule_set_step_bg_c);
        otherStepBg = AppCompatResources.getDrawable(this, R.drawable.rule_set_step_bg_n);

        hintColorCurrent = ContextCompat.getColor(this, R.color.rule_step_hint_color_current);
        hintColorOther = ContextCompat.getColor(this, R.color.rule_step_hint_color_other);
        textColorCurrent = ContextCompat.getColor(this, R.color.rule_step_text_color_current);
        themeColor = ContextCompat.getColor(this, R.color.os_theme);
        themeDarkColor = ContextCompat.getColor(this, R.color.os_theme_d);
        enabledTextColor = ContextCompat.getColor(this, R.color.os_theme);

        // The title bar is raised above the fragment container so fragments added later do not
        // cover it; the feedback view is raised the same way at the end.
        RelativeLayout title=findViewById(R.id.title_bar);
        title.bringToFront();
        TextView head= title.findViewById(R.id.hi_portal_title_text);
        switch (editType) {
            case ADD_TYPE:
                head.setText(getString(R.string.kOSCVGNewLinkageRule));
                break;
            case EDIT_TYPE:
                head.setText(getString(R.string.kOSCVGEditLinkageRule));
                break;
        }
        ImageView mBackIv=title.findViewById(R.id.hi_portal_title_left_image);
        mBackIv.setOnClickListener(new FinishClickListener(this));

        // Trigger types are preloaded only for a new rule, and only when both the site and the
        // device are known.
        if (editType == ADD_TYPE) {
            if (site != null && siteDevice != null) {
                mPresenter.loadTriggerTypes(site, siteDevice,false);
            }
        }

        lastStepButton.setOnClickListener(this);
        nextStepButton.setOnClickListener(this);
        // Header taps also go through onClick, which lets the user open earlier steps freely and
        // reach later ones only through the checks.
        for (LinearLayout layout:stepLayouts){
            layout.setOnClickListener(this);
        }

        fragmentManager = getSupportFragmentManager();
        showStep(TRIGGER_STEP);
        feedbackView.bringToFront();
    }

    public final LinkageRuleStepSetPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Checks the step being left, writes its data into linkRule and then shows stepTo. If a check
     * fails it shows a toast or error and stays on the current step. With checkBetween true it
     * also runs hasBlockingStep for the steps being skipped. It returns at once if stepTo is
     * already the current step.
     */
    public final void moveToStep(int stepTo, boolean checkBetween) {
        if (currentStep == stepTo) {
            return;
        }
        switch (currentStep) {
            case TRIGGER_STEP:
                // A trigger is complete only when it has a device id, a trigger id and an event
                // type that is neither null nor the -1 that showStep puts on a blank trigger.
                if (triggerFragment == null
                        || LinkageRuleSetTriggerFragment.ruleTriggerBean == null
                        || LinkageRuleSetTriggerFragment.ruleTriggerBean.getDeviceId() == null
                        || LinkageRuleSetTriggerFragment.ruleTriggerBean.getTriggerId() == null
                        || LinkageRuleSetTriggerFragment.ruleTriggerBean.getEventType() == null
                        || LinkageRuleSetTriggerFragment.ruleTriggerBean.getEventType()==-1) {
                    // Chooses the message: a missing device or trigger id asks for the device
                    // first; otherwise the event is what is missing.
                    if (triggerFragment != null) {
                        if (triggerFragment.deviceModel == null
                                || LinkageRuleSetTriggerFragment.ruleTriggerBean.getTriggerId() == null) {
                            CommonUtils2.showToastRes(Objects.requireNonNull(triggerFragment.getContext()), R.string.kOSCVGPleaseSelectTriggerDeviceFirst);
                        } else if (LinkageRuleSetTriggerFragment.ruleTriggerBean.getEventType() == null
                                || LinkageRuleSetTriggerFragment.ruleTriggerBean.getEventType()==-1) {
                            CommonUtils2.showToastRes(Objects.requireNonNull(triggerFragment.getContext()), R.string.kOSCVGPleaseSelectTriggerEventFirst);
                        }
                    } else {
                        CommonUtils2.showToastRes(LinkageRuleStepSetActivity.this, R.string.kOSCVGPleaseSelectTriggerDeviceFirst);
                    }
                } else {
                    // Skipped steps are checked only after the current step passes, so the nearest
                    // problem is reported first.
                    if (checkBetween) {
                        if (hasBlockingStep(currentStep, stepTo)) {
                            break;
                        }
                    }
                    // Example: lastDeviceId is "A", the new trigger device is "B", and there are
                    // actions on devices B and C; the action on B is removed and only the one on C
                    // remains.
                    String ruleTriggerDeviceId = LinkageRuleSetTriggerFragment.ruleTriggerBean.getDeviceId();
                    // When the trigger device changes, drop the actions that target the trigger device itself
                    if (!TextUtils.equals(lastDeviceId, ruleTriggerDeviceId)) {
                        List<RuleActionBean> ruleActionBeans = linkRule.getRuleActionBeans();
                        if (ruleActionBeans != null && !ruleActionBeans.isEmpty()) {
                            // Matches are collected first and removed afterwards, because removing
                            // from the list inside its own for-each loop would throw
                            // ConcurrentModificationException.
                            ArrayList<RuleActionBean> removeRuleActionBeans = new ArrayList<>();
                            for (RuleActionBean actionBean : ruleActionBeans) {
                                if (TextUtils.equals(ruleTriggerDeviceId, actionBean.getDeviceId())) {
                                    removeRuleActionBeans.add(actionBean);
                                }
                            }
                            for (RuleActionBean removeAction : removeRuleActionBeans) {
                                ruleActionBeans.remove(removeAction);
                            }
                            // The responder list is rebuilt only when that fragment exists and at
                            // least one action was removed.
                            if (responderFragment!=null&&!removeRuleActionBeans.isEmpty()){
                                // Copied first, since the rule's list may be a view of the adapter data
                                List<RuleActionBean> remainingActions = new ArrayList<>(ruleActionBeans);
                                linkRule.setRuleActionBeans(remainingActions);
                                responderFragment.adapter.clear();
                                // The first row is a placeholder entry, real actions follow it
                                RuleActionBean placeholderBean = new RuleActionBean();
                                placeholderBean.setDeviceAction(-1);
                                responderFragment.adapter.add(placeholderBean);
                                responderFragment.adapter.addAll(remainingActions);
                                responderFragment.updateAdapterAndHint();
                            }
                        }
                    }
                    // Recorded even when nothing was pruned, so leaving again with the same device
                    // skips the scan.
                    lastDeviceId = ruleTriggerDeviceId;
                    linkRule.setRuleTriggerBean(LinkageRuleSetTriggerFragment.ruleTriggerBean);
                    // The company id is taken from the logged-in installer each time the trigger
                    // step is passed.
                    linkRule.setCompanyId(LoginServer.getInstance().getInstallerEntity().getCompanyId());
                    showStep(stepTo);
                }
                break;
            case ACTION_STEP:
                // checkPtzParams() returning true means the action settings are not acceptable, so
                // the step is blocked.
                if (responderFragment == null || responderFragment.checkPtzParams()) {
                    if (responderFragment != null) {
                        responderFragment.showPtzErrorAndScroll();
                    } else {
                        CommonUtils2.showToastRes(LinkageRuleStepSetActivity.this, R.string.kOSCVGPleaseSelectLinkageDeviceFirst);
                    }
                } else {
                    if (checkBetween) {
                        if (hasBlockingStep(currentStep, stepTo)) {
                            break;
                        }
                    }
                    // Index 0 of the adapter data is the placeholder row, so the rule gets indexes
                    // 1 to the end; for example, data of size 3 gives the two real actions.
                    // subList returns a view of the adapter list, not a separate list.
                    linkRule.setRuleActionBeans(responderFragment.adapter.getData().subList(1, responderFragment.adapter.getData().size()));
                    showStep(stepTo);
                }
                break;
            case TIME_STEP:
                // At least one weekday must be selected before leaving the schedule step.
                if (timeFragment == null || timeFragment.weekLayout.getSelectedDays().isEmpty()) {
                    CommonUtils2.showToastRes(LinkageRuleStepSetActivity.this, R.string.kOSCVGPleaseSelectLinkageRuleSchedule);
                } else {
                    if (RuleSetTimeFragment.scheduleList == null) {
                        RuleSetTimeFragment.scheduleList = new ArrayList<>();
                    }
                    List<?> selectedDays = timeFragment.weekLayout.getSelectedDays();
                    // The shared list is cleared and refilled in place rather than replaced.
                    RuleSetTimeFragment.scheduleList.clear();
                    // Days are numbered 1..7; only selected days get the chosen time range
                    for (int day = 1; day <= 7; day++) {
                        RuleScheduleBean scheduleBean = new RuleScheduleBean();
                        // contains() is called with a boxed Integer, so it matches only if the
                        // week layout stores day numbers as Integer. Example: selected days {1, 3}
                        // give seven entries; only entries 0 and 2 are enabled, both with the same
                        // begin and end text.
                        if (selectedDays.contains(day)) {
                            scheduleBean.setEnabled(true);
                            scheduleBean.setBeginTime(timeFragment.startTimeView.getText().toString());
                            scheduleBean.setEndTime(timeFragment.endTimeView.getText().toString());
                        } else {
                            scheduleBean.setEnabled(false);
                        }
                        RuleSetTimeFragment.scheduleList.add(scheduleBean);
                    }
                    linkRule.setRuleScheduleBeans(RuleSetTimeFragment.scheduleList);
                    showStep(stepTo);
                }
                break;
            case NAME_STEP:
                if (nameFragment == null) {
                    CommonUtils2.showToastRes(LinkageRuleStepSetActivity.this, R.string.kOSCVGPleaseSetLinkageRuleName);
                } else if (Objects.requireNonNull(nameFragment.ruleNameEditText.getText()).toString().trim().isEmpty()) {
                    CommonUtils2.showToastRes(LinkageRuleStepSetActivity.this, R.string.kOSCVGPleaseSetLinkageRuleName);

                }else{
                    linkRule.setRuleName(Objects.requireNonNull(nameFragment.ruleNameEditText.getText()).toString().trim());
                    // Going forward from the name step saves the rule through the presenter and
                    // does not call showStep; the next button asks for step 4 here. Going to an
                    // earlier header just shows that step.
                    if (stepTo>currentStep){
                        switch (editType){
                            case ADD_TYPE:
                                mPresenter.saveRule(linkRule);
                                FlurryReporter.logEventKey(FlurryAnalysisEnum.NUMBER_OF_LINKAGE_ACTIONS_FUNCTION);
                                break;
                            case EDIT_TYPE:
                                mPresenter.updateRule(linkRule);
                                break;
                        }
                        // The finish event is logged for both add and edit; the action-count event
                        // is logged only when adding.
                        FlurryReporter.logEventKey(FlurryAnalysisEnum.NEW_LINKAGE_RULES_FINISH_FUNCTION);
                    } else {
                        showStep(stepTo);
                    }
                }
                break;
            // Reached only if currentStep holds a value outside the four steps; the target is then
            // shown with no check.
            default:
                showStep(stepTo);
                break;
        }
    }

    /**
     * Checks only the steps strictly between currentStep and stepTo. At the first incomplete step
     * it shows a message and returns true; for example, going from TRIGGER_STEP (0) to NAME_STEP
     * (3) checks steps 1 and 2. The currentStep parameter shadows the field of the same name.
     */
    public final boolean hasBlockingStep(int currentStep, int stepTo) {
        if (editType==ADD_TYPE){
            for (int betweenStep = currentStep + 1; betweenStep < stepTo; betweenStep++) {
                switch (betweenStep) {
                    case TRIGGER_STEP:
                        break;
                    case ACTION_STEP:
                        // When adding, an action step that was never opened blocks the jump, since
                        // no actions have been chosen yet.
                        if (responderFragment == null
                                || responderFragment.checkPtzParams()) {
                            if (responderFragment != null) {
                                responderFragment.showPtzErrorAndScroll();
                            }else{
                                CommonUtils2.showToastRes(LinkageRuleStepSetActivity.this, R.string.kOSCVGPleaseSelectLinkageDeviceFirst);
                            }
                            return true;
                        }
                        break;
                    case TIME_STEP:
                        break;
                    case NAME_STEP:
                        break;
                    default:
                        break;
                }
            }
        }else{
            for (int betweenStep = currentStep + 1; betweenStep < stepTo; betweenStep++) {
                switch (betweenStep) {
                    case TRIGGER_STEP:
                        break;
                    case ACTION_STEP:
                        // When editing, an action step that was never opened lets the jump through
                        // and leaves the rule's existing actions unchanged; only an opened step
                        // with invalid settings blocks.
                        if (responderFragment != null
                                && responderFragment.checkPtzParams()) {
                            if (responderFragment != null) {
                                responderFragment.showPtzErrorAndScroll();
                            }else{
                                CommonUtils2.showToastRes(LinkageRuleStepSetActivity.this, R.string.kOSCVGPleaseSelectLinkageDeviceFirst);
                            }
                            return true;
                        }
                        break;
                    case TIME_STEP:
                        // Only a schedule fragment that was opened and has every day cleared
                        // blocks; a schedule step that was never opened keeps the rule's stored
                        // schedule.
                        if (timeFragment != null&&timeFragment.weekLayout.getSelectedDays().isEmpty()) {
                            CommonUtils2.showToastRes(LinkageRuleStepSetActivity.this, R.string.kOSCVGPleaseSelectLinkageRuleSchedule);
                            return true;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        return false;
    }

    /**
     * Switches the visible fragment and updates the buttons and step header, with no checks of its
     * own. Each fragment is created on its first visit and then only hidden and shown, so its
     * input survives moving back and forth. A new fragment gets its data through static fields on
     * its class before it is added.
     */
    public final void showStep(@Steps int stepTo) {
        // Set first so that currentStep already names the new step while the fragment transaction
        // commits asynchronously.
        currentStep = stepTo;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Every fragment that exists is hidden first; then only the target is shown or added.
        if (triggerFragment != null) {
            transaction.hide(triggerFragment);
        }
        if (responderFragment != null) {
            transaction.hide(responderFragment);
        }
        if (timeFragment != null) {
            transaction.hide(timeFragment);
        }

        if (nameFragment != null) {
            transaction.hide(nameFragment);
        }
        switch (stepTo) {
            case TRIGGER_STEP:
                if (triggerFragment!=null&&!triggerFragment.isDetached()){
                    transaction.show(triggerFragment);
                }else{
                    RuleTriggerBean ruleTriggerBean=linkRule.getRuleTriggerBean();
                    LinkageRuleSetTriggerFragment.siteModel=site;
                    if (ruleTriggerBean!=null){
                        LinkageRuleSetTriggerFragment.ruleTriggerBean=ruleTriggerBean;
                    }else{
                        // A blank trigger gets eventType -1, which moveToStep treats as "no event
                        // chosen".
                        LinkageRuleSetTriggerFragment.ruleTriggerBean=new RuleTriggerBean();
                        LinkageRuleSetTriggerFragment.ruleTriggerBean.setTriggerName("");
                        LinkageRuleSetTriggerFragment.ruleTriggerBean.setEventType(-1);
                        LinkageRuleSetTriggerFragment.ruleTriggerBean.setDeviceId(null);
                    }
                    LinkageRuleSetTriggerFragment linkageRuleSetTriggerFragment=new LinkageRuleSetTriggerFragment();
                    Bundle bundle=new Bundle();
                    linkageRuleSetTriggerFragment.setArguments(bundle);
                    triggerFragment=linkageRuleSetTriggerFragment;
                    transaction.add(R.id.linkageRuleContainer, linkageRuleSetTriggerFragment);
                }
                break;
            case ACTION_STEP:
                if (responderFragment!=null&&!responderFragment.isDetached()){
                    transaction.show(responderFragment);
                }else{
                    List<RuleActionBean> ruleActionBeans=linkRule.getRuleActionBeans();
                    SiteModel site=LinkageRuleStepSetActivity.site;
                    // The fragment receives linkRule's trigger as it was last written by
                    // moveToStep when the trigger step was left.
                    LinkageRuleSetResponderFragment.ruleTriggerBean=linkRule.getRuleTriggerBean();
                    LinkageRuleSetResponderFragment.siteModel=site;
                    if (ruleActionBeans==null){
                        LinkageRuleSetResponderFragment.actionList =new ArrayList<>();
                    }else{
                        LinkageRuleSetResponderFragment.actionList =ruleActionBeans;
                    }
                    LinkageRuleSetResponderFragment linkageRuleSetResponderFragment =new LinkageRuleSetResponderFragment();
                    Bundle bundle=new Bundle();
                    linkageRuleSetResponderFragment.setArguments(bundle);
                    responderFragment = linkageRuleSetResponderFragment;
                    transaction.add(R.id.linkageRuleContainer, linkageRuleSetResponderFragment);
                }
                // Set on every visit, not only when the fragment is created, because the trigger
                // device may have changed since then. If linkRule has no trigger, the exception is
                // caught and the id becomes null.
                String sitId = null;
                try {
                    RuleTriggerBean trigger = linkRule.getRuleTriggerBean();
                    sitId = trigger.getDeviceId();
                }catch (Exception e){
                    e.printStackTrace();
                }
                responderFragment.triggerDeviceId = sitId;
                break;
            case TIME_STEP:
                if (timeFragment!=null&&!timeFragment.isDetached()){
                    transaction.show(timeFragment);
                }else{
                    List<RuleScheduleBean> ruleScheduleBeans=linkRule.getRuleScheduleBeans();
                    // A rule with no schedule starts with seven enabled entries that have no times
                    // set.
                    if (ruleScheduleBeans==null){
                        RuleSetTimeFragment.scheduleList=new ArrayList<>();
                        for (int day=0;day<7;day++){
                            RuleScheduleBean scheduleBean=new RuleScheduleBean();
                            scheduleBean.setEnabled(true);
                            RuleSetTimeFragment.scheduleList.add(scheduleBean);
                        }
                    }else{
                        RuleSetTimeFragment.scheduleList=ruleScheduleBeans;
                    }
                    timeFragment=new RuleSetTimeFragment();
                    Bundle bundle=new Bundle();
                    timeFragment.setArguments(bundle);
                    transaction.add(R.id.linkageRuleContainer, timeFragment);
                }
                break;
            case NAME_STEP:
                if (nameFragment!=null&&!nameFragment.isDetached()){
                    transaction.show(nameFragment);
                }else{
                    LinkageRuleSetNameFragment.ruleName =linkRule.getRuleName();
                    LinkageRuleSetNameFragment linkageRuleSetNameFragment=new LinkageRuleSetNameFragment();
                    Bundle bundle=new Bundle();
                    linkageRuleSetNameFragment.setArguments(bundle);
                    nameFragment=linkageRuleSetNameFragment;
                    transaction.add(R.id.linkageRuleContainer, linkageRuleSetNameFragment);
                }
                break;
        }
        transaction.commit();
        // Back is disabled on the first step, which also stops onClick from asking for step -1; on
        // the last step the next button reads OK because pressing it saves.
        switch (stepTo) {
            case TRIGGER_STEP:
                lastStepButton.setEnabled(false);
                lastStepButton.setTextColor(themeDarkColor);
                nextStepButton.setText(getString(R.string.kOSCVGNextStep));
                break;
            case ACTION_STEP:
                lastStepButton.setEnabled(true);
                lastStepButton.setTextColor(enabledTextColor);
                nextStepButton.setText(getString(R.string.kOSCVGNextStep));
                break;
            case TIME_STEP:
                lastStepButton.setEnabled(true);
                lastStepButton.setTextColor(enabledTextColor);
                nextStepButton.setText(getString(R.string.kOSCVGNextStep));
                break;
            case NAME_STEP:
                lastStepButton.setEnabled(true);
                lastStepButton.setTextColor(enabledTextColor);
                nextStepButton.setText(getString(R.string.kOSCVGOK));
                break;
        }

        for (int i = 0; i < stepTexts.length; i++) {
            if (stepTo > i) {
                if (stepLines.length > 2 * i+1) {
                    stepLines[2 * i].setVisibility(View.VISIBLE);
                    stepLines[2 * i + 1].setVisibility(View.VISIBLE);
                }
                stepIcons[i].setText("");
                stepIcons[i].setBackground(completeDrawable);
                stepTexts[i].setTextColor(hintColorOther);
            } else if (stepTo < i) {
                if (stepLines.length > 2 * (i - 1) + 1) {
                    stepLines[2 * (i - 1)].setVisibility(View.GONE);
                    stepLines[2 * (i - 1) + 1].setVisibility(View.GONE);
                }
                stepIcons[i].setText(String.valueOf(i + 1));

                stepIcons[i].setTextColor(themeColor);
                stepIcons[i].setBackground(otherStepBg);
                stepTexts[i].setTextColor(hintColorOther);
            } else {
                stepIcons[i].setText(String.valueOf(i + 1));
                stepIcons[i].setTextColor(textColorCurrent);
                stepIcons[i].setBackground(currentStepBg);
                stepTexts[i].setTextColor(hintColorCurrent);
            }
        }
    }
    /**
     * Ignores rapid repeat taps. Back moves one step without checks, and next checks through
     * moveToStep. Header taps: an earlier step opens directly, and the current step does nothing.
     * A later step checks the current one, and checks the skipped steps only when jumping two or
     * more ahead (for example from step 0 to step 2).
     */
    @Override
    public void onClick(View v) {

        if (SystemUtils.isFastClick()) {
            return;
        }
        if (v == lastStepButton) {
            showStep(currentStep - 1);
        } else if (v == nextStepButton) {
            moveToStep(currentStep + 1, false);
        }
        // The back and next buttons never match a header, so this loop acts only on header taps.
        for (int i = 0; i < stepLayouts.length; i++) {
            if (v == stepLayouts[i]) {
                if (i < currentStep) {
                    showStep(i);
                } else {
                    moveToStep(i, i-currentStep>1);
                }
                return;
            }
        }
    }

    @IntDef({TRIGGER_STEP, ACTION_STEP, TIME_STEP, NAME_STEP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Steps {
    }

    /**
     * Clears the static fields so a later start() begins with fresh values, and empties the
     * repository's linkage rule cache.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        linkRule=null;
        site=null;
        siteDevice=null;
        RepositoryManager.getInstance().clearLinkageRuleCache();
    }

    /**
     * Presenter errors are passed to the base activity's showError.
     */
    @Override
    public final void onError(ErrorInfo errorInfo) {
        showError(errorInfo);
    }
}
