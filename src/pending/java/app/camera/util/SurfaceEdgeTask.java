/*
 * Runnable that calls a static SurfaceEdge method on the stored edge, chosen by index. Index 0
 * calls a, and any other index calls b.
 */
package app.camera.util;

import androidx.camera.core.processing.SurfaceEdge;

public final class SurfaceEdgeTask implements Runnable {
    public SurfaceEdgeTask(SurfaceEdge edge, int index) {
        this.index = index;
        this.edge = edge;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0:
                SurfaceEdge.a(edge);
                return;
            default:
                SurfaceEdge.b(edge);
        }
    }

    public final int index;
    public final SurfaceEdge edge;
}
