/*
 * Supports a web view client that forwards device requests over OkHttp and answers the page with
 * DCResponse objects. It classifies request URLs (OTAP, ISAPI, picture, heartbeat, loading-spinner
 * suppression) and reads request bodies from an HttpSession into OkHttp RequestBody values. It
 * also strips forwarding headers and rewrites device status codes. Error and timeout paths
 * synthesize an ISAPI-style status body with getDefaultCustomBody and pass it through
 * processExceptionResponse, which picks the MIME type from the body text. The object keeps no
 * state; the only side effect shared between calls is that body reads consume the session's input
 * stream.
 */
package hik.common.os.deviceconfigwebview.webview

import android.text.TextUtils

import com.fasterxml.jackson.core.JsonProcessingException
import com.google.gson.JsonParser

import ezpm.server.HttpSession
import ezpm.server.HttpSessionImpl

import hik.common.os.deviceconfigwebview.constant.ISAPIConstant
import hik.common.os.deviceconfigwebview.model.DCResponse
import hik.common.os.deviceconfigwebview.model.DeviceInfo
import hik.common.os.deviceconfigwebview.model.DeviceType
import hik.common.os.deviceconfigwebview.utils.JsonUtils
import hik.common.os.deviceconfigwebview.utils.L
import hik.common.os.deviceconfigwebview.webview.DeviceConfigWebViewClient.ConfigType
import hik.common.os.otapclient.param.OTAPMode
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.HashMap

import kotlin.jvm.JvmStatic
import kotlin.text.Regex

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.MediaType.Companion.toMediaTypeOrNull

object WebClientHelper {

    const val PROXY_DEVICE_SERIAL = "proxyDeviceSerial"
    const val PROXY_CHANNEL_NO = "proxyChannelNo"

    /**
     * OTAP相关路由
     */
    @JvmStatic
    fun isOtapRequest(requestUrl: String) = requestUrl.contains("model/service/operate")
            || requestUrl.contains("model/attribute/get")
            || requestUrl.contains("model/attribute/set")
            || requestUrl.contains("/iot")

    /**
     * 判断是否为ISAPI请求
     */
    @JvmStatic
    fun isISAPIRequest(requestUrl: String) = requestUrl.contains("ISAPI")

    /**
     * 是否为获取图片的请求
     */
    fun isPictureRequest(requestUrl: String): Boolean {
        // An empty URL is rejected up front, so callers get false rather than running the
        // substring checks on nothing.
        if (TextUtils.isEmpty(requestUrl)) return false
        // Both conditions must hold: the path is under a streaming or streaming-proxy channel, and
        // it names a picture segment in either letter case. For example,
        // "ISAPI/Streaming/channels/101/picture" qualifies, while
        // "ISAPI/Streaming/channels/101/status" does not.
        val isStreamingChannelsRequest = requestUrl.contains("ISAPI/Streaming/channels")
                || requestUrl.contains("ISAPI/ContentMgmt/StreamingProxy/channel")
        val isPictureRequest = requestUrl.contains("/picture") || requestUrl.contains("/Picture")
        return isStreamingChannelsRequest && isPictureRequest
    }

    /**
     * 是否是心跳请求
     */
    fun isSessionHeartbeat(requestUrl: String) = requestUrl.contains("/ISAPI/Security/sessionHeartbeat")

    /**
     * 是否不显示载入化转圈
     * 1.iot/global/0-global/model/service/operate/Session/HeartBeat (otap 中的心跳请求)
     */
    fun limitLoadingShow(requestUrl: String,
                         requestMethod: String,
                         deviceType: DeviceType
    ): Boolean {
        // Any single match suppresses the spinner. SWITCH and FULL_SWITCH devices suppress it for
        // every URL, whatever the method. The accessPointList path is listed here without a method
        // check, so it matches on any method even though isWiFiStatusRequest limits it to GET. The
        // GetWirelessAccessPointList OTAP operation counts only for POST, compared
        // case-insensitively.
        return isPictureRequest(requestUrl)
                || isSessionHeartbeat(requestUrl)
                || requestUrl.contains("ISAPI/Smart/AudioDetection/channels")
                || requestUrl.isWiFiStatusRequest(requestMethod)
                || requestUrl.contains("/ISAPI/System/Network/interfaces/2/wireless/accessPointList")
                || requestUrl.contains("model/service/operate/PortMgr/SearchPortStatus")
                || requestUrl.contains("iot/global/0-global/model/service/operate/Session/HeartBeat")
                || requestUrl.contains("iot/global/0-global/model/attribute/get/TimeMgr/SystemDateTime")
                || (requestUrl.contains("model/service/operate/WIFIMgr/GetWirelessAccessPointList")
                && requestMethod.equals("post", true))
                || requestUrl.contains("/ISAPI/ContentMgmt/Storage/hdd/1/format")
                || requestUrl.contains("/ISAPI/ContentMgmt/Storage/hdd/1/formatStatus")
                || requestUrl.contains("/ISAPI/ContentMgmt/Storage/dataReconstruction/progress")
                || deviceType == DeviceType.SWITCH
                ||deviceType == DeviceType.FULL_SWITCH

    }

