/*
 * Wraps the open-platform REST endpoints for device info, server and token lookup, P2P data,
 * mirror flip, cloud and device record search, video level and relay streaming, each as one call
 * on the RestfulUtils singleton. Every method builds a request object or parameter map, picks an
 * endpoint path, passes a response parser, and casts the untyped result to its model type. Most
 * methods catch BaseException, record it through ErrorManager as the last error with serial and
 * channel attached, then rethrow it. Map-based methods fill a missing accessToken from OpenConfig
 * or GlobalHolder, while request-object methods pass appKey and accessToken on as given.
 */
package hik.common.os.ezdevicemgr.openplatform

import android.text.TextUtils

import com.google.gson.Gson

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.ezdevicemgr.model.RelayServeInfo
import hik.common.os.ezdevicemgr.openplatform.exception.BaseException
import hik.common.os.ezdevicemgr.openplatform.model.ApiResponse
import hik.common.os.ezdevicemgr.openplatform.model.BaseInfo
import hik.common.os.ezdevicemgr.openplatform.model.CloudFileEx
import hik.common.os.ezdevicemgr.openplatform.model.CloudFileEx2
import hik.common.os.ezdevicemgr.openplatform.model.CloudTicketInfo
import hik.common.os.ezdevicemgr.openplatform.model.EZDasDeviceRecordFile
import hik.common.os.ezdevicemgr.openplatform.model.EZDeviceCamera
import hik.common.os.ezdevicemgr.openplatform.model.EZDeviceInfo
import hik.common.os.ezdevicemgr.openplatform.model.EZDeviceRecordFile
import hik.common.os.ezdevicemgr.openplatform.model.EZMonthRecord
import hik.common.os.ezdevicemgr.openplatform.model.EZProbeDeviceInfo
import hik.common.os.ezdevicemgr.openplatform.model.EZServerInfo
import hik.common.os.ezdevicemgr.openplatform.model.P2pDeviceInfo
import hik.common.os.ezdevicemgr.openplatform.model.device.OpenDeviceInfoEx
import hik.common.os.ezdevicemgr.openplatform.model.req.BatchGetTokens
import hik.common.os.ezdevicemgr.openplatform.model.req.BatchGetTokensReq
import hik.common.os.ezdevicemgr.openplatform.model.req.GetServersInfoReq
import hik.common.os.ezdevicemgr.openplatform.model.resp.BatchGetTokensResp
import hik.common.os.ezdevicemgr.openplatform.model.resp.GetServersInfoResp
import hik.common.os.ezdevicemgr.openplatform.model.resp.P2pUserInfo
import hik.common.os.ezdevicemgr.openplatform.restful.RestfulUtils
import hik.common.os.ezdevicemgr.openplatform.util.LogUtil
import hik.common.os.ezdevicemgr.openplatform.util.Utils
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import java.util.Calendar

import org.json.JSONException

/**
 * Stateless singleton: the only state the methods share is the last error held by ErrorManager,
 * which each catching method overwrites on failure.
 */
object OpenApi {
    private const val TAG = "OpenApi"
    /**
     * The parameter is a non-null String, so only the empty string fails. Callers only test for
     * non-zero and then throw their own BaseException with code 15, so the returned number never
     * reaches the caller.
     */
    private fun localValidateDeviceSerial(deviceSerial: String): Int {
        if (TextUtils.isEmpty(deviceSerial)) {
            LogUtil.e(TAG, "localValidatSerialNo->camera serial no is null")
            return 410026
        }
        return 0
    }
    /**
     * Context map attached to each ErrorEntity so the recorded last error names the device and
     * channel that failed. For example, ("ABC", 1) gives {deviceSerial=ABC, channelNo=1}.
     */
    private fun mapOfChannel(deviceSerial:String,channelNo:Int)=mapOf("deviceSerial" to deviceSerial,"channelNo" to channelNo)

