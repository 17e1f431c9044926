/*
 * Holds a presenter, a device serial and a mode. When invoked, it passes the serial plus the cast
 * argument to one of three static companion handlers and returns Unit for Kotlin callers.
 */
package ezpm.deviceaccess.presenter;

import hik.business.os.convergence.feature.device.add.presenter.UnbindDevicePresenter;
import hik.business.os.convergence.model.bean.saasapi.BaseObjectSaasBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwards OBLATIX or SADP unbind outcomes for one device serial to the presenter.
 */
public final class DeviceResultFunction implements Function1 {
    public final int mode;

    public final UnbindDevicePresenter presenter;

    public final String deviceSerial;

    public DeviceResultFunction(UnbindDevicePresenter unbindDevicePresenter, String str, int id) {
        this.mode = id;
        this.presenter = unbindDevicePresenter;
        this.deviceSerial = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            // Mode 0 is the OBLATIX success path and expects a BaseObjectSaasBean. Mode 1 is the
            // OBLATIX failure, and any other mode is the SADP failure. Both failure paths expect a
            // Throwable, so a mismatched argument throws ClassCastException.
            case 0:
                BaseObjectSaasBean baseObjectSaasBean = (BaseObjectSaasBean)obj;
                UnbindDevicePresenter.Companion.onOblatixUnbindResponse(this.presenter, this.deviceSerial, baseObjectSaasBean);
                return Unit.INSTANCE;
            case 1:
                UnbindDevicePresenter.Companion.onOblatixUnbindFailure(this.presenter, this.deviceSerial, (Throwable)obj);
                return Unit.INSTANCE;
            default:
                UnbindDevicePresenter.Companion.onSadpUnbindFailure(this.presenter, this.deviceSerial, (Throwable)obj);
                return Unit.INSTANCE;
        }
    }
}
