/*
 * Applies a value to the site share screen: kind 0 reads it as an expanded flag, showing or hiding
 * the introduction and turning the arrow to match, and any other kind hands it to the permissions
 * item as a device list.
 */
package app.functions

import androidx.core.view.isVisible
import app.velravio.DeviceItem
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.ActivitySiteShareBinding

class SharePermissionCallback(val binding: ActivitySiteShareBinding, val kind: Int) : (Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> {
                val isExpanded = p1 as Boolean
                binding.whatIsSiteShare.isVisible = isExpanded
                binding.ivArrow.setImageResource(if (isExpanded) R.drawable.ic_common_angle_up_sm else R.drawable.ic_common_angle_down_sm)
                Unit
            }

            else ->{
                binding.permissionsItem.setDevices(p1 as List<DeviceItem>)
                Unit
            }
        }
    }

}
