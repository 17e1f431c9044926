package callback.registry;

import android.text.TextUtils;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel;
import hik.pm.business.sadp.sdk.SadpServer;
import hik.pm.business.sadp.sdk.model.SADPDeviceModel;

/**
 * Written from its callers, DeviceUpgradeServer.detectFirmwareInfo (kind 1) and
 * detectFirmwareSerial (kind 0): the first step of both LAN flows, before the login that reads
 * the model's SADP address and port. The address and port are taken again from the SADP search's
 * devices, as DetectInfosConsumer does, when the device is there with an IPv4 address; otherwise
 * the model keeps what it has. No file shows a difference between the two kinds.
 */
public final class DetectStepMapper implements Function {

    public final DeviceUpgradeServer upgradeServer;
    public final DetectInfosViewModel detectInfosViewModel;
    public final int kind;

    public DetectStepMapper(DeviceUpgradeServer upgradeServer, DetectInfosViewModel detectInfosViewModel, int kind) {
        this.upgradeServer = upgradeServer;
        this.detectInfosViewModel = detectInfosViewModel;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        DetectInfosViewModel model = (DetectInfosViewModel) o;
        SADPDeviceModel sadpDeviceModel = SadpServer.getInstance()
                .findDevice(model.getDeviceSerial());
        if (sadpDeviceModel != null && !TextUtils.isEmpty(sadpDeviceModel.getIPV4Address())) {
            model.setSadpDeviceIPV4Address(sadpDeviceModel.getIPV4Address());
            model.setSadpDeviceHttpPort(sadpDeviceModel.getPort());
        }
        return Observable.just(model);
    }
}
