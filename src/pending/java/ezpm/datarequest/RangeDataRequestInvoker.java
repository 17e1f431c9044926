/*
 * Captures a time-range request, meaning a cache key, a channel, a start and end time, a live flag
 * and a callback, together with the DataRequestUnit it belongs to, so the completion step can run
 * later as a Function0. On invoke every captured value is passed unchanged to one static
 * completion method, and that method's return value is handed back.
 */
package ezpm.datarequest;

import hik.common.os.videoplayer.repository.task.DataRequestUnit;

import kotlin.jvm.functions.Function0;

/**
 * Deferred call into {@link DataRequestUnit} for a time range;
 * {@code index} selects the request.
 */
public final class RangeDataRequestInvoker implements Function0 {

    /**
     * Index 0 selects record-file completion, and any other value selects event completion.
     */
    public final int index;
    public final String cacheKey;
    public final int channel;
    public final long startTime;
    public final long endTime;
    public final boolean live;
    /**
     * This callback is not called here. It is passed on to the completion method together with the
     * unit.
     */
    public final Function0 callback;
    public final DataRequestUnit unit;

    public RangeDataRequestInvoker(String cacheKey, int channel, long startTime, long endTime,
                                   boolean live, Function0 callback, DataRequestUnit unit, int index) {
        this.index = index;
        this.cacheKey = cacheKey;
        this.channel = channel;
        this.startTime = startTime;
        this.endTime = endTime;
        this.live = live;
        this.callback = callback;
        this.unit = unit;
    }

    @Override
    public final Object invoke() {
        // The two branches take the same arguments in the same order, with the unit last. Only the
        // target method differs.
        switch (index) {
            case 0: {
                Function0 callback = this.callback;
                DataRequestUnit unit = this.unit;
                String cacheKey = this.cacheKey;
                int channel = this.channel;
                long startTime = this.startTime;
                long endTime = this.endTime;
                boolean live = this.live;
                return DataRequestUnit.requestRecordFileComplete(cacheKey, channel, startTime, endTime, live, callback, unit);
            }
            default: {
                Function0 callback = this.callback;
                DataRequestUnit unit = this.unit;
                String cacheKey = this.cacheKey;
                int channel = this.channel;
                long startTime = this.startTime;
                long endTime = this.endTime;
                boolean live = this.live;
                return DataRequestUnit.requestEventComplete(cacheKey, channel, startTime, endTime, live, callback, unit);
            }
        }
    }
}
