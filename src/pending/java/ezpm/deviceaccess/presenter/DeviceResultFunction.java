package ezpm.deviceaccess.presenter;

import hik.business.os.convergence.feature.device.add.presenter.UnbindDevicePresenter;
import hik.business.os.convergence.model.bean.saasapi.BaseObjectSaasBean;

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
            case 0:
                BaseObjectSaasBean baseObjectSaasBean = (BaseObjectSaasBean)obj;
                return UnbindDevicePresenter.onOblatixUnbindResponse(this.presenter, this.deviceSerial, baseObjectSaasBean);
            case 1:
                return UnbindDevicePresenter.onOblatixUnbindFailure(this.presenter, this.deviceSerial, (Throwable)obj);
            // Modes other than 0 and 1 count as a SADP unbind failure, and the argument must be a
            // Throwable.
            default:
                return UnbindDevicePresenter.onSadpUnbindFailure(this.presenter, this.deviceSerial, (Throwable)obj);
        }
    }
}
