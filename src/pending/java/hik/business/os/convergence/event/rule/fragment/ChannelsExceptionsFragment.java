/*
 * Hosts a bottom dialog that configures exception events for the channels of one event rule. It
 * switches between a show mode that lists the rule's sub-events and an edit mode for one selected
 * channel, both held as child fragments in the same container. switchMode records the mode, swaps
 * the visible child, and refreshes the title, back button and OK button. selectChannel must store
 * a valid sub-event index before edit mode is entered. OK passes the edited sub-event to the
 * editor's save path, back returns to the list, and close dismisses the dialog.
 */
package hik.business.os.convergence.event.rule.fragment;

import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import hik.business.os.convergence.R;
import hik.business.os.convergence.event.rule.contract.EventRuleChangeCallbacks;
import hik.business.os.convergence.event.rule.model.EventRuleModel;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.utils.DeviceCategoryUtils;
import hik.business.os.convergence.widget.ExceptionsLayout;
import hik.business.os.convergence.widget.bottomdialog.BottomDialog;

import java.util.List;

public class ChannelsExceptionsFragment extends BottomDialog implements DialogInterface, View.OnClickListener {
    private View rootView;
    private FragmentManager fragmentManager;
    private TextView titleText;
    private ShowChannelsExceptionsFragment showFragment;
    private EditChannelExceptionsFragment editFragment;
    private ImageView closeButton;
    private TextView okButton;
    /**
     * Either modeShow or modeEdit; onClick and onConfirm branch on it.
     */
    private int mode;
    private final int modeShow = 0;
    private final int modeEdit = 1;
    private EventRuleModel ruleModel;
    private EventRuleChangeCallbacks.CopyConfirmListener changeListener;
    /**
     * Index into ruleModel.getSubEvents() of the channel being edited; switchFragment reads that
     * entry without a bounds check, so it must be in range before edit mode.
     */
    private int selectedIndex = 0;
    private ImageView backButton;
    private int eventIndex;
    private int channelType;

    public ChannelsExceptionsFragment() {
    }

    /**
     * With the no-argument constructor ruleModel stays null, and initFragments then shows no child
     * at all.
     */
    public ChannelsExceptionsFragment(int index, EventRuleModel model, int type,
                                      EventRuleChangeCallbacks.CopyConfirmListener listener) {
        eventIndex = index;
        channelType = type;
        ruleModel = model;
        changeListener = listener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_event_rule_channels_exception;
    }

    @Override
    public void setupView(View v) {
        initRootView(v);
        initFragments();
    }

