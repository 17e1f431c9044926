package hik.common.os.alarm.usecase.request.imp

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.exeption.EzvizException
import hik.common.os.alarm.exeption.OtapDeviceException
import hik.common.os.alarm.usecase.dto.saas.EditOtapPermissionReqDto
import hik.common.os.alarm.usecase.dto.saas.SaasResponseDto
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
import io.ktor.http.HttpStatusCode

import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

import kotlinx.serialization.json.JsonElement

class SaasServiceImpl : SaasService,SaasDataResolver{

    /**
     * Returns normally only for HTTP 200 with errorCode "0"; the response data is not used. Every
     * failure surfaces as an AlarmException code or a device-specific exception.
     */
    override suspend fun editPermissionInfo(
        context: SaasContext,
        params: EditOtapPermissionReqDto
    ) {

        val client = getClient()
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
            // Only errorCode "0" counts as success.
            if (result.errorCode != "0") {
                // A non-null moreInfo takes precedence, then a meta code other than 200 or 0.
                // Without either, the generic errorCode is reported.
                result.meta?.run {
                    moreInfo?.run {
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

}
