/*
 * Checks whether a solar camera is awake by sending one ISAPI GET for its consumption mode and
 * blocking until the first response arrives. A check counts as a success only when the parsed
 * reply carries a ConsumptionMode value. Any exception is logged and yields false. The init block
 * builds one shared OkHttp builder with 30-second timeouts and body-level logging, then wraps it
 * in an IBuilderConfig that adds Jackson conversion and RxJava2 adapters. The serial, URL and
 * token overload passes that config to ISAPIRequestFactory, while the Retrofit overload relies on
 * whatever the caller configured.
 */
package hik.common.os.solarcamerawakeup.presenter

import com.fasterxml.jackson.annotation.JsonProperty

import io.reactivex.Observable

import hik.common.os.isapiclient.config.IBuilderConfig
import hik.common.os.isapiclient.param.ISAPIRequestParam_Oblatix
import hik.common.os.isapiclient.request.ISAPIRequestFactory
import hik.common.os.solarcamerawakeup.utils.LogUtil

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Headers

object WakeUpRequestProcessor {
    private var interceptor: HttpLoggingInterceptor? = null

    /**
     * The synchronized getter creates the interceptor once and returns that same instance
     * afterwards; init reads it while building clientBuilder.
     */
    @get:Synchronized
    private val loggingInterceptor: Interceptor
        get() {
            if (interceptor == null) {
                interceptor = HttpLoggingInterceptor { message -> LogUtil.d("log: $message") }
                interceptor!!.setLevel(HttpLoggingInterceptor.Level.BODY)
            }
            return interceptor!!
        }
    private val clientBuilder: OkHttpClient.Builder
    private var mEzBuilderConfig: IBuilderConfig

    /**
     * Returns the caller's check result unchanged and does no network work itself.
     */
    fun requestWakeUp(wakeUpTask: () -> Boolean): Boolean {
        return wakeUpTask()
    }

    /**
     * Jackson fills these fields from the JSON body, and each code stays -1 when the body omits
     * it.
     */
    class TransmissionResp {
        @JsonProperty("statusCode")
        var statusCode = -1

        @JsonProperty("errorCode")
        var errorCode = -1

        @JsonProperty("statusString")
        var statusString: String? = null

        /**
         * Untyped so that any JSON shape parses; the request methods only test it for null.
         */
        @JsonProperty("ConsumptionMode")
        var mode: Any? = null

        public override fun toString(): String {
            return "TransmissionResp(statusCode=" + statusCode + ", errorCode=" + errorCode + ", statusString=" + statusString + ", mode=" + mode + ')'
        }
    }

    interface SolarWakeUpApi {
        @GET(value = "ISAPI/System/consumptionMode?format=json")
        @Headers("Content-Type: application/json", "Accept: application/json")
        fun solarWakeUp(): Observable<TransmissionResp>?
    }

    fun requestWakeUp(retrofit: Retrofit): Boolean {
        var hasData = false
        try {
            //create api
            val observable = retrofit.create(SolarWakeUpApi::class.java).solarWakeUp()
            // blockingFirst blocks the calling thread until the first item arrives, and an error
            // or an empty stream throws into the catch below.
            val resp = observable?.blockingFirst()
            LogUtil.d("requestWakeUp response >>>> $resp")
            // For example, a body containing "ConsumptionMode": {...} gives true, while one
            // holding only statusCode gives false.
            hasData = resp?.mode != null
        } catch (e: Exception) {
            //exception
            LogUtil.e("requestWakeUp onError.", e)
        }

        return hasData
    }

    fun requestWakeUp(deviceSerial: String, baseUrl: String, accessToken: String): Boolean {
        var hasData = false
        val iSAPIRequestParam = ISAPIRequestParam_Oblatix(baseUrl, deviceSerial, accessToken)
        try {
            //create api
            val observable = ISAPIRequestFactory.getInstance()
                .getISAPIRequest(iSAPIRequestParam, mEzBuilderConfig)
                .retrofit().create(SolarWakeUpApi::class.java).solarWakeUp()
            val resp = observable?.blockingFirst()
            LogUtil.d("requestWakeUp response >>>> $resp")
            hasData = resp?.mode != null
        } catch (e: Exception) {
            //exception
            LogUtil.e("requestWakeUp onError.", e)
        }

        return hasData
    }

    init {
        clientBuilder =
            OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS).addNetworkInterceptor(loggingInterceptor)
        mEzBuilderConfig = object : IBuilderConfig {
            // Ignores the builder it is handed and returns the shared clientBuilder, so settings
            // the factory put on its own builder are not used.
            override fun getClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
                return clientBuilder
            }

            override fun getRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
                return builder.addConverterFactory(JacksonConverterFactory.create())
                    .addCallAdapterFactory(
                        RxJava2CallAdapterFactory.create()
                    )
            }
        }
    }
}
