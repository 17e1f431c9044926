package com.cydalin.common

import com.cydalin.param.DeviceParam

internal class CreatePreconnectCachedOpLog(
    private val device: DeviceParam
) : Function0<String> {
    override fun invoke(): String {
        // Only the prefix differs from the session-key variant; both end with the device serial.
        return "cachedOperationCode ${device.deviceSerial}"
    }
}
