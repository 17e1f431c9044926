package ezpm.share

import app.velravio.DeviceItem
import app.velravio.PermissionItem
import hik.business.os.convergence.databinding.SiteSharePermissionItemBinding

/**
 * The click handler of a site-share permission row (ShareDevicePermissionsItem.clickAction).
 * [activity] is the site-share page that hosts the rows; [onPermissionClick] returns false to
 * veto a change of the permission.
 */
interface PermissionClickAction {

    val activity: Any?

    fun onPermissionClick(binding: SiteSharePermissionItemBinding, permission: PermissionItem, device: DeviceItem): Boolean
}
