/*
 * Builds the intercom begin message; the camera may be null, and then the channel prints as null,
 * for example createIntercom begin S1-null.
 */
package com.cydalin.common

import com.cydalin.param.CameraParam
import com.cydalin.param.DeviceParam

internal class CreateIntercomBeginLog(
    private val device: DeviceParam,
    private val camera: CameraParam?
) : Function0<String> {
    override fun invoke(): String {
        return "createIntercom begin ${device.deviceSerial}-${camera?.channelNo}"
    }
}
