package com.cydalin.stream.source.internal

import com.cydalin.param.CameraParam
import com.cydalin.param.DeviceParam

/**
 * A stream taken from a camera of a device.
 */
interface DeviceCameraSource {
    val device: DeviceParam

    val camera: CameraParam

    /**
     * What the caller handles itself; null when it handles nothing.
     */
    val playExtraInfo: PlayExtraInfo?
        get() = null

    /**
     * Checked before a stream is opened: [cause, subCause] to stop with, or null to go on.
     * The device's own state (offline, asleep, privacy) is reported by the stream SDK when it
     * opens the stream, so nothing is refused here.
     */
    fun checkDeviceCameraStatus(): IntArray? = null

    /**
     * [streamTypeSetter] takes the stream type that the core falls back to, in place of the
     * camera's own setting.
     */
    class PlayExtraInfo(val streamTypeSetter: ((streamType: Int) -> Unit)? = null)
}
