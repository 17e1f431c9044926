/*
 * A Runnable that hands a stored CallbackToFutureAdapter completer to one of two static helpers,
 * chosen by kind. Kind 0 calls Futures.g, and any other kind calls DefaultSurfaceProcessor.k.
 */
package ezpm.futures;

import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CompleterRunnable implements Runnable {
    public final int kind;
    public final CallbackToFutureAdapter.Completer completer;

    public CompleterRunnable(CallbackToFutureAdapter.Completer completer, int kind) {
        this.kind = kind;
        this.completer = completer;
    }

    @Override
    public final void run() {
        // Any kind other than 0, including negative values, takes the second branch.
        switch (kind) {
            case 0:
                Futures.g(completer);
                return;
            default:
                DefaultSurfaceProcessor.k(completer);
                return;
        }
    }
}
