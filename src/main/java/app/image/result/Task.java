/*
 * Gives start, complete, cancel and await default bodies; await returns Unit at once without
 * suspending, and the others do nothing.
 */
package app.image.result;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface Task {

    default Object await(Continuation continuation) {
        return Unit.INSTANCE;
    }

    default void complete() {
    }

    default void cancel() {
    }

    default void start() {
    }
}
