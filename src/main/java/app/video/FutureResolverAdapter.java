package app.video;

import ezpm.analytics.AnalyticsFacade;
import app.functional.Consumer1;

import java.util.concurrent.atomic.AtomicReference;

/**
 * accept records a failed account_login result (LoginServer's login chain, kind 4).
 */
public final class FutureResolverAdapter implements Consumer1 {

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

    // attachCompleter (the CallbackToFutureAdapter.Resolver role, kinds 0-3: CameraX video encoder's own completer lambdas,
    // merged here by R8 under their short names): nothing in the program builds this class as a resolver.
}
