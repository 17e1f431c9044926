/*
 * Builds the shared OkHttp client builder and Retrofit builder handed out through the
 * IHPCRequestService route, and lets callers repoint the cloud base URL. Requests made with the
 * default builder pass through a header interceptor that adds version headers, records challenge
 * traces, turns thrown failures into synthetic 200 JSON responses and rewrites JSON error bodies
 * into a uniform errorCode and message shape. The network-switch interceptor runs next, and a
 * network-level logger sits closest to the socket. CookieJarImpl keeps cookies in a persistent
 * store and copies them to the default URL or its load balancer address. The cookie jar, cache and
 * builder are lazy companion singletons, so every getClientBuilder call returns the same builder
 * instance.
 */
package hik.business.os.convergence.app.retrofit.cloud

import android.content.Context
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import app.callback6.AccountPrefs
import ezpm.activitylog.ChallengeTrace
import ezpm.devicedetail.MiscUtils
import app.log.Logger2
import ezpm.util6.GsonUtils
import ezpm.util6.StringUtils
import ezpm.util6.SystemUtils
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.BaseRetrofit
import hik.business.os.convergence.app.retrofit.PersistentCookieStore
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient.Companion.DEFAULT_URL
import hik.business.os.convergence.model.bean.account.ElbRule
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.common.os.isapiclient.statistics.StatisticsManager
import hik.common.os.networkswitch.NetworkSwitchManager
import hik.os.common.PlatformException
import hik.common.os.platformclient.service.hpc.IHPCRequestService
import hik.common.os.platformclient.type.HPCRequestType
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper
import hik.pm.business.hppfoundation.error.ErrorType
import java.io.EOFException
import java.io.File
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Cache
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.BufferedSource
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

@Route(path = "/hpc/platform/RetrofitService")
class PlatformRequestService : IHPCRequestService {
    override fun init(context: Context?) {
        // do nothing
    }

    /**
     * The type is ignored, so every request type shares one lazily built builder, and any setting
     * a caller adds to it is seen by all other callers.
     */
    override fun getClientBuilder(type: HPCRequestType): OkHttpClient.Builder {
        return defaultBuilder
    }

    override fun getRetrofitBuilder(type: HPCRequestType): Retrofit.Builder {
        Logger2.info("服务url", "url is empty 55555" + CloudRetrofitClient.DEFAULT_URL)
        val gson: Gson = GsonUtils.GSON
        // A new Retrofit.Builder is made on each call and reads DEFAULT_URL at that moment, so a
        // builder taken before setServerAddress keeps the old base URL.
        val baseRetrofit = Retrofit.Builder().baseUrl(CloudRetrofitClient.DEFAULT_URL)
        return baseRetrofit.addConverterFactory(SafeGsonConverterFactory(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    }

    /**
     * Returns true only when address is non-null and its normalised form differs from DEFAULT_URL;
     * the when is used as an expression, so these two branches cover every HPCRequestType.
     */
    override fun setServerAddress(type: HPCRequestType, address: String?): Boolean {
        return when (type) {
            HPCRequestType.DEFAULT, HPCRequestType.SWITCH -> {
                address?.let {
                    var url = it
                    if (!url.endsWith("/")) {
                        url += "/"
                    }
                    // The two host rewrites happen before the equality check, so an address that
                    // only differs by these hosts compares in its rewritten form.
                    url = url.replace("alpha-portal.example", "beta-portal.example")
                        .replace("gamma-portal.example", "delta-portal.example")
                    if (DEFAULT_URL != url) {
                        // The HC URL is set before the main URL, and both get the same normalised
                        // value.
                        CloudRetrofitClient.getInstance().setHCUrl(url)
                        CloudRetrofitClient.getInstance().setUrl(url, true)
                        true
                    } else return false
                } ?: return false
            }
        }
    }

    /**
     * Cookies live in a PersistentCookieStore and are mirrored so that the session also applies to
     * the default base URL.
     */
    class CookieJarImpl : CookieJar {
        private val cookieStore = PersistentCookieStore()

        fun clear() {
            cookieStore.clear()
        }

        /**
         * Only cookies whose expiresAt is positive are stored; each stored cookie goes under the
         * responding URL plus one extra address.
         */
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            if (cookies.isNotEmpty()) {
                for (item in cookies) {
                    if ((item?.expiresAt ?: 0L) > 0) {
                        cookieStore.add(url, item)
                        if (!DEFAULT_URL!!.contains(url.host)) {
                            cookieStore.add(DEFAULT_URL!!.toHttpUrl(), item)
                        } else {
                            // the cookie also goes to the load balancer address configured for the default url
                            val elbRule = AccountPrefs.getElbRules()?.get(DEFAULT_URL) as ElbRule?
                            if (elbRule != null) {
                                // The ELB rule is looked up by DEFAULT_URL in AccountPrefs; with
                                // no rule or an empty address, nothing extra is stored.
                                val elbAddress = elbRule.elbAddress
                                if (elbAddress.isNotEmpty()) {
                                    cookieStore.add(elbAddress.toHttpUrl(), item)
                                }
                            }
                        }
                    }
                    if (item.name == "JSESSIONID") {
                        Logger2.debug("jdoe sessionId", "***")
                    }
                }
            }
        }

        /**
         * Unlike saveFromResponse, this stores cookies under the given URL only, with no mirroring
         * to the default or load balancer address.
         */
        fun saveElbAddressCookie(url: HttpUrl, cookies: List<Cookie>) {
            if (cookies.isNotEmpty()) {
                for (item in cookies) {
                    if ((item?.expiresAt ?: 0L) > 0) {
                        cookieStore.add(url, item)
                    }
                    if (item?.name == "JSESSIONID") {
                        Logger2.debug("jdoe sessionId", "***")
                    }
                }
            }
        }

        /**
         * Returns whatever the persistent store holds for this URL, including cookies copied here
         * from other hosts.
         */
        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            val cookies = cookieStore[url]
            return cookies
        }
    }

