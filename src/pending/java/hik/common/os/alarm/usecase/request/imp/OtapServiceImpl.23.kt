package hik.common.os.alarm.usecase.request.imp

import hik.common.os.alarm.usecase.dto.otap.SearchSubSystemArmReqDto
import hik.common.os.alarm.usecase.dto.otap.SubSystemArmStatusRespDto
import hik.common.os.alarm.usecase.dto.otap.UserPermissionPlanReqDto
import hik.common.os.alarm.usecase.dto.otap.UserPermissionPlanRespDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult
import kotlin.Unit

// Cloud calls that search sub-system arming status and user permission plans,
// and a generic attribute setter.
public class OtapServiceImpl() : OtapService {

    private companion object

    /**
     * Both searches send the same fixed "global", 0, "global" arguments and differ only in domain,
     * function and DTO types. Headers always come from the context.
     */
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
     * Arguments are passed by name because this method declares resourceType before localIndex,
     * while the call lists them the other way round. Switching to positional arguments would need
     * that order rechecked. A successful result carries no payload.
     */
    internal suspend fun set(
        context: CloudDeviceContext,
        domain: String,
        function: String,
        requestBody: Any?,
        childId: String,
        resourceType: String,
        localIndex: Int,
    ): CommonResult<Unit> = api(context).setAttribute(
        domain = domain,
        function = function,
        requestBody = requestBody,
        childId = childId,
        localIndex = localIndex,
        resourceType = resourceType,
        headers = context.headers,
    )

}
