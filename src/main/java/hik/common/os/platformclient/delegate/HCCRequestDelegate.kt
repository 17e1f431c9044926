/*
 * Logs in to the platform through a Retrofit VMSApi, caches a single OkHttpClient and Retrofit,
 * and runs a periodic heartbeat while logged in. Almost all state lives in the companion object,
 * so every instance shares the login parameters, token, caches, login flag and heartbeat
 * subscription. A login goes through retrofit(), which builds client(), which adds the
 * interceptors from addPlatformInterceptors. The response is then parsed into the session data,
 * which sets the login flag and may start the heartbeat. Token expiry, the login-count limit and
 * logout clear the flag, which also ends the heartbeat loop.
 */
package hik.common.os.platformclient.delegate

import android.annotation.SuppressLint
import android.util.SparseArray
import com.alibaba.android.arouter.exception.NoRouteFoundException
import io.reactivex.disposables.Disposable
import ezpm.service.ServiceLocator
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.platformclient.api.hcc.VMSApi
import hik.os.common.PlatformException
import hik.common.os.platformclient.interceptor.NetWorkRecordInterceptor
import hik.common.os.platformclient.interceptor.hcc.HCCRespDataInterceptor
import hik.common.os.platformclient.interceptor.hcc.HCCSessionTimeoutInterceptor
import hik.common.os.platformclient.param.LoginParam
import hik.common.os.platformclient.param.PlatformParam
import hik.common.os.platformclient.param.hcc.HCCLoginParam
import hik.common.os.platformclient.param.hcc.HCCPlatformParam
import hik.common.os.platformclient.param.internal.HCCLoginRequestParam
import hik.common.os.platformclient.service.hcc.IHCCRequestService
import hik.common.os.platformclient.type.ControlType
import hik.common.os.platformclient.type.HPCRequestType
import hik.common.os.platformclient.type.LoggedOutType
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Each construction overwrites the shared login parameters, the platform parameters (only when
 * given an HCCPlatformParam) and the interceptor list, so the most recently constructed instance's
 * settings apply to all instances.
 */
internal class HCCRequestDelegate(baseParam: PlatformParam, loginParam: LoginParam) : ConvergenceRequestDelegate() {
    companion object {
        /**
         * 接口实现类
         */
        val REQUEST_SERVICE: IHCCRequestService? =
            ServiceLocator.getService(IHCCRequestService::class.java) as IHCCRequestService?
        lateinit var INTERCEPTOR_ARRAY: ArrayList<Interceptor>
        /**
         * The one key under which the single client and Retrofit are cached, which is why both
         * SparseArrays are sized for one entry.
         */
        const val DEFAULT_CLIENT_KEY = 0
        val mClientCacheMap = SparseArray<OkHttpClient>(1)
        val mRetrofitCacheMap = SparseArray<Retrofit>(1)
        var mVmsApi: VMSApi? = null
        /**
         * Read by the heartbeat's takeWhile and swapped by the invalidation callbacks, so flipping
         * it to false ends the heartbeat loop on its next tick.
         */
        var mIsLogin = AtomicBoolean(false)

        var mToken: String? = null
        var mEmail: String? = null

        /**
         * getAndSet reports the previous state, so only the first invalidation after a login
         * passes true to listeners, and later calls pass false.
         */
        fun onTokenInvalid() {
            val logoutMode = mIsLogin.getAndSet(false)
            for (listener in mEventListenerSet) {
                //登录token失效
                listener.onTokenExpired(logoutMode)
                //是否注销
                listener.onLoggedOut(LoggedOutType.TokenExpired, logoutMode)
            }
        }

        fun onExceedLogin() {
            val logoutMode = mIsLogin.getAndSet(false)
            for (listener in mEventListenerSet) {
                //登录超过设备所限制的最大登录数量
                listener.onExceedLogin(logoutMode)
                //是否注销
                listener.onLoggedOut(LoggedOutType.ExceedLoginCount, logoutMode)
            }
        }

        var mPlatformBaseParam = HCCPlatformParam()

        var mHeartbeatDisposable: Disposable? = null
        var mLoginParam = HCCLoginParam("", "", "", null, null, null, null)

        @Volatile
        var mIsHeartbeatResume = false
    }

    init {
        // Fails construction when no IHCCRequestService is registered, which lets the later
        // REQUEST_SERVICE!! uses assume it is non-null.
        if (REQUEST_SERVICE == null) {
            throw NoRouteFoundException("No route class implement IHCCRetrofitService")
        }
        update(loginParam)
        if (baseParam is HCCPlatformParam) {
            mPlatformBaseParam = baseParam.copy()
        }
        // INTERCEPTOR_ARRAY is lateinit, so client(), addPlatformInterceptors and
        // logicInterceptors need at least one construction before they run.
        INTERCEPTOR_ARRAY = arrayListOf(
            HCCSessionTimeoutInterceptor(this),
            HCCRespDataInterceptor()
        )
    }

