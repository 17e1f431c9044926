/*
 * Supplies shared HTTP setup for ISAPI calls to a device. It offers two IBuilderConfig objects:
 * one adds a Gson converter and one adds a SimpleXML converter, and both add an RxJava2 call
 * adapter. Both return the same OkHttpClient.Builder, which has 30-second timeouts and one lazily
 * created logging interceptor. ISAPIApi declares the JSON endpoint that sets the access user
 * token.
 */
package hik.common.os.deviceaccess.base.ap.http

import com.google.gson.Gson

import hik.common.os.deviceaccess.base.union.LogUtil
import hik.common.os.isapiclient.config.IBuilderConfig

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.simpleframework.xml.convert.AnnotationStrategy
import org.simpleframework.xml.core.Persister

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory
import retrofit2.http.Body
import retrofit2.http.PUT

object BaseISAPIRequest {
    /**
     * Declared above clientBuilder so that its null initializer runs first. Otherwise that
     * initializer would overwrite the instance created while clientBuilder is being built.
     */
    private var interceptor: HttpLoggingInterceptor? = null
    private val clientBuilder =
        OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS)
            .addNetworkInterceptor(getLoggingInterceptor())

    var builderConfig = object : IBuilderConfig {
        // Returns the shared clientBuilder instead of the builder passed in, so settings on the
        // incoming builder are dropped and both configs build from one builder.
        override fun getClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
            return clientBuilder
        }

        override fun getRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
            return builder.addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        }
    }

    /**
     * Uses the same client as builderConfig but parses XML bodies. AnnotationStrategy lets
     * converter annotations on bean classes take effect.
     */
    val xmlBuilderConfig = object : IBuilderConfig {
        override fun getClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
            return clientBuilder
        }

        override fun getRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
            return builder.addConverterFactory(
                SimpleXmlConverterFactory.create(
                    Persister(AnnotationStrategy())
                )
            ).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        }
    }
    interface ISAPIApi {
        /**
         * The format=json query asks the device for a JSON reply, which the Gson converter in
         * builderConfig maps to IsapiBaseJsonResponse.
         */
        @PUT("/ISAPI/System/Network/OBLATIX/physicalAccessUserToken?format=json")
        fun setAccessUserToken(@Body body: ApSetAccessUserTokenReq?): Call<IsapiBaseJsonResponse>?
    }

    @Synchronized
    private fun getLoggingInterceptor(): Interceptor {
        if (interceptor == null) {
            interceptor = HttpLoggingInterceptor { message ->
                LogUtil.d("log", message.toString())
            }.apply {
                // Request and response bodies carry tokens and passwords, so only the request line and status are logged
                level = HttpLoggingInterceptor.Level.BASIC
            }
        }
        // Non-null here, because the branch above assigns it while this object's lock is held.
        return interceptor!!
    }
}
