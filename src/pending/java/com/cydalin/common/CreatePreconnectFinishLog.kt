package com.cydalin.common

import com.ez.stream.InitParam
import com.cydalin.param.DeviceParam
import ezpm.util.ServiceLocator

internal class CreatePreconnectFinishLog(
    private val initParam: InitParam,
    private val device: DeviceParam
) : Function0<String> {
    override fun invoke(): String {
        // initParam and a space are added to the prefix before appendDeviceSessionKey adds device
        // data.
        return ServiceLocator.appendDeviceSessionKey(device, StringBuilder("createPreconnect finish ").append(initParam).append(' '))
    }
}
