package com.cydalin.stream.source

import com.cydalin.param.CameraParam
import com.cydalin.param.DeviceParam
import com.cydalin.param.model.PlayAccountInfo
import com.cydalin.param.model.PlaybackFile
import com.cydalin.stream.source.internal.AccountRelatedSource
import com.cydalin.stream.source.internal.DeviceCameraSource
import com.cydalin.stream.source.internal.PlaybackExSource
import com.cydalin.stream.source.internal.PlaybackSource

/**
 * The playback of records kept on a device (its card or disk): [fileList] in time order, more
 * may be added while it plays. [subDevice] is the device behind the channel of a recorder, and
 * [accountInfo] null takes the device's account. [forceNewOrOldProtocol] forces the new (true)
 * or old (false) playback protocol.
 */
open class LocalPlaybackSource @JvmOverloads constructor(
    override val device: DeviceParam,
    override val camera: CameraParam,
    val subDevice: DeviceParam?,
    accountInfo: PlayAccountInfo?,
    fileList: List<PlaybackFile>,
    val isFilterInvalidCameraGroup: Boolean = false,
    forceNewOrOldProtocol: Boolean? = null
) : PlaybackSource(), DeviceCameraSource, AccountRelatedSource, PlaybackExSource {

    override val deviceSerial: String
        get() = device.deviceSerial

    override val channelNo: Int
        get() = camera.channelNo

    override val accountInfo: PlayAccountInfo? = accountInfo ?: device.accountInfo

    override val newProtocol: Boolean? = forceNewOrOldProtocol

    val fileList: MutableList<PlaybackFile> = fileList.toMutableList()

    /**
     * The playback spans the files: from the first one's start to the last one's stop.
     */
    fun applyPlayTimePeriod() {
        if (fileList.isNotEmpty()) {
            startTime = fileList.first().startTime
            stopTime = fileList.last().stopTime
        }
    }
}
