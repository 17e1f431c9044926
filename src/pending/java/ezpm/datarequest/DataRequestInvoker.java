/*
 * Wraps a finish-without-cache call on the given DataRequestUnit as a Function0, so it can be run
 * later.
 */
package ezpm.datarequest;

import hik.common.os.videoplayer.repository.task.DataRequestUnit;

import kotlin.jvm.functions.Function0;

/**
 * Deferred call into {@link DataRequestUnit}; {@code index} selects the request.
 */
public final class DataRequestInvoker implements Function0 {

    public final int index;
    public final DataRequestUnit unit;

    public DataRequestInvoker(DataRequestUnit unit, int index) {
        this.index = index;
        this.unit = unit;
    }

    @Override
    public final Object invoke() {
        // Index 0 finishes the history event request, and any other value finishes the history
        // file request.
        switch (index) {
            case 0:  return DataRequestUnit.finishHistoryEventWithoutCache(unit);
            default: return DataRequestUnit.finishHistoryFileWithoutCache(unit);
        }
    }
}
