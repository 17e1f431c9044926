package hik.common.os.alarm.usecase.request.imp

import hik.common.os.alarm.usecase.dto.otap.InstallationModeCfgRespDto
import hik.common.os.alarm.usecase.dto.otap.MultiDevicePropReqDto
import hik.common.os.alarm.usecase.dto.otap.ResourceListRespDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult
import hik.common.os.otapclient.kmp.consts.MultiAttributeMode
import hik.common.os.otapclient.kmp.entity.MultiPropRespModel

/**
 * Holds no state; every call gets its client from the given context.
 */
class OtapServiceImpl : OtapService {

    private companion object

    override suspend fun getInstallationModeCfg(context: CloudDeviceContext): CommonResult<InstallationModeCfgRespDto> {
        // Only the module and attribute names differ from getResources; the remaining arguments
        // and the context headers are passed the same way, and the type argument fixes the result
        // type.
        return api(context).getAttribute<InstallationModeCfgRespDto>(
            "InstallationModeMgr",
            "InstallationModeCfg",
            "global",
            0,
            "global",
            false,
            context.headers
        )
    }

    /**
     * Requests are converted in list order, and an empty list is forwarded as is rather than
     * rejected here.
     */
    override suspend fun getMultiPropFromShadow(context: CloudDeviceContext,req: List<MultiDevicePropReqDto>,mode: MultiAttributeMode): CommonResult<MultiPropRespModel> {
        return api(context).getMultiAttribute(
            req.map { it.toPropReqModel() },
            mode
        )
    }

    override suspend fun getResources(context: CloudDeviceContext): CommonResult<ResourceListRespDto> {
        return api(context).getAttribute<ResourceListRespDto>(
            "DynamicResource",
            "Resources",
            "global",
            0,
            "global",
            false,
            context.headers,
        )
    }

}
