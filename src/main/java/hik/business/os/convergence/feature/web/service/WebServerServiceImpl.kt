/*
 * Exposes the app's network and resource setup to the local web server module, registered with
 * ARouter so callers reach it as a WebServerService. The default client, cookie jar and host URL
 * all come from the CloudRetrofitClient singleton. A second client with 30-second timeouts and
 * body logging is built from BaseRetrofit's original client. The ISAPI, OTAP and OpenAPI lookups
 * are handed out as path-taking lambdas bound to top-level functions.
 */
package hik.business.os.convergence.feature.web.service

import android.content.Context
import android.util.Log

import com.alibaba.android.arouter.facade.annotation.Route

import app.log.StringFormatter
import app.convergence.ui.getOblatixIsapiInfo
import app.convergence.ui.getOblatixOtapInfo
import app.convergence.ui.getOpenAPIInfo

import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.BaseRetrofit
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.common.os.localserver.arouter.WebServerService
import hik.common.os.localserver.model.OblatixIsapiInfo
import hik.common.os.localserver.model.OblatixOtapInfo
import hik.common.os.localserver.model.OpenAPIInfo

import java.util.concurrent.TimeUnit

import okhttp3.CookieJar
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/*
 * 本地服务server的实现类
 *
 * */
@Route(path = "/hpcweb/localserver/LocalServerService")
class WebServerServiceImpl : WebServerService {

    /**
     * 本地服务器默认提供的根目录列表
     * Filled once in the init block; every read returns this same list, so a caller that changes
     * it changes what every later caller sees.
     */
    override val supportServeDir: MutableList<String> = ArrayList()
    /**
     * Twenty characters, within the 23-character tag limit that Log.isLoggable enforces on older
     * Android versions.
     */
    internal val logTag = "WebServerServiceImpl"

    /**
     * Runs once per instance, so the list holds exactly these two entries unless a caller adds
     * more.
     */
    init {
        supportServeDir.add("BatchAdd")
        supportServeDir.add("BatchConfig")
    }

    override fun init(context: Context?) {
    }


    /**
     * 本地服务器获取OkHttpClient
     */
    override val okHttpClient: OkHttpClient
        get() {
        // Returns the singleton's client itself, so requests share its configuration and
        // connection state with the rest of the app.
        return CloudRetrofitClient.getInstance().getOkHttpClient()
    }

    /**
     * 本地服务器获取CookieJar
     */
    override fun cookieJar(): CookieJar {
        return CloudRetrofitClient.getInstance().getCookieJar()
    }

    /**
     * 获取设置了超时和日志拦截器的OkHttpClient
     */
    override val unSafeHostOkHttpClient: OkHttpClient
        get() {
        // Every read builds a new client; newBuilder keeps the original's connection pool and
        // dispatcher and only overrides timeouts and adds the logging interceptor.
        return BaseRetrofit.getOriginal().newBuilder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor { message ->
                if (Log.isLoggable(logTag, Log.DEBUG)) {
                    // Body-level logging builds every line, but a line is written only when DEBUG
                    // logging is enabled for this tag.
                    Log.d(logTag, message)
                }
            }.setLevel(HttpLoggingInterceptor.Level.BODY))
            .build()
    }

    /**
     * 本地服务器获取区域域名
     */
    override val hostUrl: String
        get() {
        // Throws a NullPointerException if no URL has been cached yet.
        return CloudRetrofitClient.getInstance().getCacheUrl()!!
    }

    /**
     * 本地服务器根据key获取字符串资源
     */
    override fun getAssertString(key: String, vararg args: Any): String {
        try {
            // getIdentifier returns 0 when the key names no string resource.
            val id: Int =
                App.getInstance().getResources().getIdentifier(key, "string", App.getInstance().getPackageName())
            return StringFormatter.format(App.getInstance(), id, *args)
        } catch (e: Exception) {
            // Any failure while resolving or formatting yields an empty string instead of an
            // exception.
            return ""
        }
    }

    /**
     * 获取isapi相关信息
     */
    @Suppress("UNCHECKED_CAST")
    override val oblatixIsapiInfo: (path: String) -> OblatixIsapiInfo
        get() = this::getOblatixIsapiInfo as (String) -> OblatixIsapiInfo

    /**
     * 获取Otap相关信息
     */
    @Suppress("UNCHECKED_CAST")
    override val oblatixOtapInfo: (path: String) -> OblatixOtapInfo
        get() = this::getOblatixOtapInfo as (String) -> OblatixOtapInfo

    /**
     * 获取openApi相关信息
     */
    @Suppress("UNCHECKED_CAST")
    override val openAPIInfo: (path: String) -> OpenAPIInfo
        get() = this::getOpenAPIInfo as (String) -> OpenAPIInfo
}
