/*
 * Runs a three-step copy dialog in a bottom sheet, with one child fragment per step. From the main
 * step the user opens the source step, and confirming there stores the chosen sources and their
 * device category. Choosing the target asks the callback for paste devices; setPasteDevices then
 * opens the target step, and confirming there stores the targets. Each confirm goes back to the
 * main step. OK on the main step passes sources and targets to copyRules. The field step records
 * the visible step, and onClick acts on it.
 */
package hik.business.os.convergence.event.rule.fragment;

import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import hik.business.os.convergence.R;
import hik.business.os.convergence.bean.EventRulePasteDevicesBean;
import hik.business.os.convergence.bean.param.EventRuleSource;
import hik.business.os.convergence.event.rule.contract.EventRuleChangeCallbacks;
import hik.business.os.convergence.event.rule.model.EventRuleModel;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.utils.ToastUtils;
import hik.business.os.convergence.widget.bottomdialog.BottomDialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The host view must contain the views titleTv, closeIv, backIv, okTv and a container with id
 * container. Child fragments are stacked in that container.
 */
public class BatchCopyFragment extends BottomDialog implements DialogInterface, View.OnClickListener {
    private View rootView;
    private BatchCopyMainFragment mainFragment;
    private BatchCopySourceFragment sourceFragment;
    private BatchCopyTargetFragment targetFragment;

    private ImageView closeView;
    private ImageView backView;
    private TextView titleView;
    private TextView okView;

    /**
     * Static, so every new dialog replaces the list for all instances. It is passed to the source
     * fragment each time that step is shown.
     */
    private static List<EventRuleModel> sourceRules;
    private FragmentManager fragmentManager;
    /**
     * Null until the user confirms the source step. It is replaced only when the new selection
     * differs from the old one.
     */
    private List<EventRuleSource> sources;
    private List<EventRuleSource> targets;
    /**
     * Reset to null whenever the sources or their device category change, so a stale target list
     * is requested again.
     */
    private List<EventRulePasteDevicesBean> pasteDevices;

    private EventRuleChangeCallbacks.CopyConfirmListener callback;
    /**
     * The device category recorded when sources were confirmed. It is sent with
     * requestPasteDevices, and a change in it clears targets.
     */
    private Integer targetType;
    private int step;

    public BatchCopyFragment(@NonNull List<EventRuleModel> sourceRules,EventRuleChangeCallbacks.CopyConfirmListener callback) {
        this.sourceRules = sourceRules;
        this.callback=callback;
    }

