/*
 * Serves as an ObservableOnSubscribe that passes a SADP device, a user name and the subscriber's
 * emitter to DeviceServer2, which emits the results.
 */
package app.device.server;

import hik.business.os.convergence.feature.device.server.DeviceServer2;
import hik.pm.business.sadp.sdk.model.SADPDeviceModel;

public final class SadpDeviceAction implements io.reactivex.ObservableOnSubscribe {
    public final int mode;
    public final SADPDeviceModel device;
    public final String userName;

    public SadpDeviceAction(SADPDeviceModel device, String userName, int mode) {
        this.mode = mode;
        this.device = device;
        this.userName = userName;
    }

    @Override
    public final void g(io.reactivex.ObservableEmitter emitter) {
        // Mode 0 runs the SADP config; any other mode runs the verify step.
        switch (mode) {
            case 0:
                DeviceServer2.subscribeSadpConfig(device,userName,emitter);
                return;
            default:
                DeviceServer2.subscribeSadpVerify(device,userName,emitter);
                return;
        }
    }
}
