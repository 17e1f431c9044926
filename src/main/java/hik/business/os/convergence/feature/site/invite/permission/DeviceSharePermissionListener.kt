package hik.business.os.convergence.feature.site.invite.permission

import android.view.View
import hik.business.os.convergence.databinding.ActivityConfigHcUserPermissionListBinding
import hik.business.os.convergence.feature.site.detail.model.AX2RemotePermission
import hik.business.os.convergence.feature.site.invite.permission.ui.CheckState
import hik.business.os.convergence.feature.site.invite.permission.ui.PermissionValidator
import hik.business.os.convergence.feature.site.invite.permission.ui.setItemState

/**
 * The "allow end users to share devices" row of ConfigHcUsePermissionActivity (its icon and text).
 * Written from its call site: a click toggles the one permission, redraws the row's check state
 * and re-checks Save against the baseline, as the page's other rows do.
 */
internal class DeviceSharePermissionListener(
    private val permission: AX2RemotePermission,
    private val binding: ActivityConfigHcUserPermissionListBinding,
    private val activity: ConfigHcUsePermissionActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The baseline is lazy: it is read before the item changes.
        val origin = activity.originData
        permission.isSelected = !permission.isSelected
        binding.deviceShare.setItemState(if (permission.isSelected) CheckState.Selected else CheckState.Unselected)
        binding.ok.isEnabled = PermissionValidator.isPermissionValid(origin, activity.data)
    }
}
