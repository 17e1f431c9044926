/*
 * Builds the device-camera finish message: initParam appears as its own string form, then a space
 * and the serial and channel joined by a hyphen.
 */
package com.cydalin.common

import com.ez.stream.InitParam
import com.cydalin.param.CameraParam
import com.cydalin.param.DeviceParam

internal class CreateDeviceCameraFinishLog(
    private val initParam: InitParam,
    private val device: DeviceParam,
    private val camera: CameraParam
) : Function0<String> {
    override fun invoke(): String {
        return "createDeviceCamera finish $initParam ${device.deviceSerial}-${camera.channelNo}"
    }
}
