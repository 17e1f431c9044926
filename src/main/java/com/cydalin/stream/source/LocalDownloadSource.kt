package com.cydalin.stream.source

import com.cydalin.param.CameraParam
import com.cydalin.param.DeviceParam
import com.cydalin.param.model.PlayAccountInfo
import com.cydalin.param.model.PlaybackFile
import com.cydalin.stream.TransFormat
import com.cydalin.stream.source.internal.AccountRelatedSource
import com.cydalin.stream.source.internal.DeviceCameraSource
import com.cydalin.stream.source.internal.Source

/**
 * The download of one record span of a device ([downloadFile]) to [filePath], converted to
 * [transFormat]. [subDevice] is the device behind the channel of a recorder.
 */
open class LocalDownloadSource(
    override val device: DeviceParam,
    override val camera: CameraParam,
    val subDevice: DeviceParam?,
    val downloadFile: PlaybackFile,
    val filePath: String,
    val transFormat: TransFormat
) : Source(), DeviceCameraSource, AccountRelatedSource {

    override val deviceSerial: String
        get() = device.deviceSerial

    override val channelNo: Int
        get() = camera.channelNo

    override val accountInfo: PlayAccountInfo?
        get() = device.accountInfo
}