    public void initRootView(View v) {
        rootView = v;
        bindViews();

        FlurryReporter.beginTimedEvent(FlurryAnalysisEnum.CHANNEL_EXCEPTION_EVENT_CONFIG_TIMES);

        // Posted so it runs once the view has layout params; the cast requires a FrameLayout
        // parent. The 139 dp top margin, converted to pixels, leaves the top of the screen
        // uncovered.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams rootLayoutParams =
                        (FrameLayout.LayoutParams) rootView.getLayoutParams();
                rootLayoutParams.setMargins(0, DensityUtils.dp2px(rootView.getContext(), 139.0f), 0, 0);
                rootView.setLayoutParams(rootLayoutParams);
            }
        });
    }

    private void bindViews() {
        titleText = rootView.findViewById(R.id.titleTv);
        backButton = rootView.findViewById(R.id.backIv);
        closeButton = rootView.findViewById(R.id.closeIv);
        okButton = rootView.findViewById(R.id.okTv);
        closeButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    public void initFragments() {
        fragmentManager = getChildFragmentManager();
        if (ruleModel == null) {
            return;
        }
        switchMode(modeShow);
    }

    /**
     * The mode is stored first, then the fragment swap, title and OK button are all updated for
     * that same mode.
     */
    private void switchMode(int destMode) {
        mode = destMode;
        switchFragment(destMode);
        updateTitle(destMode);
        updateOkButton(destMode);
    }

    private void updateOkButton(int destMode) {
        switch (destMode) {
            case modeShow:
                okButton.setVisibility(View.GONE);
                break;
            case modeEdit:
                okButton.setVisibility(View.VISIBLE);
                break;
            default:
        }
    }

    /**
     * Stores the chosen sub-event index and enters edit mode, which builds or reloads the editor
     * for that index.
     */
    void selectChannel(int index) {
        selectedIndex = index;
        switchMode(modeEdit);
    }

    private void updateTitle(int destMode) {
        switch (destMode) {
            case modeShow:
                titleText.setText(getString(R.string.kOSCVGChannelExceptionEvent));
                backButton.setVisibility(View.INVISIBLE);
                break;
            case modeEdit:
                // An out-of-range index skips the title update and keeps the previous text; a null
                // sub-type is passed on as -1.
                if (selectedIndex < ruleModel.getSubEvents().size()) {
                    EventRuleModel.SubEvent event = ruleModel.getSubEvents().get(selectedIndex);
                    int subType = event.getSubType() == null ? -1 : event.getSubType();
                    String name =
                            DeviceCategoryUtils
                                    .getChannelDisplayName(event.getChannelName(), "",
                                            event.getSourceType(),
                                            subType, event.getChannelNo(), String.valueOf(event.getChannelType()));
                    titleText.setText(name);
                }
                backButton.setVisibility(View.VISIBLE);
                break;
            default:
        }
    }


    private void switchFragment(int destMode) {
        // Both children are hidden first, so after commit only the fragment for destMode is
        // visible.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (editFragment != null) {
            transaction.hide(editFragment);
        }
        if (showFragment != null) {
            transaction.hide(showFragment);
        }
        switch (destMode) {
            case modeShow:
                // The list fragment is built once and reused; a detached instance is replaced with
                // a new one.
                if (showFragment == null || showFragment.isDetached()) {
                    showFragment = new ShowChannelsExceptionsFragment(ruleModel,
                            channelType, ruleModel.getDeviceId());
                    transaction.add(R.id.container, showFragment);
                } else {
                    transaction.show(showFragment);
                }
                break;
            case modeEdit:
                if (editFragment == null || editFragment.isDetached()) {
                    editFragment = new EditChannelExceptionsFragment(selectedIndex,
                            ruleModel.getSubEvents().get(selectedIndex),
                            channelType, ruleModel.getDeviceSubType(), ruleModel.getDeviceId(), changeListener);
                    // Set before the add so the editor's initView hands it to its layout; OK is
                    // enabled only while something is selected and drawn at 40% opacity otherwise.
                    editFragment.setListener(new ExceptionsLayout.ExceptionsLayoutListener() {
                        @Override
                        public void onSelectionChanged(boolean hasSelectedItem) {
                            okButton.setEnabled(hasSelectedItem);
                            okButton.setAlpha(hasSelectedItem ? 1.0f : 0.4f);
                        }
                    });
                    transaction.add(R.id.container, editFragment);

                } else {
                    transaction.show(editFragment);
                    // A reused editor still holds the channel it was built for, so it is reloaded
                    // with the newly selected sub-event.
                    editFragment.applySubEvent(selectedIndex,
                            ruleModel.getSubEvents().get(selectedIndex), channelType);
                }
                break;
            default:
                break;
        }
        transaction.commit();
    }

    /**
     * Copies the editor's selected types and offline minutes into the list fragment at
     * selectedIndex, then returns to show mode; it relies on showFragment having been built by an
     * earlier show mode.
     */
    public void onConfirm() {
        switch (mode) {
            case modeEdit:
                if (editFragment != null) {
                    List<Integer> eventTypeList = editFragment.getSelectedEventTypes();
                    Integer offlineTime = editFragment.getOfflineMinutes();
                    showFragment.updateSubEvent(selectedIndex, eventTypeList, offlineTime);
                    switchMode(modeShow);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Analytics are logged on every OK tap, but changes are saved only in edit mode, the only
        // mode in which updateOkButton shows the button; the dialog stays open.
        if (v == okButton) {
            if (mode == modeEdit) {
                if (editFragment != null) {
                    editFragment.saveChanges(ruleModel);
                }
            }
            FlurryReporter.logEvent(FlurryAnalysisEnum.CHANNEL_EXCEPTION_EVENT_CONFIG_OK_FUNCTION);
            FlurryReporter.endTimedEvent(FlurryAnalysisEnum.CHANNEL_EXCEPTION_EVENT_CONFIG_TIMES);

        } else if (v == closeButton) {
            dismiss();
        } else if (v == backButton) {
            // In show mode the back button is invisible, so only edit mode reacts.
            if (mode == modeEdit) {
                switchMode(modeShow);
            }
        }
    }

    @Override
    public void cancel() {

    }


}
