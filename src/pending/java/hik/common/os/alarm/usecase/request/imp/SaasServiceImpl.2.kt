package hik.common.os.alarm.usecase.request.imp

import androidx.compose.runtime.internal.StabilityInferred

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.exeption.EzvizException
import hik.common.os.alarm.exeption.OtapDeviceException
import hik.common.os.alarm.usecase.dto.saas.AddCloudUserReqDto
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
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode

import kotlinx.serialization.json.JsonElement

import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

@StabilityInferred(parameters = 0)
class SaasServiceImpl : SaasService, SaasDataResolver {

    override suspend fun addCloudUser(
        context: SaasContext,
        params: AddCloudUserReqDto
    ) {
        val client = getClient()
        // This map is empty, so the loop below adds no query parameters.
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
                setBody(params)
            }
            // Only 200 counts as success. Any other status, even another 2xx, becomes an error
            // built from the status value, such as 404.
            if (response.status != HttpStatusCode.OK) {
                throw AlarmException(ErrorEnum.HTTP.joinPrefixToCode(response.status.value))
            }
            val dto: SaasResponseDto<JsonElement?> = response.body()
            // "0" marks success. Otherwise a moreInfo code wins, then a meta code other than 200
            // or 0, and only then errorCode itself.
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
            // Cancellation is rethrown so the coroutine is cancelled instead of being reported as
            // HTTP-1001 by the general handler below.
            throw e
        } catch (e: AlarmException) {
            // Codes raised inside the try pass through unchanged instead of being replaced by the
            // generic code.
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

}
