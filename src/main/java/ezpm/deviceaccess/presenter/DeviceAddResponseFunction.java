/*
 * Routes one asynchronous result to the unbind presenter. The int mode fixed at construction
 * decides how the argument is cast and which static companion handler runs. Each branch returns
 * Unit so the object satisfies Kotlin's Function1 contract.
 */
package ezpm.deviceaccess.presenter;

import hik.business.os.convergence.feature.device.add.presenter.UnbindDevicePresenter;
import hik.pm.business.hppfoundation.error.ErrorInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

public final class DeviceAddResponseFunction implements Function1 {
    public final int mode;

    public final UnbindDevicePresenter presenter;

    public DeviceAddResponseFunction(UnbindDevicePresenter presenter, int id) {
        this.mode = id;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object model) {
        switch (this.mode) {
            case 0:
                // Mode 0 carries the raw response body of a captcha request, and mode 1 carries
                // the Throwable of a failed unbind.
                UnbindDevicePresenter.Companion.onCaptchaLoaded(this.presenter, (ResponseBody) model);
                return Unit.INSTANCE;
            case 1:
                UnbindDevicePresenter.Companion.onUnbindError(this.presenter, (Throwable) model);
                return Unit.INSTANCE;
            // Every mode other than 0 and 1 treats the argument as an ErrorInfo result, so a wrong
            // argument type fails with ClassCastException.
            default:
                UnbindDevicePresenter.Companion.onUnbindResult(this.presenter, (ErrorInfo) model);
                return Unit.INSTANCE;
        }
    }
}
