/*
 * Maps each alarm-device operation of OtapService onto one request to the OTAP cloud client, named
 * by a domain and function pair and addressed by a child id, a local index and a resource type.
 * Every method first gets an OTAPCloudApi for the context's serial and cloud scene through api. It
 * then calls the client's operate or getAttribute with an explicit serializer, or goes through
 * shared helpers: set for attribute writes, setChildAttribute for child-device writes, and propReq
 * or toPropReqModel to build property addresses. Most calls pass the context's headers, and the
 * class holds no state besides the platform provider, so calls need no particular order.
 */
package hik.common.os.alarm.usecase.request.imp

import hik.common.os.alarm.usecase.dto.otap.MultiDevicePropReqDto
import hik.common.os.alarm.usecase.dto.otap.PircamAddReqDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.alarm.usecase.request.platform.AxClientProvider
import hik.common.os.commonlogic.kmp.CommonException
import hik.common.os.commonlogic.kmp.CommonResult
import hik.common.os.otapclient.kmp.entity.PropReqModel
import kotlinx.serialization.serializer
import hik.common.os.alarm.usecase.dto.otap.PircamAddStatusRespDto
import hik.common.os.alarm.usecase.dto.otap.UserConfigDto
import hik.common.os.alarm.usecase.dto.otap.UserIdDto
import hik.common.os.alarm.usecase.dto.otap.AddVideoChannelReqDto
import hik.common.os.alarm.usecase.dto.otap.ArmRespDto
import hik.common.os.alarm.usecase.dto.otap.OperateSubSystemReqDto
import hik.common.os.otapclient.kmp.api.OTAPCloudApi
import androidx.compose.runtime.internal.StabilityInferred
import hik.common.os.alarm.usecase.dto.otap.ArmFaultConfirmReqDto
import hik.common.os.alarm.usecase.dto.otap.UserDeleteReqDto
import hik.common.os.alarm.usecase.dto.otap.HostIntercomParamDto
import hik.common.os.alarm.usecase.dto.otap.ZoneByPassReqDto
import hik.common.os.alarm.usecase.dto.otap.ZoneByPassRespDto
import hik.common.os.alarm.usecase.dto.otap.CtrlAddCardReqDto
import hik.common.os.alarm.usecase.dto.otap.DeactiveConfigReqDto
import hik.common.os.alarm.usecase.dto.otap.CapturePircamReqDto
import hik.common.os.alarm.usecase.dto.otap.CapturePircamRespDto
import hik.common.os.alarm.usecase.dto.otap.HostIntercomModeReqDto
import hik.common.os.alarm.usecase.dto.otap.HostIntercomModeRespDto
import hik.common.os.alarm.usecase.dto.otap.DeleteCardReqDto
import hik.common.os.alarm.usecase.dto.otap.AddCardAsyncRespDto
import hik.common.os.alarm.usecase.dto.otap.TaskIdReqDto
import hik.common.os.alarm.usecase.dto.otap.AutoArmAndDisarmDto
import hik.common.os.alarm.usecase.dto.otap.CardBasicListRespDto
import hik.common.os.alarm.usecase.dto.otap.DisplaySequenceRespDto
import hik.common.os.alarm.usecase.dto.otap.FaultInfoRespDto
import hik.common.os.alarm.usecase.dto.otap.GetFaultReqDto
import hik.common.os.alarm.usecase.dto.HostStatusInfoDto
import hik.common.os.alarm.usecase.dto.otap.InstallationModeCfgRespDto
import hik.common.os.alarm.usecase.dto.otap.ResourceListRespDto
import hik.common.os.otapclient.kmp.consts.MultiAttributeMode
import hik.common.os.otapclient.kmp.entity.MultiPropRespModel
import hik.common.os.alarm.usecase.dto.otap.DetectionResultRespDto
import hik.common.os.alarm.usecase.dto.otap.SystemFaultRespDto
import hik.common.os.alarm.usecase.dto.otap.UserConfigListRespDto
import hik.common.os.alarm.usecase.dto.otap.UserPermissionCapListRespDto
import hik.common.os.alarm.usecase.dto.otap.UserPushParamListRespDto
import hik.common.os.alarm.usecase.dto.otap.ModifyCardReqDto
import hik.common.os.alarm.usecase.dto.otap.UserRemoteRespDto
import kotlinx.serialization.builtins.serializer
import hik.common.os.alarm.usecase.dto.otap.UserPermissionDto
import hik.common.os.alarm.usecase.dto.otap.UserCtrlParamDto
import hik.common.os.alarm.usecase.dto.otap.OneKeyAlarmReqDto
import hik.common.os.alarm.usecase.dto.otap.UserPushParamDto
import hik.common.os.alarm.usecase.dto.otap.AuxPowerInitReqDto
import hik.common.os.alarm.usecase.dto.otap.QueryPircamCaptureRespDto
import hik.common.os.alarm.usecase.dto.otap.QueryPropByPageReqDto
import hik.common.os.otapclient.kmp.entity.MultiPropSetReqModel
import hik.common.os.otapclient.kmp.entity.MultiPropSetShadowRespModel
import hik.common.os.otapclient.kmp.entity.listmode.TableListRespModel
import hik.common.os.alarm.usecase.dto.otap.ResetTransmitterSmokeReqDto
import hik.common.os.alarm.usecase.dto.otap.SearchCardReqDto
import hik.common.os.alarm.usecase.dto.otap.SearchCardRespDto
import hik.common.os.alarm.usecase.dto.otap.SearchSubSystemArmReqDto
import hik.common.os.alarm.usecase.dto.otap.SubSystemArmStatusRespDto
import hik.common.os.alarm.usecase.dto.otap.UserPermissionPlanReqDto
import hik.common.os.alarm.usecase.dto.otap.UserPermissionPlanRespDto
import kotlin.Unit
import hik.common.os.alarm.usecase.dto.otap.AutoMatchRespDto
import hik.common.os.alarm.usecase.dto.otap.CommonDetectionReqDto
import hik.common.os.alarm.usecase.dto.otap.ExtDeviceBasicInfoDto
import hik.common.os.alarm.usecase.dto.otap.UpgradeCfgDto
import hik.common.os.alarm.usecase.dto.otap.CtrlRelayListReqDto
import hik.common.os.alarm.usecase.dto.otap.DetectionRespDto
import hik.common.os.alarm.usecase.dto.otap.WalkTestDetectionReqDto
import hik.common.os.alarm.usecase.dto.otap.InstallCommandReqDto
import hik.common.os.alarm.usecase.dto.otap.InstallCommandRespDto
import hik.common.os.alarm.usecase.dto.otap.IsolatorModuleResetReqDto
import hik.common.os.alarm.usecase.dto.otap.LanguageTypeDto
import hik.common.os.alarm.usecase.dto.otap.ModuleLockParamDto
import hik.common.os.alarm.usecase.dto.otap.SceneParamDto
import hik.common.os.alarm.usecase.dto.otap.ManualSceneOperationDto
import hik.common.os.alarm.usecase.dto.otap.LinkageParamDto
import hik.common.os.alarm.usecase.dto.otap.SingleSubsystemBasicDto
import hik.common.os.alarm.usecase.dto.otap.SirenAlarmTestReqDto
import hik.common.os.alarm.usecase.dto.otap.ZoneBasicInfoDto
import hik.common.os.alarm.usecase.dto.otap.ZoneLinkageParamDto
import hik.common.os.alarm.usecase.dto.otap.DeviceEnergyModeSwitchReqDto
import hik.common.os.alarm.usecase.dto.otap.DeviceEnergyModeSwitchRespDto

