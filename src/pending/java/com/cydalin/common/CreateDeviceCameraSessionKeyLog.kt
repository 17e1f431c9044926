package com.cydalin.common

import com.cydalin.param.DeviceParam
import ezpm.util.ServiceLocator

internal class CreateDeviceCameraSessionKeyLog(
    private val device: DeviceParam
) : Function0<String> {
    /**
     * The prefix goes to ServiceLocator.appendDeviceSessionKey, and its returned String is the
     * whole message.
     */
    override fun invoke(): String {
        return ServiceLocator.appendDeviceSessionKey(device, StringBuilder("deviceSessionKey "))
    }
}
