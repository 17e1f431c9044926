/*
 * Logs in to the HC platform, refreshes its session, and builds and caches OkHttpClient and
 * Retrofit instances for each client type or HCClientParam. Nearly all state lives in the
 * companion object, so every instance shares the same session ids, login flag, parameter holders,
 * interceptor list and caches. To build a client, it takes a builder from the request service,
 * strips any platform interceptors already on it, then adds a new parameter interceptor, the SaaS
 * and session interceptors and the network record interceptor. Retrofit instances wrap those
 * cached clients. login() sets userApi, which refreshSession and logout need before they can reach
 * the server.
 */
package hik.common.os.platformclient.delegate

import android.annotation.SuppressLint
import android.text.TextUtils
import com.alibaba.android.arouter.exception.NoRouteFoundException
import ezpm.service.ServiceLocator
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.platformclient.api.hc.UserApi
import hik.os.common.PlatformException
import hik.common.os.platformclient.interceptor.NetWorkRecordInterceptor
import hik.common.os.platformclient.interceptor.hc.HCParaSetInterceptor
import hik.common.os.platformclient.interceptor.hc.HCSaasInterceptor
import hik.common.os.platformclient.interceptor.hc.HCSessionInterceptor
import hik.common.os.platformclient.kmp.HCPNativeProvider
import hik.common.os.platformclient.listener.OnEventListener
import hik.common.os.platformclient.param.LoginParam
import hik.common.os.platformclient.param.PlatformParam
import hik.common.os.platformclient.param.hc.HCBaseParam
import hik.common.os.platformclient.param.hc.HCClientParam
import hik.common.os.platformclient.param.hc.HCLoginParam
import hik.common.os.platformclient.service.hc.IHCDataService
import hik.common.os.platformclient.service.hc.IHCEventService
import hik.common.os.platformclient.service.hc.IHCRequestService
import hik.common.os.platformclient.type.ControlType
import hik.common.os.platformclient.type.HCUrlType
import hik.common.os.platformclient.type.HCVersionType
import hik.common.os.platformclient.type.HPCRequestType
import hik.common.os.platformclient.util.MD5Util
import hik.common.os.platformclient.util.Utils
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * HC平台请求代理：负责登录、会话刷新以及OkHttpClient/Retrofit的缓存
 */
internal class HCRequestDelegate(baseParam: PlatformParam, loginParam: LoginParam) : RequestDelegate, HCPNativeProvider {

    /**
     * These fields are shared by every delegate instance. The two caches are filled lazily by the
     * client and retrofit overloads and are emptied only by clearClientCache.
     */
    companion object {

        /**
         * Set by login() from the request service's v3 Retrofit. refreshSession and logout use it,
         * and non-guest login sends its request through it.
         */
        var userApi: UserApi? = null

        /**
         * Holds the parameter interceptor from the most recent addPlatformInterceptors call.
         * getParams returns null until some client has been built.
         */
        var hcParaSetInterceptor: HCParaSetInterceptor? = null

        /**优先使用请求服务中的sessionId*/
        var sessionId: String? = null
            get() {
                // While the request service reports a non-empty id, that id wins, so assigning
                // this property has no visible effect until the service's id is empty. A null
                // field reads as "".
                val result = REQUEST_SERVICE!!.getSessionId()
                return if (result.isNotEmpty())
                    result
                else
                    field ?: ""
            }

        /**刷新会话id*/
        var refreshSessionId: String? = null
            get() = field ?: ""

        /**
         * Set true after any login, including an auto-login whose refresh failed, and set false at
         * the start of logout.
         */
        var isLogin: Boolean = false

        /**OkHttpClient缓存*/
        val httpClientMap = HashMap<String, OkHttpClient>(4)

        /**Retrofit缓存*/
        val retrofitMap = HashMap<String, Retrofit>()

        //请求服务
        val REQUEST_SERVICE: IHCRequestService? = ServiceLocator.getService(IHCRequestService::class.java)

        //数据服务
        val DATA_SERVICE: IHCDataService? = ServiceLocator.getService(IHCDataService::class.java)

        //事件服务
        val EVENT_SERVICE: IHCEventService? = ServiceLocator.getService(IHCEventService::class.java)

        //saas拦截器
        val SAAS_INTERCEPTOR = HCSaasInterceptor()

        //session拦截器
        val SESSION_INTERCEPTOR = HCSessionInterceptor()

        //拦截器数组
        val INTERCEPTOR_ARRAY = arrayListOf<Interceptor>(SAAS_INTERCEPTOR, SESSION_INTERCEPTOR)

        //数据
        val platformBaseParam = HCBaseParam()

        //登录数据
        val platformLoginParam = HCLoginParam()

        //逻辑拦截器
        val mLogicInterceptors = arrayListOf<Interceptor>()
    }

