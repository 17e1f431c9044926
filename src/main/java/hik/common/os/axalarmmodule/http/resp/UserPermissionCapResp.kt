/*
 * Local and remote permissions share UserPermissionDTO, so the same permission fields appear in
 * both; push settings come as UserPushParamDTO.
 */
package hik.common.os.axalarmmodule.http.resp

import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO
import hik.common.os.axalarmmodule.http.dto.UserPushParamDTO

/**
 * 某类用户(userType、userScope、userDuration)可配置的本地、远程权限及推送参数
 */
class UserPermissionCapResp : BasePropResp() {
    var userType: String? = null
    var userScope: String? = null
    var userDuration: String? = null
    var localPermission: UserPermissionDTO? = null
    var remotePermission: UserPermissionDTO? = null
    var eventPushParams: UserPushParamDTO? = null
}
