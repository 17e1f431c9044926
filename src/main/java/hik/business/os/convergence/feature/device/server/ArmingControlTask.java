package hik.business.os.convergence.feature.device.server;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * No-argument callback for arming control (ArmingGroupControlResultRequest.onComplete's type).
 */
public final class ArmingControlTask implements Function0<Unit> {
    public final String deviceSerial;

    public ArmingControlTask(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    @Override
    public final Unit invoke() {
        // The launch of ArmingServer.armingControl's completion body (ArmingServer$armingControl$3$1, in no file) went: written against another version of ArmingServer (no armingControl; the current armingControl2 polls through ArmingGroupControlResultRequest and sets no onComplete), and nothing builds this task.
        return Unit.INSTANCE;
    }
}
