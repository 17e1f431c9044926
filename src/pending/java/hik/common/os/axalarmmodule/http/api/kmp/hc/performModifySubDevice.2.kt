package hik.common.os.axalarmmodule.http.api.kmp.hc

import kotlinx.coroutines.CoroutineScope
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toDto
import hik.common.os.axalarmmodule.http.req.ys.ModifySubDevice

/**
 * Sends the child device changes in [req] for the device [deviceSerial].
 * */
suspend fun CoroutineScope.performModifySubDevice(deviceSerial: String, req: ModifySubDevice) {
     HcTeamApiService.run {
        // Any result of the platform call is discarded, and the function returns Unit.
        platformService.modifySubDevice(getOtapContext(deviceSerial), req.toDto())
    }
}
