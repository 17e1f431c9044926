package hik.common.os.alarm.usecase.request.imp

import hik.common.os.alarm.usecase.dto.otap.AddVideoChannelReqDto
import hik.common.os.alarm.usecase.dto.otap.ArmRespDto
import hik.common.os.alarm.usecase.dto.otap.OperateSubSystemReqDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.alarm.usecase.request.platform.AxClientProvider
import hik.common.os.commonlogic.kmp.CommonResult
import hik.common.os.otapclient.kmp.api.OTAPCloudApi

/**
 * No API is cached here. Each request resolves its own from the given context, so calls for
 * different serials or scenes can share this instance.
 */
class OtapServiceImpl(private val platform: AxClientProvider) : OtapService {
    private companion object

    // Resolves the cloud API for the device's serial and cloud scene.
    internal fun api(context: CloudDeviceContext): OTAPCloudApi =
        platform.getCloudApi(context.deviceSerial, context.cloudScene)

    /**
     * Sends the same fixed "global", 0, "global" arguments and context headers as arm. Only the
     * module and method names differ.
     */
    override suspend fun addVideoChannel(
        context: CloudDeviceContext,
        childId: String,
        req: AddVideoChannelReqDto,
    ): CommonResult<Unit> = api(context).operate(
        "VideoChannel",
        "AddVideoChannel",
        req,
        "global",
        0,
        "global",
        context.headers
    )

    override suspend fun arm(
        context: CloudDeviceContext,
        req: OperateSubSystemReqDto,
    ): CommonResult<ArmRespDto> = api(context).operate(
        "AlarmSubSystemMgr",
        "CtrlSubSystemArmList",
        req,
        "global",
        0,
        "global",
        context.headers
    )
}
