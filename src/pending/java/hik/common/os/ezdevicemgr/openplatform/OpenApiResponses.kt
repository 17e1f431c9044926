package hik.common.os.ezdevicemgr.openplatform

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import hik.common.os.ezdevicemgr.model.RelayServeInfo
import hik.common.os.ezdevicemgr.openplatform.model.BaseResponse
import hik.common.os.ezdevicemgr.openplatform.model.CloudFileEx
import hik.common.os.ezdevicemgr.openplatform.model.CloudFileEx2
import hik.common.os.ezdevicemgr.openplatform.model.CloudTicketInfo
import hik.common.os.ezdevicemgr.openplatform.model.EZDasDeviceRecordFile
import hik.common.os.ezdevicemgr.openplatform.model.EZDeviceCamera
import hik.common.os.ezdevicemgr.openplatform.model.EZDeviceInfo
import hik.common.os.ezdevicemgr.openplatform.model.EZDeviceRecordFile
import hik.common.os.ezdevicemgr.openplatform.model.EZMonthRecord
import hik.common.os.ezdevicemgr.openplatform.model.EZProbeDeviceInfo
import hik.common.os.ezdevicemgr.openplatform.model.P2pDeviceInfo
import hik.common.os.ezdevicemgr.openplatform.model.device.OpenDeviceInfoEx
import hik.common.os.ezdevicemgr.openplatform.model.resp.P2pUserInfo

// Placeholder parsers: the open platform's response JSON (its envelope, result codes and field
// names) is in no file. Each parser reads the body as the result that OpenApi casts it to, with
// the result's field names standing for the JSON keys; a result that needs the server's success
// code (the video-level answers) gives the caller's own fallback.

/**
 * The response parsers that OpenApi hands RestfulUtils: each turns the body text into the result
 * object that its OpenApi call returns.
 */
private inline fun <reified T> parseBody(response: String): T? =
    Gson().fromJson<T>(response, object : TypeToken<T>() {}.type)

class DeviceInfoResponse : BaseResponse() {
    override fun parse(response: String): Any? = parseBody<EZDeviceInfo>(response)
}

class P2pUserInfoResponse : BaseResponse() {
    override fun parse(response: String): Any? = parseBody<P2pUserInfo>(response)
}

class P2pDeviceInfoResponse : BaseResponse() {
    override fun parse(response: String): Any? = parseBody<P2pDeviceInfo>(response)
}

/** The mirror command's answer carries nothing that OpenApi.mirrorFlip reads. */
class MirrorFlipResponse : BaseResponse() {
    override fun parse(response: String): Any? = null
}

class RecordDataByMonthResponse : BaseResponse() {
    override fun parse(response: String): Any? = parseBody<List<EZMonthRecord>>(response)
}

class DeviceCameraListResponse : BaseResponse() {
    override fun parse(response: String): Any? = parseBody<List<EZDeviceCamera>>(response)
}

class CloudTicketInfoResponse : BaseResponse() {
    override fun parse(response: String): Any? = parseBody<CloudTicketInfo>(response)
}

class CloudRecordExResponse : BaseResponse() {
    override fun parse(response: String): Any? = parseBody<List<CloudFileEx>>(response)
}

class LocalRecordFileResponse : BaseResponse() {
    override fun parse(response: String): Any? = parseBody<List<EZDeviceRecordFile>>(response)
}

class LocalRecordFileV3Response : BaseResponse() {
    override fun parse(response: String): Any? = parseBody<List<EZDeviceRecordFile>>(response)
}

class LocalRecordFileDasResponse : BaseResponse() {
    override fun parse(response: String): Any? = parseBody<List<EZDasDeviceRecordFile>>(response)
}

class CloudRecordByDayResponse : BaseResponse() {
    override fun parse(response: String): Any? = parseBody<List<CloudFileEx2>>(response)
}

class CloudRecordDetailResponse : BaseResponse() {
    override fun parse(response: String): Any? = parseBody<List<CloudFileEx2>>(response)
}

/** No success code is known, so no answer counts as done (OpenApi.setDeviceVideoLevel: false). */
class DeviceVideoLevelResponse : BaseResponse() {
    override fun parse(response: String): Any? = null
}

class DeviceInfoExResponse : BaseResponse() {
    override fun parse(response: String): Any? = parseBody<OpenDeviceInfoEx>(response)
}

class ProbeDeviceInfoResponse : BaseResponse() {
    override fun parse(response: String): Any? = parseBody<EZProbeDeviceInfo>(response)
}

class RelayServeInfoResponse : BaseResponse() {
    override fun parse(response: String): Any? = parseBody<RelayServeInfo>(response)
}

/** The relay ticket is the body text itself. */
class RelayTicketResponse : BaseResponse() {
    override fun parse(response: String): Any? = response
}
