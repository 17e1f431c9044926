/*
 * Defers delivery of frame information to a request listener: the listener, its request metadata,
 * a long value and the FrameInfo are stored at construction and passed, in that order, to a static
 * ComboRequestListener method chosen by kind when run executes.
 */
package app.dispatch4;

import androidx.camera.camera2.impl.ComboRequestListener;
import androidx.camera.camera2.pipe.FrameInfo;
import androidx.camera.camera2.pipe.Request;
import androidx.camera.camera2.pipe.RequestMetadata;

public final class FrameInfoTask implements Runnable {
    public final Request.Listener listener;
    public final RequestMetadata metadata;
    public final long value;
    public final FrameInfo frameInfo;
    public final int kind;

    public FrameInfoTask(Request.Listener listener, RequestMetadata requestMetadata, long value, FrameInfo frameInfo, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.metadata = requestMetadata;
        this.value = value;
        this.frameInfo = frameInfo;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        FrameInfo frameInfo = this.frameInfo;
        long value = this.value;
        RequestMetadata requestMetadata = this.metadata;
        Request.Listener listener = this.listener;
        // Only kind 0 is matched; any other kind takes the default branch, and both branches
        // receive the same four arguments.
        switch (kind) {
            case 0:
                ComboRequestListener.c(listener, requestMetadata, value, frameInfo);
                return;
            default:
                ComboRequestListener.j(listener, requestMetadata, value, frameInfo);
                return;
        }
    }
}
