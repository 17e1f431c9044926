/*
 * Delivers an outcome to an RxJava emitter, with the index fixing which emitter kind the stored
 * observer is cast to. i0 receives a failure and j0 a result, and each forwards it to the emitter.
 * When the emitter cannot take it or throws, the throwable goes to w1.t together with c.
 */
package app.rx.bridge;

import ezpm.util2.w1;
import io.reactivex.SingleEmitter;
import io.reactivex.MaybeEmitter;
import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

// index 0 completes a completable emitter, 1 a maybe emitter, any other index a single emitter
public final class ObserverBridge extends ezpm.pz0.a {
    public ObserverBridge(CoroutineContext context, Object observer, int index) {
        super(context, false, true);
        this.index = index;
        this.observer = observer;
    }

    @Override
    public final void i0(Throwable throwable, boolean isWaitComp) {
        switch (index) {
            case 0:
                // tryOnError returns false when the emitter has already been disposed or
                // terminated; in that case execution falls through to w1.t.
                try {
                    if (((io.reactivex.CompletableEmitter) observer).tryOnError(throwable)) {
                        return;
                    }
                } catch (Throwable throwable2) {
                    // The emitter's own exception is attached as suppressed, so the throwable
                    // passed on carries both.
                    ExceptionsKt.addSuppressed(throwable, throwable2);
                }
                w1.t(c, throwable);
                return;
            case 1:
                try {
                    if (((MaybeEmitter) observer).tryOnError(throwable)) {
                        return;
                    }
                } catch (Throwable throwable2) {
                    ExceptionsKt.addSuppressed(throwable, throwable2);
                }
                w1.t(c, throwable);
                return;
            default:
                try {
                    if (((SingleEmitter) observer).tryOnError(throwable)) {
                        return;
                    }
                } catch (Throwable throwable2) {
                    ExceptionsKt.addSuppressed(throwable, throwable2);
                }
                w1.t(c, throwable);
        }
    }

    @Override
    public final void j0(Object success) {
        switch (index) {
            case 0:
                // This cast runs outside the try, so a non-Unit result throws ClassCastException
                // before onComplete is attempted.
                Unit unit = (Unit) success;
                try {
                    ((io.reactivex.CompletableEmitter) observer).onComplete();
                } catch (Throwable throwable) {
                    w1.t(c, throwable);
                }
                return;
            case 1:
                MaybeEmitter observer = (MaybeEmitter) this.observer;
                try {
                    // A null result means the Maybe is empty and it ends with onComplete; a value
                    // such as 5 goes to onSuccess(5).
                    if (success == null) {
                        observer.onComplete();
                    } else {
                        observer.onSuccess(success);
                    }
                } catch (Throwable throwable) {
                    w1.t(c, throwable);
                }
                return;
            default:
                // Exceptions thrown by the emitter here go to w1.t rather than up to the caller.
                try {
                    ((SingleEmitter) this.observer).onSuccess(success);
                } catch (Throwable throwable) {
                    w1.t(c, throwable);
                }
        }
    }

    public final int index;
    public final Object observer;
}
