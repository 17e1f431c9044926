/*
 * Forwards the outcome of an HCNetSDK device login to the unbind presenter, passing along the flag
 * and index fixed at construction. Mode 0 is the success callback. Any other mode is the error
 * callback, which also receives the Throwable.
 */
package ezpm.deviceaccess.presenter;

import hik.business.os.convergence.feature.device.add.presenter.UnbindDevicePresenter;
import hik.business.os.convergence.feature.device.batchconfig.model.LoginDeviceResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LoginResultFunction implements Function1 {

    public final int mode;

    public final boolean flag;

    public final int index;

    public final UnbindDevicePresenter presenter;

    public LoginResultFunction(boolean flag, int index, UnbindDevicePresenter unbindDevicePresenter, int id) {
        this.mode = id;
        this.flag = flag;
        this.index = index;
        this.presenter = unbindDevicePresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // The argument is cast to LoginDeviceResult, so a different type throws here. Only
                // flag, index and presenter reach the success handler.
                LoginDeviceResult loginDeviceResult = (LoginDeviceResult) obj;
                UnbindDevicePresenter.Companion.onHcnetSdkLoginSuccess(this.flag, this.index, this.presenter);
                return Unit.INSTANCE;
            default:
                UnbindDevicePresenter presenter = this.presenter;
                // Here the argument must be a Throwable; it is handed on unchanged after flag,
                // index and presenter.
                Throwable throwable = (Throwable) obj;
                UnbindDevicePresenter.Companion.onHcnetSdkLoginError(this.flag, this.index, presenter, throwable);
                return Unit.INSTANCE;
        }
    }
}
