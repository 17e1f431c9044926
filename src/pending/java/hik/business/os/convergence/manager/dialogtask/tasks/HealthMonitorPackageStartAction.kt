/*
 * Confirm callback for HealthMonitorPackageDialogTask. It saves a true viewed flag under the
 * current installer id, then runs the optional onConfirmed hook and finishes the owner with a null
 * result.
 */
package hik.business.os.convergence.manager.dialogtask.tasks

import hik.business.os.convergence.feature.account.login.server.LoginServer
import app.callback6.AccountPrefs as AppPreferences
import util.KeyHelper
import util.PreferenceUtils

/**
 * 说明：记录健康监测套餐弹窗已查看并结束任务
 */
internal class HealthMonitorPackageStartAction(val owner: HealthMonitorPackageDialogTask) : () -> Unit {
    override fun invoke() {
        PreferenceUtils.putBoolean(
            AppPreferences.getInstance().sharedPreferences,
            KeyHelper.buildKey(
                LoginServer.getInstance().getInstallerEntity()!!.installerId,
                "_health_monitor_packing_viewed"
            ),
            true
        )
        // Unlike the employee and co-branding actions, this one writes the flag before the hook
        // runs.
        owner.onConfirmed?.invoke()
        owner.finish(null)
    }
}
