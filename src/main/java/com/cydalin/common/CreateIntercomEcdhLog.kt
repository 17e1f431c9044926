/*
 * Builds the intercom debug message with the tts label, the device serial and the ECDH config's
 * key, like the VTM variant.
 */
package com.cydalin.common

import com.cydalin.debug.StreamEcdhConfig
import com.cydalin.param.DeviceParam

internal class CreateIntercomEcdhLog(
    private val device: DeviceParam,
    private val configValue: StreamEcdhConfig
) : Function0<String> {
    override fun invoke(): String {
        return "Debug streamEcdhConfig ecdhKey tts ${device.deviceSerial} ${configValue.ecdhKey}"
    }
}
