package com.cydalin.common

import com.cydalin.param.DeviceParam

internal class CreatePreconnectSessionKeyLog(
    private val device: DeviceParam
) : Function0<String> {
    override fun invoke(): String {
        // Same text as the device-camera and intercom session-key messages.
        return "deviceSessionKey ${device.deviceSerial}"
    }
}
