package com.cydalin.common

import com.cydalin.param.DeviceParam
import ezpm.util.ServiceLocator

internal class CreatePreconnectCachedOpLog(
    private val device: DeviceParam
) : Function0<String> {
    override fun invoke(): String {
        // Only the prefix differs from the session-key variant; both go through
        // appendDeviceSessionKey.
        return ServiceLocator.appendDeviceSessionKey(device, StringBuilder("cachedOperationCode "))
    }
}