    /**
     * The checks run in the order data, event, request, and any missing service aborts
     * construction. That is why the later `!!` on these services cannot fail once an instance
     * exists.
     */
    init {
        if (DATA_SERVICE == null) {
            throw NoRouteFoundException("No route class implement IHCDataService")
        }
        if (EVENT_SERVICE == null) {
            throw NoRouteFoundException("No route class implement IHCEventService")
        }
        if (REQUEST_SERVICE == null) {
            throw NoRouteFoundException("No route class implement IHCRetrofitService")
        }
        // A base param of any other type leaves the shared platformBaseParam unchanged.
        if (baseParam is HCBaseParam) {
            platformBaseParam.copy(baseParam)
        }
        Companion.sessionId = platformBaseParam.sessionId
        refreshSessionId = platformBaseParam.refreshSessionId
        // The Boolean result is ignored here; a non-HC login param simply leaves
        // platformLoginParam as it was.
        this.update(loginParam)
    }

    /**
     * The password is MD5-hashed before it is sent. The redirect flag is sent as "1" only on the
     * retry after a 1100 response.
     */
    @SuppressLint("WrongConstant")
    private fun doLogin(userApi: UserApi, isRedirect: Boolean): MutableMap<String, Any> {
        val response = userApi.login(
            platformLoginParam.account,
            MD5Util.md5Crypto(platformLoginParam.password),
            platformLoginParam.imageCode,
            platformBaseParam.featureCode,
            null,
            platformBaseParam.hardwareName,
            "",
            "",
            null,
            platformLoginParam.smsToken,
            (if (isRedirect) "1" else ""),
            DATA_SERVICE!!.getRegisterTokenInfo()
        ).execute()
        // A non-2xx HTTP status becomes a PlatformException whose code carries the HTTP prefix and
        // whose message is the response message.
        if (!(response.isSuccessful)) {
            throw PlatformException(ErrorEnum.HTTP.joinPrefixToCode(response.code()), response.message())
        } else {
            var result: MutableMap<String, Any>? = response.body()
            if (result == null) {
                throw PlatformException("OSCVG000001", "")
            }
            // The HTTP status is stored in the body map, so callers and any thrown
            // PlatformException see it next to the body.
            result.put("httpCode", response.code())
            val meta = result["meta"] ?: throw PlatformException("OSCVG000001", "")
            val metaMap = meta as Map<*, *>
            val code = (metaMap["code"].toString()).toDouble().toInt()
            when (code) {
                200 -> {//成功，通过
                }
                // On the first attempt, a loginArea in the response is passed to the event service
                // and the login is retried once with isRedirect true. A second 1100 throws, so the
                // recursion is at most one level deep.
                1100 -> {//地域域名错误
                    if (isRedirect) {
                        throw PlatformException(
                            code.toString(),
                            metaMap["message"].toString(),
                            result
                        )
                    } else {
                        if (result["loginArea"] == null) {
                            throw PlatformException(
                                code.toString(),
                                metaMap["message"].toString(),
                                result
                            )
                        } else {
                            EVENT_SERVICE!!.onChangeAreaDomain(result["loginArea"] as Map<String, Any>)
                            return this.doLogin(userApi, true)
                        }
                    }
                }
                else -> {//其他异常，退出
                    throw PlatformException(
                        code.toString(),
                        metaMap["message"].toString(),
                        result
                    )
                }
            }
            return result
        }
    }

