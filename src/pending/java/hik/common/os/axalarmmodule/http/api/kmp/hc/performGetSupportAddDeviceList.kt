package hik.common.os.axalarmmodule.http.api.kmp.hc

/**
 * The serial becomes an OTAP context; pageIndex precedes pageSize here, unlike the list call.
 */
internal suspend fun performGetSupportAddDeviceList(
    deviceSerial: String,
    protocolType: String,
    pageIndex: Int,
    pageSize: Int,
    subParam: String,
) = HcApiService.platformService.searchSupportAddSubDevice(
    HcApiService.getOtapContext(deviceSerial),
    protocolType,
    pageIndex,
    pageSize,
    subParam,
)
