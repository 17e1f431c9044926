/*
 * Sends login, re-login, logout and heartbeat requests to the HPC cloud, and builds and caches the
 * OkHttp clients, Retrofit instances and API proxies these requests use. Nearly all state sits in
 * the companion object and is shared by every instance: the active login type, one stored
 * parameter set per login type, tokens, ids, the login flag and three caches keyed by request type
 * and WAN network. A caller stores parameters through update, then login or reLogin builds a
 * request body, and processLogin parses the reply. A successful reply raises isLogin, starts the
 * heartbeat loop and copies the returned token into the stored parameters that a later reLogin
 * reads.
 */
package hik.common.os.platformclient.delegate

import android.annotation.SuppressLint
import android.net.Network
import com.alibaba.android.arouter.exception.NoRouteFoundException
import ezpm.service.ServiceLocator
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import hik.common.os.networkswitch.NetworkSwitchManager
import hik.common.os.networkswitch.WANPriorDns
import hik.common.os.platformclient.api.hpc.CloudAPIService
import hik.os.common.PlatformException
import hik.common.os.platformclient.interceptor.NetWorkRecordInterceptor
import hik.common.os.platformclient.interceptor.hpc.HPCRespDataInterceptor
import hik.common.os.platformclient.interceptor.hpc.HPPUrlAndSessionInterceptor
import hik.common.os.platformclient.kmp.HPPNativeProvider
import hik.common.os.platformclient.param.LoginParam
import hik.common.os.platformclient.param.PlatformParam
import hik.common.os.platformclient.param.hpc.AuthTokenLoginParam
import hik.common.os.platformclient.param.hpc.BasicLoginParam
import hik.common.os.platformclient.param.hpc.HPCPlatformParam
import hik.common.os.platformclient.param.hpc.HPPGoogleLoginParam
import hik.common.os.platformclient.param.hpc.HPPSamlLoginParam
import hik.common.os.platformclient.param.hpc.OneHikLoginParam
import hik.common.os.platformclient.param.hpc.ThirdBindLoginParam
import hik.common.os.platformclient.param.hpc.ThirdJumpLoginParam
import hik.common.os.platformclient.param.internal.HPCAuthTokenLoginRequestParam
import hik.common.os.platformclient.param.internal.HPCBasicLoginRequestParam
import hik.common.os.platformclient.param.internal.HPCOneHikLoginRequestParam
import hik.common.os.platformclient.param.internal.HPCThirdBindLoginRequestParam
import hik.common.os.platformclient.param.internal.HPCThirdJumpLoginRequestParam
import hik.common.os.platformclient.param.internal.HPPGoogleLoginRequestParam
import hik.common.os.platformclient.param.internal.HPPSamlLoginRequestParam
import hik.common.os.platformclient.service.hpc.IHPCDataService
import hik.common.os.platformclient.service.hpc.IHPCRequestService
import hik.common.os.platformclient.type.ControlType
import hik.common.os.platformclient.type.HPCLoginType
import hik.common.os.platformclient.type.HPCRequestType
import hik.common.os.platformclient.type.LoggedOutType
import hik.common.os.platformclient.util.DateUtils
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.net.SocketFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit

/**
 * Description: HPC平台请求代理
 */
class HPCRequestDelegate(platformParam: PlatformParam, loginParam: LoginParam) : ConvergenceRequestDelegate(), HPPNativeProvider {

