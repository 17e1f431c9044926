/*
 * Builds the intercom finish message from initParam's string form, the serial and the channel;
 * with a null camera, the channel prints as null.
 */
package com.cydalin.common

import com.ez.stream.InitParam
import com.cydalin.param.CameraParam
import com.cydalin.param.DeviceParam

internal class CreateIntercomFinishLog(
    private val initParam: InitParam,
    private val device: DeviceParam,
    private val camera: CameraParam?
) : Function0<String> {
    override fun invoke(): String {
        return "createIntercom finish $initParam ${device.deviceSerial}-${camera?.channelNo}"
    }
}
