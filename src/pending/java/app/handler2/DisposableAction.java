/*
 * Disposable handle whose kind chooses the cleanup that dispose performs. Kind 0 removes a delayed
 * runnable from an Android handler context's handler. Any other kind passes a string and a
 * Function1 to MulticastFileObserver.Companion.a.
 */
package app.handler2;

import androidx.datastore.core.MulticastFileObserver;

import app.coroutine.DelayedRunnable;
import kotlinx.coroutines.DisposableHandle;

import kotlin.jvm.functions.Function1;

public final class DisposableAction implements DisposableHandle {
    public final int kind;
    public final Object owner;
    public final Object action;

    /**
     * Owner and action are untyped, and dispose casts them according to the kind, so a mismatched
     * pair throws ClassCastException.
     */
    public DisposableAction(int kind, Object owner, Object action) {
        this.kind = kind;
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                {
                    AndroidHandlerContext owner = (AndroidHandlerContext) this.owner;
                    DelayedRunnable action = (DelayedRunnable) this.action;
                    // removeCallbacks drops pending posts of that runnable, but a run already in
                    // progress is not stopped.
                    owner.handler.removeCallbacks(action);
                    return;
                }
            default:
                MulticastFileObserver.Companion.a((String) this.owner, (Function1) this.action);
                return;
        }
    }
}
