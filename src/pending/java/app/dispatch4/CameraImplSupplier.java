/*
 * Defers a call on a UseCaseCameraImpl until invoke, returning whatever the static method chosen
 * by kind returns, for code that expects a Kotlin Function0.
 */
package app.dispatch4;

import androidx.camera.camera2.impl.UseCaseCameraImpl;

import kotlin.jvm.functions.Function0;

public final class CameraImplSupplier implements Function0 {
    public final UseCaseCameraImpl camera;
    public final int kind;

    public CameraImplSupplier(UseCaseCameraImpl useCaseCameraImpl, int kind) {
        this.kind = kind;
        this.camera = useCaseCameraImpl;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 select fixed methods; any other value, such as 2 or -1, falls to the
        // default.
        switch (this.kind) {
            case 0:
                return UseCaseCameraImpl.a(this.camera);
            case 1:
                return UseCaseCameraImpl.c(this.camera);
            default:
                return UseCaseCameraImpl.b(this.camera);
        }
    }
}
