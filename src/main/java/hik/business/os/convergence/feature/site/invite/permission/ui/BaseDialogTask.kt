package hik.business.os.convergence.feature.site.invite.permission.ui

import android.view.View
import com.lxj.xpopup.XPopup
import hik.business.os.convergence.feature.site.invite.permission.model.HandOverDevicePermissionViewModel
import hik.business.os.convergence.feature.site.invite.permission.model.HandOverDeviceViewModel

/**
 * The batch "permission" tab of the device permission list (PermissionConfigDeviceListAdapter's
 * VelraVioConfigTabVH). Written from its call site and the classes beside it: it opens
 * PartShadowPermissionTypePop under the tab with the permission types of the selected devices as
 * its rows, the types already selected checked, and its OK hands the choice to the adapter's
 * batchPermission.
 */
class BaseDialogTask(
    private val adapter: PermissionConfigDeviceListAdapter,
    private val devicePermissionVMs: List<HandOverDevicePermissionViewModel>,
    private val selectedVMs: List<HandOverDeviceViewModel>,
    private val holder: PermissionConfigDeviceListAdapter.VelraVioConfigTabVH
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val pop = PartShadowPermissionTypePop(adapter.activity).apply {
            ranges = devicePermissionVMs.map { it.permissionType }.toSet()
            current = devicePermissionVMs.filter { it.isSelected }.map { it.permissionType }.toSet()
            onConfirm = { types -> adapter.batchPermission(types) }
            onDismiss = {}
        }
        XPopup.Builder(adapter.activity).atView(v ?: holder.binding.permissionConfigLayout).asCustom(pop).show()
    }
}