    // 获取设备信息
    @Throws(BaseException::class, JSONException::class)
    fun getDeviceInfo(deviceSerial: String, areaDomain: String? = null, appKey: String? = null, accessToken: String? = null): EZDeviceInfo {
        LogUtil.i(TAG, "Enter getDeviceInfo: ")
        // Unlike most methods here, a BaseException from the post is not recorded as the last
        // error. It propagates as is.
        val r = RestfulUtils.getInstance().post(DeviceInfoRequest(deviceSerial, appKey, accessToken), "/api/sdk/device/info",DeviceInfoResponse(), areaDomain)
        // A null parse result becomes a BaseException with code 1 and type CUSTOM. A non-null
        // result of another type would instead fail the cast with ClassCastException.
        return r as EZDeviceInfo? ?: throw BaseException("解析异常", 1, ErrorEnum.CUSTOM)
    }

    @Throws(BaseException::class)
    fun getServerInfo(areaDomain: String? = null, appKey: String? = null, accessToken: String? = null): EZServerInfo {
        // The result is cast straight to the non-null type, so a null or differently typed result
        // throws a cast exception rather than a BaseException. Errors are not recorded through
        // ErrorManager.
        return RestfulUtils.getInstance().postData(GetServersInfoReq().buidParams(BaseInfo(appKey, accessToken)), "/api/server/info", GetServersInfoResp(),areaDomain) as EZServerInfo
    }

    @Throws(BaseException::class)
    fun getStreamTokenList(areaDomain: String? = null, appKey: String? = null, accessToken: String? = null, count: Int = 100): List<String>? {
        // count is set on the request after construction, defaulting to 100 tokens per call.
        val post = RestfulUtils.getInstance().postData(BatchGetTokensReq().buidParams(BatchGetTokens(appKey,accessToken).apply { this.count = count }), "/api/user/token", BatchGetTokensResp(), areaDomain)
        // The safe cast yields null when the result is not a List. Element types are not checked
        // at runtime because of erasure.
        return post as? List<String>
    }

    @Throws(BaseException::class)
    fun getP2pUserInfo(areaDomain: String? = null, appKey: String? = null, accessToken: String? = null): P2pUserInfo {
        val result = RestfulUtils.getInstance().post(P2pUserInfoRequest(appKey, accessToken), "/api/sdk/p2p/user/info/get", P2pUserInfoResponse(), areaDomain)
        // Only the cast sits inside this try. A BaseException from the post above propagates
        // unwrapped, while a failed cast is rewrapped as a BaseException with code 1 and the cast
        // exception's message.
        try {
            return result as P2pUserInfo
        } catch (e: Exception) {
            e.printStackTrace()
            throw BaseException(e.message, 1, ErrorEnum.CUSTOM)
        }
    }

    @Throws(BaseException::class, JSONException::class)
    fun getP2pDeviceInfo(deviceSerial: String, areaDomain: String? = null, appKey: String? = null, accessToken: String? = null): P2pDeviceInfo {
        val result = RestfulUtils.getInstance().post(P2pDeviceInfoRequest(deviceSerial,appKey,accessToken),"/api/sdk/p2p/dev/info/get",P2pDeviceInfoResponse(),areaDomain)
        try {
            // Same pattern as getP2pUserInfo: a cast failure becomes a BaseException with code 1,
            // and a post failure passes through untouched.
            return result as P2pDeviceInfo
        } catch (e: Exception) {
            e.printStackTrace()
            throw BaseException(e.message, 1, ErrorEnum.CUSTOM)
        }
    }

    // ------------------------------开启/关闭镜像翻转----------------------------------
    @Throws(BaseException::class)
    fun mirrorFlip(
        deviceSerial: String,
        channelNo: Int,
        command: Int,
        areaDomain: String?,
        accessToken: String?
    ) {
        val params = HashMap<String, Any>()
        // A null or empty token falls back to OpenConfig.accessToken, so an empty string is never
        // sent.
        params["accessToken"] = if (accessToken.isNullOrEmpty()) OpenConfig.accessToken else accessToken
        params["deviceSerial"] = deviceSerial
        params["channelNo"] = channelNo
        params["command"] = command
        try {
            // This six-argument post overload takes the raw parameter map instead of a request
            // object. The response value is ignored, so success is signalled only by not throwing.
            RestfulUtils.getInstance().post(params, "/api/lapp/device/ptz/mirror", MirrorFlipResponse(), true, false, areaDomain)
        } catch (e: BaseException) {
            // The last error is set before rethrowing, so a caller that catches the exception can
            // still read which device and channel failed from ErrorManager.
            ErrorManager.getInstance().setLastError(ErrorEntity(e.errorCode, e.errorType,mapOfChannel(deviceSerial,channelNo)))
            throw e
        } catch (e: JSONException) {
            // A JSON parse failure is recorded under a fixed error code with the channel context.
            // It is then converted to a BaseException with code 1, so callers only need to handle
            // BaseException.
            ErrorManager.getInstance().setLastError(
                ErrorEntity(
                    "OSCVG000001",
                    mapOfChannel(deviceSerial,channelNo)))
            throw BaseException("JSON解析错误", 1, ErrorEnum.CUSTOM)
        }
    }

