/*
 * Handles clicks on the device settings screen, with the action fixed by the type given at
 * construction. Each click reads state from Axiom2SettingActivity and either acts on the screen
 * itself or calls Axiom2Service through ServiceLocator. Every type outside the four named
 * constants falls through to device deletion, which picks one of three paths from the app type and
 * the device's online and sharing state.
 */
package ezpm.setting

import android.view.View
import ezpm.service.ServiceLocator
import app.util4.DeviceConfigCache
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.setting.Axiom2SettingActivity

class SettingClickListener(
    val activity: Axiom2SettingActivity,
    private val mType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mType) {
            EXIT -> activity.onBackPressed()
            MODIFY_DEVICE_NAME -> {
                val deviceName: String = activity.deviceNameText?.text.toString()
                activity.showRenameDialog(deviceName)
            }
            // Opens line switching through the service with request code 101, the activity's
            // footer state and the cache's current key.
            GOTO_LINE_SWITCH -> ServiceLocator.getService<Axiom2Service>(Axiom2Service::class.java)
                .gotoLineSwitchForResult(
                    activity,
                    activity.footerState,
                    DeviceConfigCache.getInstance().currentKeyOrEmpty,
                    101
                )

            REFRESH_LINE_STATUS -> activity.presenter.loadLineStatus()
            else -> {
                var axiomService =
                    ServiceLocator.getService(Axiom2Service::class.java)
                val info = axiomService.getHCDeviceInfo(activity.deviceId)
                // App type 2 deletes through the service at once; a missing, offline or shared
                // device goes straight to the confirmation with false; only an online device that
                // is not shared gets the status query first.
                if (activity.appType == 2) {
                    axiomService.deleteDevice(
                        activity,
                        DeviceConfigCache.getInstance().currentKeyOrEmpty
                    )
                } else if (info == null || !info.isOnline || info.isSharedDevice()) {
                    activity.confirmDeleteDevice(false)
                } else {
                    // 删除前先查询子系统状态
                    val presenter = activity.presenter
                    val view = presenter.settingView
                    (view as BaseActivity).showWaitingDialog()
                    presenter.subscribeAsync(
                        Axiom2HttpUtil.getSubsysStatus(presenter.deviceId),
                        ProbeResult(presenter, view, 2)
                    )
                }
            }
        }
    }

    companion object {
        const val EXIT: Int = 3

        /**
         * 修改设备昵称
         */
        const val MODIFY_DEVICE_NAME: Int = 1

        /**
         * 刷新线路状态
         */
        const val REFRESH_LINE_STATUS: Int = 2

        const val GOTO_LINE_SWITCH: Int = 0
    }
}
