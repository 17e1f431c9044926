/*
 * Lazily supplies one piece of data for the ARC device detail screen, chosen by kind. Kind 0 gives
 * the device model passed in the intent. Kind 1 gives the current site. Any other kind gives the
 * alarm host permissions shown for ARC.
 */
package ezpm.arc.device

import hik.business.os.convergence.feature.device.arc.ArcDeviceDetailActivity
import hik.business.os.convergence.feature.device.arc.model.ArcActivateDeviceModel
import hik.business.os.convergence.feature.device.permission.contract.DevicePermissionType
import hik.business.os.convergence.feature.site.detail.model.AlarmHostPermissionEnum
import hik.business.os.convergence.model.repository.SiteDataManager

class ArcDeviceDataSupplier(
    @JvmField
    val activity: ArcDeviceDetailActivity,
    @JvmField
    val kind: Int,
) : Function0<Any?> {

    override fun `invoke`(): Any? {
        return when (kind) {
            // A missing or differently typed "deviceinfo" extra makes this cast throw.
            0 -> activity.intent.getSerializableExtra(
                "deviceinfo",
            ) as ArcActivateDeviceModel
            // Throws if the manager holds no site for the activity's siteId.
            1 -> SiteDataManager.get(activity.siteId)!!
            else ->activity.deviceInfo.ax2pageDisplays.filter {
                    // Keeps only pages whose parent permission types include the ARC type. Each
                    // kept page's code is then mapped together with the device subtype.
                    it.parentPermissionType.contains(DevicePermissionType.ARC.type)
                }.map { AlarmHostPermissionEnum.Companion.fromCode(activity.deviceInfo.deviceSubType, it.code) }
        }
    }
}
