/*
 * Reacts to a dialog action by showing the presenter's loading state, starting the local password
 * reset in the background and logging an analytics event. The constructor only stores the
 * presenter, activity, device model, reset model and countdown dialog. onClick hands all five to
 * ResetLANDevicePasswordUtil to build the coroutine body, so each must be ready before the click.
 */
package hik.business.os.convergence.feature.device.sadp;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import ezpm.dialog10.ActionCallback2;
import app.coroutine.CoroutineLauncher;
import app.ui.DialogHelper;

import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.component.widget.dialog.DeviceCountDownDialog;
import hik.business.os.convergence.feature.device.sadp.model.ResetPasswordModel;
import hik.pm.business.sadp.sdk.model.SADPDeviceModel;

public final class ResetPasswordClickListener implements ActionCallback2 {
    public final DialogHelper presenter;
    public final SADPDeviceModel sadpDeviceModel;
    public final ResetPasswordModel resetPasswordModel;
    public final DeviceCountDownDialog countDownDialog;
    public final FragmentActivity activity;

    public ResetPasswordClickListener(DialogHelper presenter,
                                      FragmentActivity activity,
                                      SADPDeviceModel sadpDeviceModel,
                                      ResetPasswordModel resetPasswordModel,
                                      DeviceCountDownDialog countDownDialog) {
        this.presenter = presenter;
        this.activity = activity;
        this.sadpDeviceModel = sadpDeviceModel;
        this.resetPasswordModel = resetPasswordModel;
        this.countDownDialog = countDownDialog;
    }

    @Override
    public final void onClick() {
        presenter.showLoading();
        // The activity's lifecycle scope ties the launched work to the activity, so the work is
        // cancelled when the activity is destroyed.
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
        CoroutineLauncher.launch(
                scope,
                null,
                null,
                ResetLANDevicePasswordUtil.deliveryLocalResetPasswordBlock(
                        sadpDeviceModel,
                        resetPasswordModel,
                        countDownDialog,
                        presenter,
                        activity),
                3);
        // The event is logged as soon as the launch call returns, without waiting for the reset to
        // finish or succeed.
        FlurryReporter.logEventKey(FlurryAnalysisEnum.DEVICE_RESET_PASSWORD);
    }
}
