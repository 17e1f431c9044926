package com.cydalin.common

import com.cydalin.param.DeviceParam

internal class CreatePreconnectBeginLog(
    private val device: DeviceParam
) : Function0<String> {
    override fun invoke(): String {
        // There is no camera here, so the line carries device data only.
        return "createPreconnect begin ${device.deviceSerial}"
    }
}
