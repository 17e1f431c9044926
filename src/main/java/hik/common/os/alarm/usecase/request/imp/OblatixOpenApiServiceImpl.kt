/*
 * Calls a remote HTTP service with form-encoded POST requests to read a device's capacity and
 * remote-log info, and to open or invalidate its mandate log. Each public method joins the context
 * domain to a fixed path and posts the device serial and access token from OpenApiContext. It then
 * checks the HTTP status and the service code in the JSON body. The lapp endpoint returns a string
 * code at the top level, while the v3 endpoints return an integer code under meta, so each shape
 * has its own unwrapping helper. Cancellation and AlarmException pass through unchanged, and any
 * other exception becomes AlarmException("HTTP-1001").
 */
package hik.common.os.alarm.usecase.request.imp

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.exeption.EzvizException
import hik.common.os.alarm.usecase.dto.oblatix.DeviceCapacityDto
import hik.common.os.alarm.usecase.dto.oblatix.OblatixLappDto
import hik.common.os.alarm.usecase.dto.oblatix.OblatixV3Dto
import hik.common.os.alarm.usecase.dto.oblatix.RemoteLogInfo
import hik.common.os.alarm.usecase.request.OblatixOpenApiService
import hik.common.os.alarm.usecase.request.OpenApiContext
import hik.common.os.alarm.usecase.request.platform.AxClientProvider
import hik.common.os.errorcode.management.kmp.ErrorEnum
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.request.forms.submitForm
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import kotlinx.serialization.json.JsonElement
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds no state besides the provider, so calls are independent of each other and can run in any
 * order.
 */
class OblatixOpenApiServiceImpl(
    private val axPlatform: AxClientProvider,
) : OblatixOpenApiService {

    /**
     * All trailing slashes on the domain are dropped, so the path's leading slash is never
     * doubled; for example, "host//" plus "/api/x" gives "host/api/x".
     */
    private fun oblatixUrl(domain: String, url: String) = domain.trimEnd('/') + url

    /**
     * Reads the provider's client again on every access instead of caching it.
     */
    private val httpClient
        get() = axPlatform.saasClient

    override suspend fun getDeviceCapacity(context: OpenApiContext): DeviceCapacityDto {
        // Reads the client once, so the whole request uses one client instance.
        val client = httpClient
        try {
            return client
                .submitForm(
                    url = oblatixUrl(context.domain, "/api/lapp/device/capacity"),
                    formParameters = Parameters.build {
                        // The lapp endpoint takes the serial as "deviceSerial", while the v3
                        // endpoints below take it as "serial".
                        append("deviceSerial", context.deviceSerial)
                        append("accessToken", context.accessToken)
                    }
                )
                .getOblatixLappDtoDataOrThrow<DeviceCapacityDto>()
        } catch (e: CancellationException) {
            // Must come before the catch-all, or coroutine cancellation would be turned into an
            // AlarmException and stop propagating as cancellation.
            throw e
        } catch (e: AlarmException) {
            // Keeps the HTTP status code chosen by the helper; without this clause the Exception
            // branch would replace it with HTTP-1001.
            throw e
        } catch (e: HttpRequestTimeoutException) {
            // Timeouts and other failures are reported as HTTP-1001.
            throw AlarmException("HTTP-1001")
        } catch (e: ConnectTimeoutException) {
            throw AlarmException("HTTP-1001")
        } catch (e: SocketTimeoutException) {
            throw AlarmException("HTTP-1001")
        } catch (e: Exception) {
            throw AlarmException("HTTP-1001")
        }
    }

    override suspend fun getDeviceRemoteLogInfo(context: OpenApiContext): RemoteLogInfo {
        val client = httpClient
        try {
            return client.submitForm(
                url = oblatixUrl(context.domain, "/api/v3/clientconfig/mandateLog/info"),
                formParameters = Parameters.build {
                    append("serial", context.deviceSerial)
                    append("accessToken", context.accessToken)
                }
            ).getOblatixV3DtoDataOrThrow<RemoteLogInfo>()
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

    /**
     * Must be inline with a reified T so that body() can deserialize the generic wrapper. A
     * non-200 status throws before the body is read; for example, a 404 becomes AlarmException
     * with the HTTP prefix joined to 404. Next, the string code must equal "200"; a code such as
     * "10002" is parsed and thrown as the numeric service error. A non-numeric code makes toInt
     * throw, and inside the callers' try that ends in the catch-all.
     */
    @Throws(AlarmException::class)
    suspend inline fun <reified T> HttpResponse.getOblatixLappDtoDataOrThrow(): T {
        if (status != HttpStatusCode.OK) {
            throw AlarmException(ErrorEnum.HTTP.joinPrefixToCode(status.value))
        }
        val dto = body<OblatixLappDto<T>>()
        if (dto.code != "200") {
            throw EzvizException(dto.code.toInt())
        }
        return dto.data as T
    }

    /**
     * Same flow as the lapp helper, except that the service code is the integer meta.code, so no
     * parsing is needed.
     */
    @Throws(AlarmException::class)
    suspend inline fun <reified T> HttpResponse.getOblatixV3DtoDataOrThrow(): T {
        if (status != HttpStatusCode.OK) {
            throw AlarmException(ErrorEnum.HTTP.joinPrefixToCode(status.value))
        }
        val dto = body<OblatixV3Dto<T>>()
        if (dto.meta.code != 200) {
            throw EzvizException(dto.meta.code)
        }
        return dto.data as T
    }

    override suspend fun invalidMandateLog(context: OpenApiContext) {
        val client = httpClient
        try {
            client.submitForm(
                url = oblatixUrl(context.domain, "/api/v3/clientconfig/mandateLog/invalid"),
                formParameters = Parameters.build {
                    append("serial", context.deviceSerial)
                    append("accessToken", context.accessToken)
                }
            ).run {
                if (status != HttpStatusCode.OK) {
                    throw AlarmException(ErrorEnum.HTTP.joinPrefixToCode(status.value))
                }
                // Decoded as JsonElement? so that any payload, including a missing one, parses;
                // only meta.code matters here and the data is discarded.
                val dto = body<OblatixV3Dto<JsonElement?>>()
                if (dto.meta.code != 200) {
                    throw EzvizException(dto.meta.code)
                }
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
            throw AlarmException("HTTP-1001")
        }
    }

    /**
     * Works like invalidMandateLog, but posts to the save path with one extra field.
     */
    override suspend fun openMandateLog(context: OpenApiContext, time: Int) {
        val client = httpClient
        try {
            client.submitForm(
                url = oblatixUrl(context.domain, "/api/v3/clientconfig/mandateLog/save"),
                formParameters = Parameters.build {
                    append("serial", context.deviceSerial)
                    append("accessToken", context.accessToken)
                    // Sent as the decimal text of the Int; for example, 30 becomes "30".
                    append("time", time.toString())
                }
            ).run {
                if (status != HttpStatusCode.OK) {
                    throw AlarmException(ErrorEnum.HTTP.joinPrefixToCode(status.value))
                }
                val dto = body<OblatixV3Dto<JsonElement?>>()
                if (dto.meta.code != 200) {
                    throw EzvizException(dto.meta.code)
                }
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
            throw AlarmException("HTTP-1001")
        }
    }
}
