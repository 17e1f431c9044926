/*
 * Tunnels ISAPI calls to a device through a cloud relay. The api getter caches one Retrofit
 * service per area domain and token, and its OkHttp chain rewrites every request that has an
 * X-Devserial header. That rewrite opens a device session when needed (a two-step digest login,
 * plus one cloud account sync and retry after a password rejection). It then POSTs the request
 * line, a Digest Authorization line and the original body as text, parses the returned HTTP text
 * into a Response and checks its codes. Login state, nonce parameters and cached clients are
 * shared fields, and login runs under the instance lock.
 */
package hik.business.os.convergence.alarmhost.service

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils

import com.burgstaller.okhttp.digest.Credentials
import com.burgstaller.okhttp.digest.HikDigestAuthenticator as MyDigestAuthenticator
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.util.Axiom2DataManager
import hik.business.os.convergence.component.utils.JsonUtils
import app.util4.AxiomUtils

import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.repository.ConvergenceManager
import hik.business.os.convergence.bean.BaseObjectBean
import hik.business.os.convergence.bean.EnAuthenticationBean
import hik.business.os.convergence.bean.OblatixInfoBean
import hik.business.os.convergence.bean.param.AddLogParam
import hik.business.os.convergence.bean.param.DeviceSerialParam
import hik.business.os.convergence.common.retrofit.BaseRetrofit
import hik.business.os.convergence.common.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.constant.SiteDelegateState
import hik.business.os.convergence.error.APIException
import hik.business.os.convergence.error.ErrorInfo
import hik.business.os.convergence.error.ErrorInfoConverter
import hik.business.os.convergence.error.ErrorMessageBuilder
import hik.business.os.convergence.error.ErrorType
import hik.business.os.convergence.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.flurry.FlurryReporter
import hik.business.os.convergence.site.log.DeviceIpResolver
import hik.business.os.convergence.utils.ErrorCodeUtils
import hik.business.os.convergence.utils.DateUtils
import hik.business.os.convergence.utils.LogUtils
import hik.business.os.convergence.utils.ssl.SslCertificateUtils

import java.io.EOFException
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.nio.charset.Charset
import java.util.Date
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import okio.Buffer

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Singleton: the constructor is private and getInstance hands out the one instance. Its fields are
 * mutable state shared by every call that goes through the cached OkHttpClient.
 */
class Axiom2RetrofitClient2 private constructor() : BaseRetrofit() {

    /**
     * 用于https请求的AX2RetrofitParam
     */
    private var mAX2RetrofitParam: AX2RetrofitParam? = null

    /**
     * 透传请求实际发送的地址,同时用于从原请求url中截取uri
     */
    private var mBaseUrl = ""

    /**
     * 主线程Handler,用于登录超时处理
     */
    private val mMainHandler = Handler(Looper.getMainLooper())

    /**
     * 服务,可以缓存其实例
     */
    private var mService: Axiom2ISAPIService? = null

    /**
     * baseUrl相同情况下,缓存Retrofit实例
     */
    private var mRetrofit: Retrofit? = null

    /**
     * baseUrl相同情况下,缓存OkHttpClient实例
     */
    private var mOkHttpClient: OkHttpClient? = null

    /**
     * 是否已完成设备登录,登录超过5分钟后需重新登录
     */
    private var mIsLogin = false
    /**
     * Set to true by loginOfCheckPassword on the first 400, 401 or 407 rejection. This makes
     * headerInterceptor run requestAX2AccountSync and then log in once more. If that next check is
     * rejected while the flag is true, the flag is cleared and an authentication APIException is
     * thrown.
     */
    private var mIsNeedAccountSync = false
    /**
     * This is an uptimeMillis stamp of the last successful login, or of the last tunneled call
     * that passed the ezo-code check. The five-minute session test in headerInterceptor measures
     * from it, so steady traffic keeps the session alive.
     */
    private var mLastTimeMillis = 0L

    /**
     * These are the digest challenge parameters (realm, nonce and others) parsed from
     * WWW-Authenticate by loginOfGetDigest. Every tunneled request reuses them until the next
     * login replaces them; clearCacheData leaves them untouched.
     */
    private var mAuthenticateMap: Map<String, String>? = null

    /**
     * Falls back to Axiom2RetrofitClient's api when the current site is unknown or has no token
     * info. Otherwise it refreshes mAX2RetrofitParam from the token info and asks getApi for the
     * service under areaDomain plus the fixed path.
     */
    val api: Axiom2ISAPIService
        get() {

            val site = ConvergenceManager.getInstance().getSite(Axiom2ModelManager.siteId)

            val appResponseDataToken: OblatixInfoBean?

            if (site != null) {
                val isDelegated = SiteDelegateState.isDelegated(site.delegateState)
                // The site's delegate state chooses which set of token info is read.
                appResponseDataToken = ConvergenceManager.getInstance().getOblatixInfo(isDelegated)
            } else {
                return Axiom2RetrofitClient.getInstance().api
            }

            val api: Axiom2ISAPIService

            if (appResponseDataToken != null) {
                if (null == mAX2RetrofitParam) {
                    val accessToken = appResponseDataToken.decodeAccessToken
                    val appKey = appResponseDataToken.decodeAppKey
                    // areaDomain!! throws a NullPointerException if the token info has no domain.
                    val areaDomain = appResponseDataToken.areaDomain!!
                    mAX2RetrofitParam = AX2RetrofitParam(accessToken, appKey, areaDomain)
                }

                // The stored values are compared before they are overwritten. Blanking mBaseUrl
                // when the access token or app key has changed makes getApi call clearCacheData,
                // which drops the cached client and the login state. A changed areaDomain alone is
                // caught in getApi instead, because the new URL no longer contains the old
                // mBaseUrl.
                if (mAX2RetrofitParam!!.accessToken != appResponseDataToken.decodeAccessToken) {
                    mBaseUrl = ""
                } else if (mAX2RetrofitParam!!.appKey != appResponseDataToken.decodeAppKey) {
                    mBaseUrl = ""
                }
                mAX2RetrofitParam!!.accessToken = appResponseDataToken.decodeAccessToken
                mAX2RetrofitParam!!.appKey = appResponseDataToken.decodeAppKey
                mAX2RetrofitParam!!.areaDomain = appResponseDataToken.areaDomain!!
                // The trailing slash matters: Retrofit needs a base URL with a path to end in '/'.
                val baseUrl = mAX2RetrofitParam!!.areaDomain + "/api/hikvision/v2/isapi/"
                api = getApi(baseUrl)
            } else {
                api = Axiom2RetrofitClient.getInstance().api
            }

            return api
        }

