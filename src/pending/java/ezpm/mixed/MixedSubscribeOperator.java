/*
 * Completable that subscribes to a source and maps its items through mapper, passing the observer,
 * mapper and delayErrors to a wrapper observer. Mode chooses a Flowable path or an Observable
 * path.
 */
package ezpm.mixed;

import app.util3.h;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import io.reactivex.internal.operators.mixed.e;

public final class MixedSubscribeOperator extends Completable {
    public final int mode;
    /**
     * Typed Object because its expected runtime type depends on mode.
     */
    public final Object source;
    public final Function mapper;
    public final boolean delayErrors;

    public MixedSubscribeOperator(Object obj, Function mapping, boolean delayError, int mode) {
        this.mode = mode;
        this.source = obj;
        this.mapper = mapping;
        this.delayErrors = delayError;
    }

    @Override
    public final void subscribeActual(CompletableObserver observer) {
        // mode decides how source is cast: 0 expects a Flowable, any other value an Observable, so a mismatched
        // source fails with ClassCastException only at subscribe time.
        switch (this.mode) {
            case 0:
                ((Flowable) this.source).subscribe(new e(observer, this.mapper, this.delayErrors));
                return;
            default:
                Observable single = (Observable) this.source;
                Function mapper2 = this.mapper;
                // The source is subscribed only when h.G returns false; a true result ends the
                // call without subscribing.
                if (!h.G(single, mapper2, observer)) {
                    single.subscribe(new io.reactivex.internal.operators.mixed.h(observer, mapper2, this.delayErrors));
                    return;
                }
                return;
        }
    }
}
