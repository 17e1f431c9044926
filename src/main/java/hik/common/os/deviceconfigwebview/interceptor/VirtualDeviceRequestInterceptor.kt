/*
 * Answers device API requests locally with canned responses when the device is a virtual NVR. The
 * table of responses is read once from a JSON asset and maps each request path to a status, a
 * content type and a body. intercept returns null for a null or non-virtual device, so the caller
 * handles that request as usual. For a virtual device it always returns a response: the canned
 * one, or an XML "not supported" status sent with HTTP 200.
 */
package hik.common.os.deviceconfigwebview.interceptor

import android.content.Context
import com.google.gson.reflect.TypeToken
import hik.common.os.deviceconfigwebview.model.DCResponse
import hik.common.os.deviceconfigwebview.model.DeviceInfo
import hik.common.os.deviceconfigwebview.model.DeviceType
import hik.common.os.deviceconfigwebview.model.entity.VirtualResponse
import hik.common.os.deviceconfigwebview.utils.JsonUtils
import java.io.ByteArrayInputStream
import java.io.InputStreamReader

class VirtualDeviceRequestInterceptor(private val context: Context) {

    /**
     * Parsed on first access only, so a missing or malformed asset fails at the first
     * virtual-device request.
     */
    private val responses by lazy { readRequest(context) }

    /**
     * Any status not listed here gets "unsupported".
     */
    private fun getReasonPhrase(status: Int) = when (status) {
        200 -> "ok"
        403 -> "Invalid Operation"
        500 -> "Device Error"
        504 -> "Time out"
        else -> "unsupported"
    }

    private fun readRequest(context: Context): Map<String, VirtualResponse> {
        // use closes the stream even though the parsed map is returned from inside the block.
        context.assets.open("virtual_device/virtualDevice.json").use { inputStream ->
            return JsonUtils.getGson().fromJson<Map<String, VirtualResponse>>(
                InputStreamReader(inputStream),
                object : TypeToken<Map<String, VirtualResponse>>() {}.type
            )
        }
    }

    fun intercept(deviceInfo: DeviceInfo?, isapiUrl: String, method: String): DCResponse? {
        if (deviceInfo == null || deviceInfo.deviceType != DeviceType.VIRTUAL_NVR) return null
        // Table keys are full paths: an isapiUrl of "a/b" looks up "/api/hikvision/a/b".
        val key = "/api/hikvision/$isapiUrl"
        val virtualResponse = responses[key]
        // A canned answer applies only to GET; other methods and unknown paths take the else
        // branch.
        if (virtualResponse != null && method == "GET") {
            return DCResponse(virtualResponse.status,
                virtualResponse.headers.contentType,
                ByteArrayInputStream(virtualResponse.body.toByteArray(Charsets.UTF_8)),
                getReasonPhrase(virtualResponse.status),
                null,
                encoding = "utf-8"
            )
        } else {
            // trimMargin removes everything up to and including each "|", so the XML lines start
            // without indentation.
            val body = """<ResponseStatus version="2.0" xmlns="http://www.vendor.example/ver20/XMLSchema">
                                        |<requestURL>$isapiUrl</requestURL>
                                        |<statusCode>3</statusCode>
                                        |<statusString>Operate Not Support Virtual Device</statusString>
                                        |<subStatusCode>OperateNotSupportVirtualDevice</subStatusCode>
                                        |</ResponseStatus>""".trimMargin()
            // The refusal is carried in the XML statusCode, while the HTTP status stays 200.
            return DCResponse(
                200,
                "application/xml",
                ByteArrayInputStream(body.toByteArray(Charsets.UTF_8)),
                getReasonPhrase(200),
                null,
                encoding = "utf-8"
            )
        }
    }
}
