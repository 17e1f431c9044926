/*
 * Adapts a callback to a Kotlin one-argument function that stores the overlay, secure, mode and
 * token settings. Each call forwards these settings and the given view to a static helper.
 */
package app.compose.lambda;

import android.view.SurfaceView;

import androidx.compose.foundation.AndroidExternalSurface_androidKt;

import kotlin.jvm.functions.Function1;

public final class ExternalSurfaceCallback implements Function1 {

    public final boolean isSecure;
    public final int mode;
    public final long token;
    public final boolean isOverlay;

    public ExternalSurfaceCallback(boolean overlay, boolean secure, int mode, long token) {
        this.token = token;
        this.isOverlay = overlay;
        this.mode = mode;
        this.isSecure = secure;
    }

    @Override
    public final Object invoke(Object obj) {
        // The helper takes token, overlay, mode and secure in that order, unlike the constructor.
        // The argument must be a SurfaceView, or the cast throws ClassCastException.
        return AndroidExternalSurface_androidKt.g(
                this.token,
                this.isOverlay,
                this.mode,
                this.isSecure,
                (SurfaceView) obj
        );
    }
}
