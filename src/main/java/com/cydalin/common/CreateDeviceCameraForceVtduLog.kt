/*
 * Builds the message for the forced-VTDU case; unlike the begin message, the serial and channel
 * come first and the description follows them.
 */
package com.cydalin.common

import com.cydalin.param.CameraParam
import com.cydalin.param.DeviceParam

internal class CreateDeviceCameraForceVtduLog(
    private val device: DeviceParam,
    private val camera: CameraParam
) : Function0<String> {
    override fun invoke(): String {
        return "${device.deviceSerial}-${camera.channelNo} createDeviceCamera isForceStreamTypeVtdu"
    }
}
