package hik.common.os.alarm.usecase.request.imp

import hik.common.os.alarm.usecase.dto.otap.AutoArmAndDisarmDto
import hik.common.os.alarm.usecase.dto.otap.CardBasicListRespDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult

class OtapServiceImpl : OtapService {
    private companion object

    /**
     * 获取自动布撤控参数
     *
     * OTAP 请求 Method => getAttribute
     *
     * @param context [CloudDeviceContext] 云端设备上下文
     * @return [CommonResult] 包含 [AutoArmAndDisarmDto] 的结果
     */
    override suspend fun getAutoArmAndDisarmParams(context: CloudDeviceContext): CommonResult<AutoArmAndDisarmDto> {
        // The client is looked up from the given context on every call rather than kept in a
        // field, so each request goes through that context's client.
        val api = api(context)
        // The client's result is returned unchanged, so a failed request reaches the caller as
        // that CommonResult.
        return api.client.getAttribute<AutoArmAndDisarmDto>(
            mode = "AlarmSubSystemMgr",
            name = "AutoArmAndDisarmParams",
            nodeType = "global",
            headers = context.headers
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
        // Same request shape as the auto arm/disarm read; only mode and name differ.
        return api.client.getAttribute<CardBasicListRespDto>(
            mode = "CardMgr",
            name = "CardBasicInfoList",
            nodeType = "global",
            headers = context.headers
        )
    }

}
