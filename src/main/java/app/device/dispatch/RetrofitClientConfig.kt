/*
 * Supplies the client-library builder hooks for talking to one site device over HTTP. The OkHttp
 * client gets a capability interceptor bound to that device, and Retrofit gets Jackson conversion
 * and RxJava 2 call adapters.
 */
package app.device.dispatch

import hik.business.os.convergence.feature.device.remoteconfig.DynamicCapabilityInterceptor
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.common.os.otapclient.config.IOTAPBuilderConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

class RetrofitClientConfig(val deviceModel: SiteDeviceModel) : IOTAPBuilderConfig {

    override fun getClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        // Adds to the incoming builder and returns it, so the caller's own settings are kept.
        return builder.addInterceptor(DynamicCapabilityInterceptor(deviceModel, true))
    }

    override fun getRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        // Responses are parsed with Jackson, and calls can return RxJava 2 types.
        return builder.addConverterFactory(JacksonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    }
}
