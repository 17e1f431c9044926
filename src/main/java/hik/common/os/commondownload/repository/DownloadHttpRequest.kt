package hik.common.os.commondownload.repository

import android.net.Network
import hik.common.os.commondownload.DownloadException
import hik.common.os.commondownload.utils.FileUtils
import hik.common.os.commondownload.utils.LogUtils
import java.io.File
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLSession
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The HTTP side of the resource downloads: one shared OkHttpClient (the progress clients of
 * BodyWrapper and the WAN client are built from it, so they share its dispatcher and a cancel of
 * its calls reaches them all), and the two blocking requests of the repositories: a JSON text and
 * a resource file. Errors come back as Result.Error with the error codes the download callbacks
 * use (http-1000 unknown, http-1001 connect, http-1002 timeout, http-1004 host, http-1005 SSL, or
 * the HTTP status).
 */
object DownloadHttpRequest {

    @get:JvmName("lazyOkHttpClient") // getOkHttpClient() below takes the plain getter name
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .hostnameVerifier { hostname, session -> verifyHostname(hostname, session) }
            .addNetworkInterceptor(NetWorkRecordInterceptor)
            .build()
    }

    fun getOkHttpClient(): OkHttpClient = okHttpClient

    /**
     * The shared client bound to the given network (the WAN network of NetworkSwitchManager); with
     * no network, the shared client itself.
     */
    fun getDownloadClient(network: Network?): OkHttpClient {
        if (network == null) return okHttpClient
        return okHttpClient.newBuilder()
            .socketFactory(network.socketFactory)
            .build()
    }

    fun builder(client: OkHttpClient): OkHttpClient.Builder = client.newBuilder()

    /**
     * The host check of the shared client: the platform's default verifier.
     */
    @JvmStatic
    fun verifyHostname(hostname: String?, session: SSLSession?): Boolean {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }

    /**
     * GET address and return the body as text.
     */
    fun downloadJson(address: String): Result<String> {
        return try {
            val request = Request.Builder().url(address).build()
            okHttpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    Result.Error(DownloadException(response.message, response.code.toString()))
                } else {
                    Result.Success(response.body?.string() ?: "")
                }
            }
        } catch (e: Exception) {
            LogUtils.d(e) { "downloadJson $address" }
            Result.Error(toDownloadException(e))
        }
    }

    /**
     * GET address into targetFile (replacing what it held) and return the file's path. tag is the
     * version tag that the caller has named the file by; it is logged with the request.
     */
    fun downloadResource(address: String, tag: String?, targetFile: File): Result<String> {
        return try {
            LogUtils.d { "downloadResource $address tag=$tag" }
            val request = Request.Builder().url(address).build()
            okHttpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    Result.Error(DownloadException(response.message, response.code.toString()))
                } else {
                    if (targetFile.exists()) {
                        targetFile.delete()
                    }
                    // saveFile appends, so the old file is removed first.
                    FileUtils.saveFile(response, targetFile)
                    Result.Success(targetFile.absolutePath)
                }
            }
        } catch (e: Exception) {
            LogUtils.d(e) { "downloadResource $address" }
            Result.Error(toDownloadException(e))
        }
    }

    private fun toDownloadException(e: Exception): DownloadException {
        val code = when (e) {
            is SocketTimeoutException -> "http-1002"
            is ConnectException -> "http-1001"
            is UnknownHostException -> "http-1004"
            is SSLHandshakeException -> "http-1005"
            is IOException -> "http-1000"
            else -> "unknownException-1005"
        }
        return DownloadException(e.message, code)
    }
}
