package hik.common.os.alarm.usecase.request.imp

import ezpm.content.EmptyContent
import ezpm.http.HttpMethod
import ezpm.http.HttpStatusCode
import ezpm.reflect.TypeInfo
import ezpm.request.HttpRequestBuilder
import io.ktor.client.request.url
import ezpm.requestutils.header
import ezpm.requestutils.parameter
import ezpm.response.HttpResponse

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.exeption.EzvizException
import hik.common.os.alarm.exeption.OtapDeviceException
import hik.common.os.alarm.usecase.dto.saas.SaasResponseDto
import hik.common.os.alarm.usecase.dto.saas.SearchSubsystemGroupsReqDto
import hik.common.os.alarm.usecase.dto.saas.SubsystemShadowGroupDto
import hik.common.os.alarm.usecase.request.SaasContext
import hik.common.os.alarm.usecase.request.SaasDataResolver
import hik.common.os.alarm.usecase.request.SaasService
import hik.common.os.errorcode.management.kmp.ErrorEnum

import io.ktor.client.HttpClient
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.statement.HttpStatement

import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

import kotlin.reflect.typeOf

class SaasServiceImpl : SaasService, SaasDataResolver {
    override suspend fun searchSubsystemGroups(
        context: SaasContext,
        params: SearchSubsystemGroupsReqDto,
    ): List<SubsystemShadowGroupDto>? {
        val client: HttpClient = getClient()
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
            // Only 200 is accepted. Any other status, such as 204 or 404, fails with that status
            // value as the code.
            if (response.status != HttpStatusCode.OK) {
                throw AlarmException(ErrorEnum.HTTP.joinPrefixToCode(response.status.value))
            }

            val responseType = TypeInfo(
                SaasResponseDto::class,
                try {
                    // If the full generic type cannot be built, TypeInfo falls back to the class
                    // alone with a null KType.
                    typeOf<SaasResponseDto<List<SubsystemShadowGroupDto>?>>()
                } catch (e: Throwable) {
                    null
                },
            )
            // The list element type is erased at runtime, so this cast cannot verify it.
            @Suppress("UNCHECKED_CAST")
            val responseDto =
                response.call.body(responseType) as SaasResponseDto<List<SubsystemShadowGroupDto>?>

            // A non-"0" error code is reported through the most specific exception the meta block allows.
            if (responseDto.errorCode != "0") {
                // moreInfo.code takes precedence over meta.code. A meta.code of 200 or 0 counts as
                // no meta error, so the plain errorCode is thrown.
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
            // Data may be null even when errorCode is "0".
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
}
