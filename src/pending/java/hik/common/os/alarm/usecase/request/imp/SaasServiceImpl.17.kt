package hik.common.os.alarm.usecase.request.imp

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.exeption.EzvizException
import hik.common.os.alarm.exeption.OtapDeviceException
import hik.common.os.alarm.usecase.dto.saas.DeviceSerial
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
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.JsonElement

class SaasServiceImpl : SaasService, SaasDataResolver {

    /**
     * 设备导入。errorCode 不为 "0" 时按 meta 规则转为对应异常。
     */
    override suspend fun subdeviceImport(
        context: SaasContext,
        deviceSerial: String
    ) {
        val client = getClient()
        val deviceSerialDto = DeviceSerial(deviceSerial)
        val extraParams = emptyMap<String, Any?>()
        try {
            val response = client.post {
                method = HttpMethod.Post
                url(context.urls.subdeviceImport)
                context.headers.forEach { (key, value) -> header(key, value) }
                // extraParams is empty, so no query parameters are added.
                extraParams.forEach { (key, value) -> parameter(key, value) }
                setBody(deviceSerialDto)
            }
            if (response.status != HttpStatusCode.OK) {
                throw AlarmException(ErrorEnum.HTTP.joinPrefixToCode(response.status.value))
            }
            val dto = response.body<SaasResponseDto<JsonElement?>>()
            // errorCode is compared as a string, so only exactly "0" means success.
            if (dto.errorCode != "0") {
                val meta = dto.meta
                if (meta != null) {
                    val moreInfo = meta.moreInfo
                    if (moreInfo != null) {
                        // moreInfo takes precedence: when present, its code wins over meta.code
                        // and errorCode.
                        throw OtapDeviceException(moreInfo.code)
                    }
                    // A meta.code of 200 or 0 counts as no detail, so errorCode is thrown instead.
                    if (meta.code != 200 && meta.code != 0) {
                        throw EzvizException(meta.code)
                    }
                }
                throw AlarmException(dto.errorCode)
            }
        } catch (e: CancellationException) {
            // Cancellation must be rethrown before the catch-all below, otherwise a cancelled
            // coroutine would be reported as HTTP-1001.
            throw e
        } catch (e: AlarmException) {
            // Keeps the code of an AlarmException thrown inside the try, such as for a non-OK
            // status or a nonzero errorCode, instead of remapping it to HTTP-1001.
            throw e
        } catch (e: HttpRequestTimeoutException) {
            throw AlarmException("HTTP-1001")
        } catch (e: ConnectTimeoutException) {
            throw AlarmException("HTTP-1001")
        } catch (e: SocketTimeoutException) {
            throw AlarmException("HTTP-1001")
        } catch (e: Exception) {
            // 其余异常同样映射为 HTTP-1001
            throw AlarmException("HTTP-1001")
        }
    }

}
