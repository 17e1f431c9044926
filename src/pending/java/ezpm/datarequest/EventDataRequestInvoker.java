/*
 * Captures a DataRequestUnit together with a cache key, a page index and event parameters as a
 * Function0. On invoke it passes all of them to one of two "mark finished" calls on
 * DataRequestUnit and returns that call's result.
 */
package ezpm.datarequest;

import hik.common.os.videoplayer.model.EventRequestParams;
import hik.common.os.videoplayer.repository.task.DataRequestUnit;

import kotlin.jvm.functions.Function0;

/**
 * Deferred call into {@link DataRequestUnit} with event request parameters;
 * {@code index} selects the request.
 */
public final class EventDataRequestInvoker implements Function0 {

    public final int index;
    public final DataRequestUnit unit;
    public final String cacheKey;
    public final int pageIndex;
    public final EventRequestParams eventParams;

    public EventDataRequestInvoker(DataRequestUnit unit, String cacheKey, int pageIndex,
                                   EventRequestParams eventParams, int index) {
        this.index = index;
        this.unit = unit;
        this.cacheKey = cacheKey;
        this.pageIndex = pageIndex;
        this.eventParams = eventParams;
    }

    @Override
    public final Object invoke() {
        // Index 0 marks the history file request finished, and any other value marks the history
        // event request finished. Both receive the same arguments.
        switch (index) {
            case 0: {
                int pageIndex = this.pageIndex;
                EventRequestParams eventParams = this.eventParams;
                return DataRequestUnit.markHistoryFileFinished(unit, cacheKey, pageIndex, eventParams);
            }
            default: {
                int pageIndex = this.pageIndex;
                EventRequestParams eventParams = this.eventParams;
                return DataRequestUnit.markHistoryEventFinished(unit, cacheKey, pageIndex, eventParams);
            }
        }
    }
}
