/*
 * Implements the OTAP client over Ktor HTTP. Each public call builds a path from the shared /iot
 * template and passes the method, body, headers and serializer to OriginalRequestService, which
 * shares the one HttpClient, the concurrency limit and the auth gate. Logging in is a two-step
 * session handshake: AuthInfo, then Login with a PBKDF2-derived password. It runs under
 * OriginalLoginLimiter's permit, both from login() and from the block given to OriginalAuthGate.
 * login() marks the gate logged in only on success, and logout() marks it logged out whatever the
 * server answers.
 */
package hik.common.os.otapclient.kmp.repository

import hik.common.os.commonlogic.kmp.CommonException
import hik.common.os.commonlogic.kmp.CommonResult
import hik.common.os.otapclient.kmp.OTAPClient
import hik.common.os.otapclient.kmp.consts.OTAPConsts
import hik.common.os.otapclient.kmp.entity.OTAPParam
import hik.common.os.otapclient.kmp.entity.original.AuthReq
import hik.common.os.otapclient.kmp.entity.original.AuthResp
import hik.common.os.otapclient.kmp.entity.original.LoginReq
import hik.common.os.otapclient.kmp.entity.original.LoginResp
import hik.common.os.otapclient.kmp.security.OriginalAuthGate
import hik.common.os.otapclient.kmp.security.OriginalLoginLimiter
import hik.common.os.otapclient.kmp.service.OriginalRequestService
import hik.common.os.otapclient.kmp.utils.JsonUtils
import hik.common.os.otapclient.kmp.utils.OTAPCrypto
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.cookies.AcceptAllCookiesStorage
import io.ktor.client.plugins.cookies.HttpCookies
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.SIMPLE
import io.ktor.http.takeFrom
import io.ktor.http.HttpMethod
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import java.util.LinkedHashMap

/**
 * OTAP 客户端实现。
 *
 * 职责：
 * 1. 创建 Ktor HttpClient（JSON、日志、Cookie、超时）
 * 2. 管理登录/登出并通过 [OriginalAuthGate] 统一触发登录
 * 3. 通过 [OriginalRequestService] 执行所有请求
 */
