package app.video;

import androidx.camera.video.internal.encoder.BufferCopiedEncodedData;
import androidx.camera.video.internal.encoder.EncodedDataImpl;
import androidx.camera.video.internal.encoder.EncoderImpl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import ezpm.analytics.AnalyticsFacade;
import app.functional.Consumer1;

import java.util.concurrent.atomic.AtomicReference;

/**
 * One object serves two roles: accept records a failed account_login result, and attachCompleter
 * dispatches on kind.
 */
public final class FutureResolverAdapter implements CallbackToFutureAdapter.Resolver, Consumer1 {

    public final int kind;
    public final AtomicReference reference;

    public FutureResolverAdapter(AtomicReference reference, int kind) {
        this.kind = kind;
        this.reference = reference;
    }

    @Override // app.functional.Consumer1
    public void accept(Object throwable) {
        Throwable exception = (Throwable) throwable;
        // reference must hold a String here, or the cast throws ClassCastException.
        AnalyticsFacade.recordResultDirect("fail", (String) reference.get(), "account_login");
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Kinds 0 to 2 each pick a fixed target, and every other value falls through to the
        // default.
        switch (kind) {
            case 0:
                return BufferCopiedEncodedData.a(reference, completer);
            case 1:
                return EncodedDataImpl.a(reference, completer);
            case 2:
                return EncoderImpl.r(reference, completer);
            default:
                return EncoderImpl.n(reference, completer);
        }
    }
}
