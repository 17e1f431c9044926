/*
 * Lets ZoomControl work be passed as a Kotlin Function0: invoke runs one of two static ZoomControl
 * methods, chosen by kind, and returns its result.
 */
package app.dispatch4;

import androidx.camera.camera2.impl.ZoomControl;

import kotlin.jvm.functions.Function0;

public final class ZoomSupplier implements Function0 {
    public final ZoomControl zoomControl;
    public final int kind;

    public ZoomSupplier(ZoomControl zoomControl, int kind) {
        this.kind = kind;
        this.zoomControl = zoomControl;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 is matched; any other value falls back to the default.
        switch (this.kind) {
            case 0:
                return ZoomControl.a(this.zoomControl);
            default:
                return ZoomControl.b(this.zoomControl);
        }
    }
}
