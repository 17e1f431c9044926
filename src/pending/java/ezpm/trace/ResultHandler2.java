/*
 * Kotlin Function1 that turns the outcome of a SADP refresh into listener calls: id 0 handles
 * success, and any other id handles a Throwable failure. Both paths notify the task's
 * OnRefreshTaskListener first, then the MultiCallback, and return Unit.
 */
package ezpm.trace;

import ezpm.extdev.MultiCallback;
import app.misc3.ModeDispatcher;

import hik.pm.business.hppfoundation.error.APIException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResultHandler2 implements Function1 {
    public final int id;
    public final SadpRefreshTask task;
    public final MultiCallback errorCallback;

    public ResultHandler2(SadpRefreshTask receiver, MultiCallback multiCallback, int i) {
        this.id = i;
        this.task = receiver;
        this.errorCallback = multiCallback;
    }

    @Override
    public final Object invoke(Object object) {
        switch (id) {
            case 0:
                // Success path: the value is a Boolean
                Boolean result = (Boolean) object;
                // The Boolean value itself is never inspected; success is signalled by passing a
                // null error to both listeners.
                SadpRefreshTask sadpRefreshTask = this.task;
                sadpRefreshTask.OnRefreshTaskListener.onError2(sadpRefreshTask, null);
                this.errorCallback.onComplete(sadpRefreshTask, null);
                return Unit.INSTANCE;
            default:
                SadpRefreshTask sadpRefreshTask2 = this.task;
                ModeDispatcher refreshTaskListener = sadpRefreshTask2.OnRefreshTaskListener;
                Throwable it = (Throwable) object;
                // A Throwable that is not already an APIException is wrapped, so both listeners
                // always receive an APIException.
                APIException error = it instanceof APIException ? (APIException) it : new APIException(it);
                refreshTaskListener.onError2(sadpRefreshTask2, error);
                this.errorCallback.onComplete(sadpRefreshTask2, error);
                return Unit.INSTANCE;
        }
    }
}
