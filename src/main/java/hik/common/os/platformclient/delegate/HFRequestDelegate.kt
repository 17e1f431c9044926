/*
 * Sends requests to the platform through a cached OkHttp client and Retrofit instance, and runs
 * login, background re-login, logout and a periodic heartbeat. All state lives in the companion
 * object, so every instance shares it, and each new instance overwrites the stored login
 * parameters, platform parameters and interceptor list. A login posts the built parameters through
 * VMSApi, then parseLoginResponse stores the session id and token and onLoginSuccess marks the
 * session live and may start the heartbeat. Session events reach onKickedOut, onTokenInvalid or
 * onExceedLogin, which clear the login flag and notify every registered listener.
 */
package hik.common.os.platformclient.delegate

import android.annotation.SuppressLint
import android.util.SparseArray

import com.alibaba.android.arouter.exception.NoRouteFoundException

import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import ezpm.service.ServiceLocator

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.platformclient.api.hf.VMSApi
import hik.os.common.PlatformException
import hik.common.os.platformclient.interceptor.NetWorkRecordInterceptor
import hik.common.os.platformclient.interceptor.hf.HFRespDataInterceptor
import hik.common.os.platformclient.interceptor.hf.HFSessionTimeoutInterceptor
import hik.common.os.platformclient.kmp.ValkiNativeProvider
import hik.common.os.platformclient.param.LoginParam
import hik.common.os.platformclient.param.PlatformParam
import hik.common.os.platformclient.param.hf.HFLoginParam
import hik.common.os.platformclient.param.hf.HFPlatformParam
import hik.common.os.platformclient.param.internal.HFLoginRequestParam
import hik.common.os.platformclient.param.internal.HFLogoutRequestParam
import hik.common.os.platformclient.service.hf.IHFRequestService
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

/**
 * Convergence平台请求分发
 *
 */