    companion object {
        /**
         * Because chain.proceed covers every later interceptor and the network, any exception from
         * the network-switch interceptor or the socket is caught here too and becomes a synthetic
         * response, except for EOFException, which is rethrown.
         */
        private fun getHeadInterceptor(): Interceptor =
            Interceptor { chain: Interceptor.Chain ->
                val startTime = System.currentTimeMillis()
                val builder = chain.request().newBuilder()

                val appVersionName = SystemUtils.getAppVersionName()
                // Every request carries the app version header.
                builder.addHeader("version", appVersionName)

                //灰度版本号
                if (CloudRetrofitClient.getInstance().xGrayVersion!!.isNotEmpty()) {
                    // The gray version header is added only when the client holds a non-empty
                    // value.
                    val xGrayVersion = CloudRetrofitClient.getInstance().xGrayVersion!!
                    builder.addHeader("x-gray-version", xGrayVersion)
                }
                val request = builder.build()
                // The trace is read from the rebuilt request, so a ChallengeTrace tag set by the
                // caller survives the added headers.
                val trace: ChallengeTrace? = request.tag(ChallengeTrace::class.java)
                trace?.let {
                    try {
                        // Converts nanoseconds since the trace started into milliseconds, for
                        // example 2,500,000 ns gives 2 ms.
                        val elapsedMs = (System.nanoTime() - it.startNanos) / 1_000_000
                        it.output(
                            "traceId=${it.traceId} event=http_start elapsedMs=$elapsedMs " +
                                "method=${request.method} host=${request.url.host} " +
                                "port=${request.url.port} path=${request.url.encodedPath} " +
                                "connectTimeoutMs=${chain.connectTimeoutMillis()} " +
                                "readTimeoutMs=${chain.readTimeoutMillis()} " +
                                "writeTimeoutMs=${chain.writeTimeoutMillis()}",
                        )
                    } catch (ignored: Exception) {
                        // tracing must not break the request
                    }
                }
                // 对于错误码的统一处理，统一从接口获取的数据为string的形式
                var netErrorInfo: ErrorInfo? = null
                // Holds the data carried by a PlatformException; it stays null when the request
                // succeeds.
                var emptyData: Any? = null
                var response: Response =
                    try {
                        // The response and the analytics timing are recorded before any body
                        // rewriting, so they reflect the real network result.
                        chain.proceed(request).also { response ->
                            trace?.recordResponse(response)
                            StatisticsManager.commonNetworkRequestAnalytics(response, startTime)
                        }
                    } catch (e: PlatformException) {
                        trace?.recordFailure(e)
                        emptyData = e.data
                        val cause = e.cause
                        // An EOFException cause is rethrown unchanged, so callers still see it
                        // instead of a synthetic body.
                        if (cause is EOFException) {
                            throw cause
                        }
                        // Error info is kept only when meta is missing or not a Map; with a Map
                        // meta, netErrorInfo stays null and the synthetic body is later parsed as
                        // JSON like a server reply.
                        if (e.meta == null || e.meta !is Map<*, *>) {
                            netErrorInfo = ErrorMapper.fromPlatformException(e)
                            assembleResponseWithMeta(request, e)
                        } else {
                            assembleResponseWithMeta(request, e)
                        }
                    } catch (e: Exception) {
                        trace?.recordFailure(e)
                        if (e is EOFException) {
                            throw e
                        }
                        // Any other failure becomes an empty "{}" response, with the error details
                        // carried in netErrorInfo.
                        netErrorInfo = ErrorMapper.toErrorInfo(e)
                        getEmptyResponse(request)
                    }
                val requestUrl = request.url.toString()
                // JPEG responses and the banner config file are returned without any body parsing.
                return@Interceptor if ("image/jpeg" == response.header("Content-Type") ||
                    requestUrl.endsWith("banner_config.json")
                ) {
                    response
                } else {
                    parseAttachNameByRequestUrl(
                        request.method,
                        response,
                        requestUrl,
                        netErrorInfo,
                        if (emptyData == null) emptyMap<String, Any>() else emptyData,
                    )
                }
            }

        private fun getLogInterceptor(): Interceptor = HttpLoggerHelper.createInterceptor()

        /**
         * Builds a fake 200 response with an empty JSON object body; the request headers are
         * reused as the response headers.
         */
        private fun getEmptyResponse(request: Request) =
            Response
                .Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .headers(request.headers)
                .message("OK")
                .body("{}".toResponseBody("application/json".toMediaType()))
                .build()

        /**
         * Packs the exception's errorCode, message, data and meta into a JSON body, so error
         * details reach the converter through a normal 200 response.
         */
        private fun assembleResponseWithMeta(
            request: Request,
            exception: PlatformException,
        ): Response {
            val errBodyJson = JSONObject()
            errBodyJson.put("errorCode", exception.errorCode)
            errBodyJson.put("message", exception.message)
            errBodyJson.put("data", JSONObject.wrap(exception.data))
            errBodyJson.put("meta", JSONObject.wrap(exception.meta))
            val errBodyString = errBodyJson.toString()
            val responseBody = errBodyString.toResponseBody("application/json".toMediaTypeOrNull())
            return Response
                .Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .headers(request.headers)
                .message("OK") // 模拟的不是网络请求，因此这里的类型不重要
                .body(responseBody)
                .build()
        }

        /**
         * Rewrites JSON error bodies: it passes through bodies without an errorCode, keeps numeric
         * and two VMS codes with the error-info message, and otherwise adds localised message and
         * failMsg, replaces data and may rewrite the code prefix.
         */
        private fun parseAttachNameByRequestUrl(
            requestMethod: String,
            response: Response,
            url: String,
            netErrorInfo: ErrorInfo?,
            data: Any?,
        ): Response {
            // only support json for now
            val contentType = response.body
            var bodyObj: JSONObject? = null
            if (netErrorInfo == null && contentType != null) {
                val source: BufferedSource = contentType.source()
                // The whole body is buffered and a clone is read, so the original source stays
                // unread and can still be returned as is.
                source.request(Long.MAX_VALUE)
                val buffer = source.buffer
                val bodyString: String? = buffer.clone().readString(StandardCharsets.UTF_8)
                bodyObj =
                    try {
                        JSONObject(bodyString)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // A body that is not a JSON object is returned untouched.
                        return response
                    }
            }
            // When there is no body to parse but error info exists, a minimal failure body is made
            // from the error code.
            if (bodyObj == null && netErrorInfo != null) {
                bodyObj = JSONObject()
                bodyObj.put("errorCode", netErrorInfo.errorCodeString)
                bodyObj.put("failMsgType", netErrorInfo.errorCodeString)
                bodyObj.put("success", false)
            }

            // Responses from this gateway path are never rewritten.
            if (url.contains("eigateway/ep/")) {
                return response
            }
            if (bodyObj == null) {
                return response
            }
            // A body without an errorCode, such as a plain success payload, is returned unchanged.
            if (TextUtils.isEmpty(bodyObj.optString("errorCode"))) {
                return response
            }
            if (netErrorInfo != null && TextUtils.isEmpty(bodyObj.optString("errorCode"))) {
                bodyObj.put("errorCode", netErrorInfo.errorCodeString)
            }
            val errorCode = bodyObj.optString("errorCode")
            // errorCode = 0 alway means success
            bodyObj.put("requestUrl", url)
            // Only non-zero all-digit codes count, for example "401" is true, while "0" and
            // "LAP006012" are false.
            val isNumCode =
                if (errorCode.isEmpty() || errorCode == "0") false else errorCode.matches("^\\d+$".toRegex())
            val custom =
                if (errorCode.isEmpty()) false else errorCode == "VMS002025" || errorCode == "VMS002062"
            // These codes skip the message lookup, the data replacement, the analytics event and
            // the prefix rewrite; the message comes from netErrorInfo, not from the server.
            if (isNumCode || custom) {
                bodyObj.put("message", netErrorInfo?.getOriginErrorMessage())
                val bodyString: String? = bodyObj.toString()
                val json = bodyString!!.toResponseBody("application/json".toMediaTypeOrNull())
                return response.newBuilder().body(json).build()
            }
            // LAP006012 on the three move endpoints gets a normalised code as its message instead
            // of the looked-up request message.
            if (processWithSiteNotExist(errorCode = errorCode, requestUrl = url)) {
                bodyObj.put("message", MiscUtils.normalizeText(errorCode))
            } else {
                bodyObj.put(
                    "message",
                    MiscUtils.getRequestErrorMessage(
                        requestMethod,
                        url,
                        errorCode,
                    ),
                )
                bodyObj.put(
                    "failMsg",
                    MiscUtils.getRequestErrorMessage(
                        requestMethod,
                        url,
                        errorCode,
                    ),
                )
            }

            // Any non-zero code replaces the server's data with the passed data, which is {}
            // unless a PlatformException supplied its own.
            if (errorCode != "0") {
                bodyObj.put("data", JSONObject.wrap(data))
            }
            if (errorCode != "0") {
                val params: MutableMap<String, String> = HashMap()
                params[FlurryAnalysisEnum.ERROR_TYPE.key] = errorCode
                params[FlurryAnalysisEnum.ERROR_INFO.key] = "$url,$errorCode"
                // Each non-zero code is reported with its type and a "url,code" info string.
                FlurryReporter.logEvent(FlurryAnalysisEnum.APP_OCCUR_ERROR.key, params)
                // A code without a whitelisted prefix, not ending in the UNKNOWN prefix and not
                // OSCVG000007 is replaced by the LAP prefix followed by StringUtils.getFirstNumber
                // of the old code.
                if (errorPrefixWhiteList.none { errorCode.startsWith(it) } &&
                    !errorCode.endsWith(ErrorType.UNKNOWN.prefixName) &&
                    errorCode != "OSCVG000007"
                ) {
                    bodyObj.put("errorCode", ErrorType.LAP.prefixName + StringUtils.getFirstNumber(errorCode))
                }
            }
            // The rebuilt JSON replaces the body, while the status and headers of the original
            // response are kept.
            val bodyString: String? = bodyObj.toString()
            val json = bodyString!!.toResponseBody("application/json".toMediaTypeOrNull())
            return response.newBuilder().body(json).build()
        }

        /**
         * 临时过滤码
         */
        private fun processWithSiteNotExist(
            errorCode: String,
            requestUrl: String = "",
        ): Boolean {
            // True only for LAP006012 on one of the three move endpoints, matched by URL suffix.
            if (errorCode == "LAP006012" &&
                (
                    requestUrl.endsWith("/v1/move/device/list") ||
                        requestUrl.endsWith("/v1/move/reapply") ||
                        requestUrl.endsWith("/v1/move/apply")
                    )
            ) {
                return true
            }
            return false
        }

        /**
         * Filled by the companion init block with the LAP, EVZ, VMS and CCF prefixes; codes
         * starting with these keep their own prefix.
         */
        private val errorPrefixWhiteList: MutableList<String> = mutableListOf()

        val cookieJar: CookieJarImpl by lazy {
            CookieJarImpl()
        }

        val cache: Cache by lazy {
            // CACHE_SIZE is 1024 * 1024 * 200 = 209,715,200 bytes.
            Cache(createDefaultCacheDir(), CACHE_SIZE)
        }

        /**
         * Needs App.sInstance to be set before the cache is first used; the directory is created
         * when it is missing.
         */
        fun createDefaultCacheDir(): File {
            val cacheDir =
                File(
                    App.sInstance!!.cacheDir.toString() + "/convergence-net-cache",
                )
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            return cacheDir
        }

        private const val CACHE_SIZE = (1024 * 1024 * 200).toLong()
        /**
         * Every client and server check is passed to the platform default trust manager, which is
         * built when the companion is first initialised.
         */
        val manager: X509TrustManager =
            object : X509TrustManager {
                private val platform: X509TrustManager = platformTrustManager()

                @Throws(CertificateException::class)
                override fun checkClientTrusted(
                    chain: Array<X509Certificate>,
                    authType: String,
                ) {
                    platform.checkClientTrusted(chain, authType)
                }

                @Throws(CertificateException::class)
                override fun checkServerTrusted(
                    chain: Array<X509Certificate>,
                    authType: String,
                ) {
                    platform.checkServerTrusted(chain, authType)
                }

                override fun getAcceptedIssuers(): Array<X509Certificate> {
                    return platform.acceptedIssuers
                }
            }

        private fun platformTrustManager(): X509TrustManager {
            // Passing a null KeyStore makes the factory use the system default trust store;
            // first() throws if no X509TrustManager is returned.
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            factory.init(null as KeyStore?)
            return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        }

        init {
            errorPrefixWhiteList.apply {
                add(ErrorType.LAP.prefixName)
                add(ErrorType.EVZ.prefixName)
                add(ErrorType.VMS.prefixName)
                add(ErrorType.CCF.prefixName)
            }
        }

        /**
         * Builds on BaseRetrofit's original client, with connection retry turned off; the head
         * interceptor runs before the network-switch interceptor, and the logger sees only real
         * network traffic.
         */
        @JvmStatic fun createDefaultBuilder(): OkHttpClient.Builder {
            val sc = SSLContext.getInstance("SSL")
            sc.init(null, arrayOf<TrustManager>(manager), SecureRandom())
            val builder =
                BaseRetrofit.getOriginal()
                    .newBuilder()
                    .retryOnConnectionFailure(false)
                    .cache(cache)
                    .cookieJar(cookieJar)
                    .addInterceptor(getHeadInterceptor())
                    .addInterceptor(NetworkSwitchManager.globalInterceptor)
                    .addNetworkInterceptor(getLogInterceptor())
                    .eventListenerFactory(OkNetworkEventListener.get())
            return builder
        }

        /**
         * Built once on first access, so every later call returns the same mutable builder.
         */
        val defaultBuilder: OkHttpClient.Builder by lazy {
            createDefaultBuilder()
        }

        @JvmStatic
        private fun allowAllHosts(
            s: String,
            sslSession: SSLSession,
        ): Boolean = HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession)

        /**
         * 网络切换回调，清理连接池
         */
        @JvmStatic
        fun onNetworkChangedForRetry() {
            // Called when the network changes, so that later requests open fresh connections
            // instead of reusing pooled ones.
            clearHttpConnectionPool(reason = "network_changed")
        }

        private fun clearHttpConnectionPool(reason: String) {
            runCatching {
                // evictAll closes the idle pooled connections of the CloudRetrofitClient client; a
                // failure is only logged and never reaches the caller.
                CloudRetrofitClient.getInstance().okHttpClient.connectionPool.evictAll()
                Logger2.debug("LanNetworkBinder", "clearHttpConnectionPool[$reason] evictAll success")
            }.onFailure { e ->
                Logger2.debug("LanNetworkBinder", "clearHttpConnectionPool[$reason] failed: $e")
            }
        }
    }
}
