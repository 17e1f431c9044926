/*
 * Creates Retrofit service proxies that talk XML to a device's ISAPI endpoint.
 * getAccessAPWifiConfigApi wraps the address and credentials in an IP-domain parameter and hands
 * it, with defaultXmlBuilderConfig, to ISAPIRequestFactory. The request object that the factory
 * returns supplies the Retrofit instance that creates DeviceNetworkConfigService. The shared
 * okHttpClientBuilder holds the 15-second timeouts that clients built through this config start
 * from.
 */
package hik.common.os.confignetwork.retrofit

import hik.common.os.confignetwork.service.DeviceNetworkConfigService
import hik.common.os.isapiclient.config.IBuilderConfig
import hik.common.os.isapiclient.param.ISAPIRequestParam_IPDomain
import hik.common.os.isapiclient.request.ISAPIRequestFactory

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

object CommonISAPIRetrofitClient {
    private val okHttpClientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .writeTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
    private var defaultXmlBuilderConfig: IBuilderConfig = object : IBuilderConfig {
        // Starts from the shared okHttpClientBuilder rather than the argument.
        // build().newBuilder() copies it into a fresh builder, so the interceptor added on each
        // call never piles up on the shared one.
        override fun getClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
            //在此配置OKHTTP的日志打印
            val logginInterceptor: Interceptor =
                HttpLoggingInterceptor { }.setLevel(
                    HttpLoggingInterceptor.Level.BODY
                )
            val clientBuilder2 = okHttpClientBuilder.build().newBuilder()
                .addNetworkInterceptor(logginInterceptor)
            return clientBuilder2
        }

        // SimpleXML conversion maps the request and response beans to XML, and the RxJava2 adapter
        // lets service methods return the Observable that DeviceConfigManager maps.
        override fun getRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
            //在此配置Retrofit,根据接口请求数据格式，来配置对应的转换工厂
            val retrofitBuilder =
                builder.addConverterFactory(SimpleXmlConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            return retrofitBuilder
        }
    }



    fun getAccessAPWifiConfigApi(
        ip: String,
        port: Int,
        userName: String?,
        password: String?
    ): DeviceNetworkConfigService {
        val domain = ISAPIRequestParam_IPDomain(
            ip,
            port,
            userName,
            password
        )
        val commonISAPIProcess =
            ISAPIRequestFactory.getInstance().getISAPIRequest(domain, defaultXmlBuilderConfig)
        return commonISAPIProcess.retrofit().create(DeviceNetworkConfigService::class.java)
    }
}
