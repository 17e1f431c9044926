/*
 * Builds and caches Retrofit clients that send ISAPI requests to alarm-host devices through a
 * cloud pass-through, and turns failed calls and error bodies into typed exceptions. getRetrofit
 * keeps one shared request object, which it rebuilds or updates when the current device serial in
 * Axiom2ModelManager or the token changes. getParallelRetrofit keeps one request per serial in
 * requestMap. Before a shared param is built, and whenever the ISAPI library asks for credentials
 * through mIsapiCallback, cloud endpoints are called to refresh the password digest, user name and
 * user type held in Axiom2ModelManager. Requests built with mBuilderConfig pass through the header
 * interceptor and dealResponse, which read JSON or XML status bodies, report errors to analytics,
 * post a login-timeout callback for two codes and throw.
 */
package hik.business.os.convergence.feature.alarmhost.service

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Pair
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import app.util4.DeviceConfigCache
import app.util4.CommonUtils2
import app.util4.AxiomUtils
import app.log.Logger2
import ezpm.devicedetail.MiscUtils.getRequestErrorMessage
import io.reactivex.Observable
import ezpm.scheduler.applyIoMainSingle
import ezpm.util6.StringUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.BaseRetrofit
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil
import hik.business.os.convergence.model.bean.EnAuthenticationBean
import hik.business.os.convergence.model.bean.OblatixInfoBean
import hik.business.os.convergence.model.bean.JuridicalInfoBean
import hik.business.os.convergence.model.bean.param.DeviceSerialParam
import hik.business.os.convergence.model.bean.param.DeviceSerialSiteIdParam
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.errorcode.management.ErrorCode
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.isapiclient.callback.OblatixCallback
import hik.common.os.isapiclient.config.IBuilderConfig
import hik.common.os.isapiclient.error.ISAPIException
import hik.common.os.isapiclient.param.ISAPIRequestParam_OblatixAxPro
import hik.common.os.isapiclient.request.ISAPIRequestFactory
import hik.common.os.isapiclient.request.ISAPIRequestProtocol
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper
import hik.pm.business.hppfoundation.error.ErrorType
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Process-wide singleton with a private constructor, so every caller shares the same request cache
 * and credential state.
 */
class Axiom2RetrofitClient2 private constructor(): BaseRetrofit() {
    /**
     * Serial captured when the shared param was last built; getRetrofit compares it with
     * Axiom2ModelManager.deviceSerial to detect a device switch.
     */
    private var mDeviceSerial: String = ""
    private var mOkHttpClient: OkHttpClient? = null
    /**
     * Shared request object behind getRetrofit; it is created once and then updated in place with
     * updateParam instead of being recreated.
     */
    private var mIsapiRequest: ISAPIRequestProtocol? = null
    /**
     * Bound to the main looper so that onLoginTimeout runs on the UI thread even when an error is
     * found on a network thread.
     */
    private val mMainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Param last given to mIsapiRequest; getRetrofit compares its token with the incoming one.
     */
    private var param: ISAPIRequestParam_OblatixAxPro? = null

