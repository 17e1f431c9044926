/*
 * Builds OkHttp clients and Retrofit services for calls to a site's cloud gateway, each derived
 * from BaseRetrofit.getOriginal() with a token header interceptor first and a debug logging
 * network interceptor last. The base URL is the site's stored areaDomain, or a fixed gateway
 * address when that is null or empty. axOblatixClient and axOblatixRetrofit find the site through
 * Axiom2ModelManager.siteId and read the token inside a lambda handed to OblatixInterceptor.
 * otapService takes the site and device explicitly, reads the token once while building, and adds
 * device-scoped headers through OtapHeaderInterceptor.
 */
package hik.business.os.convergence.app.retrofit.otap

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import ezpm.util6.DeviceTypeUtils
import app.log.Logger2

import hik.business.os.convergence.app.retrofit.BaseRetrofit
import hik.business.os.convergence.app.retrofit.cloud.LoggingInterceptor
import hik.business.os.convergence.app.retrofit.cloud.NoneFilter
import hik.business.os.convergence.feature.alarmhost.service.Axiom2ModelManager
import hik.business.os.convergence.feature.device.remoteconfig.DynamicCapabilityInterceptor
import hik.business.os.convergence.model.repository.RepositoryManager

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

object OTAPRetrofitClient {
    const val TAG = "OTAPRetrofitClient"

    private val mapper: ObjectMapper = ObjectMapper()

    private val jsonMapper: Gson = GsonBuilder().create()

    /**
     * Configures the shared Jackson mapper used by every otapService result: null fields are left
     * out of request bodies, and response fields missing from the model classes are skipped
     * instead of failing the parse.
     */
    init {
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
        mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
    }

    /**
     * The site and token lookup sits inside the lambda, so the repository is read when
     * OblatixInterceptor invokes it rather than when the client is built; an unknown site or
     * missing token yields an empty string.
     */
    fun axOblatixClient(): OkHttpClient {
        return BaseRetrofit.getOriginal().newBuilder()
            .addInterceptor(OblatixInterceptor {
                RepositoryManager.getInstance()
                    .getOblatixInfoBySiteId(Axiom2ModelManager.siteId)?.getDecodeAccessToken() ?: ""
            })
            .addNetworkInterceptor(LoggingInterceptor(NoneFilter) { Logger2.debug(TAG, it) })
            .build()
    }

    fun axOblatixRetrofit(): Retrofit {
        val areaDomain = RepositoryManager.getInstance()
            .getOblatixInfoBySiteId(Axiom2ModelManager.siteId)?.areaDomain ?: ""
        // Example: with no stored info for the site, areaDomain is "" and the fixed gateway
        // address becomes the base URL.
        val baseUrl = areaDomain.ifEmpty { "https://cloud-gateway.example" }
        val client = BaseRetrofit.getOriginal().newBuilder()
            .addInterceptor(OblatixInterceptor {
                RepositoryManager.getInstance()
                    .getOblatixInfoBySiteId(Axiom2ModelManager.siteId)?.getDecodeAccessToken() ?: ""
            })
            .addNetworkInterceptor(LoggingInterceptor(NoneFilter) { Logger2.debug(TAG, it) })
            .build()
        // Responses are parsed by Gson with the StringTypeAdapters.STRING adapter registered for
        // String fields, and calls can return RxJava2 types.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .registerTypeAdapter(String::class.java, StringTypeAdapters.STRING)
                        .create()
                )
            )
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client)
            .build()
    }

    /**
     * Unlike axOblatixClient, the token here is read once, so a service built before the token
     * changes keeps sending the old value.
     */
    fun otapService(siteId: String, deviceSerial: String): OTAPService {
        val oblatixInfo = RepositoryManager.getInstance().getOblatixInfoBySiteId(siteId)
        val siteDeviceInfo = RepositoryManager.getInstance().getSiteDeviceInfo(siteId, deviceSerial)
        var areaDomain = oblatixInfo?.areaDomain ?: ""
        if (areaDomain.isEmpty()) {
            areaDomain = "https://cloud-gateway.example"
        }
        val builder = BaseRetrofit.getOriginal().newBuilder()
            .addInterceptor(OtapHeaderInterceptor(deviceSerial, oblatixInfo?.getDecodeAccessToken() ?: ""))
        // DynamicCapabilityInterceptor is added only when the device is known for this site and
        // its category supports remote config; it runs after OtapHeaderInterceptor because it is
        // added later.
        if (siteDeviceInfo != null && DeviceTypeUtils.supportsRemoteConfig(siteDeviceInfo.deviceCategory)) {
            builder.addInterceptor(DynamicCapabilityInterceptor(siteDeviceInfo, false))
        }
        val client = builder
            .addNetworkInterceptor(LoggingInterceptor(NoneFilter) { Logger2.debug(TAG, it) })
            .build()
        return Retrofit.Builder()
            .baseUrl(areaDomain)
            .addConverterFactory(JacksonConverterFactory.create(mapper))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client)
            .build()
            .create(OTAPService::class.java)
    }

    /**
     * Sets fixed headers on each request; header() replaces any existing value of the same name,
     * and a null deviceSerial omits that header while an empty one is still sent.
     */
    class OtapHeaderInterceptor(
        private val deviceSerial: String?,
        private val accessToken: String,
    ) : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val builder = chain.request().newBuilder()
                .header("accessToken", accessToken)
                .header("localIndex", "0")
                .header("resourceCategory", "global")
            val deviceSerial = this.deviceSerial
            if (deviceSerial != null) {
                builder.header("deviceSerial", deviceSerial)
            }
            return chain.proceed(builder.build())
        }
    }
}
