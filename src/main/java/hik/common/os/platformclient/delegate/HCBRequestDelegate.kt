/*
 * Manages the HCB platform session: one cached OkHttpClient and Retrofit, login by ticket (v3) or
 * SAML, background re-login, a polling heartbeat and logout. Constructing an instance needs a
 * registered IHCBRequestService and installs the platform interceptors that every client built
 * afterwards receives. login() stores the VMSApi in mVmsApi, and heartbeat() and logout() later
 * call through it. All session state lives in the companion object, so every instance and every
 * static notifier reads and writes the same login parameters, token, login flag, caches and
 * heartbeat subscription.
 */
package hik.common.os.platformclient.delegate

import android.annotation.SuppressLint
import android.util.SparseArray
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.parser.Feature
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import ezpm.service.ServiceLocator
import io.reactivex.schedulers.Schedulers
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.platformclient.api.hcb.VMSApi
import hik.os.common.PlatformException
import hik.common.os.platformclient.interceptor.NetWorkRecordInterceptor
import hik.common.os.platformclient.interceptor.hcb.HCBRespDataInterceptor
import hik.common.os.platformclient.interceptor.hcb.HCTUrlAndSessionInterceptor
import hik.common.os.platformclient.kmp.HCTNativeProvider
import hik.common.os.platformclient.param.LoginParam
import hik.common.os.platformclient.param.PlatformParam
import hik.common.os.platformclient.param.hcb.HCBLoginParam
import hik.common.os.platformclient.param.hcb.HCBPlatformParam
import hik.common.os.platformclient.param.hcb.HCBSamlLoginParam
import hik.common.os.platformclient.param.internal.HCBLoginRequestV3Param
import hik.common.os.platformclient.param.internal.HCBSamlLoginRequestParam
import hik.common.os.platformclient.service.hcb.IHCBRequestService
import hik.common.os.platformclient.type.ControlType
import hik.common.os.platformclient.type.HPCRequestType
import hik.common.os.platformclient.type.LoggedOutType
import hik.common.os.platformclient.util.JsonUtils
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.Retrofit
import okhttp3.MediaType.Companion.toMediaTypeOrNull

/**
 * HCB 平台请求代理
 */
