package hik.common.os.alarm.usecase.request.imp

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.exeption.EzvizException
import hik.common.os.alarm.exeption.OtapDeviceException
import hik.common.os.alarm.usecase.dto.saas.DeleteUserReqDto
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
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.JsonElement

class SaasServiceImpl : SaasService, SaasDataResolver {
    override suspend fun batchDeleteCloudUser(
        context: SaasContext,
        params: DeleteUserReqDto
    ) {
        val client = this.getClient()
        val queryParams = emptyMap<String, Any>()
        try {
            //获取api对应的URL
            val apiPath = context.urls.deleteUser
            val response = client.post {
                this.method = HttpMethod.Post
                this.url(apiPath)
                for ((key, value) in context.headers) {
                    this.header(key, value)
                }
                // The map is empty, so no query parameters are added.
                for ((key, value) in queryParams) {
                    this.parameter(key, value)
                }
                this.setBody(params)
            }

            //状态码判断
            if (response.status != HttpStatusCode.OK) {
                // Any status other than 200 fails, even other 2xx codes; the numeric status, such
                // as 404, becomes the code.
                throw AlarmException(ErrorEnum.HTTP.joinPrefixToCode(response.status.value))
            }
            //解析返回体
            val dataResponse = response.body<SaasResponseDto<JsonElement?>>()

            //错误码判断
            if (dataResponse.errorCode != "0") {
                val meta = dataResponse.meta
                // A moreInfo code takes precedence over meta.code, and a meta.code of 200 or 0
                // falls through to the errorCode failure.
                if (meta != null) {
                    val moreInfo = meta.moreInfo
                    if (moreInfo != null) {
                        throw OtapDeviceException(moreInfo.code)
                    } else if (meta.code != 200 && meta.code != 0) {
                        throw EzvizException(meta.code)
                    }
                }
                throw AlarmException(dataResponse.errorCode)
            }
            return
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
