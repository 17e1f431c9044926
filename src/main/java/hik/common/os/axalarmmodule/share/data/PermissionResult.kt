package hik.common.os.axalarmmodule.share.data

import hik.common.os.axalarmmodule.http.resp.OtapPermissionRes

/**
 * The answer of SharePermissionRepository.getPermissionInfo (written from its callers): the
 * server's raw reply and the permission tree converted from it.
 */
class PermissionResult(data: OtapPermissionRes?, permissions: PermissionTree?) {
    val rawData: OtapPermissionRes? = data
    val uiList: PermissionTree? = permissions
}

/**
 * The permission tree that PermissionDataConverter.convert builds: its root nodes, each holding
 * its children.
 */
class PermissionTree(val list: MutableList<PermissionBrowseAndEditData>)
