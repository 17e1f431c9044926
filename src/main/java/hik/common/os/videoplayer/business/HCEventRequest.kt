/*
 * Defines batched record-event fetching, with results reported through a callback.
 */
package hik.common.os.videoplayer.business

import hik.common.os.videoplayer.callback.RecordEventParam
import hik.common.os.videoplayer.model.EventRequestParams
import hik.common.os.videoplayer.model.OSVPRecordEvent

interface HCEventRequest {
    /**
     * The default body is empty, so requestCallback never fires unless an implementer overrides
     * it.
     */
    suspend fun getEventBatches(param: RecordEventParam, eventRequestParams: EventRequestParams, requestCallback: (list: List<OSVPRecordEvent>, isFinished: Boolean) -> Unit) {
    }
}
