package com.cydalin.common

import com.ez.stream.InitParam
import com.cydalin.param.DeviceParam

internal class CreatePreconnectFinishLog(
    private val initParam: InitParam,
    private val device: DeviceParam
) : Function0<String> {
    override fun invoke(): String {
        // initParam and a space are added to the prefix before the device data.
        return "createPreconnect finish $initParam ${device.deviceSerial}"
    }
}
