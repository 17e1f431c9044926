/*
 * Runnable that passes a fixed TransformationInfoListener and TransformationInfo to
 * SurfaceRequest.h for mode 0 or SurfaceRequest.b otherwise. Wrapping the call lets the listener
 * be notified later, on whatever executor runs the task.
 */
package app.camera.wrap;

import androidx.camera.core.SurfaceRequest;

public final class TransformationTask implements Runnable {

    public final int mode;

    public final SurfaceRequest.TransformationInfoListener listener;

    public final SurfaceRequest.TransformationInfo info;

    @Override
    public final void run() {

        // Both branches get the same listener and info captured at construction, so a task always
        // reports one snapshot.
        switch (mode) {
            case 0:
                SurfaceRequest.h(listener, info);
                return;
            default:
                SurfaceRequest.b(listener, info);
                return;
        }
    }

    public TransformationTask(SurfaceRequest.TransformationInfoListener listener, SurfaceRequest.TransformationInfo info, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.info = info;
    }

}
