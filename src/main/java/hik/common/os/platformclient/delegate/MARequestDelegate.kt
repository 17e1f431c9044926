/*
 * Connects to an MA-style server over Retrofit and OkHttp: it logs in, keeps a heartbeat running
 * while logged in, logs in again with a stored token, and tells event listeners about forced
 * logouts. Nearly all state lives in the companion object, so every instance shares one cached
 * client, one Retrofit, one login flag, one token and one heartbeat subscription. Construction
 * copies the params and builds the interceptor list. client() then builds and caches an OkHttp
 * client with those interceptors, and retrofit() wraps it. login() and reLogin() create VMSApi
 * from that Retrofit, send the request, and parse the reply into the session id, the token and the
 * login flag.
 */
package hik.common.os.platformclient.delegate

import android.annotation.SuppressLint
import android.util.SparseArray
import com.alibaba.android.arouter.exception.NoRouteFoundException
import ezpm.service.ServiceLocator
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.platformclient.api.ma.VMSApi
import hik.os.common.PlatformException
import hik.common.os.platformclient.interceptor.NetWorkRecordInterceptor
import hik.common.os.platformclient.interceptor.ma.MARespDataInterceptor
import hik.common.os.platformclient.interceptor.ma.MASessionTimeoutInterceptor
import hik.common.os.platformclient.kmp.VSNativeProvider
import hik.common.os.platformclient.listener.OnEventListener
import hik.common.os.platformclient.param.LoginParam
import hik.common.os.platformclient.param.PlatformParam
import hik.common.os.platformclient.param.internal.MALoginRequestParam
import hik.common.os.platformclient.param.internal.MALogoutRequestParam
import hik.common.os.platformclient.param.ma.MALoginParam
import hik.common.os.platformclient.param.ma.MAPlatformParam
import hik.common.os.platformclient.service.ma.IMARequestService
import hik.common.os.platformclient.type.ControlType
import hik.common.os.platformclient.type.HPCRequestType
import hik.common.os.platformclient.type.LoggedOutType
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Response
import retrofit2.Retrofit

