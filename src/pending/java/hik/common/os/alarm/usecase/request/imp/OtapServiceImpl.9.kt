package hik.common.os.alarm.usecase.request.imp

import hik.common.os.alarm.usecase.dto.otap.AddCardAsyncRespDto
import hik.common.os.alarm.usecase.dto.otap.OperateSubSystemReqDto
import hik.common.os.alarm.usecase.dto.otap.TaskIdReqDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult

/**
 * Holds no state; each call gets its client from the context passed in, so one instance can serve
 * every device.
 */
public class OtapServiceImpl : OtapService {
    private companion object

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
        // The two methods differ only in module, method name, request and result type; the
        // remaining arguments and the headers from the context are the same in both.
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
        // The type argument sets the result type returned to the caller.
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
}
