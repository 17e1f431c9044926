/*
 * Adapts one of three HCNetSDKServer routines to an RxJava Single: on each subscription it runs
 * the routine chosen by the type code for the held device and passes the emitter on.
 */
package ezpm.device.callback;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import hik.business.os.convergence.feature.device.batchconfig.model.HCNetSDKServer;
import hik.business.os.convergence.feature.device.batchconfig.model.LocalDevice;

public final class DeviceCommandTask implements SingleOnSubscribe {
    public final int type;
    public final LocalDevice device;

    public DeviceCommandTask(LocalDevice localDevice, int type) {
        this.type = type;
        this.device = localDevice;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        switch (this.type) {
            case 0:
                HCNetSDKServer.emitDeviceTask(this.device, emitter);
                return;
            case 1:
                HCNetSDKServer.emitDeviceCheck(this.device, emitter);
                return;
            // Every code other than 0 and 1 runs the update routine.
            default:
                HCNetSDKServer.emitDeviceUpdate(this.device, emitter);
                return;
        }
    }
}
