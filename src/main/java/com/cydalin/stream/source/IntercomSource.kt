/*
 * Exposes a talk's identity through three source contracts, with each getter reading the device or
 * camera anew on every access.
 */
package com.cydalin.stream.source

import com.cydalin.param.CameraParam
import com.cydalin.param.DeviceParam
import com.cydalin.param.model.PlayAccountInfo
import com.cydalin.stream.source.internal.AccountRelatedSource
import com.cydalin.stream.source.internal.DeviceCameraSource
import com.cydalin.stream.source.internal.Source

/**
 * A talk with a camera (or, with a device-talk camera, with the device itself).
 */
class IntercomSource(
    override val device: DeviceParam,
    override val camera: CameraParam
) : Source(), DeviceCameraSource, AccountRelatedSource {

    override val deviceSerial: String
        get() = device.deviceSerial

    override val channelNo: Int
        get() = camera.channelNo

    /**
     * Null when the device carries no account; AccountRelatedSource then takes the global account.
     */
    override val accountInfo: PlayAccountInfo?
        get() = device.accountInfo
}
