package com.cydalin.common

import com.cydalin.param.DeviceParam
import ezpm.util.ServiceLocator

internal class CreatePreconnectSessionKeyLog(
    private val device: DeviceParam
) : Function0<String> {
    override fun invoke(): String {
        // Same prefix and helper as the device-camera and intercom session-key messages.
        return ServiceLocator.appendDeviceSessionKey(device, StringBuilder("deviceSessionKey "))
    }
}