    /**
     * 是否是获取WiFi状态信息的请求
     */
    private fun String.isWiFiStatusRequest(requestMethod: String): Boolean {
        // The three wireless paths count only for GET, compared case-insensitively. Because the
        // last check is a prefix of the accessPointList path, that URL also satisfies it.
        return (contains("/ISAPI/System/Network/interfaces/2/wireless/accessPointList")
                || contains("/ISAPI/System/Network/interfaces/1/wirelessStatus")
                || contains("/ISAPI/System/Network/interfaces/2/wireless"))
                && requestMethod.equals("get", true)
    }

    /**
     * Makes `text in regex` mean "the regex matches somewhere inside text". The patterns in
     * timeoutExceptionHandler are therefore unanchored substring searches, not whole-path matches.
     */
    private operator fun Regex.contains(text: CharSequence): Boolean = this.containsMatchIn(text)

    /**
     * 获取实况图片的请求
     */
    fun isOblatixPictureRequest(
            requestUrl: String,
            configType: ConfigType
    ): Boolean {
        // An empty URL returns false before the configuration type is considered.
        if (TextUtils.isEmpty(requestUrl)) return false
        // Only OBLATIX and OBLATIX_V2 configurations treat picture URLs specially. Every other
        // configuration returns false.
        return if (configType == ConfigType.OBLATIX || configType == ConfigType.OBLATIX_V2) {
            // Reuses the streaming-channel picture test, so the same path rules apply here as in
            // isPictureRequest.
            isPictureRequest(requestUrl)
        } else {
            false
        }
    }

    /**
     * 根据请求路径判断返回的mimeType
     */
    fun getMimeType(requestUrl: String) =
            if (requestUrl.contains("format=json")) "application/json"
            else "application/xml"

    /**
     * 获取二进制数据流（jpeg图片等）
     */
    fun processPictureResponse(
            inputStream: InputStream,
            action: () -> Unit
    ): DCResponse {
        // The stream is not read here; it is handed to the DCResponse as its data, and the status
        // is forced to 200. The callback runs only after data and status are set, so the response
        // is complete when the action observes it.
        return DCResponse(0, "image/jpeg", null).apply {
            data = inputStream
            statusCode = 200
            action.invoke()
        }
    }

    /**
     * 处理非二进制数据流
     */
    fun processExceptionResponse(
            code: Int,
            msg: String?,
            body: String,
            isPictureRequest: Boolean,
            userName: String,
            contentType: String,
            picAction: () -> Unit,
            action: () -> Unit
    ): DCResponse {
        // Any code outside the valid HTTP range 100..599 becomes 403. For example, a code of 0 or
        // 1000 is reported as 403, while 504 passes through unchanged.
        val validCode = if (code > 599 || code < 100) {
            403
        } else {
            code
        }
        // The fallback message depends on the already-normalized code: a missing message yields
        // "ok" only when validCode is 200, and "Invalid Operation" otherwise.
        val validMsg = if (TextUtils.isEmpty(msg)) {
            if (validCode == 200) "ok" else "Invalid Operation"
        } else {
            msg
        }
        // An empty body is replaced by a notSupport status body (status code 4) built for an empty
        // request path. This body can be XML or JSON depending on contentType.
        val validBody = if (TextUtils.isEmpty(body)) {
            getDefaultCustomBody(403, "", userName, contentType)
        } else {
            body
        }
        // The MIME type is taken from the body text itself, not from contentType. A synthesized
        // XML body is therefore labelled application/xml even when the page asked for something
        // else.
        val mimeType = getMimeTypeByContent(validBody)
        return DCResponse(0, mimeType, null, validMsg ?: "").apply {
            try {
                // The body is exposed to the response as a fresh byte stream over the string. If
                // that step throws, the code is still applied and the message becomes "Device
                // Error".
                data = validBody.byteInputStream()
                this@apply.statusCode = validCode
            } catch (e: Exception) {
                e.printStackTrace()
                this@apply.statusCode = validCode
                this@apply.msg = "Device Error"
            }
            // Exactly one of the two callbacks runs, chosen by the isPictureRequest flag. Both run
            // after the response fields are populated.
            if (isPictureRequest) {
                picAction.invoke()
            } else {
                action.invoke()
            }
        }
    }

