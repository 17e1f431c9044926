/*
 * A flow collector that discards every emitted value and returns Unit at once, shared as one
 * INSTANCE.
 */
package ezpm.scan2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NoOpCollector implements kotlinx.coroutines.flow.FlowCollector {

    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override
    public Object emit(final Object value, final Continuation completion) {
        return Unit.INSTANCE;
    }

}
