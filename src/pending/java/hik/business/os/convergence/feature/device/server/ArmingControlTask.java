package hik.business.os.convergence.feature.device.server;

import app.coroutine.i0;
import app.coroutine.k0;
import app.coroutine.t0;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * No-argument callback for arming control. Each call builds a fresh body object for deviceSerial
 * and hands it to k0.j.
 */
public final class ArmingControlTask implements Function0<Unit> {
    public final String deviceSerial;

    public ArmingControlTask(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    @Override
    public final Unit invoke() {
        // Reading this field makes sure t0 is initialised before the scope is created.
        ezpm.yz0.e dispatcher = t0.a;
        ArmingServer$armingControl$3$1 task = new ArmingServer$armingControl$3$1(
                deviceSerial,
                null);
        k0.j(
                i0.a(ezpm.yz0.d.a),
                null,
                null,
                task,
                3);
        return Unit.INSTANCE;
    }
}
