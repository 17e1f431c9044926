package hik.common.os.ezdevicemgr.openplatform

import hik.common.os.ezdevicemgr.openplatform.annotation.HttpParam
import hik.common.os.ezdevicemgr.openplatform.model.BaseInfo

// Placeholder parameter names: the open platform's request keys are in no file. deviceSerial,
// channelNo, startTime, endTime and videoLevel are the keys that OpenApi's own map-built requests
// send for the same values; every other parameter is named like its field.

/**
 * The request objects that OpenApi posts through RestfulUtils: the common BaseInfo parameters
 * (app key, access token, client details) plus each call's own values, as OpenApi builds them.
 */
class DeviceInfoRequest(
    @field:HttpParam(name = "deviceSerial") val deviceSerial: String,
    appKey: String?,
    accessToken: String?
) : BaseInfo(appKey, accessToken)

class P2pUserInfoRequest(appKey: String?, accessToken: String?) : BaseInfo(appKey, accessToken)

class P2pDeviceInfoRequest(
    @field:HttpParam(name = "deviceSerial") val deviceSerial: String,
    appKey: String?,
    accessToken: String?
) : BaseInfo(appKey, accessToken)

class CloudRecordExRequest(
    @field:HttpParam(name = "deviceSerial") val deviceSerial: String,
    @field:HttpParam(name = "channelNo") val cameraNo: Int,
    @field:HttpParam(name = "startTime") val startTime: String,
    @field:HttpParam(name = "endTime") val endTime: String,
    appKey: String?,
    accessToken: String?
) : BaseInfo(appKey, accessToken)

class LocalRecordFileRequest(
    @field:HttpParam(name = "deviceSerial") val deviceSerial: String,
    @field:HttpParam(name = "channelNo") val cameraNo: Int,
    @field:HttpParam(name = "startTime") val startTime: String,
    @field:HttpParam(name = "endTime") val endTime: String,
    appKey: String?,
    accessToken: String?
) : BaseInfo(appKey, accessToken)

class LocalRecordFileV3Request(
    @field:HttpParam(name = "deviceSerial") val deviceSerial: String,
    @field:HttpParam(name = "channelNo") val cameraNo: Int,
    @field:HttpParam(name = "startTime") val startTime: String,
    @field:HttpParam(name = "endTime") val endTime: String,
    @field:HttpParam(name = "videoRecordType") val videoRecordType: String,
    appKey: String?,
    accessToken: String?
) : BaseInfo(appKey, accessToken)

class CloudRecordByDayRequest(
    @field:HttpParam(name = "deviceSerial") val deviceSerial: String,
    @field:HttpParam(name = "channelNo") val cameraNo: Int,
    @field:HttpParam(name = "day") val day: String,
    @field:HttpParam(name = "startTime") val startTime: String,
    @field:HttpParam(name = "videoType") val videoType: Int,
    @field:HttpParam(name = "detailFileCount") val detailFileCount: Int,
    appKey: String?,
    accessToken: String?
) : BaseInfo(appKey, accessToken)

class DeviceVideoLevelRequest(
    @field:HttpParam(name = "deviceSerial") val deviceSerial: String,
    @field:HttpParam(name = "channelNo") val cameraNo: Int,
    @field:HttpParam(name = "videoLevel") val videoLevel: Int,
    appKey: String?,
    accessToken: String?
) : BaseInfo(appKey, accessToken)

/** [cameraNo] is left out of the request when null (RestfulUtils sends no null parameter). */
class DeviceInfoExRequest(
    @field:HttpParam(name = "deviceSerial") val deviceSerial: String,
    @field:HttpParam(name = "channelNo") val cameraNo: Int?,
    appKey: String?,
    accessToken: String?
) : BaseInfo(appKey, accessToken)

class ProbeDeviceInfoRequest(
    @field:HttpParam(name = "deviceSerial") val deviceSerial: String,
    @field:HttpParam(name = "deviceType") val deviceType: String,
    appKey: String?,
    accessToken: String?
) : BaseInfo(appKey, accessToken)

class RelayServeInfoRequest(
    @field:HttpParam(name = "deviceSerial") val deviceSerial: String,
    @field:HttpParam(name = "channelNo") val channelNo: Int,
    appKey: String?,
    accessToken: String?
) : BaseInfo(appKey, accessToken)

class RelayTicketRequest(
    @field:HttpParam(name = "deviceSerial") val deviceSerial: String,
    @field:HttpParam(name = "channelNo") val channelNo: Int,
    appKey: String?,
    accessToken: String?
) : BaseInfo(appKey, accessToken)
