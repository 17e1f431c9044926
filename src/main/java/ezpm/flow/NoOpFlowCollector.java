/*
 * A shared FlowCollector whose emit ignores the value and returns Unit at once, so collecting into
 * it never suspends.
 */
package ezpm.flow;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NoOpFlowCollector implements FlowCollector {

    public static final NoOpFlowCollector instance;

    @Override
    public final Object emit(Object anObject, Continuation continuation) {
        return Unit.INSTANCE;
    }

    public NoOpFlowCollector() {
    }

    static {
        NoOpFlowCollector obj = new NoOpFlowCollector();
        instance = obj;
    }

}
