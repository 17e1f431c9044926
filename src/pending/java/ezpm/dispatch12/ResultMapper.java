/*
 * Maps an EventBatch to a CallbackDispatcher that wraps an EventBatchDispatcher built from it, and
 * the cast fails for any other object.
 */
package ezpm.dispatch12;

import ezpm.dataload.ObjectFactory;
import app.dispatch.CallbackDispatcher;
import app.event.model.EventBatch;

public final class ResultMapper implements ObjectFactory {
    @Override
    public final CallbackDispatcher create(Object obj) {
        EventBatch eventBatch = (EventBatch) obj;
        return new CallbackDispatcher(new EventBatchDispatcher(eventBatch, 0), 1);
    }
}