class OTAPOriginalRepository(
    var param: OTAPParam.OTAPParamOriginal
) : OTAPClient {

    // 默认请求地址为 address:port
    private val httpClient: HttpClient = HttpClient {
        defaultRequest {
            // Paths from the /iot templates below are resolved against this base built from
            // param.address and param.port.
            url.takeFrom("${param.address}:${param.port}")
        }
        install(ContentNegotiation) {
            json(Json(Json.Default) {
                // Unknown keys are skipped, so extra server fields don't break decoding into the
                // response classes. Lenient mode also accepts loosely quoted JSON.
                ignoreUnknownKeys = true
                isLenient = true
            })
        }
        install(HttpCookies) {
            // Cookies from every response are kept in memory and sent back on later requests from
            // this client.
            storage = AcceptAllCookiesStorage()
        }
        install(Logging) {
            logger = Logger.SIMPLE
            level = LogLevel.INFO
        }
        install(HttpTimeout) {
            // All three limits are 30 seconds, so a stalled connection or response fails instead
            // of waiting forever.
            requestTimeoutMillis = 30_000L
            connectTimeoutMillis = 30_000L
            socketTimeoutMillis = 30_000L
        }
    }

    /**
     * The gate receives a block that runs the full handshake under the same limiter permit as
     * login(). The block reports only success or failure, and the LoginResp is dropped.
     */
    private val authGate = OriginalAuthGate {
        OriginalLoginLimiter.withPermit {
            loginInternal().isSuccess
        }
    }

    /**
     * Every call goes through this one service, including the Session handshake made via
     * operate(), so all calls share its concurrency limit and the gate.
     */
    private val originalRequestService = OriginalRequestService(
        httpClient = httpClient,
        concurrencyLimit = param.concurrencyLimit,
        authGate = authGate
    )

    // region 公共 API

    override suspend fun login(): CommonResult<LoginResp> {
        val result = OriginalLoginLimiter.withPermit { loginInternal() }
        // A failed login leaves the gate's state as it was.
        if (result.isSuccess) authGate.markLoggedIn()
        return result
    }

    override suspend fun logout(): CommonResult<Unit> {
        val result = sessionLogout()
        // The gate is marked logged out even when the Logout request fails. The request's own
        // result is still returned to the caller.
        authGate.markLoggedOut()
        return result
    }

    override suspend fun <T> getAttribute(
        domain: String, function: String, childId: String,
        localIndex: Int, resourceType: String, isFromDevice: Boolean,
        headers: Map<String, String>, kSerializer: KSerializer<T>?
    ): CommonResult<T> {
        // Arguments follow the order childId, resourceType, localIndex, domain, function, not the
        // order of the placeholders in the template.
        val url = OTAPConsts.generateOriginalUrl(
            "/iot/{childId}/{localIndex}-{resourceType}/model/service/operate/{domain}/{function}",
            childId, resourceType, localIndex, domain, function
        )
        // This is a GET with no body, and a null kSerializer is passed through to the service
        // unchanged.
        return originalRequestService.request(HttpMethod.Get, url, headers = headers, kSerializer = kSerializer)
    }

    override suspend fun setAttribute(
        domain: String, function: String, requestBody: Any?, childId: String,
        localIndex: Int, resourceType: String, isSetToDevice: Boolean,
        headers: Map<String, String>
    ): CommonResult<Unit> {
        // 非字符串请求体包装为 {"data": {"Value": ...}}，序列化失败时不带请求体
        val body = requestBody?.let {
            // Example: if toJsonElement turns 42 into a JSON number, the body is
            // {"data":{"Value":42}}. A String such as {"a":1} is sent exactly as given, with no
            // wrapping.
            if (it !is String) {
                val content = LinkedHashMap<String, JsonElement>()
                val value = LinkedHashMap<String, JsonElement>()
                value["Value"] = with(JsonUtils) { it.toJsonElement() }
                content["data"] = JsonObject(value)
                val jsonObject = JsonObject(content)
                try {
                    JsonUtils.json.encodeToString(JsonObject.serializer(), jsonObject)
                } catch (e: Exception) {
                    // If encoding fails, the body becomes null and the POST is still sent, only
                    // without a body.
                    null
                }
            } else it
        }
        val url = OTAPConsts.generateOriginalUrl(
            "/iot/{childId}/{localIndex}-{resourceType}/model/service/operate/{domain}/{function}",
            childId, resourceType, localIndex, domain, function
        )
        // The response is decoded as Unit, so only success or failure reaches the caller.
        return originalRequestService.request(HttpMethod.Post, url, body, headers, Unit.serializer())
    }

    override suspend fun <T> operate(
        domain: String, function: String, requestBody: Any?, childId: String,
        localIndex: Int, resourceType: String,
        headers: Map<String, String>, kSerializer: KSerializer<T>?
    ): CommonResult<T> {
        // 非字符串请求体包装为 {"data": ...}，序列化失败时不带请求体
        val body = when (requestBody) {
            null -> null
            is String -> requestBody
            else -> {
                // Unlike setAttribute there is no Value layer. An AuthReq, for example, becomes
                // {"data":{...its fields...}}.
                val content = LinkedHashMap<String, JsonElement>()
                content["data"] = with(JsonUtils) { requestBody.toJsonElement() }
                val jsonObject = JsonObject(content)
                try {
                    JsonUtils.json.encodeToString(JsonObject.serializer(), jsonObject)
                } catch (e: Exception) {
                    // As in setAttribute, an encoding failure sends the POST with no body rather
                    // than failing the call.
                    null
                }
            }
        }
        val url = OTAPConsts.generateOriginalUrl(
            "/iot/{childId}/{localIndex}-{resourceType}/model/service/operate/{domain}/{function}",
            childId, resourceType, localIndex, domain, function
        )
        return originalRequestService.request(HttpMethod.Post, url, body, headers, kSerializer)
    }

    override fun close() {
        // Only the request service is closed here.
        originalRequestService.close()
    }

    // endregion

    // region 内部登录

    private suspend fun loginInternal(): CommonResult<LoginResp> {
        val authResult = sessionAuthInfo()
        if (!authResult.isSuccess) {
            // A failed AuthInfo step ends the handshake with its exception. The cast assumes every
            // non-success result is CommonResult.Error.
            return CommonResult.error((authResult as CommonResult.Error).exception)
        }
        // The challenge, both salts and the iteration count come from the server's AuthInfo
        // answer. A success whose value is null yields error OSCVG000099.
        return authResult.getOrNull()?.let { auth ->
            val password = OTAPCrypto.pbkdf2Sha256Encrypt(
                username = param.username, password = param.password,
                sessionIDVersion = auth.SessionIDVersion, challenge = auth.challenge,
                salt = auth.salt, salt2 = auth.salt2, iterations = auth.iterations
            )
            // Login sends the server's sessionID and SessionIDVersion together with the derived
            // password, never param.password itself.
            sessionLogin(auth.sessionID, auth.SessionIDVersion, password)
        } ?: CommonResult.error(CommonException("OSCVG000099", null))
    }

    private suspend fun sessionAuthInfo(): CommonResult<AuthResp> {
        // Each AuthInfo request sends a fresh 8-digit random string along with the username.
        val randomDigits = OTAPCrypto.generateDigitsString(8)
        // Session calls use child "global", local index 0, resource type "global" and no extra
        // headers.
        return operate<AuthResp>(
            "Session", "AuthInfo",
            AuthReq(username = param.username, random = randomDigits),
            "global", 0, "global", emptyMap(), AuthResp.serializer()
        )
    }

    private suspend fun sessionLogin(
        sessionID: String, sessionIDVersion: String, password: String
    ): CommonResult<LoginResp> {
        return operate<LoginResp>(
            "Session", "Login",
            LoginReq(param.username, password, sessionID, sessionIDVersion),
            "global", 0, "global", emptyMap(), LoginResp.serializer()
        )
    }

    private suspend fun sessionLogout(): CommonResult<Unit> {
        // Logout sends no body, and its response is decoded as Unit.
        return operate<Unit>(
            "Session", "Logout", null, "global", 0, "global", emptyMap(), Unit.serializer()
        )
    }

    // endregion

    /** 此客户端不在运行时更新参数。 */
    override suspend fun updateParam(param: OTAPParam) {
    }
}
