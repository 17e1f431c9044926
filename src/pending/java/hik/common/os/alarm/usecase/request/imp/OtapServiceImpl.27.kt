package hik.common.os.alarm.usecase.request.imp

import hik.common.os.alarm.usecase.dto.otap.IsolatorModuleResetReqDto
import hik.common.os.alarm.usecase.dto.otap.LanguageTypeDto
import hik.common.os.alarm.usecase.dto.otap.ModuleLockParamDto
import hik.common.os.alarm.usecase.dto.otap.SceneParamDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult
import kotlinx.serialization.builtins.serializer

internal class OtapServiceImpl() : OtapService {
    /**
     * Needed for the cast of the untyped operate result on the path that passes no serializer.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun setIsolatorModuleReset(context: CloudDeviceContext, req: IsolatorModuleResetReqDto): CommonResult<Unit> {
        val api = api(context)
        // The context's headers accompany every operate call.
        val headers = context.headers
        // Non-string results are decoded with a serializer; plain strings are passed through undecoded
        if (Unit::class != String::class) {
            val client = api.client
            // Reset is addressed to "global" rather than to a child id.
            return client.operate("IsolatorModuleMgr", "IsolatorModuleReset", req, "global", 0, "global", headers, Unit.serializer())
        }
        val client = api.client
        return client.operate("IsolatorModuleMgr", "IsolatorModuleReset", req, "global", 0, "global", headers, null) as CommonResult<Unit>
    }

    override suspend fun setLanguage(context: CloudDeviceContext, req: LanguageTypeDto): CommonResult<Unit> {
        return set(context, "InfoMgr", "DeviceLanguage", req)
    }

    override suspend fun setModuleLockParam(context: CloudDeviceContext, childId: String, req: ModuleLockParamDto): CommonResult<Unit> {
        // Unlike setLanguage, this goes through the child-scoped helper, so the write is scoped to
        // childId.
        return setChildAttribute(context, childId, "ModuleLockMgr", "ModuleLockParam", req)
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun setMuteVoice(context: CloudDeviceContext, childId: String): CommonResult<Unit> {
        val api = api(context)
        val headers = context.headers
        // Non-string results are decoded with a serializer; plain strings are passed through undecoded
        if (Unit::class != String::class) {
            val client = api.client
            // The child id takes the slot that IsolatorModuleReset fills with "global", and "{}"
            // stands in for a request object because this call takes none.
            return client.operate("AlarmSystemMgr", "AlarmChildErasure", "{}", childId, 0, "global", headers, Unit.serializer())
        }
        val client = api.client
        return client.operate("AlarmSystemMgr", "AlarmChildErasure", "{}", childId, 0, "global", headers, null) as CommonResult<Unit>
    }

    override suspend fun setSceneAutoEnableInfo(context: CloudDeviceContext, req: SceneParamDto): CommonResult<Unit> {
        return set(context, "AlarmSceneMgr", "AutomationSceneParams", req)
    }
}