    /**
     * Rebuilds only when the URL no longer contains mBaseUrl. mBaseUrl is then set to the same
     * domain and path without the trailing slash, so a repeat call for an unchanged domain keeps
     * the cache. For example, D/api/.../isapi/ contains D/api/.../isapi. mBaseUrl comes from
     * mAX2RetrofitParam rather than from url, so the api getter must have filled that field first.
     */
    fun getApi(url: String): Axiom2ISAPIService {
        // 若url不包含当前mBaseUrl,清除缓存
        if (TextUtils.isEmpty(mBaseUrl) || !url.contains(mBaseUrl)) {
            clearCacheData()
        }
        mBaseUrl = mAX2RetrofitParam!!.areaDomain + "/api/hikvision/v2/isapi"

        if (mService == null) {
            // Once mService exists, later calls return it and do not read url again until
            // clearCacheData nulls it.
            mService = getRetrofit(url)!!.create(Axiom2ISAPIService::class.java)
        }

        return mService!!
    }

    /**
     * 按需清除各属性
     */
    fun clearCacheData() {
        mRetrofit = null
        mOkHttpClient = null
        mService = null
        mIsLogin = false
        mIsNeedAccountSync = false
        mLastTimeMillis = 0
    }

    /**
     * 创建Retrofit实例
     *
     * @return Retrofit
     */
    private fun getRetrofit(baseUrl: String): Retrofit? {
        // The instance is built lazily; while mRetrofit is cached, the baseUrl argument is
        // ignored.
        if (mRetrofit == null) {
            mOkHttpClient = getOkHttpClient(baseUrl)
            // Retrofit.Builder.baseUrl rejects a URL that HttpUrl cannot parse, so such input is
            // swapped for the fixed fallback address in verifyRequestUrl.
            val finalBaseUrl = verifyRequestUrl(baseUrl)
            mRetrofit = createRetrofit(mOkHttpClient, finalBaseUrl)
        }

        return mRetrofit
    }

    /**
     * 创建Retrofit实例
     */
    fun createRetrofit(httpClient: OkHttpClient?, baseUrl: String?): Retrofit {
        // Responses are converted by Axiom2ISAPIConverterFactory, and service methods may return
        // RxJava2 types.
        return Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(Axiom2ISAPIConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(httpClient).build()
    }

    /**
     * 创建OkHttpClient实例
     *
     * @param url
     * @return OkHttpClient
     */
    fun getOkHttpClient(url: String): OkHttpClient? {
        // headerInterceptor is added before the logging interceptor. As a result the logger sees
        // the rewritten POST to the relay and the raw tunneled reply, not the original ISAPI
        // request. The cookie jar is shared with CloudRetrofitClient, and the hostname verifier is
        // bound to the url the client was built for.
        if (mOkHttpClient == null) {
            val cacheDirectory = createDefaultCacheDir()
            val cacheSize = CACHE_SIZE                  // 200 MiB
            val cache = Cache(cacheDirectory, cacheSize)
            val sslSocketFactory = SslCertificateUtils.getSslSocketFactory(null as InputStream?)
            mOkHttpClient = OkHttpClient().newBuilder()
                    .addInterceptor(headerInterceptor)
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    //cookiejar
                    .cookieJar(CloudRetrofitClient.getInstance().cookieJar)
                    .sslSocketFactory(sslSocketFactory.socketFactory, sslSocketFactory.trustManager)
                    .hostnameVerifier(SslCertificateUtils.CertHostnameVerifier(url))
                    .addInterceptor(getInterceptor())
                    .build()
        }

        return mOkHttpClient
    }


    /**
     * 日志拦截器
     *
     * @return Interceptor
     */
    private fun getInterceptor(): Interceptor {
        // BODY level logs headers and full bodies through LogUtils under TAG.
        val interceptor = HttpLoggingInterceptor { msg -> LogUtils.d(TAG, "log: $msg") }
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        return interceptor
    }

    /**
     * 对带X-Devserial头的请求先登录设备,再封装为ISAPI透传请求发送
     *
     * @return Interceptor
     */
    private val headerInterceptor: Interceptor get() = Interceptor { chain ->
        val request = chain.request()
        val deviceSerial = request.header("X-Devserial")
        if (deviceSerial == null) {
            // Requests without the header pass through unchanged. This includes the login calls
            // made by loginOfGetDigest and loginOfCheckPassword, which carry EZO-DeviceSerial
            // instead, so they do not re-enter this login logic.
            return@Interceptor chain.proceed(request)
        }
        // The lock makes concurrent requests wait for a single login. The map is read inside the
        // lock, and that snapshot is used afterwards.
        val authenticateMap = synchronized(this) {
            // 登录超过5分钟需重新登录
            if (mIsLogin && SystemClock.uptimeMillis() - mLastTimeMillis > 1000 * 60 * 5) {
                mIsLogin = false
            }

            if (!mIsLogin) {
                // login returns false without throwing only after a password rejection, which has
                // also set mIsNeedAccountSync. Every other failure throws out of the interceptor
                // through throwException.
                if (login(deviceSerial)) {
                    mLastTimeMillis = SystemClock.uptimeMillis()
                    mIsLogin = true
                } else {
                    if (mIsNeedAccountSync) {
                        // After a successful sync, passwordDigest holds the synced value and login
                        // is tried once more. If it fails again, mIsLogin stays false and the
                        // request still goes ahead with whatever mAuthenticateMap now holds.
                        if (requestAX2AccountSync(deviceSerial)) {
                            if (login(deviceSerial)) {
                                mIsNeedAccountSync = false
                                mLastTimeMillis = SystemClock.uptimeMillis()
                                mIsLogin = true
                            }
                        }
                    }
                }
            }
            mAuthenticateMap
        }

        val builder = Request.Builder()
                .url(mBaseUrl)

        val digestAuthenticator = MyDigestAuthenticator(Credentials(Axiom2ModelManager.userName, Axiom2ModelManager.passwordDigest))
        val method = request.method()
        // The relay prefix is cut off to get the device path. For example, with mBaseUrl
        // D/api/.../isapi and request URL D/api/.../isapi/ISAPI/System/deviceInfo, uri is
        // /ISAPI/System/deviceInfo. mBaseUrl has no trailing slash, which keeps the leading '/'.
        val uri = request.url().toString().substring(mBaseUrl.length)
        val digest = digestAuthenticator.getDigest(method, uri, authenticateMap)
        // authenticateMap!!, realm!! and nonce!! throw a NullPointerException if no challenge has
        // ever been stored.
        val realm = authenticateMap!![KEY_REALM]
        val nonce = authenticateMap[KEY_NONCE]
        val authBody = generateAuthBody(
                method, uri,
                Axiom2ModelManager.userName!!, realm!!, nonce!!,
                digest,
                Axiom2ModelManager.userType)
        // 将认证报文与原请求体拼接后透传
        val requestText = authBody + "\r\n\r\n" + stringifyRequestBody(request)
        val body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), requestText)

