package hik.common.os.axalarmmodule.http.api.kmp.hc

import hik.common.os.axalarmmodule.http.req.ys.ModifySubDevice

/**
 * Addition info is built from the separate serial argument, not from the request.
 */
internal suspend fun performModifySubDevice(req: ModifySubDevice, serial: String) {
    HcApiService.platformService.modifySubDevice(
        req.toHcDto(),
        HcApiService.additionInfoOf(serial),
    )
}
