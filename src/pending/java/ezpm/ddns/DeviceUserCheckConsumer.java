/*
 * Consumes results on RemoteConfigPresenter for a device user check or a follow-up operation,
 * chosen by the int given at construction, and keeps the credentials so the view can show them
 * again. Mode 0 reads a LocalDeviceUserCheckBean. On success, it shows a dialog with the
 * credentials and, if ddnsConfigPending is set (ErrorHandlerConsumer sets it after a failed
 * check), clears the flag and saves the stored DDNS model through DeviceConfigServer. A locked,
 * unauthorized or otherwise failed check each shows its own error. Any other mode ignores its
 * value and shows the same dialog when the view is a DeviceCallbacks.
 */
package ezpm.ddns;

import hik.business.os.convergence.R;
import ezpm.deviceconfig.DeviceConfigServer;
import ezpm.devicecontract.DeviceCallbacks;
import app.functional.Consumer1;

import hik.business.os.convergence.app.App;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.feature.device.ddns.model.HikDdnsConfigModel;
import hik.business.os.convergence.model.bean.HikddnsConfigBean;
import hik.business.os.convergence.model.bean.isapi.response.LocalDeviceUserCheckBean;
import hik.pm.business.hppfoundation.error.APIException;
import hik.pm.business.hppfoundation.error.ErrorInfo;
import hik.pm.business.hppfoundation.error.ErrorMapper;
import hik.pm.business.hppfoundation.error.ErrorType;

public final class DeviceUserCheckConsumer implements Consumer1 {
    public final RemoteConfigPresenter presenter;
    /**
     * Passed to the view's dialog unchanged and not checked here.
     */
    public final String username;
    public final int i;
    public final String password;

    @Override
    public final void accept(Object object) {
        switch (i){
            case 0: {
                LocalDeviceUserCheckBean bean = (LocalDeviceUserCheckBean) object;
                // Every branch below needs an attached view, so a result that arrives after detach
                // neither reports analytics nor saves a pending config.
                if (this.presenter.isViewAttached()) {
                    ((DeviceCallbacks) RemoteConfigPresenter.loadingViewOnUserCheck(this.presenter)).hideLoading();
                    // Reported for every check result, before the outcome is looked at.
                    FlurryReporter.report(FlurryAnalysisEnum.DEVICE_CONFIGURATION_CANCEL_WAIT_TIME);
                    // The flags are tested in order: ok, then lock, then unauthorized. A bean with
                    // several flags set takes the first match.
                    if (bean.isOk()) {
                        ((DeviceCallbacks) RemoteConfigPresenter.viewOnUserCheckOk(this.presenter)).showDialogTip(this.username, this.password);
                        RemoteConfigPresenter presenter = this.presenter;
                        // Apply a DDNS configuration that is still waiting to be saved
                        if (presenter.ddnsConfigPending) {
                            // The flag is cleared before the save, so a repeated ok result does
                            // not save the model twice. If the model is null, the flag is still
                            // cleared and nothing is saved.
                            presenter.ddnsConfigPending = false;
                            HikDdnsConfigModel model = presenter.ddnsConfigModel;
                            if (model != null) {
                                HikddnsConfigBean configBean = model.convert();
                                ((DeviceConfigServer) DeviceConfigServer.getInstance()).setHikDdnsConfig(configBean);
                            }
                        }
                    } else if (bean.isLock()) {
                        // The message text comes from the app's string resources, read through the
                        // App instance.
                        ErrorInfo info = new ErrorInfo(App.instance.getString(R.string.kOSCVGErrorLAP001003), "", true);
                        ((DeviceCallbacks) RemoteConfigPresenter.viewOnUserLocked(this.presenter)).showError3(info);
                    } else if (bean.isUnauthorized()) {
                        ErrorInfo info = new ErrorInfo(App.instance.getString(R.string.kOSCVGLanDeviceLoginError), "",
                                true);
                        ((DeviceCallbacks) RemoteConfigPresenter.viewOnUserUnauthorized(this.presenter)).showError3(info);
                    } else {
                        // Any other status keeps the device's own status value, tagged with
                        // ErrorType.ISAPI, for ErrorMapper to turn into an ErrorInfo.
                        APIException exception = new APIException(bean.getStatusValue(), ErrorType.ISAPI);
                        ((DeviceCallbacks) RemoteConfigPresenter.viewOnUserCheckFailed(this.presenter)).showError3(ErrorMapper.toErrorInfo(exception));
                    }
                }
                return;
            }
            default: {
                RemoteConfigPresenter presenter = this.presenter;
                if (presenter.isViewAttached()) {
                    ((DeviceCallbacks) RemoteConfigPresenter.loadingViewOnOperation(presenter)).hideLoading();
                    // Unlike mode 0, this branch checks the view's type first. A view that is not
                    // DeviceCallbacks only gets loading hidden.
                    if (RemoteConfigPresenter.viewToCheckOnOperation(presenter) instanceof DeviceCallbacks) {
                        ((DeviceCallbacks) RemoteConfigPresenter.viewOnOperation(presenter)).showDialogTip(this.username, this.password);
                    }
                }
                return;
            }
        }
    }

    /**
     * The int selects the mode. Mode 0 ignores neither credential, and the other mode also passes
     * both to the dialog.
     */
    public DeviceUserCheckConsumer(RemoteConfigPresenter presenter, String username, String password, int i) {
        this.i = i;
        this.presenter= presenter;
        this.username= username;
        this.password=password;
    }
}
