/*
 * Defers a call on a request listener with its request metadata: both are captured with a kind at
 * construction, and run passes them to one of three static ComboRequestListener methods.
 */
package app.dispatch4;

import androidx.camera.camera2.impl.ComboRequestListener;
import androidx.camera.camera2.pipe.Request;
import androidx.camera.camera2.pipe.RequestMetadata;

public final class RequestListenerTask implements Runnable {
    public final Request.Listener listener;
    public final RequestMetadata metadata;
    public final int kind;

    public RequestListenerTask(Request.Listener listener, RequestMetadata requestMetadata, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.metadata = requestMetadata;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        RequestMetadata requestMetadata = this.metadata;
        Request.Listener listener = this.listener;
        // Kinds 0 and 1 are explicit; 2 or any other int takes the default, so a bad kind gives a
        // different call rather than an error.
        switch (kind) {
            case 0:
                ComboRequestListener.h(listener, requestMetadata);
                return;
            case 1:
                ComboRequestListener.k(listener, requestMetadata);
                return;
            default:
                ComboRequestListener.f(listener, requestMetadata);
                return;
        }
    }
}
