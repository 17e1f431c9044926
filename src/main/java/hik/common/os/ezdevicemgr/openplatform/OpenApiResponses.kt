package hik.common.os.ezdevicemgr.openplatform

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.ezdevicemgr.openplatform.exception.BaseException
import hik.common.os.ezdevicemgr.openplatform.model.BaseResponse
import hik.common.os.ezdevicemgr.openplatform.model.EZDeviceCamera
import hik.common.os.ezdevicemgr.openplatform.model.EZProbeDeviceInfo
import org.json.JSONArray
import org.json.JSONObject

// In no file: the reply layout of every call here but the two /api/lapp/ ones and the device probe (device, P2P, record, ticket, relay data), so those parses fail.

/*
 * The response parsers that OpenApi hands RestfulUtils: each turns the body text into the result
 * object that its OpenApi call returns. What the project's files show of the open platform's
 * replies is its three envelopes (hik.common.os.alarm's OblatixLappDto for the /api/lapp/ calls:
 * "code" as text, "200" on success, "msg", "data"; OblatixV3Dto for the /api/v3/ calls: "meta"
 * with a numeric "code", 200 on success, and "message", then "data"; OblatixResultData for the
 * /api/device/ calls, which DeviceServer.getOblatixCameraDetail reads of the device detail that
 * it asks with BaseInfo's client parameters: "result" with "code" as text, "200" on success,
 * "message" and "data"), and of the results' own keys only the probed device's (model, category,
 * status, supportExt: the keys that the add flow reads of the same device from the search's
 * verification error).
 * A parse that needs what no file shows fails with the BaseException that OpenApi and its callers
 * take (code 1, OpenApi's own code for a reply that does not parse); an answer that reports an
 * error in a shown envelope fails with the server's code as an OblatixOpenSaaS error, the type
 * that OpenApi.searchRecordFileFromCloudByDay tests.
 */

/** Fails the parse of a reply whose layout is in no file. */
private fun layoutInNoFile(path: String): Nothing =
    throw BaseException("the reply layout of $path is in no file", 1, ErrorEnum.CUSTOM)

/** The data of a /api/lapp/ answer (OblatixLappDto), or the server's error. */
private fun lappData(response: String): Any? {
    val reply = JSONObject(response)
    val code = reply.getString("code")
    if (code != "200") {
        throw BaseException(reply.optString("msg"), code.toInt(), ErrorEnum.OblatixOpenSaaS)
    }
    return reply.opt("data")
}

/** The data of a /api/device/ answer (OblatixResultData's "result"), or the server's error. */
private fun resultData(response: String): Any? {
    val result = JSONObject(response).getJSONObject("result")
    val code = result.getString("code")
    if (code != "200") {
        throw BaseException(result.optString("message"), code.toInt(), ErrorEnum.OblatixOpenSaaS)
    }
    return result.opt("data")
}

/** Reports the server's error of a /api/v3/ answer (OblatixV3Dto); a success passes. */
private fun checkV3Meta(response: String) {
    val meta = JSONObject(response).getJSONObject("meta")
    val code = meta.getInt("code")
    if (code != 200) {
        throw BaseException(meta.optString("message"), code, ErrorEnum.OblatixOpenSaaS)
    }
}

class DeviceInfoResponse : BaseResponse() {
    // The reply layout of /api/sdk/device/info is in no file.
    override fun parse(response: String): Any? = layoutInNoFile("/api/sdk/device/info")
}

class P2pUserInfoResponse : BaseResponse() {
    // The reply layout of /api/sdk/p2p/user/info/get is in no file.
    override fun parse(response: String): Any? = layoutInNoFile("/api/sdk/p2p/user/info/get")
}

class P2pDeviceInfoResponse : BaseResponse() {
    // The reply layout of /api/sdk/p2p/dev/info/get is in no file.
    override fun parse(response: String): Any? = layoutInNoFile("/api/sdk/p2p/dev/info/get")
}

