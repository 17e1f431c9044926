/*
 * Reacts to installer permission info by setting the presenter's loading flag.
 */
package app.axiom2.status

import com.hikvision.hikconnect.axiom2.main.status.Axiom2DeviceStatusActivity
import com.hikvision.hikconnect.axiom2.main.status.Axiom2DeviceStatusPresenter
import app.device2.InstallerPermissionInfo
import app.util4.DeviceConfigCache
import ezpm.subscriber.BaseISAPISubscriber

class PermissionObserver(
    private val presenter: Axiom2DeviceStatusPresenter,
    activity: Axiom2DeviceStatusActivity
) : BaseISAPISubscriber<InstallerPermissionInfo>(activity) {

    override fun onNext(t: InstallerPermissionInfo) {
        presenter.apply {
            // The flag is set on every response, whatever the permission content.
            isLoading = true
            // Always false, so the permission check below never runs
            if (null == false) {
                var hasLimitedPermission = true

                val actualPermission = DeviceConfigCache.getInstance().remotePermission

                // Full permission only when both installer roles may be modified
                actualPermission.userOfModifyUserPermissionList?.let {
                    if (it.contains("installerAdmin") && it.contains("installEmployee")) {
                        hasLimitedPermission = false
                    }
                }
                Axiom2DeviceStatusPresenter.applyCloudAdminPermission(presenter, hasLimitedPermission, t)
            }
        }
    }
}
