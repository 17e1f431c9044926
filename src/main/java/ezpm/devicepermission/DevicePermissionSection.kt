/*
 * Builds a device permission block on top of PermissionViewGenerator. After the parent binds, it
 * lists the granted pages and their granted sub-pages as bullet TextViews in
 * binding.axProPermissions, with an arrow toggle. Admin sites get a toast in place of the release
 * dialog. Releasing a permission clears the list.
 */
package ezpm.devicepermission

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.click.ClickHandler
import app.axiom2.setting.options.SortComparator
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.ItemDevicePermission2Binding
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity
import hik.business.os.convergence.feature.device.detail.model.AxPermission
import hik.business.os.convergence.feature.device.detail.permission.PermissionViewGenerator
import hik.business.os.convergence.feature.device.permission.contract.DevicePermissionType
import hik.business.os.convergence.feature.device.server.DeviceServer2
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.model.bean.device.DeviceCapShowRespContainer

/**
 * 设备权限区块
 */
class DevicePermissionSection internal constructor(
    permissionType: DevicePermissionType,
    val siteModel2: SiteModel,
    activity: DeviceDetailActivity,
    root: LinearLayout,
    device: SiteDeviceModel,
    val permissions: List<AxPermission>,
    container: DeviceCapShowRespContainer
) : PermissionViewGenerator(root, activity, permissionType, device, siteModel2, container, null) {
    override fun bindView() {
        super.bindView()
        // A permission with status 0 shows no granted pages
        val children = if (devicePermission!!.status == 0) {
            emptyList<AxPermission>()
        } else {
            // Only granted top-level pages are kept, ordered by SortComparator(8).
            permissions.filter { it.hasPermission }.sortedWith(SortComparator(8))
        }
        val dp8 = activity.resources.getDimensionPixelSize(R.dimen.common_layout_padding_8dp)
        binding.axProPermissions.also { innerAxProPermissions ->
            children.forEach { permission ->
                innerAxProPermissions.addView(
                    TextView(activity).apply {
                        text = "· ${DeviceServer2.translate(permission.pageDisplay)}"
                        setPadding(0, dp8, 0, dp8)
                    }
                )

                // Granted sub-page rows come right after their parent row, so parent A with
                // sub-pages B (granted) and C (not granted) gives rows "· A" then "    · B".
                permission.subList.filter { it.hasPermission }.sortedWith(SortComparator(9)).forEach { innerPermission ->
                    innerAxProPermissions.addView(
                        TextView(activity).apply {
                            text = "    · ${DeviceServer2.translate(innerPermission.pageDisplay)}"
                            setPadding(0, dp8, 0, dp8)
                        }
                    )


                }
            }


            // Visibility depends only on the top-level list, so the container shows even when no
            // sub-page is granted.
            innerAxProPermissions.visibility = if (children.isEmpty()) View.GONE else View.VISIBLE
        }
        binding.arrow.visibility = if (children.isEmpty()) View.GONE else View.VISIBLE
        if (children.isNotEmpty()) {
            binding.arrow.isSelected = true
            binding.arrow.setOnClickListener(ClickHandler(binding.axProPermissions, 3))
        }
        // This runs on every bind, so when there are children the ClickHandler set above fires
        // once right away.
        binding.arrow.performClick()
    }

    override fun showReleaseDialog() {
        // Admin sites get this toast and never reach the parent release dialog.
        if (siteModel2.isAdmin) {
            activity.showOSCVGToast(activity.getString(R.string.hpp_lap008095_msg))
        } else {
            super.showReleaseDialog()
        }

    }

    override fun releasePermission() {
        super.releasePermission()

        // Removing the rows and hiding the arrow keeps released pages off screen, but the
        // container's visibility stays as it was.
        binding.axProPermissions.removeAllViews()
        binding.arrow.visibility = View.GONE
    }

}
