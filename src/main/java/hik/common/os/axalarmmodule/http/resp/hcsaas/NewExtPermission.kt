/*
 * Permission payload: integer permission codes plus a list of addition-info entries.
 */
package hik.common.os.axalarmmodule.http.resp.hcsaas

data class NewExtPermission constructor(
    val permissionList: List<Int>? = null,
    val permissionAdditionInfos: List<PermissionAdditionInfos>? = null
)
