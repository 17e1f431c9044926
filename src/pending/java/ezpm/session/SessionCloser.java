/*
 * Completion callback for a CancellableJob. Kind 0 passes the job and the received Throwable to
 * GraphSessionLock.a and returns its result. Any other kind calls i0 on the job and returns Unit.
 */
package ezpm.session;

import androidx.camera.camera2.pipe.internal.GraphSessionLock;

import app.coroutine.CancellableJob;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SessionCloser implements Function1 {
    public final int kind;
    public final CancellableJob session;

    public SessionCloser(CancellableJob job, int kind) {
        this.kind = kind;
        this.session = job;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result;
        switch (this.kind) {
            case 0:
                result = GraphSessionLock.a(this.session, (Throwable) obj);
                break;
            default:
                this.session.i0();
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
