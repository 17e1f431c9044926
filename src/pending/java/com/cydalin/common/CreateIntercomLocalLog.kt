package com.cydalin.common

import com.cydalin.param.CameraParam
import com.cydalin.param.DeviceParam
import ezpm.util.ServiceLocator

internal class CreateIntercomLocalLog(
    private val device: DeviceParam,
    private val camera: CameraParam?
) : Function0<String> {
    override fun invoke(): String {
        // camera may be null, so the channel goes to appendWithSuffix along with the suffix.
        return ServiceLocator.appendWithSuffix(StringBuilder().append(device.deviceSerial).append('-'), camera?.channelNo, " createIntercom local")
    }
}
