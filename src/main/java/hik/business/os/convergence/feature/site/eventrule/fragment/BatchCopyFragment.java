/*
 * Runs a bottom-sheet wizard for copying event rules: a main step shows whether a source and a
 * target are chosen, and two picker steps collect them. showStep hides all three child fragments
 * in one container, then shows or creates the wanted one and sets the title, back icon and OK
 * button to match. OK on a picker step turns that picker's choices into EventRuleSource lists kept
 * in sourceSelection and targetSelection, then returns to the main step. OK on the main step, when
 * both lists are non-empty, passes them to the activity. bindView must run before showStep, since
 * it sets the views and the fragment manager.
 */
package hik.business.os.convergence.feature.site.eventrule.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.popup.SwitchRunnable;
import ezpm.extdev.ActionDispatcher;
import ezpm.util6.CommonUtils2;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.component.widget.bottomdialog.BottomDialog;
import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleManageActivity;
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleChannelModel;
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleDeviceModel;
import hik.business.os.convergence.feature.site.eventrule.model.PasteDeviceSelectableModel;
import hik.business.os.convergence.feature.site.eventrule.model.PasteSiteSelectableModel;
import hik.business.os.convergence.feature.site.eventrule.model.PasteSourceSelectableModel;
import hik.business.os.convergence.feature.site.eventrule.model.SourceType;
import hik.business.os.convergence.model.bean.param.EventRuleSource;
import hik.business.os.convergence.model.repository.RepositoryManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BatchCopyFragment extends BottomDialog implements View.OnClickListener, DialogInterface {

    /**
     * Receives the final copy request when OK is tapped on the main step; when it is null, OK only
     * reports analytics.
     */
    public EventRuleManageActivity activity;
    /**
     * Step ids are consecutive: main 0, source 1, target 2.
     */
    static final int STEP_MAIN = 0;
    static final int STEP_SOURCE = STEP_MAIN + 1;
    static final int STEP_TARGET = STEP_SOURCE + 1;

    /**
     * Current step, which onClick reads to decide what OK does; showStep updates it.
     */
    public int step = STEP_MAIN;

    public BatchCopyMainFragment mainFragment;
    public BatchCopySourceFragment sourceFragment;
    public BatchCopyTargetFragment targetFragment;
    public FragmentManager fragmentManager;
    /**
     * Static, so the list is shared across instances; it is given to the source picker when the
     * picker is created or reloaded.
     */
    public static List sharedSelection;
    /**
     * Passed to the target picker, and cleared whenever the source selection changes so that old
     * targets are not reused.
     */
    public List targetSharedList;
    /**
     * Device category value under which the current sourceSelection was taken; a different
     * category resets the selection.
     */
    public Integer lastSelectionKey;

    public ImageView backView, closeView;
    public TextView titleView, okView;

    public View rootView;
    /**
     * Sources chosen in the source step, which showStep copies into the main fragment; null until
     * the first OK in that step.
     */
    public ArrayList sourceSelection;
    /**
     * Targets chosen in the target step; reset to null when the sources change.
     */
    public ArrayList targetSelection;
    /**
     * Given to the source or target picker as its callback each time that step is shown.
     */
    public ActionDispatcher pageState;
    /**
     * Set by EventRuleManageActivity when it opens the sheet; nothing reads it yet (the close icon
     * dismisses the sheet itself).
     */
    public kotlin.jvm.functions.Function0<kotlin.Unit> onCloseListener;


    @Override
    public void bindView(View view) {
        // Kept so the main fragment can get a Context for its toasts.
        rootView = view;
        titleView = (TextView) view.findViewById(R.id.titleTv);
        closeView = (ImageView) view.findViewById(R.id.closeIv);
        backView = (ImageView) view.findViewById(R.id.backIv);
        okView = (TextView) view.findViewById(R.id.okTv);
        closeView.setOnClickListener(this);
        backView.setOnClickListener(this);
        okView.setOnClickListener(this);
        // The picker steps report through this whether OK may be tapped.
        pageState = new ActionDispatcher(this, 9);

        // The timer starts when the sheet's view is bound and is submitted only after a completed
        // copy on the main step.
        FlurryReporter.startTimer(FlurryAnalysisEnum.COPY_RULE_FUNCTION_FINISH_TIME);

        view.post(new SwitchRunnable(this, 29));
        // A child manager, so the step fragments are scoped to this sheet.
        fragmentManager = getChildFragmentManager();
        // Must come after the view and manager setup above, because showStep uses fragmentManager,
        // backView, titleView and okView.
        showStep(STEP_MAIN);
    }

    /**
     * Limits annotated ints to the three step ids; checked only at source level by lint.
     */
    @IntDef({STEP_MAIN, STEP_SOURCE, STEP_TARGET})
    @Retention(RetentionPolicy.SOURCE)
    public @interface OperateStatus {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_container;
    }

    @Override
    public void onClick(View view) {
        if (view == okView) {
            //点击按钮下一步
            if (step == STEP_MAIN) {
                //主页面,点击完成按钮
                if (mainFragment != null
                        && mainFragment.sourceSelection != null && !mainFragment.sourceSelection.isEmpty()
                        && mainFragment.targetSelection != null && !mainFragment.targetSelection.isEmpty()) {
                    //完成复制操作
                    if (activity != null) {
                        // These are the sheet's own lists; showStep copied the same references
                        // into mainFragment, which the check above tested.
                        activity.fetchExceptionRules(sourceSelection, targetSelection);
                    }
                    FlurryReporter.logEventKey(FlurryAnalysisEnum.COPY_RULE_CONFIG_OK_FUNCTION);
                    FlurryReporter.submitEvent(FlurryAnalysisEnum.COPY_RULE_FUNCTION_FINISH_TIME);
                }
            } else if (step == STEP_SOURCE) {
                //选择复制源的界面,点击完成按钮
                if (sourceFragment == null || sourceFragment.isAllDeviceSelected()) {
                    // When isAllDeviceSelected reports true, a toast is shown and the step stays
                    // open.
                    CommonUtils2.showToastRes(Objects.requireNonNull(sourceFragment.getContext()), R.string.kOSCVGSelectDeviceToCopy);
                    return;
                }
                // Each selected channel of the contributing device becomes one EventRuleSource
                // carrying its site, device, channel, source type and sub-type.
                List<EventRuleSource> sources = new ArrayList<>();
                // Only the first enabled device not in selected status 1 contributes its selected channels
                for (int i = 0; i < sourceFragment.adapter.groups.size(); i++) {
                    EventRuleDeviceModel deviceModel = (EventRuleDeviceModel) sourceFragment.adapter.groups.get(i);
                    if (!deviceModel.isEnable() || deviceModel.getSelectedStatus() == 1) {
                        continue;
                    }
                    if (deviceModel.getChannelModels() != null) {
                        for (EventRuleChannelModel channelModel : deviceModel.getChannelModels()) {
                            if (channelModel.isSelected()) {
                                EventRuleSource source = new EventRuleSource();
                                source.setSiteId(deviceModel.getSiteId());
                                source.setSourceType(channelModel.getSourceType());
                                source.setDeviceId(deviceModel.getId());
                                source.setChannelNo(channelModel.getChannelNo());
                                source.setSubType(channelModel.getSubType());
                                sources.add(source);
                            }
                        }
                    }
                    // The loop ends after the first device that passes the filter, even when none
                    // of its channels are selected, which leaves an empty list.
                    break;
                }

                // The picker's category value, compared with lastSelectionKey to tell whether the
                // sources were chosen under another category.
                Integer selectionKey = sourceFragment.deviceCategory.getValue();
                // A new category always replaces the sources and drops any chosen targets and
                // their shared list.
                if (!selectionKey.equals(lastSelectionKey)) {
                    sourceSelection = (ArrayList) sources;
                    lastSelectionKey = selectionKey;
                    targetSelection = null;
                    targetSharedList = null;
                } else if (sourceSelection != sources) {
                    // Equal means the same size and each new source found through contains, which
                    // relies on EventRuleSource equality; order does not matter.
                    boolean isEqual = sourceSelection != null && sourceSelection.size() == sources.size();
                    if (isEqual) {
                        for (Object key : sources) {
                            if (!sourceSelection.contains(key)) {
                                isEqual = false;
                                break;
                            }
                        }
                    }
                    // Only a changed selection resets the targets; an identical one keeps the
                    // targets chosen earlier.
                    if (!isEqual) {
                        sourceSelection = (ArrayList) sources;
                        lastSelectionKey = selectionKey;
                        targetSelection = null;
                        targetSharedList = null;
                    }
                }
                // Returning to the main step copies the new lists into the main fragment and
                // re-checks whether OK is enabled.
                showStep(STEP_MAIN);
            } else if (step == STEP_TARGET) {
                //选择复制目标的界面,点击完成按钮
                if (targetFragment == null || targetFragment.isNoSourceSelected()) {
                    Objects.requireNonNull(targetFragment);
                    return;
                }
                //完成选择规则目标的操作,回到上一步
                List<EventRuleSource> selectedSources = new ArrayList<>();
                // The first entry of the list is skipped
                for (int i = 1; i < targetFragment.adapter.items.size(); i++) {
                    // Each entry after the first is cast to PasteSiteSelectableModel, so any other
                    // type there throws ClassCastException.
                    PasteSiteSelectableModel siteModel = (PasteSiteSelectableModel) targetFragment.adapter.items.get(i);
                    if (siteModel.getDevices() != null) {
                        for (PasteDeviceSelectableModel deviceModel : siteModel.getDevices()) {
                            // Devices with select state 1 are skipped, whatever their sources'
                            // selections are.
                            if (deviceModel.getSelectState() != 1 && deviceModel.getSources() != null) {
                                for (PasteSourceSelectableModel sourceModel : deviceModel.getSources()) {
                                    if (sourceModel.isSelected()) {
                                        // A switch source becomes one source per switch channel
                                        if (sourceModel.getSourceType() == SourceType.SWITCH.getType()) {
                                            // Channel numbers come from the repository per device;
                                            // e.g. three switch channels give three sources that
                                            // differ only in channelNo.
                                            List<String> switchChannelNoList = RepositoryManager.getInstance()
                                                    .getSwitchChannelNoList(deviceModel.getDeviceId());
                                            if (switchChannelNoList != null && !switchChannelNoList.isEmpty()) {
                                                for (String channelNo : switchChannelNoList) {
                                                    EventRuleSource source = new EventRuleSource();
                                                    source.setSiteId(siteModel.getSiteId());
                                                    source.setDeviceId(deviceModel.getDeviceId());
                                                    source.setSourceType(sourceModel.getSourceType());
                                                    source.setSubType(sourceModel.getSubType());
                                                    source.setChannelNo(channelNo);
                                                    selectedSources.add(source);
                                                }
                                                // Skips the single-source path below; with a null or
                                                // empty list, the switch source falls through and is
                                                // added once with its own number.
                                                continue;
                                            }
                                        }
                                        // A non-switch source becomes one EventRuleSource that
                                        // uses the model's number as its channel.
                                        EventRuleSource source = new EventRuleSource();
                                        source.setSiteId(siteModel.getSiteId());
                                        source.setDeviceId(deviceModel.getDeviceId());
                                        source.setSourceType(sourceModel.getSourceType());
                                        source.setSubType(sourceModel.getSubType());
                                        source.setChannelNo(sourceModel.getNumber());
                                        selectedSources.add(source);
                                    }
                                }
                            }
                        }
                    }
                }
                // Replaces any earlier target list; the main step enables OK only when both lists
                // are non-empty.
                targetSelection = (ArrayList) selectedSources;
                showStep(STEP_MAIN);
            }
        } else if (view == closeView) {
            dismiss();
        } else if (view == backView) {
            //点击返回按钮
            showStep(STEP_MAIN);
        }
    }

    /**
     * 选择批量复制的步骤
     *
     * @param currentStep 步骤
     */
    public void showStep(int currentStep) {
        // The step is set first, so onClick sees the new step even before the transaction commits.
        step = currentStep;
        // Every existing step fragment is hidden, then the wanted one is shown or added, so only
        // one step is visible in the container.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (mainFragment != null) {
            fragmentTransaction.hide(mainFragment);
        }
        if (sourceFragment != null) {
            fragmentTransaction.hide(sourceFragment);
        }
        if (targetFragment != null) {
            fragmentTransaction.hide(targetFragment);
        }
        // Local copy of the dispatcher, handed to whichever picker is shown.
        ActionDispatcher pageState = this.pageState;//暂存
        switch (currentStep) {
            case STEP_MAIN:
                // A reused main fragment receives the current lists and redraws its labels; a
                // newly added one starts with null lists and empty labels until the next
                // showStep(STEP_MAIN).
                if (mainFragment != null && !mainFragment.isDetached()) {
                    fragmentTransaction.show(mainFragment);
                    mainFragment.sourceSelection = sourceSelection;
                    mainFragment.targetSelection = targetSelection;
                    mainFragment.refreshSelectedText();
                } else {
                    BatchCopyMainFragment mBatchCopyMainFragment = new BatchCopyMainFragment();
                    mBatchCopyMainFragment.setArguments(new Bundle());
                    mainFragment = mBatchCopyMainFragment;
                    fragmentTransaction.add(R.id.container, mBatchCopyMainFragment);
                }
                break;
            case STEP_SOURCE:
                if (sourceFragment != null && !sourceFragment.isDetached()) {
                    fragmentTransaction.show(sourceFragment);
                    // A reused picker reloads with the current selection and shared list; for a
                    // new one, the shared list is put into the static eventRules just before it is
                    // created.
                    sourceFragment.loadSourceData(sourceSelection, sharedSelection);
                } else {
                    BatchCopySourceFragment.eventRules = sharedSelection;
                    BatchCopySourceFragment sourceFragment = new BatchCopySourceFragment();
                    sourceFragment.setArguments(new Bundle());
                    this.sourceFragment = sourceFragment;
                    fragmentTransaction.add(R.id.container, sourceFragment);
                }
                // Reused and new pickers both get the dispatcher.
                this.sourceFragment.callback = pageState;
                break;
            case STEP_TARGET:
                if (targetFragment != null && !targetFragment.isDetached()) {
                    fragmentTransaction.show(targetFragment);
                    targetFragment.loadTargetData(targetSelection, targetSharedList);
                } else {
                    // The static field is filled before the new picker is created; a reused picker
                    // gets the list through loadTargetData instead.
                    BatchCopyTargetFragment.pasteTargets = targetSharedList;
                    BatchCopyTargetFragment targetFragment = new BatchCopyTargetFragment();
                    targetFragment.setArguments(new Bundle());
                    this.targetFragment = targetFragment;
                    fragmentTransaction.add(R.id.container, targetFragment);
                }
                targetFragment.callback = pageState;
                break;
            default:
                break;
        }
        // commit only schedules the transaction, so fragments added here are not yet created when
        // the checks below run.
        fragmentTransaction.commit();
        switch (currentStep) {
            case STEP_MAIN:
                // The back icon is invisible but keeps its space on the main step, and is shown on
                // both pickers.
                backView.setVisibility(View.INVISIBLE);
                titleView.setText(getString(R.string.kOSCVGCopyRule));
                break;
            case STEP_SOURCE:
                backView.setVisibility(View.VISIBLE);
                titleView.setText(getString(R.string.kOSCVGSelectDeviceToCopy));
                break;
            case STEP_TARGET:
                backView.setVisibility(View.VISIBLE);
                titleView.setText(getString(R.string.kOSCVGSelectDeviceToPaste));
                break;
            default:
                break;
        }
        // OK is dimmed to 0.4 alpha and disabled unless the shown step has something to confirm:
        // both lists non-empty on main, not all selected on source, isNoSourceSelected false on
        // target.
        switch (currentStep) {
            case STEP_MAIN:
                // For a just-created main fragment the lists are still null, so OK starts
                // disabled.
                if (mainFragment != null && !mainFragment.isDetached()) {
                    if (mainFragment.sourceSelection != null && !mainFragment.sourceSelection.isEmpty()
                            && mainFragment.targetSelection != null && !mainFragment.targetSelection.isEmpty()) {
                        okView.setAlpha(1.0f);
                        okView.setEnabled(true);
                    } else {
                        okView.setAlpha(0.4f);
                        okView.setEnabled(false);
                    }
                }
                break;
            case STEP_SOURCE:
                if (sourceFragment != null && !sourceFragment.isDetached()) {
                    if (sourceFragment.isAllDeviceSelected()) {
                        okView.setAlpha(0.4f);
                        okView.setEnabled(false);
                    } else {
                        okView.setAlpha(1.0f);
                        okView.setEnabled(true);
                    }
                }
                break;
            case STEP_TARGET:
                if (targetFragment != null && !targetFragment.isDetached()) {
                    if (targetFragment.isNoSourceSelected()) {
                        okView.setAlpha(0.4f);
                        okView.setEnabled(false);
                    } else {
                        okView.setAlpha(1.0f);
                        okView.setEnabled(true);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Required by DialogInterface; it does nothing, so cancel requests leave the sheet open.
     */
    @Override
    public void cancel() {

    }
}
