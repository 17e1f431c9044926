/*
 * Lists a device's display permissions under one permission type, packaged as a callable that
 * callers invoke like a plain function.
 */
package hik.business.os.convergence.feature.device.detail.permission

import hik.business.os.convergence.feature.device.permission.contract.DevicePermissionType
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.SiteDeviceListBean

internal class HasDetailPermissionViewGeneratorTotalPermission2(
    private val device: SiteDeviceModel,
    private val permissionType: DevicePermissionType
) : () -> List<SiteDeviceListBean.DisplayPermission> {
    override fun invoke(): List<SiteDeviceListBean.DisplayPermission> {
        // Filtered afresh on each call in source order, yielding an empty list when no entry's
        // parent types contain the type.
        return device.ax2pageDisplays
            .filter { it.parentPermissionType.contains(permissionType.type) }
    }


}