    // ------------------------------根据月份查询录像机是否有录像----------------------------------
    @Throws(BaseException::class)
    fun searchRecordDataByMonth(
        deviceSerial: String,
        cameraNo: Int,
        queryMonth: Calendar,
        type: Int,
        areaDomain: String?,
        accessToken: String?
    ): List<EZMonthRecord> {

        try {

            val params = HashMap<String, Any>()
            params["accessToken"] = if (accessToken.isNullOrEmpty()) OpenConfig.accessToken else accessToken
            params["deviceSerial"] = deviceSerial
            params["channelNo"] = cameraNo
            // The month is derived from the Calendar's epoch milliseconds by
            // Utils.time2MonthString, so only its month part matters to the query.
            params["queryMonth"] = Utils.time2MonthString(queryMonth.timeInMillis)
            params["recType"] = type
            // The GET takes an empty path-parameter map and sends everything as query parameters.
            // A null parse result returns an empty list without recording any error.
            val result = RestfulUtils.getInstance().get("/api/video/exist/query/month", emptyMap(), params,
                    RecordDataByMonthResponse(), areaDomain) ?: return emptyList()
            // Unchecked cast: a List of another element type passes here and fails only when an
            // element is read.
            return result as List<EZMonthRecord>
        } catch (e: BaseException) {
            ErrorManager.getInstance().setLastError(ErrorEntity(e.errorCode, e.errorType,mapOfChannel(deviceSerial,cameraNo)))
            throw e
        }
    }

    // ------------------------------获取设备通道列表----------------------------------
    @Throws(BaseException::class)
    fun getDeviceCameraList(
        deviceSerial: String,
        areaDomain: String?,
        accessToken: String?
    ): List<EZDeviceCamera> {
        val params = HashMap<String, Any>()
        params["accessToken"] = if (accessToken.isNullOrEmpty()) OpenConfig.accessToken else accessToken
        params["deviceSerial"] = deviceSerial
        // No error is recorded here, and a null result becomes an empty list rather than an
        // exception.
        return RestfulUtils.getInstance().post(params,
                "/api/lapp/device/camera/list", DeviceCameraListResponse(), true, false, areaDomain)
                as List<EZDeviceCamera>? ?: emptyList()
    }

    // ------------------------------获取云录像票据信息----------------------------------
    @Throws(BaseException::class)
    fun getCloudTicketInfo(
            deviceSerial: String,
            cameraNo: Int,
            areaDomain: String?,
            appKey: String?,
            accessToken: String?
    ): CloudTicketInfo? {
        return try {
            val params = HashMap<String, Any>()
            params["accessToken"] = if (accessToken.isNullOrEmpty()) OpenConfig.accessToken else accessToken
            params["deviceSerial"] = deviceSerial
            params["channelNo"] = cameraNo
            // The result may be null, and null is returned to the caller as is. Only BaseException
            // is recorded as the last error.
            RestfulUtils.getInstance().get("/api/route/userdevicetob/v3/cameras/ticketInfo", emptyMap(), params,
                    CloudTicketInfoResponse(), areaDomain) as CloudTicketInfo?
        } catch (e: BaseException) {
            ErrorManager.getInstance().setLastError(ErrorEntity(e.errorCode, e.errorType,
                    mapOfChannel(deviceSerial,cameraNo)))
            throw e
        }
    }

