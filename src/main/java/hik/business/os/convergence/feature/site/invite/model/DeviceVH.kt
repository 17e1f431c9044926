/*
 * Shows one device row in the permission list, with its name and a category icon, and marks
 * devices that cannot be chosen. The data is a HandOverDeviceViewModel. Its enabled flag decides
 * whether an info icon and a tap tip are attached, and its isIpDomain flag picks the tip's text.
 */
package hik.business.os.convergence.feature.site.invite.model

import ezpm.util6.CommonUtils2

import hik.business.os.convergence.R
import hik.business.os.convergence.component.utils.DeviceCategoryUtils
import ezpm.util6.DeviceTypeUtils
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.pm.business.hppfoundation.device.SiteDeviceSubType
import hik.business.os.convergence.databinding.HandOverSelectPermissionDeviceItemBinding
import hik.business.os.convergence.feature.site.invite.permission.model.HandOverDeviceViewModel
import hik.business.os.convergence.feature.site.invite.permission.model.isIpDomain
import hik.business.os.convergence.feature.site.invite.permission.ui.PermissionConfigDeviceListAdapter.ListItem

/**
 * 分享、移交 权限配置列表设备vh
 */
class DeviceVH(private val binding: HandOverSelectPermissionDeviceItemBinding) :
    AVelraVioVH(binding.root) {


    override fun bind(itemModel: ListItem) {
        val viewModel = itemModel.data as HandOverDeviceViewModel
        binding.deviceName.text = viewModel.deviceName

        //类别无法解析时按-1处理
        val category = try {
            Integer.parseInt(viewModel.deviceCategory)
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
        // A subtype that is not a number falls back to 0, so "" or "x" gives
        // SiteDeviceSubType.from(0). The category is parsed the same way but falls back to -1.
        binding.deviceIcon.setImageResource(
            DeviceTypeUtils.getCategoryIcon40(
                SiteDeviceCategory.from(category),
                SiteDeviceSubType.from(viewModel.deviceSubType.toIntOrNull() ?: 0)
            )
        )
        // Enabled rows clear the drawable and the listener explicitly, because a recycled holder
        // may still carry them from a disabled device.
        if (viewModel.enabled) {
            binding.deviceName.setCompoundDrawables(null, null, null, null)
            binding.deviceName.setOnClickListener(null)
        } else {
            DeviceCategoryUtils.setTextViewDrawable(binding.deviceName, R.drawable.common_feedback_info_sm)
            // Tapping the name of a disabled device shows a toast saying why. IP or domain devices
            // get their own message.
            binding.deviceName.setOnClickListener { view ->
                if (viewModel.isIpDomain) {
                    CommonUtils2.showToast(
                        view.context, view.context.getString(R.string.kOSCVGDeviceIpDomainUnableTips)
                    )
                } else {
                    CommonUtils2.showToast(
                        view.context, view.context.getString(R.string.kOSCVGDeviceUnableTips)
                    )
                }
            }
        }
    }
}
