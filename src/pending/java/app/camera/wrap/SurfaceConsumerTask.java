/*
 * Runnable that delivers a fixed Consumer and Surface to a SurfaceRequest helper chosen by mode.
 * Packaging the call as a Runnable lets it be posted to an executor and run on that executor's
 * thread.
 */
package app.camera.wrap;

import android.view.Surface;

import androidx.camera.core.SurfaceRequest;
import androidx.core.util.Consumer;

public final class SurfaceConsumerTask implements Runnable {

    public final int mode;

    public final Consumer consumer;

    public final Surface surface;

    @Override
    public final void run() {
        // Mode 0 selects f, 1 selects e, and every other value selects i.
        switch (mode) {
            case 0:
                SurfaceRequest.f(consumer, surface);
                return;
            case 1:
                SurfaceRequest.e(consumer, surface);
                return;
            default:
                SurfaceRequest.i(consumer, surface);
                return;
        }
    }

    public SurfaceConsumerTask(Consumer consumer, Surface surface, int mode) {
        this.mode = mode;
        this.consumer = consumer;
        this.surface = surface;
    }

}
