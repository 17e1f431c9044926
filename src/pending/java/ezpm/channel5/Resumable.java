/*
 * Resumes a held continuation: completeWith fails it with a non-null cause and otherwise succeeds
 * with Unit, and resume always succeeds with the shared Unit value from SharedSignals.
 */
package ezpm.channel5;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public interface Resumable extends ResumableConstants {
    Continuation getContinuation();

    Throwable getFailure();

    default void completeWith(Throwable e) {
        Continuation continuation = getContinuation();
        Object res;
        if (e != null) {
            res = ResultKt.createFailure(e);
        } else {
            res = SharedSignals.closedResult;
        }
        continuation.resumeWith(res);
    }

    default void resume() {
        Continuation continuation = getContinuation();
        continuation.resumeWith(SharedSignals.closedResult);
    }
}
