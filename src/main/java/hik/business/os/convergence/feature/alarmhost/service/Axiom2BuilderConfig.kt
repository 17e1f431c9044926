/*
 * Adds full HTTP request and response logging to the OkHttp client used by the ISAPI client and
 * leaves the Retrofit builder untouched; each logged line goes through logMessage to the debug
 * log.
 */
package hik.business.os.convergence.feature.alarmhost.service

import app.util4.AppLogger

import hik.common.os.isapiclient.config.IBuilderConfig

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit

class Axiom2BuilderConfig : IBuilderConfig {

    companion object {
        fun logMessage(message: String) {
            AppLogger.logDebug("TEST","log: " + message)
        }
    }
    override fun getClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        val loggingInterceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { logMessage(it) })
        // BODY level logs the headers and full bodies of every request and response.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        val clientBuilder = builder.addNetworkInterceptor(loggingInterceptor)
        return clientBuilder
    }


    override fun getRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        return builder
    }
}
