/*
 * User-permission capability list. The user-management entries sit deep, at
 * items.properties.remotePermission.properties.userMgrItem.properties, typed UserMgrCap. The
 * wrapper classes declare only properties, so unlike BaseOTAPCap they carry no code_enum or
 * code_pattern.
 */
package hik.common.os.axalarmmodule.http.cap.user

import hik.common.os.axalarmmodule.http.cap.BaseOTAPArrayCap
import hik.common.os.axalarmmodule.http.cap.common.PropertiesCommonCap

/**
 * 用户权限能力列表：远程权限下用户管理的各子项(本地用户、远程用户、键盘密码管理)
 */
class UserPermissionCapListCap : BaseOTAPArrayCap<UserPermissionCapListCap.UserPermissionCapObj>() {

    class UserPermissionCapObj {
        var remotePermission: RemotePermissionCapObj? = null
    }

    class RemotePermissionCapObj {
        var properties: RemotePermissionCap? = null
    }

    class RemotePermissionCap {
        var userMgrItem: UserMgrProperty? = null
    }

    class UserMgrProperty {
        var properties: UserMgrCap? = null
    }

    class UserMgrCap {
        var localUserMgr: PropertiesCommonCap? = null
        var remoteUserMgr: PropertiesCommonCap? = null
        var keypadCodeMgr: PropertiesCommonCap? = null
    }
}
