/*
 * Implements the SaaS calls for alarm users, share permissions and sub-devices as POST requests
 * through a Ktor client taken from the AxClientProvider. Each override builds its request from the
 * URL in context.urls and the headers in context.headers, requires HTTP 200, then decodes a
 * SaasResponseDto envelope and checks its errorCode. An errorCode other than "0" becomes
 * OtapDeviceException when meta.moreInfo is present, EzvizException when meta.code is neither 200
 * nor 0, and AlarmException with the errorCode otherwise. Cancellation and AlarmException are
 * rethrown; any other Exception becomes AlarmException("HTTP-1001"). The private postSaas helper
 * runs the same sequence generically through reified request and response types.
 */
@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package hik.common.os.alarm.usecase.request.imp

import androidx.compose.runtime.internal.StabilityInferred
import io.ktor.http.content.OutgoingContent as OutgoingBody
import kotlinx.serialization.json.Json
import io.ktor.client.plugins.pluginOrNull
import io.ktor.client.request.url
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.serialization.kotlinx.json.json
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.exeption.EzvizException
import hik.common.os.alarm.exeption.OtapDeviceException
import hik.common.os.alarm.usecase.dto.saas.SaasResponseDto
import hik.common.os.alarm.usecase.request.SaasContext
import hik.common.os.alarm.usecase.request.SaasDataResolver
import hik.common.os.alarm.usecase.request.SaasService
import hik.common.os.alarm.usecase.request.platform.AxClientProvider
import hik.common.os.alarm.usecase.request.platform.SaasUrls
import hik.common.os.errorcode.management.kmp.ErrorEnum
import io.ktor.client.HttpClient
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.statement.HttpStatement
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf
import hik.common.os.alarm.usecase.dto.saas.AddCloudUserReqDto
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import kotlinx.serialization.json.JsonElement
import hik.common.os.alarm.usecase.dto.saas.OtapPermissionReqDto
import hik.common.os.alarm.usecase.dto.saas.OtapPermissionResDto
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import hik.common.os.alarm.usecase.dto.saas.DeleteUserReqDto
import hik.common.os.alarm.usecase.dto.saas.BatchUserConfigReqDto
import io.ktor.client.utils.EmptyContent
import hik.common.os.alarm.usecase.dto.saas.EditOtapPermissionReqDto
import io.ktor.http.content.NullBody
import hik.common.os.alarm.usecase.dto.saas.GetSharePermissionReqDto
import hik.common.os.alarm.usecase.dto.saas.SharePagePermissionDto
import hik.common.os.alarm.usecase.dto.saas.UpgradeSubDeviceListReqDto
import hik.common.os.alarm.usecase.dto.saas.GetSubDeviceListReqDto
import hik.common.os.alarm.usecase.dto.saas.PageDataDto
import hik.common.os.alarm.usecase.dto.saas.B2CEditOtapPermissionReqDto
import hik.common.os.alarm.usecase.dto.saas.ModifyUserConfigReqDto
import io.ktor.util.reflect.TypeInfo
import io.ktor.client.statement.HttpResponse
import hik.common.os.alarm.usecase.dto.saas.SearchSubsystemGroupsReqDto
import hik.common.os.alarm.usecase.dto.saas.SubsystemShadowGroupDto
import hik.common.os.alarm.usecase.dto.saas.SortSubDeviceListReqDto
import hik.common.os.alarm.usecase.dto.saas.DeviceSerial

/**
 * SaaS 服务实现层
 *
 * 手动处理 SaasResponseDto 包装结构
 */