    // ------------------------------获取云录像文件----------------------------------
    @Throws(BaseException::class)
    fun searchRecordFileFromCloudEx(
            deviceSerial: String,
            cameraNo: Int,
            startTime: Calendar,
            endTime: Calendar,
            areaDomain: String?,
            appKey: String?,
            accessToken: String?
    ): List<CloudFileEx> {
        LogUtil.i(TAG, "Enter searchRecordFileFromCloud, deviceSerial:$deviceSerial" + " startTime:${startTime.time}" + " endT:${endTime.time}")
        try {
            val startS = Utils.calendar2DateString(startTime)
            val endS = Utils.calendar2DateString(endTime)

            // Always assigned before the loop ends, because every pass either breaks on success or
            // rethrows on the last failure.
            var result: Any? = null
            // 失败时最多尝试3次，错误码10001时不再重试
            for (i in 0..2) {
                try {
                    // The request object is rebuilt on each attempt with the same formatted start
                    // and end strings.
                    result = RestfulUtils.getInstance().post(CloudRecordExRequest(deviceSerial, cameraNo, startS, endS, appKey, accessToken), "/api/cloud/files/get", CloudRecordExResponse(), areaDomain)
                    break
                } catch (e: BaseException) {
                    LogUtil.printErrStackTrace(TAG, e.fillInStackTrace())
                    // Trace: a failure at i=0 or i=1 with any other code falls through to the next
                    // pass, and a failure at i=2 rethrows. There is no delay between attempts.
                    if (i < 3 - 1 && e.errorCode != 10001) {
                    } else
                        throw e
                }
            }

            (result as List<CloudFileEx>?)
        } catch (e: BaseException) {
            // Only the exception that ends the retries reaches here, so intermediate failures are
            // logged but never recorded as the last error.
            ErrorManager.getInstance().setLastError(ErrorEntity(e.errorCode, e.errorType,
                    mapOfChannel(deviceSerial,cameraNo)))
            throw e
        }.let { return it ?: emptyList() }
    }

    // ------------------------------获取本地录像文件----------------------------------
    @Throws(BaseException::class)
    fun searchRecordFileFromDevice(
            deviceSerial: String,
            cameraNo: Int,
            startTime: Calendar,
            endTime: Calendar,
            areaDomain: String?,
            appKey: String?,
            accessToken: String?
    ): List<EZDeviceRecordFile>? {
        LogUtil.i(TAG, "Enter searchRecordFileFromDevice")
        try {
            // Validation exceptions are thrown inside the try, so they too are recorded as the
            // last error with code 15 before being rethrown.
            if (localValidateDeviceSerial(deviceSerial) != 0) {
                throw BaseException("参数错误!", 15, ErrorEnum.CUSTOM)
            }

            // Only negative channel numbers are rejected, and zero passes.
            if (cameraNo < 0) {
                LogUtil.i(TAG, "cameraNo must be greater than zero")
                throw BaseException("参数错误!", 15, ErrorEnum.CUSTOM)
            }

            val startS = Utils.calendar2DateString(startTime)
            val endS = Utils.calendar2DateString(endTime)
            // Unlike the cloud search, a null result is returned as null instead of an empty list.
            return RestfulUtils.getInstance().post(LocalRecordFileRequest(deviceSerial, cameraNo, startS, endS, appKey, accessToken), "/api/sdk/device/local/video", LocalRecordFileResponse(), areaDomain) as List<EZDeviceRecordFile>?
        } catch (e: BaseException) {
            ErrorManager.getInstance().setLastError(ErrorEntity(e.errorCode, e.errorType,
                    mapOfChannel(deviceSerial,cameraNo)))
            throw e
        }
    }

