/*
 * A resolver that passes a stored ListenableFuture, together with the completer the adapter
 * supplies, to a helper chosen by kind. Kind 0 uses Futures.f, and any other kind uses Futures.c.
 */
package ezpm.futures;

import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureResolver implements CallbackToFutureAdapter.Resolver {
    public final int kind;
    public final ListenableFuture future;
    public FutureResolver(int kind, ListenableFuture future) {
        this.kind = kind;
        this.future = future;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The chosen helper's return value is passed back unchanged as attachCompleter's result.
        switch (kind) {
            case 0:
                return Futures.f(future, completer);
            default:
                return Futures.c(future, completer);
        }
    }
}