        // Only the EZO headers and UserType are set; no header of the original request,
        // X-Devserial included, is copied to request2.
        val request2 = addRequestHeaders(builder, deviceSerial)
                .method(ISAPI_V2_TRANSMISSION_METHOD, body)
                .build()

        var netErrorInfo: ErrorInfo? = null
        var isEOFException = false
        var response: Response? = null
        try {
            // generateNewResponse turns the relay's text into a status code, headers and a body.
            val oldResponse = chain.proceed(request2)
            // 解析透传响应中的状态行、响应头和响应体
            response = generateNewResponse(requestText, oldResponse)
        } catch (e: Exception) {
            LogUtils.e(TAG, "chain.proceed exception = $e")
            netErrorInfo = ErrorInfoConverter.convert(e)
            LogUtils.e(TAG, "netErrorInfo = $netErrorInfo")
            // An EOFException is not turned into a network error. It skips the synthetic response
            // and ends as a bare EOFException at the throw below.
            if (e is EOFException) {
                netErrorInfo = null
                isEOFException = true
            }
        }

        // For other failures a 200 response carrying request2's headers is built through the
        // Response(Builder) constructor by reflection. This lets the common path run; dealResponse
        // then throws from netErrorInfo whenever that is non-null.
        if (null == response && !isEOFException) {
            // 如果response为空,伪造一个response进去走公共处理逻辑
            try {
                val responseClass = Class.forName("okhttp3.Response")
                val responseBuilder = Response.Builder()
                responseBuilder.request(request2)
                responseBuilder.protocol(Protocol.HTTP_1_1)
                responseBuilder.code(HttpURLConnection.HTTP_OK)
                responseBuilder.headers(request2.headers())
                responseBuilder.message("OK")

                val cons = responseClass.getDeclaredConstructor(Response.Builder::class.java)
                cons.isAccessible = true
                response = cons.newInstance(responseBuilder) as Response
            } catch (ee: Exception) {
                ee.printStackTrace()
            }
        }

        if (response == null) {
            // response is still null only in the EOF case or if the reflective build failed. Then
            // the network error is thrown, or a plain EOFException when there is none.
            throw netErrorInfo?.let { Axiom2NetworkException(it.errorCodeString, it.errorMessage) } ?: EOFException()
        }

        // OkHttp header lookup ignores case, so this matches EZO-Code. A missing header or "200"
        // means the relay itself accepted the call.
        val ezCode = response.headers()[HEADER_EZO_CODE]
        if ("200" != ezCode && ezCode != null) {
            val localCode = ErrorType.EVZ.prefixName + ezCode
            val throwable = APIException(localCode, "")
            sendErrorData(uri, ezCode)
            // ezCode.toInt() needs a numeric header. throwException always throws, so the lines
            // below run only when the code is absent or "200".
            throwException(throwable, method, deviceSerial, uri, ErrorType.EVZ, ezCode.toInt())
        }

        // Any reply that gets this far renews the five-minute session window.
        mLastTimeMillis = SystemClock.uptimeMillis()

