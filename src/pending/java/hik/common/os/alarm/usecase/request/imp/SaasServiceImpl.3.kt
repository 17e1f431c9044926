package hik.common.os.alarm.usecase.request.imp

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
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode

import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

/**
 * SaaS 服务实现层
 *
 * 手动处理 SaasResponseDto 包装结构
 */
class SaasServiceImpl : SaasService, SaasDataResolver {

    override suspend fun addSharePermissionInfo(
        context: SaasContext,
        params: OtapPermissionReqDto
    ): OtapPermissionResDto {
        val client = getClient()
        // Empty, so the builder adds no query parameters.
        val queryParams = emptyMap<String, Any>()

        return try {
            val url = context.urls.addSharePermissionInfo
            val headers = context.headers
            val requestBuilder: HttpRequestBuilder.() -> Unit = {
                url(url)
                method = HttpMethod.Post
                headers.forEach { (key, value) ->
                    header(key, value)
                }
                queryParams.forEach { (key, value) ->
                    parameter(key, value)
                }
                setBody(params)
            }

            val response = client.request(requestBuilder)

            // 检查 HTTP 状态
            if (response.status != HttpStatusCode.OK) {
                // Any status other than 200, including other 2xx codes, fails here before the body
                // is parsed.
                throw AlarmException(ErrorEnum.HTTP.joinPrefixToCode(response.status.value))
            }

            // 先获取 SaasResponseDto 包装层
            val wrappedResponse = response.body<SaasResponseDto<OtapPermissionResDto?>>()

            // 检查业务状态码
            if (wrappedResponse.errorCode != "0") {
                // moreInfo takes precedence over meta.code. A meta.code of 200 or 0 with no
                // moreInfo falls through to the errorCode failure.
                wrappedResponse.meta?.let { meta ->
                    if (meta.moreInfo != null) {
                        throw OtapDeviceException(meta.moreInfo.code)
                    }
                    if (meta.code != 200 && meta.code != 0) {
                        throw EzvizException(meta.code)
                    }
                }
                throw AlarmException(wrappedResponse.errorCode)
            }

            // 返回实际数据
            wrappedResponse.data as OtapPermissionResDto
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation keeps propagating rather than being reported as a
            // network error.
            throw e
        } catch (e: AlarmException) {
            // Rethrown as is, so status and errorCode failures raised above keep their own code
            // instead of being turned into HTTP-1001 by the catch-all below.
            throw e
        } catch (e: HttpRequestTimeoutException) {
            throw AlarmException("HTTP-1001")
        } catch (e: ConnectTimeoutException) {
            throw AlarmException("HTTP-1001")
        } catch (e: SocketTimeoutException) {
            throw AlarmException("HTTP-1001")
        } catch (e: Exception) {
            // Every timeout and any other failure map to the same code, including a null data
            // field, whose cast fails inside the try.
            throw AlarmException("HTTP-1001")
        }
    }

}
