/*
 * Declares an ARouter provider through which config-page requests can be answered from a local
 * cache. Its two default methods return null and false, so an implementation that overrides
 * neither serves no request from cache; requestProfile and cacheForbidWithISAPI have no default
 * and must be implemented.
 */
package hik.common.os.deviceconfigwebview.service

import com.alibaba.android.arouter.facade.template.IProvider

import hik.common.os.deviceconfigwebview.model.DeviceType

import java.io.IOException

interface ILocalCacheRequestService :IProvider {

    //请求缓存实现代理
    @Throws(IOException::class)
    fun requestCacheInterceptor(
        deviceSerial: String,
        url: String,
        method: String,
        body: String?
    ):Pair<Int, String>?{
        return null
    }

    //配置页getProfile 请求代理
    fun requestProfile(deviceSerial: String, body: String?): Pair<Int, String>?

    /** 定义是否禁止 进行 ISAPI 协议转发 */
    fun cacheForbidWithISAPI(requestUrl: String, method: String): Boolean

    //是否配置页请求缓存
    fun cacheInterceptorUrl(
        url: String,
        method: String,
        deviceType: DeviceType?
    ):Boolean{
        return false
    }
}
