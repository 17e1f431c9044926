package hik.common.os.alarm.usecase.request.imp

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.exeption.EzvizException
import hik.common.os.alarm.exeption.OtapDeviceException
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
import io.ktor.client.utils.EmptyContent
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode

import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

import kotlinx.serialization.json.JsonElement

class SaasServiceImpl : SaasService,
    SaasDataResolver {

    // Sends the cloud user compensation request for a device serial and maps
    // HTTP, response and timeout errors to AlarmException and its subtypes.
    override suspend fun compensationCloudUser(context: SaasContext, deviceSerial: String) {
        val tClient = getClient()
        val tBody = EmptyContent
        val tParams = mapOf("deviceSerial" to deviceSerial)

        try {
            val tUrl = context.urls.compensationCloudUser
            val tResponse = tClient.post {
                method = HttpMethod.Post
                url(tUrl)
                context.headers.onEach {
                    header(it.key, it.value)
                }
                // deviceSerial is sent as a URL query parameter, since the body is empty.
                tParams.onEach { entry ->
                    parameter(entry.key, entry.value)
                }
                setBody(tBody)
            }

            // Any status other than 200 fails, including other 2xx codes such as 204.
            if (tResponse.status != HttpStatusCode.OK) {
                throw AlarmException(ErrorEnum.HTTP.joinPrefixToCode(tResponse.status.value))
            }

            val tData = tResponse.body<SaasResponseDto<JsonElement?>>()
            // Success only when errorCode is exactly "0". On failure, meta.moreInfo outranks
            // meta.code, and a meta.code of 200 or 0 falls through to errorCode.
            if (tData.errorCode != "0") {
                if (tData.meta != null) {
                    if (tData.meta.moreInfo != null) {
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

}