    // ------------------------------获取本地录像文件V3----------------------------------
    @Throws(BaseException::class)
    fun searchRecordFileFromDeviceV3(
        deviceSerial: String,
        cameraNo: Int,
        startTime: Calendar,
        endTime: Calendar,
        videoRecordType: String,
        areaDomain: String?, appKey: String?, accessToken: String?
    ): List<EZDeviceRecordFile>? {
        LogUtil.i(TAG, "Enter searchRecordFileFromDevice")
        try {
            // Same checks as searchRecordFileFromDevice. Both failures throw code 15 and are
            // recorded by the catch below.
            if (localValidateDeviceSerial(deviceSerial) != 0) {
                throw BaseException("参数错误!", 15, ErrorEnum.CUSTOM)
            }

            if (cameraNo < 0) {
                LogUtil.i(TAG, "cameraNo must be greater than zero")
                throw BaseException("参数错误!", 15, ErrorEnum.CUSTOM)
            }

            val startS = Utils.calendar2DateString(startTime)
            val endS = Utils.calendar2DateString(endTime)
            // Differs from the non-V3 search only by the videoRecordType filter, the V3 endpoint
            // and the V3 request and response types.
            return RestfulUtils.getInstance().post(LocalRecordFileV3Request(deviceSerial, cameraNo, startS, endS, videoRecordType, appKey, accessToken), "/api/v3/sdk/device/local/video", LocalRecordFileV3Response(), areaDomain) as List<EZDeviceRecordFile>?
        } catch (e: BaseException) {
            ErrorManager.getInstance().setLastError(ErrorEntity(e.errorCode, e.errorType,
                mapOfChannel(deviceSerial,cameraNo)))
            throw e
        }
    }

    @Throws(BaseException::class)
    fun searchRecordFileFromDeviceV3Das(
        deviceSerial: String, cameraNo: Int,
        startTime: Calendar, endTime: Calendar,
        recordType: Int? = null,
        areaDomain: String? = null, accessToken: String? = null
    ): List<EZDasDeviceRecordFile> {
        // These go into the path-parameter map. The token falls back to OpenConfig only when null,
        // so an empty string is sent as given, unlike the isNullOrEmpty checks elsewhere.
        val params = mapOf(
                "accessToken" to (accessToken ?: OpenConfig.accessToken),
                "deviceSerial" to deviceSerial,
                "channelNo" to cameraNo.toString()
        )
        val query = hashMapOf<String, Any>(
                "startTime" to Utils.calendar2DateString(startTime),
                "endTime" to Utils.calendar2DateString(endTime)
        )
        // recordType is added to the query only when given, so a null leaves the server's default
        // filtering.
        recordType?.apply { query["recordType"] = recordType.toString() }
        // No error is recorded in this method, and a null parse result gives an empty list.
        return RestfulUtils.getInstance().get("/api/v3/das/device/local/video/query", params, query, LocalRecordFileDasResponse(), areaDomain)
                as List<EZDasDeviceRecordFile>? ?: emptyList()
    }


    // ------------------------------按天查询云录像文件----------------------------------
    @Throws(BaseException::class)
    fun searchRecordFileFromCloudByDay(
            deviceSerial: String,
            cameraNo: Int,
            queryDate: Calendar,
            startTime: Calendar?,
            detailFileCount: Int,
            areaDomain: String?,
            appKey: String?,
            accessToken: String?,
            videoType: Int
    ): List<CloudFileEx2> {
        try {
            // The day string and the start date both come from queryDate when startTime is null.
            // For example, a null startTime makes the incremental query start at queryDate's own
            // date string.
            val day = Utils.calendar2DayString(queryDate)
            val startDate = startTime?.let { Utils.calendar2DateString(it) }
                    ?: Utils.calendar2DateString(queryDate)
            var result: Any?
            try {
                result = RestfulUtils.getInstance().post(CloudRecordByDayRequest(deviceSerial, cameraNo, day, startDate, videoType, detailFileCount, appKey, accessToken),
                        "/api/v3/open/cloud/v3/clouds/videosIncrPerDay", CloudRecordByDayResponse(), areaDomain)
            } catch (e: BaseException) {
                LogUtil.printErrStackTrace(TAG, e.fillInStackTrace())
                // An OblatixOpenSaaS 400 is treated as "no files for this day". It returns an empty
                // list straight from here, so no last error is recorded.
                if (e.errorType == ErrorEnum.OblatixOpenSaaS && e.errorCode == 400)
                    return emptyList()
                // Any other failure leaves the inner catch and reaches the outer catch, which
                // records it as the last error.
                throw e
            }
            return (result as List<CloudFileEx2>?) ?: emptyList()
        } catch (e: BaseException) {
            ErrorManager.getInstance().setLastError(ErrorEntity(e.errorCode, e.errorType,
                    mapOfChannel(deviceSerial,cameraNo)))
            throw e
        }
    }

