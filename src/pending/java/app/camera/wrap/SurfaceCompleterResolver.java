/*
 * Resolver used with CallbackToFutureAdapter that, once handed a Completer, passes it with a
 * shared AtomicReference and a name to one of three SurfaceRequest helpers. Whatever that helper
 * returns becomes attachCompleter's result.
 */
package app.camera.wrap;

import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

public final class SurfaceCompleterResolver implements CallbackToFutureAdapter.Resolver {

    public final int mode;

    /**
     * The same reference object reaches every helper call, so any value a helper stores in it is
     * visible to other holders.
     */
    public final AtomicReference reference;

    public final String name;
    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {

        // Mode 0 selects a, 1 selects j, and any other value, such as 2 or -1, selects c.
        switch (mode) {
            case 0:
                return SurfaceRequest.a(reference, name, completer);
            case 1:
                return SurfaceRequest.j(reference, name, completer);
            default:
                return SurfaceRequest.c(reference, name, completer);
        }
    }

    public SurfaceCompleterResolver(AtomicReference reference, String name, int mode) {
        this.mode = mode;
        this.reference = reference;
        this.name = name;
    }
}
