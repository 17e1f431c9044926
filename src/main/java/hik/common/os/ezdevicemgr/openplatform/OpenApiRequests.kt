package hik.common.os.ezdevicemgr.openplatform

import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.ezdevicemgr.openplatform.annotation.HttpParam
import hik.common.os.ezdevicemgr.openplatform.exception.BaseException
import hik.common.os.ezdevicemgr.openplatform.model.BaseInfo

// In no file: the open platform's keys for videoRecordType, day, videoType and detailFileCount, so those requests fail.

/*
 * The request objects that OpenApi posts through RestfulUtils: the common BaseInfo parameters
 * (app key, access token, client details) plus each call's own values, as OpenApi builds them.
 * The keys are the ones that OpenApi's own map-built requests send for the same values
 * (deviceSerial, channelNo, startTime, endTime, videoLevel); the probe's device type, which no
 * file sends under another key, goes under its own name, as deviceSerial does. A request that
 * needs a key that no file shows is not sent: building it throws the BaseException that OpenApi
 * and its callers take.
 */
private fun keyInNoFile(what: String): Nothing =
    throw BaseException("the open platform's key of $what is in no file", 99, ErrorEnum.CUSTOM)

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
    val videoRecordType: String,
    appKey: String?,
    accessToken: String?
) : BaseInfo(appKey, accessToken) {
    init {
        // The key of videoRecordType is in no file.
        keyInNoFile("videoRecordType")
    }
}

class CloudRecordByDayRequest(
    @field:HttpParam(name = "deviceSerial") val deviceSerial: String,
    @field:HttpParam(name = "channelNo") val cameraNo: Int,
    val day: String,
    @field:HttpParam(name = "startTime") val startTime: String,
    val videoType: Int,
    val detailFileCount: Int,
    appKey: String?,
    accessToken: String?
) : BaseInfo(appKey, accessToken) {
    init {
        // The keys of day, videoType and detailFileCount are in no file.
        keyInNoFile("day, videoType and detailFileCount")
    }
}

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
