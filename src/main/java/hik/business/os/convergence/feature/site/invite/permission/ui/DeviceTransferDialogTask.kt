package hik.business.os.convergence.feature.site.invite.permission.ui

import android.view.View
import com.lxj.xpopup.XPopup
import hik.business.os.convergence.feature.site.invite.permission.model.HandOverDevicePermissionViewModel

/**
 * The validity of one permission row (PermissionConfigDeviceListAdapter.PermissionVH.bindTime).
 * Written from its call site and the classes beside it: it opens PartShadowTimeTypePop under the
 * row's time, checked on the row's validity; a chosen validity is set on the row and its timed
 * details, as batchTime sets it for every row, the row's time is redrawn and the adapter reports
 * onValidityChanged.
 */
class DeviceTransferDialogTask(
    private val viewModel: HandOverDevicePermissionViewModel,
    private val holder: PermissionConfigDeviceListAdapter.PermissionVH,
    private val adapter: PermissionConfigDeviceListAdapter
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val pop = PartShadowTimeTypePop(adapter.activity).apply {
            currentValidityType = viewModel.validityType
            callback = { type ->
                viewModel.validityType = type
                viewModel.detailPermissions.filter { it.isEditable && it.validityType != null }.forEach {
                    it.validityType = type
                }
                holder.bindTime(viewModel)
                adapter.onValidityChanged?.invoke()
            }
            onDismiss = {}
        }
        XPopup.Builder(adapter.activity).atView(v ?: holder.binding.permissionTime).asCustom(pop).show()
    }
}
