/*
 * CallbackToFutureAdapter resolver that hands the future's completer to the request with callback.
 * It uses static helper a for kind 0 and b for any other kind, and returns that helper's result.
 */
package app.camera3;

import androidx.camera.core.imagecapture.RequestWithCallback;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class RequestCompleterResolver implements CallbackToFutureAdapter.Resolver {
    public final int kind;
    public final RequestWithCallback request;

    public RequestCompleterResolver(RequestWithCallback requestWithCallback, int i10) {
        this.kind = i10;
        this.request = requestWithCallback;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 0:
                return RequestWithCallback.a(this.request, completer);
            default:
                return RequestWithCallback.b(this.request, completer);
        }
    }
}
