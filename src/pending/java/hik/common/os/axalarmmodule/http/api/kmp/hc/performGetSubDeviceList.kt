package hik.common.os.axalarmmodule.http.api.kmp.hc

/**
 * Arguments pass through unchanged; toResp converts the platform result.
 */
internal suspend fun performGetSubDeviceList(
    deviceSerial: String,
    pageSize: Int,
    pageIndex: Int,
    filter: String,
) = HcApiService.platformService.getSubDeviceList(
    deviceSerial,
    pageSize,
    pageIndex,
    filter,
).toResp()