class HFRequestDelegate(baseParam: PlatformParam, loginParam: LoginParam) :
    ConvergenceRequestDelegate(), ValkiNativeProvider {

    companion object {
        const val DEFAULT_CLIENT_KEY = 0
        /**
         * Looked up once, when the companion is first initialised; a null result makes every
         * constructor call throw.
         */
        val REQUEST_SERVICE: IHFRequestService? = ServiceLocator.getService(
            IHFRequestService::class.java
        )
        /**
         * Only DEFAULT_CLIENT_KEY is ever used as a key, so each map holds at most one entry until
         * clearClientCache empties both.
         */
        val mClientCacheMap = SparseArray<OkHttpClient>(1)
        val mRetrofitCacheMap = SparseArray<Retrofit>(1)
        var mIsLogin = AtomicBoolean(false)
        var mPlatformBaseParam: HFPlatformParam = HFPlatformParam(null, null)
        var mToken: String? = null
        /**
         * Assigned only in init, so calling client() or reading logicInterceptors before any
         * instance exists throws UninitializedPropertyAccessException.
         */
        lateinit var INTERCEPTOR_ARRAY: ArrayList<Interceptor>
        var mVmsApi: VMSApi? = null
        var mHeartbeatDisposable: Disposable? = null
        /**
         * Read by the heartbeat's takeWhile on each tick, so clearing it ends a running stream at
         * its next tick rather than at once.
         */
        var heartBeatFlag = false

        @Volatile
        var mIsHeartbeatResume = false
        var mLoginParam: HFLoginParam = HFLoginParam("", "", "", null, null, null, null, null, null, null)

        fun onKickedOut(code: String) {
            // getAndSet hands listeners the previous state, so only the first of several
            // concurrent calls reports true and later ones report false.
            val isLogin = mIsLogin.getAndSet(false)
            ConvergenceRequestDelegate.mEventListenerSet.forEach {
                it.onLoggedOut(LoggedOutType.KickedOut, isLogin, code)
            }
        }

        fun onTokenInvalid(code: String) {
            val isLogin = mIsLogin.getAndSet(false)
            ConvergenceRequestDelegate.mEventListenerSet.forEach {
                // Each listener gets onTokenExpired before onLoggedOut; the two are called
                // together per listener, not in two passes.
                it.onTokenExpired(isLogin)
                it.onLoggedOut(LoggedOutType.TokenExpired, isLogin, code)
            }
        }

        fun onExceedLogin(code: String) {
            val isLogin = mIsLogin.getAndSet(false)
            ConvergenceRequestDelegate.mEventListenerSet.forEach {
                it.onExceedLogin(isLogin)
                it.onLoggedOut(LoggedOutType.ExceedLoginCount, isLogin, code)
            }
        }

    }

    /**
     * Runs in order: the service check, then the login params, then the platform params, then a
     * fresh interceptor pair bound to this instance, which replaces the list used by any client
     * built later.
     */
    init {
        if (REQUEST_SERVICE == null) {
            throw NoRouteFoundException("No route class implement IHFRetrofitService")
        }
        // A non-HF LoginParam is ignored here, so the params stored by an earlier instance stay in
        // use.
        update(loginParam)
        if (baseParam is HFPlatformParam) {
            mPlatformBaseParam = baseParam.copy()
        }
        //新增一套拦截器，便于处理自己的业务逻辑
        INTERCEPTOR_ARRAY = arrayListOf(
            HFSessionTimeoutInterceptor(this),
            HFRespDataInterceptor(this)
        )
    }

    /**
     * 心跳：每30秒发送一次，登录状态失效或停止标记后结束
     */
    @SuppressLint("WrongConstant")
    @Synchronized
    @Throws(PlatformException::class)
    private fun heartbeat(isStart: Boolean) {
        // The flag is set before the disposable check. Calling heartbeat(false) and then
        // heartbeat(true) within one 30 s period leaves the existing stream running, because it is
        // still undisposed and sees the flag true again.
        heartBeatFlag = isStart
        // A new stream starts only if none exists or the old one has ended; once takeWhile
        // completes, the subscription counts as disposed.
        if (mHeartbeatDisposable == null || mHeartbeatDisposable!!.isDisposed) {
            if (isStart) {
                // An initial delay of 0 sends the first beat at once, then one every 30000 ms
                // while logged in and flagged.
                mHeartbeatDisposable = Observable
                    .interval(0, 30000, TimeUnit.MILLISECONDS)
                    .takeWhile {
                        mIsLogin.get() && heartBeatFlag
                    }
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .subscribe {
                        try {
                            // The call blocks the io thread. Errors are printed and swallowed, so
                            // one failed beat doesn't end the subscription.
                            mVmsApi?.heartbeat()?.execute()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
            }
        }
    }

    @Throws(Exception::class)
    override fun login(loginParam: LoginParam): Map<String, Any> {
        // If update rejects the param, login still goes ahead with the previously stored params.
        update(loginParam)
        return login(false)
    }

    @Throws(Exception::class)
    private fun login(
        isRetrying: Boolean = false
    ): Map<String, Any> {
        // The API is rebuilt from the cached Retrofit, so a cleared cache gives a client with the
        // current interceptors.
        mVmsApi = retrofit().create(VMSApi::class.java)
        val response = mVmsApi?.login(makeLoginParam())?.execute()
        return parseLoginResponse(response)
    }

    /**
     * 构造登录参数
     */
    private fun makeLoginParam(): HFLoginRequestParam {
        // A stored remember-me token is copied into mToken before the request; parseLoginResponse
        // then overwrites mToken with whatever the response returns.
        if (!mLoginParam.remeberMeToken.isNullOrEmpty()) {
            mToken = mLoginParam.remeberMeToken
        }

        return HFLoginRequestParam(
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

    @SuppressLint("WrongConstant")
    @Throws(PlatformException::class)
    private fun parseLoginResponse(response: Response<Map<String, Any>>?): Map<String, Any> {
        if (response == null) {
            // Only a null response records the error in ErrorManager; a null body throws the same
            // code without recording it.
            ErrorManager.getInstance().setLastError(ErrorEntity("OSCVG0001" + "01", null))
            throw PlatformException("OSCVG0001" + "01", "")
        } else {
            val body = response.body() ?: throw PlatformException("OSCVG0001" + "01", "")
            // The session id is replaced only when present. mToken is always reassigned, so it
            // becomes null if the body has no remeberMeToken.
            body["sessionId"]?.toString()?.let {
                mSessionId = it
            }
            // The heartbeat is skipped only when firstLoginFlag is exactly Boolean true; a missing
            // flag or the string "true" counts as not a first login.
            mToken = body["remeberMeToken"] as String?
            onLoginSuccess(body["firstLoginFlag"] == true)
            return body
        }
    }

    @Synchronized
    override fun logout() {
        try {
            // The heartbeat flag and login flag are cleared before the logout request. Any
            // exception is printed, so logout never throws.
            heartbeat(false)
            mIsLogin.set(false)
            mVmsApi?.logout(HFLogoutRequestParam())?.execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Throws(PlatformException::class)
    override fun heartBeatControl(type: ControlType) {
        when (type) {
            ControlType.RESUME -> heartbeat(true)
            ControlType.STOP -> heartbeat(false)
        }
    }

    override val responseUnpacked: Boolean = true

    override val logicInterceptors: MutableList<Interceptor>
        get() = INTERCEPTOR_ARRAY

    override fun client(): OkHttpClient {
        // Double-checked caching: a lock-free read first, then a re-read under the class lock, so
        // concurrent first callers build only one client.
        var client = mClientCacheMap[DEFAULT_CLIENT_KEY]
        if (client != null) return client
        synchronized(HFRequestDelegate::class.java) {
            client = mClientCacheMap[DEFAULT_CLIENT_KEY]
            if (client != null) return client!!
            // Platform interceptors are added before the service's tail interceptors, and OkHttp
            // runs application interceptors in the order added.
            val clientBuilder = addPlatformInterceptors(
                DEFAULT_CLIENT_KEY,
                REQUEST_SERVICE!!.getClientBuilder()
            )
            val interceptors = REQUEST_SERVICE!!.tailInterceptors()
            if (interceptors != null && interceptors.isNotEmpty()) {
                for (interceptor in interceptors) {
                    clientBuilder.addInterceptor(interceptor)
                }
            }
            client = clientBuilder.build()
            mClientCacheMap.put(
                DEFAULT_CLIENT_KEY, client
            )
            return client!!
        }

    }

    override fun addPlatformInterceptors(
        clientType: Int, clientBuilder: OkHttpClient.Builder
    ): OkHttpClient.Builder {
        // Removing before adding keeps one copy of each interceptor when the same builder passes
        // through again; clientType is not used.
        val interceptors = clientBuilder.interceptors()
        interceptors.removeAll(INTERCEPTOR_ARRAY)
        for (interceptor in INTERCEPTOR_ARRAY) {
            clientBuilder.addInterceptor(interceptor)
        }
        val networkInterceptors = clientBuilder.networkInterceptors()
        networkInterceptors.remove(NetWorkRecordInterceptor)
        clientBuilder.addNetworkInterceptor(NetWorkRecordInterceptor)
        return clientBuilder
    }

    override fun clearClientCache() {
        // The next client() or retrofit() call rebuilds from the service builders with the current
        // interceptor list.
        mClientCacheMap.clear()
        mRetrofitCacheMap.clear()
    }

    override fun retrofit(): Retrofit {
        var retrofit = mRetrofitCacheMap[DEFAULT_CLIENT_KEY]
        if (retrofit != null) return retrofit
        synchronized(HFRequestDelegate::class.java) {
            retrofit = mRetrofitCacheMap[DEFAULT_CLIENT_KEY]
            if (retrofit != null) return retrofit as Retrofit
            val retrofitBuilder = REQUEST_SERVICE!!.getRetrofitBuilder()
            // This may rebuild the client too; both paths lock the same class monitor, which is
            // reentrant.
            retrofitBuilder.client(client())
            retrofit = retrofitBuilder.build()
            mRetrofitCacheMap.put(DEFAULT_CLIENT_KEY, retrofit)
            return retrofit as Retrofit
        }
    }


    override fun customRetrofit(
        clientBuilder: OkHttpClient.Builder,
        customUrl: String
    ): Retrofit {

        // The result is built on every call and never cached; customUrl replaces any base URL the
        // service builder had.
        val retrofitBuilder = REQUEST_SERVICE!!.getRetrofitBuilder()
        retrofitBuilder.client(
            addPlatformInterceptors(
                DEFAULT_CLIENT_KEY,
                clientBuilder
            ).build()
        )
        return retrofitBuilder.baseUrl(customUrl).build()
    }

    val isHeartBeatStop: Boolean
        get() = mHeartbeatDisposable == null || mHeartbeatDisposable!!.isDisposed || !heartBeatFlag


    override fun update(loginParam: LoginParam): Boolean {
        // A non-HF param returns false and leaves mLoginParam untouched.
        mLoginParam = if (loginParam is HFLoginParam) {
            loginParam.copy()
        } else {
            return false
        }
        return true
    }

    /**
     * 登录成功：更新登录参数并启动心跳
     */
    override fun onLoginSuccess(loginParam: LoginParam) {
        // Unlike the private login path, this passes false, so the heartbeat always starts here.
        mVmsApi = retrofit().create(VMSApi::class.java)
        update(loginParam)
        onLoginSuccess(false)
    }

    override fun onKickedOut(code: String) {
        Companion.onKickedOut(code)
    }

    override fun onTokenInvalid(code: String) {
        Companion.onTokenInvalid(code)
    }

    override fun onExceedLogin(code: String) {
        Companion.onExceedLogin(code)
    }

    /**
     * 登录成功：标记已登录，非首次登录时启动心跳
     */
    private fun onLoginSuccess(isFirstLogin: Boolean) {
        // The flag must be set before heartbeat(true), because the first tick fires at once and
        // takeWhile would end the stream if mIsLogin were still false.
        mIsLogin.set(true)
        if (!isFirstLogin)
            heartbeat(true)
    }

    @Throws(Exception::class)
    fun retryByNewUrl(newUrl: String, originalRequest: Request): okhttp3.Response {
        val client = client()
        val request =
            Request.Builder()
                .url(newUrl + originalRequest.url.encodedPath + (originalRequest.url.encodedQuery?.let { "?$it" } ?: ""))
                .method(originalRequest.method, originalRequest.body)
                .headers(originalRequest.headers)
                .build()

        return client.newCall(request).execute()

    }

    override fun getBaseUrl(): String =
        retrofit().baseUrl().toUrl().toString()

    override fun getHeaders(url: String): Map<String, String>? = null

    /**
     * The password is sent as null and authentication relies on the token. Listeners hear of
     * success only after parseLoginResponse returns; a failure throws before any of them is
     * notified.
     */
    @Throws(Exception::class)
    fun reLogin(): Any {
        mVmsApi = retrofit().create(VMSApi::class.java)
        val response = mVmsApi?.login(makeReLoginParam())?.execute()
        return parseLoginResponse(response).apply {
            mEventListenerSet.forEach { listener ->
                listener.onReLoginSuccessInBackground(this)
            }
        }
    }

    /**
     *重新登录参数，重连时提供token
     */
    private fun makeReLoginParam(): HFLoginRequestParam {

        return HFLoginRequestParam(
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

    override fun updateToken(aesKey: String, aesIV: String, encryptedToken: String) {
        // Mutates the shared stored params in place, so the next reLogin uses the new key, IV and
        // token.
        mLoginParam.aesKey = aesKey
        mLoginParam.aesIV = aesIV
        mToken = encryptedToken
    }

    override fun tryReLogin(originalSendTime: Long): Boolean {
        try {
            // Any failure in the re-login is ignored; the result is the login flag after the
            // attempt. For example, if reLoginForKmp throws while the flag was already false, this
            // returns false.
            val sessionTimeoutInterceptor = INTERCEPTOR_ARRAY.firstOrNull {
                it is HFSessionTimeoutInterceptor
            } as? HFSessionTimeoutInterceptor

            sessionTimeoutInterceptor?.reLoginForKmp(originalSendTime)
        } catch (e: Exception) {
            // 重新登录失败时忽略，返回当前登录状态
        }
        return mIsLogin.get()
    }

    override fun retrofit(type: HPCRequestType): Retrofit = Retrofit.Builder().build()

    /**
     * Ignores type and returns a new default client on every call, with none of the platform
     * interceptors.
     */
    override fun client(type: HPCRequestType): OkHttpClient = OkHttpClient()


    override fun getOkHttpClient(): OkHttpClient? {
        val builder = REQUEST_SERVICE?.getClientBuilder() ?: return null
        // The application interceptors on the builder the service returns are cleared, so the
        // client has none of them; network interceptors are left as they are.
        builder.interceptors().clear()
        return builder.build()
    }
}
