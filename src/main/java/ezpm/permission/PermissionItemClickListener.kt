package ezpm.permission

import ezpm.listener.CommonItemClickListener
import hik.business.os.convergence.component.widget.CommonItem
import hik.business.os.convergence.feature.device.permission.contract.DevicePermissionType

/**
 * The click listener of a permission row: it carries the row and the permission type that the row's
 * touch handler hands on to the transfer screen.
 */
class PermissionItemClickListener(
    @JvmField val item: CommonItem,
    @JvmField val permissionType: DevicePermissionType
) : CommonItemClickListener
