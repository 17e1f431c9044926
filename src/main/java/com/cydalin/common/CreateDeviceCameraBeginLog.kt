/*
 * Builds the device-camera begin message on each invoke; serial S1 and channel 2 give
 * createDeviceCamera begin S1-2.
 */
package com.cydalin.common

import com.cydalin.param.CameraParam
import com.cydalin.param.DeviceParam

internal class CreateDeviceCameraBeginLog(
    private val device: DeviceParam,
    private val camera: CameraParam
) : Function0<String> {
    override fun invoke(): String {
        return "createDeviceCamera begin ${device.deviceSerial}-${camera.channelNo}"
    }
}
