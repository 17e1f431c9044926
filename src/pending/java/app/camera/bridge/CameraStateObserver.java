package app.camera.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraState;
import androidx.camera.core.impl.CameraPresenceProvider;
import androidx.lifecycle.Observer;

/**
 * Observer that forwards each {@link CameraState} change to {@link CameraPresenceProvider}.
 */
public final class CameraStateObserver implements Observer {
    /**
     * Instance of {@link CameraPresenceProvider}.
     */
    public final CameraPresenceProvider provider;

    /**
     * ID of the camera.
     */
    public final String cameraId;

    /**
     * Constructor.
     *
     * @param provider Instance of {@link CameraPresenceProvider}.
     * @param cameraId ID of the camera.
     */
    public CameraStateObserver(@NonNull CameraPresenceProvider provider,
            @NonNull String cameraId) {
        this.provider = provider;
        this.cameraId = cameraId;
    }

    /**
     * Called when the data is changed.
     *
     * @param o The new data
     */
    @Override
    public final void onChanged(@Nullable Object o) {
        String str = this.cameraId;
        // The cast assumes the observed LiveData emits only CameraState. Any other type throws
        // ClassCastException here. A null value passes the cast and reaches g as null.
        CameraPresenceProvider.g(provider, str, (CameraState) o);
    }
}
