package hik.common.os.alarm.usecase.request.imp

import androidx.compose.runtime.internal.StabilityInferred
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.exeption.EzvizException
import hik.common.os.alarm.exeption.OtapDeviceException
import hik.common.os.alarm.usecase.dto.saas.BatchUserConfigReqDto
import hik.common.os.alarm.usecase.dto.saas.SaasResponseDto
import hik.common.os.alarm.usecase.request.SaasContext
import hik.common.os.alarm.usecase.request.SaasDataResolver
import hik.common.os.alarm.usecase.request.SaasService
import hik.common.os.errorcode.management.kmp.ErrorEnum
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.HttpStatusCode
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.JsonElement

@StabilityInferred(parameters = 0)
internal class SaasServiceImpl : SaasService, SaasDataResolver {

    override suspend fun batchModifyUserInfo(
        context: SaasContext,
        params: BatchUserConfigReqDto
    ) {
        try {
            getClient()
                .post(urlString = context.urls.batchModifyUserInfo) {
                    context.headers.forEach {
                        header(it.key, it.value)
                    }
                    setBody(params)
                }
                .run {
                    // Any status other than 200 fails before the body is parsed, even other 2xx
                    // codes.
                    if (status != HttpStatusCode.OK) {
                        throw AlarmException(
                            errorCode = ErrorEnum.HTTP.joinPrefixToCode(status.value)
                        )
                    }
                    val saasResponse = body<SaasResponseDto<JsonElement?>>()
                    // A non-"0" errorCode is resolved in this order: meta.moreInfo, then a meta
                    // code other than 200 or 0, then errorCode itself. Without meta, the errorCode
                    // always applies.
                    if (saasResponse.errorCode != "0") {
                        saasResponse.meta?.let {
                            it.moreInfo?.apply {
                                throw OtapDeviceException(code)
                            }
                            if (it.code != 200 && it.code != 0) {
                                throw EzvizException(it.code)
                            }
                        }
                        throw AlarmException(saasResponse.errorCode)
                    }
                }
        } catch (e: CancellationException) {
            // Rethrown first so coroutine cancellation is not caught by the generic Exception
            // branch and turned into HTTP-1001.
            throw e
        } catch (e: AlarmException) {
            // Keeps the code of an AlarmException raised inside the try, such as a non-OK status
            // or a failed errorCode, instead of replacing it with HTTP-1001.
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
}