/** The mirror command's answer: only its result code, which OpenApi.mirrorFlip needs. */
class MirrorFlipResponse : BaseResponse() {
    override fun parse(response: String): Any? {
        lappData(response)
        return null
    }
}

class RecordDataByMonthResponse : BaseResponse() {
    // The reply layout of /api/video/exist/query/month is in no file.
    override fun parse(response: String): Any? = layoutInNoFile("/api/video/exist/query/month")
}

/** The channels of a device; EZDeviceCamera holds no field (nothing reads one). */
class DeviceCameraListResponse : BaseResponse() {
    override fun parse(response: String): Any? {
        val data = lappData(response) as? JSONArray ?: return null
        return Gson().fromJson<List<EZDeviceCamera>>(data.toString(), object : TypeToken<List<EZDeviceCamera>>() {}.type)
    }
}

class CloudTicketInfoResponse : BaseResponse() {
    // The reply layout of /api/route/userdevicetob/v3/cameras/ticketInfo is in no file.
    override fun parse(response: String): Any? = layoutInNoFile("/api/route/userdevicetob/v3/cameras/ticketInfo")
}

class CloudRecordExResponse : BaseResponse() {
    // The reply layout of /api/cloud/files/get is in no file.
    override fun parse(response: String): Any? = layoutInNoFile("/api/cloud/files/get")
}

class LocalRecordFileResponse : BaseResponse() {
    // The reply layout of /api/sdk/device/local/video is in no file.
    override fun parse(response: String): Any? = layoutInNoFile("/api/sdk/device/local/video")
}

class LocalRecordFileV3Response : BaseResponse() {
    override fun parse(response: String): Any? {
        checkV3Meta(response)
        // The record files' keys in the data of /api/v3/sdk/device/local/video are in no file.
        layoutInNoFile("/api/v3/sdk/device/local/video")
    }
}

class LocalRecordFileDasResponse : BaseResponse() {
    override fun parse(response: String): Any? {
        checkV3Meta(response)
        // The record files' keys in the data of /api/v3/das/device/local/video/query are in no file.
        layoutInNoFile("/api/v3/das/device/local/video/query")
    }
}

class CloudRecordByDayResponse : BaseResponse() {
    override fun parse(response: String): Any? {
        checkV3Meta(response)
        // The cloud files' keys in the data of /api/v3/open/cloud/v3/clouds/videosIncrPerDay are in no file.
        layoutInNoFile("/api/v3/open/cloud/v3/clouds/videosIncrPerDay")
    }
}

class CloudRecordDetailResponse : BaseResponse() {
    override fun parse(response: String): Any? {
        checkV3Meta(response)
        // The cloud files' keys in the data of /api/v3/open/cloud/v3/clouds/videoDetails are in no file.
        layoutInNoFile("/api/v3/open/cloud/v3/clouds/videoDetails")
    }
}

/** No success code is known, so no answer counts as done (OpenApi.setDeviceVideoLevel: false). */
class DeviceVideoLevelResponse : BaseResponse() {
    override fun parse(response: String): Any? = null
}

class DeviceInfoExResponse : BaseResponse() {
    // The reply layout of /api/device/detail is in no file.
    override fun parse(response: String): Any? = layoutInNoFile("/api/device/detail")
}

/** The probed device (EZProbeDeviceInfo), the data of the answer. */
class ProbeDeviceInfoResponse : BaseResponse() {
    override fun parse(response: String): Any? {
        val data = resultData(response) as? JSONObject ?: return null
        return Gson().fromJson(data.toString(), EZProbeDeviceInfo::class.java)
    }
}

class RelayServeInfoResponse : BaseResponse() {
    // The reply layout of /api/service/media/streaming/relay/server is in no file.
    override fun parse(response: String): Any? = layoutInNoFile("/api/service/media/streaming/relay/server")
}

class RelayTicketResponse : BaseResponse() {
    // The reply layout of /api/service/media/streaming/relay/ticket is in no file.
    override fun parse(response: String): Any? = layoutInNoFile("/api/service/media/streaming/relay/ticket")
}
