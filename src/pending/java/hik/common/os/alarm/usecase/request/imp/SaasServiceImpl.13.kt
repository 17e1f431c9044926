package hik.common.os.alarm.usecase.request.imp

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.exeption.EzvizException
import hik.common.os.alarm.exeption.OtapDeviceException
import hik.common.os.alarm.usecase.dto.saas.ModifyUserConfigReqDto
import hik.common.os.alarm.usecase.dto.saas.SaasResponseDto
import hik.common.os.alarm.usecase.request.SaasContext
import hik.common.os.alarm.usecase.request.SaasDataResolver
import hik.common.os.alarm.usecase.request.SaasService
import hik.common.os.errorcode.management.kmp.ErrorEnum
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import kotlinx.serialization.json.JsonElement
import java.util.concurrent.CancellationException

class SaasServiceImpl : SaasService, SaasDataResolver {

    /**
     * 更新用户C2C权限配置
     */
    override suspend fun modifyUserC2CPermission(
        context: SaasContext,
        params: ModifyUserConfigReqDto
    ) {
        try {
            val response = getClient().post {
                method = HttpMethod.Post
                url(context.urls.modifyUserC2CPermission)
                context.headers.forEach { (key, value) ->
                    header(key, value)
                }
                setBody(params)
            }
            // Only 200 counts as success; any other status, including other 2xx codes, is reported
            // as an HTTP-prefixed status code.
            if (response.status == HttpStatusCode.OK) {
                val responseData: SaasResponseDto<JsonElement?> = response.body()
                if (responseData.errorCode != "0") {
                    // On failure the moreInfo code wins, then a meta code other than 200 or 0, and
                    // only then the body's errorCode.
                    val meta = responseData.meta
                    if (meta != null) {
                        if (meta.moreInfo != null) {
                            throw OtapDeviceException(meta.moreInfo.code)
                        }
                        if (meta.code != 200 && meta.code != 0) {
                            throw EzvizException(meta.code)
                        }
                    }
                    throw AlarmException(responseData.errorCode)
                }
            } else throw AlarmException(ErrorEnum.HTTP.joinPrefixToCode(response.status.value))
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not turned into the generic network error
            // below.
            throw e
        } catch (e: AlarmException) {
            // Keeps codes raised inside the try instead of collapsing them into HTTP-1001.
            throw e
        } catch (e: Exception) {
            // Timeouts and any other request failure map to the generic network error code
            throw AlarmException("HTTP-1001")
        }
    }

}
