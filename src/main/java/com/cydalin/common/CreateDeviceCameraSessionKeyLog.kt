package com.cydalin.common

import com.cydalin.param.DeviceParam

internal class CreateDeviceCameraSessionKeyLog(
    private val device: DeviceParam
) : Function0<String> {
    /**
     * The prefix followed by the device serial is the whole message.
     */
    override fun invoke(): String {
        return "deviceSessionKey ${device.deviceSerial}"
    }
}
