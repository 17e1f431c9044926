package hik.common.os.alarm.usecase.request.imp

import androidx.compose.runtime.internal.StabilityInferred

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.exeption.EzvizException
import hik.common.os.alarm.exeption.OtapDeviceException
import hik.common.os.alarm.usecase.dto.saas.OtapPermissionReqDto
import hik.common.os.alarm.usecase.dto.saas.OtapPermissionResDto
import hik.common.os.alarm.usecase.dto.saas.SaasResponseDto
import hik.common.os.alarm.usecase.request.SaasContext
import hik.common.os.alarm.usecase.request.SaasDataResolver
import hik.common.os.alarm.usecase.request.SaasService
import hik.common.os.errorcode.management.kmp.ErrorEnum

import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode

import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

@StabilityInferred(parameters = 0)
class SaasServiceImpl : SaasService, SaasDataResolver {

    override suspend fun requestSharePermissionInfo(
        context: SaasContext,
        params: OtapPermissionReqDto
    ): OtapPermissionResDto {
        val client = getClient()
        val parameters = emptyMap<String, Any?>()
        try {
            val builder = HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url(context.urls.requestSharePermissionInfo)
                context.headers.forEach { (key, value) -> header(key, value) }
                parameters.forEach { (key, value) -> parameter(key, value) }
                setBody(params)
                method = HttpMethod.Post
            }
            val response = HttpStatement(builder, client).execute()
            // Only 200 is accepted; any other status, including other 2xx, fails with the
            // HTTP-prefixed status value.
            if (response.status != HttpStatusCode.OK) {
                throw AlarmException(ErrorEnum.HTTP.joinPrefixToCode(response.status.value))
            }

            val responseDto = response.body<SaasResponseDto<OtapPermissionResDto?>>()
            if (responseDto.errorCode != "0") {
                // Prefer the more specific device or platform error carried in meta
                if (responseDto.meta != null) {
                    // A device-level code in moreInfo takes precedence over meta.code.
                    if (responseDto.meta.moreInfo != null) {
                        throw OtapDeviceException(responseDto.meta.moreInfo.code)
                    }
                    // Meta codes 200 and 0 count as success here, so the top-level errorCode is
                    // thrown instead.
                    if (responseDto.meta.code != 200 && responseDto.meta.code != 0) {
                        throw EzvizException(responseDto.meta.code)
                    }
                }
                throw AlarmException(responseDto.errorCode)
            }
            // A null data field fails this cast and ends up reported as HTTP-1001 by the
            // catch-all.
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
}
