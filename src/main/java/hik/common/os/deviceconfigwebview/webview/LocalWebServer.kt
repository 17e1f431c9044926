/*
 * Runs a local HTTP server for a WebView that serves page resources from a resource directory and
 * routes ISAPI and OTAP calls through the client's interceptors. All traffic enters through
 * handle. URIs that are neither ISAPI nor OTAP are either intercepted, answered from the bundled
 * OUI list, or checked by digest auth and then read as files, which may be cached in memory. ISAPI
 * and OTAP URIs pass digest auth and header cleanup, then go to the cache interceptor, the request
 * interceptor or the profile handler, and finally to progressInterceptRequestByLocalServer. Digest
 * users live in serverDelegate, which destroy releases, so register and unregister calls after
 * destroy do nothing.
 */
package hik.common.os.deviceconfigwebview.webview

import android.os.SystemClock
import ezpm.server.HttpServerBase
import ezpm.server.HttpSession
import ezpm.server.HttpSessionImpl
import hik.common.os.deviceconfigwebview.dir.ResourceDir
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import hik.common.os.web.https.DigestServer
import hik.common.os.web.https.DigestServerDelegateImpl
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import org.nanohttpd.protocols.http.response.Response
import org.nanohttpd.protocols.http.response.Status

/**
 * 接收网络请求
 */
