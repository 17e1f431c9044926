package hik.business.os.convergence.feature.site.invite.permission.ui

import androidx.annotation.DrawableRes
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.site.detail.model.AX2RemotePermission

/**
 * Something a permission check box stands for: an item whose isSelected the rows toggle.
 * AX2RemotePermission and HandOverDevicePermissionViewModel.AX2PermissionViewModel are the items.
 */
interface PermissionItem {
    var isSelected: Boolean
}

/**
 * The check box of a permission row or group: the icon it shows and how many of its items are
 * selected (the bottom bar's "selected" count).
 */
data class CheckState(@DrawableRes val resId: Int, private val selectedCount: Int) {

    fun count(): Int = selectedCount

    companion object {
        /** A single selected item. */
        @JvmField
        val Selected = CheckState(R.drawable.multi_select_s, 1)

        /** Nothing selected; a group with no items reads the same. */
        @JvmField
        val Unselected = CheckState(R.drawable.ic_common_multi_select_n, 0)
    }
}

object CheckStateFactory {

    /**
     * None selected gives Unselected, all selected the full icon, some the half icon; the count
     * is the number of selected items.
     */
    @JvmStatic
    fun of(items: List<PermissionItem>): CheckState {
        val selectedCount = items.count { it.isSelected }
        return when (selectedCount) {
            0 -> CheckState.Unselected
            items.size -> CheckState(R.drawable.multi_select_s, selectedCount)
            else -> CheckState(R.drawable.common_half_selects, selectedCount)
        }
    }
}

/**
 * Stands for one device-type row in the list handed on with the permissions; such a row has no
 * permission of its own.
 */
object PlaceholderPermission

object PermissionValidator {

    /**
     * The edited permissions may be saved only when some selection differs from the baseline
     * (AX2RemotePermission compares permission and isSelected).
     */
    @JvmStatic
    fun isPermissionValid(originData: List<AX2RemotePermission>, data: List<AX2RemotePermission>): Boolean {
        return originData != data
    }
}
