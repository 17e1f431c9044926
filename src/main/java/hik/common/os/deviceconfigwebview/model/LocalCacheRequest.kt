/*
 * Stores and looks up cached web responses in a local database through ResponseDao, keyed by
 * request URL, device serial and device version. Every read and write first picks that serial and
 * version: the transmission device's pair when both are non-empty, otherwise the device's own
 * pair. The predicates that decide what gets cached ask an optional ILocalCacheRequestService and
 * fall back to fixed answers when it is absent. requestCacheInterceptor reads the database first
 * and, on a miss, fetches through the service and stores only successful non-empty results.
 */
package hik.common.os.deviceconfigwebview.model

import ezpm.service.ServiceLocator
import ezpm.strings.StringUtils

import hik.common.os.deviceconfigwebview.db.PersistentResponse
import hik.common.os.deviceconfigwebview.db.ResponseDao
import hik.common.os.deviceconfigwebview.service.ILocalCacheRequestService

import java.io.ByteArrayInputStream
import java.io.IOException

import kotlin.text.Charsets

class LocalCacheRequest {

    /**
     * Null when no service is registered; every use below is null-safe, so callers get defaults
     * instead of exceptions.
     */
    private val localCacheRequest: ILocalCacheRequestService? = ServiceLocator.getService(ILocalCacheRequestService::class.java)

    /**
     * 缓存数据本地持久化
     * @param deviceInfo DeviceInfo?
     * @param localRequestUrl String
     * @param data String
     * @param encoding String
     * @param mimeType String
     */
    fun cacheResponseData(
        deviceInfo: DeviceInfo?,
        localRequestUrl: String,
        data: String,
        encoding: String,
        mimeType: String
    ) {
        val deviceSerialCache: String
        val deviceVersionCache: String
        // Nothing is stored when deviceInfo or its serial or version is null.
        if (deviceInfo != null && deviceInfo.deviceSerial != null && deviceInfo.deviceVersion != null) {
            val transmissionDeviceInfo = deviceInfo.transmissionDeviceInfo
            // Example: a transmission serial of "" makes both the serial and the version come from
            // deviceInfo itself, never a mix of the two.
            if (transmissionDeviceInfo != null && transmissionDeviceInfo.deviceSerial.isNotEmpty() && transmissionDeviceInfo.deviceVersion.isNotEmpty()) {
                deviceSerialCache = transmissionDeviceInfo.deviceSerial
                deviceVersionCache = transmissionDeviceInfo.deviceVersion
            } else {
                deviceSerialCache = deviceInfo.deviceSerial
                deviceVersionCache = deviceInfo.deviceVersion
            }
            val response = PersistentResponse(
                id = 0,
                url = localRequestUrl,
                deviceSerial = deviceSerialCache,
                deviceVersion = deviceVersionCache,
                encoding = encoding,
                mimeType = mimeType,
                rawData = data
            )
            // Without a DAO instance the insert is silently skipped.
            ResponseDao.defaultInstance?.insertResponse(response)
        }
    }

    /**
     * 根据设备序列号和版本号获取缓存的响应数据。
     * @param deviceInfo DeviceInfo?
     * @param localRequestUrl String
     * @return DCResponse?
     */
    fun getResponseDataCache(
        deviceInfo: DeviceInfo?,
        localRequestUrl: String
    ): DCResponse? {

        val deviceSerialCache: String
        val deviceVersionCache: String
        if (deviceInfo != null && deviceInfo.deviceSerial != null && deviceInfo.deviceVersion != null) {
            val transmissionDeviceInfo = deviceInfo.transmissionDeviceInfo
            if (transmissionDeviceInfo != null && transmissionDeviceInfo.deviceSerial.isNotEmpty() && transmissionDeviceInfo.deviceVersion.isNotEmpty()) {
                deviceSerialCache = transmissionDeviceInfo.deviceSerial
                deviceVersionCache = transmissionDeviceInfo.deviceVersion
            } else {
                deviceSerialCache = deviceInfo.deviceSerial
                deviceVersionCache = deviceInfo.deviceVersion
            }
            // A hit needs the same URL string and the same resolved serial and version that
            // cacheResponseData used when storing.
            val response = ResponseDao.defaultInstance
                ?.findFirstResponse(
                    url = localRequestUrl,
                    deviceSerial = deviceSerialCache,
                    deviceVersion = deviceVersionCache
                )
            if (response == null) {
                return null
            } else {
                // The status is always set to 200 "ok" here, whatever the original response was.
                val stream = DCResponse(
                    0,
                    response.mimeType,
                    ByteArrayInputStream(response.rawData?.toByteArray(Charsets.UTF_8)),
                    "",
                    null,
                    response.encoding
                ).apply {
                    setStatusCodeAndReasonPhrase(200, "ok")
                }
                return stream
            }
        }
        return null
    }

    /**
     * Matches any URL containing "capabilities", without checking the method or the service.
     */
    fun needCache(newRequestUrl: String) = newRequestUrl.contains("capabilities")

