package app.camera.bridge;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.CameraConfig;

import java.util.List;

/**
 * Adapter class for {@link androidx.camera.core.impl.CameraConfig} which implement the
 * PostviewFormatSelector interface method.
 */
public final class PostviewFormatAdapter implements CameraConfig.PostviewFormatSelector {
    /**
     * Passes the index and list to CameraConfig.a unchanged and returns its result as is.
     */
    @Override
    public final int select(int i, @NonNull List list) {
        return CameraConfig.a(i, list);
    }
}
