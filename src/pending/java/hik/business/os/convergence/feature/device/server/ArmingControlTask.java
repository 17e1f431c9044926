package hik.business.os.convergence.feature.device.server;

import app.coroutine.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * No-argument callback for arming control. Each call builds a fresh body object for deviceSerial
 * and launches it in a new scope on the IO dispatcher.
 */
public final class ArmingControlTask implements Function0<Unit> {
    public final String deviceSerial;

    public ArmingControlTask(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    @Override
    public final Unit invoke() {
        // Reading this field makes sure Dispatchers is initialised before the scope is created.
        Dispatchers dispatcher = Dispatchers.INSTANCE;
        ArmingServer$armingControl$3$1 task = new ArmingServer$armingControl$3$1(
                deviceSerial,
                null);
        CoroutineLauncher.launch(
                CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                null,
                null,
                task,
                3);
        return Unit.INSTANCE;
    }
}