    /**
     * Every call recreates userApi from the v3 Retrofit before any request is made.
     */
    private fun login(): MutableMap<String, Any> {
        userApi = REQUEST_SERVICE!!.v3Retrofit.create(UserApi::class.java)
        var loginRes: MutableMap<String, Any>
        if (platformLoginParam.isAutoLogin == true) {
            // refreshSession returns null only for network exceptions; any other failure throws
            // out of login before isLogin is set.
            var isRefreshSuccess = (this.refreshSession() != null)
            isLogin = true
            if (isRefreshSuccess) {
                loginRes = DATA_SERVICE!!.getLoginRespV3FromCache() as MutableMap<String, Any>
            } else {
                loginRes = DATA_SERVICE!!.getLoginRespV3FromCache() as MutableMap<String, Any>
            }
            // If a key is missing from the cached response, Kotlin's nullable toString stores the
            // text "null" as the id.
            refreshSessionId = loginRes["rfSessionId"].toString()
            Companion.sessionId = loginRes["sessionId"].toString()
        } else {
            val guestServerAddress = DATA_SERVICE!!.getGuestServerAddress()
            // The guest Retrofit is used only when isGuest is true and the data service gives a
            // non-empty guest address. Otherwise the userApi created at the start of this method
            // is used.
            val userApi: UserApi = if (platformLoginParam.isGuest == true && !TextUtils.isEmpty(guestServerAddress)) {
                REQUEST_SERVICE!!.getV3Retrofit(guestServerAddress).create(UserApi::class.java)
            } else {
                Companion.userApi!!
            }
            loginRes = this.doLogin(userApi, false)
            // The ids come from the nested loginSession map; if it is absent, the cast throws.
            refreshSessionId = (loginRes["loginSession"] as Map<*, *>)["rfSessionId"].toString()
            Companion.sessionId = (loginRes["loginSession"] as Map<*, *>)["sessionId"].toString()
            isLogin = true
        }
        return loginRes
    }