    // 获取云录像文件，v3
    @Throws(BaseException::class)
    fun searchCloudRecordFileDetail(
            deviceSerial: String,
            cameraNo: Int,
            files: List<CloudFileEx2>,
            areaDomain: String?,
            appKey: String?,
            accessToken: String?
    ): List<CloudFileEx2> {
        try {
            val params = HashMap<String, Any?>()
            // A null token falls back to GlobalHolder rather than OpenConfig. An empty token is
            // sent as given.
            params["accessToken"] = accessToken ?: GlobalHolder.getAccessToken(null)
            params["channelNo"] = cameraNo
            params["deviceSerial"] = deviceSerial
            // Each file is reduced to the four fields the detail endpoint receives, in the same
            // order as the input. An empty files list still sends a request with an empty videos
            // list.
            params["videos"] = files.map {
                mapOf(
                        "seqId" to it.seqId,
                        "startTime" to it.startTime,
                        "stopTime" to it.stopTime,
                        "storageVersion" to it.storageVersion
                )
            }
            val result = try {
                // The parameter map, including the nested videos list, goes through postJson
                // rather than the form-style post used elsewhere.
                RestfulUtils.getInstance().postJson(params, "/api/v3/open/cloud/v3/clouds/videoDetails", CloudRecordDetailResponse(), areaDomain)
                        as List<CloudFileEx2>?
            } catch (e: BaseException) {
                // The inner catch only logs and rethrows, so the outer catch still records the
                // failure as the last error.
                LogUtil.printErrStackTrace(TAG, e.fillInStackTrace())
                throw e
            }
            return result ?: emptyList()

        } catch (e: BaseException) {
            ErrorManager.getInstance().setLastError(ErrorEntity(e.errorCode, e.errorType,
                    mapOfChannel(deviceSerial,cameraNo)))
            throw e
        }
    }

    // 设置设备清晰度
    @Throws(BaseException::class)
    fun setDeviceVideoLevel(deviceSerial: String, cameraNo: Int, videoLevel: Int, areaDomain: String?, appKey: String?, accessToken: String?): Boolean {
        LogUtil.i(TAG, "Enter setDeviceVideoLevel,")
        try {
            // A null parse result reports false. A server error arrives as a BaseException instead
            // of false.
            return RestfulUtils.getInstance().post(DeviceVideoLevelRequest(deviceSerial, cameraNo, videoLevel, appKey, accessToken), "/api/device/setVideoLevel", DeviceVideoLevelResponse(), areaDomain) as Boolean?
                    ?: false
        } catch (e: BaseException) {
            ErrorManager.getInstance().setLastError(ErrorEntity(e.errorCode, e.errorType,
                    mapOfChannel(deviceSerial,cameraNo)))
            throw e
        }
    }

    @Throws(BaseException::class)
    fun setDeviceVideoLevelV3(deviceSerial: String, cameraNo: Int, videoLevel: Int, areaDomain: String?, accessToken: String?): Boolean {
        LogUtil.i(TAG, "Enter setDeviceVideoLevelV3,")
        try {
            // This overload takes the path first, then path parameters with the channel sent as
            // localIndex, then the videoLevel map. The channel number and level are both sent as
            // strings.
            return RestfulUtils.getInstance().post(
                    "/api/v3/device/setVideoLevel",
                    mapOf(
                            "accessToken" to (accessToken ?: OpenConfig.accessToken),
                            "deviceSerial" to deviceSerial, "localIndex" to cameraNo.toString()
                    ),
                    mapOf("videoLevel" to videoLevel.toString()), areaDomain, object : ApiResponse<Boolean>() {
                        // Inline parser: the Boolean comes from parseMetaCode on the raw response
                        // body, with no model class involved.
                        override fun parse(response: String): Boolean {
                            return parseMetaCode(response)
                        }
                    }) as Boolean?
                    ?: false
        } catch (e: BaseException) {
            ErrorManager.getInstance().setLastError(ErrorEntity(e.errorCode, e.errorType,
                    mapOfChannel(deviceSerial,cameraNo)))
            throw e
        }
    }

