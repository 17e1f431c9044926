/*
 * Turns upgrade errors into feedback on the upgrade activity, with the behaviour picked by the
 * type given at construction. Both branches map the Throwable to an ErrorInfo through ErrorMapper
 * and act only while the presenter has a view attached. Type 0 just shows the error. Any other
 * type first switches the screen into its failed state, then either opens a dedicated tip dialog
 * for one error code or falls back to the same error display.
 */
package app.deviceupgrade2;

import app.deviceupgrade.DeviceUpgradeView;
import app.functional.Consumer1;
import app.listeners.ActionDialogClickListener;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.device.upgrade.DeviceUpgradeActivity;
import hik.common.os.commonwidget.fragment.PromptDialog;
import hik.common.os.commonwidget.type.DialogType;
import hik.pm.business.hppfoundation.error.ErrorInfo;
import hik.pm.business.hppfoundation.error.ErrorMapper;

import java.util.ArrayList;

public final class UpgradeErrorConsumer implements Consumer1 {

    public final int type;
    public final DeviceUpgradePresenter2 presenter;

    public UpgradeErrorConsumer(DeviceUpgradePresenter2 presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object t) {
        switch (type) {
            case 0:
                {
                    Throwable e = (Throwable) t;
                    DeviceUpgradePresenter2 presenter = this.presenter;
                    if (presenter.isViewAttached()) {
                        DeviceUpgradeView view = (DeviceUpgradeView) DeviceUpgradePresenter2.getViewForError(presenter);
                        ErrorInfo info = ErrorMapper.toErrorInfo(e);
                        ((DeviceUpgradeActivity) view).showError(info);
                    }
                    return;
                }
            // Used for a failed upgrade run: the failure layout and message become visible (0 is
            // View.VISIBLE), the progress text, tips and estimated time are hidden (8 is
            // View.GONE), and the wait animation stops.
            default:
                {
                    Throwable e = (Throwable) t;
                    DeviceUpgradePresenter2 presenter = this.presenter;
                    if (presenter.isViewAttached()) {
                        DeviceUpgradeView view = (DeviceUpgradeView) DeviceUpgradePresenter2.getViewForError(presenter);
                        ErrorInfo info = ErrorMapper.toErrorInfo(e);
                        DeviceUpgradeActivity activity = (DeviceUpgradeActivity) view;
                        // Clears the activity's in-progress flag before the UI is rebuilt for the
                        // failure.
                        activity.upgrading = false;
                        activity.mFailedLayout.setVisibility(0);
                        activity.mFailTv.setVisibility(0);
                        activity.mRetryBtn.setText(R.string.kOSCVGLoginRetry);
                        activity.mUpgradeProgressTv.setVisibility(8);
                        activity.mUpgradeProgressTips.setVisibility(8);
                        activity.mEstimatedTimeTv.setVisibility(8);
                        activity.updateWaitAnimation(false);
                        // The dialog gets one confirm button, paired with one click listener.
                        ArrayList<String> buttons = new ArrayList<>();
                        buttons.add(activity.getString(R.string.kOSCVGConfirm));
                        ArrayList listeners = new ArrayList<>();
                        listeners.add(new ActionDialogClickListener(activity, 25));
                        // Only this exact code string gets the centered tip dialog with no close
                        // button and a localized message; every other code reaches showError
                        // below.
                        if (info.getErrorCodeString().equals("LAP022125")) {
                            new PromptDialog.Builder(activity)
                                    .showDialogWithType(DialogType.TIP, "",
                                    activity.getString(R.string.kOSCVGErrorLAP022125), buttons, listeners)
                                    .setCloseButtonVisible(false).setCancelable(true, false).setTextContentCenter(true)
                                    .build().show(activity.getSupportFragmentManager());
                        } else {
                            activity.showError(info);
                        }
                    }
                    return;
                }
        }
    }
}