    @SuppressLint("WrongConstant")
    @Synchronized
    private fun heartbeat(start: Boolean) {
        // Any running loop is disposed first, so RESUME on an active heartbeat restarts it rather
        // than adding a second loop.
        mHeartbeatDisposable?.run {
            if (!isDisposed) {
                mHeartbeatDisposable?.dispose()
            }
        }
        if (start) {
            // The initial delay is 0, so the first heartbeat is sent at once and then every
            // heartBeatInterval milliseconds, on io threads.
            mHeartbeatDisposable = Observable.interval(0, mPlatformBaseParam.heartBeatInterval, TimeUnit.MILLISECONDS)
                .takeWhile {
                    mIsLogin.get()
                }.observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                .subscribe {
                    //发送心跳
                    try {
                        // A failed request is printed and swallowed inside the subscriber, so the
                        // interval keeps ticking until the login flag is cleared.
                        mVmsApi?.heartbeat()?.execute()?.body()!!
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
        }
    }

    /**
     * 是否停止心跳
     */
    val isHeartBeatStop: Boolean
        get() = mHeartbeatDisposable == null || (mHeartbeatDisposable?.isDisposed ?: true)

    override val responseUnpacked: Boolean = true

    /**
     * 构建登录参数
     */
    private fun makeLoginParam(): HCCLoginRequestParam {
        // With passwordType "1" the password field carries a token, so it is kept as mToken for
        // makeReLoginParam to resend later.
        if (mLoginParam.passwordType == "1") {
            mToken = mLoginParam.password
        }
        return HCCLoginRequestParam(
            mLoginParam.userName,
            mLoginParam.password,
            mLoginParam.passwordType,
            mPlatformBaseParam.deviceCode,
            mPlatformBaseParam.clientVersion,
            mLoginParam.verifyCode,
            mLoginParam.chooseTenantId,
            mLoginParam.aesKey,
            mLoginParam.aesIV
        )
    }

    private fun makeReLoginParam(): HCCLoginRequestParam {
        // A re-login always uses passwordType "1" with the stored token, or an empty string if no
        // token has been stored yet.
        return HCCLoginRequestParam(
            mLoginParam.userName,
            mToken ?: "",
            "1",
            mPlatformBaseParam.deviceCode,
            mPlatformBaseParam.clientVersion,
            mLoginParam.verifyCode,
            mLoginParam.chooseTenantId,
            mLoginParam.aesKey,
            mLoginParam.aesIV
        )
    }

    private fun onLoginSuccess(firstLoginFlag: Boolean) {
        mIsLogin.set(true)
        // A first-login response does not start the heartbeat, although the session is still
        // marked as logged in.
        if (!firstLoginFlag) {
            heartbeat(true)
        }
    }

    /**
     * 解析登录返回结果
     */
    @SuppressLint("WrongConstant")
    private fun parseLoginResponse(response: Response<Map<String, Any>>?): Map<String, Any> {
        if (response == null) {
            // Only a null response records the error code with ErrorManager; a null body throws
            // the same code without recording it.
            ErrorManager.getInstance().setLastError(ErrorEntity("OSCVG000001", null))
            throw PlatformException("OSCVG000001", "")
        } else {
            val body = response.body() ?: throw PlatformException("OSCVG000001", "")
            val map = body as Map<String, Any>
            mEmail = map["email"]?.toString()

            map["sessionId"]?.toString()?.let {
                // The session id is replaced only when the key is present, so a response without
                // it keeps the earlier value.
                mSessionId = it
            }
            // Only a Boolean true counts. A missing key or the string "true" gives false, and the
            // heartbeat then starts.
            val firstLoginFlag = map["firstLoginFlag"] == true
            onLoginSuccess(firstLoginFlag)
            return map
        }
    }

    override fun update(loginParam: LoginParam): Boolean {
        // Other LoginParam types leave the stored parameters unchanged, and the method returns
        // false.
        if (loginParam is HCCLoginParam) {
            mLoginParam = loginParam.copy()
            return true
        }
        return false
    }

    override fun updateToken(aesKey: String, aesIV: String, encryptedToken: String) {
        // Mutates the shared mLoginParam in place, so the next makeLoginParam or makeReLoginParam
        // picks up the new key and IV.
        mLoginParam.aesKey = aesKey
        mLoginParam.aesIV = aesIV
        mToken = encryptedToken
    }

    override fun clearClientCache() {
        // Clears both caches, so the next client() or retrofit() call rebuilds them with the
        // current interceptors and service builders.
        mClientCacheMap.clear()
        mRetrofitCacheMap.clear()
    }

    override fun client(): OkHttpClient {
        // Double-checked caching. A quick locked read returns the cached client, and a second read
        // inside the build block stops two threads from each building one.
        val client = synchronized(HCCRequestDelegate::class.java) { mClientCacheMap.get(DEFAULT_CLIENT_KEY) }
        if (client != null) {
            return client
        }

        synchronized(HCCRequestDelegate::class.java) {
            var client2 = mClientCacheMap.get(DEFAULT_CLIENT_KEY)
            if (client2 == null) {
                val service = REQUEST_SERVICE!!
                // Platform interceptors are added before the service's tail interceptors, so they
                // come first in the application interceptor chain.
                val builder = addPlatformInterceptors(DEFAULT_CLIENT_KEY, service.getClientBuilder())
                service.tailInterceptors()?.forEach { interceptor ->
                    builder.addInterceptor(interceptor)
                }
                client2 = builder.build()
                mClientCacheMap.put(DEFAULT_CLIENT_KEY, client2)
            }
            return client2
        }
    }

    override fun retrofit(): Retrofit {
        val retrofit = synchronized(HCCRequestDelegate::class.java) { mRetrofitCacheMap.get(DEFAULT_CLIENT_KEY) }
        if (retrofit != null) {
            return retrofit
        }

        synchronized(HCCRequestDelegate::class.java) {
            var retrofit2 = mRetrofitCacheMap.get(DEFAULT_CLIENT_KEY)
            if (retrofit2 == null) {
                // Calls client() while still holding the same class lock, which works because the
                // lock is reentrant.
                retrofit2 = REQUEST_SERVICE!!.getRetrofitBuilder()
                    .client(client())
                    .build()
                mRetrofitCacheMap.put(DEFAULT_CLIENT_KEY, retrofit2)
            }
            return retrofit2
        }
    }

    override fun retrofit(type: HPCRequestType): Retrofit {
        return Retrofit.Builder()
            .build()
    }

    override fun client(type: HPCRequestType): OkHttpClient {
        return OkHttpClient()
    }

    override fun customRetrofit(clientBuilder: OkHttpClient.Builder, customUrl: String): Retrofit {
        // Not cached. The caller's builder gets the platform interceptors and customUrl as its
        // base URL, and a new Retrofit is built on every call.
        return REQUEST_SERVICE?.getRetrofitBuilder()?.run {
            client(addPlatformInterceptors(DEFAULT_CLIENT_KEY, clientBuilder).build())
            baseUrl(customUrl)
        }!!.build()
    }

    override fun addPlatformInterceptors(clientType: Int, clientBuilder: OkHttpClient.Builder): OkHttpClient.Builder {
        clientBuilder.interceptors()?.let {
            // Removing before re-adding keeps a reused builder from holding duplicate copies of
            // the current interceptor instances.
            it.removeAll(INTERCEPTOR_ARRAY)
            INTERCEPTOR_ARRAY.forEach { interceptor ->
                clientBuilder.addInterceptor(interceptor)
            }
        }
        clientBuilder.networkInterceptors()?.let {
            it.remove(NetWorkRecordInterceptor)
        }
        // The record interceptor is removed and then appended, so it appears exactly once, at the
        // end of the network interceptors.
        clientBuilder.addNetworkInterceptor(NetWorkRecordInterceptor)
        return clientBuilder
    }

    override val logicInterceptors: MutableList<Interceptor>
        get() = INTERCEPTOR_ARRAY

    override fun heartBeatControl(type: ControlType) {
        when (type) {
            ControlType.STOP -> heartbeat(false)
            ControlType.RESUME -> heartbeat(true)
        }
    }

    override fun login(loginParam: LoginParam): Map<String, Any> {
        update(loginParam)
        return login()
    }

    @Synchronized
    override fun logout() {
        try {
            // The heartbeat is stopped before the logout request, and a failed request is printed,
            // not thrown, so the local state is still cleared.
            heartbeat(false)
            mIsLogin.set(false)
            mVmsApi?.logout()?.execute()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun login(reLogin: Boolean = false): Map<String, Any> {
        // The API is recreated from the cached Retrofit on every login.
        mVmsApi = retrofit().create(VMSApi::class.java)
        return try {
            val response = mVmsApi?.login(makeLoginParam())?.execute()
            parseLoginResponse(response)
        } catch (e: PlatformException) {
            // For error VMS002009, a non-empty targetUrl switches the server address and retries
            // once. Because the retry passes reLogin = true, a second VMS002009 is rethrown
            // instead of looping.
            if ("VMS002009" == e.errorCode) {
                val target = (e.data as Map<*, *>?)?.get("targetUrl")?.toString()
                if (!target.isNullOrEmpty()) {
                    val setServerAddress = REQUEST_SERVICE?.setServerAddress(target, true) == true
                    if (setServerAddress && !reLogin) {
                        login(true)
                    } else {
                        throw e
                    }
                } else {
                    throw e
                }
            } else {
                throw e
            }
        }
    }

    /**
     * Resends the stored token, has no redirect handling, lets failures propagate, and notifies
     * listeners only after the response has been parsed.
     */
    fun reLogin(): Any {
        mVmsApi = retrofit().create(VMSApi::class.java)
        val response = mVmsApi?.login(makeReLoginParam())?.execute()
        val result = parseLoginResponse(response)
        for (listener in mEventListenerSet) {
            listener.onReLoginSuccessInBackground(result)
        }
        return result
    }
}
