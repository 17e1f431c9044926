/*
 * Draws a section title in the permission list from the PermissionTitleEnum carried by the item.
 */
package hik.business.os.convergence.feature.site.invite.model

import android.view.View

import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.ItemDevicePermissionSelectTitleBinding
import hik.business.os.convergence.feature.site.invite.permission.ui.PermissionConfigDeviceListAdapter.ListItem

/**
 * 分享、移交 权限配置列表 站点权限、设备权限title vh
 */
class PermissionTitleVH( private val binding: ItemDevicePermissionSelectTitleBinding) : AVelraVioVH(binding.root) {

    override fun bind(itemModel: ListItem) {
        // The site title hides the device extra view and any other value shows it. Both branches
        // set visibility, so a recycled holder is always correct. A non-enum item makes the cast
        // throw.
        if (itemModel.data as PermissionTitleEnum ==PermissionTitleEnum.SITE_PERMISSION_TITLE){
            binding.title.text = binding.title.context.getString(R.string.hpp_general_permissions_name)
            binding.devicePermissionExtra.visibility = View.GONE
        }else{
            binding.title.text = binding.title.context.getString(R.string.kOSCVGDevicePermissions)
            binding.devicePermissionExtra.visibility = View.VISIBLE
        }
    }
}