    companion object {  // Double ChekLock
        private const val TAG: String = "Axiom2RetrofitClient2"
        /**
         * 1024 * 1024 * 200 gives 209,715,200 bytes, which is 200 MiB.
         */
        private const val CACHE_SIZE: Long = 1024 * 1024 * 200L
        @Volatile
        private var mInstance: Axiom2RetrofitClient2? = null
        fun getInstance(): Axiom2RetrofitClient2 {
            if (mInstance == null) {
                synchronized(Axiom2RetrofitClient2::class.java) {
                    if (mInstance == null) {
                        mInstance = Axiom2RetrofitClient2()
                    }
                }
            }
            return mInstance!!
        }
        /**
         * Returns a folder under the app cache directory and creates it, with any missing parents,
         * when it does not exist yet.
         */
        private fun createDefaultCacheDir(): File {
            val cacheDir = File(App.sInstance!!.cacheDir, "/axiom2-net-cache")
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            return cacheDir
        }
    }
    /**
     * One request per device serial for parallel calls. Every access locks on the map itself, so
     * clearCacheData and getParallelRetrofit cannot interleave.
     */
    private val requestMap: MutableMap<String, ISAPIRequestProtocol> = LinkedHashMap()
    /**
     * Client setup for the shared and parallel requests. The header interceptor is an application
     * interceptor, so it sees the final response once. Logging is a network interceptor, so it
     * sees each network attempt. Connect timeout is 20 s and read and write timeouts are 30 s, and
     * cookies come from the cloud client's jar.
     */
    private val mBuilderConfig = object : IBuilderConfig {
        override fun getClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
            return builder.addInterceptor(getHeaderInterceptor())
                .connectTimeout(20 * 1L, TimeUnit.SECONDS)
                .writeTimeout(30 * 1L, TimeUnit.SECONDS)
                .readTimeout(30 * 1L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .cookieJar(CloudRetrofitClient.getInstance().getCookieJar())
                .addNetworkInterceptor(logInterceptor)
        }

        // The ISAPI converter is registered before the RxJava2 adapter, so service methods can
        // return Observables of converted bodies.
        override fun getRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
            return builder.addConverterFactory(Axiom2ISAPIConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        }

    }

    /**
     * Runs the call, turns transport failures into exceptions, and hands a successful response to
     * dealResponse, which may still throw on an error status in the body.
     */
    private fun getHeaderInterceptor(): Interceptor {
        return Interceptor { chain ->

            val request = chain.request()
            var response: Response? = null
            var errorInfo: ErrorInfo? = null
            try {
                response = chain.proceed(request)
            } catch (e: IOException) {
                // Only ISAPIException codes with the ISAPI or OblatixOpenSaaS prefix are rethrown
                // here, with that prefix swapped for the AXPRO or EVZ prefix. Every other
                // IOException falls through to ErrorMapper.
                if (e is ISAPIException) {
                    // Example: an ISAPIException whose code starts with the ISAPI prefix is
                    // rethrown as an APIException whose code has the AXPRO prefix name in place of
                    // that prefix and keeps the rest. The analytics event still receives the
                    // unmodified code.
                    when (ErrorEnum.getEnumByCode(e.errorCode)) {
                        ErrorEnum.ISAPI -> {
                            val errorType = ErrorType.AXPRO
                            val exception = APIException(
                                e.errorCode.replace(ErrorEnum.ISAPI.codePrefix, errorType.getPrefixName()),
                                e.message ?: ""
                            )
                            sendErrorData(request.url.toString(), e.errorCode)
                            throwException(exception, request.method, Axiom2ModelManager.deviceSerial, request.url.toString(), errorType, ErrorCode.getCodeByString(e.errorCode))
                        }
                        ErrorEnum.OblatixOpenSaaS -> {
                            val errorType = ErrorType.EVZ
                            val exception = APIException(
                                e.errorCode.replace(ErrorEnum.OblatixOpenSaaS.codePrefix, errorType.getPrefixName()),
                                e.message ?: ""
                            )
                            sendErrorData(request.url.toString(), e.errorCode)
                            throwException(exception, request.method, Axiom2ModelManager.deviceSerial, request.url.toString(), errorType, ErrorCode.getCodeByString(e.errorCode))
                        }
                        else -> {
                        }
                    }
                }
                // Reached for any IOException that was not rethrown above; the response stays
                // null, so the check below throws Axiom2NetworkException carrying the mapped code
                // and message.
                errorInfo = ErrorMapper.toErrorInfo(e)
            }

            if (response == null) {
                throw Axiom2NetworkException(errorInfo?.errorCodeString, errorInfo?.errorMessage)
            }
            // errorInfo is only set in the catch block, so on this path it is null and
            // dealResponse goes on to inspect the body.
            dealResponse(request.method, response, Axiom2ModelManager.deviceSerial, request.url.toString(), errorInfo, request.body)
        }
    }

    /**
     * Each read of this property builds a new logger that writes full headers and bodies to
     * Logger2 under TAG.
     */
    private val logInterceptor: Interceptor
        get() {
            val logInterceptor = HttpLoggingInterceptor { message ->
                Logger2.d(TAG, "log: $message")
            }
            logInterceptor.level = HttpLoggingInterceptor.Level.BODY
            return logInterceptor
        }

