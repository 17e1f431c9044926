package callback.registry;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

import hik.business.os.convergence.model.bean.param.LanDeviceUpgradePackAddressParam;

/**
 * LanFirmwareInfoFunction's step after the admin account is stored: whatever that step emitted,
 * the firmware record read from the device goes on down the chain (the serial flow's twin is
 * ezpm.dispatch12.CallbackDispatcher's LanFirmwareSerialFunction kind, which emits the serial).
 */
public final class ScanOwner implements Function {

    public final LanDeviceUpgradePackAddressParam.FirmwareInfosBean firmwareInfosBean;

    public ScanOwner(LanDeviceUpgradePackAddressParam.FirmwareInfosBean firmwareInfosBean) {
        this.firmwareInfosBean = firmwareInfosBean;
    }

    @Override
    public final Object apply(Object o) {
        return Observable.just(firmwareInfosBean);
    }
}