    /**
     * 去掉首尾空白后以"<"开头的内容视为xml，否则视为json
     */
    fun getMimeTypeByContent(content: String): String {
        // Scans inward from both ends, skipping every character whose code is at or below 0x20,
        // the same whitespace rule as Java's String.trim. The left edge is trimmed first. Once a
        // non-blank character is found there, the loop switches to trimming the right edge.
        var start = 0
        var end = content.length - 1
        var startTrim = false
        while (true) {
            if (start > end) break
            // One flag selects which end is examined, so each iteration moves exactly one index
            // until both edges rest on non-blank characters or the indices cross.
            val strEqual = if (!startTrim) content[start].code <= 0x20 else content[end].code <= 0x20
            if (!startTrim) {
                if (!strEqual) {
                    startTrim = true
                } else {
                    start++
                }
            } else {
                if (!strEqual) {
                    break
                } else {
                    end--
                }
            }

        }
        // For "  <a/>\n" the trimmed text is "<a/>", which gives XML. An empty or all-blank string
        // ends with start greater than end, yields an empty result and is reported as JSON. Any
        // non-"<" start, such as "{", "[", or plain text, is also reported as JSON.
        val result = content.subSequence(start, end + 1).toString()
        return if (result.startsWith("<")) {
            "application/xml"
        } else {
            "application/json"
        }
    }

    /**
     * 处理超时情况
     */
    fun timeoutExceptionHandler(
            requestUrl: String,
            contentType: String,
            deviceInfo: DeviceInfo,
            userName: String,
            picAction: () -> Unit,
            action: () -> Unit
    ): DCResponse {
        // hasSolution marks a long-running command whose timeout is answered with a canned success
        // body instead of an error.
        var hasSolution = false
        var solutionBody = ""
        //将设备的长时间操作按其他方式处理
        var cmd = if (requestUrl.indexOf("?") > -1) {
            // The query string is dropped so the path patterns below are matched against the path
            // alone. For example, "…/hdd/1/formatStatus?format=json" becomes
            // "…/hdd/1/formatStatus".
            requestUrl.substring(0, requestUrl.indexOf("?"))
        } else {
            requestUrl
        }
        when (deviceInfo.deviceType) {
            // For IPC devices, a timed-out format command or format-status poll is answered as
            // "formatting in progress at 0 percent". The page then keeps polling instead of
            // failing.
            DeviceType.IPC -> {
                //发送格式化命令后，返回格式化状态
                if (cmd in Regex("ISAPI/ContentMgmt/Storage/hdd/\\d+/format[/]?") ||
                        cmd in Regex("ISAPI/ContentMgmt/Storage/hdd/\\d+/formatStatus") ||
                        cmd in Regex("ISAPI/ContentMgmt/Storage/nas/\\d+/formatStatus")) {
                    // Because the patterns are substring matches, the first pattern also matches
                    // formatStatus paths. This has no effect, since every IPC match produces the
                    // same body.
                    hasSolution = true
                    solutionBody = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                            "<formatStatus>\n" +
                            "<formating>true</formating>\n" +
                            "<percent>0</percent>\n" +
                            "</formatStatus>"
                }
            }
            // NVR devices receive a plain OK ResponseStatus for a timed-out hdd format. A reboot
            // gets the same OK body only when the device is also a DVR type.
            DeviceType.NVR -> {
                //发送格式化命令后，返回ok
                if (cmd in Regex("ISAPI/ContentMgmt/Storage/hdd/\\d+/format")) {
                    hasSolution = true
                    solutionBody = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                            "<ResponseStatus>\n" +
                            "<statusCode>1</statusCode>\n" +
                            "<statusString>OK</statusString>\n" +
                            "<subStatusCode>ok</subStatusCode>\n" +
                            "</ResponseStatus>"
                } else if (cmd in Regex("ISAPI/System/reboot") && deviceInfo.isDvrType()) {
                    hasSolution = true
                    solutionBody = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                            "<ResponseStatus>\n" +
                            "<statusCode>1</statusCode>\n" +
                            "<statusString>OK</statusString>\n" +
                            "<subStatusCode>ok</subStatusCode>\n" +
                            "</ResponseStatus>"
                }
            }
            else -> {
            }
        }
        // Canned answers are sent directly as status 200 XML and skip processExceptionResponse, so
        // neither callback runs on this path.
        return if (hasSolution) {
            DCResponse().apply {
                this.statusCode = 200
                this.mimeType = "application/xml"
                this.data = solutionBody.byteInputStream()
            }
        } else {
            //这里需要对不同设备类型的返回进行设置
            val statusCode = when (deviceInfo.deviceType) {
                DeviceType.ACCESS_CONTROL -> 403
                DeviceType.DOOR_CONTROL -> 403
                DeviceType.FALL_RADAR -> 403
                else -> 504
            }
            // The body is always built as a timeOut (code 5) status, even when the HTTP code
            // chosen above is 403.
            val body = getDefaultCustomBody(504, requestUrl, userName, contentType)
            processExceptionResponse(statusCode, "Time out", body
                    , false, userName, contentType, picAction, action)
        }
    }