/**
 * Domain name used by reInitAuxPowerSupplyStatus. Several other methods spell the same string out
 * as a literal, and the companion's DOMAIN repeats it, so editing this constant changes only that
 * one call.
 */
private const val ALARM = "AlarmSystemMgr"
/**
 * Domain name used by queryPircamCapture. ctrlPircamCapture writes the same domain as a literal,
 * so the two stay in step only if both are edited.
 */
private const val PIRCAM = "PircamDetectionMgr"

/**
 * OTAP Service 实现类
 */
class OtapServiceImpl(
    private val platform: AxClientProvider
) : OtapService {
    private suspend inline fun <reified T> get(context: CloudDeviceContext, domain: String, function: String, childId: String = "global", resourceType: String = "global", localIndex: Int = 0, isFromDevice: Boolean = false): CommonResult<T> {
        val api = api(context)
        val headers = context.headers
        return when (T::class) {
            String::class -> {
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
        // T is reified, so T::class is the real type at each call site. For String, null is passed
        // in place of a serializer. For any other type, kotlinx serializer<T>() is looked up,
        // which throws at run time if T has no serializer. For example, operate<AutoMatchRespDto>
        // takes the else branch.
        return when (T::class) {
            String::class -> {
                // Argument order for the client is domain, function, body, childId, localIndex,
                // resourceType, headers, serializer; the body is passed on as given, typed Any?.
                api.client.operate(domain, function, body, childId, localIndex, resourceType, headers, null)
            }
            else -> {
                // The two branches yield differently typed results, so the whole when is cast back
                // to CommonResult<T>. The cast is unchecked under erasure, so it does not verify T
                // here.
                api.client.operate(domain, function, body, childId, localIndex, resourceType, headers, serializer<T>())
            }
        } as CommonResult<T>
    }

    /**
     * Builds the address of one property. The serial always comes from the context, the rest from
     * the arguments, with resourceType "global" and localIndex 0 when omitted. queryPropByPage is
     * its only caller and passes all five values, so the defaults only matter to new callers.
     */
    private fun propReq(context: CloudDeviceContext, domain: String, function: String, resourceType: String = "global", localIndex: Int = 0): PropReqModel {
        return PropReqModel(
            deviceSerial = context.deviceSerial,
            resourceType = resourceType,
            localIndex = localIndex,
            domain = domain,
            function = function
        )
    }

    /** 以子设备 ID 作为资源 ID 写入属性 */
    private suspend fun setChildAttribute(context: CloudDeviceContext, childId: String, domain: String, function: String, requestBody: Any): CommonResult<Unit> =
        set(context, domain, function, requestBody, childId)

    /**
     * Builds a local error with code "-1" and the given message.
     */
    private fun cloudApiError(message: String): CommonResult.Error<Nothing> =
        CommonResult.Error(
            data = null,
            exception = CommonException(code = "-1", message = message)
        )

    /**
     * Parses an id into a local index, falling back to 0 when it is not a valid Int. "7" gives 7
     * and "-2" gives -2, while "", "z1" and "3000000000" (beyond Int range) all give 0. A bad id
     * therefore addresses index 0 instead of failing.
     */
    private fun String.toIntOrDefault(): Int = toIntOrNull() ?: 0

    /**
     * Maps a multi-device request onto PropReqModel: resourceCategory becomes resourceType,
     * domainId becomes domain, and propId becomes function. The serial is read from each DTO, not
     * from the context, so every entry keeps its own serial.
     */
    private fun MultiDevicePropReqDto.toPropReqModel(): PropReqModel {
        return PropReqModel(
            deviceSerial = deviceSerial,
            resourceType = resourceCategory,
            localIndex = localIndex,
            domain = domainId,
            function = propId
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
        // Goes through the reified operate helper with Unit, so serializer<Unit>() decodes the
        // reply. The child id addresses the target, while resourceType stays "global" and
        // localIndex stays 0.
        return operate<Unit>(context, "TriTechDetectionMgr", "AddPircam", req, childId)
    }


    /**
     * Unlike addPircam, this calls the client directly. The child id goes into the child slot and
     * the reply is decoded with the DTO's own serializer.
     */
    override suspend fun addPircamStatus(
        context: CloudDeviceContext,
        childId: String
    ): CommonResult<PircamAddStatusRespDto> {
        val api = api(context)
        val headers = context.headers
        // Sends an empty JSON payload to the child device, decoding the reply with the DTO's serializer
        return api.client.operate(
            "TriTechDetectionMgr",
            "AddPircamStatus",
            "{}",
            childId,
            0,
            "global",
            headers,
            PircamAddStatusRespDto.serializer()
        )
    }

    /**
     * Adds a user on the device itself (child "global", index 0) and decodes the reply into
     * UserIdDto. That is the same type deleteUser and getUserRelatedRemoteCtrl take as their
     * request.
     */
    override suspend fun addUser(
        context: CloudDeviceContext,
        req: UserConfigDto
    ): CommonResult<UserIdDto> {
        val api = api(context)
        val headers = context.headers
        return api.client.operate(
            "UserMgr",
            "AddUserInfo",
            req,
            "global",
            0,
            "global",
            headers,
            UserIdDto.serializer()
        )
    }

    /*
     * No API is cached here. Each request resolves its own from the given context, so calls for
     * different serials or scenes can share this instance.
     */
    // Resolves the cloud API for the device's serial and cloud scene.
    internal fun api(context: CloudDeviceContext): OTAPCloudApi =
        platform.getCloudApi(context.deviceSerial, context.cloudScene)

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

    /**
     * Calls the operate extension on OTAPCloudApi rather than the client. The response type
     * ArmRespDto is inferred from the declared return type, not named in the call.
     */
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

    /**
     * The list itself is the request body. After the positional child id the arguments switch to
     * names, so localIndex is left to the default of that operate extension.
     */
    override suspend fun armFaultConfirm(
        context: CloudDeviceContext,
        req: List<ArmFaultConfirmReqDto>
    ): CommonResult<Unit> {
        return api(context).operate<Unit>(
            "AlarmSubSystemMgr",
            "SetSubSystemFaultArmConfirm",
            req,
            "global",
            resourceType = "global",
            headers = context.headers
        )
    }

    /**
     * Removes several users in one call. deleteUser is the single-user form; it goes through the
     * client with Unit.serializer() and a UserIdDto body.
     */
    override suspend fun batchDeleteUserInfo(
        context: CloudDeviceContext,
        req: UserDeleteReqDto
    ): CommonResult<Unit> {
        return api(context).operate<Unit>(
            "UserMgr",
            "BatchDeleteUserInfoCfg",
            req,
            "global",
            resourceType = "global",
            headers = context.headers
        )
    }

    override suspend fun batchZoneByPass(
        context: CloudDeviceContext,
        childId: String,
        req: ZoneByPassReqDto
    ): CommonResult<ZoneByPassRespDto> {
        val api = api(context)
        val headers = context.headers
        return api.client
            .operate(
                "ZoneMgr",
                "CtrlZoneBypassList",
                req,
                "global",
                0,
                childId,
                headers,
                serializer<ZoneByPassRespDto>(),
            )
    }

    /**
     * Sent as an attribute write through set, not as an operation. The whole HostIntercomParamDto
     * is written to HostIntercomParam at child "global", index 0, resource type "global".
     */
    override suspend fun cancelAudioSirenService(
        context: CloudDeviceContext,
        req: HostIntercomParamDto
    ): CommonResult<Unit> {
        return set(
            context,
            "AlarmSystemMgr",
            "HostIntercomParam",
            req,
        )
    }

    /**
     * Takes the same OperateSubSystemReqDto body and addressing as arm and disarm; only the
     * function differs, and the reply is decoded as Unit.
     */
    override suspend fun clearAlarm(
        context: CloudDeviceContext,
        req: OperateSubSystemReqDto
    ): CommonResult<Unit> {
        val api = api(context)
        val headers = context.headers
        return api.client
            .operate(
                "AlarmSubSystemMgr",
                "CtrlSubSystemClearAlarmList",
                req,
                "global",
                0,
                "global",
                headers,
                serializer<Unit>(),
            )
    }

    /**
     * Sends the deactivation body to the device itself and decodes the reply with the kotlinx Unit
     * serializer.
     */
    override suspend fun configDeactive(context: CloudDeviceContext, req: DeactiveConfigReqDto): CommonResult<Unit> {
        val api: OTAPCloudApi = api(context)
        return api.client.operate("AlarmSystemMgr", "Deactivation", req, "global", 0, "global", context.headers, Unit.serializer())
    }

    override suspend fun ctrlAddCardMode(
        context: CloudDeviceContext,
        req: CtrlAddCardReqDto,
        parentDeviceId: String?
    ): CommonResult<Unit> {
        val api: OTAPCloudApi = api(context)
        // Without a parent device the request targets "global"
        val p = parentDeviceId ?: "global"
        // p fills the child id slot. A parent id of "12" sends the request to child "12", while
        // resourceType stays "global" and localIndex 0.
        return api.client.operate("CardMgr", "CtrlCardAddMode", req, p, 0, "global", context.headers, Unit.serializer())
    }

    // Handles OTAP cloud requests for alarm devices.
    override suspend fun ctrlHostIntercomMode(
        context: CloudDeviceContext,
        req: HostIntercomModeReqDto
    ): CommonResult<HostIntercomModeRespDto> {
        val api = api(context)
        val headers = context.headers
        // String responses are passed through without a deserializer
        if (HostIntercomModeRespDto::class != String::class) {
            // HostIntercomModeRespDto is not String, so the comparison above holds and this call
            // decodes the reply with the DTO's serializer.
            return api.client.operate(
                "AlarmSystemMgr",
                "CtrlHostIntercomMode",
                req,
                "global",
                0,
                "global",
                headers,
                HostIntercomModeRespDto.serializer()
            )
        }
        @Suppress("UNCHECKED_CAST")
        return api.client.operate<HostIntercomModeRespDto>(
            "AlarmSystemMgr",
            "CtrlHostIntercomMode",
            req,
            "global",
            0,
            "global",
            headers,
            null
        ) as CommonResult<HostIntercomModeRespDto>
    }

    override suspend fun ctrlPircamCapture(
        context: CloudDeviceContext,
        req: CapturePircamReqDto
    ): CommonResult<CapturePircamRespDto> {
        val api = api(context)
        val headers = context.headers
        // String responses are passed through without a deserializer
        if (CapturePircamRespDto::class != String::class) {
            // Decoding works as in ctrlHostIntercomMode: since CapturePircamRespDto is not String,
            // this serializer call returns the result. The domain matches PIRCAM, written out as a
            // literal.
            return api.client.operate(
                "PircamDetectionMgr",
                "CtrlPircamCapture",
                req,
                "global",
                0,
                "global",
                headers,
                CapturePircamRespDto.serializer()
            )
        }
        @Suppress("UNCHECKED_CAST")
        return api.client.operate<CapturePircamRespDto>(
            "PircamDetectionMgr",
            "CtrlPircamCapture",
            req,
            "global",
            0,
            "global",
            headers,
            null
        ) as CommonResult<CapturePircamRespDto>
    }

    override suspend fun deleteCard(context: CloudDeviceContext, req: DeleteCardReqDto): CommonResult<Unit> {
        val cloudApi = api(context)
        val headers = context.headers
        // Non-String results are decoded with a serializer; String results are passed through without one.
        return if (Unit::class != String::class) {
            // Unit is never String, so this condition is always true and every call goes through
            // this branch with Unit.serializer().
            cloudApi.client.operate("CardMgr", "DeleteCard", req, "global", 0, "global", headers, Unit.serializer())
        } else {
            cloudApi.client.operate<Unit>("CardMgr", "DeleteCard", req, "global", 0, "global", headers, null) as CommonResult<Unit>
        }
    }

    override suspend fun deleteUser(context: CloudDeviceContext, req: UserIdDto): CommonResult<Unit> {
        val cloudApi = api(context)
        val headers = context.headers
        // Non-String results are decoded with a serializer; String results are passed through without one.
        return if (Unit::class != String::class) {
            // Unit::class is never String::class, so this branch returns, with Unit.serializer()
            // decoding the reply of DeleteUserInfoCfg.
            cloudApi.client.operate("UserMgr", "DeleteUserInfoCfg", req, "global", 0, "global", headers, Unit.serializer())
        } else {
            cloudApi.client.operate<Unit>("UserMgr", "DeleteUserInfoCfg", req, "global", 0, "global", headers, null) as CommonResult<Unit>
        }
    }

    /**
     * 撤防子系统列表
     *
     * @param context 调用上下文
     * @param req 撤防子系统列表请求参数
     * @return 撤防子系统列表响应
     */
    override suspend fun disarm(
        context: CloudDeviceContext,
        req: OperateSubSystemReqDto
    ): CommonResult<Unit> {
        // The positional "global", 0, "global" fill child id, local index and resource type of the
        // operate extension, the same addressing arm uses.
        return api(context).operate<Unit>(
            "AlarmSubSystemMgr",
            "CtrlSubSystemDisarmList",
            req,
            "global",
            0,
            "global",
            context.headers
        )
    }

    /**
     * OTAP 获取异步添加门禁卡信息
     *
     * @param context 调用上下文
     * @param req 添加门禁卡任务 ID 请求参数
     * @return 门禁卡添加结果信息响应
     */
    override suspend fun getAddCardAsyncInfo(
        context: CloudDeviceContext,
        req: TaskIdReqDto
    ): CommonResult<AddCardAsyncRespDto> {
        // Although it only reads a result, it is sent as an operation with a TaskIdReqDto body,
        // not through getAttribute. The reply type is named explicitly on the operate call.
        return api(context).operate<AddCardAsyncRespDto>(
            "CardMgr",
            "GetAsynAddCardInfo",
            req,
            "global",
            0,
            "global",
            context.headers
        )
    }

    /**
     * 获取自动布撤控参数
     *
     * OTAP 请求 Method => getAttribute
     *
     * @param context [CloudDeviceContext] 云端设备上下文
     * @return [CommonResult] 包含 [AutoArmAndDisarmDto] 的结果
     */
    override suspend fun getAutoArmAndDisarmParams(context: CloudDeviceContext): CommonResult<AutoArmAndDisarmDto> {
        val api = api(context)
        // Named arguments leave childId, localIndex and isFromDevice to the client's getAttribute
        // defaults. setAutoArmAndDisarmParam writes the same domain and function back through set.
        return api.client.getAttribute(
            domain = "AlarmSubSystemMgr",
            function = "AutoArmAndDisarmParams",
            resourceType = "global",
            headers = context.headers,
            kSerializer = AutoArmAndDisarmDto.serializer()
        )
    }

    /**
     * 获取卡片信息列表
     *
     * OTAP 请求 Method => getAttribute
     *
     * @param context [CloudDeviceContext] 云端设备上下文
     * @return [CommonResult] 包含 [CardBasicListRespDto] 的结果
     */
    override suspend fun getCardList(context: CloudDeviceContext): CommonResult<CardBasicListRespDto> {
        val api = api(context)
        // Reads the whole basic card list as one attribute, using the same named-argument form as
        // getAutoArmAndDisarmParams. searchCard is the request-driven operation on the same
        // CardMgr domain.
        return api.client.getAttribute(
            domain = "CardMgr",
            function = "CardBasicInfoList",
            resourceType = "global",
            headers = context.headers,
            kSerializer = CardBasicListRespDto.serializer()
        )
    }

    override suspend fun getDisplaySequence(context: CloudDeviceContext): CommonResult<DisplaySequenceRespDto> {
        val api = api(context)
        val headers = context.headers
        val client = api.client
        // Non-string responses are decoded with the DTO's serializer; string responses are passed through raw
        if (DisplaySequenceRespDto::class != String::class) {
            // No request DTO is sent; the body is the literal empty JSON object "{}". The reply is
            // decoded with the DTO's serializer because DisplaySequenceRespDto is not String.
            return client.operate(
                "AlarmSystemMgr", "GetDisplaySequence", "{}", "global", 0, "global", headers,
                DisplaySequenceRespDto.serializer()
            )
        }
        @Suppress("UNCHECKED_CAST")
        return client.operate<DisplaySequenceRespDto>(
            "AlarmSystemMgr", "GetDisplaySequence", "{}", "global", 0, "global", headers, null
        ) as CommonResult<DisplaySequenceRespDto>
    }

    override suspend fun getFaultInfo(context: CloudDeviceContext, req: GetFaultReqDto): CommonResult<FaultInfoRespDto> {
        val api = api(context)
        val headers = context.headers
        val client = api.client
        // Non-string responses are decoded with the DTO's serializer; string responses are passed through raw
        if (FaultInfoRespDto::class != String::class) {
            // Both this and getSystemFaultInfo query SystemDetectionMgr. This one sends
            // GetSysFaultInfo with a GetFaultReqDto body, while getSystemFaultInfo sends
            // GetSystemFaultInfo with "{}".
            return client.operate(
                "SystemDetectionMgr", "GetSysFaultInfo", req, "global", 0, "global", headers,
                FaultInfoRespDto.serializer()
            )
        }
        @Suppress("UNCHECKED_CAST")
        return client.operate<FaultInfoRespDto>(
            "SystemDetectionMgr", "GetSysFaultInfo", req, "global", 0, "global", headers, null
        ) as CommonResult<FaultInfoRespDto>
    }

    // Suspend calls that read a feature and the host status through the cloud API.
    override suspend fun getFeature(
        context: CloudDeviceContext,
        domain: String,
        function: String,
        childId: String,
        resourceType: String,
        localIndex: Int,
        isFromDevice: Boolean,
    ): CommonResult<String> =
        api(context).getAttribute<String>(
            domain = domain,
            function = function,
            childId = childId,
            localIndex = localIndex,
            resourceType = resourceType,
            isFromDevice = isFromDevice,
            headers = context.headers,
        )

    /**
     * Uses the companion constants: domain AlarmSystemMgr, function HostStatus, child and resource
     * type "global", index 0, with isFromDevice false. getFeature can reach the same attribute
     * with these values, but it returns a String instead of HostStatusInfoDto.
     */
    override suspend fun getHostStatus(
        context: CloudDeviceContext,
    ): CommonResult<HostStatusInfoDto> =
        api(context).getAttribute<HostStatusInfoDto>(
            domain = DOMAIN,
            function = HOST_STATUS,
            childId = GLOBAL,
            localIndex = 0,
            resourceType = GLOBAL,
            isFromDevice = false,
            headers = context.headers,
        )

    override suspend fun getInstallationModeCfg(context: CloudDeviceContext): CommonResult<InstallationModeCfgRespDto> {
        // Positional order here is childId, localIndex, resourceType, isFromDevice, headers.
        // Swapping the two "global" strings would still compile, so the order must be kept by
        // hand.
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

    override suspend fun getMultiPropFromShadow(context: CloudDeviceContext,req: List<MultiDevicePropReqDto>,mode: MultiAttributeMode): CommonResult<MultiPropRespModel> {
        // The context is used only to pick the API, and no headers are passed in this call. Each
        // entry is converted by toPropReqModel with its own serial, mode is handed on unchanged,
        // and an empty list maps to an empty list.
        return api(context).getMultiAttribute(
            req.map { it.toPropReqModel() },
            mode
        )
    }

    override suspend fun getResources(context: CloudDeviceContext): CommonResult<ResourceListRespDto> {
        // Reads Resources through the getAttribute extension. getResourcesCap reads ResourcesCap
        // through the client directly, with the same DTO type and addressing.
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

    // Reads the dynamic resource capability attribute from the OTAP client.
    override suspend fun getResourcesCap(context: CloudDeviceContext): CommonResult<ResourceListRespDto> {
        val cloudApi = api(context)
        val headers = context.headers
        return cloudApi.client.getAttribute(
            "DynamicResource", "ResourcesCap", "global", 0, "global", false,
            headers, ResourceListRespDto.serializer()
        )
    }

    // Runs the signal strength detection operation for the given child device.
    override suspend fun getSignalDetectionResult(context: CloudDeviceContext, childId: String): CommonResult<DetectionResultRespDto> {
        val cloudApi = api(context)
        val headers = context.headers
        // The body is "{}" and childId fills the child slot. It uses the SignalStrengthDetection
        // domain, the same as setSignalDetection, but the GetDetectionResult function.
        return cloudApi.client.operate(
            "SignalStrengthDetection", "GetDetectionResult", "{}", childId, 0, "global",
            headers, DetectionResultRespDto.serializer()
        )
    }

    override suspend fun getSystemFaultInfo(context: CloudDeviceContext): CommonResult<SystemFaultRespDto> {
        val api = api(context)
        val headers = context.headers


        // Only String results are fetched without a serializer
        return if (SystemFaultRespDto::class != String::class){
            // The request targets the device itself; the reply is decoded with
            // SystemFaultRespDto.serializer() since that class is not String.
            api.client.operate("SystemDetectionMgr", "GetSystemFaultInfo", "{}","global",0,"global",headers,SystemFaultRespDto.serializer())
        }else{
            api.client.operate<SystemFaultRespDto>("SystemDetectionMgr", "GetSystemFaultInfo", "{}","global",0,"global",headers,null)
        }
    }

    override suspend fun getUserList(context: CloudDeviceContext): CommonResult<UserConfigListRespDto> {
        val api = api(context)
        val headers = context.headers


        // Only String results are fetched without a serializer
        return if (UserConfigListRespDto::class != String::class){
            // Reads through getAttribute rather than operate, passing isFromDevice false
            // explicitly. The DTO serializer path is taken because UserConfigListRespDto is not
            // String.
            api.client.getAttribute("UserMgr", "UserInfoCfgList","global", 0,"global",false,headers, UserConfigListRespDto.serializer())
        }else{
            api.client.getAttribute<UserConfigListRespDto>("UserMgr", "UserInfoCfgList","global", 0,"global",false,headers, null)
        }
    }

    override suspend fun getUserPermissionCapList(context: CloudDeviceContext): CommonResult<UserPermissionCapListRespDto> {
        val api = api(context)

        // Domain and function come from the companion constants. localIndex and isFromDevice are
        // omitted, so the defaults of the getAttribute extension apply.
        return api.getAttribute<UserPermissionCapListRespDto>(
            USER_PERMISSION_CAP_LIST_CAP,
            USER_PERMISSION_CAP_LIST_ATTR,
            childId = "global",
            resourceType = "global",
            headers = context.headers,
        )
    }

    override suspend fun getUserPushParam(context: CloudDeviceContext): CommonResult<UserPushParamListRespDto> {
        val api = api(context)

        // Reads UserPushParams from EventMessageMgr with the extension's defaults for localIndex
        // and isFromDevice. modifyUserPushParam writes through ModifyUserPushParam in the same
        // domain.
        return api.getAttribute<UserPushParamListRespDto>(
            USER_PUSH_PARAM_CAP,
            USER_PUSH_PARAM_ATTR,
            childId = "global",
            resourceType = "global",
            headers = context.headers,
        )
    }

    /**
     * The suppression on the function covers the unchecked cast in the String branch at the end.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getUserRelatedRemoteCtrl(context: CloudDeviceContext, req: UserIdDto): CommonResult<UserRemoteRespDto> {
        val api = api(context)
        val headers = context.headers
        // Non-String responses are decoded with the response serializer
        if (UserRemoteRespDto::class != String::class) {
            // UserRemoteRespDto is not String, so this call decodes the reply. The request body is
            // the same UserIdDto type used by deleteUser.
            return api.client.operate(
                "RemoteMgr", "GetUserRelatedRemoteInfo", req, "global", 0, "global", headers,
                UserRemoteRespDto.serializer()
            )
        }
        return api.client.operate<UserRemoteRespDto>(
            "RemoteMgr", "GetUserRelatedRemoteInfo", req, "global", 0, "global", headers, null
        ) as CommonResult<UserRemoteRespDto>
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun modifyCard(context: CloudDeviceContext, req: ModifyCardReqDto): CommonResult<Unit> {
        val api = api(context)
        val headers = context.headers
        // Non-String responses are decoded with the response serializer
        if (Unit::class != String::class) {
            // The edited card goes to CardMgr at child "global", index 0. The reply is decoded as
            // Unit because Unit is not String.
            return api.client.operate(
                "CardMgr", "ModifyCard", req, "global", 0, "global", headers,
                Unit.serializer()
            )
        }
        return api.client.operate<Unit>(
            "CardMgr", "ModifyCard", req, "global", 0, "global", headers, null
        ) as CommonResult<Unit>
    }

    override suspend fun modifyLocalPermission(
        context: CloudDeviceContext,
        req: UserPermissionDto
    ): CommonResult<Unit> {
        val api = api(context = context)
        val headers = context.headers
        // Responses are only decoded with a serializer when the result type is not String
        return if (Unit::class != String::class) {
            api.client.operate(
                "UserMgr", "ModifyUserLocalPermission", req, "global", 0, "global", headers,
                serializer<Unit>()
            )
        } else {
            api.client.operate<Unit>(
                "UserMgr", "ModifyUserLocalPermission", req, "global", 0, "global", headers,
                null
            ) as CommonResult<Unit>
        }
    }

    override suspend fun modifyRemotePermission(
        context: CloudDeviceContext,
        req: UserPermissionDto
    ): CommonResult<Unit> {
        val api = api(context = context)
        val headers = context.headers
        // Responses are only decoded with a serializer when the result type is not String
        return if (Unit::class != String::class) {
            api.client.operate(
                "UserMgr", "ModifyUserRemotePermission", req, "global", 0, "global", headers,
                serializer<Unit>()
            )
        } else {
            api.client.operate<Unit>(
                "UserMgr", "ModifyUserRemotePermission", req, "global", 0, "global", headers,
                null
            ) as CommonResult<Unit>
        }
    }

    /*
     * 描述: OTAP 接口请求类
     */
	/**
	 * 设置用户控制参数
	 */
	override suspend fun modifyUserCtrlParam(
		context: CloudDeviceContext,
		req: UserCtrlParamDto,
	): CommonResult<Unit> {
		val cloudApi = api(context)
		val headers = context.headers
		// Goes to EventMessageMgr, the domain of the user push parameters, not UserMgr. The reply
		// is decoded as Unit.
		return cloudApi.client.operate<Unit>(
			"EventMessageMgr", "ModifyUserCtrlParam", req, "global", 0, "global",
			headers, Unit.serializer(),
		) as CommonResult<Unit>
	}

	/**
	 * 修改单个用户信息
	 */
	override suspend fun modifyUserInfo(
		context: CloudDeviceContext,
		req: UserConfigDto,
	): CommonResult<Unit> {
		val cloudApi = api(context)
		val headers = context.headers
		// Takes the same UserConfigDto that addUser sends, but targets ModifyUserInfoCfg and
		// decodes the reply as Unit instead of returning a UserIdDto.
		return cloudApi.client.operate<Unit>(
			"UserMgr", "ModifyUserInfoCfg", req, "global", 0, "global",
			headers, Unit.serializer(),
		) as CommonResult<Unit>
	}

    /**
     * Goes through the reified operate helper with every addressing value spelled out. Because T
     * is Unit, the helper uses serializer<Unit>().
     */
    override suspend fun modifyUserPushParam(
        context: CloudDeviceContext,
        req: UserPushParamDto,
    ): CommonResult<Unit> = operate<Unit>(
        context = context,
        domain = "EventMessageMgr",
        function = "ModifyUserPushParam",
        body = req,
        childId = "global",
        resourceType = "global",
        localIndex = 0,
    )

    /**
     * Sends the one-key alarm order through the reified operate helper, addressed to the device
     * itself at child "global", index 0.
     */
    override suspend fun oneKeyAlarm(
        context: CloudDeviceContext,
        req: OneKeyAlarmReqDto,
    ): CommonResult<Unit> = operate<Unit>(
        context = context,
        domain = "OneKeyAlarmMgr",
        function = "SendOneKeyAlarmOrder",
        body = req,
        childId = "global",
        resourceType = "global",
        localIndex = 0,
    )

    override suspend fun putMultiPropToShadow(
        context: CloudDeviceContext,
        req: List<MultiPropSetReqModel>
    ): CommonResult<MultiPropSetShadowRespModel> {
        // The models are handed to setMultiAttributeToShadow unchanged and without headers. No
        // conversion is needed, unlike getMultiPropFromShadow, because the caller already supplies
        // MultiPropSetReqModel.
        return api(context).setMultiAttributeToShadow(req)
    }

    override suspend fun queryPircamCapture(
        context: CloudDeviceContext,
        req: CapturePircamReqDto,
    ): CommonResult<QueryPircamCaptureRespDto> {
        // Takes the same CapturePircamReqDto as ctrlPircamCapture but calls
        // SearchPircamCaptureResult. The reply type is inferred from the declared return type.
        return api(context).operate(
            PIRCAM, "SearchPircamCaptureResult",
            req,
            "global", 0, "global",
            context.headers
        )

    }

    override suspend fun queryPropByPage(
        context: CloudDeviceContext,
        localIndex: Int,
        req: QueryPropByPageReqDto
    ): CommonResult<TableListRespModel> {
        // localIndex comes from the parameter, not from req. Domain, function and resource type
        // come from req.domainId, req.identifier and req.resourceType, and pageIndex and pageSize
        // are passed on unchanged. Example: localIndex 2 with identifier X asks for page pageIndex
        // of property X at index 2.
        return api(context).getTableListByPage(
            propReq(
                context,
                req.domainId, req.identifier, req.resourceType, localIndex,
            ),
            req.pageIndex, req.pageSize
        )
    }

    override suspend fun reInitAuxPowerSupplyStatus(
        context: CloudDeviceContext,
        req: AuxPowerInitReqDto
    ): CommonResult<Unit> {
        // ALARM supplies the domain; the AuxPowerInitReqDto body goes to AuxPowerControl at child
        // "global", index 0.
        return api(context).operate(
            ALARM, "AuxPowerControl",
            req,
            "global", 0, "global",
            context.headers
        )
    }

    override suspend fun resetTransmitterSmoke(
        context: CloudDeviceContext,
        req: ResetTransmitterSmokeReqDto
    ): CommonResult<Unit> {
        val api = api(context)
        // Only child id and resource type are given explicitly, so localIndex falls to the default
        // of the operate extension.
        return api.operate(
            "TransmitterMgr",
            "TransmitterSmokeReset",
            req,
            "global",
            resourceType = "global",
            headers = context.headers
        )
    }

    override suspend fun searchCard(
        context: CloudDeviceContext,
        req: SearchCardReqDto
    ): CommonResult<SearchCardRespDto> {
        val api = api(context)
        // Uses the same named-argument form as resetTransmitterSmoke. The reply type
        // SearchCardRespDto is inferred from the return type.
        return api.operate(
            "CardMgr",
            "SearchCardBasicInfo",
            req,
            "global",
            resourceType = "global",
            headers = context.headers
        )
    }

    // Cloud calls that search sub-system arming status and user permission plans,
    // and a generic attribute setter.
    override suspend fun searchSubSystemArmStatus(
        context: CloudDeviceContext,
        req: SearchSubSystemArmReqDto,
    ): CommonResult<SubSystemArmStatusRespDto> =
        api(context).operate(
            "AlarmSubSystemMgr",
            "SearchSubSystemArmStatus",
            req,
            "global",
            0,
            "global",
            headers = context.headers,
        )

    /**
     * Sends the plan query to UserMgr at child "global", index 0, resource type "global". The
     * reply type is inferred from the declared return type.
     */
    override suspend fun searchUserPermissionPlan(
        context: CloudDeviceContext,
        req: UserPermissionPlanReqDto,
    ): CommonResult<UserPermissionPlanRespDto> =
        api(context).operate(
            "UserMgr",
            "SearchUserPermissionPlan",
            req,
            "global",
            0,
            "global",
            headers = context.headers,
        )

    /**
     * Every setAttribute call in this class goes through here. It turns positional domain,
     * function and body plus the defaults ("global" child, "global" resource type, index 0) into a
     * named call carrying the context's headers. requestBody is typed Any? so setFeature can
     * forward a null value.
     */
    internal suspend fun set(
        context: CloudDeviceContext,
        domain: String,
        function: String,
        requestBody: Any?,
        childId: String = "global",
        resourceType: String = "global",
        localIndex: Int = 0,
    ): CommonResult<Unit> = api(context).setAttribute(
        domain = domain,
        function = function,
        requestBody = requestBody,
        childId = childId,
        localIndex = localIndex,
        resourceType = resourceType,
        headers = context.headers,
    )

    /**
     * Writes back the attribute that getAutoArmAndDisarmParams reads, at the default addressing of
     * set.
     */
    override suspend fun setAutoArmAndDisarmParam(context: CloudDeviceContext, req: AutoArmAndDisarmDto): CommonResult<Unit> =
        set(context, domain = "AlarmSubSystemMgr", function = "AutoArmAndDisarmParams", requestBody = req)

    /**
     * childId becomes the child slot of set, while resource type and index keep their defaults.
     */
    override suspend fun setAccessControlBasicInfo(context: CloudDeviceContext, childId: String, req: ExtDeviceBasicInfoDto): CommonResult<Unit> {
        return setChildAttribute(context, childId, "AccessControlDetectionMgr", "SingleAccessControlBasicInfo", req)
    }

    override suspend fun setAutoMatchParam(context: CloudDeviceContext, childId: String, req: CommonDetectionReqDto): CommonResult<AutoMatchRespDto> {
        // Through the reified operate helper, T is AutoMatchRespDto, so the reply is decoded with
        // serializer<AutoMatchRespDto>() and the child id addresses the target.
        return operate<AutoMatchRespDto>(context, domain = "RepeaterMgr", function = "SetAutoMatchParam", body = req, childId = childId, resourceType = "global")
    }

    /**
     * Takes the same UpgradeCfgDto type as setChildDevAutoUpgradeCfg; only the function name
     * AutoUpgradeCfg differs.
     */
    override suspend fun setAutoUpgradeCfg(context: CloudDeviceContext, req: UpgradeCfgDto): CommonResult<Unit> =
        set(context, domain = "SystemUpgrade", function = "AutoUpgradeCfg", requestBody = req)

    /**
     * Same domain and DTO as setAutoUpgradeCfg, but the function is ChildDevAutoUpgradeCfg.
     */
    override suspend fun setChildDevAutoUpgradeCfg(context: CloudDeviceContext, req: UpgradeCfgDto): CommonResult<Unit> =
        set(context, domain = "SystemUpgrade", function = "ChildDevAutoUpgradeCfg", requestBody = req)

    override suspend fun setCtrlRelayList(
        context: CloudDeviceContext,
        req: CtrlRelayListReqDto
    ): CommonResult<Unit> {
        val api = api(context)
        val headers = context.headers
        // Despite the set prefix, this is an operation on RelayMgr, not an attribute write through
        // set, and the reply is decoded as Unit.
        return api.client.operate(
            "RelayMgr",
            "CtrlRelayList",
            req,
            "global",
            0,
            "global",
            headers,
            Unit.serializer(),
        )
    }

    override suspend fun setDetectorWalkTest(
        context: CloudDeviceContext,
        childId: String,
        req: WalkTestDetectionReqDto
    ): CommonResult<DetectionRespDto> {
        val api = api(context)
        val headers = context.headers
        // childId fills the child slot. DetectionRespDto is the same reply type that setFindMe and
        // setSignalDetection decode.
        return api.client.operate(
            "WalkTestMgr",
            "SetDetectorWalkTest",
            req,
            childId,
            0,
            "global",
            headers,
            DetectionRespDto.serializer(),
        )
    }

    override suspend fun setFeature(
        context: CloudDeviceContext,
        domain: String,
        function: String,
        value: Any?,
        childId: String,
        resourceType: String,
        localIndex: Int
    ): CommonResult<Unit> {
        // Forwards all seven values in set's own positional order, so callers choose every part of
        // the address, including the child id.
        return set(context, domain, function, value, childId, resourceType, localIndex)
    }

    override suspend fun setFindMe(
        context: CloudDeviceContext,
        childId: String,
        req: CommonDetectionReqDto
    ): CommonResult<DetectionRespDto> {
        val api = api(context)
        val headers = context.headers
        // Like setDetectorWalkTest, childId addresses the child device and the reply is decoded as
        // DetectionRespDto.
        return api.client.operate(
            "FindMeDetection", "SetFindMeDetection", req, childId, 0, "global", headers,
            DetectionRespDto.serializer()
        )
    }

    override suspend fun setInstallCommand(
        context: CloudDeviceContext,
        req: InstallCommandReqDto
    ): CommonResult<InstallCommandRespDto> {
        val api = api(context)
        val headers = context.headers
        // The install command targets the device itself, so "global" stands in for the child id.
        return api.client.operate(
            "InstallationModeMgr", "SetInstallationCommand", req, "global", 0, "global", headers,
            InstallCommandRespDto.serializer()
        )
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun setIsolatorModuleReset(context: CloudDeviceContext, req: IsolatorModuleResetReqDto): CommonResult<Unit> {
        val api = api(context)
        val headers = context.headers
        // Non-string results are decoded with a serializer; plain strings are passed through undecoded
        if (Unit::class != String::class) {
            val client = api.client
            // Unit is not String, so the reset is always sent through this branch with
            // Unit.serializer().
            return client.operate("IsolatorModuleMgr", "IsolatorModuleReset", req, "global", 0, "global", headers, Unit.serializer())
        }
        val client = api.client
        return client.operate<Unit>("IsolatorModuleMgr", "IsolatorModuleReset", req, "global", 0, "global", headers, null) as CommonResult<Unit>
    }

    override suspend fun setLanguage(context: CloudDeviceContext, req: LanguageTypeDto): CommonResult<Unit> {
        // Written as an attribute of InfoMgr at the default addressing of set.
        return set(context, "InfoMgr", "DeviceLanguage", req)
    }

    override suspend fun setModuleLockParam(context: CloudDeviceContext, childId: String, req: ModuleLockParamDto): CommonResult<Unit> {
        // The module lock parameters are written under the given child id, with "global" resource
        // type and index 0.
        return setChildAttribute(context, childId, "ModuleLockMgr", "ModuleLockParam", req)
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun setMuteVoice(context: CloudDeviceContext, childId: String): CommonResult<Unit> {
        val api = api(context)
        val headers = context.headers
        // Non-string results are decoded with a serializer; plain strings are passed through undecoded
        if (Unit::class != String::class) {
            val client = api.client
            // The body is the literal "{}" and childId chooses the child device.
            return client.operate("AlarmSystemMgr", "AlarmChildErasure", "{}", childId, 0, "global", headers, Unit.serializer())
        }
        val client = api.client
        return client.operate<Unit>("AlarmSystemMgr", "AlarmChildErasure", "{}", childId, 0, "global", headers, null) as CommonResult<Unit>
    }

    override suspend fun setSceneAutoEnableInfo(context: CloudDeviceContext, req: SceneParamDto): CommonResult<Unit> {
        // Takes the same SceneParamDto type as setSceneScheduleEnableInfo, but writes
        // AutomationSceneParams instead of ScheduleSceneParams.
        return set(context, "AlarmSceneMgr", "AutomationSceneParams", req)
    }

    /*
     * Each call names an OTAP business and method pair; the serializer passed in decides how the reply
     * is decoded.
     */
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
     * Writes ScheduleSceneParams in AlarmSceneMgr at the default addressing of set.
     */
    override suspend fun setSceneScheduleEnableInfo(context: CloudDeviceContext, req: SceneParamDto): CommonResult<Unit> = set(context,"AlarmSceneMgr","ScheduleSceneParams", req)

    override suspend fun setSignalDetection(context: CloudDeviceContext, childId: String , req: CommonDetectionReqDto
    ): CommonResult<DetectionRespDto> {
        val api = api(context)
        val headers = context.headers
        // childId fills the child slot; the reply is decoded with DetectionRespDto.serializer().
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
     * Writes the card reader's basic info under the given child id through setChildAttribute.
     */
    override suspend fun setSingleCardReaderInfo(
        context: CloudDeviceContext,
        childId: String,req: ExtDeviceBasicInfoDto): CommonResult<Unit>  = setChildAttribute(context,childId ,"CardReaderMgr","SingleCardReaderBasicInfo", req)

    // Setters that write single child, subsystem and zone settings to the cloud, and the siren alarm test.
    override suspend fun setSingleElectronicFenceModuleInfo(context: CloudDeviceContext, childId: String, req: ExtDeviceBasicInfoDto): CommonResult<Unit> {
        return setChildAttribute(context, childId, "ElectronicFenceExtensionModule", "SingleElectronicFenceBasicInfo", req)
    }

    override suspend fun setSingleExtensionModuleInfo(context: CloudDeviceContext, childId: String, req: ExtDeviceBasicInfoDto): CommonResult<Unit> {
        return setChildAttribute(context, childId, "ExtensionModule", "SingleExtensionModuleBasicInfo", req)
    }

    override suspend fun setSingleKeypadBasicInfo(context: CloudDeviceContext, childId: String, req: ExtDeviceBasicInfoDto): CommonResult<Unit> {
        return setChildAttribute(context, childId, "KeypadMgr", "SingleKeypadBasicInfo", req)
    }

    /**
     * LinkageParamDto is shared by the keypad, MC, PIR, remote and siren linkage setters; each
     * differs only in domain and function.
     */
    override suspend fun setSingleKeypadLinkageParam(context: CloudDeviceContext, childId: String, req: LinkageParamDto): CommonResult<Unit> {
        return setChildAttribute(context, childId, "KeypadMgr", "KeypadLinkageParam", req)
    }

    override suspend fun setSingleMCLinkageParam(context: CloudDeviceContext, childId: String, req: LinkageParamDto): CommonResult<Unit> {
        return setChildAttribute(context, childId, "MCDetectionMgr", "MCLinkageParam", req)
    }

    override suspend fun setSingleOutputModuleInfo(context: CloudDeviceContext, childId: String, req: ExtDeviceBasicInfoDto): CommonResult<Unit> {
        return setChildAttribute(context, childId, "OutputModulesMgr", "SingleOutputModuleBasicInfo", req)
    }

    override suspend fun setSinglePIRLinkageParam(context: CloudDeviceContext, childId: String, req: LinkageParamDto): CommonResult<Unit> {
        return setChildAttribute(context, childId, "PIRDetectionMgr", "PIRLinkageParam", req)
    }

    override suspend fun setSinglePSUModuleInfo(context: CloudDeviceContext, childId: String, req: ExtDeviceBasicInfoDto): CommonResult<Unit> {
        return setChildAttribute(context, childId, "PSUModule", "SinglePSUModuleBasicInfo", req)
    }

    /**
     * Writes the relay's basic info as an attribute; setCtrlRelayList is the operation on the same
     * RelayMgr domain.
     */
    override suspend fun setSingleRelayBasicInfo(context: CloudDeviceContext, childId: String, req: ExtDeviceBasicInfoDto): CommonResult<Unit> {
        return setChildAttribute(context, childId, "RelayMgr", "SingleRelayBasicInfo", req)
    }

    override suspend fun setSingleRemoteBasicInfo(context: CloudDeviceContext, childId: String, req: ExtDeviceBasicInfoDto): CommonResult<Unit> {
        return setChildAttribute(context, childId, "RemoteMgr", "SingleRemoteBasicInfo", req)
    }

    override suspend fun setSingleRemoteLinkageParam(context: CloudDeviceContext, childId: String, req: LinkageParamDto): CommonResult<Unit> {
        return setChildAttribute(context, childId, "RemoteMgr", "RemoteLinkageParam", req)
    }

    override suspend fun setSingleRepeaterInfo(context: CloudDeviceContext, childId: String, req: ExtDeviceBasicInfoDto): CommonResult<Unit> {
        return setChildAttribute(context, childId, "RepeaterMgr", "SingleRepeaterBasicInfo", req)
    }

    override suspend fun setSingleSirenBasicInfo(context: CloudDeviceContext, childId: String, req: ExtDeviceBasicInfoDto): CommonResult<Unit> {
        return setChildAttribute(context, childId, "SirenMgr", "SingleSirenBasicInfo", req)
    }

    override suspend fun setSingleSirenLinkageParam(context: CloudDeviceContext, childId: String, req: LinkageParamDto): CommonResult<Unit> {
        return setChildAttribute(context, childId, "SirenMgr", "SirenLinkageParam", req)
    }

    override suspend fun setSingleSubsystemBasic(context: CloudDeviceContext, subsystemId: String, req: SingleSubsystemBasicDto): CommonResult<Unit> {
        // The subsystem is addressed by resource type "SubSystem" and index, not by child id,
        // which stays "global". Example: subsystemId "2" writes index 2, while "x" writes index 0.
        return set(context, "AlarmSubSystemMgr", "SingleSubSystemBasicInfo", req, resourceType = "SubSystem", localIndex = subsystemId.toIntOrDefault())
    }

    override suspend fun setSingleTransmitterInfo(context: CloudDeviceContext, childId: String, req: ExtDeviceBasicInfoDto): CommonResult<Unit> {
        return setChildAttribute(context, childId, "TransmitterMgr", "SingleTransmitterBasicInfo", req)
    }

    override suspend fun setSingleZoneBasicInfo(context: CloudDeviceContext, zoneId: String, req: ZoneBasicInfoDto): CommonResult<Unit> {
        // Zones are addressed with resource type "Zone". Example: zoneId "15" gives localIndex 15,
        // and an unparsable id gives 0.
        return set(context, "ZoneMgr", "SingleZoneBasicInfo", req, resourceType = "Zone", localIndex = zoneId.toIntOrDefault())
    }

    override suspend fun setSingleZoneLinkageParam(context: CloudDeviceContext, zoneId: String, req: ZoneLinkageParamDto): CommonResult<Unit> {
        // Uses the same addressing as setSingleZoneBasicInfo, but writes ZoneLinkageParam with a
        // ZoneLinkageParamDto.
        return set(context, "ZoneMgr", "ZoneLinkageParam", req, resourceType = "Zone", localIndex = zoneId.toIntOrDefault())
    }

    // Triggers a siren alarm test on the given child device in the global scope.
    override suspend fun setSirenAlarmTest(context: CloudDeviceContext, childId: String, req: SirenAlarmTestReqDto): CommonResult<Unit> {
        // Unlike the setChildAttribute setters, this is an operation, with childId in the child
        // slot and index 0.
        return api(context).operate<Unit>("SirenMgr", "SirenAlarmTest", req, childId, 0, "global", context.headers)
    }

    override suspend fun setVideoDeviceBasicInfo(context: CloudDeviceContext, childId: String, req: ExtDeviceBasicInfoDto): CommonResult<Unit> {
        // Writes the video device's basic info under the given child id through setChildAttribute.
        return setChildAttribute(context, childId, "VideoDeviceMgr", "SingleVideoBasicInfo", req)
    }

    override suspend fun systemReboot(context: CloudDeviceContext): CommonResult<Unit> {
        val api = api(context)
        val headers = context.headers
        // A response serializer is only passed when the result is not the raw String body
        if (Unit::class != String::class) {
            val client = api.client
            // The body is "{}" and the request targets the device itself; the reply is decoded
            // with Unit.serializer().
            return client.operate("SystemMaintenance", "SystemReboot", "{}", "global", 0, "global", headers, Unit.serializer())
        }
        val client = api.client
        @Suppress("UNCHECKED_CAST")
        return client.operate<Unit>("SystemMaintenance", "SystemReboot", "{}", "global", 0, "global", headers, null) as CommonResult<Unit>
    }

    override suspend fun switchDeviceEnergyMode(
        context: CloudDeviceContext,
        req: DeviceEnergyModeSwitchReqDto
    ): CommonResult<DeviceEnergyModeSwitchRespDto> {
        val api = api(context)
        val headers = context.headers
        // A response serializer is only passed when the result is not the raw String body
        if (DeviceEnergyModeSwitchRespDto::class != String::class) {
            val client = api.client
            // DeviceEnergyModeSwitchRespDto is not String, so the reply is decoded with its
            // serializer through this call.
            return client.operate(
                "AlarmSystemMgr", "DeviceEnergyModeSwitch", req, "global", 0, "global",
                headers, DeviceEnergyModeSwitchRespDto.serializer()
            )
        }
        val client = api.client
        @Suppress("UNCHECKED_CAST")
        return client.operate<DeviceEnergyModeSwitchRespDto>(
            "AlarmSystemMgr", "DeviceEnergyModeSwitch", req, "global", 0, "global",
            headers, null
        ) as CommonResult<DeviceEnergyModeSwitchRespDto>
    }

    /**
     * Constants used by getHostStatus, getUserPermissionCapList and getUserPushParam. DOMAIN holds
     * the same string as the file-level ALARM, so editing one does not change the other.
     */
    private companion object {
        const val DOMAIN = "AlarmSystemMgr"
        const val HOST_STATUS = "HostStatus"
        const val GLOBAL = "global"

        private const val USER_PERMISSION_CAP_LIST_CAP = "UserMgr"
        private const val USER_PERMISSION_CAP_LIST_ATTR = "UserPermissionCapList"
        private const val USER_PUSH_PARAM_CAP = "EventMessageMgr"
        private const val USER_PUSH_PARAM_ATTR = "UserPushParams"

        const val emptyPayload = "{}"
    }
}