    //缓存capabilities能力集的GET请求，sessionLogin的capabilities除外。
    fun needCache2(newRequestUrl: String, method: String): Boolean{
        // The sessionLogin capabilities GET is excluded before anything else is checked.
        if (newRequestUrl.contains("ISAPI/Security/sessionLogin/capabilities") && "GET" == method) {
            return false
        }
        val isCapabilities = newRequestUrl.contains("capabilities") && "GET" == method
        // A missing service counts as not forbidden, so "GET .../System/capabilities" is cached
        // unless the service forbids it.
        val notForbidden = localCacheRequest?.cacheForbidWithISAPI(newRequestUrl, method)?.not() ?: true
        return isCapabilities && notForbidden
    }

    /**
     * 判断url是否需要缓存
     */
    fun needCacheInterceptorUrl(url: String, method: String, deviceType: DeviceType?) = localCacheRequest?.cacheInterceptorUrl(url, method, deviceType)?:false

    /**
     * 判断OTAPurl是否需要缓存
     */
    fun needCacheWithOTAPUrl(newRequestUrl: String, method: String): Boolean{
        // Returns the service's cacheForbidWithISAPI answer as is, where needCache2 negates it,
        // and false without a service.
        return localCacheRequest?.cacheForbidWithISAPI(newRequestUrl, method)?:false
    }

    /**
     * 恢复缓存数据
     * @param deviceInfo DeviceInfo
     * @param url String
     * @param method String
     * @param body String?
     * @return DCResponse?
     * @throws IOException
     */
    @Throws(IOException::class)
    fun requestCacheInterceptor(deviceInfo: DeviceInfo?, url: String, method: String, body: String?): DCResponse? {
        val deviceSerialCache: String
        val deviceVersionCache: String
        // Neither a lookup nor a fetch happens without a device serial and version.
        if (deviceInfo == null || deviceInfo.deviceSerial == null || deviceInfo.deviceVersion == null) {
            return null
        }
        val transmissionDeviceInfo = deviceInfo.transmissionDeviceInfo
        if (transmissionDeviceInfo != null && transmissionDeviceInfo.deviceSerial.isNotEmpty() && transmissionDeviceInfo.deviceVersion.isNotEmpty()) {
            deviceSerialCache = transmissionDeviceInfo.deviceSerial
            deviceVersionCache = transmissionDeviceInfo.deviceVersion
        } else {
            deviceSerialCache = deviceInfo.deviceSerial
            deviceVersionCache = deviceInfo.deviceVersion
        }
        // The key holds the method as well as the url, so a GET and a POST to the same url are
        // separate entries.
        val newUrl = StringUtils.concat(method, " ", url)
        //先查数据库
        val response = ResponseDao.defaultInstance?.findFirstResponse(
                    url = newUrl,
                    deviceSerial = deviceSerialCache,
                    deviceVersion = deviceVersionCache
                )
        // A stored row with null or empty rawData counts as a miss and leads to a fresh fetch.
        if (!response?.rawData.isNullOrEmpty()) {
            return DCResponse().apply {
                this.statusCode = 200
                this.mimeType = response!!.mimeType
                this.data = ByteArrayInputStream(response.rawData!!.toByteArray(Charsets.UTF_8))
            }
        }
        //先删除同类型老的能力集，再去获取新缓存
        ResponseDao.defaultInstance?.deleteOldResponse(newUrl, deviceSerialCache)
        // The result pairs a status with a body; it is null when the service is missing, and then
        // null is returned.
        val result= localCacheRequest?.requestCacheInterceptor(deviceSerialCache, url, method, body)
        return if(result != null){
            // Only status 200 with a non-empty body is stored; a 401 with an error body, for
            // example, is passed on but not cached, so the next call fetches again.
            if(result.first == 200 && result.second.isNotEmpty()) {
                //真正拿到数据后与当前请求URl进行映射，然后赋值给wvResponse
                val wvResponse = DCResponse().apply {
                    this.statusCode = 200
                    this.mimeType = "application/json"
                    this.data = ByteArrayInputStream(result.second.toByteArray(Charsets.UTF_8))
                }
                //持久化
                val newResponse = PersistentResponse(
                    id = 0,
                    url = newUrl,
                    deviceSerial = deviceSerialCache,
                    deviceVersion = deviceVersionCache,
                    encoding = wvResponse.encoding,
                    mimeType = wvResponse.mimeType,
                    rawData = result.second,
                )
                // Stored under the method-prefixed key, so the next identical request is answered
                // from the check above.
                ResponseDao.defaultInstance?.insertResponse(newResponse)
                wvResponse
            } else{
                // Failed responses keep the service's status and body.
                DCResponse().apply {
                    this.statusCode = result.first
                    this.mimeType = "application/json"
                    this.data = ByteArrayInputStream(result.second.toByteArray(Charsets.UTF_8))
                }
            }
        }else{
            null
        }
    }

    /**
     * Null when no service is registered.
     */
    fun requestProfile(deviceSerial: String, body: String?) = localCacheRequest?.requestProfile(deviceSerial, body)
}
