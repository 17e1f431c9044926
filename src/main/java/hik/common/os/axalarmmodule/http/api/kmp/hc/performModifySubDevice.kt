/*
 * Sends child device changes to the platform. The internal route uses toHcDto with HcApiService
 * addition info for the serial. The scope route uses toDto with an HcTeamApiService OTAP context.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hc

import hik.common.os.axalarmmodule.http.api.kmp.hpp.toDto
import hik.common.os.axalarmmodule.http.req.ys.ModifySubDevice
import kotlinx.coroutines.CoroutineScope

internal suspend fun performModifySubDevice(req: ModifySubDevice, serial: String) {
    HcApiService.platformService.modifySubDevice(
        req.toHcDto(),
        HcApiService.additionInfoOf(serial),
    )
}

/**
 * Sends the child device changes in [req] for the device [deviceSerial].
 * */
suspend fun CoroutineScope.performModifySubDevice(deviceSerial: String, req: ModifySubDevice) {
     HcTeamApiService.run {
        // Any result of modifySubDevice is discarded, so this function returns Unit.
        platformService.modifySubDevice(getOtapContext(deviceSerial), req.toDto())
    }
}
