/*
 * A deferred call that, when invoked, passes the stored module and lifetime to one of two static
 * ThreadConfigModule functions chosen by kind: 0 selects f and any other value selects a.
 */
package ezpm.camerapipe;

import androidx.camera.camera2.pipe.config.ThreadConfigModule;
import androidx.camera.camera2.pipe.internal.CameraPipeLifetime;

import kotlin.jvm.functions.Function0;

public final class ThreadConfigTask implements Function0 {
    public final ThreadConfigModule module;
    public final CameraPipeLifetime lifetime;
    public final int kind;

    public ThreadConfigTask(ThreadConfigModule module, CameraPipeLifetime lifetime, int kind) {
        this.kind = kind;
        this.module = module;
        this.lifetime = lifetime;
    }

    @Override
    public Object invoke() {
        // kind is final, so each instance always takes the same branch.
        switch (kind) {
            case 0: return ThreadConfigModule.f(module, lifetime);
            default: return ThreadConfigModule.a(module, lifetime);
        }
    }
}
