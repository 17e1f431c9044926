package callback.registry;

import io.reactivex.functions.Function;

import hik.business.os.convergence.model.bean.param.LanDeviceUpgradePackAddressParam;

/**
 * LanFirmwareInfoFunction's onErrorReturn for the admin-account branch: a failed account upload
 * still yields the firmware record read from the device (the serial flow's twin is
 * app.device.TaskDispatcher kind 24, which yields the serial).
 */
public final class ScanExecutor implements Function {

    public final LanDeviceUpgradePackAddressParam.FirmwareInfosBean firmwareInfosBean;

    public ScanExecutor(LanDeviceUpgradePackAddressParam.FirmwareInfosBean firmwareInfosBean) {
        this.firmwareInfosBean = firmwareInfosBean;
    }

    @Override
    public final Object apply(Object throwable) {
        return firmwareInfosBean;
    }
}
