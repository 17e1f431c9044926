/*
 * Kotlin no-argument function that calls one of three static CameraInfoAdapter methods on the
 * stored adapter, chosen by the kind fixed at construction, so one class can serve several
 * Function0 call sites.
 */
package ezpm.dispatch;

import androidx.camera.camera2.adapter.CameraInfoAdapter;

import kotlin.jvm.functions.Function0;

public final class CameraInfoSupplier implements Function0 {
    public final int kind;
    public final CameraInfoAdapter adapter;

    public CameraInfoSupplier(CameraInfoAdapter cameraInfoAdapter, int ordinal) {
        this.kind = ordinal;
        this.adapter = cameraInfoAdapter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CameraInfoAdapter.b(this.adapter);
            case 1:
                return CameraInfoAdapter.c(this.adapter);
            // Any kind other than 0 or 1, including a negative one, falls through to this method.
            default:
                return CameraInfoAdapter.d(this.adapter);
        }
    }
}
