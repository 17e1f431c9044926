package ezpm.devicesadp;

import ezpm.device3.DeviceApiClient;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import hik.pm.business.sadp.sdk.model.SADPDeviceModel;

/**
 * A mapper (apply): enables HC over the device when it is not open yet.
 */
public final class SadpDeviceApplier implements Function {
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
        return ((DeviceApiClient) DeviceApiClient.getInstance()).startOperation(ipAddress, serial, "admin", port, this.sessionKey, this.sessionRegion, true);
    }

    // subscribe(emitter) (kind 1 / other kinds: DeviceServer2.emitDeviceResult / emitDeviceConfigResult): its two bodies stand inline in DeviceServer2.enableHikConnect (the ISAPI and SADP Observable.create sources); nothing builds this class as an ObservableOnSubscribe.
}
