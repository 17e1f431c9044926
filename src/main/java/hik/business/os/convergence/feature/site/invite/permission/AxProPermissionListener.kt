package hik.business.os.convergence.feature.site.invite.permission

import android.view.View
import hik.business.os.convergence.databinding.ActivityConfigHcUserPermissionListBinding
import hik.business.os.convergence.feature.site.detail.model.AX2RemotePermission
import hik.business.os.convergence.feature.site.invite.permission.ui.CheckStateFactory
import hik.business.os.convergence.feature.site.invite.permission.ui.PermissionValidator
import hik.business.os.convergence.feature.site.invite.permission.ui.setItemState

/**
 * The alarm-host group row of ConfigHcUsePermissionActivity (its icon and text). Written from its
 * call site: a click selects every permission of the group, or clears them all when all are
 * selected; the operate and notify rows hold the same items (codes 0-8 and 10-24, the page's
 * ranges), so their states are redrawn too, and Save is re-checked against the baseline.
 */
internal class AxProPermissionListener(
    private val axProList: List<AX2RemotePermission>,
    private val binding: ActivityConfigHcUserPermissionListBinding,
    private val activity: ConfigHcUsePermissionActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The baseline is lazy: it is read before the items change.
        val origin = activity.originData
        val select = !axProList.all { it.isSelected }
        axProList.forEach { it.isSelected = select }
        binding.axProPermissions.setItemState(CheckStateFactory.of(axProList))
        binding.operatePermissions.setItemState(CheckStateFactory.of(axProList.filter { it.permission.code in 0..8 }))
        binding.notifyPermissions.setItemState(CheckStateFactory.of(axProList.filter { it.permission.code in 10..24 }))
        binding.ok.isEnabled = PermissionValidator.isPermissionValid(origin, activity.data)
    }
}
