/*
 * Sends HTTP requests to one OTAP endpoint, downloads files from it, and runs its session login,
 * logout and an optional periodic heartbeat. Every request goes through client(), which takes the
 * LAN network in ORIGINAL_MODE and the WAN network in other modes. It then reuses or builds an
 * OkHttp client whose interceptor chain is set by tailBuilder for the current otapMode. Login
 * takes two requests in a fixed order: Session/AuthInfo returns sessionID, challenge, salt and
 * iterations, and from these a PBKDF2 hash is derived and sent in Session/Login.
 * LoginRequestDelegate queues callers that arrive while a login is running, and clientMap and
 * retrofitMap are shared caches keyed by network that updateParam can clear.
 */
package hik.common.os.otapclient.request

import android.annotation.SuppressLint
import android.net.Network
import android.text.TextUtils
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import hik.common.os.networkswitch.NetworkSwitchManager
import hik.common.os.networkswitch.WANPriorDns
import hik.common.os.platformclient.type.ControlType
import hik.common.os.otapclient.OTAPClient
import hik.common.os.otapclient.api.okhttp.OTAPOkhttp
import hik.common.os.otapclient.api.okhttp.interceptor.CommonInterceptor
import hik.common.os.otapclient.api.okhttp.interceptor.NetworkRecordInterceptor
import hik.common.os.otapclient.api.okhttp.interceptor.OTAPSessionTimeoutInterceptor
import hik.common.os.otapclient.api.okhttp.interceptor.SaasHeaderInterceptor
import hik.common.os.otapclient.api.okhttp.interceptor.SaasResInterceptor
import hik.common.os.otapclient.api.okhttp.interceptor.process.OTAPProcessor
import hik.common.os.otapclient.config.IOTAPBuilderConfig
import hik.common.os.otapclient.error.OTAPException
import hik.common.os.otapclient.ktx.convertUri
import hik.common.os.otapclient.param.OTAPHttpInput
import hik.common.os.otapclient.param.OTAPMode
import hik.common.os.otapclient.param.OTAPParam
import hik.common.os.otapclient.param.OTAPProtocolType
import hik.common.os.otapclient.param.OTAPRequestParam
import hik.common.os.otapclient.record.RequestRecordManager
import hik.common.os.otapclient.util.CommonUtils
import hik.common.os.otapclient.util.ConvertUtils
import hik.common.os.otapclient.util.JsonUtils
import hik.common.os.otapclient.util.Pbkdf2Sha256
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.net.SocketFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Dispatcher
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import okhttp3.MediaType.Companion.toMediaTypeOrNull

/**
 * otapParam is read on every request and changed in place by updateParam. When builderConfig is
 * given, it adjusts both the OkHttp and the Retrofit builders, and in SAAS_MODE and HCT_MODE it
 * also supplies extra interceptors.
 */