    /**
     * Returns true only when three conditions hold together: the URL targets the SecurityCP zones
     * configuration, the device model contains one of the listed model substrings, and the version
     * string contains both the listed version marker and the listed build marker. Any missing
     * model or version yields false.
     */
    fun axHubDeviceIgnoreConfigurationZonesRequest(requestUrl: String,deviceInfo: DeviceInfo): Boolean{
        if(!TextUtils.isEmpty(requestUrl) && requestUrl.contains("ISAPI/SecurityCP/Configuration/zones")){
            val mDeviceModel =  deviceInfo.deviceModel
            val mDeviceVersion = deviceInfo.deviceVersion
            var isIgnore = false
            if(!TextUtils.isEmpty(mDeviceModel)){
                // The model is known to be non-empty here, so the non-null assertion cannot fail.
                // The first substring also matches every longer model string listed after it.
                if(mDeviceModel!!.contains("DS-PWA32-H") || mDeviceModel.contains("DS-PWA32-HG")
                        || mDeviceModel.contains("DS-PWA32-HS") || mDeviceModel.contains("DS-PWA32-HR")
                        || mDeviceModel.contains("DS-PWA32-HGR") || mDeviceModel.contains("DS-PWA32-HSR")){
                    isIgnore = true
                }
            }
            if(!TextUtils.isEmpty(mDeviceVersion)){
                if((mDeviceVersion!!.contains("V1.0.6") || mDeviceVersion.contains("v1.0.6")) &&
                        mDeviceVersion.contains("200704")){
                    // The version check alone is not enough; it only decides when the model check
                    // has already set isIgnore.
                    if(isIgnore){
                        return true
                    }
                }
            }
        }
        return false
    }
    /**
     * 自定义返回的body，根据contentType填充statusString和subStatusCode（不同的statusString对应不同的subStatusString）
     */
    fun getDefaultCustomBody(
            statusCode: Int,
            requestUrl: String,
            userName: String,
            contentType: String
    ): String {
        // Every branch of the when block assigns all three values, so the initial values are never
        // used in the output.
        var statusString = ""
        var code = 0
        var substatusString = ""
        // The path placed in requestURL comes from ISAPIConstant.getRequestApi, with a leading
        // slash added.
        val requestApi = "/" + ISAPIConstant.getRequestApi(requestUrl, userName)
        // Mapping: 500 gives code 5 "deviceError", 504 gives code 5 "timeOut", and any other
        // value, including 403, gives code 4 "notSupport". In each case the subStatusCode repeats
        // the statusString.
        when (statusCode) {
            500 -> {
                statusString = "deviceError"
                code = 5
                substatusString = statusString
            }
            504 -> {
                statusString = "timeOut"
                code = 5
                substatusString = statusString
            }
            else -> {
                statusString = "notSupport"
                code = 4
                substatusString = statusString
            }
        }
        // Format selection: JSON when contentType names application/json. Otherwise XML when the
        // URL lacks "format=json" or contentType names application/xml. JSON only in the remaining
        // case. For example, an empty URL with a non-JSON contentType produces XML, because
        // getMimeType("") returns application/xml.
        return if (contentType.contains("application/json")) {
            "{\"requestURL\":\"${requestApi}\",\"statusCode\":${code},\"statusString\":\"${statusString}\",\"subStatusCode\":\"${substatusString}\"}"
        } else if (getMimeType(requestUrl) == "application/xml" || contentType.contains("application/xml")) {
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                    "<ResponseStatus version=\"2.0\" xmlns=\"http://www.hikvision.com/ver20/XMLSchema\">\n" +
                    "<requestURL>${requestApi}</requestURL>\n" +
                    "<statusCode>${code}</statusCode>\n" +
                    "<statusString>${statusString}</statusString>\n" +
                    "<subStatusCode>${substatusString}</subStatusCode>\n" +
                    "</ResponseStatus>"
        } else {
            "{\"requestURL\":\"${requestApi}\",\"statusCode\":${code},\"statusString\":\"${statusString}\",\"subStatusCode\":\"${substatusString}\"}"
        }
    }

