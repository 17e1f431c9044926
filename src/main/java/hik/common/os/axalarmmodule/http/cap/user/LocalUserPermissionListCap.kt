/*
 * Array capability with untyped element properties; maxItems adds the count limit and is null when
 * absent.
 */
package hik.common.os.axalarmmodule.http.cap.user

import hik.common.os.axalarmmodule.http.cap.BaseOTAPArrayCap

/**
 * 本地用户权限列表能力：maxItems 为本地用户数上限
 */
class LocalUserPermissionListCap : BaseOTAPArrayCap<Any>() {
    var maxItems: Int? = null
}
