package hik.business.os.convergence.feature.site.invite.permission

import android.view.View
import androidx.appcompat.app.AlertDialog
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.ActivityConfigHcUserPermissionListBinding
import hik.business.os.convergence.feature.site.detail.model.AX2RemotePermission

/**
 * The name and detail arrow of ConfigHcUsePermissionActivity's operate row. Written from its call
 * site: it takes exactly what OperatePermissionSelectedCallback takes, which applies a picked subset of the row's
 * permissions. No file holds the detail picker, so it is the plainest one: a multi-choice list of
 * the row's permissions (checked as they stand); OK hands the checked ones to the callback.
 */
internal class OperatePermissionListener(
    private val list: List<AX2RemotePermission>,
    private val binding: ActivityConfigHcUserPermissionListBinding,
    private val axProList: List<AX2RemotePermission>,
    private val activity: ConfigHcUsePermissionActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The baseline is lazy: it is read before the items change.
        activity.originData
        val names = list.map { activity.getString(it.permission.resId) }.toTypedArray<CharSequence>()
        val checked = list.map { it.isSelected }.toBooleanArray()
        AlertDialog.Builder(activity)
            .setTitle(R.string.hpp_operate_permission_name)
            .setMultiChoiceItems(names, checked) { _, which, isChecked -> checked[which] = isChecked }
            .setPositiveButton(R.string.kOSCVGOK) { _, _ ->
                val selected = list.filterIndexed { index, _ -> checked[index] }
                OperatePermissionSelectedCallback(list, binding, axProList, activity).invoke(selected)
            }
            .setNegativeButton(R.string.kOSCVGCancel, null)
            .show()
    }
}
