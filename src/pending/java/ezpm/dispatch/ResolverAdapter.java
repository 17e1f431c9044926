/*
 * Adapts a FutureCompletion and one argument into a CallbackToFutureAdapter.Resolver. When
 * getFuture runs it, the completer is handed, together with the function and argument, to one of
 * two coroutine adapter helpers. Kind 0 picks the camera helper; any other value picks the
 * ad-services helper.
 */
package ezpm.dispatch;

import androidx.camera.camera2.adapter.CoroutineAdaptersKt;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt;

import app.coroutine.FutureCompletion;

public final class ResolverAdapter implements CallbackToFutureAdapter.Resolver {
    public final int kind;
    public final Object argument;
    public final FutureCompletion function;

    public ResolverAdapter(FutureCompletion futureCompletion, Object obj, int ordinal) {
        this.kind = ordinal;
        this.function = futureCompletion;
        this.argument = obj;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 0:
                return CoroutineAdaptersKt.b(this.function, this.argument, completer);
            default:
                return CoroutineAdapterKt.a(this.function, this.argument, completer);
        }
    }
}
