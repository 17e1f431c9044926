package app.camera.util;

import androidx.camera.core.impl.DeferrableSurface;

// index 0 closes the surface, any other index releases one use of it
public final class DeferrableSurfaceTask implements Runnable {
    public DeferrableSurfaceTask(DeferrableSurface surface, int index) {
        this.index = index;
        this.surface = surface;
    }

    @Override
    public final void run() {
        // Wrapping either call as a Runnable lets it be posted to an executor.
        switch (index) {
            case 0:
                surface.close();
                return;
            default:
                // Each run releases exactly one use, so it must pair with one earlier increment.
                surface.decrementUseCount();
        }
    }

    public final int index;
    public final DeferrableSurface surface;
}
