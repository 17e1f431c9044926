/*
 * Wraps a UseCaseCameraRequestControlImpl as a Kotlin Function0 so one of three of its static
 * methods can be called lazily; invoke returns that call's result untouched.
 */
package app.dispatch4;

import androidx.camera.camera2.impl.UseCaseCameraRequestControlImpl;

import kotlin.jvm.functions.Function0;

public final class RequestControlSupplier implements Function0 {
    public final UseCaseCameraRequestControlImpl requestControl;
    public final int kind;

    public RequestControlSupplier(UseCaseCameraRequestControlImpl useCaseCameraRequestControlImpl, int kind) {
        this.kind = kind;
        this.requestControl = useCaseCameraRequestControlImpl;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 each map to a fixed method; any other value uses the default, so nothing
        // throws for an out-of-range kind.
        switch (this.kind) {
            case 0:
                return UseCaseCameraRequestControlImpl.c(this.requestControl);
            case 1:
                return UseCaseCameraRequestControlImpl.a(this.requestControl);
            default:
                return UseCaseCameraRequestControlImpl.b(this.requestControl);
        }
    }
}
