/*
 * Builds the cached-operation-code message for a device and camera; serial S1 and channel 2 give
 * cachedOperationCode S1-2.
 */
package com.cydalin.common

import com.cydalin.param.CameraParam
import com.cydalin.param.DeviceParam

internal class CreateDeviceCameraCachedOpLog(
    private val device: DeviceParam,
    private val camera: CameraParam
) : Function0<String> {
    override fun invoke(): String {
        return "cachedOperationCode ${device.deviceSerial}-${camera.channelNo}"
    }
}
