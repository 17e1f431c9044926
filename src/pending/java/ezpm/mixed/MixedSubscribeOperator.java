package ezpm.mixed;

import app.util3.h;
import ezpm.rx0.a0;
import ezpm.rx0.d;
import ezpm.rx0.j;
import app.functional.o;

import io.reactivex.internal.operators.mixed.e;

public final class MixedSubscribeOperator extends ezpm.rx0.a {
    public final int mode;
    public final Object source;
    public final o mapper;
    public final boolean delayErrors;

    public MixedSubscribeOperator(Object obj, o mapping, boolean delayError, int mode) {
        this.mode = mode;
        this.source = obj;
        this.mapper = mapping;
        this.delayErrors = delayError;
    }

    @Override
    public final void subscribeActual(d observer) {
        // mode decides how source is cast: 0 expects a j, any other value an a0, so a mismatched
        // source fails with ClassCastException only at subscribe time.
        switch (this.mode) {
            case 0:
                ((j) this.source).subscribe(new e(observer, this.mapper, this.delayErrors));
                return;
            default:
                a0 single = (a0) this.source;
                o mapper2 = this.mapper;
                // Subscribes only when h.G returns false; otherwise nothing is subscribed here.
                if (!h.G(single, mapper2, observer)) {
                    single.subscribe(new io.reactivex.internal.operators.mixed.h(observer, mapper2, this.delayErrors));
                    return;
                }
                return;
        }
    }
}
