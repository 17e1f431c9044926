/*
 * Dispatches clicks on the zone settings screen by the action code fixed at construction: 0 goes
 * back, 1 reloads zone data through the presenter, 2 asks for delete confirmation, 3 opens the
 * user guide page, and any other value opens the rename dialog. The action cannot change later, so
 * each action needs its own listener instance.
 */
package app.detector

import android.app.AlertDialog
import android.view.View
import app.helpers.CommonHelpers
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.constant.AbnormalReasonEnum
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity

/**
 * 防区配置页面点击事件。
 *
 * @see DefendZoneSettingListActivity.showRenameDialog
 */
class ZoneClickListener(val activity: DefendZoneSettingListActivity, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.onBackPressed()
            }
            // 重新加载。
            1 -> {
                // The second argument is true only while bypassStatus is still null. hasExtModule
                // is passed through unchanged.
                activity.presenter?.loadZoneData(activity.detectorType, activity.bypassStatus == null, activity.hasExtModule)
            }
            // 删除。
            2 -> {
                // 升级失败的异常设备使用单独的删除提示。
                if (activity.abnormal == true && activity.abnormalReason == AbnormalReasonEnum.UPGRADE_FAILED.reason) {
                    // Abnormal devices whose reason equals UPGRADE_FAILED get a new dialog on
                    // every click. Here delete sits on the negative button and cancel on the
                    // positive one. An abnormal value of null counts as not abnormal.
                    AlertDialog.Builder(activity)
                        .setMessage(R.string.ax2_abnormal_device_delete_alert)
                        .setNegativeButton(
                            R.string.delete,
                            DefendZoneClickListener(
                                activity,
                                1
                            )
                        )
                        .setPositiveButton(R.string.hc_public_cancel, null)
                        .create()
                        .show()
                } else {
                    // The ordinary confirm dialog is built only once and cached on the activity,
                    // so later clicks reuse it. Its confirm button is the positive one, the
                    // reverse of the abnormal case.
                    if (activity.alertDialog == null) {
                        activity.alertDialog = AlertDialog.Builder(activity)
                            .setMessage(R.string.delete_confirm)
                            .setNegativeButton(R.string.hc_public_cancel, null)
                            .setPositiveButton(
                                R.string.hc_public_ok,
                                DefendZoneClickListener(
                                    activity,
                                    0
                                )
                            )
                            .create()
                    }
                    activity.alertDialog?.show()
                }
            }
            3 -> {
                // 跳转到用户手册页面。
                val axiom2Service = CommonHelpers.getRouterProvider(Axiom2Service::class.java, "navigation(...)") as Axiom2Service
                // Requires both deviceModel and its userGuide to be non-null, since !! throws
                // otherwise. The router lookup result is cast to Axiom2Service.
                axiom2Service.gotoWebActivity(activity, activity.deviceModel?.userGuide!!)
            }
            else -> {
                // The current name text, or null when nameView or its text is absent, is passed to
                // showRenameDialog.
                activity.showRenameDialog(activity.nameView?.text?.toString())
            }
        }
    }
}
