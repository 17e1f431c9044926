package hik.common.os.alarm.usecase.request.imp

import ezpm.builder.header
import ezpm.builder.parameter
import ezpm.content.EmptyBody
import ezpm.converter.ContentConverter
import ezpm.http.ChatModel
import ezpm.json.JsonElement
import ezpm.request.HttpReq
import io.ktor.client.request.url
import io.ktor.http.HttpStatusCode
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.exeption.EzvizException
import hik.common.os.alarm.exeption.OtapDeviceException
import hik.common.os.alarm.usecase.dto.saas.SaasResponseDto
import hik.common.os.alarm.usecase.dto.saas.SortSubDeviceListReqDto
import hik.common.os.alarm.usecase.request.SaasContext
import hik.common.os.alarm.usecase.request.SaasDataResolver
import hik.common.os.alarm.usecase.request.SaasService
import hik.common.os.errorcode.management.kmp.ErrorEnum
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.statement.HttpStatement
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf

class SaasServiceImpl : SaasService, SaasDataResolver {

    // Posts the sort request and checks both the HTTP status and the SaaS error code.
    override suspend fun sortSubDevices(context: SaasContext, params: SortSubDeviceListReqDto) {
        val client = getClient()
        val queryParams = emptyMap<String, Any?>()
        try {
            val url = context.urls.sortSubDeviceList
            val builder = HttpReq()
            builder.method = ChatModel.POST
            builder.url(url)
            // Every context header is copied onto the request.
            for ((key, value) in context.headers) {
                builder.header(key, value)
            }
            for ((key, value) in queryParams) {
                builder.parameter(key, value)
            }
            if (params == null) {
                builder.body = EmptyBody
                builder.bodyType = ContentConverter(
                    SortSubDeviceListReqDto::class,
                    try {
                        // If typeOf fails, null is passed and the converter has only the class to
                        // go on.
                        typeOf<SortSubDeviceListReqDto>()
                    } catch (e: Throwable) {
                        null
                    }
                )
            } else {
                builder.body = params
                builder.bodyType = ContentConverter(
                    SortSubDeviceListReqDto::class,
                    try {
                        typeOf<SortSubDeviceListReqDto>()
                    } catch (e: Throwable) {
                        null
                    }
                )
            }
            builder.method = ChatModel.POST

            val response = HttpStatement(builder, client).b()
            if (response.status != HttpStatusCode.OK) {
                // The numeric status is joined to the HTTP prefix, so a 500 reply yields an
                // HTTP-prefixed code for 500.
                throw AlarmException(ErrorEnum.HTTP.joinPrefixToCode(response.status.value))
            }
            val call = response.call
            val converter = call.b(
                ContentConverter(
                    SaasResponseDto::class,
                    try {
                        typeOf<SaasResponseDto<JsonElement?>>()
                    } catch (e: Throwable) {
                        null
                    }
                )
            ) as SaasResponseDto<JsonElement?>
            // Anything other than "0" is a failure. A moreInfo code wins first, then a meta code
            // other than 200 or 0. Otherwise errorCode itself is thrown: errorCode "5" with meta
            // code 200 and no moreInfo throws AlarmException("5").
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
            // Coroutine cancellation is rethrown first so it keeps propagating; the catch-all
            // Exception handler below would otherwise turn it into HTTP-1001.
            throw e
        } catch (ae: AlarmException) {
            // Errors raised above pass through as they are, so their specific code is not replaced
            // by HTTP-1001.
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

}
