package hik.common.os.alarm.usecase.request.imp

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.exeption.EzvizException
import hik.common.os.alarm.exeption.OtapDeviceException
import hik.common.os.alarm.usecase.dto.saas.B2CEditOtapPermissionReqDto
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

internal class SaasServiceImpl : SaasService,
    SaasDataResolver {

    /**
     * Updates the C2C user after a B2C permission change. Cancellations and
     * [AlarmException]s pass through; any other failure is reported as "HTTP-1001".
     */
    override suspend fun modifyUserC2CAfterB2CPermission(
        context: SaasContext,
        params: B2CEditOtapPermissionReqDto,
    ) {
        val client = getClient()
        val queryParams = emptyMap<String, Any?>()
        try {
            val serverUrl = context.urls.modifyUserC2CAfterB2CPermission
            val response = client.post(serverUrl) {
                context.headers.forEach { (key, value) -> header(key, value) }
                queryParams.forEach { (key, value) -> parameter(key, value) }
                setBody(params)
            }
            if (response.status == HttpStatusCode.OK) {
                val result =
                    response.body<SaasResponseDto<JsonElement?>>()
                // Any status other than 200 fails, including other 2xx responses. A 200 response
                // only succeeds when errorCode is "0".
                if (result.errorCode == "0") {
                    return
                }
                // Precedence when meta is present: moreInfo's code wins. A meta code of 200 or 0
                // is not an error. A null meta also falls through to the errorCode.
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
            // This catch must stay ahead of the generic Exception catch. Otherwise coroutine
            // cancellation would be turned into "HTTP-1001" and the caller would not stop.
            throw e
        } catch (e: AlarmException) {
            // AlarmExceptions raised inside the try keep their own code instead of being replaced
            // by "HTTP-1001".
            throw e
        } catch (e: HttpRequestTimeoutException) {
            // All three timeout kinds report the same code as any other failure.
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
