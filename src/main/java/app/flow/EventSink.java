/*
 * Collects flow events by handing each emitted event to ServiceLocator.consume, without using the
 * continuation it receives.
 */
package app.flow;

import kotlinx.coroutines.flow.FlowCollector;
import ezpm.service.ServiceLocator;

import kotlin.coroutines.Continuation;

public final class EventSink implements FlowCollector {
    public EventSink() {
        super();
    }

    @Override
    public final Object emit(Object event, Continuation continuation) {
        ServiceLocator.consume(event);
        throw null;
    }
}
