/*
 * Singleton that produces OkHttp clients and builders which share the network-record interceptors,
 * the record event listener and the WAN-preferring DNS. The authenticated builder places a
 * digest/basic authenticator with a shared cache on top of the common builder, bound to the WAN
 * network's sockets. The public one-argument builder applies no network binding. The ready-built
 * client binds to WAN when a WAN network exists, but it keeps OkHttp's default timeouts and retry
 * setting instead of the 30 s values.
 */
package hik.common.os.isapiclient.okhttp

import android.net.Network

import com.burgstaller.okhttp.AuthenticationCacheInterceptor
import com.burgstaller.okhttp.CachingAuthenticatorDecorator
import com.burgstaller.okhttp.DispatchingAuthenticator
import com.burgstaller.okhttp.basic.BasicAuthenticator
import com.burgstaller.okhttp.digest.CachingAuthenticator
import com.burgstaller.okhttp.digest.Credentials
import com.burgstaller.okhttp.digest.DigestAuthenticator

import hik.common.os.isapiclient.interceptor.NetWorkRecordExtraInterceptor
import hik.common.os.isapiclient.interceptor.NetWorkRecordInterceptor
import hik.common.os.networkswitch.NetworkSwitchManager
import hik.common.os.networkswitch.WANPriorDns
import hik.common.os.usersubmitlog.request.EventListenerForRecord

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

class ISAPIOkHttp private constructor() {

    private val TAG = "ISAPIOkHttp"

    fun getAuthenticateOkHttpBuilderWithNetworkRecorder(
        url: String,
        username: String?,
        password: String?
    ): OkHttpClient.Builder {
        // Shared by the decorator and AuthenticationCacheInterceptor, so after one challenge is
        // answered later requests send cached credentials up front. A fresh map per call keeps
        // credentials from leaking between builders.
        val authReqCache = ConcurrentHashMap<String, CachingAuthenticator>(1)
        val credentials = Credentials(username, password)
        val basicAuthenticator = BasicAuthenticator(credentials)
        val digestAuthenticator = DigestAuthenticator(credentials)
        // The dispatcher picks the authenticator by the challenge scheme, digest or basic.
        val authenticator = CachingAuthenticatorDecorator(
            DispatchingAuthenticator.Builder()
                .with("digest", digestAuthenticator)
                .with("basic", basicAuthenticator)
                .build(),
            authReqCache
        )
        return getCommonOkHttpBuilderWithUrl(url, NetworkSwitchManager.getWANNetwork())
            .authenticator(authenticator)
            .addInterceptor(AuthenticationCacheInterceptor(authReqCache))
    }

    fun getCommonOkHttpBuilderWithUrl(url: String): OkHttpClient.Builder {
        return getCommonOkHttpBuilderWithUrl(url, null)
    }

    fun getCommonOkHttpClientWithNetworkRecorder(): OkHttpClient {
        val wanNetwork = NetworkSwitchManager.getWANNetwork()
        // No explicit timeouts are set here, unlike the builder methods.
        val builder = OkHttpClient.Builder()
            .addInterceptor(NetWorkRecordExtraInterceptor)
            .addNetworkInterceptor(NetWorkRecordInterceptor)
            .eventListener(EventListenerForRecord)
            .dns(WANPriorDns)

        if (wanNetwork != null) {
            // Without a WAN network, sockets use the system default route.
            builder.socketFactory(wanNetwork.socketFactory)
        }

        return builder.build()
    }

    private fun getCommonOkHttpBuilderWithUrl(url: String?, network: Network?): OkHttpClient.Builder {
        // Connect, write and read each allow 30 s.
        val builder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)//设置连接超时时间
            .writeTimeout(30, TimeUnit.SECONDS)//设置写入超时时间
            .readTimeout(30, TimeUnit.SECONDS)//设置读取超时时间
            .retryOnConnectionFailure(true)
            .addInterceptor(NetWorkRecordExtraInterceptor)
            .addNetworkInterceptor(NetWorkRecordInterceptor)
            .eventListener(EventListenerForRecord)
            .dns(WANPriorDns)
        if (network != null) {
            builder.socketFactory(network.socketFactory)
        }
        return builder
    }

    companion object {
        /**
         * Created lazily by the instance getter and reused afterwards.
         */
        private var mInstance: ISAPIOkHttp? = null

        @get:JvmStatic
        val instance: ISAPIOkHttp
            get() {
                // Checked again inside the class lock, so two threads racing past the first check
                // still create only one instance.
                if (mInstance == null) {
                    synchronized(ISAPIOkHttp::class.java) {
                        if (mInstance == null) mInstance = ISAPIOkHttp()
                    }
                }
                // Non-null here because the block above assigns it whenever it was null.
                return mInstance!!
            }
    }
}
