/*
 * Converts a cloud API HTTP response into a CommonResult by overriding the base service's response
 * hook. The body is read as text and decoded into an envelope whose data stays raw JSON. A call
 * counts as successful only when the HTTP status is a success, the meta code is 200 and errorCode
 * is "0". On success the data is decoded with the given serializer. Otherwise parseException picks
 * the error code.
 */
package hik.common.os.otapclient.kmp.service

import io.ktor.http.isSuccess
import kotlinx.serialization.json.JsonElement
import io.ktor.util.reflect.TypeInfo
import kotlinx.serialization.KSerializer
import io.ktor.client.statement.HttpResponse
import hik.common.os.commonlogic.kmp.CommonException
import hik.common.os.commonlogic.kmp.CommonResult
import hik.common.os.errorcode.management.kmp.ErrorEnum
import hik.common.os.otapclient.kmp.response.BaseOblatixOTAPResp
import hik.common.os.otapclient.kmp.utils.JsonParseResult
import hik.common.os.otapclient.kmp.utils.JsonUtils
import io.ktor.client.HttpClient
import kotlin.reflect.typeOf

/**
 * oblatix saas/open类型接口请求服务
 * */
open class CloudRequestService(httpClient: HttpClient, concurrencyLimit : Int) : BaseRequestService(httpClient, concurrencyLimit) {

    @Suppress("UNCHECKED_CAST")
    override suspend fun <T> dealWithResponse(
        httpResponse: HttpResponse,
        kSerializer: KSerializer<T>?
    ): CommonResult<T> {
        var response: BaseOblatixOTAPResp<JsonElement>? = null
        // The body is read as plain text and cast to String, so it can be decoded by hand below.
        val body = httpResponse.call.bodyNullable(TypeInfo(String::class, typeOf<String>())) as String
        try {
            // A decode failure returns OSCVG000001 before the HTTP status is checked, so a
            // non-JSON error page is reported as a parse error, not as an HTTP code.
            response = JsonUtils.json.decodeFromString(BaseOblatixOTAPResp.serializer(JsonElement.serializer()), body)
        }catch (ex: Throwable){
            return CommonResult.error(CommonException("OSCVG000001", "JSON解析失败: ${ex.message}"))
        }
        if (httpResponse.status.isSuccess() && response != null && response.meta?.code == 200 && response.errorCode == "0") {
            val data = response.data
            if(data == null){
                // Missing data is returned as a success holding null, through an unchecked cast to
                // T.
                return CommonResult.success(null as T)
            }else if(kSerializer == null){
                // Without a serializer, the caller gets the raw JSON text of data, so T is
                // expected to be String here.
                return CommonResult.success(response.data.toString() as T)
            }
            return when (val result = JsonUtils.decodeFromJsonElementOrError(data, kSerializer)) {
                is JsonParseResult.Success -> CommonResult.success(result.data)
                is JsonParseResult.Error -> CommonResult.error(CommonException("OSCVG000001", result.message))
            }
        }
        // Reached when any of the four success conditions fails, including a 200 meta code paired
        // with a non-"0" errorCode.
        return CommonResult.error(parseException(response, httpResponse))
    }

    /**
     * Error code precedence: device meta code with the OTAP prefix, then a meta code other than 200, then a non-"0"
     * errorCode as is, and finally the HTTP status.
     */
    private fun parseException(baseResponse: BaseOblatixOTAPResp<JsonElement>?, httpResponse: HttpResponse) : CommonException {
        val code = baseResponse?.meta?.moreInfo?.deviceMeta?.code
        val errorMsg = baseResponse?.meta?.moreInfo?.deviceMeta?.errorMsg
        if(code != null){
            // The device code is appended to the OTAP prefix by plain string concatenation, for
            // example a code of "5" gives the prefix followed by "5".
            return CommonException(ErrorEnum.OTAP.codePrefix + code, errorMsg)
        }
        val metaCode = baseResponse?.meta?.code
        val message = baseResponse?.meta?.message
        // A meta code of 200 is not an error here, so the checks fall through to errorCode.
        if(metaCode != null && metaCode != 200){
            return CommonException(
                ErrorEnum.OblatixOpenSaaS.joinPrefixToCode(metaCode),
                message
            )
        }
        val errorCode = baseResponse?.errorCode
        val errorMessage = baseResponse?.message
        if(errorCode != null && errorCode != "0"){
            return CommonException(
                errorCode,
                errorMessage
            )
        }

        // Fallback with no message, for example a 404 status gives the HTTP prefix joined with
        // 404.
        return CommonException(
            ErrorEnum.HTTP.joinPrefixToCode(httpResponse.status.value),
            null
        )
    }

}
