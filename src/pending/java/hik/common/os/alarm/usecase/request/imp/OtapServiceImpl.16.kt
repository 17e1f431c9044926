package hik.common.os.alarm.usecase.request.imp

import hik.common.os.alarm.usecase.dto.otap.UserPermissionCapListRespDto
import hik.common.os.alarm.usecase.dto.otap.UserPushParamListRespDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult

class OtapServiceImpl : OtapService {

    /**
     * Capability and attribute name pairs sent to the device; each pair is used with exactly one
     * response DTO type below.
     */
    private companion object {
        private const val USER_PERMISSION_CAP_LIST_CAP = "UserMgr"
        private const val USER_PERMISSION_CAP_LIST_ATTR = "UserPermissionCapList"
        private const val USER_PUSH_PARAM_CAP = "EventMessageMgr"
        private const val USER_PUSH_PARAM_ATTR = "UserPushParams"
    }

    override suspend fun getUserPermissionCapList(context: CloudDeviceContext): CommonResult<UserPermissionCapListRespDto> {
        val api = api(context)

        // Both reads pass "global" for the two arguments after the attribute name and forward the
        // context's headers as given.
        return api.getAttribute<UserPermissionCapListRespDto>(
            USER_PERMISSION_CAP_LIST_CAP,
            USER_PERMISSION_CAP_LIST_ATTR,
            "global",
            "global",
            context.headers,
        )
    }

    override suspend fun getUserPushParam(context: CloudDeviceContext): CommonResult<UserPushParamListRespDto> {
        val api = api(context)

        // Same request shape as the permission read; only the capability, attribute and response
        // type differ.
        return api.getAttribute<UserPushParamListRespDto>(
            USER_PUSH_PARAM_CAP,
            USER_PUSH_PARAM_ATTR,
            "global",
            "global",
            context.headers,
        )
    }

}
