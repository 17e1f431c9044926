package app.camera.bridge;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.impl.CameraConfig;
import androidx.camera.core.impl.CameraConfigProvider;

/**
 * Adapter class for {@link androidx.camera.core.impl.CameraConfigProvider} which implement the
 * getConfig interface method.
 */
public final class CameraConfigProviderAdapter implements CameraConfigProvider {
    /** {@inheritDoc} */
    @Override
    public final CameraConfig getConfig(@NonNull CameraInfo cameraInfo, @NonNull Context context) {
        // Does no work of its own: both arguments go straight to CameraConfigProvider.a, and
        // whatever it returns is passed back unchanged.
        return CameraConfigProvider.a(cameraInfo, context);
    }
}
