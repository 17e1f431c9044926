package hik.common.os.alarm.usecase.request.imp

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.exeption.EzvizException
import hik.common.os.alarm.exeption.OtapDeviceException
import hik.common.os.alarm.usecase.dto.saas.GetSharePermissionReqDto
import hik.common.os.alarm.usecase.dto.saas.SaasResponseDto
import hik.common.os.alarm.usecase.dto.saas.SharePagePermissionDto
import hik.common.os.alarm.usecase.request.SaasContext
import hik.common.os.alarm.usecase.request.SaasDataResolver
import hik.common.os.alarm.usecase.request.SaasService
import hik.common.os.errorcode.management.kmp.ErrorEnum

import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode

import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

class SaasServiceImpl : SaasService, SaasDataResolver {

    override suspend fun getSharePagePermission(
        context: SaasContext,
        params: GetSharePermissionReqDto,
    ): List<SharePagePermissionDto> {
        val client = getClient()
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
            val result = response.body<SaasResponseDto<List<SharePagePermissionDto>?>>()
            // A non-"0" error code is mapped to the most specific exception the meta block allows.
            if (result.errorCode != "0") {
                if (result.meta != null) {
                    if (result.meta.moreInfo != null) {
                        // moreInfo takes precedence over meta.code. A meta.code of 200 or 0 counts
                        // as no meta error, so errorCode is used instead.
                        throw OtapDeviceException(result.meta.moreInfo.code)
                    }
                    if (result.meta.code != 200 && result.meta.code != 0) {
                        throw EzvizException(result.meta.code)
                    }
                }
                throw AlarmException(result.errorCode)
            }
            // With errorCode "0" but null data, this cast throws and the catch-all reports
            // HTTP-1001.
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
}