    /**
     * Companion state is process-wide, so a second instance shares and overwrites the same tokens,
     * parameters, caches and interceptor list.
     */
    companion object {
        /**
         * Assigned in init, so reading it before the first instance is constructed throws
         * UninitializedPropertyAccessException.
         */
        lateinit var INTERCEPTOR_ARRAY: ArrayList<Interceptor>
        private const val TAG = "HPCRequestDelegate"
        var email: String? = null
        /**
         * Read by the heartbeat loop's takeWhile on every tick; clearing it ends a running loop at
         * its next tick.
         */
        var heartBeatFlag: Boolean = false
        var heartbeatDisposable: Disposable? = null
        var installerId: String? = null
        var oneHikId: String? = null
        var token: String? = null
        /**
         * Both services are looked up once, when the class is initialised; init rejects a null
         * result, which is why later code uses !! on them.
         */
        val REQUEST_SERVICE: IHPCRequestService? =
            ServiceLocator.getService(IHPCRequestService::class.java) as IHPCRequestService?
        val DATA_SERVICE: IHPCDataService? =
            ServiceLocator.getService(IHPCDataService::class.java) as IHPCDataService?
        val clientCacheMap = ConcurrentHashMap<String, OkHttpClient>()
        /**
         * The three caches are filled through double-checked locking on the class monitor and are
         * emptied together by clearClientCache.
         */
        val retrofitCacheMap = ConcurrentHashMap<String, Retrofit>()
        val objectCacheMap = ConcurrentHashMap<String, Any>()
        var isLogin = AtomicBoolean(false)
        var platformBasicParam = HPCPlatformParam()
        var loginType = HPCLoginType.Basic
        var basicLoginParam = BasicLoginParam()
        var jumpLoginParam = ThirdJumpLoginParam()
        var thirdBindLoginParam = ThirdBindLoginParam()
        var authTokenLoginParam = AuthTokenLoginParam()
        /**
         * Placeholder values stay in use until update or onLoginSuccess replaces them with the
         * caller's parameters.
         */
        var oneHikLoginParam = OneHikLoginParam("0")
        var samlLoginParam = HPPSamlLoginParam("", "")
        var googleLoginParam = HPPGoogleLoginParam("", "", "5")

        /**
         * getAndSet returns the state from before the reset, so listeners can tell a live session
         * from one that had already ended. For example, a first call after login reports true, and
         * an immediate second call reports false.
         */
        fun onTokenInvalid() {
            val andSet = isLogin.getAndSet(false)
            for (listener in ConvergenceRequestDelegate.mEventListenerSet) {
                listener.onTokenExpired(andSet)
                listener.onLoggedOut(LoggedOutType.TokenExpired, andSet)
            }
        }
    }

    /**
     * The order matters: both services are checked first, then update sets loginType. A
     * platformParam of another class leaves the previous companion value in place. Finally the
     * shared interceptor list is rebuilt around this instance, replacing the list of any earlier
     * instance.
     */
    init {
        if (REQUEST_SERVICE == null) throw NoRouteFoundException("No route class implement IHPCRetrofitService")
        if (DATA_SERVICE == null) throw NoRouteFoundException("No route class implement IHPCDataService")
        /*初始化参数*/
        update(loginParam)
        if (platformParam is HPCPlatformParam) platformBasicParam = platformParam.copyAll()
        INTERCEPTOR_ARRAY = arrayListOf(HPPUrlAndSessionInterceptor(this), HPCRespDataInterceptor(this))
    }

    /**
     * Assigned by login, reLogin and onLoginSuccess(loginParam); heartbeat and logout use it
     * inside try blocks, so an unassigned value only gets printed.
     */
    private lateinit var cloudApi: CloudAPIService