    /**
     * Expected as the reply to callback.requestPasteDevices. Storing the list and then calling
     * showStep(2) opens the target step with these devices.
     */
    public void setPasteDevices(List<EventRulePasteDevicesBean> pasteDevices) {
        this.pasteDevices =pasteDevices;
        showStep(2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_container;
    }

    @Override
    public void initViews(View view) {
        bindViews(view);
        initFragments();
    }


    public void bindViews(View view) {
        rootView=view;
        titleView = view.findViewById(R.id.titleTv);
        closeView = view.findViewById(R.id.closeIv);
        backView = view.findViewById(R.id.backIv);
        okView = view.findViewById(R.id.okTv);

        closeView.setOnClickListener(this);
        backView.setOnClickListener(this);
        okView.setOnClickListener(this);
        // The timed event starts when views are bound and ends only when the main step's OK
        // triggers copyRules. Closing the dialog leaves it open.
        FlurryReporter.startTimedEvent(FlurryAnalysisEnum.COPY_RULE_FUNCTION_FINISH_TIME);
        // Posted so that it runs after the view is attached and has layout params. The cast
        // requires a FrameLayout parent. The top margin of 139 dp is converted to pixels for this
        // display.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams params= (FrameLayout.LayoutParams) rootView.getLayoutParams();
                params.setMargins(0,DensityUtils.dp2px(rootView.getContext(),139),0,0);
                rootView.setLayoutParams(params);
            }
        });
    }


    /**
     * Must run after bindViews, because showStep writes to titleView, backView and okView.
     */
    public void initFragments() {
        fragmentManager = getChildFragmentManager();
        showStep(STEP_MAIN);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Paste devices are requested again unless sources, targets and pasteDevices are all set.
     * Entering the target step for the first time therefore always goes through the callback, and
     * the reply calls setPasteDevices.
     */
    void submit() {
        if (sources != null && targets != null&&pasteDevices!=null) {
            showStep(STEP_TARGET);
        } else {
            if (sources == null) {
                ToastUtils.show(rootView.getContext(),R.string.kOSCVGSelectDeviceToCopy);
               return;
            }
            // These are parallel lists, where index i in both describes sources[i]. subTypes may
            // hold nulls. For example, sources [(type 2, sub 5), (type 3, null)] give [2, 3] and
            // [5, null].
            List<Integer> sourceTypes = new ArrayList<>();
            List<Integer> subTypes = new ArrayList<>();

            for (EventRuleSource source : sources) {
                sourceTypes.add(source.getSourceType());
                subTypes.add(source.getSubType());
            }

            if (callback != null) {
                callback.requestPasteDevices(sourceTypes, subTypes, targetType);
            }
        }
    }

    void showSourceStep() {
        showStep(STEP_SOURCE);
    }

    private static final int STEP_MAIN = 0;
    private static final int STEP_SOURCE = 1;
    private static final int STEP_TARGET = 2;

    /**
     * 复制流程的步骤
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface OperateStatus {
    }

    /**
     * 切换到指定步骤，并刷新标题和确定按钮
     */
    private void showStep(int step) {
        // The step is stored before the views change, so a click that arrives later is handled for
        // the step now shown.
        this.step = step;
        switchStep(step);
        updateTitle(step);
        updateOkButton(step);
    }

    private void updateOkButton(int step) {
        switch (step) {
            case STEP_MAIN:
                // hasValidSelection returns true when nothing is selected. For that reason the
                // source step disables OK on true, while the other two steps disable on an empty
                // selection. A fragment created in this same call has not run initView yet.
                if (mainFragment != null && !mainFragment.isDetached()) {
                    if (mainFragment.isNothingSelected()) {
                        okView.setAlpha(0.4f);
                        okView.setEnabled(false);
                    } else {
                        okView.setAlpha(1f);
                        okView.setEnabled(true);
                    }
                }
                break;
            case STEP_SOURCE:
                if (sourceFragment != null && !sourceFragment.isDetached()) {
                    if (sourceFragment.hasValidSelection()) {
                        okView.setAlpha(0.4f);
                        okView.setEnabled(false);
                    } else {
                        okView.setAlpha(1f);
                        okView.setEnabled(true);
                    }
                }
                break;
            case STEP_TARGET:
                if (targetFragment != null && !targetFragment.isDetached()) {
                    if (targetFragment.isSelectionEmpty()) {
                        okView.setAlpha(0.4f);
                        okView.setEnabled(false);
                    } else {
                        okView.setAlpha(1f);
                        okView.setEnabled(true);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏之前的Fragment，显示下一步的Fragment
     *
     * @param nextStep 下一步骤
     */
    private void switchStep(int nextStep) {
        // Every existing child is hidden first, then the child for the next step is shown. A child
        // is created and added on its first visit. On later visits the existing child is reused
        // and refreshed with the current sources or targets.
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
        switch (nextStep) {
            case STEP_MAIN:
                if (mainFragment != null && !mainFragment.isDetached()) {
                    fragmentTransaction.show(mainFragment);
                    // The main child is refreshed only when it already exists. A new one starts
                    // with no selection, which matches the start of the flow.
                    mainFragment.setSelection(sources, targets);
                } else {
                    mainFragment = BatchCopyMainFragment.createLoadingDialog();
                    fragmentTransaction.add(R.id.container, mainFragment);
                }
                break;
            case STEP_SOURCE:
                if (sourceFragment != null && !sourceFragment.isDetached()) {
                    fragmentTransaction.show(sourceFragment);
                    // The existing child is rebuilt with the current sources, so earlier checks
                    // and disabled rows come back.
                    sourceFragment.buildDevices(sourceRules,sources);
                } else {
                    sourceFragment = BatchCopySourceFragment.setSourceRules(sourceRules);
                    fragmentTransaction.add(R.id.container, sourceFragment);
                }
                // The listener is set before the transaction runs. A new child's initView, which
                // runs later, can then pass it to its adapter.
                sourceFragment.setListener(selectionListener);
                break;
            case STEP_TARGET:
                if (targetFragment != null && !targetFragment.isDetached()) {
                    fragmentTransaction.show(targetFragment);
                    targetFragment.bindDevices(pasteDevices, targets);
                } else {
                    targetFragment = BatchCopyTargetFragment.newInstance(pasteDevices);
                    fragmentTransaction.add(R.id.container, targetFragment);
                }
                targetFragment.setSelectListener(selectionListener);
                break;
            default:
                break;
        }
        // commit is asynchronous, so a child that was just added has no views until the
        // transaction executes.
        fragmentTransaction.commit();
    }

    private void updateTitle(int step) {
        switch (step) {
            case STEP_MAIN:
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
    }

    @Override
    public void onClick(View v) {
        if (v == okView) {
            switch (step) {
                case STEP_MAIN:
                    // This repeats the OK-button check, in case a click arrives while the button
                    // state is stale.
                    if (mainFragment == null || mainFragment.isNothingSelected()) {
                        return;
                    }

                    if (callback != null) {
                        callback.copyRules(sources, targets);
                    }
                    FlurryReporter.logEvent(FlurryAnalysisEnum.COPY_RULE_CONFIG_OK_FUNCTION);
                    FlurryReporter.endTimedEvent(FlurryAnalysisEnum.COPY_RULE_FUNCTION_FINISH_TIME);
                    break;
                case STEP_SOURCE:
                    // hasValidSelection must run before createLoadingDialog, because it records
                    // the device category that createLoadingDialog returns.
                    if (sourceFragment == null || sourceFragment.hasValidSelection()) {
                        Objects.requireNonNull(sourceFragment).showSelectError();
                        return;
                    }
                    List<EventRuleSource> selection = sourceFragment.collectSelectedSources();
                    Integer deviceCategory = sourceFragment.createLoadingDialog();
                    // When the category or the set of sources changes, the old targets and paste
                    // devices are dropped. The same set in a different order counts as unchanged
                    // and keeps them.
                    if (!deviceCategory.equals(targetType) || !isSameSources(sources, selection)) {
                        sources = selection;
                        targetType = deviceCategory;
                        targets = null;
                        pasteDevices=null;
                    }
                    showStep(STEP_MAIN);
                    break;
                case STEP_TARGET:
                    if (targetFragment == null || targetFragment.isSelectionEmpty()) {
                        Objects.requireNonNull(targetFragment).reset();
                        return;
                    }
                    // The value returned here becomes the target list that copyRules later
                    // receives.
                    targets = targetFragment.createLoadingDialog();
                    showStep(STEP_MAIN);
                    break;
                default:
                    break;
            }
        } else if (v == closeView) {
            dismiss();
        } else if (v == backView) {
            // Going back discards the current step's unconfirmed choices. The stored sources and
            // targets are kept.
            showStep(STEP_MAIN);
        }
    }

    /**
     * 判断源设备是否和上次一致
     */
    private boolean isSameSources(List<EventRuleSource> src, List<EventRuleSource> dst) {
        // The comparison ignores order. It needs equal sizes, and each element of dst must be
        // found in src through EventRuleSource.equals. The same reference, or two nulls, count as
        // equal.
        if (src == dst) {
            return true;
        }
        if (src == null) {
            return false;
        }
        if (dst == null) {
            return false;
        }
        if (src.size() == dst.size()) {
            for (EventRuleSource item : dst) {
                if (!src.contains(item)) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void cancel() {

    }

    /**
     * Child fragments call this as their selection changes. It enables or dims OK directly,
     * without going through updateOkButton.
     */
    OnSelectListener selectionListener = new OnSelectListener() {
        @Override
        public void onEnabledChanged(boolean enabled) {
            if (okView != null) {
                okView.setEnabled(enabled);
                okView.setAlpha(enabled ? 1 : 0.4f);
            }
        }
    };

    public interface OnSelectListener {
        void onEnabledChanged(boolean enabled);
    }
}