    // 获取设备详情
    @Throws(BaseException::class)
    fun getDeviceInfoEx(
        deviceSerial: String, cameraNo: Int?, areaDomain: String?, appKey: String?, accessToken: String?
    ): OpenDeviceInfoEx {
        try {
            // The parse-failure BaseException is thrown inside the try, so it is also recorded as
            // the last error before being rethrown.
            return (RestfulUtils.getInstance().post(
                DeviceInfoExRequest(deviceSerial, cameraNo, appKey, accessToken),"/api/device/detail",DeviceInfoExResponse(),areaDomain))
                    as OpenDeviceInfoEx?
                    ?: throw BaseException("解析异常", 1, ErrorEnum.CUSTOM)
        } catch (e: BaseException) {
            ErrorManager.getInstance().setLastError(ErrorEntity(e.errorCode, e.errorType,
                mapOfChannel(deviceSerial,cameraNo ?: 0)))
            throw e
        }
    }

    // 查询设备信息
    @Throws(BaseException::class)
    fun probeDeviceInfo(deviceSerial: String, deviceType: String, areaDomain: String?, appKey: String?, accessToken: String?): EZProbeDeviceInfo {
        LogUtil.i("OblatixAPI", "Enter probeDeviceInfo")
        // Validation failure here is thrown without touching ErrorManager, and no call in this
        // method records a last error.
        if (localValidateDeviceSerial(deviceSerial) != 0) {
            throw BaseException("参数错误!", 15, ErrorEnum.CUSTOM)
        }
        val type = if (TextUtils.isEmpty(deviceType)) "" else deviceType
        // A null result throws code 1 before the log line, so only non-null results are
        // serialized.
        val result = RestfulUtils.getInstance().post(ProbeDeviceInfoRequest(deviceSerial, type, appKey, accessToken), "/api/device/searchDeviceInfo", ProbeDeviceInfoResponse(), areaDomain)
                ?: throw BaseException("解析异常", 1, ErrorEnum.CUSTOM)
        // The raw result is serialized with Gson for the submitted log before the cast, so it is
        // logged even if the cast then fails.
        UserSubmitLog.d("OSPS-OblatixAPI", Gson().toJson(result))
        return result as EZProbeDeviceInfo
    }

    @Throws(BaseException::class)
    fun getRelayServeInfo(deviceSerial: String, channelNo: Int, appKey: String?, areaDomain: String?, accessToken: String?): RelayServeInfo {
        return try {
            // The try/catch is an expression and the trailing cast applies to its value. A
            // BaseException or JSONException from the post is recorded and rethrown before the
            // cast is reached.
            RestfulUtils.getInstance().post(RelayServeInfoRequest(deviceSerial, channelNo, appKey, accessToken), "/api/service/media/streaming/relay/server", RelayServeInfoResponse(), areaDomain)
        } catch (e: BaseException) {
            ErrorManager.getInstance().setLastError(ErrorEntity(e.errorCode, e.errorType,
                mapOfChannel(deviceSerial,channelNo)))
            throw e
        } catch (e: JSONException) {
            ErrorManager.getInstance().setLastError(ErrorEntity("OSCVG000001",mapOfChannel(deviceSerial,channelNo)))
            throw BaseException("JSON解析错误", 1, ErrorEnum.CUSTOM)
        } as RelayServeInfo
    }

    @Throws(BaseException::class)
    fun getRelayTicket(deviceSerial: String, channelNo: Int, appKey: String?, areaDomain: String?, accessToken: String?): String {
        return try {
            // Same structure as getRelayServeInfo: both exception types are recorded with channel
            // context, and a JSONException becomes a BaseException with code 1.
            RestfulUtils.getInstance().post(RelayTicketRequest(deviceSerial, channelNo, appKey, accessToken), "/api/service/media/streaming/relay/ticket", RelayTicketResponse(), areaDomain)
        } catch (e: BaseException) {
            ErrorManager.getInstance().setLastError(ErrorEntity(e.errorCode, e.errorType,
                    mapOfChannel(deviceSerial,channelNo)))
            throw e
        } catch (e: JSONException) {
            ErrorManager.getInstance().setLastError(ErrorEntity("OSCVG000001",
                    mapOfChannel(deviceSerial,channelNo)))
            throw BaseException("JSON解析错误", 1, ErrorEnum.CUSTOM)
        } as String
    }
}