class LocalWebServer(
    port: Int,
    private val deviceConfigWebViewClient: DeviceConfigWebViewClient,
    private val resourceDir: ResourceDir,
    private val cacheMode: Boolean = false
) : HttpServerBase(port), DigestServer {

    /**
     * Holds the registered users and performs the digest checks; it is nullable so that destroy
     * can drop it, after which every delegating method becomes a no-op or returns null.
     */
    private var serverDelegate: DigestServerDelegateImpl? = DigestServerDelegateImpl()

    /**
     * Starts true and is cleared by the first PUT that the fallback path answers with OK; nothing
     * sets it back, so the client is told only once per server instance.
     */
    private var putRequestSuccessFlag = true

    /**
     * Looks for an exact Status constant first, then falls back by range: a code with no constant,
     * say one in 400–499, becomes BAD_REQUEST, and any unmatched code below 400, including 0 or
     * negative values, becomes OK.
     */
    private fun getResponseCode(responseCode: Int): Status {
        Status.values().forEach {
            if (it.requestStatus == responseCode) {
                return it
            }
        }
        return when {
            responseCode >= 500 -> Status.INTERNAL_ERROR
            responseCode >= 400 -> Status.BAD_REQUEST
            else -> Status.OK
        }
    }

    /**
     * Keyed by the URI without its leading slash and holding whole file contents; it is used only
     * in cacheMode and nothing removes entries.
     */
    private val cache = ConcurrentHashMap<String, ByteArray>()

    /**
     * Reads the requested resource from resourceDir, either streaming it directly or through the
     * byte cache.
     */
    private fun request(session: HttpSession): Response {
        val uri = (session as HttpSessionImpl).uri!!.removePrefix("/")
        // For example "js/app.min.js" has the extension "js" and maps to text/javascript; a
        // missing or unknown extension, including uppercase ones such as "PNG", gets text/html.
        val mimeType = mimeTypeMap[File(uri).extension] ?: "text/html"
        mimeType.startsWith("text")

        try {
            if (!cacheMode) {
                val inputStream = resourceDir.open(uri)
                // The content length is taken from available() on the newly opened stream.
                return Response(Status.OK, mimeType, inputStream, inputStream.available().toLong())
            } else {
                // 已缓存的资源直接使用，否则读取后放入缓存
                val bufferDataArr = cache[uri] ?: resourceDir.open(uri).use { it.buffered().readBytes() }.let {
                    // If two requests read the same resource at once, putIfAbsent makes both use
                    // whichever array was stored first, so an entry is never replaced.
                    cache.putIfAbsent(uri, it) ?: it
                }
                val inputStream = ByteArrayInputStream(bufferDataArr)
                return Response(Status.OK, mimeType, inputStream, bufferDataArr.size.toLong())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            UserSubmitLog.e(TAG, "未找到资源", e)
            // Any failure, including a missing file, becomes a 404 with an empty body.
            return Response.newFixedLengthResponse(Status.NOT_FOUND, mimeType, "")
        }
    }

    fun destroy() {
        stop()
        serverDelegate = null
    }

    override fun digestAuth(session: HttpSession): Response? {
        // handle returns any non-null result as the reply and continues only when this returns
        // null.
        return serverDelegate?.digestAuth(session)

    }

    override fun handle(session: HttpSession?): Response {
        if (session == null) {
            // A null session gets a 500 reply before any routing.
            return Response.newFixedLengthResponse(getResponseCode(500), "text/plain", "IHTTPSession null")
        }
        val httpSession = session as HttpSessionImpl
        val uri = httpSession.uri!!
        val now = Status.OK
        val method: String = httpSession.method.name

        val start = SystemClock.elapsedRealtime()

        // 非ISAPI、非OTAP请求：拦截或作为本地资源处理
        if (!WebClientHelper.isISAPIRequest(uri) && !WebClientHelper.isOtapRequest(uri)) {
            // An intercepted local URI is never served from files; if the interceptor gives no
            // result, the reply is a 403 with no body.
            if (deviceConfigWebViewClient.isRequestInterceptor(uri)) {
                val reponse = deviceConfigWebViewClient.requestInterceptor(uri, method, session)
                if (reponse != null) {
                    return Response.newChunkedResponse(getResponseCode(reponse.statusCode), reponse.mimeType, reponse.data)
                }
                return Response.newChunkedResponse(Status.FORBIDDEN, "application/json", null)
            }
            // Answered from app assets before the digest check; if the context or its assets are
            // null, the reply is a 403 with a null stream.
            if (uri.contains("deviceaccess/v1/switch/thirdpartyfirmOui/list")) {
                // 单独处理
                val inputStreame = deviceConfigWebViewClient.context?.assets?.open("ouilist.json")
                val httpResponse = getResponseCode(if (inputStreame == null) 403 else 200)
                return Response.newChunkedResponse(httpResponse, "application/json", inputStreame)
            }
            //验证
            digestAuth(session)?.let { return it }
            return request(session)
        }

        var queryParameterString = httpSession.queryParameterString
        // For example uri "/ISAPI/System/deviceInfo" with the query "format=json" gives
        // "/ISAPI/System/deviceInfo?format=json"; it is used only by the fallback call and its log
        // line.
        val fullUri = if (!queryParameterString.isNullOrEmpty()) {
            queryParameterString = httpSession.queryParameterString
            uri + "?" + queryParameterString
        } else {
            uri
        }

        //验证
        digestAuth(session)?.let { return it }

        // 移除固定realm的authorization头
        var authorization = httpSession.headers["authorization"] as String?
        if (null == authorization) {
            authorization = httpSession.headers["Authorization"] as String?
        }
        // Both header spellings are removed after the digest check, so the interceptors below
        // receive the session without this authorization header.
        if (null != authorization && authorization.contains("realm=\"ipsc@host.com\"")) {
            httpSession.headers.remove("authorization")
            httpSession.headers.remove("Authorization")
        }
        // Only one of these three handlers runs, because of the else-if chain; a null result from
        // any of them falls through to the fallback below.
        if (deviceConfigWebViewClient.needCacheInterceptorUrl(uri, method)) {
            UserSubmitLog.d("LocalWebServer", "请求耗时---拦截--cache-interceptor--开始 uri=$method $uri")
            val reponse = deviceConfigWebViewClient.requestCacheInterceptor(uri, method, WebClientHelper.getOriginalBody(session))
            if (reponse != null) {
                val httpResponse = getResponseCode(reponse.statusCode)
                val httpMimeType = reponse.mimeType
                val inputStream = reponse.data
                UserSubmitLog.d("LocalWebServer", "请求耗时---拦截--profile--结束 uri=$uri==>耗时=${SystemClock.elapsedRealtime() - start}")
                return Response.newChunkedResponse(httpResponse, httpMimeType, inputStream)
            }
        } else if (deviceConfigWebViewClient.isRequestInterceptor(uri)) {
            UserSubmitLog.d("LocalWebServer", "请求耗时---拦截--isRequestInterceptor--开始 uri=$uri")
            val reponse = deviceConfigWebViewClient.requestInterceptor(uri, method, session)
            if (reponse != null) {
                val httpResponse = getResponseCode(reponse.statusCode)
                val httpMimeType = reponse.mimeType
                val inputStream = reponse.data
                UserSubmitLog.d("LocalWebServer", "请求耗时---拦截--isRequestInterceptor--结束 uri=$uri==>耗时=${SystemClock.elapsedRealtime() - start}")
                return Response.newChunkedResponse(httpResponse, httpMimeType, inputStream)
            }
        } else if (uri.contains("iot/otap/product/profile")) {
            UserSubmitLog.d("LocalWebServer", "请求耗时---拦截--profile--开始 uri=$uri")
            val reponse = deviceConfigWebViewClient.requestProfile(WebClientHelper.getOriginalBody(session))
            if (reponse != null) {
                val httpResponse = getResponseCode(reponse.statusCode)
                val httpMimeType = reponse.mimeType
                val inputStream = reponse.data
                UserSubmitLog.d("LocalWebServer", "请求耗时---拦截--profile--结束 uri=$uri==>耗时=${SystemClock.elapsedRealtime() - start}")
                return Response.newChunkedResponse(httpResponse, httpMimeType, inputStream)
            }
        }
        UserSubmitLog.d("LocalWebServer", "请求耗时---最开始的拦截 uri=$uri")
        // The final handler gets both the bare uri and fullUri with its query string.
        val reponse = deviceConfigWebViewClient.progressInterceptRequestByLocalServer(uri, fullUri, method, session)
        var inputStream: InputStream? = null
        var mimeType = "text/html"
        // When the fallback returns null, the reply is a 200 text/html reply with a null stream.
        var httpResponseCode = now
        reponse?.let {
            httpResponseCode = getResponseCode(it.statusCode)
            mimeType = it.mimeType
            inputStream = it.data
            // A successful PUT reports the status to the client once, then clears the flag.
            if (putRequestSuccessFlag && method == "PUT" && httpResponseCode == now) {
                putRequestSuccessFlag = false
                deviceConfigWebViewClient.setPutRequestStatus(true)
            }
        }
        UserSubmitLog.d("LocalWebServer", "请求耗时--最终 uri=$fullUri==>耗时=${SystemClock.elapsedRealtime() - start}")
        return Response.newChunkedResponse(httpResponseCode, mimeType, inputStream)
    }

    override fun registerUser(userName: String, password: String) {
        serverDelegate?.registerUser(userName, password)
    }

    /**
     * 启动Server
     */
    @Throws(IOException::class)
    fun startServer() {
        // Binds the port given to the constructor; an IOException from start is passed on to the
        // caller.
        start()
    }

    override fun unregisterUser(userName: String) {
        serverDelegate?.unregisterUser(userName)
    }

    companion object {
        private const val TAG = "LocalWebServer"

        /**
         * Keys are lowercase extensions with no dot, matched exactly against File.extension.
         */
        private val mimeTypeMap: Map<String, String> = mapOf(
            "html" to "text/html",
            "htm" to "text/html",
            "js" to "text/javascript",
            "css" to "text/css",
            "woff" to "application/x-font-woff",
            "woff2" to "application/x-font-woff2",
            "ttf" to "application/x-font-truetype",
            "otf" to "application/x-font-opentype",
            "eot" to "application/vnd.ms-fontobject",
            "svg" to "image/svg+xml",
            "gif" to "image/gif",
            "jpeg" to "image/jpeg",
            "jpg" to "image/jpeg",
            "png" to "image/png",
            "ico" to "image/x-icon"
        )
    }
}
