package ezpm.devicesadp;

import ezpm.device3.DeviceApiClient;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

import hik.business.os.convergence.feature.device.server.DeviceServer2;
import hik.pm.business.sadp.sdk.model.SADPDeviceModel;

/**
 * Acts as a mapper (apply) and as an emission source (g); kind only changes which result g emits.
 */
public final class SadpDeviceApplier implements Function, ObservableOnSubscribe {
    public final SADPDeviceModel device;
    public final int kind;
    public final String sessionKey;
    public final String sessionRegion;

    public SadpDeviceApplier(SADPDeviceModel deviceModel, String sessionKey, String sessionRegion, int kind) {
        this.kind = kind;
        this.device = deviceModel;
        this.sessionKey = sessionKey;
        this.sessionRegion = sessionRegion;
    }

    @Override
    public Object apply(Object obj) {
        Boolean hcOpened = (Boolean) obj;
        if (hcOpened) {
            return Observable.just(Boolean.TRUE);
        }
        SADPDeviceModel deviceModel = this.device;
        String ipAddress = deviceModel.getIPV4Address();
        int port = deviceModel.getHttpPort();
        String serial = deviceModel.getSerialNo();
        // Otherwise enables HC over the device's IPv4 address and HTTP port as user "admin".
        return ((DeviceApiClient) DeviceApiClient.getInstance()).enableHikConnect(ipAddress, serial, "admin", port, this.sessionKey, this.sessionRegion, true);
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        // Kind 1 emits the device result; every other kind emits the config result.
        switch (this.kind) {
            case 1:
                SADPDeviceModel device = this.device;
                String str1 = this.sessionKey;
                String str2 = this.sessionRegion;
                DeviceServer2.emitDeviceResult(device, str1, str2, emitter);
                return;
            default:
                SADPDeviceModel device2 = this.device;
                String str1a = this.sessionKey;
                String str2a = this.sessionRegion;
                DeviceServer2.emitDeviceConfigResult(device2, str1a, str2a, emitter);
                return;
        }
    }
}
