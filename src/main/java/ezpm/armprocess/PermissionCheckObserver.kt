/*
 * Takes the installer permission lookup used by ArmCallbackObserver's permission check and marks
 * the presenter's loading as done. The value is cast to InstallerPermissionInfo, so any other type
 * throws a ClassCastException.
 */
package ezpm.armprocess

import com.hikvision.hikconnect.axiom2.main.AXProMainPresenter
import app.util4.DeviceConfigCache
import app.device2.InstallerPermissionInfo
import ezpm.subscriber.BaseISAPISubscriber

class PermissionCheckObserver(
    val presenter: AXProMainPresenter,
    e: Axiom2MainView
) : BaseISAPISubscriber<Any>(e) {

    override fun onNext(value: Any) {
        val info = value as InstallerPermissionInfo
        val p = presenter
        // loadingDone is set before the guarded block, so it is set for every response that
        // reaches onNext.
        p.loadingDone = true
        // The flag checked here is always null, so this branch never runs.
        if (null == false) {
            val permission = DeviceConfigCache.getInstance().getRemotePermission()
            val list = permission.userOfModifyUserPermissionList
            if (list != null && list.contains("installerAdmin")) {
                val employeeList = permission.userOfModifyUserPermissionList
                if (employeeList != null && employeeList.contains("installEmployee")) {
                    AXProMainPresenter.updateCloudAdminPermission(p, false, info)
                    return
                }
            }
            AXProMainPresenter.updateCloudAdminPermission(p, true, info)
        }
    }
}
