package hik.business.os.convergence.feature.site.invite.permission

import android.view.View
import hik.business.os.convergence.databinding.ActivityConfigHcUserPermissionListBinding
import hik.business.os.convergence.feature.site.detail.model.AX2RemotePermission

/**
 * The check box of ConfigHcUsePermissionActivity's operate row. Written from its call site: it
 * selects every permission of the row, or clears them all when all are selected, and hands that
 * selection to OperatePermissionSelectedCallback, which applies it and redraws the rows and Save.
 */
internal class OperateBellPermissionListener(
    private val list: List<AX2RemotePermission>,
    private val binding: ActivityConfigHcUserPermissionListBinding,
    private val axProList: List<AX2RemotePermission>,
    private val activity: ConfigHcUsePermissionActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The baseline is lazy: it is read before the items change.
        activity.originData
        val selected = if (list.all { it.isSelected }) emptyList() else list.toList()
        OperatePermissionSelectedCallback(list, binding, axProList, activity).invoke(selected)
    }
}
