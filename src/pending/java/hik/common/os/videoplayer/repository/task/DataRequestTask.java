/*
 * Packs one pending completion as a Kotlin Function0, which can be passed as a no-argument
 * callback and run later. Each instance keeps a DataRequestUnit, its EventRequestParams and a
 * boolean. When invoked, it passes all three to one of four static completion handlers, and that
 * handler's return value becomes invoke's result.
 */
package hik.common.os.videoplayer.repository.task;

import hik.common.os.videoplayer.model.EventRequestParams;

import kotlin.jvm.functions.Function0;

// Deferred request callback; kind selects which completion handler runs.
public final class DataRequestTask implements Function0 {
    public final int kind;
    /**
     * Passed unchanged as the first argument to whichever handler runs.
     */
    public final boolean flag;
    public final DataRequestUnit unit;
    public final EventRequestParams params;

    public DataRequestTask(boolean flag, DataRequestUnit unit, EventRequestParams params, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.unit = unit;
        this.params = params;
    }

    @Override
    public final Object invoke() {
        // 0 ends a remote record request, 1 a remote event request, 2 a record sync; any other
        // value, negatives included, runs onEventSyncFinished, which lives in the same $3 class as
        // case 2.
        switch (this.kind) {
            case 0:
                DataRequestUnit dataRequestUnit = this.unit;
                EventRequestParams eventRequestParams = this.params;
                return DataRequestUnit$requestTodayDataFromRemote$1.onRecordRemoteFinished(this.flag, dataRequestUnit, eventRequestParams);
            case 1:
                DataRequestUnit dataRequestUnit2 = this.unit;
                EventRequestParams eventRequestParams2 = this.params;
                return DataRequestUnit$requestTodayDataFromRemote$2.onEventRemoteFinished(this.flag, dataRequestUnit2, eventRequestParams2);
            case 2:
                DataRequestUnit dataRequestUnit3 = this.unit;
                EventRequestParams eventRequestParams3 = this.params;
                return DataRequestUnit$requestTodayDataFromRemote$3.onRecordSyncFinished(this.flag, dataRequestUnit3, eventRequestParams3);
            default:
                DataRequestUnit dataRequestUnit4 = this.unit;
                EventRequestParams eventRequestParams4 = this.params;
                return DataRequestUnit$requestTodayDataFromRemote$3.onEventSyncFinished(this.flag, dataRequestUnit4, eventRequestParams4);
        }
    }
}
