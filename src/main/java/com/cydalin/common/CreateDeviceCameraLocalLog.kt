/*
 * Builds the local-path message for a device camera with serial and channel first, for example
 * S1-2 createDeviceCamera local.
 */
package com.cydalin.common

import com.cydalin.param.CameraParam
import com.cydalin.param.DeviceParam

internal class CreateDeviceCameraLocalLog(
    private val device: DeviceParam,
    private val camera: CameraParam
) : Function0<String> {
    override fun invoke(): String {
        return "${device.deviceSerial}-${camera.channelNo} createDeviceCamera local"
    }
}
