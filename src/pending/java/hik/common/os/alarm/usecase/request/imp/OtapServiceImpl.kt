package hik.common.os.alarm.usecase.request.imp

import hik.common.os.alarm.usecase.dto.otap.MultiDevicePropReqDto
import hik.common.os.alarm.usecase.dto.otap.PircamAddReqDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.alarm.usecase.request.platform.AxClientProvider
import hik.common.os.commonlogic.kmp.CommonResult
import hik.common.os.otapclient.kmp.entity.PropReqModel
import kotlinx.serialization.serializer

/**
 * OTAP Service 实现类
 */
class OtapServiceImpl(
    private val platform: AxClientProvider
) : OtapService {
    private suspend inline fun <reified T> get(context: CloudDeviceContext, domain: String, function: String, childId: String = "global", resourceType: String = "global", localIndex: Int = 0, isFromDevice: Boolean = false): CommonResult<T> {
        val api = api(context)
        val headers = context.headers
        // String results are requested without a serializer. Any other T gets the serializer
        // resolved from its reified type, so T must be known at the call site. The result is cast
        // unchecked back to CommonResult<T>.
        return when (T::class) {
            String::class -> {
                // The client takes localIndex before resourceType, the reverse of this method's
                // parameter order, so keep the argument order when editing.
                api.client.getAttribute(domain, function, childId, localIndex, resourceType, isFromDevice, headers, null)
            }
            else -> {
                api.client.getAttribute(domain, function, childId, localIndex, resourceType, isFromDevice, headers, serializer<T>())
            }
        } as CommonResult<T>
    }
    /** operate — 单设备 property 操作 */
    internal suspend inline fun <reified T> operate(context: CloudDeviceContext, domain: String, function: String, body: Any?, childId: String = "global", resourceType: String = "global", localIndex: Int = 0): CommonResult<T> {
        val api = api(context)
        val headers = context.headers
        // This follows the same rule as get: String skips the serializer, and other types use
        // serializer<T>().
        return when (T::class) {
            String::class -> {
                api.client.operate(domain, function, body, childId, localIndex, resourceType, headers, null)
            }
            else -> {
                api.client.operate(domain, function, body, childId, localIndex, resourceType, headers, serializer<T>())
            }
        } as CommonResult<T>
    }

    private fun propReq(context: CloudDeviceContext, domain: String, function: String, resourceType: String = "global", localIndex: Int = 0): PropReqModel {
        return PropReqModel(
            deviceSerial = context.deviceSerial,
            resourceType = resourceType,
            localIndex = localIndex,
            domainId = domain,
            propId = function
        )
    }

    /** 以子设备 ID 作为资源 ID 写入属性 */
    private suspend fun setChildAttribute(context: CloudDeviceContext, childId: String, domain: String, function: String, requestBody: Any): CommonResult<Unit> =
        set(context, domain, function, requestBody, childId)

    /**
     * Builds a local business error with code -1 that never asks for a token refresh.
     */
    private fun cloudApiError(message: String): CommonResult.Error.BusinessError =
        CommonResult.Error.BusinessError(
            code = -1,
            msg = message,
            needRefreshToken = false
        )

    /**
     * A non-numeric, empty or Int-overflowing string gives 0. For example, "12a" becomes 0 and "7"
     * becomes 7.
     */
    private fun String.toIntOrDefault(): Int = toIntOrNull() ?: 0

    private fun MultiDevicePropReqDto.toPropReqModel(): PropReqModel {
        return PropReqModel(
            deviceSerial = deviceSerial,
            resourceType = resourceCategory,
            localIndex = localIndex,
            domainId = domainId,
            propId = propId
        )
    }

    /**
     * 安防云域操作: `addPircam`。
     */
    override suspend fun addPircam(
        context: CloudDeviceContext,
        childId: String,
        req: PircamAddReqDto
    ): CommonResult<Unit> {
        // The request DTO is sent as the operate body, and childId serves as the resource ID.
        return operate<Unit>(context, "TriTechDetectionMgr", "AddPircam", req, childId)
    }

    private companion object {
        const val emptyPayload = "{}"
    }
}
