/*
 * Declares a router-provided platform service for the local server. It lists the folders whose
 * static files may be served and returns a host URL, two OkHttp clients, a cookie jar and a keyed
 * string lookup. The passthrough ISAPI, OTAP and OpenAPI settings are functions of a path rather
 * than fixed values, so an implementation can return different settings for each request path.
 */
package hik.common.os.localserver.arouter

import com.alibaba.android.arouter.facade.template.IProvider

import hik.common.os.localserver.model.OblatixIsapiInfo
import hik.common.os.localserver.model.OblatixOtapInfo
import hik.common.os.localserver.model.OpenAPIInfo

import okhttp3.CookieJar
import okhttp3.OkHttpClient

/**
 * 平台服务：配置服
 */
interface WebServerService : IProvider {

    /**
     * 支持的托管静态资源的文件夹
     */
    val supportServeDir : List<String>

    /**
     * 平台服务：萤石透传ISAPI配置
     */
    val oblatixIsapiInfo: (path: String) -> OblatixIsapiInfo

    /**
     * 平台服务：萤石Otap配置
     */
    val oblatixOtapInfo: (path: String) -> OblatixOtapInfo

    /**
     * 平台服务：OPENAPI配置
     */
    val openAPIInfo: (path: String) -> OpenAPIInfo

    /**
     * 通用OkHttpClient
     */
    val okHttpClient: OkHttpClient

    /**
     * 用于非安全主机的OkHttpClient
     */
    val unSafeHostOkHttpClient: OkHttpClient

    /**
     * 自定义CookieJar
     */
    fun cookieJar(): CookieJar

    fun getAssertString(key: String, vararg args: Any): String

    /**
     * Web 主机地址
     */
    val hostUrl: String

}

private const val TAG = "WebServerService"
