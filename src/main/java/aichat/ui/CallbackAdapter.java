/*
 * Serves as either a Kotlin function or an OkHttp callback, depending on how it is built. As a
 * Function1, kind 3 cancels the OkHttp Call held in target, ignoring the argument. Every other
 * kind uses the argument as an integer index into the List held in continuation and passes that
 * element to the target function. As an OkHttp Callback, it resumes the suspended coroutine held
 * in continuation: with the response on success, or with a failure result wrapping the IOException
 * when a live call fails.
 */
package aichat.ui;

import kotlinx.coroutines.CancellableContinuation;
import ezpm.dispatch5.IndexedDispatchFunction;
import app.functions.MappingFunction;
import ezpm.aichat2.ChatCallbackRouter;

import java.io.IOException;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class CallbackAdapter implements Function1, Callback {
    public final int kind;
    public final Object target;
    /**
     * Holds the item List for the indexed kinds, or the CancellableContinuation when used as an
     * OkHttp Callback; kind 3 does not read it.
     */
    public final Object continuation;

    public CallbackAdapter(int kind, Object target, Object continuation) {
        this.kind = kind;
        this.target = target;
        this.continuation = continuation;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                ((MappingFunction) this.target).invoke(((List) this.continuation).get(((Number) arg).intValue()));
                throw null;
            case 1:
                // The argument must be a Number; an index outside the list throws
                // IndexOutOfBoundsException before the router is called.
                return ((ChatCallbackRouter) this.target).invoke(((List) this.continuation).get(((Number) arg).intValue()));
            case 2:
                return ((ChatCallbackRouter) this.target).invoke(((List) this.continuation).get(((Number) arg).intValue()));
            case 3:
                // The cause is only cast, never inspected. Any exception from cancel is swallowed
                // so this handler always returns Unit.
                Throwable cause = (Throwable) arg;
                try {
                    ((Call) this.target).cancel();
                } catch (Throwable ignored) {
                }
                return Unit.INSTANCE;
            default:
                ((IndexedDispatchFunction) this.target).invoke(((List) this.continuation).get(((Number) arg).intValue()));
                throw null;
        }
    }

    @Override // okhttp3.Callback
    public void onFailure(Call call, IOException exception) {
        // Failures of a call that was already cancelled are dropped, so only failures of live
        // calls resume the continuation with an exception result.
        if (!call.isCanceled()) {
            CancellableContinuation cancellableContinuation = (CancellableContinuation) this.continuation;
            Result.Companion companion = Result.Companion;
            cancellableContinuation.resumeWith(ResultKt.createFailure(exception));
        }
    }

    @Override // okhttp3.Callback
    public void onResponse(Call call, Response response) {
        ((CancellableContinuation) this.continuation).resumeWith(response);
    }
}
