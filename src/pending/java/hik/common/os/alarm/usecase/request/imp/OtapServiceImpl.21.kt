package hik.common.os.alarm.usecase.request.imp

import hik.common.os.alarm.usecase.dto.otap.AuxPowerInitReqDto
import hik.common.os.alarm.usecase.dto.otap.CapturePircamReqDto
import hik.common.os.alarm.usecase.dto.otap.QueryPircamCaptureRespDto
import hik.common.os.alarm.usecase.dto.otap.QueryPropByPageReqDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult
import hik.common.os.otapclient.kmp.entity.MultiPropSetReqModel
import hik.common.os.otapclient.kmp.entity.MultiPropSetShadowRespModel
import hik.common.os.otapclient.kmp.entity.listmode.TableListRespModel

/**
 * Domain names passed first to operate.
 */
private const val ALARM = "AlarmSystemMgr"
private const val PIRCAM = "PircamDetectionMgr"

/**
 * Holds no fields; every call resolves its client from the context it is given.
 */
class OtapServiceImpl() : OtapService {

    private companion object

    override suspend fun putMultiPropToShadow(
        context: CloudDeviceContext,
        req: List<MultiPropSetReqModel>
    ): CommonResult<MultiPropSetShadowRespModel> {
        return api(context).setMultiAttributeToShadow(req)
    }

    override suspend fun queryPircamCapture(
        context: CloudDeviceContext,
        req: CapturePircamReqDto,
    ): CommonResult<QueryPircamCaptureRespDto> {
        // Capture results are queried through the generic operate call under the PIRCAM domain,
        // with the same fixed "global", 0, "global" arguments as reInitAuxPowerSupplyStatus.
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
        // localIndex is folded into the property request while paging comes from req, so each call
        // returns one page for one local index.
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
        return api(context).operate(
            ALARM, "AuxPowerControl",
            req,
            "global", 0, "global",
            context.headers
        )
    }

}