class HCBRequestDelegate(baseParam: PlatformParam, loginParam: LoginParam) : ConvergenceRequestDelegate(),
    HCTNativeProvider {
    /**
     * Reads the URL from the cached Retrofit, so the first call also builds and caches the shared
     * client.
     */
    override fun getBaseUrl(): String {
        return retrofit().baseUrl().toUrl().toString()
    }

    /**
     * Finds the first HCTUrlAndSessionInterceptor in the shared list and asks it to log in again
     * for the given send time. Exceptions are swallowed. The result is whatever the shared login
     * flag holds afterwards, so the current flag comes back unchanged when no such interceptor
     * exists.
     */
    override fun tryReLogin(originalSendTime: Long): Boolean {
        try {
            val urlSessionInterceptor = INTERCEPTOR_ARRAY.filterIsInstance<HCTUrlAndSessionInterceptor>().firstOrNull()
            urlSessionInterceptor?.reLoginForKmp(originalSendTime)
        } catch (_: Exception) { }
        return mIsLogin.get()
    }

    override fun getHeaders(url: String): Map<String, String>? {
        return null
    }

    /**
     * Clears the application interceptors on the builder from the request service before building
     * it, so this client runs without the platform interceptors. It returns null when no request
     * service is registered.
     */
    override fun getOkHttpClient(): OkHttpClient? {
        val interceptors = REQUEST_SERVICE?.getClientBuilder()?.apply { interceptors().clear() }
        return interceptors?.build()
    }

    /**
     * The encrypted token kept in mToken is what makeSamlReLoginParam later sends as the SAML
     * token.
     */
    override fun updateToken(aesKey: String, aesIV: String, encryptedToken: String) {
        mLoginParam.aesKey = aesKey
        mLoginParam.aesIV = aesIV
        mToken = encryptedToken
    }

    override val responseUnpacked: Boolean = true

    /**
     * Throws when no request service is registered. The platform param is copied only when it is
     * an HCBPlatformParam and otherwise keeps its earlier shared value. INTERCEPTOR_ARRAY is
     * replaced on every construction, but clients already cached keep the interceptors they were
     * built with until clearClientCache().
     */
    init {
        if (REQUEST_SERVICE == null) {
            throw NoRouteFoundException("No route class implement IHCBRetrofitService")
        }
        update(loginParam)
        if (baseParam is HCBPlatformParam) {
            mPlatformBaseParam = baseParam.copyAll()
        }
        INTERCEPTOR_ARRAY = arrayListOf(
                HCTUrlAndSessionInterceptor(this),
                HCBRespDataInterceptor()
        )
    }

    /**
     * After this, the next client() or retrofit() call rebuilds with the current INTERCEPTOR_ARRAY
     * and base settings.
     */
    override fun clearClientCache() {
        mClientCacheMap.clear()
        mRetrofitCacheMap.clear()
    }

    override val logicInterceptors: MutableList<Interceptor>
        get() = INTERCEPTOR_ARRAY

    /**
     * Double-checked lookup: a fast read without the lock, then a second read under the class
     * lock, so only one Retrofit is built and cached. client() takes the same lock, which a JVM
     * monitor allows re-entrantly.
     */
    override fun retrofit(): Retrofit {
        val forType = mRetrofitCacheMap[DEFAULT_CLIENT_KEY]
        if (forType != null) {
            return forType
        }
        synchronized(HCBRequestDelegate::class.java) {
            val find = mRetrofitCacheMap[DEFAULT_CLIENT_KEY]
            if (find == null) {
                val retrofit = REQUEST_SERVICE!!.getRetrofitBuilder().client(client()).build()
                mRetrofitCacheMap.put(DEFAULT_CLIENT_KEY, retrofit)
                return retrofit
            }
            return find
        }
    }

    /**
     * Not cached. Each call adds the platform interceptors to the caller's builder and overrides
     * the base URL.
     */
    override fun customRetrofit(clientBuilder: OkHttpClient.Builder, customUrl: String): Retrofit {
        return REQUEST_SERVICE!!.getRetrofitBuilder()
                .client(addPlatformInterceptors(DEFAULT_CLIENT_KEY, clientBuilder).build())
                .baseUrl(customUrl)
                .build()
    }

    override fun retrofit(type: HPCRequestType): Retrofit {
        return Retrofit.Builder().build()
    }

    /**
     * Same double-checked caching as retrofit(). Each tail interceptor is removed and re-appended
     * so it ends up after the platform ones. For example, builder [T, X] plus platform [U, R]
     * gives [T, X, U, R], and moving T yields [X, U, R, T].
     */
    override fun client(): OkHttpClient {
        val client: OkHttpClient? = mClientCacheMap[DEFAULT_CLIENT_KEY]
        if (client != null) {
            return client
        }
        synchronized(HCBRequestDelegate::class.java) {
            val c = mClientCacheMap[DEFAULT_CLIENT_KEY]
            if (c != null) {
                return c
            }
            val builder = REQUEST_SERVICE!!.getClientBuilder()
            addPlatformInterceptors(DEFAULT_CLIENT_KEY, builder)
            REQUEST_SERVICE.tailInterceptors()?.forEach {
                builder.interceptors().remove(it)
                builder.addInterceptor(it)
            }
            val clientResult = builder.build()
            mClientCacheMap.put(DEFAULT_CLIENT_KEY, clientResult)
            return clientResult
        }
    }

    /**
     * Removing before adding keeps this idempotent: calling it twice on one builder does not
     * duplicate interceptors, and the platform ones always end up last, in list order. clientType
     * is not used.
     */
    override fun addPlatformInterceptors(clientType: Int, clientBuilder: OkHttpClient.Builder): OkHttpClient.Builder {
        clientBuilder.interceptors().apply {
            removeAll(INTERCEPTOR_ARRAY)
            INTERCEPTOR_ARRAY.forEach { clientBuilder.addInterceptor(it) }
        }
        clientBuilder.networkInterceptors().apply {
            remove(NetWorkRecordInterceptor)
            clientBuilder.addNetworkInterceptor(NetWorkRecordInterceptor)
        }
        return clientBuilder
    }

    /**
     * Ignores the request type and returns a new default client, not the cached one, with no
     * platform interceptors.
     */
    override fun client(type: HPCRequestType): OkHttpClient {
        return OkHttpClient()
    }

    /**
     * Sets loginType to 0 for ticket login and 1 for SAML login, which later selects the request
     * builders and URLs. Any other param type returns false and leaves all state untouched.
     */
    override fun update(loginParam: LoginParam): Boolean {
        if (loginParam is HCBLoginParam) {
            loginType = 0
            mLoginParam = loginParam.copy()
            return true
        }
        if (loginParam is HCBSamlLoginParam) {
            loginType = 1
            mSamlLoginParam = loginParam.copy()
            return true
        }
        return false
    }

    /**
     * Stops the heartbeat and clears the login flag before sending the logout request. Before the
     * first login mVmsApi is null and no request is made. Errors are printed, not rethrown.
     */
    @Synchronized
    override fun logout() {
        try {
            heartbeat(false)
            mIsLogin.set(false)
            mVmsApi?.logout()?.execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * True when no heartbeat subscription was ever started, when it has been disposed, or when the
     * flag says stop.
     */
    fun isHeartBeatStop(): Boolean {
        val disposable = mHeartbeatDisposable
        return disposable == null || disposable.isDisposed() || !heartBeatFlag
    }

    /**
     * SAML sessions report success without asking the service. Otherwise success means a non-empty
     * ID that differs from the stored one: old "a" with new "a" returns false, and a new null
     * returns false.
     */
    fun refreshHcSessionId(forceRemoteRefresh: Boolean): Boolean {
        if (loginType == 1) {
            UserSubmitLog.d(TAG, "saml登录方式，不需要刷新hc的sessionId")
            return true
        }
        val oldSessionId = mLoginParam.sessionId
        val newSessionId = REQUEST_SERVICE?.getLatestHCSessionId(oldSessionId, forceRemoteRefresh)
        if (!newSessionId.isNullOrEmpty() && newSessionId != oldSessionId) {
            mLoginParam.sessionId = newSessionId
            return true
        } else {
            // 只记录会话 ID 的状态，不记录其内容
            UserSubmitLog.d(
                    TAG,
                    "getLatestHCSessionId fail, newSessionIdEmpty:${newSessionId.isNullOrEmpty()}, sameAsOld:${newSessionId == oldSessionId}"
            )
            return false
        }
    }

    override fun onKickedOut(code: String) {
        Companion.onKickedOut()
    }

    override fun onExceedLogin(code: String) {
        Companion.onExceedLogin()
    }

    /**
     * An invalid token is reported to listeners as an expired token with LoggedOutType.Other. The
     * code argument is not used.
     */
    override fun onTokenInvalid(code: String) {
        Companion.onLoggedOut()
    }

    override fun heartBeatControl(type: ControlType) {
        when (type) {
            ControlType.STOP -> heartbeat(false)
            ControlType.RESUME -> heartbeat(true)
        }
    }

    /**
     * If update rejects the param type, login proceeds with the previously stored parameters.
     */
    @Throws(Exception::class)
    override fun login(loginParam: LoginParam): Map<String, Any> {
        update(loginParam)
        return login()
    }

    /**
     * On error VMS002009 with a non-empty targetUrl in the error data, switches the server address
     * and retries once. isTwiceLogin stops a second redirect from looping, and every other failure
     * is rethrown.
     */
    @Throws(Exception::class)
    private fun login(isTwiceLogin: Boolean = false): Map<String, Any> {
        val loginApi = retrofit().create(VMSApi::class.java)
        mVmsApi = loginApi
        try {
            val loginForm : Response<Map<String, Any>>?
            loginForm = if (loginType == 1) loginApi?.login(makeSamlLoginParam())?.execute() else loginApi?.loginV3(makeLoginV3Param())?.execute()
            return parseLoginResponse(loginForm)
        } catch (e: PlatformException) {
            if (e.errorCode == "VMS002009") {
                val data = e.data
                if (null != data) {
                    val targetUrl = (data as Map<*, *>)["targetUrl"]
                    if (null != targetUrl) {
                        val targetUrlString = targetUrl.toString()
                        if (targetUrlString.isNotEmpty()) {
                            //这里进行URL切换
                            val result = REQUEST_SERVICE?.setServerAddress(targetUrlString, true) ?: false
                            if (result && !isTwiceLogin) {
                                //切换成功，重新进行二次登录
                                return login(true)
                            }
                        }
                    }
                }
            }
            throw e
        }
    }

    //构建登录请求参数
    private fun makeLoginV3Param(): HCBLoginRequestV3Param {
        // Combines user-level fields from mLoginParam with device, version and provider fields
        // from the platform param.
        return HCBLoginRequestV3Param(
                sessionId = mLoginParam.sessionId,
                account = mLoginParam.account,
                deviceCode = mPlatformBaseParam.deviceCode,
                clientVersion = mPlatformBaseParam.clientVersion,
                chooseTenantId = mLoginParam.chooseTenantId,
                aesKey = mLoginParam.aesKey,
                aesIV = mLoginParam.aesIV,
                loginFilters = mLoginParam.loginFilters,
                pushToken = mLoginParam.pushToken,
                pushType = mLoginParam.pushType,
                serviceProvider = mPlatformBaseParam.serviceProvider,
                terminalCode = mLoginParam.terminalCode,
                twoFactorToken = mLoginParam.twoFactorToken,
                asTrustDevice = mLoginParam.asTrustDevice
        )
    }

    /**
     * Same fields as makeLoginV3Param except twoFactorToken and asTrustDevice, which are not
     * passed here.
     */
    private fun makeReLoginV3Param(): HCBLoginRequestV3Param {
        return HCBLoginRequestV3Param(
                sessionId = mLoginParam.sessionId,
                account = mLoginParam.account,
                deviceCode = mPlatformBaseParam.deviceCode,
                clientVersion = mPlatformBaseParam.clientVersion,
                chooseTenantId = mLoginParam.chooseTenantId,
                aesKey = mLoginParam.aesKey,
                aesIV = mLoginParam.aesIV,
                loginFilters = mLoginParam.loginFilters,
                pushToken = mLoginParam.pushToken,
                pushType = mLoginParam.pushType,
                serviceProvider = mPlatformBaseParam.serviceProvider,
                terminalCode = mLoginParam.terminalCode
        )
    }

    private fun makeSamlLoginParam(): HCBSamlLoginRequestParam {
        return HCBSamlLoginRequestParam(
                token = mSamlLoginParam.token,
                account = mSamlLoginParam.account,
                pwType = mSamlLoginParam.passwordType,
                deviceCode = mPlatformBaseParam.deviceCode,
                clientVersion = mPlatformBaseParam.clientVersion
        )
    }

    /**
     * Uses the token stored by updateToken, or an empty string when none is set, and always sends
     * pwType "1" instead of the stored passwordType.
     */
    private fun makeSamlReLoginParam(): HCBSamlLoginRequestParam {
        return HCBSamlLoginRequestParam(
                token = mToken ?: "",
                account = mSamlLoginParam.account,
                pwType = "1",
                deviceCode = mPlatformBaseParam.deviceCode,
                clientVersion = mPlatformBaseParam.clientVersion
        )
    }

    // 登录成功
    private fun onLoginSuccess() {
        // The flag is set first because the heartbeat's takeWhile ends the stream as soon as
        // mIsLogin is false.
        mIsLogin.set(true);
        heartbeat(true);
    }

    @SuppressLint("WrongConstant")
    private fun parseLoginResponse(loginForm: Response<Map<String, Any>>?): Map<String, Any> {
        return if (loginForm != null) {
            loginForm.body()?.apply {
                this["sessionId"]?.toString()?.let {
                    mSessionId = it
                }
                onLoginSuccess()
            } ?: throw PlatformException("OSCVG000001", "")

        } else {
            ErrorManager.getInstance().setLastError(ErrorEntity("OSCVG000001", null))
            throw PlatformException("OSCVG000001", "")
        }
    }

    // 通知回调所有重登成功的信息
    @Throws(Exception::class)
    fun reLogin(needCallback: Boolean = true): okhttp3.Response {
        val host = retrofit().baseUrl().toUrl().toString()
        val url: String
        val o: Any
        if (loginType == 1) {
            url = host + "auth/security/v1/saml/login"
            o = makeSamlReLoginParam()
        } else {
            url = host + "auth/security/v3/ticket/login"
            o = makeReLoginV3Param()
        }
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JsonUtils.toString(o))
        val client = client()
        val request = Request.Builder().url(url).post(body).build()
        val result = FirebasePerfOkHttpClient.execute(client.newCall(request))
        // Listeners are notified only for 2xx responses when callbacks are requested. A parse
        // failure is swallowed and still returns the response.
        if (needCallback && result.isSuccessful) {
            val source = result.body?.source()
            if (source != null) {
                // Buffers the whole body and reads a clone, so the caller can still consume the
                // original body.
                source.request(Long.MAX_VALUE)
                try {
                    val data = source.buffer.clone().readString(Charset.defaultCharset())
                    val returnLoginParam = JSON.parseObject(
                            data,
                            Feature.OrderedField
                    ).innerMap
                    mEventListenerSet.forEach {
                        it.onReLoginSuccessInBackground(returnLoginParam)
                    }
                } catch (_: Throwable) {
                }
            }
        }
        return result
    }

    @SuppressLint("WrongConstant")
    @Synchronized
    private fun heartbeat(isOn: Boolean) {
        // The flag is set before the early return, so STOP on a running stream ends it at its next
        // tick through takeWhile. A new subscription starts only when none exists or the old one
        // is disposed.
        heartBeatFlag = isOn
        val disposable = mHeartbeatDisposable
        if (disposable != null && !disposable.isDisposed) {
            return
        }
        if (isOn) {
            // The initial delay of 0 sends the first heartbeat immediately, then one every
            // heartBeatInterval milliseconds.
            mHeartbeatDisposable = Observable.interval(
                    0,
                    mPlatformBaseParam.heartBeatInterval.plus(0),
                    TimeUnit.MILLISECONDS
            )
                    .let { value -> value.takeWhile { (mIsLogin.get() && heartBeatFlag) } }
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .subscribe { _ ->
                       try {
                            // A null API or a null body throws inside the try, and the catch only
                            // prints it, so a failed heartbeat does not end the interval.
                            val loginForm: Response<Any>? = mVmsApi?.heartbeat()?.execute()
                            (loginForm?.body())!!

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
        }
    }


    /**
     * Companion state is shared by every instance, so a new delegate sees the previous one's
     * session, token and caches.
     */
    companion object {
        const val DEFAULT_CLIENT_KEY = 0
        const val TAG = "HCBRequest"
        var loginType = 0
        var mToken: String? = null
        /**
         * Accessing this before any instance has been constructed throws
         * UninitializedPropertyAccessException.
         */
        lateinit var INTERCEPTOR_ARRAY: ArrayList<Interceptor>

        /**
         * Resolved once when the class loads. If it is null, every constructor call fails.
         */
        val REQUEST_SERVICE: IHCBRequestService? =
                ServiceLocator.getService(IHCBRequestService::class.java) as IHCBRequestService?

        val mClientCacheMap = SparseArray<OkHttpClient>(1)
        /**
         * Both caches only ever hold the entry at DEFAULT_CLIENT_KEY.
         */
        val mRetrofitCacheMap = SparseArray<Retrofit>(1)

        var mIsLogin = AtomicBoolean(false)

        var mPlatformBaseParam = HCBPlatformParam()
        var mLoginParam = HCBLoginParam("", "", null, null, null)
        var mSamlLoginParam = HCBSamlLoginParam("", "")
        var mVmsApi: VMSApi? = null


        var mHeartbeatDisposable: Disposable? = null
        var heartBeatFlag = false

        /**
         * getAndSet passes each listener whether the user was logged in just before. Each listener
         * gets the specific callback first, then onLoggedOut.
         */
        fun onExceedLogin() {
            val state = mIsLogin.getAndSet(false)
            ConvergenceRequestDelegate.mEventListenerSet.forEach {
                it.onExceedLogin(state)
                it.onLoggedOut(LoggedOutType.ExceedLoginCount, state)
            }
        }

        fun onKickedOut() {
            val state = mIsLogin.getAndSet(false)
            ConvergenceRequestDelegate.mEventListenerSet.forEach {
                it.onKickedOut(state)
                it.onLoggedOut(LoggedOutType.KickedOut, state)
            }
        }

        fun onLoggedOut() {
            val state = mIsLogin.getAndSet(false)
            ConvergenceRequestDelegate.mEventListenerSet.forEach {
                it.onTokenExpired(state)
                it.onLoggedOut(LoggedOutType.Other, state)
            }
        }
        /**
         * Only onLoggedOut is sent, with no cause-specific callback beforehand.
         */
        fun onHCSessionInvalid() {
            val state = mIsLogin.getAndSet(false)
            ConvergenceRequestDelegate.mEventListenerSet.forEach {
                it.onLoggedOut(LoggedOutType.HCSessionInvalid, state)
            }
        }


    }

    /**
     * Marks the session as logged in and starts the heartbeat without any network login request.
     */
    override fun onLoginSuccess(loginParam: LoginParam) {
        update(loginParam)
        onLoginSuccess()
    }
}
