package hik.common.os.alarm.usecase.request.imp

import hik.common.os.alarm.usecase.dto.otap.CommonDetectionReqDto
import hik.common.os.alarm.usecase.dto.otap.DetectionRespDto
import hik.common.os.alarm.usecase.dto.otap.ExtDeviceBasicInfoDto
import hik.common.os.alarm.usecase.dto.otap.ManualSceneOperationDto
import hik.common.os.alarm.usecase.dto.otap.SceneParamDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult
import kotlinx.serialization.builtins.serializer

/**
 * Each call names an OTAP business and method pair; the serializer passed in decides how the reply
 * is decoded.
 */
class OtapServiceImpl : OtapService {

    private companion object

    // Sends the manual scene trigger straight through the OTAP client of the device's cloud API,
    // using the device context's headers and the global child/sub-domain.
    override suspend fun setSceneMalOpen(context: CloudDeviceContext,req: ManualSceneOperationDto): CommonResult<Unit> {
        val api = api(context)
        val headers = context.headers
        return api.client.operate(
            "AlarmSceneMgr",
            "CtrlSceneTriggerList",
            req,
            "global",
            0,
            "global",
            headers,
            Unit.serializer()
        )
    }

    /**
     * Uses the shared set helper, which takes no child id.
     */
    override suspend fun setSceneScheduleEnableInfo(context: CloudDeviceContext, req: SceneParamDto): CommonResult<Unit> = set(context,"AlarmSceneMgr","ScheduleSceneParams", req)

    override suspend fun setSignalDetection(context: CloudDeviceContext, childId: String , req: CommonDetectionReqDto
    ): CommonResult<DetectionRespDto> {
        val api = api(context)
        val headers = context.headers
        // Unlike the scene trigger, this passes the caller's childId instead of "global" and
        // decodes the reply into DetectionRespDto rather than Unit.
        return api.client.operate(
            "SignalStrengthDetection",
            "SetSignalDetection",
            req,
            childId,
            0,
            "global",
            headers,
            DetectionRespDto.serializer()
        )
    }

    /**
     * The childId is forwarded so only that child's card reader attributes are written.
     */
    override suspend fun setSingleCardReaderInfo(
        context: CloudDeviceContext,
        childId: String,req: ExtDeviceBasicInfoDto): CommonResult<Unit>  = setChildAttribute(context,childId ,"CardReaderMgr","SingleCardReaderBasicInfo", req)

}