    /**
     * Returns the response body, or null when Utils.isNetWorkException classifies the failure as a
     * network error. Every other exception, including the PlatformException thrown here for a
     * non-2xx status, is rethrown as OSCVG000001 with the original message.
     */
    @SuppressLint("WrongConstant")
    private fun refreshSession(): MutableMap<String, Any>? {
        try {
            val result = userApi!!.refreshSession(refreshSessionId ?: "", platformBaseParam.featureCode, platformBaseParam.hardwareName, DATA_SERVICE!!.getRegisterTokenInfo()).execute()
            if (!result.isSuccessful) {
                throw PlatformException(ErrorEnum.HTTP.joinPrefixToCode(result.code()), result.message())
            } else {
                return result.body()
                    ?: throw PlatformException("OSCVG000001", "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (Utils.isNetWorkException(e).not()) {
                throw PlatformException("OSCVG000001", e.message)
            }
            return null
        }
    }

    /**
     * For example, type 2 with a urlType of ordinal 1 gives the key "2-1".
     */
    private fun makeRetrofitKey(type: Int, urlType: HCUrlType): String {
        return "$type-${urlType.ordinal}"
    }

    /**
     * A reused builder may still hold interceptors from an earlier build, so removing them first
     * keeps addPlatformInterceptors from adding duplicates. removeAll drops every copy of the SaaS
     * and session instances, but only the last HCParaSetInterceptor is removed.
     */
    private fun removePlatformInterceptors(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        builder.interceptors().removeAll(INTERCEPTOR_ARRAY)
        val hcParaSetInterceptor = builder.interceptors().findLast { it is HCParaSetInterceptor }
        if(hcParaSetInterceptor != null) builder.interceptors().remove(hcParaSetInterceptor)
        builder.interceptors().remove(NetWorkRecordInterceptor)
        return builder
    }

    /**
     * oldSessionId is not used. The result is true only when the refresh returned a body; network
     * failures and all other exceptions give false.
     */
    override fun onSessionInvalid(oldSessionId: String): Boolean {
        return try {
            this.refreshSession() != null
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Returns false and changes nothing unless the param is an HCLoginParam.
     */
    override fun update(loginParam: LoginParam): Boolean {
        if (loginParam is HCLoginParam) {
            platformLoginParam.copy(loginParam)
        } else {
            return false
        }
        return true
    }

    override fun updateToken(sessionId: String, refreshSessionId: String, token: String) {
        super.updateToken(sessionId, refreshSessionId, token)
    }

    override fun login(loginParam: LoginParam): MutableMap<String, Any> {
        this.update(loginParam)
        return this.login()
    }

    /**
     * The flag is cleared before the request, so it stays false even if the call fails. No request
     * is sent while userApi is null.
     */
    override fun logout() {
        try {
            isLogin = false
            userApi?.logout()?.execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Deprecated("推荐使用 {retrofit(param: HCClientParam):Retrofit}")
    override fun retrofit(type: Int, urlType: HCUrlType): Retrofit {
        val key = makeRetrofitKey(type, urlType)
        // Double-checked lookup: an unlocked read, then a second read under the class lock before
        // building. The `return` inside let exits retrofit itself. The base URL depends only on
        // type; urlType only changes the key.
        return retrofitMap[key] ?: synchronized(HCRequestDelegate::class.java) {
            retrofitMap[key] ?: REQUEST_SERVICE!!.getDefaultRetrofitBuilder().client(this.client(type)).baseUrl(REQUEST_SERVICE!!.getServerAddress(type)).build().let {
                retrofitMap[key] = it
                return it
            }
        }
    }

    @Deprecated("推荐使用 {client(param: HCClientParam):OkHttpClient}")
    override fun client(type: Int): OkHttpClient {
        // The key is the type as text, so type 3 uses "3". This is the same map that client(param)
        // fills with param.toString() keys.
        return synchronized(HCRequestDelegate::class.java) { httpClientMap[type.toString()] } ?: synchronized(HCRequestDelegate::class.java) {
            httpClientMap[type.toString()] ?: addPlatformInterceptors(type, REQUEST_SERVICE!!.getClientBuilder(type)).build().let {
                httpClientMap[type.toString()] = it
                return it
            }
        }
    }

    override val logicInterceptors: MutableList<Interceptor>
        get() = mLogicInterceptors
    override fun getOkHttpClient(): OkHttpClient? = null

    override val responseUnpacked: Boolean = false

    /**
     * Makes a new client on every call, with no platform interceptors and no caching.
     */
    override fun client(): OkHttpClient {
        return OkHttpClient()
    }

    override fun client(type: HPCRequestType): OkHttpClient {
        return OkHttpClient()
    }

    /**
     * Reflects whichever client was built most recently, because each build replaces
     * hcParaSetInterceptor.
     */
    override fun getParams(): Map<String, String>? =
        hcParaSetInterceptor?.makeParams(HCVersionType.V3)

    /**
     * Goes through the companion getter, so the request service's id takes priority.
     */
    override val sessionId: String
        get() = Companion.sessionId ?: ""

    override fun retrofit(): Retrofit {
        return Retrofit.Builder().build()
    }

    override fun retrofit(type: HPCRequestType): Retrofit {
        return Retrofit.Builder().build()
    }

    /**
     * Returns "" when the request service was not located.
     */
    override fun getBaseUrl(): String =
        REQUEST_SERVICE?.getServerAddress(HCVersionType.V3) ?: ""

    @Deprecated("为了兼容hc之前的type使用方式，推荐使用{customRetrofit(param: HCClientParam,customUrl: String):Retrofit}")
    override fun customRetrofit(type: Int, customUrl: String): Retrofit {
        // The Retrofit is built anew on each call and not cached, though it reuses the cached
        // client for type.
        return REQUEST_SERVICE!!.getDefaultRetrofitBuilder().client(this.client(type)).baseUrl(customUrl).build()
    }

    override fun customRetrofit(clientBuilder: OkHttpClient.Builder, customUrl: String): Retrofit {
        return Retrofit.Builder().build()
    }

    override fun customRetrofit(param: HCClientParam,customUrl: String): Retrofit {
        return REQUEST_SERVICE!!.getDefaultRetrofitBuilder().client(this.client(param)).baseUrl(customUrl).build()
    }

    /**
     * The shared mLogicInterceptors list is rebuilt on every call, in this order: a new parameter
     * interceptor from the data service's params for type, then SaaS, then session. All clients
     * built so far share the same SaaS and session instances.
     */
    override fun addPlatformInterceptors(type: Int, builder: OkHttpClient.Builder): OkHttpClient.Builder {
        mLogicInterceptors.clear()
        val paramSetInterceptor = HCParaSetInterceptor(DATA_SERVICE!!.getParamByClientType(type))
        mLogicInterceptors.add(paramSetInterceptor)
        hcParaSetInterceptor = paramSetInterceptor
        mLogicInterceptors.addAll(INTERCEPTOR_ARRAY)
        removePlatformInterceptors(builder)
        mLogicInterceptors.forEach {
            builder.addInterceptor(it)
        }
        // Removing and then re-adding leaves exactly one NetWorkRecordInterceptor, placed last
        // among the network interceptors.
        builder.networkInterceptors().let { list ->
            list.remove(NetWorkRecordInterceptor)
            builder.addNetworkInterceptor(NetWorkRecordInterceptor)
        }
        return builder
    }

    override fun addEventListener(listener: OnEventListener) {

    }

    override fun removeEventListener(listener: OnEventListener) {

    }

    override fun heartBeatControl(type: ControlType) {

    }

    override fun onLoginSuccess(param: LoginParam) {
        super.onLoginSuccess(param)
    }

    /**
     * The next client or retrofit call rebuilds its instance; instances already handed out keep
     * working.
     */
    override fun clearClientCache() {
        httpClientMap.clear()
        retrofitMap.clear()
    }

    /**
     * The key is param.toString(), and the version's ordinal is used as the client type for the
     * parameter interceptor. The first read is not locked.
     */
    override fun client(param: HCClientParam): OkHttpClient {
        return httpClientMap[param.toString()] ?: synchronized(HCRequestDelegate::class.java) {
            httpClientMap[param.toString()] ?: addPlatformInterceptors(param.version.ordinal, REQUEST_SERVICE!!.getClientBuilder(param)).build().let {
                httpClientMap[param.toString()] = it
                return it
            }
        }
    }

    override fun retrofit(param: HCClientParam): Retrofit {
        val key = param.toString()
        return retrofitMap[key] ?: synchronized(HCRequestDelegate::class.java) {
            // The base URL comes from the server address for param.version, and the client is the
            // one cached for the same param.
            retrofitMap[key] ?: REQUEST_SERVICE!!.getDefaultRetrofitBuilder().client(this.client(param)).baseUrl(REQUEST_SERVICE!!.getServerAddress(param.version)).build().let {
                retrofitMap[key] = it
                return it
            }
        }
    }

    override fun <T> create(type: HPCRequestType, c: Class<T>): T {
        // Delegates straight to the RequestDelegate default implementation.
        return super<RequestDelegate>.create(type, c)
    }

}
