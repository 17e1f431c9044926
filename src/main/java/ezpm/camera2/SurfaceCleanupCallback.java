/*
 * Links a Flutter surface producer's lifecycle to a CameraX SurfaceRequest: when the producer
 * cleans up its surface the request is invalidated, and availability notices are ignored.
 */
package ezpm.camera2;

import androidx.camera.core.SurfaceRequest;

import io.flutter.view.TextureRegistry;

public final class SurfaceCleanupCallback implements TextureRegistry.SurfaceProducer.Callback {

    public final SurfaceRequest request;

    public SurfaceCleanupCallback(final SurfaceRequest request) {
        this.request = request;
    }

    @Override
    public final void onSurfaceAvailable() {
    }

    @Override
    public final void onSurfaceCleanup() {
        this.request.invalidate();
    }
}