class MARequestDelegate(baseParam: PlatformParam, loginParam: LoginParam) :
    ConvergenceRequestDelegate(), VSNativeProvider {

    override val responseUnpacked = true

    companion object {

        /**
         * This is the only key used in both cache maps, so each map holds at most one entry.
         */
        const val DEFAULT_CLIENT_KEY = 0

        /**
         * Assigned in init, so reading it before any instance is built throws. Each new instance
         * replaces it with interceptors bound to that instance.
         */
        lateinit var INTERCEPTOR_ARRAY: ArrayList<Interceptor>

        /**
         * heartbeat() sets this, and the running interval reads it in takeWhile. Setting it to
         * false ends the loop at the next tick.
         */
        var heartBeatFlag: Boolean = false

        /**
         * heartbeat() will not start a new subscription while this is non-null and not yet
         * disposed.
         */
        var mHeartbeatDisposable: Disposable? = null

        /**
         * Filled from the login reply's remeberMeToken or from updateToken. makeReLoginParam
         * prefers it over the stored remember-me token.
         */
        var mToken: String? = null

        var mVmsApi: VMSApi? = null

        /**
         * Resolved once when the companion is first used. init throws when it is null, so the
         * later !! uses hold for any constructed instance.
         */
        val REQUEST_SERVICE: IMARequestService? =
            ServiceLocator.get(IMARequestService::class.java)

        val mClientCacheMap = SparseArray<OkHttpClient>(1)
        val mRetrofitCacheMap = SparseArray<Retrofit>(1)

        /**
         * The callbacks below use getAndSet, so listeners learn whether a session was live before
         * it was cleared. For example, two kick-outs in a row report true, then false.
         */
        var mIsLogin = AtomicBoolean(false)
        var mPlatformBaseParam: MAPlatformParam = MAPlatformParam(null, null)
        var mLoginParam = MALoginParam("", "", "", null, null, null, null, null, null, null)

        /**
         * Clears the login flag and gives each listener two calls, onExceedLogin and then
         * onLoggedOut with ExceedLoginCount, all with the same isLogin value.
         */
        fun onExceedLogin(code: String) {
            val isLogin = mIsLogin.getAndSet(false)
            for (listener: OnEventListener in ConvergenceRequestDelegate.mEventListenerSet) {
                listener.onExceedLogin(isLogin)
                listener.onLoggedOut(LoggedOutType.ExceedLoginCount, isLogin, code)
            }
        }

        fun onKickedOut(code: String) {
            val isLogin = mIsLogin.getAndSet(false)
            for (listener: OnEventListener in ConvergenceRequestDelegate.mEventListenerSet) {
                listener.onLoggedOut(LoggedOutType.KickedOut, isLogin, code)
            }
        }

        /**
         * Same pattern as onKickedOut, but it also calls onTokenExpired before onLoggedOut.
         */
        fun onTokenInvalid(code: String) {
            val isLogin = mIsLogin.getAndSet(false)
            for (listener in ConvergenceRequestDelegate.mEventListenerSet) {
                listener.onTokenExpired(isLogin)
                listener.onLoggedOut(LoggedOutType.TokenExpired, isLogin, code)
            }
        }
    }

    /**
     * Throws before any state changes when no service is registered. A non-MA platform param
     * leaves the previously shared one in place.
     */
    init {
        if (REQUEST_SERVICE == null) {
            throw NoRouteFoundException("No route class implement IHFRetrofitService")
        }
        update(loginParam)

        if (baseParam is MAPlatformParam) {
            mPlatformBaseParam = baseParam.copy()
        }

        // Clients already cached keep the old interceptor instances until clearClientCache empties
        // the maps.
        INTERCEPTOR_ARRAY = arrayListOf(
            MASessionTimeoutInterceptor(this),
            MARespDataInterceptor(this)
        )
    }

    /**
     * 添加平台拦截器
     */
    override fun addPlatformInterceptors(
        clientType: Int,
        clientBuilder: OkHttpClient.Builder
    ): OkHttpClient.Builder {

        // Removing entries equal to the shared ones before adding them keeps a reused builder from
        // holding them twice. The network recorder is handled the same way.
        clientBuilder.interceptors().removeAll(INTERCEPTOR_ARRAY)
        for (interceptor in INTERCEPTOR_ARRAY) {
            clientBuilder.addInterceptor(interceptor)
        }
        clientBuilder.networkInterceptors().remove(NetWorkRecordInterceptor)
        clientBuilder.addNetworkInterceptor(NetWorkRecordInterceptor)
        return clientBuilder
    }

    override fun clearClientCache() {
        mClientCacheMap.clear()
        mRetrofitCacheMap.clear()
    }

    /**
     * Double-checked locking on the class object. The unlocked read is the fast path, and the
     * second read inside the lock stops two threads from both building a client. Platform
     * interceptors are added first and the service's tail interceptors after them, so the tail
     * ones run later in the chain.
     */
    override fun client(): OkHttpClient {
        var client: OkHttpClient? = mClientCacheMap[DEFAULT_CLIENT_KEY]
        if (client == null) {
            synchronized(MARequestDelegate::class.java) {
                client = mClientCacheMap[DEFAULT_CLIENT_KEY]
                if (client == null) {
                    val clientBuilder = REQUEST_SERVICE!!.getClientBuilder()
                    val builder = addPlatformInterceptors(
                        DEFAULT_CLIENT_KEY,
                        clientBuilder
                    )
                    val customInterceptors = REQUEST_SERVICE.tailInterceptors()
                    if (null != customInterceptors) {
                        for (interceptor in customInterceptors) {
                            builder.addInterceptor(interceptor)
                        }
                    }
                    client = builder.build()
                    mClientCacheMap[DEFAULT_CLIENT_KEY] = client
                }
            }
        }
        return client!!
    }

    /**
     * Not cached: each call builds a new client and Retrofit with the platform interceptors added
     * to the caller's builder.
     */
    override fun customRetrofit(clientBuilder: OkHttpClient.Builder, customUrl: String): Retrofit {
        return REQUEST_SERVICE!!.getRetrofitBuilder()
            .client(addPlatformInterceptors(DEFAULT_CLIENT_KEY, clientBuilder).build())
            .baseUrl(customUrl)
            .build()
    }

    /**
     * retrofit() never sets a base URL itself, so this returns whatever the service's Retrofit
     * builder was given.
     */
    override fun getBaseUrl(): String {
        return retrofit().baseUrl().toUrl().toString()
    }

    override fun getHeaders(url: String): Map<String, String>? {
        return null
    }

    override val logicInterceptors: MutableList<Interceptor>
        get() = INTERCEPTOR_ARRAY

    /**
     * Application interceptors are cleared, so the returned client runs neither the platform nor
     * the tail interceptors. Returns null when no service exists.
     */
    override fun getOkHttpClient(): OkHttpClient? {
        val builder = REQUEST_SERVICE?.getClientBuilder()
        if (builder != null) {
            builder.interceptors().clear()
            return builder.build()
        }
        return null
    }

    @Throws(PlatformException::class)
    override fun heartBeatControl(type: ControlType) {
        when (type) {
            ControlType.RESUME -> heartbeat(true)
            ControlType.STOP -> heartbeat(false)
        }
    }

    /**
     * Also true after takeWhile has completed the interval, because the finished subscription
     * reports itself disposed.
     */
    fun isHeartBeatStop(): Boolean {
        return mHeartbeatDisposable == null || mHeartbeatDisposable!!.isDisposed() || !heartBeatFlag
    }

    /**
     * For logins done outside login(): it rebuilds the API from the cached Retrofit, stores the
     * param, then marks the session logged in and starts the heartbeat.
     */
    override fun onLoginSuccess(loginParam: LoginParam) {

        mVmsApi = retrofit().create(VMSApi::class.java)

        update(loginParam)
        onLoginSuccess(false)
    }

    @Throws(Exception::class)
    override fun login(loginParam: LoginParam): Map<String, Any> {
        update(loginParam)
        return login()
    }

    /**
     * heartbeat(false) only lowers the flag, so a running interval stops at its next tick. The
     * logout call runs synchronously, and any failure is printed and swallowed.
     */
    @Synchronized
    override fun logout() {
        try {
            heartbeat(false)

            mIsLogin.set(false)
            mVmsApi?.logout(MALogoutRequestParam())?.execute()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onExceedLogin(code: String) {
        MARequestDelegate.onExceedLogin(code)
    }

    override fun onKickedOut(code: String) {
        MARequestDelegate.onKickedOut(code)
    }

    override fun onTokenInvalid(code: String) {
        MARequestDelegate.onTokenInvalid(code)
    }

    /**
     * Sends no password, only the remember-me token (mToken first). Listeners hear of success only
     * after parseLoginResponse returns. A null response or body throws PlatformException.
     */
    @Throws(Exception::class)
    fun reLogin(): Any {
        mVmsApi = retrofit().create(VMSApi::class.java)

        val response = mVmsApi?.login(makeReLoginParam())?.execute()

        val responseBody = parseLoginResponse(response)

        for (listener: OnEventListener in ConvergenceRequestDelegate.mEventListenerSet) {
            listener.onReLoginSuccessInBackground(responseBody)
        }
        return responseBody
    }

    override fun retrofit(): Retrofit {
        var retrofit: Retrofit? = mRetrofitCacheMap[DEFAULT_CLIENT_KEY]
        if (null == retrofit) {
            synchronized(MARequestDelegate::class.java) {
                retrofit = mRetrofitCacheMap[DEFAULT_CLIENT_KEY]
                if (retrofit == null) {
                    retrofit = REQUEST_SERVICE!!.getRetrofitBuilder()
                        .client(client())
                        .build()
                    mRetrofitCacheMap[DEFAULT_CLIENT_KEY] = retrofit
                }
            }
        }
        return retrofit!!
    }

    override fun retrofit(type: HPCRequestType): Retrofit {
        // todo 需要补充type类型的retrofit生成方案
        return Retrofit.Builder().build()
    }

    override fun client(type: HPCRequestType): OkHttpClient {
        // todo 需要补充type类型的OkHttpClient生成方案
        return OkHttpClient()
    }

    @Throws(Exception::class)
    fun retryByNewUrl(newUrl: String, originalRequest: Request): okhttp3.Response {
        val newRequest = Request.Builder()
            .url(newUrl + originalRequest.url.encodedPath + (originalRequest.url.encodedQuery?.let { "?$it" } ?: "")) // 替换域名
            .method(originalRequest.method, originalRequest.body) // 使用原请求的方法和请求体
            .headers(originalRequest.headers) // 使用原请求的头部
            .build()
        return client().newCall(newRequest).execute()
    }


    /**
     * Asks the session-timeout interceptor in the shared list to log in again and ignores any
     * exception. The result is just the login flag afterwards.
     */
    override fun tryReLogin(originalSendTime: Long): Boolean {
        try {
            (INTERCEPTOR_ARRAY.firstOrNull { it is MASessionTimeoutInterceptor } as? MASessionTimeoutInterceptor)
                ?.reLoginForKmp(originalSendTime)
        } catch (ex: Exception) {}
        return mIsLogin.get()
    }

    /**
     * login 成功之前更新 param
     */
    override fun update(loginParam: LoginParam): Boolean {
        // Copying detaches the stored param from the caller's object. Any other LoginParam type is
        // ignored and yields false.
        return if (loginParam is MALoginParam) {
            mLoginParam = loginParam.copy()
            true
        } else {
            false
        }
    }


    /**
     * Edits the shared login param in place, so the next login or relogin request carries the new
     * key and IV.
     */
    override fun updateToken(aesKey: String, aesIV: String, encryptedToken: String) {
        mLoginParam.aesKey = aesKey
        mLoginParam.aesIV = aesIV
        mToken = encryptedToken
    }

    private fun makeLoginParam(): MALoginRequestParam {

        // A non-empty stored remember-me token overwrites mToken before the request is built.
        if (!mLoginParam.remeberMeToken.isNullOrEmpty()) {
            mToken = mLoginParam.remeberMeToken
        }
        return MALoginRequestParam(
            aesKey = mLoginParam.aesKey,
            aesIV = mLoginParam.aesIV,
            account = mLoginParam.account,
            password = mLoginParam.password,
            deviceCode = mPlatformBaseParam.deviceCode,
            deviceName = mPlatformBaseParam.deviceName,
            verifyCode = mLoginParam.verifyCode,
            verifyCodeType = mLoginParam.verifyCodeType,
            language = mLoginParam.language,
            remeberMeToken = mLoginParam.remeberMeToken,
            temporaryAccessToken = mLoginParam.temporaryAccessToken,
            extraData = mLoginParam.extraData
        )
    }

    private fun makeReLoginParam(): MALoginRequestParam {
        return MALoginRequestParam(
            aesKey = mLoginParam.aesKey,
            aesIV = mLoginParam.aesIV,
            account = mLoginParam.account,
            password = null,
            deviceCode = mPlatformBaseParam.deviceCode,
            deviceName = mPlatformBaseParam.deviceName,
            verifyCode = mLoginParam.verifyCode,
            verifyCodeType = mLoginParam.verifyCodeType,
            language = mLoginParam.language,
            remeberMeToken = mToken ?: mLoginParam.remeberMeToken,
            temporaryAccessToken = mLoginParam.temporaryAccessToken,
            extraData = mLoginParam.extraData
        )
    }

    @SuppressLint("WrongConstant")
    @Synchronized
    @Throws(PlatformException::class)
    private fun heartbeat(isStart: Boolean) {
        // The flag is set before the early return. So STOP during a live loop still ends it, and
        // RESUME during one keeps it going.
        heartBeatFlag = isStart

        // At most one heartbeat subscription exists at a time.
        if (mHeartbeatDisposable != null && !mHeartbeatDisposable!!.isDisposed()) return

        if (isStart) {
            // Emits at once (0 delay) and then every 30000 ms. Once takeWhile sees false, the
            // stream completes and the disposable is disposed, which lets a later heartbeat(true)
            // start a fresh loop.
            mHeartbeatDisposable =
                Observable.interval(0, 30000, TimeUnit.MILLISECONDS)
                    .takeWhile {
                        mIsLogin.get() && heartBeatFlag
                    }
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .subscribe {
                        // Errors are printed and swallowed so one failed beat does not end the
                        // loop. The call runs on the io scheduler through observeOn.
                        try {
                            mVmsApi?.heartbeat()?.execute()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
        }
    }

    /**
     * 登录成功
     */
    private fun onLoginSuccess(isFirstLogin: Boolean) {
        // A first login sets the flag but starts no heartbeat.
        mIsLogin.set(true)
        if (!isFirstLogin) {
            heartbeat(true)
        }
    }

    /**
     * 解析登录接口
     */
    @SuppressLint("WrongConstant")
    @Throws(PlatformException::class)
    private fun parseLoginResponse(response: Response<Map<String, Any>>?): Map<String, Any> {
        // A null response records the error in ErrorManager before throwing. A null body throws
        // the same code without recording it.
        if (response == null) {
            ErrorManager.getInstance()
                .setLastError(ErrorEntity("OSCVG000001", null))
            throw PlatformException("OSCVG000001", "")
        }

        val responseBody = response.body() ?: throw PlatformException(
            "OSCVG000001",
            ""
        )

        responseBody?.let {
            // The session id is replaced only when the reply has one. mToken is always replaced
            // and becomes null when the key is missing.
            it["sessionId"]?.toString()?.let { sessionId ->
                mSessionId = sessionId
            }
            mToken = it["remeberMeToken"] as String?
            val firstLoginFlag = it["firstLoginFlag"]
            // Only a Boolean true counts as a first login. A missing flag or any other value
            // starts the heartbeat.
            onLoginSuccess(firstLoginFlag == true)
        }
        return responseBody
    }

    /**
     * 登录逻辑
     */
    @Throws(Exception::class)
    private fun login(isRetrying: Boolean = false): Map<String, Any> {
        // The API is rebuilt on each login so it uses the currently cached Retrofit, which may
        // have been rebuilt after clearClientCache.
        mVmsApi = retrofit().create(VMSApi::class.java)

        val response = mVmsApi?.login(makeLoginParam())?.execute()

        return parseLoginResponse(response)
    }
}
