/*
 * Sends a generic HTTP request asynchronously through OkHttp and reports the outcome to the
 * callbacks the caller supplies. initConfig stores the application, a certificate asset path and
 * host names. sendUniversalRequest builds an OkHttp Request from a URL string, headers, query
 * parameters and a JSON body. It then picks a client by matching the request host against the host
 * set. Matching hosts share one client that trusts the asset certificate, and all other hosts
 * share a plain client; each client is created on first use and then reused.
 */
package hik.common.os.isapiclient.request

import android.app.Application
import android.net.Uri
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import hik.common.os.isapiclient.okhttp.ISAPIOkHttp
import hik.common.os.isapiclient.okhttp.https.HttpsUtil
import hik.common.os.isapiclient.util.JsonUtils
import java.io.IOException
import javax.net.ssl.HttpsURLConnection
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.MediaType.Companion.toMediaTypeOrNull

object ISAPIRequestUniversal {
    /**
     * Filled by initConfig and addWhiteHostName. The set is read when a client is chosen and again
     * inside the certificate client's hostname verifier at verify time.
     */
    private val hostSet = HashSet<String>()
    /**
     * Only the first initConfig call takes effect; later calls are ignored, including their host
     * sets.
     */
    private var mInit = false
    private var cerAssetPath = ""
    private lateinit var context: Application
    private var okHttpClient: OkHttpClient? = null
    private var certificateOkHttpClient:OkHttpClient?=null

    /**
     * A host added after the certificate client exists changes which requests use that client, but
     * the client is not rebuilt.
     */
    @JvmStatic
    fun addWhiteHostName(host:String){
        hostSet.add(host)
    }


    private fun getOkhttpClient(domainUrl: String): OkHttpClient {
        if (hostSet.isNotEmpty()){
            hostSet.forEach{
                if(domainUrl.contains(it)){
                    if (certificateOkHttpClient == null){
                        // The client is built only once, so the asset path in effect at the first
                        // matching request is the one that stays in use.
                        val params = HttpsUtil.trustWithCertificate(context.applicationContext,cerAssetPath)
                        certificateOkHttpClient = ISAPIOkHttp.instance.getCommonOkHttpBuilderWithUrl("")
                            .sslSocketFactory(params.ssLSocketFactory, params.trustManager)
                            // whitelisted hosts are accepted in addition to the default verification
                            .hostnameVerifier { hostname, session ->
                                HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session) || hostSet.contains(hostname)
                            }
                            .build()
                    }
                    return checkNotNull(certificateOkHttpClient)
                }
            }
        }
        // Hosts that match no entry, and every request made while the set is empty, use this plain
        // client.
        if (okHttpClient == null){
            okHttpClient = ISAPIOkHttp.instance.getCommonOkHttpBuilderWithUrl("")
                .build()
        }
        return checkNotNull(okHttpClient)
    }

    @JvmStatic
    fun initConfig(context: Application, cerAssetPath: String, set: Set<String> = emptySet()) {
        if (!mInit){
            mInit = true
            this.context = context
            this.cerAssetPath = cerAssetPath
            this.hostSet.addAll(set)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun sendUniversalRequest(
        url: String,
        requestMethod: String,
        headers: Map<String, String>,
        contentType: String? = null,
        body: Map<String, Any> = emptyMap(),
        listBody: List<Any> = emptyList(),
        formParams: Map<String, Any> = emptyMap(),
        onSuccess: ((Headers, String) -> Unit)? = null,
        onFailure: ((ISAPIRequestException) -> Unit)? = null
    ) {
        // For non-GET requests the body is serialized as JSON whatever this value is.
        val finalContentType: String = if (contentType == null) {
            "application/json; charset=utf-8"
        } else {
            contentType
        }
        val uri = Uri.parse(url)
        val urlScheme = uri.scheme ?: ""
        val urlAuthority = uri.host ?: ""
        // Uri gives -1 when no port is written. That value, and any value outside 1..65535, leaves
        // the port unset, so OkHttp uses the scheme's default.
        val urlPort = uri.port
        var finalUrlPath = uri.path ?: ""
        // The path "/ISAPI/System/deviceInfo" becomes "ISAPI/System/deviceInfo", which
        // addPathSegments splits into three segments.
        if (finalUrlPath.startsWith("/")) {
            finalUrlPath = finalUrlPath.substring(1, finalUrlPath.length)
        }
        val urlBuilder = if (urlPort <= 0 || urlPort > 65535) {
            HttpUrl.Builder()
                .scheme(urlScheme)
                .host(urlAuthority)
                .addPathSegments(finalUrlPath)
        }else{
            HttpUrl.Builder()
                .scheme(urlScheme)
                .host(urlAuthority)
                .port(urlPort)
                .addPathSegments(finalUrlPath)
        }
        // Keeps the query already present in url, and formParams are appended after it: "a=1" plus
        // {b=2} gives "a=1&b=2".
        urlBuilder.encodedQuery(uri.encodedQuery)
        //加入参数
        formParams.forEach { (key, value) ->
            urlBuilder.addQueryParameter(key, value.toString())
        }
        //配置request
        val requestBuilder: Request.Builder = Request.Builder()
            .url(urlBuilder.build())
        for ((headerKey, headerValue) in headers) {
            //加入请求头
            requestBuilder.addHeader(headerKey, headerValue)
        }
        // addHeader appends, so a content-type already present in headers is sent alongside this
        // one.
        requestBuilder.addHeader("content-type", finalContentType)
        // Only the exact string "GET" is sent without a body; "get" takes the JSON branch.
        val finalRequest = if (requestMethod == "GET") {
            requestBuilder.method(requestMethod, null).build()
        }else{
            // listBody is used when it is non-empty; otherwise an empty body map is serialized as
            // "{}".
            val requestBodyJson = if (listBody.isNotEmpty()){
                JsonUtils.getSupportToLongGson().toJson(listBody)
            }else{
                JsonUtils.getSupportToLongGson().toJson(body)
            }
            requestBuilder.method(
                requestMethod,
                RequestBody.create(finalContentType.toMediaTypeOrNull(), requestBodyJson)
            ).build()
        }

        // Callbacks run on OkHttp's dispatcher thread, not on the caller's thread.
        FirebasePerfOkHttpClient.enqueue(getOkhttpClient(urlAuthority).newCall(finalRequest),object:Callback{
            override fun onFailure(call: Call, e: IOException) {
                // Transport errors carry only the exception message, and errorCode stays null.
                onFailure?.invoke(ISAPIRequestException(des = e.message))
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response after the chosen callback returns.
                response.use {
                    if (response.isSuccessful){
                        onSuccess?.apply {
                            this(response.headers, response.body?.string() ?: "")
                        }
                    }else{
                        // Non-2xx statuses report the status code and reason phrase, and the
                        // response body is dropped.
                        onFailure?.invoke(ISAPIRequestException(des = response.message, errorCode = response.code))
                    }
                }
            }

        })
    }
}