    /**
     * Used only by getRequestProtocol. It adds no header interceptor, converter or call adapter,
     * so those requests skip dealResponse and the error mapping.
     */
    private val builderConfig = object : IBuilderConfig {
        override fun getClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
            return builder
                .connectTimeout(20 * 1L, TimeUnit.SECONDS)
                .writeTimeout(30 * 1L, TimeUnit.SECONDS)
                .readTimeout(30 * 1L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .cookieJar(CloudRetrofitClient.getInstance().getCookieJar())
                .addNetworkInterceptor(logInterceptor)
        }

        override fun getRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
            return builder
        }

    }

    /**
     * Only acts when the param reports itself invalid; it then sets each of serial, token and user
     * name to "*" when it is null or empty and leaves the filled ones untouched.
     */
    private fun checkParamValid(param: ISAPIRequestParam_OblatixAxPro) {
        if (!param.isParamsValid()) {
            if (param.getDeviceSerial().isNullOrEmpty()) {
                param.setDeviceSerial("*")
            }
            if (param.getToken().isNullOrEmpty()) {
                param.setToken("*")
            }
            if (param.getUsername().isNullOrEmpty()) {
                param.setUsername("*")
            }
        }
    }

    /**
     * Locks on the instance, like getRetrofit, and then on requestMap, like getParallelRetrofit.
     * The next getRetrofit call builds a fresh shared request, and the next parallel call builds a
     * fresh one for its serial.
     */
    @Synchronized
    fun clearCacheData() {
        mOkHttpClient = null
        mIsapiRequest = null
        synchronized(this.requestMap) {
            requestMap.clear()
        }
    }

    /**
     * Uses the bean's areaDomain, or a fixed default when it is null, together with the decoded
     * access token, and goes through the shared request.
     */
    fun getApi(oblatixInfoBean: OblatixInfoBean): Axiom2ISAPIService {
        val api = oblatixInfoBean.areaDomain ?: "https://iusopen.ezvizlife.com"
        val token = oblatixInfoBean.getDecodeAccessToken()
        return getApi(api, token)
    }

    /**
     * The token is only used the first time a serial is seen; later calls for the same serial
     * reuse the cached request until clearCacheData empties requestMap.
     */
    fun getParallelApi(deviceSerial: String, oblatixInfoBean: OblatixInfoBean): Axiom2ISAPIService {
        val api = oblatixInfoBean.areaDomain ?: "https://iusopen.ezvizlife.com"
        val token = oblatixInfoBean.getDecodeAccessToken()
        return getParallelRetrofit(api, deviceSerial, token).create(Axiom2ISAPIService::class.java)
    }

    /**
     * Builds a new request on each call without caching it, using builderConfig and not
     * mBuilderConfig.
     */
    fun getRequestProtocol(serverUrl: String, deviceSerial: String, accessToken: String): ISAPIRequestProtocol {
        val requestParam = getRequestParam(serverUrl, deviceSerial, accessToken)
        return ISAPIRequestFactory.getInstance().getISAPIRequest(requestParam, builderConfig)
    }

    /**
     * Three cases. With no shared request, a param is built and the request is created. If the
     * serial or token differs from the last param, a new param is pushed with updateParam.
     * Otherwise the request is reused as is. Example: a switch from serial A to B with the same
     * token takes the update path. Building a param blocks on requestUserInfo.
     */
    @Synchronized
    fun getRetrofit(url: String, token: String): Retrofit {
        if (mIsapiRequest == null) {
            param = getISAPIParam(url, token)
            checkParamValid(param!!)
            mIsapiRequest =
                ISAPIRequestFactory.getInstance().getISAPIRequest(param!!, mBuilderConfig)
        } else if (!TextUtils.equals(
                mDeviceSerial,
                Axiom2ModelManager.deviceSerial
            ) || param?.getToken() != token
        ) {
            param = getISAPIParam(url, token)
            checkParamValid(param!!)
            mIsapiRequest!!.updateParam(param!!)
        }
        // Published on every call so Axiom2ModelManager always holds the request currently in use.
        Axiom2ModelManager.iSAPIRequestProtocol = (mIsapiRequest)
        return mIsapiRequest!!.retrofit()
    }

    /**
     * Creates a new service proxy on each call over the shared Retrofit.
     */
    fun getApi(url: String, token: String): Axiom2ISAPIService {
        return getRetrofit(url, token).create(Axiom2ISAPIService::class.java)
    }

    /**
     * Looks up or creates the request for this serial while holding the map lock, so two threads
     * asking for the same new serial still create only one.
     */
    private fun getParallelRetrofit(url: String, deviceSerial: String, token: String): Retrofit {
        synchronized(this.requestMap) {
            var request = this.requestMap.get(deviceSerial)
            if (request == null) {
                val requestParam = getRequestParam(url, deviceSerial, token)
                request = ISAPIRequestFactory.getInstance().getISAPIRequest(requestParam, this.mBuilderConfig)
                this.requestMap.set(deviceSerial, request)
            }
            return request.retrofit()
        }
    }

    /**
     * The user name falls back to the logged-in installer's email when Axiom2ModelManager has
     * none. The digest is looked up by serial and may be null when it has not been fetched yet.
     * mIsapiCallback lets the library fetch credentials later.
     */
    private fun getRequestParam(
        serverUrl: String,
        deviceSerial: String,
        accessToken: String
    ): ISAPIRequestParam_OblatixAxPro {

        val userName = Axiom2ModelManager.userName.ifEmpty {
            LoginServer.getInstance().getInstallerEntity()!!.email
        }
        val passwordDigest = Axiom2ModelManager.passwordDigest.get(deviceSerial)
        Logger2.d(TAG, "isapi设备透传请求数据 " + serverUrl + " " + deviceSerial + " " + maskSecret(accessToken) + " " + maskSecret(passwordDigest) + " " + userName)

        return ISAPIRequestParam_OblatixAxPro(
            serverUrl,
            deviceSerial,
            accessToken,
            Axiom2ModelManager.userName.ifEmpty { LoginServer.getInstance().getInstallerEntity()!!.email } ,
            Axiom2ModelManager.passwordDigest.get(deviceSerial),
            Axiom2ModelManager.userType,
            mIsapiCallback
        )
    }

    /**
     * Sets mDeviceSerial first because requestUserInfo reads it. It then waits for the user-info
     * fetch, swallowing its errors, so the digest and user name used below are as fresh as that
     * call allows. blockingFirst(null) returns null when the stream is empty.
     */
    private fun getISAPIParam(url: String, token: String): ISAPIRequestParam_OblatixAxPro {
        mDeviceSerial = Axiom2ModelManager.deviceSerial
        Logger2.d(TAG, "device55555 " + mDeviceSerial + " " + maskSecret(Axiom2ModelManager.passwordDigest.get(mDeviceSerial), ""))
        try {
            requestUserInfo().blockingFirst(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ISAPIRequestParam_OblatixAxPro(
            url,
            mDeviceSerial,
            token,
            Axiom2ModelManager.userName.ifEmpty { LoginServer.getInstance().getInstallerEntity()!!.email },
            Axiom2ModelManager.passwordDigest[mDeviceSerial],
            Axiom2ModelManager.userType,
            mIsapiCallback
        )
    }

    /**
     * Called by the ISAPI library when it needs credentials for a serial. It runs the account sync
     * synchronously and returns an empty user name and digest when the serial is null or the sync
     * reports false.
     */
    private val mIsapiCallback: OblatixCallback = object : OblatixCallback {
        override fun retrieveCredential(deviceSerial: String?): Pair<String, String> {
            var uNPd = Pair("", "")
            if (deviceSerial != null) {
                if (requestAX2AccountSync(deviceSerial)) {
                    val logFour = "device $deviceSerial " +
                            maskSecret(Axiom2ModelManager.passwordDigest[deviceSerial])
                    Logger2.d(TAG, logFour)
                    val userName = Axiom2ModelManager.userName.ifEmpty {
                        LoginServer.getInstance().getInstallerEntity()!!.email
                    }
                    uNPd = Pair(userName, Axiom2ModelManager.passwordDigest[deviceSerial])
                }
            }
            return uNPd
        }

    }

    //同步授权账户
    private fun requestAX2AccountSync(deviceSerial: String): Boolean {
        // HCB devices use site-scoped endpoints with the site id from the local repository. Every
        // call here runs with execute, on the calling thread. After the sync succeeds, the
        // installer's investigate flag decides whether the digest comes from the juridical-info
        // endpoint or the authentication-password endpoint.
        val isHCBDevice: Boolean
        val siteDeviceModel = RepositoryManager.getInstance().getSiteDeviceInfo(deviceSerial).also {
            isHCBDevice = it?.isHCBDevice ?: false
        }
        val siteId = siteDeviceModel?.siteId

        val getJuridicalInfo = if (isHCBDevice) {
            val requestBean = DeviceSerialSiteIdParam(deviceSerial, siteId, null)
            CloudRetrofitClient.getInstance().api.accountSyncForHCB(requestBean)
        } else {
            val requestBean = DeviceSerialParam()
            requestBean.deviceSerial = deviceSerial
            CloudRetrofitClient.getInstance().api.accountSync(requestBean)
        }
        // The request is read before execute so its URL and method are available for logging and
        // error reports.
        val request = getJuridicalInfo.request()
        val requestUrl = request.url.toString()
        val response = getJuridicalInfo.execute()
        if (response.isSuccessful) {
            val result =try{
                dealResponseBody(response, request, deviceSerial)
                }catch (e:Exception){
                true
                }
            Logger2.d(TAG, "同步接口的结果 $result")
            if (result) {
                // This path also replaces the user name and user type, not just the digest,
                // because the juridical info carries the account to use.
                return if (LoginServer.getInstance().getInstallerEntity()!!.isInvestigateFlag) {
                    Logger2.d(TAG, "授权码同步 device $deviceSerial ${maskSecret(Axiom2ModelManager.passwordDigest[deviceSerial])}")
                    val getJuridicalInfo: Call<BaseObjectBean<JuridicalInfoBean>> =
                        CloudRetrofitClient.getInstance().api.getJuridicalInfo(deviceSerial)
                    val request = getJuridicalInfo.request()
                    val response = getJuridicalInfo.execute()
                    if (dealResponseBody(response, request, deviceSerial)) {
                        val juridicalInfoBean: JuridicalInfoBean = response.body()!!.data
                        LoginServer.getInstance().getInstallerEntity()
                        Axiom2ModelManager.passwordDigest[deviceSerial] = juridicalInfoBean.digestDevice
                        val passwordDigest = "device222222 " + deviceSerial + " " + maskSecret(Axiom2ModelManager.passwordDigest[deviceSerial])
                        Logger2.d(TAG, passwordDigest)
                        Axiom2ModelManager.userName = (juridicalInfoBean.email)
                        // A userType of "1" maps to "installerAdmin"; any other value, null
                        // included, maps to "installEmployee".
                        Axiom2ModelManager.userType = (
                            if ("1" == juridicalInfoBean.userType) {
                                "installerAdmin"
                            } else {
                                "installEmployee"
                            }
                        )

                        DeviceConfigCache.getInstance().deviceSerial = juridicalInfoBean.digestDevice

                        DeviceConfigCache.getInstance().deviceName = juridicalInfoBean.email

                        DeviceConfigCache.getInstance().deviceModel = if ("1" == juridicalInfoBean.userType) {
                                "installerAdmin"
                            } else {
                                "installEmployee"
                            }

                        true
                    } else {
                        false
                    }
                } else {
                    Logger2.d(TAG, "非授权码同步 device $deviceSerial ${maskSecret(Axiom2ModelManager.passwordDigest[deviceSerial])}")
                    // This path only refreshes the digest and leaves the user name and user type
                    // as they were.
                    val getEnAuthenticationPassword = if (isHCBDevice) {
                        CloudRetrofitClient.getInstance().api.getHCTEnAuthenticationPassword(deviceSerial, siteId)
                    } else {
                        CloudRetrofitClient.getInstance().api.getEnAuthenticationPassword(deviceSerial)
                    }
                    val request = getEnAuthenticationPassword.request()
                    val response = getEnAuthenticationPassword.execute()
                    if (dealResponseBody(response, request, deviceSerial)) {
                        val enAuthenticationBean: EnAuthenticationBean = response.body()!!.data
                        Axiom2ModelManager.passwordDigest[deviceSerial] = enAuthenticationBean.digestDevice
                        Logger2.d(TAG, "device3333 ${deviceSerial} ${maskSecret(Axiom2ModelManager.passwordDigest[deviceSerial], "")}")
                        true
                    } else {
                        false
                    }
                }
            }
            // Reached only when the sync body was handled but returned false.
            Logger2.d(TAG, "既不是授权码也不是其他 device $deviceSerial ${maskSecret(Axiom2ModelManager.passwordDigest[deviceSerial])}")
            return false
        } else {
            // Example: an HTTP 500 is reported with the HTTP prefix name followed by 500.
            // throwException always throws, so a failed HTTP status ends in an exception and not
            // in a false return.
            val code = response.code()
            Logger2.d(TAG, "下发账户请求响应失败，HTTP Code = $code")
            val errorInfo = ErrorInfo()
            errorInfo.setErrorCodeString(code, ErrorType.APP)
            sendErrorData(requestUrl, ErrorType.HTTP.getPrefixName() + code)
            val exception = Axiom2NetworkException(errorInfo.errorCodeString, errorInfo.errorMessage)
            val errorType = ErrorType.HTTP
            throwException(exception, request.method, deviceSerial, requestUrl, errorType, code)
        }
        return false
    }
    /**
     * Logs the call, copies the request body as text for the log, and checks the cloud errorCode.
     * A null body throws OSCVG000007 with the network-error string. "0" returns true. Any other
     * code posts the login timeout if it is one of the two timeout codes, is reported, and is
     * thrown as an APIException.
     */
    private fun dealResponseBody(response: retrofit2.Response<out BaseObjectBean<out Any>>, request: Request, deviceSerial: String): Boolean {
        val url = request.url.toString()
        Logger2.d(TAG, "$url 请求响应成功，HTTP Code = ${response.code()}")
        val baseObjectBean = response.body()
        var requestBodyStr: String? = null
        val requestBody = request.body
        if (requestBody != null) {
            val buffer = Buffer()
            // Writing into a separate Buffer reads the body as UTF-8 text without changing the
            // request.
            requestBody.writeTo(buffer)
            requestBodyStr = buffer.readString(StandardCharsets.UTF_8)
        }
        if (baseObjectBean != null) {
            sendLog(request.method, deviceSerial, url, true, null, null, requestBodyStr, null, reponseBody = CommonUtils2.toJson3(baseObjectBean.data))
            val errorCode = baseObjectBean.errorCode
            if (errorCode == "0") {
                Logger2.d(TAG, "$url 请求成功")
                return true
            }
            Logger2.d(TAG, "$url 请求失败，errorCode = $errorCode")
            processLoginTimeout(errorCode!!)
            sendErrorData(url, errorCode)
            // A code that already starts with the LAP prefix, or contains the UNKNOWN prefix, is
            // kept. Any other code becomes the LAP prefix followed by what
            // StringUtils.getFirstNumber returns for it.
            throw APIException(
                if (errorCode.startsWith(ErrorType.LAP.prefixName) || errorCode.contains(ErrorType.UNKNOWN.prefixName)) errorCode
                else ErrorType.LAP.prefixName + StringUtils.getFirstNumber(errorCode), baseObjectBean.message)
        }
        throw APIException("OSCVG000007", App.sInstance!!.getString(R.string.kOSCVGNetworkException))
    }
    /**
     * Any network error passed in is thrown first. Otherwise the body, if present, is read without
     * being consumed and checked in order: JSON device status, JSON cloud errorCode, or XML
     * ResponseStatus. The first failed check throws; if none fails, the exchange is logged as a
     * success and the untouched response is returned.
     */
    private fun dealResponse(method: String, response: Response, deviceSerical: String, requestUrl: String, netErrorInfo: ErrorInfo?, requestBody: RequestBody?): Response {
        if (netErrorInfo != null) {
            Logger2.e(TAG, "dealResponse throw =$netErrorInfo")
            throw Axiom2NetworkException(netErrorInfo.errorCodeString, netErrorInfo.errorMessage)
        }
        val bodyStr = response.body
        if (bodyStr != null) {
            // Buffer the whole body, then clone the buffered bytes so that reading the body here
            // does not consume it; the converter further down the chain still reads the original
            // source.
            bodyStr.source().request(Long.MAX_VALUE)
            val buffer = bodyStr.source().buffer.clone()
            val result = buffer.readString(Charset.forName("UTF-8"))
            // The choice depends only on the first character. Example: a body beginning with
            // whitespace before "{" takes the XML branch.
            if (result.startsWith("{")) {
                var responseStatusResp: BaseResponseStatusResp? = null
                try {
                    // A body that cannot be parsed leaves responseStatusResp null, and the
                    // device-status check is skipped.
                    responseStatusResp = CommonUtils2.fromJsonClass(result, BaseResponseStatusResp::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                responseStatusResp?.let {
                    // A status code that is missing or anything other than 1 counts as a failure
                    // and is reported with the AXPRO prefix name followed by the device errorCode.
                    if (responseStatusResp.statusCode == null || responseStatusResp.statusCode != 1) {
                        val errorType = ErrorType.AXPRO
                        sendErrorData(requestUrl, errorType.getPrefixName() + responseStatusResp.errorCode)
                        throwException(Axiom2Exception(responseStatusResp.errorCode.toInt(), responseStatusResp.errorMsg ?: responseStatusResp.statusString), method ,deviceSerical, requestUrl, errorType, responseStatusResp.errorCode.toInt())
                    }
                }
                var baseObjectBean: BaseObjectBean<*>? = null
                try {
                    baseObjectBean = CommonUtils2.fromJsonClass(result, BaseObjectBean::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                baseObjectBean?.let {
                    // The cloud errorCode is only checked when the body has a message. The message
                    // is replaced by getRequestErrorMessage before any exception is built, so the
                    // thrown text comes from that lookup.
                    if (baseObjectBean.message != null) {
                        val errorCode = baseObjectBean.errorCode
                        baseObjectBean.requestUrl = requestUrl;
                        baseObjectBean.message = getRequestErrorMessage(method, requestUrl, errorCode)
                        if (baseObjectBean.errorCode != "0") {
                            processLoginTimeout(errorCode!!)
                            sendErrorData(requestUrl, errorCode)
                            throw APIException(
                                if (errorCode.startsWith(ErrorType.LAP.prefixName) ||
                                    errorCode.contains(ErrorType.UNKNOWN.prefixName))
                                    errorCode
                                else
                                    ErrorType.LAP.prefixName + StringUtils.getFirstNumber(errorCode),
                                baseObjectBean.message
                            )
                        }
                    }
                }
            } else {
                // Non-JSON bodies are read as an XML ResponseStatus; a parse failure skips the
                // check.
                var responseStatus: ResponseStatus? = null
                try {
                    responseStatus = AxiomUtils.readXml(result, ResponseStatus::class.java) as ResponseStatus?
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                responseStatus?.let {
                    // A status code other than 1 throws an Axiom2Exception carrying errorMsg, or
                    // statusString when errorMsg is null.
                    if (responseStatus.statusCode != 1) {
                        val errorType = ErrorType.AXPRO
                        sendErrorData(requestUrl, errorType.getPrefixName() + responseStatus.errorCode)
                        val exception = Axiom2Exception(responseStatus.errorCode, if (responseStatus.errorMsg != null) responseStatus.errorMsg else responseStatus.statusString)
                        throwException(exception, method,deviceSerical, requestUrl, errorType, responseStatus.errorCode)
                    }
                }
            }
            // Reached only when no check threw. It logs the request body as text and the raw
            // response body.
            sendLog(method, deviceSerical, requestUrl, true, null, null, requestBody?.let {
                Buffer().also {buffer ->
                    requestBody!!.writeTo(buffer)
                }.readString(StandardCharsets.UTF_8)
            }, null, result)
        }
        // The body was only read from a cloned buffer, so the caller's converter can still read
        // it.
        return response
    }

    /**
     * Only these two codes trigger the callback. Posting to the main handler queues it on the UI
     * thread instead of running it here.
     */
    private fun processLoginTimeout(errorCode: String) {
        if (errorCode == "LAP001004" || errorCode == "EVZ10002") {
            mMainHandler.post { App.sAppState!!.onLoginTimeout() }
        }
    }

    /**
     * Only runs when the installer's investigate flag is set; otherwise it returns an empty stream
     * at once. On success it stores the digest under mDeviceSerial and updates the user name and
     * type. Any error is logged and turned into an empty stream, so a blocking caller sees no item
     * and no exception.
     */
    private fun requestUserInfo(): Observable<JuridicalInfoBean> {
        if (LoginServer.getInstance().getInstallerEntity()!!.isInvestigateFlag) {
            return CloudRetrofitClient.getInstance()
                .getApi()
                .getJuridicalInfoObs(mDeviceSerial)
                .map { bean -> BaseObjectBeanUtil.unwrap(bean!!) as JuridicalInfoBean }
                .applyIoMainSingle()
                .doOnNext {
                    Axiom2ModelManager.passwordDigest[mDeviceSerial] = it.digestDevice
                    Axiom2ModelManager.userName = (it.email)
                    Axiom2ModelManager.userType = (
                        if ("1" == it.userType) {
                            "installerAdmin"
                        } else {
                            "installEmployee"
                        }
                    )
                    DeviceConfigCache.getInstance().deviceSerial = it.digestDevice
                    DeviceConfigCache.getInstance().deviceName = it.email
                    DeviceConfigCache.getInstance().deviceModel = if ("1" == it.userType) {
                        "installerAdmin"
                    } else {
                        "installEmployee"
                    }
                }
                .onErrorResumeNext { throwable: Throwable ->
                    Logger2.w(
                        TAG,
                        "requestUserInfo failed, ignore error: " + throwable.message
                    )
                    Observable.empty<JuridicalInfoBean>()
                }
        }
        return Observable.empty<JuridicalInfoBean>()
    }

    /**
     * Sends one analytics event with two entries: the code as the error type, and the URL and code
     * joined by a comma as the error info.
     */
    private fun sendErrorData(url: String, errorCode: String) {
        val errorMap: MutableMap<String, String> = HashMap(2)
        errorMap[FlurryAnalysisEnum.ERROR_TYPE.key] = errorCode
        errorMap[FlurryAnalysisEnum.ERROR_INFO.key] = "$url,$errorCode"
        FlurryReporter.logEventChecked(
            FlurryAnalysisEnum.APP_OCCUR_ERROR.key,
            errorMap
        )
    }

    // Keeps credential values out of log output
    private fun maskSecret(secret: String?, nullText: String = "null"): String {
        // A null value gives nullText ("null" by default, "" where callers pass it), and any other
        // value gives "***", so the log shows whether a value exists but never the value.
        return if (secret == null) nullText else "***"
    }

    /**
     * Writes the body of a copy of the request into a buffer and returns it as UTF-8; a request
     * without a body gives "", and an IOException also gives "".
     */
    private fun stringifyRequestBody(request: Request): String {
        try {
            val copy = request.newBuilder().build()
            val buffer = Buffer()
            copy.body?.writeTo(buffer)
            return buffer.readUtf8()
        } catch (e: IOException) {
            return ""
        }
    }

    /**
     * Logs the failed request with its error type and code, checks for a login timeout using the
     * error type's text followed by the code, and then always throws the given exception.
     */
    @Throws(IOException::class)
    private fun throwException(exception: IOException, method: String, deviceSerical: String, requestUrl: String, errorType: ErrorType, errorCode: Int) {
        sendLog(method, deviceSerical, requestUrl, false, errorType, errorCode, "", null)
        processLoginTimeout(errorType!!.toString() + errorCode)
        throw exception
    }
}
