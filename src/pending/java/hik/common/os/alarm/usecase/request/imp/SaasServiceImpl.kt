package hik.common.os.alarm.usecase.request.imp

import androidx.compose.runtime.internal.StabilityInferred

import ezpm.content.EmptyBody
import ezpm.content.OutgoingBody
import ezpm.http.RequestMethod
import ezpm.http.ResponseStatus
import ezpm.json.JsonFormat
import ezpm.jsonfactory.buildJson
import ezpm.plugins.findPlugin
import ezpm.request.RequestBuilder
import io.ktor.client.request.url
import ezpm.requestutils.header
import ezpm.requestutils.parameter
import ezpm.serialization.json
import ezpm.typeinfo.TypeDescriptor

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

@StabilityInferred(parameters = 0)
class SaasServiceImpl(
    private val axPlatform: AxClientProvider,
) : SaasService, SaasDataResolver {

    /**
     * This is read from the provider on every access, so a replaced client is used at once.
     */
    private val client: HttpClient get() = axPlatform.saasClient

    // Returns the client unchanged if it already negotiates content, otherwise a copy with JSON negotiation installed.
    private fun HttpClient.ensureJsonContentNegotiation(): HttpClient {
        return if (this.findPlugin(ContentNegotiation) == null) {
            this.config {
                install(ContentNegotiation) {
                    // Lenient parsing that ignores unknown keys lets extra envelope fields
                    // through. Missing nullable fields decode as null.
                    json(buildJson(JsonFormat.Default) {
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
        val urlString = url(context.urls)
        val builder = RequestBuilder()
        builder.method = RequestMethod.Post
        builder.url(urlString)
        context.headers.forEach { (key, value) ->
            builder.header(key, value)
        }
        parameters.forEach { (key, value) ->
            builder.parameter(key, value)
        }
        // A null body is sent empty but still typed. An OutgoingBody is sent as is, with no type.
        // Anything else is serialized by its type.
        when (body) {
            null -> {
                builder.body = EmptyBody
                builder.bodyType = TypeDescriptor(
                    Req::class,
                    try { typeOf<Req>() } catch (e: Throwable) { null },
                )
            }
            is OutgoingBody -> {
                builder.body = body
                builder.bodyType = null
            }
            else -> {
                builder.body = body
                builder.bodyType = TypeDescriptor(
                    Req::class,
                    try { typeOf<Req>() } catch (e: Throwable) { null },
                )
            }
        }
        builder.method = RequestMethod.Post
        val response = HttpStatement(builder, this).execute()

        // Only 200 passes; any other status, even another 2xx, becomes an error code built from
        // the HTTP prefix and the status value, e.g. 404.
        if (response.status != ResponseStatus.Ok) {
            throw AlarmException(ErrorEnum.HTTP.joinPrefixToCode(response.status.value))
        }

        val dto = response.call.bodyNullable(
            TypeDescriptor(
                SaasResponseDto::class,
                try { typeOf<SaasResponseDto<Resp?>>() } catch (e: Throwable) { null },
            )
        ) as SaasResponseDto<Resp?>

        // An errorCode of "0" means success. Otherwise the first match wins: the moreInfo code,
        // then meta.code unless it is 200 or 0, then errorCode itself.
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

        dto.data as Resp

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