        return@Interceptor dealResponse(method, response, deviceSerial, uri, netErrorInfo)
    }

    /**
     * 添加自定义请求头
     *
     * @param requestBuilder requestBuilder with url
     * @return requestBuilder
     */
    private fun addRequestHeaders(requestBuilder: Request.Builder, deviceSerial: String?): Request.Builder {
        var userType = Axiom2ModelManager.userType
        if ("installerEmployee" == Axiom2ModelManager.userType) {
            userType = "installEmployee"
        }
        requestBuilder.header("EZO-AccessToken", mAX2RetrofitParam!!.accessToken)
                .header("EZO-DeviceSerial", deviceSerial)
                .header("EZO-Date", date)
                .header("UserType", userType)
        return requestBuilder
    }

    /**
     * Local time of the device running the app, formatted again for each request.
     */
    private val date: String
        get() = DateUtils.formatDate(Date(), "yyyy-MM-dd HH:mm:ss")

    /**
     * 生成Digest认证报文
     */
    private fun generateAuthBody(method: String, uri: String, userName: String,
                                 realm: String, nonce: String, response: String, userType: String?): String {
        return String.format("%s %s HTTP/1.1 \r\nAuthorization: Digest username=\"%s\", realm=\"%s\", nonce=\"%s\", uri=\"%s\", response=\"%s\", UserType=\"%s\"",
                method, uri, userName, realm, nonce, uri, response, userType)
    }

    /**
     * The && short-circuits: the password check runs only after loginOfGetDigest has stored a
     * challenge.
     */
    private fun login(deviceSerial: String?): Boolean {
        return loginOfGetDigest(deviceSerial) && loginOfCheckPassword(deviceSerial)
    }

    /**
     * Sends an unauthenticated GET for the userCheck URI through the relay, expecting the device
     * to answer 400 or 401 with a digest challenge. true means the challenge was stored, not that
     * the user is logged in. Uses mOkHttpClient!!, so a client must exist.
     */
    private fun loginOfGetDigest(deviceSerial: String?): Boolean {
        val builder = Request.Builder()
                .url(mBaseUrl)

        val body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), "GET $USER_CHECK_URI HTTP/1.1")
        val request2 = addRequestHeaders(builder, deviceSerial)
                .method(ISAPI_V2_TRANSMISSION_METHOD, body)
                .build()

        // execute() blocks the current thread, here the thread that is running headerInterceptor.
        val httpResponse = mOkHttpClient!!.newCall(request2).execute()
        if (httpResponse.isSuccessful) {
            LogUtils.d(TAG, "第一次登录AX2设备请求响应成功")
            // generateNewResponse reads a clone of what is already buffered in the body source.
            // The status and headers therefore stay usable after httpResponse.close().
            val response = generateNewResponse("GET $USER_CHECK_URI HTTP/1.1", httpResponse)
            val headers = response.headers()
            val loginCode = headers[HEADER_EZO_CODE]
            LogUtils.d(TAG, "第一次登录AX2设备请求响应 EZO-Code =$loginCode")
            if ("200" != loginCode && loginCode != null) {

                val localCode = ErrorType.EVZ.prefixName + loginCode
                httpResponse.close()
                sendErrorData(USER_CHECK_URI, localCode)
                val throwable = APIException(localCode, "")
                throwException(throwable, USER_CHECK_METHOD, deviceSerial, USER_CHECK_URI, ErrorType.EVZ, loginCode!!.toInt())
                return false
            }
            val statusCode = response.code()
            LogUtils.d(TAG, "第一次登录AX2设备请求响应 设备响应code =$statusCode")

            val loginAxproCode = ErrorType.AXPRO.prefixName + statusCode
            // Only the challenge statuses lead to success here. Any other device status, 200
            // included, throws a device exception through the else branch.
            when (statusCode) {
                HttpURLConnection.HTTP_BAD_REQUEST, HttpURLConnection.HTTP_UNAUTHORIZED -> {
                    // The stored map is replaced even if it turns out to lack realm or nonce, in
                    // which case the LAP020002 authentication error is thrown.
                    mAuthenticateMap = MyDigestAuthenticator.getDigestParameters(headers[HEADER_AUTHENTICATE])
                    val realm = mAuthenticateMap!![KEY_REALM]
                    val nonce = mAuthenticateMap!![KEY_NONCE]
                    httpResponse.close()
                    if (TextUtils.isEmpty(realm) || TextUtils.isEmpty(nonce)) {
                        sendErrorData(USER_CHECK_URI, loginAxproCode)
                        val throwable = APIException("LAP020002",
                                ErrorMessageBuilder.build(App.getInstance().getString(R.string.kOSCVGReqError_site_device_v1_alarmhost_X_en_authentication), "LAP020002"))
                        throwException(throwable, USER_CHECK_METHOD, deviceSerial, USER_CHECK_URI, ErrorType.AXPRO, statusCode)
                    }
                    return true
                }
                else -> {
                    httpResponse.close()
                    sendErrorData(USER_CHECK_URI, loginAxproCode)
                    throwException(Axiom2DeviceException(statusCode.toString() + ""), USER_CHECK_METHOD, deviceSerial, USER_CHECK_URI, ErrorType.AXPRO, statusCode)
                }
            }
        } else {
            // The relay itself returned a non-2xx HTTP status; the error is reported with the HTTP
            // prefix and thrown as a network exception.
            val httpCode = httpResponse.code()
            LogUtils.d(TAG, "第一次登录AX2设备请求失败，HTTP Code = $httpCode")
            httpResponse.close()
            val exceptionInfo = ErrorInfo()
            exceptionInfo.setErrorCodeString(httpCode, ErrorType.APP)
            sendErrorData(USER_CHECK_URI, ErrorType.HTTP.prefixName + httpCode)
            throwException(Axiom2NetworkException(exceptionInfo.errorCodeString, exceptionInfo.errorMessage), USER_CHECK_METHOD, deviceSerial, USER_CHECK_URI, ErrorType.HTTP, httpCode)
        }
        return false
    }

    /**
     * Answers the stored challenge with a digest over GET and the userCheck URI. Only a device
     * status of 200 counts as logged in. The first 400, 401 or 407 returns false and sets
     * mIsNeedAccountSync; a second one in a row throws; any other status throws a device
     * exception.
     */
    private fun loginOfCheckPassword(deviceSerial: String?): Boolean {
        val builder = Request.Builder()
                .url(mBaseUrl)
        val digestAuthenticator = MyDigestAuthenticator(Credentials(Axiom2ModelManager.userName, Axiom2ModelManager.passwordDigest))
        val digest = digestAuthenticator.getDigest(USER_CHECK_METHOD, USER_CHECK_URI, mAuthenticateMap)
        val realm = mAuthenticateMap!![KEY_REALM]
        val nonce = mAuthenticateMap!![KEY_NONCE]
        val authBody = generateAuthBody(
                USER_CHECK_METHOD, USER_CHECK_URI,
                Axiom2ModelManager.userName!!, realm!!, nonce!!,
                digest,
                Axiom2ModelManager.userType)
        val body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), authBody)

        val loginCheckPasswordRequest = addRequestHeaders(builder, deviceSerial)
                .method(ISAPI_V2_TRANSMISSION_METHOD, body)
                .build()

        val httpResponse = mOkHttpClient!!.newCall(loginCheckPasswordRequest).execute()
        if (httpResponse.isSuccessful) {
            LogUtils.d(TAG, "第二次登录AX2设备请求响应成功")
            val response = generateNewResponse(authBody, httpResponse)
            val loginCode = response.code()
            LogUtils.d(TAG, "第二次登录AX2设备请求响应 设备响应code =$loginCode")
            // Closing is safe here because the device status has already been read from the parsed
            // copy.
            httpResponse.close()

            val loginAxproCode = ErrorType.AXPRO.prefixName + loginCode

            when (loginCode) {
                HttpURLConnection.HTTP_OK -> return true
                HttpURLConnection.HTTP_BAD_REQUEST, HttpURLConnection.HTTP_UNAUTHORIZED -> {
                    sendErrorData(USER_CHECK_URI, loginAxproCode)
                    if (mIsNeedAccountSync) {
                        mIsNeedAccountSync = false
                        throwException(APIException("LAP020002",
                                ErrorMessageBuilder.build(
                                        App.getInstance().getString(R.string.kOSCVGReqError_site_device_v1_alarmhost_X_en_authentication),
                                        "LAP020002")), USER_CHECK_METHOD, deviceSerial, USER_CHECK_URI, ErrorType.AXPRO, loginCode)
                    } else {
                        sendLog(USER_CHECK_METHOD, deviceSerial, USER_CHECK_URI, true, null, null)
                        mIsNeedAccountSync = true
                    }
                    return false
                }

                HttpURLConnection.HTTP_PROXY_AUTH -> {
                    sendErrorData(USER_CHECK_URI, loginAxproCode)
                    if (mIsNeedAccountSync) {
                        mIsNeedAccountSync = false
                        throwException(APIException("LAP020002",
                                ErrorMessageBuilder.build(
                                        App.getInstance().getString(R.string.kOSCVGReqError_site_device_v1_alarmhost_X_en_authentication),
                                        "LAP020002")), USER_CHECK_METHOD, deviceSerial, USER_CHECK_URI, ErrorType.AXPRO, loginCode)
                    } else {
                        sendLog(USER_CHECK_METHOD, deviceSerial, USER_CHECK_URI, true, null, null)
                        mIsNeedAccountSync = true
                    }
                    return false
                }
                else -> {
                    sendErrorData(USER_CHECK_URI, loginAxproCode)
                    throwException(Axiom2DeviceException(loginCode.toString() + ""), USER_CHECK_METHOD, deviceSerial, USER_CHECK_URI, ErrorType.AXPRO, loginCode)
                    return false
                }
            }
        } else {
            val httpCode = httpResponse.code()
            LogUtils.d(TAG, "第二次登录AX2设备请求失败，HTTP Code = $httpCode")
            httpResponse.close()
            val exceptionInfo = ErrorInfo()
            exceptionInfo.setErrorCodeString(httpCode, ErrorType.APP)
            sendErrorData(USER_CHECK_URI, ErrorType.HTTP.prefixName + httpCode)
            throwException(Axiom2NetworkException(exceptionInfo.errorCodeString, exceptionInfo.errorMessage), USER_CHECK_METHOD, deviceSerial, USER_CHECK_URI, ErrorType.HTTP, httpCode)
            return false
        }
    }

    /**
     * Asks the cloud to sync the device account, then fetches the digest value and stores it in
     * Axiom2ModelManager.passwordDigest for the next login attempt. Any errorCode other than "0"
     * throws from dealResponseBody. A non-2xx accountSync reply throws a network exception; true
     * is returned only when both calls succeed.
     */
    private fun requestAX2AccountSync(deviceSerial: String): Boolean {
        val param = DeviceSerialParam()
        param.deviceSerial = deviceSerial
        val call = CloudRetrofitClient.getInstance().api.accountSync(param)
        val request = call.request()
        val url = request.url().toString()
        val httpResponse = call.execute()
        if (httpResponse.isSuccessful) {
            val tempResult = dealResponseBody(httpResponse, request, deviceSerial)
            if (tempResult) {
                val account = CloudRetrofitClient.getInstance().api.getEnAuthenticationPassword(deviceSerial)
                val accountRequest = account.request()
                // This reply's HTTP status is not checked. A non-2xx reply has no body() in
                // Retrofit, so dealResponseBody throws OSCVG000007 for it.
                val accountHttpResponse = account.execute()
                val bodyResult = dealResponseBody(accountHttpResponse, accountRequest, deviceSerial)
                if (bodyResult) {
                    val baseObjectBean: BaseObjectBean<*>? = accountHttpResponse.body()
                    // The cast assumes the data of a successful reply is an EnAuthenticationBean;
                    // any other type throws ClassCastException.
                    val accountBean = baseObjectBean!!.data as EnAuthenticationBean
                    Axiom2ModelManager.passwordDigest = accountBean.digestDevice
                    return true
                }
            }
        } else {
            val httpCode = httpResponse.code()
            LogUtils.d(TAG, "下发账户请求响应失败，HTTP Code = $httpCode")
            val exceptionInfo = ErrorInfo()
            exceptionInfo.setErrorCodeString(httpCode, ErrorType.APP)
            sendErrorData(url, ErrorType.HTTP.prefixName + httpCode)
            throwException(Axiom2NetworkException(exceptionInfo.errorCodeString, exceptionInfo.errorMessage), request.method(), deviceSerial, url, ErrorType.HTTP, httpCode)
        }
        return false
    }

    /**
     * Returns true or throws. The raw errorCode goes to processLoginTimeout, so LAP001004 matches
     * only if the server already sent the prefix. A code is thrown unchanged when it already
     * starts with the LAP prefix or ends with the UNKNOWN prefix text. Otherwise it becomes the
     * LAP prefix plus formatErrorCode of the code.
     */
    private fun dealResponseBody(response: retrofit2.Response<out BaseObjectBean<*>>, request: Request, deviceSerial: String): Boolean {
        val url = request.url().toString()
        LogUtils.d(TAG, "$url 请求响应成功，HTTP Code = ${response.code()}")

        sendLog(request.method(), deviceSerial, url, true, null, null)
        val responseBody = response.body()
                ?: throw APIException("OSCVG000007",
                App.getInstance().getString(R.string.kOSCVGNetworkException))
        if (responseBody.errorCode != "0") {
            var errorCode: String = responseBody.errorCode
            LogUtils.d(TAG, "$url 请求失败，errorCode = $errorCode")

            processLoginTimeout(errorCode)
            sendErrorData(url, errorCode)

            // 非LAP前缀且不以UNKNOWN前缀结尾的错误码统一加LAP前缀
            if (!errorCode.startsWith(ErrorType.LAP.prefixName)
                    && !errorCode.endsWith(ErrorType.UNKNOWN.prefixName)) {
                errorCode = ErrorType.LAP.prefixName + ErrorCodeUtils.formatErrorCode(errorCode)
            }
            throw APIException(errorCode, responseBody.message)
        }
        LogUtils.d(TAG, "$url 请求成功")
        return true
    }

    /**
     * Parses the relay's text reply: the status line sets code and message, and lines up to the
     * first blank line become added headers. The rest becomes an XML or JSON body, judged by its
     * first character. If the source has no body or buffer, oldResponse comes back unchanged.
     */
    private fun generateNewResponse(requestBody: String, oldResponse: Response): Response {
        // Reading a clone leaves the original buffer unconsumed. The platform default charset is
        // used here, unlike the UTF-8 in dealResponse.
        val bodyString = oldResponse.body()?.source()?.buffer?.clone()?.readString(Charset.defaultCharset())
                ?: return oldResponse

        LogUtils.d(TAG, "请求报文 = \n$requestBody\n响应报文 = \n$bodyString")

        val responseBuilder = oldResponse.newBuilder()
                .protocol(Protocol.HTTP_1_1)

        var bodyStringBoundaryIndex = -1
        // lines() splits on CRLF as well as LF, so the relay's \r\n separators leave no stray
        // '\r'.
        for ((index, s) in bodyString.lines().withIndex()) {
            //header与body分界线
            if (s.isEmpty()) {
                bodyStringBoundaryIndex = index
                break
            }
            //HTTP/1.1 200 OK
            if (s.startsWith("HTTP/")) {
                // Only the second and third words are used. "HTTP/1.1 404 Not Found" gives code
                // 404 and message "Not". A non-numeric code throws NumberFormatException.
                val sp = s.split(" ")
                if (sp.size > 1) responseBuilder.code(sp[1].toInt())
                if (sp.size > 2) responseBuilder.message(sp[2])
            }
            // 跳过body行: XML-Element => '<'  |  JSON-Element => '{'
            else if (s.startsWith("{") || s.startsWith("<")) {
                continue
            }
            //Header: xxxx
            else {
                // Only the part before the second ": " survives: "A: b: c" adds header A with
                // value b. addHeader appends to the relay's own headers, it does not replace them.
                val sp = s.split(": ")
                if (sp.size > 1) {
                    responseBuilder.addHeader(sp[0], sp[1])
                }
            }
        }
        // With no blank line, or a blank first line, the index stays -1 or 0 and the relay's raw
        // body is kept. The same happens when the extracted text starts with neither '<' nor '{'.
        if (bodyStringBoundaryIndex > 0) {
            val stringBuilder = StringBuilder()
            for (i in bodyStringBoundaryIndex + 1 until bodyString.lines().size) {
                stringBuilder.append(bodyString.lines()[i])
                if (i != bodyString.lines().size - 1) stringBuilder.append("\n")
            }
            if (stringBuilder.startsWith("<")) {
                responseBuilder.body(ResponseBody.create(MediaType.get("application/xml"), stringBuilder.toString()))
            } else if (stringBuilder.startsWith("{")) {
                responseBuilder.body(ResponseBody.create(MediaType.get("application/json"), stringBuilder.toString()))
            }
        }
        return responseBuilder.build()
    }

    /**
     * @param requestMethod    request.method()
     * @param response         获取到的http的响应
     * @param deviceSerial     用于X-Devserial
     * @param uri              请求的uri
     * @param netErrorInfo     请求异常信息
     * @return                 当前链上response，出错时抛出异常throwException
     * @throws IOException
     */
    @Throws(IOException::class)
    private fun dealResponse(
            requestMethod: String,
            response: Response,
            deviceSerial: String,
            uri: String,
            netErrorInfo: ErrorInfo?): Response {

        //接口没有回包，报网络异常
        if (netErrorInfo != null) {
            // Set only when chain.proceed failed and was not an EOFException; the synthetic 200
            // response is never examined past this point.
            LogUtils.e(TAG, "dealResponse throw =" + netErrorInfo)
            throw Axiom2NetworkException(netErrorInfo.errorCodeString, netErrorInfo.errorMessage)
        }

        val statusCode = response.code()
        if (statusCode != HttpURLConnection.HTTP_OK) {
            if (statusCode == HttpURLConnection.HTTP_BAD_REQUEST || statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                // A 400 or 401 from the device ends the session, so the next request logs in again
                // before it is sent.
                mIsLogin = false
            }
            val deviceException = Axiom2DeviceException(statusCode.toString())
            sendErrorData(uri, deviceException.toString() + "")
            throwException(deviceException, requestMethod, deviceSerial, uri, ErrorType.HTTP, statusCode)
        }

        var responseBody: BaseResponseStatusResp? = null
        var responseBody2: ResponseStatus? = null
        var baseObjectBean: BaseObjectBean<*>? = null

        val body = response.body()
        if (body != null) {
            val source = body.source()
            // The body is read from a clone of the buffer, so the converter factory can still read
            // the body afterwards. An empty or partly buffered body is treated the same way.
            val absolutelyRequest = source.buffer.clone().readString(Charset.forName("UTF-8"))
            if (absolutelyRequest.startsWith("{")) {
                try {
                    // Parse errors are printed and ignored; an unparsable body then passes as
                    // success.
                    responseBody = JsonUtils.fromJson(absolutelyRequest, BaseResponseStatusResp::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // statusCode 1 means success in this status format; any other value throws an
                // Axiom2Exception, using errorMsg when present and statusString otherwise.
                if (null != responseBody && responseBody.statusCode != 1) {
                    sendErrorData(uri, ErrorType.AXPRO.prefixName + responseBody.errorCode)
                    throwException(Axiom2Exception(responseBody.errorCode, if (responseBody.errorMsg != null) responseBody.errorMsg else responseBody.statusString), requestMethod, deviceSerial, uri, ErrorType.AXPRO, responseBody.errorCode)
                }

                try {
                    baseObjectBean = JsonUtils.fromJson(absolutelyRequest, BaseObjectBean::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The message is rewritten before the check, so any thrown APIException carries
                // the built request message and not the server text. A body with a null message
                // skips the errorCode check.
                if (null != baseObjectBean && null != baseObjectBean.message) {
                    baseObjectBean.requestUrl = uri
                    baseObjectBean.message = ErrorMessageBuilder.buildRequestMessage(requestMethod, uri, baseObjectBean.errorCode)
                    if (baseObjectBean.errorCode != "0") {
                        val errorCode = baseObjectBean.errorCode
                        processLoginTimeout(errorCode)
                        sendErrorData(uri, errorCode)
                        // 非LAP前缀且不以UNKNOWN前缀结尾的错误码统一加LAP前缀
                        if (!errorCode.startsWith(ErrorType.LAP.prefixName)
                                && !errorCode.endsWith(ErrorType.UNKNOWN.prefixName)) {
                            baseObjectBean.errorCode = ErrorType.LAP.prefixName + ErrorCodeUtils.formatErrorCode(errorCode)
                        }
                        throw APIException(baseObjectBean.errorCode, baseObjectBean.message)
                    }
                }

            } else {

                try {
                    // Every non-JSON body, XML or not, is tried as an XML ResponseStatus; failures
                    // are ignored.
                    responseBody2 = AxiomUtils.readXml(absolutelyRequest, ResponseStatus::class.java) as ResponseStatus?
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (null != responseBody2 && responseBody2.statusCode != 1) {
                    sendErrorData(uri, ErrorType.AXPRO.prefixName + responseBody2.errorCode)
                    throwException(Axiom2Exception(responseBody2.errorCode, if (responseBody2.errorMsg != null) responseBody2.errorMsg else responseBody2.statusString), requestMethod, deviceSerial, uri, ErrorType.AXPRO, responseBody2.errorCode)
                }
            }
        }
        return response
    }

    /**
     * Logs the failed operation, then passes errorType's string plus the code to
     * processLoginTimeout (for example EVZ and 10002 joined), and throws. It never returns
     * normally.
     */
    @Throws(IOException::class)
    private fun throwException(exception: IOException, requestMethod: String, deviceSerical: String?, url: String, errorType: ErrorType, errorCode: Int) {
        sendLog(requestMethod, deviceSerical, url, false, errorType, errorCode)
        processLoginTimeout(errorType.toString() + errorCode)
        throw exception
    }

    /**
     * 上报操作日志
     *
     * @param requestType
     * @param deviceSerical
     * @param url
     * @param result        false-失败，true-成功
     * @param errorType
     * @param errorCode
     */
    private fun sendLog(requestType: String, deviceSerical: String?, url: String, result: Boolean, errorType: ErrorType?, errorCode: Int?) {
        // Only calls with a device serial and a matching PUT path reach the operation log.
        // Operation types run from 3 to 8 for arm, disarm, device info, clear alarm, bypass and
        // pace test; systemFault and all other calls are skipped.
        if (TextUtils.isEmpty(deviceSerical)) {
            return
        }

        var channelId: String? = null
        var operationType: String? = null
        if (url.contains("/ISAPI/SecurityCP/control/arm") && requestType == "PUT") {
            // 布防
            if (errorType == ErrorType.AXPRO && errorCode != null && errorCode == 0x10000005) {
                return
            }
            // Example: PUT /ISAPI/SecurityCP/control/arm/1?format=json gives channelId "1" and
            // type "3", logged as one entry with object "1-" plus the serial.
            channelId = getSubSystemID(url)
            operationType = "3"
        } else if (url.contains("/ISAPI/SecurityCP/control/systemFault") && requestType == "PUT") {
            // 系统故障操作不上报日志
        } else if (url.contains("/ISAPI/SecurityCP/control/disarm") && requestType == "PUT") {
            // 撤防
            channelId = getSubSystemID(url)
            operationType = "4"
        } else if (url.contains("/ISAPI/System/deviceInfo") && requestType == "PUT") {
            operationType = "5"
        } else if (url.contains("/ISAPI/SecurityCP/control/clearAlarm") && requestType == "PUT") {
            // 消警
            operationType = "6"
        } else if (url.contains("/ISAPI/SecurityCP/control/bypass") && requestType == "PUT") {
            // bypass
            operationType = "7"
        } else if (url.contains("/ISAPI/SecurityCP/paceTest") && requestType == "PUT") {
            operationType = "8"
        }

        if (TextUtils.isEmpty(operationType)) {
            return
        }

        //根据设备序列号获取成员设备
        val siteDeviceModel = ConvergenceManager.getInstance().getSiteDevice(deviceSerical!!)
        if (siteDeviceModel != null) {
            val siteModel = ConvergenceManager.getInstance().getSite(siteDeviceModel.siteId)
            if (siteModel != null) {
                if (!TextUtils.isEmpty(channelId)) {
                    val list = ArrayList<AddLogParam>()
                    // This channel value expands into one entry per subsystem from
                    // Axiom2DataManager, each with the same type, result and error text.
                    if ("0xffffffff" == channelId) {
                        val axiom2ZoneList = Axiom2DataManager.getInstance().getSubsystemList()
                        for (axiom2Zone in axiom2ZoneList) {
                            val param = AddLogParam()
                            val subsystemId = axiom2Zone.id
                            param.siteName = siteModel.siteName
                            param.operationObject = "$subsystemId-${siteDeviceModel.deviceSerial}"
                            param.operationType = operationType
                            param.operationResult = if (result) 1 else 0
                            // errorType!! holds for the shown failure caller, throwException,
                            // which always passes one; a success gives an empty error string.
                            val errorStr = if (result) "" else String.format("%s%s", errorType!!.prefixName, errorCode)
                            param.errorCode = errorStr
                            list.add(param)
                        }
                    } else {
                        val param = AddLogParam()
                        param.siteName = siteModel.siteName
                        param.operationObject = "$channelId-${siteDeviceModel.deviceSerial}"
                        param.operationType = operationType
                        param.operationResult = if (result) 1 else 0
                        val errorStr = if (result) "" else String.format("%s%s", errorType!!.prefixName, errorCode)
                        param.errorCode = errorStr
                        list.add(param)
                    }
                    DeviceIpResolver.getInstance().addOperationLogs(list)
                } else {
                    // Without a channel, one entry is written for the whole device.
                    val errorStr = if (result) "" else String.format("%s%s", errorType!!.prefixName, errorCode)
                    DeviceIpResolver.getInstance().addOperationLog(siteModel.siteName, siteDeviceModel.deviceSerial, operationType,
                            if (result) 1 else 0, errorStr)
                }
            }
        }
    }

    /**
     * 从URl中获取subsystemID
     *
     * @param url
     * @return
     */
    private fun getSubSystemID(url: String): String? {
        var subSystemID: String? = null
        try {
            val startIndex = url.lastIndexOf("/") + 1
            val endIndex = url.indexOf("?")
            subSystemID = url.substring(startIndex, endIndex)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return subSystemID
    }

    private fun sendErrorData(url: String, errorCode: String) {
        // Sends one APP_OCCUR_ERROR analytics event whose info field is the URL and code joined by
        // a comma.
        val hashMap = HashMap<String, String>(2)
        hashMap[FlurryAnalysisEnum.ERROR_TYPE.des] = errorCode
        hashMap[FlurryAnalysisEnum.ERROR_INFO.des] = "$url,$errorCode"
        FlurryReporter.onEvent(FlurryAnalysisEnum.APP_OCCUR_ERROR, hashMap)
    }

    /**
     * 登录超时处理
     *
     * @param errorCode
     */
    private fun processLoginTimeout(errorCode: String) {
        // Only these two codes trigger it. The handler is posted to the main thread because
        // callers run on OkHttp or RxJava worker threads.
        if ("LAP001004" == errorCode || "EVZ10002" == errorCode) {
            mMainHandler.post { App.getLoginManager().onLoginTimeout() }
        }
    }

    /**
     * 读取原请求体内容,读取失败时返回空字符串
     */
    private fun stringifyRequestBody(request: Request): String {
        return try {
            // The copy shares the same RequestBody, and writeTo streams it into the buffer, which
            // is then decoded as UTF-8. A null body gives an empty string.
            val copy = request.newBuilder().build()
            val buffer = Buffer()
            copy.body()?.writeTo(buffer)
            buffer.readUtf8()
        } catch (e: IOException) {
            ""
        }
    }

    /**
     * Forces a fresh login on the next tunneled request while keeping the cached client, service
     * and mIsNeedAccountSync.
     */
    fun resetLoginStatus() {
        mIsLogin = false
        mLastTimeMillis = 0
    }

    companion object {
        private val TAG = "Axiom2RetrofitClient"

        /**
         * 缓存大小
         */
        private val CACHE_SIZE = (200 * 1024 * 1024).toLong()

        /**
         * ISAPI透传请求统一使用的请求方法
         */
        private val ISAPI_V2_TRANSMISSION_METHOD = "POST"

        /**
         * Lower case is fine because OkHttp matches header names without regard to case.
         */
        private val HEADER_EZO_CODE = "ezo-code"

        private val HEADER_AUTHENTICATE = "WWW-Authenticate"
        /**
         * Keys into mAuthenticateMap as filled by getDigestParameters; both must be non-empty for
         * a login to go on.
         */
        private val KEY_REALM = "realm"
        private val KEY_NONCE = "nonce"

        /**
         * Both login steps address this device URI with GET inside the tunneled text.
         */
        private val USER_CHECK_URI = "/ISAPI/Security/userCheck"
        private val USER_CHECK_METHOD = "GET"

        /**
         * 双重校验锁实现单例
         */
        @Volatile
        private var mInstance: Axiom2RetrofitClient2? = null

        fun getInstance(): Axiom2RetrofitClient2 {
            if (null == mInstance) {
                synchronized(Axiom2RetrofitClient2::class.java) {
                    if (null == mInstance) {
                        mInstance = Axiom2RetrofitClient2()
                    }
                }
            }
            return mInstance!!
        }

        /**
         * 验证 URL 地址，URL 地址不是标准格式时使用默认地址
         *
         * @param requestUrl URL Address
         * @return String
         */
        private fun verifyRequestUrl(requestUrl: String): String {
            // HttpUrl.parse returns null for malformed input or a scheme other than http or https.
            return if (HttpUrl.parse(requestUrl) == null) "http://1.1.1.1:80/" else requestUrl
        }

        /**
         * 拿到缓存的根路径 + "/axiom2-net-cache",查询文件夹是否存在,不存在就创建
         *
         * @return 路径
         */
        private fun createDefaultCacheDir(): File {
            // The folder lives under the app's cache dir, so the system may clear it. OkHttp's
            // Cache uses it for up to CACHE_SIZE bytes.
            val cacheDir = File(App.getInstance().cacheDir.toString() + "/axiom2-net-cache")
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            return cacheDir
        }
    }

}
