/*
 * Applies a selection made for the notification group and refreshes the screen to match. Items are
 * set in place, so the change also shows in the alarm-host list and in activity.data, which hold
 * the same objects.
 */
package hik.business.os.convergence.feature.site.invite.permission

import hik.business.os.convergence.databinding.ActivityConfigHcUserPermissionListBinding
import hik.business.os.convergence.feature.site.detail.model.AX2RemotePermission
import hik.business.os.convergence.feature.site.invite.permission.ui.CheckStateFactory
import hik.business.os.convergence.feature.site.invite.permission.ui.PermissionValidator
import hik.business.os.convergence.feature.site.invite.permission.ui.setItemState

internal class NotifyPermissionSelectedCallback(
    private val arc: List<AX2RemotePermission>,
    private val binding: ActivityConfigHcUserPermissionListBinding,
    private val axProList: List<AX2RemotePermission>,
    private val activity: ConfigHcUsePermissionActivity
) : Function1<List<AX2RemotePermission>, Unit> {

    override fun invoke(selected: List<AX2RemotePermission>) {
        // An item ends up selected only if selected contains it by equals, so an empty list clears
        // the whole group.
        arc.forEach {
            it.isSelected = selected.contains(it)
        }
        binding.axProPermissions.setItemState(
            CheckStateFactory.of(
                axProList
            )
        )
        binding.notifyPermissions.setItemState(CheckStateFactory.of(arc))
        // The ok button is re-evaluated from the shared data against the activity's originData
        // snapshot after every change.
        binding.ok.isEnabled =
            PermissionValidator.isPermissionValid(activity.originData, activity.data)
    }
}