    /**
     * Builds a status body with code 4 and "networkError", choosing JSON or XML by the same rules
     * as getDefaultCustomBody.
     */
    fun getNetErrorCustomBody(
            requestUrl: String,
            userName: String,
            contentType: String
    ): String {
        val requestApi = "/" + ISAPIConstant.getRequestApi(requestUrl, userName)
        return when {
            contentType.contains("application/json") ->
                "{\"requestURL\":\"${requestApi}\",\"statusCode\":4,\"statusString\":\"networkError\",\"subStatusCode\":\"networkError\"}"
            getMimeType(requestUrl) == "application/xml" || contentType.contains("application/xml") ->
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                        "<ResponseStatus version=\"2.0\" xmlns=\"http://www.hikvision.com/ver20/XMLSchema\">\n" +
                        "<requestURL>${requestApi}</requestURL>\n" +
                        "<statusCode>4</statusCode>\n" +
                        "<statusString>networkError</statusString>\n" +
                        "<subStatusCode>networkError</subStatusCode>\n" +
                        "</ResponseStatus>"
            else ->
                "{\"requestURL\":\"${requestApi}\",\"statusCode\":4,\"statusString\":\"networkError\",\"subStatusCode\":\"networkError\"}"
        }
    }

    private fun readBody(inputStream: InputStream?, contentLength: String?): ByteArray {
        // A content-length header counts only if it is non-empty and all digits. A value too large
        // for a Long also falls back to -1, which selects the unknown-length path.
        val declared = if (!TextUtils.isEmpty(contentLength) && TextUtils.isDigitsOnly(contentLength))
            contentLength!!.toLongOrNull() ?: -1L else -1L
        // When the length is unknown, the read fills a single 1024-byte buffer until it is full or
        // the stream ends. The bytes actually read are returned, so at most 1024 bytes come back
        // on this path.
        if (declared < 0) {
            val inputBuffer = ByteArray(1024)
            var count = 0
            var reading = true
            while (count < inputBuffer.size && reading) {
                // The stream is asserted non-null here, so a null stream throws. The callers in
                // this object catch that exception inside their try blocks.
                val bytesRead = inputStream!!.read(inputBuffer, count, inputBuffer.size - count)
                if (bytesRead == -1) {
                    reading = false
                } else {
                    count += bytesRead
                }
            }
            return inputBuffer.copyOf(count)
        }
        // The initial buffer capacity is capped at 8192 bytes. A declared length of 0 skips the
        // loop and returns an empty array without touching the stream.
        val output = ByteArrayOutputStream(minOf(declared, 8192L).toInt())
        val chunk = ByteArray(8192)
        var remaining = declared
        while (remaining > 0) {
            // Each read requests no more than what remains. For a declared length of 20000, reads
            // of 8192, 8192 and 3616 bytes finish the body. An early end of stream stops the loop
            // and returns the shorter body.
            val bytesRead = inputStream!!.read(chunk, 0, minOf(remaining, chunk.size.toLong()).toInt())
            if (bytesRead == -1) break
            output.write(chunk, 0, bytesRead)
            remaining -= bytesRead
        }
        return output.toByteArray()
    }