@StabilityInferred(parameters = 0)
class SaasServiceImpl(
    private val axPlatform: AxClientProvider,
) : SaasService, SaasDataResolver {

    /**
     * The client is read from the provider on every access and is not stored; each method copies
     * it into a local once, so a single call uses one client from request through decoding.
     */
    private val client: HttpClient get() = axPlatform.saasClient

    // Returns the client unchanged if it already negotiates content, otherwise a copy with JSON negotiation installed.
    private fun HttpClient.ensureJsonContentNegotiation(): HttpClient {
        // pluginOrNull returns null when ContentNegotiation is not installed; only then is a
        // configured copy built, so a client that already negotiates content keeps its own
        // settings.
        return if (this.pluginOrNull(ContentNegotiation) == null) {
            this.config {
                install(ContentNegotiation) {
                    // The Json instance starts from Json.Default and changes three settings:
                    // response fields the DTOs lack are skipped instead of failing decoding,
                    // lenient parsing is allowed, and null properties are left out when encoding
                    // while missing nullable fields decode as null.
                    json(Json(Json.Default) {
                        isLenient = true
                        ignoreUnknownKeys = true
                        explicitNulls = false
                    })
                }
            }
        } else this
    }

    // Posts the body to the SaaS endpoint and unwraps the data of the response envelope.
    private suspend inline fun <reified Resp, reified Req> HttpClient.postSaas(
        context: SaasContext,
        body: Req,
        parameters: Map<String, Any> = emptyMap(),
        noinline url: SaasUrls.() -> String,
    ): Resp = try {
        // The url lambda is evaluated against context.urls, so a caller passing { addCloudUser }
        // posts to context.urls.addCloudUser.
        val urlString = url(context.urls)
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Post
        builder.url(urlString)
        // Headers from the context are added first, then each query parameter; with the default
        // empty map the URL gets no query string.
        context.headers.forEach { (key, value) ->
            builder.header(key, value)
        }
        parameters.forEach { (key, value) ->
            builder.parameter(key, value)
        }
        // The body branch decides how Ktor sends the payload: a null body goes out as
        // EmptyContent, an OutgoingContent is written as is, and any other value is handed to
        // content negotiation with its type information.
        when (body) {
            null -> {
                builder.body = EmptyContent
                // If typeOf fails for Req, the TypeInfo still carries the class, and the
                // serializer has to work from that alone.
                builder.bodyType = TypeInfo(
                    Req::class,
                    try { typeOf<Req>() } catch (e: Throwable) { null },
                )
            }
            is OutgoingBody -> {
                // A null bodyType tells Ktor that the body is already wire content and needs no
                // serialization.
                builder.body = body
                builder.bodyType = null
            }
            else -> {
                builder.body = body
                builder.bodyType = TypeInfo(
                    Req::class,
                    try { typeOf<Req>() } catch (e: Throwable) { null },
                )
            }
        }
        builder.method = HttpMethod.Post
        // HttpStatement.execute sends the built request on this client and returns the response,
        // whose body is read in the steps below.
        val response = HttpStatement(builder, this).execute()

        // Any status other than 200 is rejected before the body is parsed; for example a 500
        // becomes an AlarmException whose code is built by ErrorEnum.HTTP.joinPrefixToCode from
        // 500.
        if (response.status != HttpStatusCode.OK) {
            throw AlarmException(ErrorEnum.HTTP.joinPrefixToCode(response.status.value))
        }

        // The envelope is decoded with its full generic type, so the data field is deserialized as
        // Resp and not as a raw JSON tree.
        val dto = response.call.bodyNullable(
            TypeInfo(
                SaasResponseDto::class,
                try { typeOf<SaasResponseDto<Resp?>>() } catch (e: Throwable) { null },
            )
        ) as SaasResponseDto<Resp?>

        // Only errorCode "0" counts as success. The checks run in a fixed order: moreInfo first,
        // then meta.code, then the plain errorCode.
        if (dto.errorCode != "0") {
            val meta = dto.meta
            if (meta != null) {
                val moreInfo = meta.moreInfo
                if (moreInfo != null) {
                    throw OtapDeviceException(moreInfo.code)
                }
                // A meta.code of 200 or 0 is treated as carrying no platform error. For example
                // errorCode "E1" with meta.code 200 and no moreInfo falls through to
                // AlarmException("E1").
                if (meta.code != 200 && meta.code != 0) {
                    throw EzvizException(meta.code)
                }
            }
            throw AlarmException(dto.errorCode)
        }

        // When Resp is a non-null type and data is null, this cast fails, the generic catch below
        // handles that failure, and the caller sees HTTP-1001.
        dto.data as Resp

    } catch (e: CancellationException) {
        // Cancellation is rethrown before the generic Exception catch, so a cancelled coroutine is
        // not reported as a network error.
        throw e
    } catch (e: AlarmException) {
        throw e
    } catch (e: HttpRequestTimeoutException) {
        // All timeout kinds and any other Exception end in the same "HTTP-1001" code, so callers
        // cannot tell a timeout from a parse failure.
        throw AlarmException("HTTP-1001")
    } catch (e: ConnectTimeoutException) {
        throw AlarmException("HTTP-1001")
    } catch (e: SocketTimeoutException) {
        throw AlarmException("HTTP-1001")
    } catch (e: Exception) {
        throw AlarmException("HTTP-1001")
    }

    /**
     * Posts the cloud user to add and only checks the outcome; the response data is not returned.
     */
    override suspend fun addCloudUser(
        context: SaasContext,
        params: AddCloudUserReqDto
    ) {
        val client = this.client
        // The map is empty, so the parameter loop below adds nothing to the URL.
        val queryParameters = emptyMap<String, Any?>()
        try {
            val response = client.post {
                method = HttpMethod.Post
                url(context.urls.addCloudUser)
                context.headers.forEach {
                    header(it.key, it.value)
                }
                queryParameters.forEach {
                    parameter(it.key, it.value)
                }
                // setBody records the DTO type so the client's content negotiation can serialize
                // params as the request body.
                setBody(params)
            }
            if (response.status != HttpStatusCode.OK) {
                throw AlarmException(ErrorEnum.HTTP.joinPrefixToCode(response.status.value))
            }
            // The data payload is decoded as a loose JsonElement because only errorCode and meta
            // are inspected.
            val dto: SaasResponseDto<JsonElement?> = response.body()
            // Follows the same meta-based mapping as the other methods: moreInfo code, then a
            // meta.code other than 200 or 0, then the errorCode itself.
            if (dto.errorCode != "0") {
                val meta = dto.meta
                if (meta != null) {
                    val moreInfo = meta.moreInfo
                    if (moreInfo != null) {
                        throw OtapDeviceException(moreInfo.code)
                    }
                    if (meta.code != 200 && meta.code != 0) {
                        throw EzvizException(meta.code)
                    }
                }
                throw AlarmException(dto.errorCode)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: AlarmException) {
            throw e
        } catch (e: HttpRequestTimeoutException) {
            // Timeouts and any other failure are reported as a generic HTTP error
            throw AlarmException("HTTP-1001")
        } catch (e: ConnectTimeoutException) {
            throw AlarmException("HTTP-1001")
        } catch (e: SocketTimeoutException) {
            throw AlarmException("HTTP-1001")
        } catch (e: Exception) {
            throw AlarmException("HTTP-1001")
        }
    }

    /**
     * Posts the share permission request and returns the OtapPermissionResDto carried in the
     * envelope's data field.
     */
    override suspend fun addSharePermissionInfo(
        context: SaasContext,
        params: OtapPermissionReqDto
    ): OtapPermissionResDto {
        val client = this.client
        val queryParams = emptyMap<String, Any>()

        return try {
            val url = context.urls.addSharePermissionInfo
            val headers = context.headers
            // The request is described as a builder lambda and applied by client.request, which
            // sends it with the method set inside the lambda, here POST.
            val requestBuilder: HttpRequestBuilder.() -> Unit = {
                url(url)
                method = HttpMethod.Post
                headers.forEach { (key, value) ->
                    header(key, value)
                }
                queryParams.forEach { (key, value) ->
                    parameter(key, value)
                }
                setBody(params)
            }

            // client.request suspends until the response arrives; timeouts raised here are caught
            // below and reported as HTTP-1001.
            val response = client.request(requestBuilder)

            // 检查 HTTP 状态
            if (response.status != HttpStatusCode.OK) {
                throw AlarmException(ErrorEnum.HTTP.joinPrefixToCode(response.status.value))
            }

            // 先获取 SaasResponseDto 包装层
            val wrappedResponse = response.body<SaasResponseDto<OtapPermissionResDto?>>()

            // 检查业务状态码
            if (wrappedResponse.errorCode != "0") {
                // meta.moreInfo is read through meta directly; when it is present its code takes
                // priority over meta.code.
                wrappedResponse.meta?.let { meta ->
                    if (meta.moreInfo != null) {
                        throw OtapDeviceException(meta.moreInfo.code)
                    }
                    if (meta.code != 200 && meta.code != 0) {
                        throw EzvizException(meta.code)
                    }
                }
                // Reached when meta is absent, or when meta has no moreInfo and its code is 200 or
                // 0; the raw errorCode is then reported.
                throw AlarmException(wrappedResponse.errorCode)
            }

            // 返回实际数据
            wrappedResponse.data as OtapPermissionResDto
        } catch (e: CancellationException) {
            throw e
        } catch (e: AlarmException) {
            throw e
        } catch (e: HttpRequestTimeoutException) {
            throw AlarmException("HTTP-1001")
        } catch (e: ConnectTimeoutException) {
            throw AlarmException("HTTP-1001")
        } catch (e: SocketTimeoutException) {
            throw AlarmException("HTTP-1001")
        } catch (e: Exception) {
            throw AlarmException("HTTP-1001")
        }
    }

    /**
     * Posts the users to delete to context.urls.deleteUser; success returns nothing, and any
     * failure is raised as an exception.
     */
    override suspend fun batchDeleteCloudUser(
        context: SaasContext,
        params: DeleteUserReqDto
    ) {
        val client = this.client
        val queryParams = emptyMap<String, Any>()
        try {
            //获取api对应的URL
            val apiPath = context.urls.deleteUser
            val response = client.post {
                this.method = HttpMethod.Post
                this.url(apiPath)
                for ((key, value) in context.headers) {
                    this.header(key, value)
                }
                for ((key, value) in queryParams) {
                    this.parameter(key, value)
                }
                this.setBody(params)
            }

            //状态码判断
            if (response.status != HttpStatusCode.OK) {
                throw AlarmException(ErrorEnum.HTTP.joinPrefixToCode(response.status.value))
            }
            //解析返回体
            val dataResponse = response.body<SaasResponseDto<JsonElement?>>()

            //错误码判断
            if (dataResponse.errorCode != "0") {
                val meta = dataResponse.meta
                if (meta != null) {
                    val moreInfo = meta.moreInfo
                    if (moreInfo != null) {
                        throw OtapDeviceException(moreInfo.code)
                    } else if (meta.code != 200 && meta.code != 0) {
                        throw EzvizException(meta.code)
                    }
                }
                throw AlarmException(dataResponse.errorCode)
            }
            // The explicit return ends the successful path inside the try, before any catch clause
            // can run.
            return
        } catch (e: CancellationException) {
            throw e
        } catch (e: AlarmException) {
            throw e
        } catch (e: HttpRequestTimeoutException) {
            throw AlarmException("HTTP-1001")
        } catch (e: ConnectTimeoutException) {
            throw AlarmException("HTTP-1001")
        } catch (e: SocketTimeoutException) {
            throw AlarmException("HTTP-1001")
        } catch (e: Exception) {
            throw AlarmException("HTTP-1001")
        }
    }

    /**
     * Posts batch user changes with no query parameters, passing the URL through post(urlString)
     * rather than through the builder.
     */
    override suspend fun batchModifyUserInfo(
        context: SaasContext,
        params: BatchUserConfigReqDto
    ) {
        try {
            this.client
                .post(urlString = context.urls.batchModifyUserInfo) {
                    context.headers.forEach {
                        header(it.key, it.value)
                    }
                    setBody(params)
                }
                .run {
                    if (status != HttpStatusCode.OK) {
                        throw AlarmException(
                            errorCode = ErrorEnum.HTTP.joinPrefixToCode(status.value)
                        )
                    }
                    val saasResponse = body<SaasResponseDto<JsonElement?>>()
                    if (saasResponse.errorCode != "0") {
                        saasResponse.meta?.let {
                            // apply runs only when moreInfo is non-null; inside it, code is
                            // moreInfo.code, not meta.code.
                            it.moreInfo?.apply {
                                throw OtapDeviceException(code)
                            }
                            // Back in the let block, it.code is the meta code; 200 and 0 fall
                            // through to the plain AlarmException.
                            if (it.code != 200 && it.code != 0) {
                                throw EzvizException(it.code)
                            }
                        }
                        throw AlarmException(saasResponse.errorCode)
                    }
                }
        } catch (e: CancellationException) {
            throw e
        } catch (e: AlarmException) {
            throw e
        } catch (e: HttpRequestTimeoutException) {
            // Timeouts and any other transport failure map to the same generic HTTP error code
            throw AlarmException(errorCode = "HTTP-1001")
        } catch (e: ConnectTimeoutException) {
            throw AlarmException(errorCode = "HTTP-1001")
        } catch (e: SocketTimeoutException) {
            throw  AlarmException(errorCode = "HTTP-1001")
        } catch (e: Exception) {
            throw AlarmException(errorCode = "HTTP-1001")
        }
    }

    // Sends the cloud user compensation request for a device serial and maps
    // HTTP, response and timeout errors to AlarmException and its subtypes.
    override suspend fun compensationCloudUser(context: SaasContext, deviceSerial: String) {
        val tClient = this.client
        // EmptyContent sends the POST with no body; the serial travels only in the query string.
        val tBody = EmptyContent
        // The serial is sent as a query parameter, so a serial "ABC" produces a URL ending in
        // ?deviceSerial=ABC after the compensation URL.
        val tParams = mapOf("deviceSerial" to deviceSerial)

        try {
            val tUrl = context.urls.compensationCloudUser
            val tResponse = tClient.post {
                method = HttpMethod.Post
                url(tUrl)
                // onEach is used only for its side effect of adding each header; the map it
                // returns is discarded.
                context.headers.onEach {
                    header(it.key, it.value)
                }
                tParams.onEach { entry ->
                    parameter(entry.key, entry.value)
                }
                setBody(tBody)
            }

            if (tResponse.status != HttpStatusCode.OK) {
                throw AlarmException(ErrorEnum.HTTP.joinPrefixToCode(tResponse.status.value))
            }

            val tData = tResponse.body<SaasResponseDto<JsonElement?>>()
            if (tData.errorCode != "0") {
                if (tData.meta != null) {
                    if (tData.meta.moreInfo != null) {
                        // Named arguments make clear which exception field receives the code:
                        // otapErrorCode for the device code, oblatixErrorCode for the meta code.
                        throw OtapDeviceException(otapErrorCode = tData.meta.moreInfo.code)
                    }
                    if (tData.meta.code != 200 && tData.meta.code != 0) {
                        throw EzvizException(oblatixErrorCode = tData.meta.code)
                    }
                }
                throw AlarmException(errorCode = tData.errorCode)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: AlarmException) {
            throw e
        } catch (e: Exception) {
            // Both branches throw the same code, so timeouts and every other Exception end up as
            // HTTP-1001.
            when (e) {
                is HttpRequestTimeoutException,
                is ConnectTimeoutException,
                is SocketTimeoutException -> {
                    throw AlarmException(errorCode = "HTTP-1001")
                }
                else -> {
                    throw AlarmException(errorCode = "HTTP-1001")
                }
            }
        }
    }

    /**
     * Posts the edited permission info; success returns nothing and failures follow the shared
     * error mapping.
     */
    override suspend fun editPermissionInfo(
        context: SaasContext,
        params: EditOtapPermissionReqDto
    ) {

        val client = this.client
        val attr = emptyMap<String, Any?>()
        try {
            val response = client.post(context.urls.editPermissionInfo) {
                context.headers.forEach {
                    header(it.key, it.value)
                }
                attr.forEach {
                    parameter(it.key, it.value)
                }
                setBody(params)
            }
            if (response.status != HttpStatusCode.OK) {
                throw AlarmException(ErrorEnum.HTTP.joinPrefixToCode(response.status.value))
            }
            val result = response.body<SaasResponseDto<JsonElement?>>()
            if (result.errorCode != "0") {
                // Scope matters here: inside meta.run, code means meta.code; inside the nested
                // moreInfo.run, code means moreInfo.code, so the two checks read different fields.
                result.meta?.run {
                    moreInfo?.run {
                        // This throw uses moreInfo.code, so when moreInfo is present the meta.code
                        // check never runs.
                        throw OtapDeviceException(code)
                    }
                    if (code != 200 && code != 0) {
                        throw EzvizException(code)
                    }
                }

                throw AlarmException(result.errorCode)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: AlarmException) {
            throw e
        } catch (e: HttpRequestTimeoutException) {
            throw AlarmException("HTTP-1001")
        } catch (e: ConnectTimeoutException) {
            throw AlarmException("HTTP-1001")
        } catch (e: SocketTimeoutException) {
            throw AlarmException("HTTP-1001")
        } catch (e: Exception) {
            // Any other failure is reported as a generic HTTP error
            throw AlarmException("HTTP-1001")
        }


    }

  /**
   * Builds the request by hand and runs it through HttpStatement, then returns the
   * OtapPermissionResDto from the envelope.
   */
  override suspend fun editSharePermissionInfo(
    context: SaasContext,
    params: OtapPermissionReqDto,
  ): OtapPermissionResDto {
    val client = this.client
    // The empty map leaves the URL without query parameters.
    val queryParameters = emptyMap<String, Any?>()
    try {
      val editSharePermissionInfoUrl = context.urls.editSharePermissionInfo
      val builder = HttpRequestBuilder()
      builder.method = HttpMethod.Post
      builder.url(editSharePermissionInfoUrl)
      for ((key, value) in context.headers) {
        builder.header(key, value)
      }
      for ((key, value) in queryParameters) {
        builder.parameter(key, value)
      }
      // A null params sends NullBody with the request type recorded; otherwise params itself is
      // serialized under OtapPermissionReqDto type information.
      if (params == null) {
        builder.body = NullBody
        val type = try {
          typeOf<OtapPermissionReqDto>()
        } catch (e: Throwable) {
          null
        }
        builder.bodyType = TypeInfo(OtapPermissionReqDto::class, type)
      } else {
        builder.body = params
        val type = try {
          typeOf<OtapPermissionReqDto>()
        } catch (e: Throwable) {
          null
        }
        builder.bodyType = TypeInfo(OtapPermissionReqDto::class, type)
      }
      builder.method = HttpMethod.Post
      // execute sends the request on this client, the same local client read at the start of the
      // method.
      val response = HttpStatement(builder, client).execute()
      if (response.status != HttpStatusCode.OK) {
        throw AlarmException(ErrorEnum.HTTP.joinPrefixToCode(response.status.value))
      }
      val responseType = try {
        typeOf<SaasResponseDto<OtapPermissionResDto?>>()
      } catch (e: Throwable) {
        null
      }
      // bodyNullable decodes with the full generic envelope type; the cast restores the static
      // type that bodyNullable drops.
      val dto = response.call.bodyNullable(TypeInfo(SaasResponseDto::class, responseType)) as SaasResponseDto<OtapPermissionResDto?>
      if (dto.errorCode != "0") {
        val meta = dto.meta
        if (meta != null) {
          val moreInfo = meta.moreInfo
          if (moreInfo != null) {
            throw OtapDeviceException(moreInfo.code)
          }
          if (meta.code != 200 && meta.code != 0) {
            throw EzvizException(meta.code)
          }
        }
        throw AlarmException(dto.errorCode)
      }
      // A null data value fails this cast, is caught by the generic handler and is reported as
      // HTTP-1001.
      return dto.data as OtapPermissionResDto
    } catch (e: CancellationException) {
      throw e
    } catch (e: AlarmException) {
      throw e
    } catch (e: HttpRequestTimeoutException) {
      // Timeouts and any other transport failure map to a generic HTTP error code.
      throw AlarmException("HTTP-1001")
    } catch (e: ConnectTimeoutException) {
      throw AlarmException("HTTP-1001")
    } catch (e: SocketTimeoutException) {
      throw AlarmException("HTTP-1001")
    } catch (e: Exception) {
      throw AlarmException("HTTP-1001")
    }
  }

    /**
     * Posts the page request and returns the list of share page permissions from the envelope.
     */
    override suspend fun getSharePagePermission(
        context: SaasContext,
        params: GetSharePermissionReqDto,
    ): List<SharePagePermissionDto> {
        val client = this.client
        val queryParams = emptyMap<String, Any?>()
        try {
            val response = client.post {
                method = HttpMethod.Post
                url(context.urls.getSharePagePermission)
                context.headers.forEach { (key, value) ->
                    header(key, value)
                }
                queryParams.forEach { (key, value) ->
                    parameter(key, value)
                }
                setBody(params)
            }
            if (response.status != HttpStatusCode.OK) {
                throw AlarmException(ErrorEnum.HTTP.joinPrefixToCode(response.status.value))
            }
            // The reified body call decodes data as a nullable list of SharePagePermissionDto.
            val result = response.body<SaasResponseDto<List<SharePagePermissionDto>?>>()
            // A non-"0" error code is mapped to the most specific exception the meta block allows.
            if (result.errorCode != "0") {
                if (result.meta != null) {
                    if (result.meta.moreInfo != null) {
                        throw OtapDeviceException(result.meta.moreInfo.code)
                    }
                    if (result.meta.code != 200 && result.meta.code != 0) {
                        throw EzvizException(result.meta.code)
                    }
                }
                throw AlarmException(result.errorCode)
            }
            // A null data list fails the cast and becomes HTTP-1001 through the generic catch; an
            // empty list is returned as is.
            return result.data as List<SharePagePermissionDto>
        } catch (e: CancellationException) {
            throw e
        } catch (e: AlarmException) {
            throw e
        } catch (e: HttpRequestTimeoutException) {
            throw AlarmException("HTTP-1001")
        } catch (e: ConnectTimeoutException) {
            throw AlarmException("HTTP-1001")
        } catch (e: SocketTimeoutException) {
            throw AlarmException("HTTP-1001")
        } catch (e: Exception) {
            throw AlarmException("HTTP-1001")
        }
    }

    // Posts the request to the sub-device upgrade list URL and unwraps the SaaS response envelope;
    // any failure other than an AlarmException or a cancellation is reported as "HTTP-1001".
    override suspend fun getSubDeviceUpgradeList(
        context: SaasContext,
        params: UpgradeSubDeviceListReqDto
    ): List<String> {
        // runCatching captures every Throwable from the request and parsing, and getOrElse below
        // decides what is rethrown.
        return runCatching {
            val client = this.client

            // The map named uiError is empty, so no query parameters are added.
            val uiError = emptyMap<String, Any>()

            // 发起请求
            val response = client.post {
                method = HttpMethod.Post
                url(context.urls.subDeviceUpgradeList)
                context.headers.forEach { (key, value) -> header(key, value) }
                uiError.forEach { (key, value) -> parameter(key, value) }
                setBody(params)
            }
            if (response.status != HttpStatusCode.OK) {
                throw AlarmException(ErrorEnum.HTTP.joinPrefixToCode(response.status.value))
            }
            val saasResponse = response.body<SaasResponseDto<List<String>?>>()

            // Same mapping as the other methods in nested form: no meta gives AlarmException,
            // moreInfo gives OtapDeviceException, meta.code 200 or 0 gives AlarmException, and any
            // other meta.code gives EzvizException.
            if (saasResponse.errorCode != "0")
                if (saasResponse.meta == null) {
                    throw AlarmException(saasResponse.errorCode)
                } else {
                    if (saasResponse.meta.moreInfo != null) {
                        throw OtapDeviceException(saasResponse.meta.moreInfo.code)
                    } else if (saasResponse.meta.code == 200 || saasResponse.meta.code == 0) {
                        throw AlarmException(saasResponse.errorCode)
                    } else {
                        throw EzvizException(saasResponse.meta.code)
                    }
                }
            val data = saasResponse.data
            // When data is null, the !! throws NullPointerException, and getOrElse turns it into
            // HTTP-1001.
            data!!
        }.getOrElse {
            if (it is CancellationException) {
                throw it
            } else if (it is AlarmException) {
                throw it
            } else if (it !is Exception) {
                throw it
            } else {
                throw AlarmException("HTTP-1001")
            }
        }
    }

    /**
     * Posts the sub-device list query and returns one page of results as PageDataDto.
     */
    override suspend fun getSubDevices(
        context: SaasContext,
        params: GetSubDeviceListReqDto
    ): PageDataDto {
        val client = this.client
        val queryParams = emptyMap<String, Any?>()
        try {
            val url = context.urls.subDeviceList
            // The builder is filled with apply and then run through HttpStatement, so the headers
            // and body set here are exactly what is sent.
            val builder = HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url(url)
                context.headers.forEach { (k, v) -> header(k, v) }
                queryParams.forEach { (k, v) -> parameter(k, v) }
                setBody(params)
                method = HttpMethod.Post
            }
            val response = HttpStatement(builder, client).execute()
            // Any status other than 200 is reported as an HTTP error code
            if (response.status != HttpStatusCode.OK) {
                throw AlarmException(ErrorEnum.HTTP.joinPrefixToCode(response.status.value))
            }
            // The reified body call reads the envelope with data typed as a nullable PageDataDto.
            val responseSaaS = response.body<SaasResponseDto<PageDataDto?>>()
            if (responseSaaS.errorCode != "0") {
                responseSaaS.meta?.let { meta ->
                    meta.moreInfo?.let { moreInfo ->
                        throw OtapDeviceException(moreInfo.code)
                    }
                    if (meta.code != 200 && meta.code != 0) {
                        throw EzvizException(meta.code)
                    }
                }
                throw AlarmException(responseSaaS.errorCode)
            }
            // A missing page in the data field fails this cast and reaches the caller as
            // HTTP-1001.
            return responseSaaS.data as PageDataDto
        } catch (e: CancellationException) {
            throw e
        } catch (e: AlarmException) {
            throw e
        } catch (e: HttpRequestTimeoutException) {
            throw AlarmException("HTTP-1001")
        } catch (e: ConnectTimeoutException) {
            throw AlarmException("HTTP-1001")
        } catch (e: SocketTimeoutException) {
            throw AlarmException("HTTP-1001")
        } catch (e: Exception) {
            // Any other failure is reported as a network error as well
            throw AlarmException("HTTP-1001")
        }
    }

    /**
     * Updates the C2C user after a B2C permission change. Cancellations and
     * [AlarmException]s pass through; any other failure is reported as "HTTP-1001".
     */
    override suspend fun modifyUserC2CAfterB2CPermission(
        context: SaasContext,
        params: B2CEditOtapPermissionReqDto,
    ) {
        // The empty map adds no query parameters.
        val client = this.client
        val queryParams = emptyMap<String, Any?>()
        try {
            val serverUrl = context.urls.modifyUserC2CAfterB2CPermission
            val response = client.post(serverUrl) {
                context.headers.forEach { (key, value) -> header(key, value) }
                queryParams.forEach { (key, value) -> parameter(key, value) }
                setBody(params)
            }
            // The success check comes first here: on 200 with errorCode "0" the method returns
            // early, and any other status goes to the else branch.
            if (response.status == HttpStatusCode.OK) {
                val result =
                    response.body<SaasResponseDto<JsonElement?>>()
                if (result.errorCode == "0") {
                    return
                }
                // Reached only when errorCode is not "0"; the meta checks follow the same order as
                // the other methods.
                result.meta?.let {
                    if (it.moreInfo != null) {
                        throw OtapDeviceException(it.moreInfo.code)
                    } else {
                        if (it.code != 200 && it.code != 0) {
                            throw EzvizException(it.code)
                        }
                    }
                }
                throw AlarmException(result.errorCode)
            } else {
                throw AlarmException(ErrorEnum.HTTP.joinPrefixToCode(response.status.value))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: AlarmException) {
            throw e
        } catch (e: HttpRequestTimeoutException) {
            throw AlarmException("HTTP-1001")
        } catch (e: ConnectTimeoutException) {
            throw AlarmException("HTTP-1001")
        } catch (e: SocketTimeoutException) {
            throw AlarmException("HTTP-1001")
        } catch (e: Exception) {
            throw AlarmException("HTTP-1001")
        }
    }

    /**
     * 更新用户C2C权限配置
     */
    override suspend fun modifyUserC2CPermission(
        context: SaasContext,
        params: ModifyUserConfigReqDto
    ) {
        // Posts the user config with headers only and no query parameters.
        try {
            val response = this.client.post {
                method = HttpMethod.Post
                url(context.urls.modifyUserC2CPermission)
                context.headers.forEach { (key, value) ->
                    header(key, value)
                }
                setBody(params)
            }
            // Status 200 leads to envelope checks; any other status throws the HTTP-prefixed code
            // in the else branch.
            if (response.status == HttpStatusCode.OK) {
                val responseData: SaasResponseDto<JsonElement?> = response.body()
                if (responseData.errorCode != "0") {
                    val meta = responseData.meta
                    if (meta != null) {
                        if (meta.moreInfo != null) {
                            throw OtapDeviceException(meta.moreInfo.code)
                        }
                        if (meta.code != 200 && meta.code != 0) {
                            throw EzvizException(meta.code)
                        }
                    }
                    throw AlarmException(responseData.errorCode)
                }
            } else throw AlarmException(ErrorEnum.HTTP.joinPrefixToCode(response.status.value))
        } catch (e: CancellationException) {
            throw e
        } catch (e: AlarmException) {
            throw e
        } catch (e: Exception) {
            // Timeouts and any other request failure map to the generic network error code
            throw AlarmException("HTTP-1001")
        }
    }

    /**
     * Posts the share permission request and returns the OtapPermissionResDto from the envelope.
     */
    override suspend fun requestSharePermissionInfo(
        context: SaasContext,
        params: OtapPermissionReqDto
    ): OtapPermissionResDto {
        val client = this.client
        val parameters = emptyMap<String, Any?>()
        try {
            // The request is assembled in a standalone builder and sent through HttpStatement on
            // the local client.
            val builder = HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url(context.urls.requestSharePermissionInfo)
                context.headers.forEach { (key, value) -> header(key, value) }
                parameters.forEach { (key, value) -> parameter(key, value) }
                setBody(params)
                method = HttpMethod.Post
            }
            val response = HttpStatement(builder, client).execute()
            if (response.status != HttpStatusCode.OK) {
                throw AlarmException(ErrorEnum.HTTP.joinPrefixToCode(response.status.value))
            }

            // The reified body call decodes data as a nullable OtapPermissionResDto.
            val responseDto = response.body<SaasResponseDto<OtapPermissionResDto?>>()
            if (responseDto.errorCode != "0") {
                // Prefer the more specific device or platform error carried in meta
                if (responseDto.meta != null) {
                    if (responseDto.meta.moreInfo != null) {
                        throw OtapDeviceException(responseDto.meta.moreInfo.code)
                    }
                    if (responseDto.meta.code != 200 && responseDto.meta.code != 0) {
                        throw EzvizException(responseDto.meta.code)
                    }
                }
                throw AlarmException(responseDto.errorCode)
            }
            // A null data value fails the cast and is reported as HTTP-1001.
            return responseDto.data as OtapPermissionResDto
        } catch (e: CancellationException) {
            throw e
        } catch (e: AlarmException) {
            throw e
        } catch (e: HttpRequestTimeoutException) {
            throw AlarmException("HTTP-1001")
        } catch (e: ConnectTimeoutException) {
            throw AlarmException("HTTP-1001")
        } catch (e: SocketTimeoutException) {
            throw AlarmException("HTTP-1001")
        } catch (e: Exception) {
            // Any other failure is reported as a generic network error
            throw AlarmException("HTTP-1001")
        }
    }

    /**
     * Posts the subsystem group search and returns the group list; unlike most methods here, a
     * null data value is returned to the caller unchanged.
     */
    override suspend fun searchSubsystemGroups(
        context: SaasContext,
        params: SearchSubsystemGroupsReqDto,
    ): List<SubsystemShadowGroupDto>? {
        val client: HttpClient = this.client
        val queryParams = emptyMap<String, Any?>()
        try {
            val path = context.urls.subsystemGroupSearch

            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Post
            builder.url(path)
            for ((key, value) in context.headers) {
                builder.header(key, value)
            }
            for ((key, value) in queryParams) {
                builder.parameter(key, value)
            }
            // A null params sends EmptyContent; otherwise params is serialized under
            // SearchSubsystemGroupsReqDto type information.
            if (params == null) {
                builder.body = EmptyContent
                builder.bodyType = TypeInfo(
                    SearchSubsystemGroupsReqDto::class,
                    try {
                        typeOf<SearchSubsystemGroupsReqDto>()
                    } catch (e: Throwable) {
                        null
                    },
                )
            } else {
                builder.body = params
                builder.bodyType = TypeInfo(
                    SearchSubsystemGroupsReqDto::class,
                    try {
                        typeOf<SearchSubsystemGroupsReqDto>()
                    } catch (e: Throwable) {
                        null
                    },
                )
            }
            builder.method = HttpMethod.Post

            val response: HttpResponse = HttpStatement(builder, client).execute()
            if (response.status != HttpStatusCode.OK) {
                throw AlarmException(ErrorEnum.HTTP.joinPrefixToCode(response.status.value))
            }

            // The TypeInfo carries the full generic envelope type, so data decodes as a list of
            // SubsystemShadowGroupDto.
            val responseType = TypeInfo(
                SaasResponseDto::class,
                try {
                    typeOf<SaasResponseDto<List<SubsystemShadowGroupDto>?>>()
                } catch (e: Throwable) {
                    null
                },
            )
            // body is used here instead of bodyNullable, so the decoded envelope itself must not
            // be null; the cast only restores the generic type.
            @Suppress("UNCHECKED_CAST")
            val responseDto =
                response.call.body(responseType) as SaasResponseDto<List<SubsystemShadowGroupDto>?>

            // A non-"0" error code is reported through the most specific exception the meta block allows.
            if (responseDto.errorCode != "0") {
                if (responseDto.meta != null) {
                    if (responseDto.meta.moreInfo != null) {
                        throw OtapDeviceException(responseDto.meta.moreInfo.code)
                    }
                    if (responseDto.meta.code != 200 && responseDto.meta.code != 0) {
                        throw EzvizException(responseDto.meta.code)
                    }
                }
                throw AlarmException(responseDto.errorCode)
            }
            // The data is returned without a null check, which is why the return type is nullable.
            return responseDto.data
        } catch (exp: CancellationException) {
            throw exp
        } catch (exp: AlarmException) {
            throw exp
        } catch (timeoutExp: HttpRequestTimeoutException) {
            throw AlarmException("HTTP-1001")
        } catch (connTimeoutExp: io.ktor.client.network.sockets.ConnectTimeoutException) {
            throw AlarmException("HTTP-1001")
        } catch (socketTimeoutExp: java.net.SocketTimeoutException) {
            throw AlarmException("HTTP-1001")
        } catch (unknownExp: Exception) {
            throw AlarmException("HTTP-1001")
        }
    }

    // Posts the sort request and checks both the HTTP status and the SaaS error code.
    override suspend fun sortSubDevices(context: SaasContext, params: SortSubDeviceListReqDto) {
        // The empty map adds no query parameters.
        val client = this.client
        val queryParams = emptyMap<String, Any?>()
        try {
            val url = context.urls.sortSubDeviceList
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Post
            builder.url(url)
            for ((key, value) in context.headers) {
                builder.header(key, value)
            }
            for ((key, value) in queryParams) {
                builder.parameter(key, value)
            }
            // A null params sends EmptyContent; otherwise the sort request is serialized under
            // SortSubDeviceListReqDto type information.
            if (params == null) {
                builder.body = EmptyContent
                builder.bodyType = TypeInfo(
                    SortSubDeviceListReqDto::class,
                    try {
                        typeOf<SortSubDeviceListReqDto>()
                    } catch (e: Throwable) {
                        null
                    }
                )
            } else {
                builder.body = params
                builder.bodyType = TypeInfo(
                    SortSubDeviceListReqDto::class,
                    try {
                        typeOf<SortSubDeviceListReqDto>()
                    } catch (e: Throwable) {
                        null
                    }
                )
            }
            builder.method = HttpMethod.Post

            // The request is sent through HttpStatement; the response is checked for status 200
            // before its body is read.
            val response = HttpStatement(builder, client).execute()
            if (response.status != HttpStatusCode.OK) {
                throw AlarmException(ErrorEnum.HTTP.joinPrefixToCode(response.status.value))
            }
            val call = response.call
            // The envelope is decoded with JsonElement data, because only the error fields are
            // checked.
            val converter = call.bodyNullable(
                TypeInfo(
                    SaasResponseDto::class,
                    try {
                        typeOf<SaasResponseDto<JsonElement?>>()
                    } catch (e: Throwable) {
                        null
                    }
                )
            ) as SaasResponseDto<JsonElement?>
            // Success means errorCode "0"; otherwise moreInfo, then meta.code, then errorCode
            // decide which exception is thrown.
            if (converter.errorCode != "0") {
                if (converter.meta != null) {
                    if (converter.meta.moreInfo != null) {
                        throw OtapDeviceException(converter.meta.moreInfo.code)
                    }
                    if (converter.meta.code != 200 && converter.meta.code != 0) {
                        throw EzvizException(converter.meta.code)
                    }
                }
                throw AlarmException(converter.errorCode)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (ae: AlarmException) {
            throw ae
        } catch (e: HttpRequestTimeoutException) {
            // Timeouts and any other transport failure are reported as a generic HTTP error
            throw AlarmException("HTTP-1001")
        } catch (e: ConnectTimeoutException) {
            throw AlarmException("HTTP-1001")
        } catch (e: SocketTimeoutException) {
            throw AlarmException("HTTP-1001")
        } catch (e: Exception) {
            throw AlarmException("HTTP-1001")
        }
    }

    /**
     * 设备导入。errorCode 不为 "0" 时按 meta 规则转为对应异常。
     */
    override suspend fun subdeviceImport(
        context: SaasContext,
        deviceSerial: String
    ) {
        // The empty map adds no query parameters.
        val client = this.client
        // The serial is wrapped in a DeviceSerial DTO and sent as the JSON body, whereas
        // compensationCloudUser sends it as a query parameter.
        val deviceSerialDto = DeviceSerial(deviceSerial)
        val extraParams = emptyMap<String, Any?>()
        try {
            val response = client.post {
                method = HttpMethod.Post
                url(context.urls.subdeviceImport)
                context.headers.forEach { (key, value) -> header(key, value) }
                extraParams.forEach { (key, value) -> parameter(key, value) }
                setBody(deviceSerialDto)
            }
            // Any status other than 200 stops the import before the envelope is read.
            if (response.status != HttpStatusCode.OK) {
                throw AlarmException(ErrorEnum.HTTP.joinPrefixToCode(response.status.value))
            }
            // The data payload is decoded loosely as JsonElement, because the method returns
            // nothing.
            val dto = response.body<SaasResponseDto<JsonElement?>>()
            if (dto.errorCode != "0") {
                val meta = dto.meta
                if (meta != null) {
                    val moreInfo = meta.moreInfo
                    if (moreInfo != null) {
                        throw OtapDeviceException(moreInfo.code)
                    }
                    if (meta.code != 200 && meta.code != 0) {
                        throw EzvizException(meta.code)
                    }
                }
                // Reached when meta is absent, or has no moreInfo and a code of 200 or 0.
                throw AlarmException(dto.errorCode)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: AlarmException) {
            throw e
        } catch (e: HttpRequestTimeoutException) {
            throw AlarmException("HTTP-1001")
        } catch (e: ConnectTimeoutException) {
            throw AlarmException("HTTP-1001")
        } catch (e: SocketTimeoutException) {
            throw AlarmException("HTTP-1001")
        } catch (e: Exception) {
            // 其余异常同样映射为 HTTP-1001
            throw AlarmException("HTTP-1001")
        }
    }
}
