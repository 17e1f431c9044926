/*
 * Builds the intercom session-key message; it takes no camera, so the text holds the device serial
 * alone.
 */
package com.cydalin.common

import com.cydalin.param.DeviceParam

internal class CreateIntercomSessionKeyLog(
    private val device: DeviceParam
) : Function0<String> {
    /**
     * Same text as the device-camera variant.
     */
    override fun invoke(): String {
        return "deviceSessionKey ${device.deviceSerial}"
    }
}
