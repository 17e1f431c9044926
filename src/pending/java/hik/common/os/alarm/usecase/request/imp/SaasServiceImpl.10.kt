package hik.common.os.alarm.usecase.request.imp

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.exeption.EzvizException
import hik.common.os.alarm.exeption.OtapDeviceException
import hik.common.os.alarm.usecase.dto.saas.SaasResponseDto
import hik.common.os.alarm.usecase.dto.saas.UpgradeSubDeviceListReqDto
import hik.common.os.alarm.usecase.request.SaasContext
import hik.common.os.alarm.usecase.request.SaasDataResolver
import hik.common.os.alarm.usecase.request.SaasService
import hik.common.os.errorcode.management.kmp.ErrorEnum

import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode

import java.util.concurrent.CancellationException

class SaasServiceImpl : SaasService, SaasDataResolver {
    // Posts the request to the sub-device upgrade list URL and unwraps the SaaS response envelope;
    // any failure other than an AlarmException or a cancellation is reported as "HTTP-1001".
    override suspend fun getSubDeviceUpgradeList(
        context: SaasContext,
        params: UpgradeSubDeviceListReqDto
    ): List<String> {
        return runCatching {
            val client = getClient()

            val uiError = emptyMap<String, Any>()

            // 发起请求
            val response = client.post {
                method = HttpMethod.Post
                url(context.urls.subDeviceUpgradeList)
                context.headers.forEach { (key, value) -> header(key, value) }
                uiError.forEach { (key, value) -> parameter(key, value) }
                setBody(params)
            }
            // Any status other than 200, including other 2xx codes, fails with the status joined
            // to the HTTP prefix.
            if (response.status != HttpStatusCode.OK) {
                throw AlarmException(ErrorEnum.HTTP.joinPrefixToCode(response.status.value))
            }
            val saasResponse = response.body<SaasResponseDto<List<String>?>>()

            // "0" is the only errorCode treated as success.
            if (saasResponse.errorCode != "0")
                if (saasResponse.meta == null) {
                    throw AlarmException(saasResponse.errorCode)
                } else {
                    // moreInfo takes priority over meta.code. A meta code of 200 or 0 carries no
                    // error of its own, so the top-level errorCode is reported instead.
                    if (saasResponse.meta.moreInfo != null) {
                        throw OtapDeviceException(saasResponse.meta.moreInfo.code)
                    } else if (saasResponse.meta.code == 200 || saasResponse.meta.code == 0) {
                        throw AlarmException(saasResponse.errorCode)
                    } else {
                        throw EzvizException(saasResponse.meta.code)
                    }
                }
            val data = saasResponse.data
            // If errorCode is "0" but data is null, this throws, and the handler below reports it
            // as "HTTP-1001".
            data!!
        }.getOrElse {
            // runCatching also catches coroutine cancellation, so it is rethrown untouched to keep
            // cancellation propagating instead of becoming an error code.
            if (it is CancellationException) {
                throw it
            } else if (it is AlarmException) {
                throw it
            } else if (it !is Exception) {
                throw it
            } else {
                throw AlarmException("HTTP-1001")
            }
        }
    }
}
