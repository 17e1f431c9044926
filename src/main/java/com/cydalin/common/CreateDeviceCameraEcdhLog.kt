/*
 * Builds a debug message for the VTM path that puts the device serial and the ECDH config's key
 * into the same line.
 */
package com.cydalin.common

import com.cydalin.debug.StreamEcdhConfig
import com.cydalin.param.DeviceParam

internal class CreateDeviceCameraEcdhLog(
    private val device: DeviceParam,
    private val configValue: StreamEcdhConfig
) : Function0<String> {
    override fun invoke(): String {
        return "Debug streamEcdhConfig ecdhKey vtm ${device.deviceSerial} ${configValue.ecdhKey}"
    }
}
