/*
 * Fills a LanDeviceUpgradePackAddressParam with a one-element firmware list holding the
 * constructor's firmware info. It then returns the cloud API call that requests upgrade package
 * addresses, for use as a flatMap step.
 */
package callback.registry;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.model.bean.param.LanDeviceUpgradePackAddressParam;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

/**
 * 固件升级请求
 */
public final class FirmwareUpgradeRequest implements Function {

    public FirmwareUpgradeRequest(LanDeviceUpgradePackAddressParam.FirmwareInfosBean firmwareInfo) {this.firmwareInfo = firmwareInfo;}

    @Override
    public final Object apply(Object o) {
        LanDeviceUpgradePackAddressParam lanDeviceUpgradePackAddressParam = (LanDeviceUpgradePackAddressParam) o;

        List<LanDeviceUpgradePackAddressParam.FirmwareInfosBean> firmwareInfosBeen = new ArrayList<>();
        // The param's firmware list is set to a new list holding only this entry, so each request
        // covers a single device's firmware.
        firmwareInfosBeen.add(firmwareInfo);
        lanDeviceUpgradePackAddressParam.setFirmwareInfos(firmwareInfosBeen);

        return CloudRetrofitClient.getInstance().getApi().requestLanDeviceUpgradeUpgradePackAddress(lanDeviceUpgradePackAddressParam);
    }

    public final LanDeviceUpgradePackAddressParam.FirmwareInfosBean firmwareInfo;
}
