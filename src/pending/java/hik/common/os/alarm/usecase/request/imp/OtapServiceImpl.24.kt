package hik.common.os.alarm.usecase.request.imp

import hik.common.os.alarm.usecase.dto.otap.AutoArmAndDisarmDto
import hik.common.os.alarm.usecase.dto.otap.AutoMatchRespDto
import hik.common.os.alarm.usecase.dto.otap.CommonDetectionReqDto
import hik.common.os.alarm.usecase.dto.otap.ExtDeviceBasicInfoDto
import hik.common.os.alarm.usecase.dto.otap.UpgradeCfgDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult
import kotlin.Unit

class OtapServiceImpl : OtapService {

    private companion object

    /**
     * No childId is taken, so this targets the device the context addresses; Unit means only
     * success or failure comes back.
     */
    override suspend fun setAutoArmAndDisarmParam(context: CloudDeviceContext, req: AutoArmAndDisarmDto): CommonResult<Unit> =
        context.set<AutoArmAndDisarmDto, _>(domain = "AlarmSubSystemMgr", function = "AutoArmAndDisarmParams", requestBody = req)

    override suspend fun setAccessControlBasicInfo(context: CloudDeviceContext, childId: String, req: ExtDeviceBasicInfoDto): CommonResult<Unit> {
        // childId selects which sub-device's basic info is written.
        return setChildAttribute(context, childId, "AccessControlDetectionMgr", "SingleAccessControlBasicInfo", req)
    }

    override suspend fun setAutoMatchParam(context: CloudDeviceContext, childId: String, req: CommonDetectionReqDto): CommonResult<AutoMatchRespDto> {
        // Uses operate rather than set because the caller needs the AutoMatchRespDto reply; the
        // child is passed as uuid, with different = "global".
        return context.operate<CommonDetectionReqDto, AutoMatchRespDto>(domain = "RepeaterMgr", function = "SetAutoMatchParam", different = "global", requestBody = req, uuid = childId)
    }

    override suspend fun setAutoUpgradeCfg(context: CloudDeviceContext, req: UpgradeCfgDto): CommonResult<Unit> =
        context.set<UpgradeCfgDto, _>(domain = "SystemUpgrade", function = "AutoUpgradeCfg", requestBody = req)

    /**
     * Same DTO and domain as setAutoUpgradeCfg; only the function name differs.
     */
    override suspend fun setChildDevAutoUpgradeCfg(context: CloudDeviceContext, req: UpgradeCfgDto): CommonResult<Unit> =
        context.set<UpgradeCfgDto, _>(domain = "SystemUpgrade", function = "ChildDevAutoUpgradeCfg", requestBody = req)
}
