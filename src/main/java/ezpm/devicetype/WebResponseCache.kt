/*
 * Acts as a local cache for web requests made for a remotely configured device. Only URLs
 * containing "capabilities" qualify for caching. A stored response is found by its URL plus the
 * device's serial and version, and new responses are saved under the same three keys. Reads and
 * writes both go through the response DAO of the CvgDatabase singleton, so a cache hit needs an
 * earlier cacheResponseData call with the same URL, serial and version. If the model, its serial
 * or its version is null, nothing is read or written.
 */
package ezpm.devicetype

import android.webkit.WebResourceResponse
import hik.business.os.convergence.feature.device.remoteconfig.arouter.PersistentResponse
import hik.business.os.convergence.model.db.CvgDatabase
import hik.business.os.remoteconfig.model.LocalCacheRequest
import hik.business.os.remoteconfig.model.RemoteConfigDeviceModel
import java.io.ByteArrayInputStream
import java.net.HttpURLConnection

/**
 * 按设备序列号和设备版本缓存 capabilities 请求的响应，之后从本地缓存返回。
 */
class WebResponseCache : LocalCacheRequest {
    /**
     * The match is a plain, case-sensitive substring test, so "/a/capabilities?x=1" qualifies but
     * "/a/Capabilities" does not.
     */
    override fun needCache(newRequestUrl: String): Boolean {
        return newRequestUrl.contains("capabilities")
    }

    override fun getResponseDataCache(model: RemoteConfigDeviceModel?, localRequestUrl: String): WebResourceResponse? {
        if (model != null && model.deviceSerial != null && model.deviceVersion != null) {
            val persistentResponse = CvgDatabase.instance.getResponseDao().findFirstResponse(
                localRequestUrl,
                model.deviceSerial,
                model.deviceVersion
            )
            if (persistentResponse != null) {
                val type = persistentResponse.mimeType
                val encoding = persistentResponse.encoding
                // The stored text is turned back into bytes with Kotlin's default UTF-8,
                // independent of the stored encoding field.
                val data = persistentResponse.rawData?.toByteArray()
                val inputStream = ByteArrayInputStream(data)
                val response = WebResourceResponse(type, encoding, inputStream)
                // A cache hit is always reported as HTTP 200, since the stored record carries no
                // status.
                response.setStatusCodeAndReasonPhrase(HttpURLConnection.HTTP_OK, "ok")
                return response
            } else {
                return null
            }
        }

        return null
    }

    override fun cacheResponseData(
        model: RemoteConfigDeviceModel?,
        localRequestUrl: String,
        data: String,
        encoding: String,
        mimeType: String
    ) {
        if (model != null && model.deviceSerial != null && model.deviceVersion != null) {
            // This record is keyed by the same URL, serial and version that getResponseDataCache
            // looks up, together with the encoding, MIME type and raw text.
            val response = PersistentResponse(
                0L,
                localRequestUrl,
                model.deviceSerial,
                model.deviceVersion,
                encoding,
                mimeType,
                data
            )
            CvgDatabase.instance.getResponseDao().insertResponse(response)
        }
    }
}
