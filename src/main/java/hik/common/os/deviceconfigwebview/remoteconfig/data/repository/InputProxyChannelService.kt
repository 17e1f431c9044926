/*
 * Retrofit interface for four ISAPI GET calls about a device's input proxy channels and device
 * info, whose XML replies are parsed into the entry classes. The companion builds instances
 * through ISAPIRequestFactory, either with address, port and credentials or with a token. Both
 * paths share one retrofitConfig, so an instance must come from a factory before its suspend
 * methods are called from a coroutine.
 */
package hik.common.os.deviceconfigwebview.remoteconfig.data.repository

import hik.common.os.deviceconfigwebview.remoteconfig.data.entry.ChannelDeviceInfo
import hik.common.os.deviceconfigwebview.remoteconfig.data.entry.ChannelList
import hik.common.os.deviceconfigwebview.remoteconfig.data.entry.InputProxyChannelListCap
import hik.common.os.deviceconfigwebview.remoteconfig.data.entry.InputProxyChannelStatusList
import hik.common.os.deviceconfigwebview.utils.L
import hik.common.os.deviceconfigwebview.utils.SensitiveLogUtils
import hik.common.os.isapiclient.config.IBuilderConfig
import hik.common.os.isapiclient.param.ISAPIRequestParam_Oblatix
import hik.common.os.isapiclient.param.ISAPIRequestParam_IPDomain
import hik.common.os.isapiclient.request.ISAPIRequestFactory

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * 设备模块网络请求
 */
interface InputProxyChannelService {
    /**
     * 获取通道设备信息
     */
    @Headers(
        "Content-Type: application/xml",
        "Accept: application/xml"
    )
    /**
     * devIndex becomes a query parameter, so devIndex=2 gives ISAPI/System/deviceInfo?devIndex=2;
     * the path has no leading slash, so Retrofit resolves it under the base URL's path.
     */
    @GET("ISAPI/System/deviceInfo")
    suspend fun getChannelInfo(@Query("devIndex") devIndex: String): ChannelDeviceInfo?

    /**
     * 获取通道列表
     */
    @Headers(
        "Content-Type: application/xml",
        "Accept: application/xml"
    )
    @GET("ISAPI/ContentMgmt/InputProxy/channels")
    suspend fun getChannelList(): ChannelList?

    /**
     * 获取通道状态
     */
    @Headers(
        "Content-Type: application/xml",
        "Accept: application/xml"
    )
    @GET("ISAPI/ContentMgmt/InputProxy/channels/status")
    suspend fun getChannelStatusList(): InputProxyChannelStatusList?

    /**
     * 获取设备接入能力
     */
    @Headers(
        "Content-Type: application/xml",
        "Accept: application/xml"
    )
    @GET("ISAPI/ContentMgmt/InputProxy/channels/capabilities")
    suspend fun getDeviceCap(): InputProxyChannelListCap?

    companion object {
        // Both factory methods share this config, so any change here affects IP and token services
        // alike.
        private val retrofitConfig = object : IBuilderConfig {
            override fun getRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
                // The Simple XML converter turns the XML bodies into the annotated entry classes;
                // no method here returns an RxJava type, so these calls do not use the call
                // adapter.
                return builder
                    .addConverterFactory(SimpleXmlConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            }

            override fun getClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
                val loggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                    override fun log(message: String) {
                        // Every log line passes through maskSensitiveInfo before it reaches L.d.
                        L.d("InputProxyChannelService", SensitiveLogUtils.maskSensitiveInfo(message))
                    }
                }).apply {
                    // BODY level logs headers and full request and response bodies, which is why
                    // the masking above matters.
                    level = HttpLoggingInterceptor.Level.BODY
                }
                // As a network interceptor it logs each request actually sent, including redirects
                // and retries, with the headers the client adds.
                return builder.addNetworkInterceptor(loggingInterceptor)
            }
        }

        fun createIpService(
            address: String,
            deviceSerial: String,
            port: Int,
            userName: String,
            password: String
        ): InputProxyChannelService {
            // ISAPIRequestParam_IPDomain takes port before deviceSerial, unlike this method's own
            // parameter order, so keep the two aligned when editing either.
            return ISAPIRequestFactory.getInstance()
                .getISAPIRequest(
                    ISAPIRequestParam_IPDomain(address, port, deviceSerial, userName, password),
                    retrofitConfig
                )
                .retrofit()
                .create(InputProxyChannelService::class.java)
        }

        // Token-based access through ISAPIRequestParam_Oblatix, using the same retrofitConfig as
        // createIpService.
        fun createService(
            address: String,
            deviceSerial: String,
            token: String
        ): InputProxyChannelService {
            // No port is passed here; only the address, serial and token go to
            // ISAPIRequestParam_Oblatix.
            return ISAPIRequestFactory.getInstance()
                .getISAPIRequest(
                    ISAPIRequestParam_Oblatix(address, deviceSerial, token),
                    retrofitConfig
                )
                .retrofit()
                .create(InputProxyChannelService::class.java)
        }
    }
}
