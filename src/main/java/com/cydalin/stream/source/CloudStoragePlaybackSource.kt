package com.cydalin.stream.source

import com.cydalin.param.model.PlayAccountInfo
import com.cydalin.param.model.PlayCloudStorageFile
import com.cydalin.stream.source.internal.CloudPlaybackSource

/**
 * The playback of a camera's cloud-storage records, [playList] in time order.
 * [getCloudFileDetail] fetches the full record of a file (deviceSerial, symbol, file), null when
 * it can't.
 */
class CloudStoragePlaybackSource(
    deviceSerial: String,
    channelNo: Int,
    val playList: List<PlayCloudStorageFile>,
    val isFilterInvalidCameraGroup: Boolean = false,
    getCloudPassword: ((checksum: String) -> String?)? = null,
    saveCloudPassword: ((checksum: String, password: String) -> Unit)? = null,
    val getCloudFileDetail: ((deviceSerial: String, symbol: Int, file: PlayCloudStorageFile) -> PlayCloudStorageFile?)? = null,
    accountInfo: PlayAccountInfo? = null
) : CloudPlaybackSource(deviceSerial, channelNo, getCloudPassword, saveCloudPassword, accountInfo) {

    /**
     * The playback spans the records: from the first one's start to the last one's stop.
     */
    fun applyPlayTimePeriod() {
        if (playList.isNotEmpty()) {
            startTime = playList.first().startTime
            stopTime = playList.last().stopTime
        }
    }
}