class OTAPRequestProtocol constructor(
    private val otapParam: OTAPParam,
    private val builderConfig: IOTAPBuilderConfig? = null
) : IOTAPProtocol {

    companion object {
        /**
         * Size of the copy buffer in downloadToFile, so each read writes at most 8192 bytes before
         * the progress callback runs.
         */
        private const val DEFAULT_BUFFER_SIZE = 8192
        /**
         * Heartbeat period in milliseconds: 30 * 1000 = 30000 ms. The initial delay passed to
         * interval is 0, so the first heartbeat is sent at once.
         */
        private const val HEART_BEAT_DELAY_TIME = 30 * 1000L
    }

    // 心跳定时器
    private var heartbeatDisposable: Disposable? = null

    /**
     * One instance is shared by every client this object builds. tailBuilder first removes a
     * NetworkRecordInterceptor already on the network interceptors and then adds this one again.
     */
    private val mNetWorkRecordInterceptor = NetworkRecordInterceptor()

    /**
     * Clients are keyed by network.toString(), so a null network gets its own entry under the key
     * "null". Reads take no lock, and creation is double-checked under synchronized(this).
     */
    private val clientMap = ConcurrentHashMap<String, OkHttpClient>()
    /**
     * Same key scheme as clientMap. Each Retrofit wraps the client cached under the same key, and
     * updateParam clears both maps together.
     */
    private val retrofitMap = ConcurrentHashMap<String, Retrofit>()

    /**
     * Created on first use. While one login is running it tells new callers to wait, and it holds
     * their callbacks until notifyLogin reports the outcome.
     */
    private val loginRequestDelegate by lazy { LoginRequestDelegate() }

    /**
     * 执行登录操作。
     *
     * 根据提供的 sessionID、版本号和密码执行登录请求，处理登录结果并进行相应的回调。
     *
     * @param sessionID 用户在服务端的会话标识符。
     * @param sessionIDVersion sessionID 的版本号，不能为空。
     * @param password 用于登录的密码，不能为空。
     * @param resultCallback 登录操作的回调函数，用于返回登录结果及可能发生的登录异常。
     */
    @Throws(IOException::class)
    private fun _login(
        sessionID: String,
        sessionIDVersion: String,
        password: String,
        resultCallback: (Boolean, OTAPException?) -> Unit
    ) {
        // The login counts as successful when sendOTAPUrlAdapterRequest returns without throwing
        // OTAPException. The response is closed without its body being read. An IOException that
        // is not an OTAPException leaves this method and is handled by internalLogin's generic
        // catch.
        try {
            // 构建登录请求的 JSON 字符串
            val json =
                """{"data":{"isSessionIDValidLongTerm":false,"password":"$password","sessionID":"$sessionID","sessionIDVersion":"$sessionIDVersion","username":${JSONObject.quote(otapParam.username)},"isNeedSessionTag":false}}"""
            // 发送 OTAPUrlAdapter 请求
            sendOTAPUrlAdapterRequest(
                "Session",
                "Login",
                "POST",
                RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json),
                mutableMapOf("net-status" to "1"),
                OTAPProtocolType.OPERATE_MODE,
                false
            ).close()
            UserSubmitLog.d(
                "C_OS_OTAPCLIENT",
                "Session/Login 请求成功"
            )
            // 通知登录成功
            loginRequestDelegate.notifyLogin(true)
            // 调用结果回调表示登录成功
            resultCallback.invoke(true, null)
        } catch (e: OTAPException) {
            // The delegate is notified before the caller's callback, so queued waiters learn of
            // the failure in the same order as on the success path.
            e.printStackTrace()
            // 通知登录失败
            loginRequestDelegate.notifyLogin(false, e)
            // 调用结果回调表示登录失败，并传递异常信息
            resultCallback.invoke(false, e)
            UserSubmitLog.d(
                "C_OS_OTAPCLIENT",
                "Session/Login 请求失败, OTAPException={message:${e.message}, errorMessage:${e.errorMessage}, errorCode:${e.errorCode}}"
            )
        }
    }

    // 返回默认的客户端构建器
    private fun getDefaultClientBuilder(): OkHttpClient.Builder {
        // tailBuilder later strips interceptors from this builder and adds new ones by class, so a
        // builder that already carries them does not end up with duplicates.
        return OTAPOkhttp.getInstance().getCommonOkHttpBuilder()
    }

    private fun getSSLSocketFactory(): SSLSocketFactory? {
        try {
            // Any failure while creating or initialising the context returns null. tailBuilder
            // then skips its SSL setup and the builder keeps its existing socket settings.
            val sc = SSLContext.getInstance("SSL")
            sc.init(null, getTrustManager(), SecureRandom())
            return sc.socketFactory
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun getTrustManager(): Array<TrustManager> = arrayOf(
        @SuppressLint("CustomX509TrustManager")
        object : X509TrustManager {
            @SuppressLint("TrustAllX509TrustManager")
            override fun checkClientTrusted(x509Certificates: Array<out X509Certificate>, s: String) {
                // No client certificate validation.
            }

            override fun checkServerTrusted(x509Certificates: Array<out X509Certificate>, authType: String) {
                if (x509Certificates.isEmpty()) {
                    throw IllegalArgumentException("checkServerTrusted: X509Certificate is empty")
                }
                try {
                    x509Certificates[0].checkValidity()
                } catch (e: Exception) {
                    // Throw a CertificateException if the certificate is not valid or trusted.
                    throw CertificateException("Certificate not valid or trusted.")
                }
            }

            override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()
        }
    )

    private fun getX509TrustManager(): X509TrustManager? {
        try {
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers = trustManagerFactory.trustManagers
            // Throws IllegalStateException unless the platform default factory yields exactly one
            // X509TrustManager. The catch below turns that into a null result, which also makes
            // tailBuilder skip its SSL setup.
            check(!(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager)) { "Unexpected default trust managers: ${trustManagers.contentToString()}" }
            return trustManagers[0] as X509TrustManager
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 控制心跳开关。
     * @param type 心跳控制类型，可以是 RESUME（开启心跳）或 STOP（停止心跳）。
     * @param sessionTag 会话标签，默认为空字符串。
     */
    private fun heartBeatControl(type: ControlType, sessionTag: String = "") {
        // Maps RESUME to starting the timer and STOP to stopping it, passing sessionTag through
        // unchanged.
        when (type) {
            ControlType.RESUME -> heartBeat(true, sessionTag)
            ControlType.STOP -> heartBeat(false, sessionTag)
        }
    }

    /**
     * 控制心跳开关
     *
     * @param isStart 是否开启心跳
     * @param sessionTag 会话标签，默认为空字符串
     */
    private fun heartBeat(isStart: Boolean, sessionTag: String = "") {
        // 清除现有心跳定时器
        if (heartbeatDisposable != null && !heartbeatDisposable!!.isDisposed) {
            // The current timer is disposed first, so starting twice leaves only one interval
            // running, and a stop request only disposes.
            heartbeatDisposable?.dispose()
        }

        // 如果不是开启心跳，则直接返回
        if (!isStart) return

        // 定时发送心跳请求
        heartbeatDisposable =
            Observable.interval(0, HEART_BEAT_DELAY_TIME, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe {
                    // On each tick an empty JSON object is posted to Session/HeartBeat on the io
                    // scheduler, using the same client selection as every other request.
                    try {
                        sendOTAPUrlAdapterRequest(
                            "Session",
                            "HeartBeat",
                            "POST",
                            "{}",
                            mutableMapOf(),
                            OTAPProtocolType.OPERATE_MODE,
                            false,
                        )
                    } catch (e: IOException) {
                        // An IOException is printed and the interval keeps running, so the next
                        // tick tries again 30 s later.
                        e.printStackTrace()
                    }
                }
    }

    /**
     * 移除指定类名的拦截器。
     * @param interceptors 拦截器列表，将从中移除指定类名的拦截器。
     * @param removedClassNames 要移除的拦截器类名列表。
     */
    private fun removeCertainInterceptors(
        interceptors: MutableList<Interceptor>, // 拦截器列表
        vararg removedClassNames: String // 要移除的拦截器类名
    ) {
        // 存储要移除的拦截器
        val removedList = mutableListOf<Interceptor>()
        // 遍历拦截器列表
        interceptors.forEach {
            // 遍历要移除的类名列表
            for (clsName in removedClassNames) {
                // 如果拦截器的类名与要移除的类名相同，则将该拦截器添加到要移除的列表中
                if (TextUtils.equals(it.javaClass.canonicalName, clsName)) {
                    // Matches are collected here and removed after the loop, because removing from
                    // the list inside forEach would throw ConcurrentModificationException. The
                    // break stops one interceptor from being added twice when removedClassNames
                    // repeats a name.
                    removedList.add(it)
                    // 找到一个匹配的类名后，跳出内部循环
                    break
                }
            }
        }
        // 从原始列表中移除所有要移除的拦截器
        interceptors.removeAll(removedList)
    }

    /**
     * 移除网络记录拦截器。
     * @param interceptors 拦截器列表，将从中移除网络记录拦截器。
     */
    private fun removeCertainNetWorkRecordInterceptor(interceptors: MutableList<Interceptor>) {
        // 存储要移除的拦截器
        val removedList = mutableListOf<Interceptor>()
        // 遍历拦截器列表
        for (interceptor in interceptors) {
            // 如果拦截器是 NetworkRecordInterceptor 类型，则将其添加到要移除的列表中
            if (interceptor is NetworkRecordInterceptor) {
                // Stops at the first match, so each call removes at most one
                // NetworkRecordInterceptor.
                removedList.add(interceptor)
                // 找到第一个匹配的拦截器后，跳出循环
                break
            }
        }
        // 从原始列表中移除所有要移除的拦截器
        interceptors.removeAll(removedList)
    }

    /**
     * 发送网络请求并返回响应。
     * @param T 请求体类型。
     * @param input 请求输入参数。
     * @param isFromDevice 是否请求来自设备。
     * @param requestBody 请求体。
     * @return 请求的响应。
     */
    @Throws(IOException::class)
    private fun <T> senRequest(
        input: OTAPHttpInput<T>,
        isFromDevice: Boolean,
        requestBody: RequestBody?
    ): Response {
        // 处理 URI，如果以 "/" 开头则去掉
        val uri = input.uri!!.let {
            // For example "/ISAPI/x" becomes "ISAPI/x" and is appended directly to otapParam.url,
            // so the base url supplies the separator. A null uri throws NullPointerException at
            // the !! above.
            if (!it.startsWith("/")) {
                it
            } else {
                it.substring(1)
            }
        }
        // 如果请求方法为 PUT 且请求体为空，则创建一个空的请求体
        var requestBody = requestBody
        // OkHttp's Request.Builder.method rejects a null body for PUT, so an empty text/plain body
        // is put in its place.
        if ("PUT".equals(input.method, true) && requestBody == null) {
            requestBody = RequestBody.create("text/plain; charset=utf-8".toMediaTypeOrNull(), "")
        }

        // 创建请求头的可变映射
        val headerMap = mutableMapOf<String, String>()
        // 添加是否来自设备的头信息
        headerMap["isFromDevice"] =
            if (isFromDevice) "true" else "false"
        // 合并请求头
        val header = input.header
        // Caller headers are added after isFromDevice, so a caller's own "isFromDevice" entry
        // replaces the computed value.
        if (header != null && header.isNotEmpty()) {
            headerMap.putAll(input.header!!)
        }
        // 构建请求
        val request = Request.Builder()
            .url(otapParam.url + uri)
            .method(input.method, requestBody)
            .headers(ConvertUtils.getHeaders(headerMap))
            .build()
        // 执行请求并返回响应
        return client().newCall(request).execute()
    }

    /**
     * 构建 OkHttpClient 的 Builder
     * @param builder 初始的 OkHttpClient.Builder
     * @param interceptors 需要添加的拦截器列表
     * @return 构建好的 OkHttpClient.Builder
     */
    private fun tailBuilder(
        builder: OkHttpClient.Builder,
        interceptors: List<Interceptor>? = null
    ): OkHttpClient.Builder {
        // 移除原有的拦截器
        removeCertainInterceptors(
            builder.interceptors(),
            CommonInterceptor::class.java.canonicalName.orEmpty()
        )
        // CommonInterceptor and OTAPSessionTimeoutInterceptor are removed by class name before the
        // mode branches below add fresh instances. This keeps a builder that has passed through
        // here before from carrying two copies.
        removeCertainInterceptors(
            builder.interceptors(),
            OTAPSessionTimeoutInterceptor::class.java.canonicalName.orEmpty()
        )
        // The branches below add the application interceptors in order, and OkHttp runs them in
        // that order. In ORIGINAL_MODE with re-login support, OTAPSessionTimeoutInterceptor sees
        // each request first and each response last. In that branch the record interceptor is
        // added as an application interceptor, not a network one.
        removeCertainNetWorkRecordInterceptor(builder.networkInterceptors())

        // 根据不同模式添加不同的拦截器
        if (otapParam.otapMode == OTAPMode.ORIGINAL_MODE && otapParam.isSupportSessionTimeoutReLogin) {
            // 添加会话超时重试登录的拦截器
            builder.addInterceptor(OTAPSessionTimeoutInterceptor(this))
                .addInterceptor(CommonInterceptor(OTAPProcessor(otapParam)))
                .addInterceptor(this.mNetWorkRecordInterceptor)
            // 添加证书验证逻辑
            val sslSocketFactory = getSSLSocketFactory()
            val trustManager = getX509TrustManager()
            // SSL settings are applied only when both the socket factory and the trust manager
            // could be built. Otherwise the builder keeps its previous socket settings.
            if (sslSocketFactory != null && trustManager != null) {
                builder
                    // 添加信任管理器
                    .sslSocketFactory(sslSocketFactory, trustManager)
                    // 添加主机名验证器
                    .hostnameVerifier { hostname, _ ->
                        hostname != null
                    }
            }
        } else if (otapParam.otapMode == OTAPMode.SAAS_MODE || otapParam.otapMode == OTAPMode.HCT_MODE) {
            // 移除原有的 Saas 相关拦截器并添加新的拦截器
            removeCertainInterceptors(
                builder.interceptors(),
                SaasHeaderInterceptor::class.java.canonicalName.orEmpty()
            )
            // Saas interceptors left from an earlier pass are removed by class name so that each
            // is added only once below.
            removeCertainInterceptors(
                builder.interceptors(),
                SaasResInterceptor::class.java.canonicalName.orEmpty()
            )
            // Instances of builderConfig's own interceptors are removed before being added again,
            // so repeated passes over the same builder do not stack them.
            builder.interceptors().removeAll(interceptors.orEmpty())
            // For each request SaasHeaderInterceptor runs first, then the custom interceptors in
            // list order, then SaasResInterceptor. Responses pass back through them in reverse
            // order.
            builder.addInterceptor(SaasHeaderInterceptor(otapParam))
                .apply {
                    // 添加自定义拦截器
                    interceptors.orEmpty().forEach {
                        this.addInterceptor(it)
                    }
                }
                .addInterceptor(SaasResInterceptor(otapParam))
                .addNetworkInterceptor(this.mNetWorkRecordInterceptor)
        } else {
            // 添加默认的拦截器
            builder.addInterceptor(CommonInterceptor(OTAPProcessor(otapParam)))
                .addNetworkInterceptor(this.mNetWorkRecordInterceptor)
        }

        // Returns the same builder it was given, now changed. The final else branch covers
        // ORIGINAL_MODE when isSupportSessionTimeoutReLogin is false and any mode not named above.
        return builder
    }

    /**
     * 获取 OkHttp 客户端实例
     * @return OkHttpClient 实例
     */
    override fun client(): OkHttpClient {
        // 根据不同模式选择网络
        val network = if (otapParam.otapMode == OTAPMode.ORIGINAL_MODE) {
            // The chosen network may be null, and client(network) then builds a client with system
            // DNS and default sockets under the key "null".
            NetworkSwitchManager.getLANNetwork()
        } else {
            NetworkSwitchManager.getWANNetwork()
        }
        return client(network)
    }

    /**
     * 下载文件
     * @param input 输入参数
     * @param destFile 目标文件
     * @param progressCallback 进度回调，参数为已下载字节数和总字节数
     * @return 下载后的文件
     * @throws IOException 下载失败时抛出异常
     * @throws OTAPException 下载失败时抛出异常
     */
    @Throws(IOException::class)
    override fun <T> downloadToFile(
        input: OTAPHttpInput<T>,
        destFile: File,
        progressCallback: ((downloaded: Long, total: Long) -> Unit)?
    ): File {
        // 处理 URI，如果以 "/" 开头则去掉
        val uri = input.uri!!.let {
            // Same leading-slash handling as senRequest, so "/a" and "a" both resolve to
            // otapParam.url + "a". A null uri throws at the !! above.
            if (!it.startsWith("/")) {
                it
            } else {
                it.substring(1)
            }
        }
        // 获取请求方法，默认为 GET
        val method = input.method.takeIf { !it.isNullOrEmpty() } ?: "GET"
        // 创建请求头的可变映射
        val headerMap = mutableMapOf<String, String>()
        // 添加下载文件的标记
        headerMap["OTAP-Download-File"] = "true"
        // 添加是否来自设备的头信息
        headerMap["isFromDevice"] =
            if (input.isFromDevice) "true" else "false"
        // 合并请求头
        val header = input.header
        // Caller headers are added last, so they can replace OTAP-Download-File or isFromDevice
        // when they use the same keys.
        if (header != null && header.isNotEmpty()) {
            headerMap.putAll(input.header!!)
        }
        // 构建请求
        val request = Request.Builder()
            .url(otapParam.url + uri)
            .method(method, null)
            .headers(ConvertUtils.getHeaders(headerMap))
            .build()
        // 执行请求并获取响应
        val response = client().newCall(request).execute()
        // 如果响应失败，抛出异常
        if (!response.isSuccessful) {
            // The status code is read before the response is closed. A 404, for example, throws
            // OTAPException carrying 404, "HTTP404" and "download failed: HTTP 404".
            val code = response.code
            response.close() // 关闭响应
            throw OTAPException(
                code,
                "HTTP$code",
                "download failed: HTTP $code"
            )
        }

        // 获取响应体
        val body = response.body
            ?: run {
                // The response is closed before throwing, so the connection is released even
                // though no body was returned.
                response.close() // 关闭响应
                throw IOException("response body is null")
            }

        // OkHttp returns -1 when the length is unknown, so the callback can receive total = -1
        // while downloaded keeps growing.
        val total = body.contentLength()

        // 确保目录存在
        destFile.parentFile?.mkdirs()

        // The result of mkdirs is not checked. If the folder is missing, FileOutputStream throws
        // FileNotFoundException, an IOException, and the catch below deletes destFile.
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            // 获取输入流
            inputStream = body.byteStream()
            // 创建输出流
            outputStream = FileOutputStream(destFile)

            // 定义缓冲区大小
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            var downloaded = 0L
            var read: Int

            // 读取数据并写入文件
            while (inputStream.read(buffer).also { read = it } != -1) {
                // Progress is reported after every chunk written. A 20000-byte body read in full
                // buffers reports 8192, 16384 and then 20000 as the downloaded count.
                outputStream.write(buffer, 0, read)
                downloaded += read
                // 调用进度回调
                progressCallback?.invoke(downloaded, total)
            }

            // 刷新输出流
            outputStream.flush()

            // 记录下载成功日志
            UserSubmitLog.d(
                "C_OS_OTAPCLIENT",
                "downloadToFile success: ${destFile.absolutePath}, size=$downloaded"
            )

        } catch (e: IOException) {
            // The partial file is deleted before the exception is rethrown. The finally block
            // still closes both streams and the response.
            destFile.delete() // 删除未完成的文件
            throw e
        } finally {
            // 关闭输入流和输出流
            inputStream?.close()
            outputStream?.close()
            // Closed last, after the streams, so the body stream and the connection are released
            // on both the success and the failure path.
            response.close() // 关闭响应
        }
        return destFile
    }

    /**
     * callback is invoked only on the queued path, right after resultCallback is handed to the
     * delegate. It is not called when this call runs the login itself.
     */
    @Throws(IOException::class)
    override fun internalLogin(
        resultCallback: (Boolean, OTAPException?) -> Unit,
        callback: (() -> Unit)?
    ) {
        // 如果不是原始模式，则直接返回登录成功
        if (otapParam.otapMode != OTAPMode.ORIGINAL_MODE) {
            // Modes other than ORIGINAL_MODE report success at once without sending any request.
            resultCallback.invoke(true, null)
            return
        }

        // 如果已经有登录请求正在进行，则加入等待队列
        if (loginRequestDelegate.isLogin()) {
            // Another login is running, so this caller's callback is handed to the delegate and
            // this call returns without sending requests.
            loginRequestDelegate.addWaitingLoginRequest(resultCallback)
            UserSubmitLog.d(
                "C_OS_OTAPCLIENT",
                "登录排队中(个数:${loginRequestDelegate.waitingRequestSize()}):${otapParam.url}:是否是触发重新登录:${callback != null},deviceSerial=${otapParam.deviceSerial}"
            )
            RequestRecordManager.record("登录排队中(个数:${loginRequestDelegate.waitingRequestSize()}):${otapParam.url}:是否是触发重新登录:${callback != null},deviceSerial=${otapParam.deviceSerial}")
            callback?.invoke()
            return
        }

        // The delegate is marked as logging in before the first request, so concurrent callers
        // take the queued path. Both response branches and both catch blocks below reach
        // notifyLogin.
        try {
            // 更新登录状态
            loginRequestDelegate.updateLoginStatus(true)
            UserSubmitLog.d(
                "C_OS_OTAPCLIENT",
                "正在登录:${otapParam.url},deviceSerial=${otapParam.deviceSerial}"
            )
            RequestRecordManager.record("正在登录:${otapParam.url},deviceSerial=${otapParam.deviceSerial}")
            // 获取认证信息
            val json =
                """{"data":{"username":${JSONObject.quote(otapParam.username)},"random":"${CommonUtils.generateRandomDigits()}"}}"""
            // The random value comes from CommonUtils.generateRandomDigits. Only a successful
            // status is parsed, and any other status is closed and reported as a failure with a
            // null exception.
            val response = sendOTAPUrlAdapterRequest(
                "Session",
                "AuthInfo",
                "POST",
                RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json),
                mutableMapOf("net-status" to "1"),
                OTAPProtocolType.OPERATE_MODE,
                false,
            )
            // 处理响应
            if (response.isSuccessful) {
                // string() reads the whole body and closes the response.
                val responseJson = response.body?.string().orEmpty()
                // Each cast below throws if its field is missing or has another type, for example
                // iterations arriving as a non-Int number. Such errors fall into the generic
                // catch, which resets the delegate and rethrows.
                val data = JsonUtils.fromJson(responseJson, Map::class.java)!!
                val map = data["data"] as Map<*, *>
                // 获取会话信息
                val sessionID = map["sessionID"] as String
                val challenge = map["challenge"] as String
                val iterations = map["iterations"] as Int
                val salt = map["salt"] as String
                // 获取会话版本
                val sessionIDVersion = map["SessionIDVersion"] as String
                // "V1.1" selects the hash that also takes salt2, and a missing salt2 becomes an
                // empty string. Any other version string uses the single-salt hash.
                val pwd = if (sessionIDVersion == "V1.1") {
                    val salt2 = map["salt2"] as String?
                    // 使用 Pbkdf2Sha256.getEncodeHashV2 生成密码
                    Pbkdf2Sha256.getEncodeHashV2(
                        otapParam.username,
                        otapParam.password,
                        challenge,
                        salt,
                        salt2.orEmpty(),
                        iterations
                    )
                } else {
                    // 使用 Pbkdf2Sha256.getEncodeHash 生成密码
                    Pbkdf2Sha256.getEncodeHash(
                        otapParam.username,
                        otapParam.password,
                        challenge,
                        salt,
                        iterations
                    )
                }
                UserSubmitLog.d(
                    "C_OS_OTAPCLIENT",
                    "Session/AuthInfo 请求成功, url=${otapParam.url}, deviceSerial=${otapParam.deviceSerial}"
                )
                // 登录操作
                _login(sessionID, sessionIDVersion, pwd, resultCallback)
            } else {
                // A non-success AuthInfo response is closed unread. The delegate and the caller
                // both get false, and the caller gets a null exception.
                response.close()
                UserSubmitLog.d(
                    "C_OS_OTAPCLIENT",
                    "Session/AuthInfo 请求失败, url=${otapParam.url}, deviceSerial=${otapParam.deviceSerial}"
                )
                // 通知登录失败
                loginRequestDelegate.notifyLogin(false)
                resultCallback.invoke(false, null)
            }
        } catch (e: OTAPException) {
            // An OTAPException from AuthInfo is reported through the delegate and the callback and
            // is not rethrown.
            e.printStackTrace()
            // 通知登录失败，并返回异常
            loginRequestDelegate.notifyLogin(false, e)
            resultCallback.invoke(false, e)
            UserSubmitLog.d(
                "C_OS_OTAPCLIENT",
                "Session/AuthInfo 请求失败, url=${otapParam.url}, deviceSerial=${otapParam.deviceSerial}, OTAPException={message:${e.message}, errorMessage:${e.errorMessage}, errorCode=${e.errorCode}}"
            )
        } catch (e: Exception) {
            // 通知登录失败后继续抛出异常
            loginRequestDelegate.notifyLogin(false)
            // Any other exception, including an IOException, resets the delegate and is rethrown,
            // so resultCallback is not invoked on this path.
            throw e
        }
    }

    /**
     * Calls internalLogin without a callback, so taking the queued path here only registers
     * resultCallback.
     */
    @Throws(IOException::class)
    override fun login(
        resultCallback: (Boolean, OTAPException?) -> Unit
    ) {
        // 登录
        internalLogin(resultCallback)
    }

    /**
     * 登出操作
     * @return 是否登出成功
     */
    override fun logout(): Boolean {
        // Returns false for any exception, for a non-success HTTP status, and for a JSON "status"
        // other than 200.
        try {
            // 发送登出请求
            val response = sendOTAPUrlAdapterRequest(
                "Session",
                "Logout",
                "POST",
                "{}",
                mutableMapOf("net-status" to "1"),
                OTAPProtocolType.OPERATE_MODE,
                false
            )
            if (response.isSuccessful) {
                val responseJson = response.body?.string().orEmpty()
                val data = JsonUtils.fromJson(responseJson, Map::class.java)!!
                // A missing or non-Int "status" throws and is caught below, so the method returns
                // false.
                return data["status"] as Int == 200
            }
            // Only the failure branch closes here; on success, string() has already closed the
            // response.
            response.close()
        } catch (e: OTAPException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Uses the same network choice as client(), so each Retrofit shares its key with the client it
     * wraps.
     */
    override fun retrofit(): Retrofit {
        val network = if (otapParam.otapMode == OTAPMode.ORIGINAL_MODE) {
            NetworkSwitchManager.getLANNetwork()
        } else {
            NetworkSwitchManager.getWANNetwork()
        }

        val key = network.toString()

        // Uses the same double-checked lock on this as client(network). That method locks the same
        // monitor again, which is allowed because JVM monitors are reentrant.
        return retrofitMap[key] ?: synchronized(this) {
            retrofitMap[key] ?: let {
                // 构建 Retrofit
                val builder = Retrofit.Builder()
                // 构建 Retrofit
                val finalBuilder = if (builderConfig != null) {
                    // When builderConfig is present, it alone decides the converter and call
                    // adapter factories, and the Jackson and RxJava2 defaults are not added.
                    builderConfig.getRetrofitBuilder(builder)
                } else {
                    builder.apply {
                        // 默认使用 Jackson 作为转换器
                        addConverterFactory(JacksonConverterFactory.create())
                            // 默认使用 Rx2 作为请求适配器
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    }
                }
                // 构建 Retrofit
                finalBuilder.baseUrl(otapParam.url)
                    .client(client(network))
                    .build().let {
                        // Stored before returning, so later calls for the same network get this
                        // instance without taking the lock.
                        retrofitMap[key] = it
                        it
                    }
            }
        }
    }

    /**
     * A RequestBody is used as is, a String becomes a text/plain body, null stays null, and any
     * other object goes through JsonUtils.getJsonBody.
     */
    @Throws(IOException::class)
    override fun <T> sendOTAPRequest(input: OTAPHttpInput<T>): Response {
        // 发送 OTAP 请求
        val requestBody = input.body?.takeIf { it !is RequestBody }?.let {
            when (it) {
                is String -> {
                    RequestBody.create("text/plain; charset=utf-8".toMediaTypeOrNull(), it)
                }

                else -> {
                    JsonUtils.getJsonBody(it)
                }
            }
        } ?: input.body

        // URL joining, PUT handling and the isFromDevice header are all done in senRequest.
        return senRequest(input, input.isFromDevice, requestBody as RequestBody?)
    }

    @Throws(IOException::class)
    override fun sendOTAPUrlAdapterRequest(
        domainIdentifier: String,
        propIdentifier: String,
        httpMethod: String,
        body: Any?,
        headers: Map<String, String>,
        otapProtocolType: OTAPProtocolType,
        isFromDevice: Boolean
    ): Response {
        // Both the relative path and the HTTP method come from the pair that convertUri returns
        // for the given protocol type.
        val data = otapProtocolType.convertUri(domainIdentifier, propIdentifier)
        val url = data.first
        val method = data.second

        // 发送 URL 适配器请求
        val requestBody = body.takeIf { it !is RequestBody }?.let {
            // Same body conversion as sendOTAPRequest: a RequestBody is used as is, a String
            // becomes text/plain, and other objects become JSON.
            when (it) {
                is String -> {
                    RequestBody.create("text/plain; charset=utf-8".toMediaTypeOrNull(), it)
                }

                else -> {
                    JsonUtils.getJsonBody(it)
                }
            }
        } ?: body as RequestBody?

        val finalRequestBody = if ("PUT".equals(method, true) && requestBody == null) {
            // As in senRequest, PUT needs a body in OkHttp, so a null body is replaced with an
            // empty one.
            RequestBody.create("text/plain; charset=utf-8".toMediaTypeOrNull(), "")
        } else {
            requestBody
        }

        // Both branches set isFromDevice first and then add the caller headers, so a caller header
        // with the same key wins. Login, for example, adds "net-status" = "1".
        val headerMap = mutableMapOf<String, String>()
        if (!isFromDevice) {
            headerMap["isFromDevice"] = "false"
            headerMap.putAll(headers)
        } else {
            headerMap["isFromDevice"] = "true"
            headerMap.putAll(headers)
        }
        // The path from convertUri is appended to otapParam.url without the leading-slash trimming
        // that senRequest does.
        val request = Request.Builder()
            .url(otapParam.url + url)
            .method(method, finalRequestBody)
            .headers(ConvertUtils.getHeaders(headerMap))
            .build()
        // 发送请求
        return client().newCall(request).execute()
    }

    /**
     * Only an OTAPRequestParam is accepted. Any other OTAPParam returns false and leaves state and
     * caches unchanged.
     */
    override fun updateParam(param: OTAPParam): Boolean {
        if (param is OTAPRequestParam) {
            // This check runs before update because update changes otapParam, and the comparison
            // needs the old values.
            val isNeedClearCache =
                otapParam.needClearCacheWithNewParam(param)

            val updateResult = otapParam.update(param)

            // Caches are cleared only when the update succeeded and the check asked for it. The
            // next client() or retrofit() call then rebuilds them from the new parameters.
            if (updateResult) {
                if (isNeedClearCache) {
                    // 清空缓存
                    clientMap.clear()
                    retrofitMap.clear()
                }
            }
            return updateResult
        }
        return false
    }

    /**
     * A null network gives the key "null", so requests with no network share one cached client.
     */
    private fun client(network: Network?): OkHttpClient {
        val key = network.toString()
        return clientMap[key] ?: synchronized(this) {
            // Each new client gets its own Dispatcher, with maxRequestsPerHost taken from
            // otapParam.maxConcurrencyCount.
            clientMap[key] ?: let {
                // 获取默认的客户端构建器
                val defaultClientBuilder = getDefaultClientBuilder()

                //接口调用采用线程池异步调用
                val dispatcher = Dispatcher()
                //设置每个主机同时执行的最大网络请求数
                dispatcher.maxRequestsPerHost = otapParam.maxConcurrencyCount

                // 构建最终的构建器
                val finalBuilder =
                    if (OTAPMode.SAAS_MODE == otapParam.otapMode || OTAPMode.HCT_MODE == otapParam.otapMode) {
                        // Only SAAS_MODE and HCT_MODE pass builderConfig.interceptors to
                        // tailBuilder. Other modes set OTAPClient's cookie jar and no extra
                        // interceptors.
                        val builder = if (builderConfig != null) {
                            tailBuilder(
                                builderConfig.getClientBuilder(
                                    defaultClientBuilder
                                        // 设置调度器
                                        .dispatcher(dispatcher)
                                ),
                                builderConfig.interceptors
                            )
                        } else {
                            tailBuilder(
                                defaultClientBuilder
                                    // 设置调度器
                                    .dispatcher(dispatcher)
                            )
                        }
                        builder
                    } else {
                        // Cookie jar and dispatcher are set before builderConfig.getClientBuilder
                        // so the config can override them. tailBuilder runs after it, so the
                        // interceptor and SSL settings it applies have the final say.
                        val builder = if (builderConfig != null) {
                            tailBuilder(
                                builderConfig.getClientBuilder(
                                    // 默认使用 OTAP 的 cookie 管理器
                                    defaultClientBuilder
                                        .cookieJar(OTAPClient.instance.cookieJar)
                                        // 设置调度器
                                        .dispatcher(dispatcher)
                                )
                            )
                        } else {
                            tailBuilder(
                                defaultClientBuilder
                                    .cookieJar(OTAPClient.instance.cookieJar)
                                    // 设置调度器
                                    .dispatcher(dispatcher)
                            )
                        }
                        builder
                    }
                finalBuilder.apply {
                    // System DNS and the default socket factory are set first. A non-null network
                    // then replaces them with WANPriorDns and the network's socket factory, so
                    // connections are bound to that network.
                    dns(Dns.SYSTEM).socketFactory(SocketFactory.getDefault())
                    if (network != null) {
                        dns(WANPriorDns).socketFactory(network.socketFactory)
                    }
                }
                // 构建 OkHttpClient
                finalBuilder.build()
                    .let { client ->
                        clientMap[key] = client
                        // Stored under the network key, so later requests on the same network
                        // reuse this client until updateParam clears the map.
                        client
                    }
            }
        }
    }
}