    /**
     * 开启关闭心跳
     *
     * @param isStart true 开启 false 停止
     */
    @SuppressLint("WrongConstant")
    @Throws(PlatformException::class)
    @Synchronized
    private fun heartbeat(isStart: Boolean) {
        // The flag is written before the early return, so a stop request still reaches a loop that
        // is running, and a start request keeps alive a loop that had been asked to stop.
        heartBeatFlag = isStart
        // At most one subscription exists. A start that comes while a loop is still active only
        // sets the flag to true, which keeps that loop running.
        if (heartbeatDisposable != null && !heartbeatDisposable!!.isDisposed) return
        if (isStart) {
            // The loop has a 0 ms initial delay, so with heartBeatInterval 30000 the first request
            // goes out at once and the next ones every 30 s. It completes for good at the first
            // tick where isLogin or heartBeatFlag is false, after which the next start builds a
            // new loop.
            heartbeatDisposable =
                Observable.interval(0, platformBasicParam.heartBeatInterval, TimeUnit.MILLISECONDS).takeWhile {
                    isLogin.get() && heartBeatFlag
                }.observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe {
                    try {
                        // The call runs synchronously on the io scheduler; failures are printed
                        // and do not end the loop.
                        cloudApi.heartbeat().execute()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
        }
    }

    /**
     * clientType is ignored; every caller gets the same platform interceptors.
     */
    override fun addPlatformInterceptors(clientType: Int, clientBuilder: OkHttpClient.Builder): OkHttpClient.Builder {
        return addPlatformInterceptors(clientBuilder)
    }

    override fun clearClientCache() {
        // All three caches are cleared together, because cached API proxies hold Retrofit
        // instances, which in turn hold clients; clearing only one map would leave stale objects
        // reachable from another.
        clientCacheMap.clear()
        retrofitCacheMap.clear()
        objectCacheMap.clear()
    }

    /**
     * Each call reads the current WAN network, so a network switch makes the next call build and
     * cache a separate client under a new key.
     */
    override fun client(type: HPCRequestType): OkHttpClient {
        return client(type, NetworkSwitchManager.getWANNetwork())
    }

    override fun <T> create(type: HPCRequestType, cls: Class<T>): T {
        val wanNetWork = NetworkSwitchManager.getWANNetwork()
        UserSubmitLog.d(TAG, "create: $wanNetWork")
        // The key combines request type, network and interface, e.g. "0-null-<canonical class
        // name>" for the DEFAULT ordinal 0 and no WAN network. The unchecked cast relies on this
        // per-class key.
        val key = "${type.ordinal}-$wanNetWork-${cls.canonicalName}"
        val cloudAPIService: T? = objectCacheMap[key] as T?
        return cloudAPIService ?: synchronized(HPCRequestDelegate::class.java) {
            val cloudAPIService1: T? = objectCacheMap[key] as T?
            if (cloudAPIService1 == null) {
                // retrofit locks the same class monitor again, which is allowed because JVM
                // monitors are reentrant.
                var newApiService = retrofit(type, wanNetWork).create(cls)!!
                objectCacheMap[key] = newApiService
                newApiService
            } else {
                cloudAPIService1
            }
        }
    }

    /**
     * 自定义配置的Retrofit
     *
     * @param clientBuilder 平台内部OkHttpClient.Builder
     * @param customUrl     第三方自定义配置Url
     * @return Retrofit
     */
    override fun customRetrofit(clientBuilder: OkHttpClient.Builder, customUrl: String): Retrofit {
        // The platform interceptors are added to the caller's builder, and the base URL of the
        // DEFAULT Retrofit builder is replaced by customUrl. The result is not cached.
        return REQUEST_SERVICE!!.getRetrofitBuilder(HPCRequestType.DEFAULT).client(addPlatformInterceptors(0, clientBuilder).build()).baseUrl(customUrl).build()
    }

    override fun getBaseUrl(): String =
        retrofit(HPCRequestType.DEFAULT).baseUrl().toString()

    /**
     * Only clientSource and version are always present. x-gray-version is added only when it is
     * non-null and non-empty.
     */
    override fun getHeaders(url: String): Map<String, String>? {
        val headerMap = HashMap<String, Any?>()
        headerMap["clientSource"] = platformBasicParam.clientSource
        headerMap["version"] = platformBasicParam.clientVersion
        val xGrayVersion = platformBasicParam.xGrayVersion
        if (xGrayVersion.isNullOrEmpty()) {
            //do nothing
        } else {
            headerMap["x-gray-version"] = xGrayVersion
        }
        return headerMap as Map<String, String>
    }

    /**
     * Only the application interceptors are cleared here; network interceptors set by the builder
     * service remain.
     */
    override fun getOkHttpClient(): OkHttpClient? =
        REQUEST_SERVICE?.getClientBuilder(HPCRequestType.DEFAULT)?.apply {
            interceptors().clear()
        }?.build()

    /**
     * Returns the shared companion list, so every instance sees the interceptors built by the most
     * recently constructed one.
     */
    override val logicInterceptors: MutableList<Interceptor>
        get() = INTERCEPTOR_ARRAY

    override val responseUnpacked: Boolean = false

    @Throws(PlatformException::class)
    override fun heartBeatControl(type: ControlType) {
        // RESUME and STOP both map to heartbeat; see there for how a stop takes effect at the next
        // tick.
        when (type) {
            ControlType.RESUME -> heartbeat(true)
            ControlType.STOP -> heartbeat(false)
        }
    }

    @Throws(Exception::class)
    override fun login(loginParam: LoginParam): Map<String, Any?> {
        // If update does not recognise the parameter type, it returns false and login continues
        // with the previously stored login type and parameters.
        update(loginParam)
        return login()
    }

    @Synchronized
    override fun logout() {
        try {
            // The heartbeat flag and isLogin are cleared before the logout request, so the loop
            // stops at its next tick even if the request fails. Any exception is printed and
            // swallowed.
            heartbeat(false)
            isLogin.set(false)
            cloudApi.logout().execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onTokenInvalid(code: String) {
        onTokenInvalid()
    }

    /**
     * Logs in again with the stored token and passwordType "1" instead of the user's original
     * credentials, then tells every listener about the new data.
     */
    @Throws(PlatformException::class, IOException::class)
    fun reLogin(): Any {
        // The API proxy is rebuilt so that the request uses the client for the current WAN
        // network.
        cloudApi = retrofit(HPCRequestType.DEFAULT).create(
            CloudAPIService::class.java
        )
        var call: Call<Map<String, Any?>>
        when (loginType) {
            HPCLoginType.Basic -> {
                call = cloudApi.login(makeReLoginParam(loginType) as HPCBasicLoginRequestParam)
            }
            HPCLoginType.ThirdJump -> {
                call = cloudApi.jumpLogin(makeReLoginParam(loginType) as HPCThirdJumpLoginRequestParam)
            }
            // ThirdBind sessions are re-established through the oneHikLogin endpoint, using the
            // stored oneHikId and installerId.
            HPCLoginType.ThirdBind, HPCLoginType.OneHik -> {
                call = cloudApi.oneHikLogin(makeReLoginParam(loginType) as HPCOneHikLoginRequestParam)
            }
            // A session of this type cannot be re-established here; the same code is thrown by
            // makeReLoginParam.
            HPCLoginType.AuthToken ->
                throw PlatformException("OSCVG000032", null)
            HPCLoginType.SamlSSO ->
                call = cloudApi.samlSSOLogin(makeReLoginParam(loginType) as HPPSamlLoginRequestParam)
            HPCLoginType.Google ->
                call = cloudApi.googleLogin(makeReLoginParam(loginType) as HPPGoogleLoginRequestParam)
        }
        // isRetrying defaults to false, so a LAP002018 reply can still lead to one retry; that
        // retry goes through login(true) and rebuilds the body with makeLoginParam, not the
        // re-login parameters.
        val mutableMap = processLogin(call)
        ConvergenceRequestDelegate.mEventListenerSet.forEach {
            it.onReLoginSuccessInBackground(mutableMap)
        }
        return  mutableMap
    }

    override fun retrofit(type: HPCRequestType): Retrofit {
        return retrofit(type, NetworkSwitchManager.getWANNetwork())
    }

    /**
     * Converts the date string to epoch milliseconds before handing it to the data service. A
     * parse failure is printed and nothing is saved.
     */
    override fun saveSaasDate(date: String) {
        try {
            val time = DateUtils.formatSaasStringToDate(date).time
            DATA_SERVICE?.saveSaasDate(time)
        } catch (e: Exception) {
            e.printStackTrace()
            System.currentTimeMillis()
        }
    }

    /**
     * A null id leaves the state unchanged. Otherwise the next reLogin goes through the
     * oneHikLogin branch with this id.
     */
    fun switch2OneHikLoginType(id: String?) {
        if (id == null) return
        oneHikId = id
        loginType = HPCLoginType.OneHik
    }

    override fun tryReLogin(originalSendTime: Long): Boolean {
        try {
            val logicInterceptors = logicInterceptors
            var tmpInterceptor: Interceptor? = null
            // any stops at the first HPPUrlAndSessionInterceptor, so only that instance is asked
            // to log in again.
            val isHppInterceptor =
                logicInterceptors.any {
                    if (it is HPPUrlAndSessionInterceptor) {
                        tmpInterceptor = it
                        true
                    } else false
                }
            if (isHppInterceptor && tmpInterceptor != null) {
                (tmpInterceptor as HPPUrlAndSessionInterceptor).reLoginForKmp(originalSendTime)
            }
        } catch (e: Exception) {

        }
        // The result is the login flag after the attempt; exceptions from the attempt are
        // swallowed, so a failed attempt shows up only as false.
        return isLogin.get()
    }

    /**
     * Each recognised type stores a copy made by that parameter's copy() and switches loginType to
     * match. For any other type it returns false and changes nothing.
     */
    override fun update(loginParam: LoginParam): Boolean {
        when (loginParam) {
            is BasicLoginParam -> {
                loginType = HPCLoginType.Basic
                basicLoginParam = loginParam.copy()
                return true
            }
            is ThirdJumpLoginParam -> {
                loginType = HPCLoginType.ThirdJump
                jumpLoginParam = loginParam.copy()
                return true
            }
            is ThirdBindLoginParam -> {
                loginType = HPCLoginType.ThirdBind
                thirdBindLoginParam = loginParam.copy()
                return true
            }
            is AuthTokenLoginParam -> {
                loginType = HPCLoginType.AuthToken
                authTokenLoginParam = loginParam.copy()
                return true
            }
            is OneHikLoginParam -> {
                loginType = HPCLoginType.OneHik
                oneHikLoginParam = loginParam.copy()
                return true
            }
            is HPPSamlLoginParam -> {
                loginType = HPCLoginType.SamlSSO
                samlLoginParam = loginParam.copy()
                return true
            }
            is HPPGoogleLoginParam -> {
                loginType = HPCLoginType.Google
                googleLoginParam = loginParam.copy()
                return true
            }
            else -> return false
        }
    }

    /**
     * The token itself is not stored in basicLoginParam, because a Basic re-login sends the
     * companion token as the password. The ThirdJump, ThirdBind and AuthToken parameters are left
     * untouched.
     */
    override fun updateToken(aesKey: String, aesIV: String, encryptedToken: String) {
        basicLoginParam.apply {
            this.aesKey = aesKey
            this.aesIV = aesIV
        }
        oneHikLoginParam.apply {
            this.aesIV = aesIV
            this.aesKey = aesKey
            this.token = encryptedToken
        }
        HPCRequestDelegate.token = encryptedToken
        samlLoginParam.apply {
            this.aesIV = aesIV
            this.aesKey = aesKey
            this.token = encryptedToken
        }
        googleLoginParam.apply {
            this.aesIV = aesIV
            this.aesKey = aesKey
            this.token = encryptedToken
        }
    }

    /**
     * 先移除Builder中已有的平台拦截器再重新添加，避免重复
     */
    private fun addPlatformInterceptors(clientBuilder: OkHttpClient.Builder): OkHttpClient.Builder {
        // Removing before adding lets the same builder pass through here more than once without
        // holding each platform interceptor twice. The removal relies on equality with the current
        // list entries.
        val arrayList = clientBuilder.interceptors()
        arrayList.removeAll(INTERCEPTOR_ARRAY)
        INTERCEPTOR_ARRAY.forEach {
            clientBuilder.addInterceptor(it)
        }
        val networkInterceptors = clientBuilder.networkInterceptors()
        // The record interceptor is moved to the end of the network interceptor list, so it is
        // always the last network interceptor, and it appears only once.
        networkInterceptors.remove(NetWorkRecordInterceptor)
        clientBuilder.addNetworkInterceptor(NetWorkRecordInterceptor)
        return clientBuilder
    }

    private fun client(type: HPCRequestType, network: Network?): OkHttpClient {
        UserSubmitLog.d(TAG, "client: $network")
        // A null network gives keys such as "0-null", so clients without a WAN network share one
        // cache entry per request type.
        val key = "${type.ordinal}-${network}"
        val cacheClient = clientCacheMap[key]
        if (cacheClient != null) return cacheClient
        return synchronized(HPCRequestDelegate::class.java) {
            var cacheClient1 = clientCacheMap[key]
            if (cacheClient1 == null) {
                cacheClient1 = addPlatformInterceptors(REQUEST_SERVICE!!.getClientBuilder(type)).apply {
                    // The default socket factory is set first, so a null network binds nothing. A
                    // non-null network then replaces it, so that sockets are opened on that
                    // network.
                    dns(WANPriorDns)
                    socketFactory(SocketFactory.getDefault())
                    if (network != null) {
                        socketFactory(network.socketFactory)
                    }
                }.build()
                clientCacheMap[key] = cacheClient1
            }
            cacheClient1
        }
    }

    /**
     * Cached under the same type-network key as client, so each Retrofit instance is paired with
     * the client built for that exact network.
     */
    private fun retrofit(type: HPCRequestType, network: Network?): Retrofit {
        UserSubmitLog.d(TAG, "retrofit: $network")
        val key = "${type.ordinal}-${network}"
        val cacheRetrofit = retrofitCacheMap[key]
        if (cacheRetrofit != null) return cacheRetrofit
        return synchronized(HPCRequestDelegate::class.java) {
            var cacheRetrofit1 = retrofitCacheMap[key]
            if (cacheRetrofit1 == null) {
                cacheRetrofit1 = REQUEST_SERVICE!!.getRetrofitBuilder(type).client(client(type, network)).build()
                retrofitCacheMap[key] = cacheRetrofit1
            }
            cacheRetrofit1
        }
    }

    /**
     * 登录到HPC平台
     */
    @Throws(
        PlatformException::class,
        IOException::class
    )
    /**
     * isRetrying is true only on the single retry started by processLogin after a LAP002018 reply.
     */
    private fun login(isRetrying: Boolean = false): Map<String, Any?> {
        cloudApi = retrofit(HPCRequestType.DEFAULT).create(CloudAPIService::class.java)
        val call = when (loginType) {
            HPCLoginType.Basic -> {
                cloudApi.login(makeLoginParam(loginType) as HPCBasicLoginRequestParam)
            }
            HPCLoginType.ThirdJump -> {
                cloudApi.jumpLogin(makeLoginParam(loginType) as HPCThirdJumpLoginRequestParam)
            }
            HPCLoginType.ThirdBind -> {
                cloudApi.bindLogin(makeLoginParam(loginType) as HPCThirdBindLoginRequestParam)
            }
            HPCLoginType.AuthToken -> {
                cloudApi.authLogin(makeLoginParam(loginType) as HPCAuthTokenLoginRequestParam)
            }
            HPCLoginType.OneHik -> {
                val requestParam = makeLoginParam(loginType) as HPCOneHikLoginRequestParam
                // A passwordType of "1" or "8" goes to oneHikLogin; any other value, including
                // null, goes to oneHikLoginV4.
                if (requestParam.passwordType == "1"
                    || requestParam.passwordType == "8"
                ) {
                    cloudApi.oneHikLogin(requestParam)
                } else {
                    cloudApi.oneHikLoginV4(requestParam)
                }
            }
            HPCLoginType.SamlSSO -> {
                cloudApi.samlSSOLogin(makeLoginParam(loginType) as HPPSamlLoginRequestParam)
            }
            HPCLoginType.Google -> {
                cloudApi.googleLogin(makeLoginParam(loginType) as HPPGoogleLoginRequestParam)
            }
        }

        return processLogin(call, isRetrying)
    }

    /**
     * 解析Login结果
     */
    @SuppressLint("WrongConstant")
    @Throws(
        PlatformException::class,
        IOException::class
    )
    private fun processLogin(
        call: Call<Map<String, Any?>>?,
        isRetrying: Boolean = false
    ): Map<String, Any?> {
        // Both a null call and a null body end in the same OSCVG000001 exception.
        val resp = call?.execute()?:
            throw PlatformException("OSCVG000001", "")

        val body = resp.body()?:
            throw PlatformException("OSCVG000001", "")

        val data = body["data"] as Map<String, Any?>?
        val errorCode = body["errorCode"].toString()

        return when (errorCode) {
            "0" -> if (data == null) {//// 发生错误
                throw PlatformException("OSCVG000001", "")
            } else {
                // The login flag and heartbeat start before the reply fields are copied, so the
                // first heartbeat tick may run before the new token has been stored.
                onLoginSuccess()
                // The returned token is written into the SAML, Google and OneHik parameters as
                // well as the companion token, so a later reLogin sends the newest token.
                data["token"]?.toString()?.let {//token
                    token = it
                    samlLoginParam.token = it
                    googleLoginParam.token = it
                    oneHikLoginParam.token = it
                }
                data["oneHikId"]?.toString()?.let {//onehikid
                    oneHikId = it
                }
                data["installerId"]?.toString()?.let {//installerId
                    installerId = it
                }
                // Only a Boolean true counts here; a string "true" leaves the plain installerId in
                // place.
                if (data["upgradeFlag"] == true) { //使用新的installerId 加密
                    data["enInstallerId"]?.toString()?.let {//installerId
                        installerId = it
                    }
                }
                // Unlike the other fields, email is reset to null when the reply has none.
                email = data["email"]?.toString()
                data["sessionId"]?.toString()?.let {
                    mSessionId = it
                }

                data
            }
            "LAP002018" -> {
                // The domain from the reply is passed on as the new server address, or null if
                // there is none. The login is retried only if the address was accepted and this is
                // not already a retry. A second LAP002018 reply, during the retry, throws, so
                // there is at most one retry.
                if (REQUEST_SERVICE!!.setServerAddress(HPCRequestType.DEFAULT,
                        if (data != null && data["domain"] != null) data["domain"].toString() else null
                    ) && !isRetrying
                ) {
                    login(true)
                } else {
                    throw PlatformException(errorCode, body["message"].toString(), data)
                }
            }
            else -> {
                throw PlatformException(errorCode, body["message"].toString(), data)
            }
        }
    }

    /**
     * 生成登录参数实体
     */
    private fun makeLoginParam(
        type: HPCLoginType
    ): Any? {
        // Builds the request body for a first login from the stored parameters. Some branches also
        // set the companion token that the re-login body sends later.
        return when (type) {
            HPCLoginType.Basic -> {
                HPCBasicLoginRequestParam(
                    clientVersion = platformBasicParam.clientVersion,
                    deviceCode = platformBasicParam.deviceCode,
                    email = basicLoginParam.email ?: "",
                    password = basicLoginParam.password ?: "",
                    passwordType = basicLoginParam.passwordType ?: "",
                    verifyCode = basicLoginParam.verifyCode,
                    language = platformBasicParam.language,
                    aesKey = basicLoginParam.aesKey,
                    aesIV = basicLoginParam.aesIV,
                    appType = 0
                ).also { basicLoginRequestParam ->
                    if (basicLoginRequestParam.passwordType == "1") {
                        // With passwordType "1", the password field already carries the token, so
                        // it is kept for a later re-login.
                        token = basicLoginParam.password ?: ""
                    }
                }
            }
            HPCLoginType.ThirdJump -> {
                // tokenType is parsed from a string: null gives 0, and a non-numeric value throws
                // NumberFormatException.
                HPCThirdJumpLoginRequestParam(
                    authToken = jumpLoginParam.authToken,
                    tokenType = jumpLoginParam.tokenType?.toInt() ?: 0,
                    countryCode = jumpLoginParam.countryCode,
                    clientVersion = platformBasicParam.clientVersion,
                    deviceCode = platformBasicParam.deviceCode,
                    language = platformBasicParam.language,
                    appType = 0
                ).also {
                    if (it.tokenType == 1) {
                        token = it.authToken
                    }
                }
            }
            HPCLoginType.ThirdBind -> {
                HPCThirdBindLoginRequestParam(
                    authCode = thirdBindLoginParam.authCode ?: "",
                    bindType = thirdBindLoginParam.bindType?.toInt() ?: 0,
                    clientVersion = platformBasicParam.clientVersion,
                    deviceCode = platformBasicParam.deviceCode,
                    country = thirdBindLoginParam.country ?: "",
                    language = platformBasicParam.language,
                    appType = 0
                )
            }
            HPCLoginType.AuthToken -> {
                HPCAuthTokenLoginRequestParam(
                    clientVersion = platformBasicParam.clientVersion,
                    deviceCode = platformBasicParam.deviceCode,
                    token = authTokenLoginParam.token,
                    language = platformBasicParam.language
                ).also {
                    token = it.token
                }
            }
            HPCLoginType.OneHik -> {
                // The companion installerId and token are overwritten from the stored parameters
                // before the body is built; an empty installerId is sent as null.
                installerId = oneHikLoginParam.installerId
                token = oneHikLoginParam.token
                HPCOneHikLoginRequestParam (
                    clientVersion = platformBasicParam.clientVersion,
                    deviceCode = platformBasicParam.deviceCode,
                    appType = 0,
                    oneHikId = oneHikLoginParam.oneHikId,
                    installerId = if (installerId.isNullOrEmpty()) null else installerId,
                    passwordType = oneHikLoginParam.passwordType,
                    language = platformBasicParam.language,
                    userMode = oneHikLoginParam.userMode,
                    companyId = oneHikLoginParam.companyId,
                    aesKey = oneHikLoginParam.aesKey,
                    aesIV = oneHikLoginParam.aesIV,
                    hppTicket = oneHikLoginParam.hppTicket,
                    ssoUrl = oneHikLoginParam.ssoUrl,
                    asTrustDevice = oneHikLoginParam.asTrustDevice,
                    reSendCode = oneHikLoginParam.reSendCode,
                    twoFactorToken = oneHikLoginParam.twoFactorToken
                ).also {
                    // Only the "1" case also copies oneHikId. Both "1" and "8" send the token as
                    // stored. Every other value sends service and ticket, turning null into "",
                    // and sends an empty token as null.
                    if (oneHikLoginParam.passwordType == "1") {
                        oneHikId = oneHikLoginParam.oneHikId
                        it.token = token
                    } else if (oneHikLoginParam.passwordType == "8") {
                        it.token = token
                    } else {
                        it.service = oneHikLoginParam.service ?: ""
                        it.ticket = oneHikLoginParam.ticket ?: ""
                        it.token = if (token.isNullOrEmpty()) null else token
                    }
                }
            }
            HPCLoginType.SamlSSO -> {
                // A null passwordType is sent as "5".
                HPPSamlLoginRequestParam(
                    platformBasicParam.clientVersion,
                    platformBasicParam.deviceCode,
                    samlLoginParam.token,
                    samlLoginParam.account,
                    samlLoginParam.aesKey,
                    samlLoginParam.aesIV,
                    (samlLoginParam.passwordType?:"5")
                )
            }
            HPCLoginType.Google -> {
                HPPGoogleLoginRequestParam(
                    platformBasicParam.deviceCode,
                    platformBasicParam.language,
                    googleLoginParam.token,
                    googleLoginParam.account,
                    googleLoginParam.aesKey,
                    googleLoginParam.aesIV,
                    googleLoginParam.passwordType
                )
            }
        }
    }

    /**
     * 重登陆登录参数
     */
    @Throws(PlatformException::class)
    private fun makeReLoginParam(type: HPCLoginType): Any? {
        // Every branch sends passwordType "1" together with a stored token instead of the user's
        // password, and reuses the stored AES key and IV.
        return when (type) {
            HPCLoginType.Basic -> {
                HPCBasicLoginRequestParam(
                    clientVersion = platformBasicParam.clientVersion,
                    deviceCode = platformBasicParam.deviceCode,
                    email = basicLoginParam.email ?: "",
                    password = token,
                    passwordType = "1",
                    language = platformBasicParam.language,
                    aesKey = basicLoginParam.aesKey,
                    aesIV = basicLoginParam.aesIV,
                    appType = 0
                )
            }
            HPCLoginType.ThirdJump -> {
                HPCThirdJumpLoginRequestParam(
                    authToken = token,
                    tokenType = 1,
                    countryCode = jumpLoginParam.countryCode,
                    clientVersion = platformBasicParam.clientVersion,
                    deviceCode = platformBasicParam.deviceCode,
                    language = platformBasicParam.language,
                    appType = 0
                )
            }
            HPCLoginType.ThirdBind, HPCLoginType.OneHik -> {
                HPCOneHikLoginRequestParam(
                    clientVersion = platformBasicParam.clientVersion,
                    deviceCode = platformBasicParam.deviceCode,
                    appType = 0,
                    installerId = installerId,
                    oneHikId = oneHikId,
                    token = token,
                    passwordType = "1",
                    language = platformBasicParam.language,
                    userMode = oneHikLoginParam.userMode,
                    companyId = oneHikLoginParam.companyId,
                    aesKey = oneHikLoginParam.aesKey,
                    aesIV = oneHikLoginParam.aesIV
                )
            }
            HPCLoginType.AuthToken -> {
                throw PlatformException("OSCVG000032", null)
            }
            HPCLoginType.SamlSSO ->{
                HPPSamlLoginRequestParam(
                    platformBasicParam.clientVersion,
                    platformBasicParam.deviceCode,
                    samlLoginParam.token,
                    samlLoginParam.account,
                    samlLoginParam.aesKey,
                    samlLoginParam.aesIV,
                    "1"
                )
            }
            HPCLoginType.Google ->{
                HPPGoogleLoginRequestParam(
                    platformBasicParam.deviceCode,
                    platformBasicParam.language,
                    googleLoginParam.token,
                    googleLoginParam.account,
                    googleLoginParam.aesKey,
                    googleLoginParam.aesIV,
                    "1"
                )
            }
            else -> Unit
        }
    }

    /**
     * isLogin must be true before the loop starts, because the takeWhile check on the immediate
     * first tick would otherwise end it at once.
     */
    private fun onLoginSuccess(){
        isLogin.set(true)
        heartbeat(true)
    }

    /**
     * Used when a login has already succeeded outside this class. It stores the parameters, copies
     * the token and ids into the companion state, and starts the heartbeat without sending a login
     * request.
     */
    override fun onLoginSuccess(loginParam: LoginParam) {
        cloudApi = retrofit(HPCRequestType.DEFAULT).create(CloudAPIService::class.java)
        update(loginParam)
        when (loginParam) {
            is BasicLoginParam -> token = loginParam.password
            is ThirdJumpLoginParam -> token = loginParam.authToken
            is AuthTokenLoginParam -> token = loginParam.token
            is HPPSamlLoginParam, is ThirdBindLoginParam -> {}
            is OneHikLoginParam -> {
                installerId = loginParam.installerId
                oneHikId = loginParam.oneHikId
                token = loginParam.token
            }
        }
        onLoginSuccess()
    }

    /**
     * Uses the cached DEFAULT-type instance for the current WAN network.
     */
    override fun retrofit(): Retrofit {
        return retrofit(HPCRequestType.DEFAULT)
    }

    /**
     * Returns a new default client each time: not cached, and with no platform interceptors, DNS
     * or socket settings.
     */
    override fun client(): OkHttpClient {
        return OkHttpClient()
    }
}
