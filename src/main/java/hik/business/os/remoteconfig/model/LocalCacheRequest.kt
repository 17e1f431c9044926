package hik.business.os.remoteconfig.model

import android.webkit.WebResourceResponse

/**
 * 获取本地缓存请求
 */
interface LocalCacheRequest {

    /**
     * 根据设备和localRequestUrl返回对应的响应数据缓存
     */
    fun getResponseDataCache (deviceModel: RemoteConfigDeviceModel?, localRequestUrl: String) : WebResourceResponse?

    /**
     * 是否需要进行该缓存处理
     */
    fun needCache (newRequestUrl: String) : Boolean

    /**
     * 根据设备的localRequestUrl/mimeType进行响应数据的缓存
     */
    fun cacheResponseData (deviceModel: RemoteConfigDeviceModel?, localRequestUrl: String, data: String, encoding: String, mimeType: String)
}