    /**
     * Only POST and PUT bodies are read; other methods return null. Reading consumes the session
     * stream, so a second body read on the same session sees only what is left.
     */
    fun getBodyString(requestMethod: String, session: HttpSession): String? {
        var bodyString: String? = null
        if (requestMethod == "POST" || requestMethod == "PUT") {
            try {
                // The cast to HttpSessionImpl and the read share one try block, so a wrong session
                // type or an I/O failure is logged and returns null rather than throwing.
                val sessionImpl = session as HttpSessionImpl
                val contentLength = sessionImpl.headers?.get("content-length")

                val inputBuffer = readBody(sessionImpl.inputStream, contentLength)

                // Decodes the raw bytes as UTF-8, the Kotlin String(ByteArray) default.
                val s = String(inputBuffer)
                bodyString = s
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return bodyString
    }

    /**
     * Works like getBodyString but takes the method from the session. The cast happens outside the
     * try, so a session that is not an HttpSessionImpl throws here.
     */
    fun getOriginalBody(session: HttpSession): String? {
        var bodyString: String? = null
        val sessionImpl = session as HttpSessionImpl
        val requestMethod = sessionImpl.method.name
        if (requestMethod == "POST" || requestMethod == "PUT") {
            // The start and end log lines bracket the body read for the given URI, so the time
            // spent reading appears in the submitted log.
            UserSubmitLog.d("请求耗时---拦截--getOriginalBody--开始", sessionImpl.uri)
            try {
                val contentLength = sessionImpl.headers?.get("content-length")

                val inputBuffer = readBody(sessionImpl.inputStream, contentLength)

                val s = String(inputBuffer)
                bodyString = s
            } catch (e: Exception) {
                e.printStackTrace()
            }

            UserSubmitLog.d("请求耗时---拦截--getOriginalBody--结束", sessionImpl.uri)
        }
        return bodyString
    }


    fun getRequestBody(requestUri: String?, requestMethod: String,
                       session: HttpSession, configType: ConfigType,
                       isOtapRequest: Boolean = false, isExpose: Boolean = false): Pair<RequestBody?, String?> {
        // OBLATIX_V2 reads the body for any method and always sends it as XML. An empty URI falls
        // through to (null, null).
        if (configType == ConfigType.OBLATIX_V2) {
            // An OBLATIX_V2 request with an empty URI skips reading and falls through to the
            // (null, null) result at the end.
            if (!TextUtils.isEmpty(requestUri)) {
                var bodyString: String? = null
                try {
                    val sessionImpl = session as HttpSessionImpl
                    val contentLength = sessionImpl.headers?.get("content-length")

                    val inputBuffer = readBody(sessionImpl.inputStream, contentLength)

                    val s = String(inputBuffer)
                    bodyString = s
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // A null bodyString means the read threw. In that case no RequestBody is produced
                // and the pair is (null, null).
                return if (bodyString == null) {
                    Pair(null, null)
                } else {
                    Pair(RequestBody.create(
                            "application/xml; charset=utf-8".toMediaTypeOrNull(), bodyString),
                            bodyString
                    )
                }
            }
        } else if (requestMethod == "POST" || requestMethod == "PUT") {
            // The start time is used only for the duration logged once a text body is ready.
            val start = System.currentTimeMillis()
            var bodyString: String?
            var contentType: MediaType?
            UserSubmitLog.d("请求耗时--获取body开始", requestUri.toString())
            // This cast sits outside any try, so a session of another type throws from this
            // branch.
            val sessionImpl = session as HttpSessionImpl
            val headers = sessionImpl.headers
            var byteStream: ByteArray? = null
            try {
                val contentLength = headers?.get("content-length")
                val inputBuffer = readBody(sessionImpl.inputStream, contentLength)
                byteStream = inputBuffer
                //OTAP 请求且为二进制内容时，直接返回字节流
                if (isOtapRequest) {
                    var contentType = headers?.get("content-type").orEmpty()
                    if (contentType.contains("application/octet-stream")) {
                        return Pair(RequestBody.create(
                                "application/octet-stream".toMediaTypeOrNull(), byteStream),
                                ""
                        )
                    }
                }
                // Any failure while reading leaves bodyString null, which skips the rest and
                // returns (null, null).
                bodyString = String(byteStream)
            } catch (e: Exception) {
                e.printStackTrace()
                bodyString = null
            }
            if (bodyString != null) {
                // The incoming content type is reused only for JSON, or for form-urlencoded when
                // the configuration is LOCAL. Every other case, including a missing header, falls
                // back to UTF-8 XML below.
                contentType = if (headers != null && headers.containsKey("content-type")) {
                    val header = headers["content-type"]
                    if (header != null && header.contains("application/json")) {
                        header.toMediaTypeOrNull()
                    } else if (header != null && header.contains("application/x-www-form-urlencoded")
                            && configType == ConfigType.LOCAL) {
                        header.toMediaTypeOrNull()
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (contentType == null) {
                    contentType = "application/xml; charset=utf-8".toMediaTypeOrNull()
                }
                // When isExpose is set, the body passes through convertBodyData. That call is
                // outside the try block, so input that is not valid JSON makes the parse exception
                // propagate to the caller.
                val handleBody = if (isExpose) {
                    convertBodyData(bodyString)
                } else {
                    bodyString
                }
                UserSubmitLog.d("请求耗时--获取body结束", requestUri + "==耗时" + (System.currentTimeMillis() - start))
                // The same text is returned twice: once as the request body and once as a string
                // the caller can inspect or log.
                return Pair(RequestBody.create(contentType, handleBody), handleBody)
            }
        }
        return Pair(null, null)
    }

    private fun convertBodyData(bodyData: String): String {
        // Unwraps a JSON envelope. For {"data":{"Value":{"a":1}}} the result is {"a":1}. For
        // {"data":{"b":2}} it is {"b":2}. For {"data":[1]} it is [1]. A top-level array is
        // returned as is.
        val jsonElement = JsonParser.parseString(bodyData)
        when {
            jsonElement.isJsonObject -> {
                val jsonObject = jsonElement.asJsonObject
                when {
                    jsonObject.has("data") -> {
                        val dataElement = jsonObject.get("data")
                        when {
                            dataElement.isJsonObject -> {
                                val dataObject = dataElement.asJsonObject
                                return if (dataObject.has("Value")) {
                                    // The Value element is serialized as JSON, so a string Value
                                    // keeps its quotes. For example, "x" comes back as "\"x\"".
                                    dataObject.get("Value").toString()
                                } else {
                                    dataObject.toString()
                                }
                            }
                            dataElement.isJsonArray -> {
                                return dataElement.asJsonArray.toString()
                            }
                        }
                    }
                }
            }
            jsonElement.isJsonArray -> {
                return jsonElement.asJsonArray.toString()
            }
        }
        // An object without a usable data member, or a primitive or null at top level, yields an
        // empty object.
        return "{}"
    }

    /**
     * 获取Response整个返回数据
     */
    fun getResponseBody(inStream: InputStream?): String {
        // Reads one character at a time using the platform default charset until end of stream.
        // Any IOException is logged and yields an empty string, discarding what was already read.
        // A null stream makes the reader throw rather than return an empty string.
        val reader = BufferedReader(InputStreamReader(inStream))
        val stringBuffer = StringBuilder()
        try {
            var read: Int
            do {
                read = reader.read()
                if (read == -1) {
                    break
                } else {
                    stringBuffer.append(read.toChar())
                }
            } while (true)
        } catch (e: IOException) {
            L.d("DeviceConfigWebViewClient", "getResponseBody: " + e.message)
            return ""
        }
        return stringBuffer.toString()
    }

    /**
     * 获取Response header信息
     */
    fun getResponseHeaders(response: Response): Map<String, String> {
        val headerList = response.headers
        val headerSize = headerList.size
        // Header names keep the case they arrive with. When a name repeats, the later value
        // overwrites the earlier one, so one value per name survives.
        val headers = HashMap<String, String>(headerSize)
        for (i in 0 until headerSize) {
            headers.put(headerList.name(i), headerList.value(i))
        }
        return headers
    }


    /**
     * Matches header names case-insensitively, so "Host" and "host" are treated as the same key.
     */
    private fun Map<String, String>.hasHeader(targetKey: String): Boolean {
        var res = false
        for (item in this) {
            if (targetKey.equals(item.key, true)) {
                res = true
                break
            }
        }
        return res
    }

    /**
     * Removes every entry whose name matches case-insensitively, not just the first, by going
     * through the map's iterator.
     */
    private fun MutableMap<String, String>.removeHeader(targetKey: String) {
        val iterator: MutableIterator<Map.Entry<String, String>> = iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (targetKey.equals(item.key, true)) {
                iterator.remove()
            }
        }
    }

    /**
     * Edits the given map in place and returns it. A null map is returned as null.
     */
    fun MutableMap<String, String>?.removeInvalidHeader(host: String, otapMode: OTAPMode? = null): MutableMap<String, String>? {
        this?.let { headers ->
            if (otapMode == OTAPMode.SAAS_MODE || otapMode == OTAPMode.HCT_MODE) {
                headers.removeHeader("host")
                headers.removeHeader("origin")
            }
            // In other modes, the host header is set to the given host only if one was already
            // present; a map without one gets none.
            if (headers.hasHeader("host")) {
                headers["host"] = host
            }
            // Removes browser and connection headers, plus the device address and credential
            // headers, before the headers are forwarded.
            headers.removeHeader("referer")
            headers.removeHeader("cookie")
            headers.removeHeader("User-Agent")
            headers.removeHeader("remote-addr")
            headers.removeHeader("http-client-ip")
            headers.removeHeader("connection")
            headers.removeHeader("cache-control")
            headers.removeHeader("accept-language")
            headers.removeHeader("sec-fetch-mode")
            headers.removeHeader("sec-fetch-site")
            headers.removeHeader("device_ip")
            headers.removeHeader("device_httpport")
            headers.removeHeader("device_username")
            headers.removeHeader("device_password")
        }
        return this
    }


    /**
     * 返回数据适配
     */
    @Throws(JsonProcessingException::class)
    fun statusCodeErrorWithResponseAdapter(content: String, responseCode: Int, responseMsg: String): Pair<Int, String> {
        // The incoming code and message are returned unchanged unless one of the body patterns
        // below rewrites them.
        var resCode = responseCode

        //statusCode为1或7时视为正常
        //对返回body的适配(对其它情况不需要处理)
        var resMsg = responseMsg
        // Status codes 1 and 7 count as success. Any other statusCode found in the body is turned
        // into 403 "Invalid Operation".
        val statusCodeNone =1
        val statusCodeDone = 7
        // The branch follows the body's own leading character: XML bodies are inspected as text,
        // and every other body is treated as JSON.
        when (getMimeTypeByContent(content)) {
            "application/xml" -> {
                if (content.contains("<statusString>Invalid Operation</statusString>")) {
                    // An "Invalid Operation" status with a notSupport or invalidOperation
                    // sub-status always maps to 403. Any other sub-status maps to 403 unless the
                    // statusCode is 1 or 7.
                    if (content.contains("<subStatusCode>notSupport</subStatusCode>")
                            || content.contains("<subStatusCode>invalidOperation</subStatusCode>")
                    ) {
                        //不支持或无效操作，统一返回403
                        resCode = 403
                        resMsg = "Invalid Operation"
                    } else if (content.contains("<statusCode>") && content.contains("<subStatusCode>")) {
                        //未知异常
                        if (!content.contains("<statusCode>$statusCodeNone</statusCode>") && !content.contains("<statusCode>$statusCodeDone</statusCode>")) {
                            resCode = 403
                            resMsg = "Invalid Operation"
                        }
                    }
                } else if (content.contains("<statusString>Device Error</statusString>") && content.contains("<subStatusCode>deviceError</subStatusCode>")) {
                    // A deviceError status is reported as 500 "Device Error".
                    resCode = 500
                    resMsg = "Device Error"
                } else if (content.contains("<statusCode>") && content.contains("<subStatusCode>")) {
                    //未知异常
                    if (!content.contains("<statusCode>$statusCodeNone</statusCode>") && !content.contains("<statusCode>$statusCodeDone</statusCode>")) {
                        // For example, <statusCode>4</statusCode> with any subStatusCode becomes
                        // 403. <statusCode>1</statusCode> keeps the original code and message.
                        resCode = 403
                        resMsg = "Invalid Operation"
                    }
                }
            }
            else -> {
                // The JSON checks are plain substring tests on the whole text. Words appearing
                // inside values can trigger them as well as key names.
                if (content.contains("statusString") && content.contains("Invalid Operation")) {
                    if (content.contains("subStatusCode") && content.contains("notSupport") ||
                            content.contains("subStatusCode") && content.contains("invalidOperation")
                    ) {
                        //不支持或无效操作，统一返回403
                        resCode = 403
                        resMsg = "Invalid Operation"
                    } else if (content.contains("statusCode") && content.contains("subStatusCode")) {
                        // Jackson parses the text into a map. A parse failure throws
                        // JsonProcessingException, as the annotation declares.
                        val result = JsonUtils.getMapper().readValue(
                                content, Map::class.java
                        ) as Map<String, Any?>
                        //未知异常
                        val statusCode = result["statusCode"]
                        // Only an integer statusCode is examined. A string or decimal value leaves
                        // the code and message unchanged.
                        if (null != statusCode && statusCode is Int) {
                            if (statusCode != statusCodeNone && statusCode != statusCodeDone) {
                                resCode = 403
                                resMsg = "Invalid Operation"
                            }
                        }
                    }
                } else if (content.contains("statusString") && content.contains("Device Error")) {
                    resCode = 500
                    resMsg = "Device Error"
                } else if (content.contains("statusCode") && content.contains("subStatusCode")) {
                    val result = JsonUtils.getMapper().readValue(
                            content, Map::class.java
                    ) as Map<String, Any?>
                    //未知异常
                    val statusCode = result["statusCode"]
                    if (null != statusCode && statusCode is Int) {
                        // In the general JSON case, statusCode 8 counts as success only with
                        // subStatusCode "allSuccess". For example, 8 with "partSuccess" becomes
                        // 403, while 8 with "allSuccess" passes through unchanged.
                        if (statusCode == 8) {
                            if (result["subStatusCode"] != "allSuccess") {
                                resCode = 403
                                resMsg = "Invalid Operation"
                            }
                        } else if (statusCode != statusCodeNone && statusCode != statusCodeDone) {
                            resCode = 403
                            resMsg = "Invalid Operation"
                        }
                    }
                }
            }
        }
        return Pair(resCode, resMsg)
    }
}
