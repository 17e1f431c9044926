/*
 * Signals a FrameRenderer that its SurfaceTexture has a new frame. Under frameLock it sets
 * frameAvailable and wakes every thread waiting on that lock.
 */
package app.render;

import android.graphics.SurfaceTexture;

public final class FrameListener implements SurfaceTexture.OnFrameAvailableListener {
    public final FrameRenderer renderer;

    public FrameListener(FrameRenderer renderer) {
        this.renderer = renderer;
    }

    @Override // android.graphics.SurfaceTexture.OnFrameAvailableListener
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        FrameRenderer.LOG.v("New frame available");
        synchronized (this.renderer.frameLock) {
            // A flag still set means the previous frame was not consumed; the listener throws
            // instead of overwriting it, so the consumer must clear it first.
            if (this.renderer.frameAvailable) {
                throw new RuntimeException("mFrameAvailable already set, frame could be dropped");
            }
            this.renderer.frameAvailable = true;
            this.renderer.frameLock.notifyAll();
        }
    }
}
