package com.cydalin.stream.source

import com.cydalin.param.CameraParam
import com.cydalin.param.DeviceParam
import com.cydalin.param.model.PlayAccountInfo
import com.cydalin.stream.source.internal.AccountRelatedSource
import com.cydalin.stream.source.internal.DeviceCameraSource
import com.cydalin.stream.source.internal.PlaySource

/**
 * The live view of a camera. Live views of the same channel and [streamSource] share one call
 * queue when the global parameters ask for serial live play.
 */
class LivePlaySource(
    override val device: DeviceParam,
    override val camera: CameraParam
) : PlaySource(), DeviceCameraSource, AccountRelatedSource {

    override val deviceSerial: String
        get() = device.deviceSerial

    override val channelNo: Int
        get() = camera.channelNo

    override val accountInfo: PlayAccountInfo?
        get() = device.accountInfo

    override var playExtraInfo: DeviceCameraSource.PlayExtraInfo? = null

    var streamSource: Int = 0
}
