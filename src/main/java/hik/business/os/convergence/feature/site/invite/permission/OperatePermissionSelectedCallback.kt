/*
 * Applies a selection made for the operate group, mirroring the notification callback. Each item
 * is marked in place, so the alarm-host list and activity.data, which share those objects, change
 * too.
 */
package hik.business.os.convergence.feature.site.invite.permission

import hik.business.os.convergence.databinding.ActivityConfigHcUserPermissionListBinding
import hik.business.os.convergence.feature.site.detail.model.AX2RemotePermission
import hik.business.os.convergence.feature.site.invite.permission.ui.CheckStateFactory
import hik.business.os.convergence.feature.site.invite.permission.ui.PermissionValidator
import hik.business.os.convergence.feature.site.invite.permission.ui.setItemState

internal class OperatePermissionSelectedCallback(
    private val config: List<AX2RemotePermission>,
    private val binding: ActivityConfigHcUserPermissionListBinding,
    private val axProList: List<AX2RemotePermission>,
    private val activity: ConfigHcUsePermissionActivity
) :
    Function1<List<AX2RemotePermission>, Unit> {

    override fun invoke(selected: List<AX2RemotePermission>) {
        // Each item's isSelected is overwritten by membership in selected, so an item missing from
        // it is cleared even if it was set before.
        config.forEach {
            it.isSelected = selected.contains(it)
        }
        // The alarm-host row is redrawn because the alarm-host list contains these same operate
        // items.
        binding.axProPermissions.setItemState(
            CheckStateFactory.of(
                axProList
            )
        )
        binding.operatePermissions.setItemState(CheckStateFactory.of(config))
        binding.ok.isEnabled =
            PermissionValidator.isPermissionValid(activity.originData, activity.data)
    }
}
