package com.cydalin.common

import com.cydalin.param.DeviceParam
import ezpm.util.ServiceLocator

internal class CreateIntercomSessionKeyLog(
    private val device: DeviceParam
) : Function0<String> {
    /**
     * Same text as the device-camera variant; the prefix goes to appendDeviceSessionKey.
     */
    override fun invoke(): String {
        return ServiceLocator.appendDeviceSessionKey(device, StringBuilder("deviceSessionKey "))
    }
}
