package hik.business.os.convergence.feature.site.invite.permission

import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.site.detail.model.AX2RemotePermission

/**
 * The name and detail arrow of a ConfigHcUsePermissionActivity permission row (operate or notify).
 * No file holds the detail picker, so it is the plainest one: a multi-choice list of the row's
 * permissions (checked as they stand); OK hands the checked ones to the row's selected callback.
 */
internal open class PermissionPickerListener(
    private val list: List<AX2RemotePermission>,
    private val activity: ConfigHcUsePermissionActivity,
    @StringRes private val titleRes: Int,
    private val onSelected: (List<AX2RemotePermission>) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The baseline is lazy: it is read before the items change.
        activity.originData
        val names = list.map { activity.getString(it.permission.resId) }.toTypedArray<CharSequence>()
        val checked = list.map { it.isSelected }.toBooleanArray()
        AlertDialog.Builder(activity)
            .setTitle(titleRes)
            .setMultiChoiceItems(names, checked) { _, which, isChecked -> checked[which] = isChecked }
            .setPositiveButton(R.string.kOSCVGOK) { _, _ ->
                onSelected(list.filterIndexed { index, _ -> checked[index] })
            }
            .setNegativeButton(R.string.kOSCVGCancel, null)
            .show()
    }
}

/**
 * The check box of a ConfigHcUsePermissionActivity permission row: it selects every permission of
 * the row, or clears them all when all are selected, and hands that selection to the row's selected
 * callback, which applies it and redraws the rows and Save.
 */
internal open class PermissionToggleListener(
    private val list: List<AX2RemotePermission>,
    private val activity: ConfigHcUsePermissionActivity,
    private val onSelected: (List<AX2RemotePermission>) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The baseline is lazy: it is read before the items change.
        activity.originData
        onSelected(if (list.all { it.isSelected }) emptyList() else list.toList())
    }
}
