/*
 * Applies the result of the sub-system multi-select dialog to the add-user screen. It writes the
 * chosen ids into activity.selectedIds and sets the label text. A null or empty result changes
 * nothing, not even the progress dialog.
 */
package ezpm.usermanage

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.AddUserActivity
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog
import ezpm.dialog9.OnListResultListener

class SubSystemSelectListener(@JvmField val activity: AddUserActivity) : OnListResultListener {
    override fun onResult(itemArr: ArrayList<*>?) {
        val access = activity.selectedIds;
        if (itemArr != null && !itemArr.isEmpty()) {
            val selectedIds = ArrayList<Int>()
            val nameBuilder = StringBuilder()
            for (item in itemArr as List<MultiSelectDialog.ItemInfo>) {
                // The select-all row is skipped, so only real sub-systems are counted and named.
                if (item.checked && !item.isSelectAll) {
                    selectedIds.add(item.id)
                    if (nameBuilder.isNotEmpty()) {
                        nameBuilder.append(", ")
                    }
                    nameBuilder.append(item.name)
                }
            }
            // If nothing real is checked, the toast is shown and the earlier selection is kept.
            if (selectedIds.isEmpty()) {
                activity.showToast(R.string.axiom_ChooseLinkageSubSys)
                return
            }
            access.clear()
            access.addAll(selectedIds)
            // When the count equals the capability maximum, the label shows the all-partitions
            // text instead of names. For example, max 4 with 4 picked gives that text. If the
            // capability is null, the names are shown.
            if (activity.remotePermissionCap?.subSystem?.max == selectedIds.size) {
                activity.binding.tvSubsys.setText(R.string.axiom_AllPartition)
            } else {
                activity.binding.tvSubsys.text = nameBuilder.toString()
            }

            val dialog = activity.progressDialog
            if (dialog != null) {
                dialog.dismiss()
            }
        }
    }
}
