package callback.registry;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel;
import hik.business.os.convergence.model.bean.param.LanDeviceUpgradePackAddressParam;

/**
 * detectFirmwareInfo's cloud step: the firmware record that LanFirmwareInfoFunction read from the
 * device is sent for its upgrade pack address, and the response's pack-address bean goes on (the
 * serial flow's twin is DeviceSerialQuery).
 */
public final class DeviceDetectFunction implements Function {
    public DeviceDetectFunction(DeviceUpgradeServer upgradeServer, DetectInfosViewModel model) {
    }

    @Override
    public final Object apply(Object o) {
        LanDeviceUpgradePackAddressParam.FirmwareInfosBean firmwareInfo =
                (LanDeviceUpgradePackAddressParam.FirmwareInfosBean) o;
        return Observable.just(new LanDeviceUpgradePackAddressParam())
                .flatMap(new FirmwareUpgradeRequest(firmwareInfo))
                .flatMap(new PackAddressResponseMapper());
    }
}
