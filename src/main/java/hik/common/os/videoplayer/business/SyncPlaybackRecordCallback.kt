/*
 * Handles each batch of record search results. It logs every file, then sets the shared
 * RecordSearchState to 3 while files arrive or the search continues, or to 4 when a finished
 * search found none, and posts that state.
 */
package hik.common.os.videoplayer.business

import app.core.AppUtils2

import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.model.EventRequestParams
import hik.common.os.videoplayer.state.RecordSearchState
import hik.common.os.videoplayer.utils.LogUtils

/**
 * The same RecordSearchState instance is changed and posted again for every batch.
 */
class SyncPlaybackRecordCallback(private val recordSearchResult: RecordSearchState, private val eventRequestParams: EventRequestParams) : (List<RecordFile?>?, Boolean) -> Unit {
    override fun invoke(recordFile: List<RecordFile?>?, isFinished: Boolean) {
        LogUtils.d(DeviceEventControlImpl.TAG, "recordSize = " + recordFile?.size + ",isFinished = " + isFinished)
        recordFile?.forEachIndexed { index: Int, file: RecordFile? ->
            LogUtils.d(DeviceEventControlImpl.Companion.TAG, "syncPlayback: recordFile[" + index + "]=" + file?.toString())
        }
        if (!recordFile.isNullOrEmpty() || !isFinished) {
            recordSearchResult.state = 3
        } else {
            recordSearchResult.state = 4
            // In the state 4 case, localized no-record messages for playback and for event
            // playback are attached to the request's error entity under the keys "Playback" and
            // "EventPlayback".
            val extraInfo = HashMap<String, Any>()
            extraInfo["Playback"] = AppUtils2.getString(R.string.kOSCVGNoRecord)
            extraInfo["EventPlayback"] = AppUtils2.getString(R.string.kOSCVGErrorEZSDK395402)
            eventRequestParams.error.setAttachment(extraInfo)
        }
        eventRequestParams.playbackState.recordSearchStatus.postValue(recordSearchResult)
    }
}
