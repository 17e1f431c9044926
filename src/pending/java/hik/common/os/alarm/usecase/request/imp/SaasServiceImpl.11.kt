package hik.common.os.alarm.usecase.request.imp

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.exeption.EzvizException
import hik.common.os.alarm.exeption.OtapDeviceException
import hik.common.os.alarm.usecase.dto.saas.GetSubDeviceListReqDto
import hik.common.os.alarm.usecase.dto.saas.PageDataDto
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
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode

import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

class SaasServiceImpl : SaasService, SaasDataResolver {

    /**
     * Posts the sub-device query and returns the page, turning every failure into
     * AlarmException-style codes.
     */
    override suspend fun getSubDevices(
        context: SaasContext,
        params: GetSubDeviceListReqDto
    ): PageDataDto {
        val client = getClient()
        val queryParams = emptyMap<String, Any?>()
        try {
            val url = context.urls.subDeviceList
            val builder = HttpRequestBuilder().apply {
                method = HttpMethod.Post
                url(url)
                context.headers.forEach { (k, v) -> header(k, v) }
                queryParams.forEach { (k, v) -> parameter(k, v) }
                setBody(params)
                method = HttpMethod.Post
            }
            val response = HttpStatement(builder, client).execute()
            // Any status other than 200 is reported as an HTTP error code
            if (response.status != HttpStatusCode.OK) {
                throw AlarmException(ErrorEnum.HTTP.joinPrefixToCode(response.status.value))
            }
            val responseSaaS = response.body<SaasResponseDto<PageDataDto?>>()
            if (responseSaaS.errorCode != "0") {
                // A moreInfo code takes precedence over meta.code. A meta.code of 200 or 0 is not
                // an error, so the response errorCode is used instead.
                responseSaaS.meta?.let { meta ->
                    meta.moreInfo?.let { moreInfo ->
                        throw OtapDeviceException(moreInfo.code)
                    }
                    if (meta.code != 200 && meta.code != 0) {
                        throw EzvizException(meta.code)
                    }
                }
                // Also reached when meta is missing.
                throw AlarmException(responseSaaS.errorCode)
            }
            // Null data fails this cast, and the generic catch reports it as HTTP-1001.
            return responseSaaS.data as PageDataDto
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
            // Any other failure is reported as a network error as well
            throw AlarmException("HTTP-1001")
        }
    }

}
