/*
 * Declares the contract for a network session holder: login and logout on a worker thread, session
 * and event-listener state, and factories for Retrofit and OkHttp clients chosen by request type,
 * client parameters or a custom URL. Only create, onLoginSuccess and updateToken have default
 * bodies. Everything else must be supplied by an implementer.
 */
package hik.common.os.platformclient.delegate

import androidx.annotation.WorkerThread

import hik.os.common.PlatformException
import hik.common.os.platformclient.listener.OnEventListener
import hik.common.os.platformclient.param.LoginParam
import hik.common.os.platformclient.param.hc.HCClientParam
import hik.common.os.platformclient.type.ControlType
import hik.common.os.platformclient.type.HCUrlType
import hik.common.os.platformclient.type.HPCRequestType

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit

/**
 * 网络请求相关
 */
interface RequestDelegate {
    val sessionId: String

    val responseUnpacked: Boolean

    val logicInterceptors: MutableList<Interceptor>

    fun update(loginParam: LoginParam): Boolean

    fun addEventListener(listener: OnEventListener)

    fun removeEventListener(listener: OnEventListener)

    @WorkerThread
    @Throws(PlatformException::class, IOException::class)
    fun login(loginParam: LoginParam): Map<String,Any?>

    @WorkerThread
    @Throws(PlatformException::class, IOException::class)
    fun logout()

    fun retrofit(): Retrofit

    @Deprecated("推荐使用 {retrofit(param: HCClientParam):Retrofit}")
    fun retrofit(clientType: Int, urlType: HCUrlType): Retrofit

    fun retrofit(param: HCClientParam): Retrofit

    fun retrofit(type: HPCRequestType): Retrofit

    /**
     * Builds a service proxy from the Retrofit for this type, so an implementer only has to
     * provide retrofit(type) for this to work.
     */
    fun <T> create(type: HPCRequestType, cls: Class<T>): T {
        return retrofit(type).create(cls)
    }

    @Deprecated("为了兼容hc之前的type使用方式，推荐使用{customRetrofit(param: HCClientParam,customUrl: String):Retrofit}")
    fun customRetrofit(clientType: Int,customUrl: String): Retrofit

    fun customRetrofit(param: HCClientParam,customUrl: String): Retrofit

    fun customRetrofit(clientBuilder: OkHttpClient.Builder,customUrl: String): Retrofit

    fun clearClientCache()

    /**
     * The default does nothing, so an implementer overrides it only if it needs a step after
     * login.
     */
    fun onLoginSuccess(loginParam: LoginParam){}

    /**
     * The default does nothing; an implementer that holds a token overrides it.
     */
    fun updateToken(aesKey: String, aesIV: String, encryptedToken: String){}

    fun client(): OkHttpClient

    @Deprecated("推荐使用 {client(param: HCClientParam):OkHttpClient}")
    fun client(type: Int): OkHttpClient

    fun client(type: HPCRequestType): OkHttpClient

    fun client(param: HCClientParam): OkHttpClient

    /**
     * Takes and returns a builder so it can be chained before build().
     */
    fun addPlatformInterceptors(clientType: Int, clientBuilder: OkHttpClient.Builder): OkHttpClient.Builder

    @Throws(PlatformException::class)
    fun heartBeatControl(type: ControlType)
}
