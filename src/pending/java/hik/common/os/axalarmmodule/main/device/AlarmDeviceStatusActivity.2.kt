package hik.common.os.axalarmmodule.main.device

import android.content.DialogInterface
import android.content.Intent
import android.os.SystemClock
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.helpers.CommonHelpers
import app.services.ServiceLocator
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.api.model.AlarmHostDevice
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.file.AlarmSPConstants
import hik.common.os.axalarmmodule.cache.file.AlarmSPUtils
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.PullToRefreshBase
import hik.common.os.axalarmmodule.databinding.ActivityAlarmDeviceStatusAxalarmmoduleBinding
import hik.common.os.axalarmmodule.main.device.appointment.AppointmentOnlineActivity
import hik.common.os.axalarmmodule.main.device.dialog.AppointmentOnlineFragmentDialog
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.AlarmLegacyCacheProjectorImpl
import hik.common.os.axalarmmodule.setting.AlarmSettingActivity
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.axalarmmodule.webconfig.presentation.AXPROWebConfigFragment
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType

// This file is part 2 of 7 of the AlarmDeviceStatusActivity class. It covers the click and refresh
// handlers, the low-power and auxiliary controls, setup of the embedded web config fragment, and the
// static helpers the rest of the class relies on. These members are used here but declared elsewhere:
// private fun createEmbeddedWebConfigFragment(): AXPROWebConfigFragment
// private val dataManager: AXEcoDataManager
// private val deviceId: DeviceId
// private fun getEmbeddedWebConfigFragment(): AXPROWebConfigFragment?
// private val presenter: AlarmDeviceStatusPresenter
// private fun refreshGeofenceEntrance()
// private fun shouldUseEmbeddedWebConfig(): Boolean
// private fun showEmbeddedWebConfigFragment()
// fun onEmbeddedWebConfigClosed(needRefreshTimeScheduler: Boolean, planId: Int?)
// private fun deviceIdDelegate(activity: AlarmDeviceStatusActivity): DeviceId
class AlarmDeviceStatusActivity : BaseActivity(),
    AlarmDeviceStatusContract.View,
    DataListenerManager.DeviceEnergyModeUpdateListener,
    AXPROWebConfigFragment.Callback {

    private lateinit var binding: ActivityAlarmDeviceStatusAxalarmmoduleBinding

    private var deviceName: String? = null

    private var isAuxStatusOpen: Boolean = false

    private var isSingleAlarm: Boolean = false

    private var auxTip: String? = null

    private var alarmDevice: AlarmDeviceInfo? = null

    private var loadWebEndTime: Long = 0L

    /**
     * Registered in a property initializer so the launcher exists before the activity starts, as
     * the Activity Result API requires.
     */
    private val appointLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::onAppointmentResult
    )

    private val service: AlarmModuleService = ServiceLocator.getService(AlarmModuleService::class.java)

    /**
     * True when the device is hosted, a B2C share or equal-B2C. With no device info loaded, every
     * check fails and the entrance stays enabled.
     */
    private val isOfflineEntranceDisabled: Boolean
        get() {
            return alarmDevice?.isHosted == true || alarmDevice?.isB2CShare == true ||
                    alarmDevice?.isEqualB2C == true
        }

    private fun preloadEmbeddedWebConfigFragment() {
        // All four checks must pass before adding. A finishing or destroyed activity gets no new
        // fragment, a saved state would reject a normal commit, and an existing instance is reused
        // so the container never holds two copies.
        if (!isFinishing && !isDestroyed && !supportFragmentManager.isStateSaved &&
            getEmbeddedWebConfigFragment() == null) {
            val webConfigFragment = createEmbeddedWebConfigFragment()
            supportFragmentManager.beginTransaction()
                .add(binding.webConfigFragmentContainer.id, webConfigFragment, "AXPROWebConfigFragment")
                .commitAllowingStateLoss()
        }
    }

    private fun onAppointmentResult(result: ActivityResult) {
        // Only an OK result closes this screen. A cancelled appointment returns to it unchanged.
        if (result.resultCode == RESULT_OK) {
            finish()
        }

    }

    companion object {
        fun resolveDeviceId(activity: AlarmDeviceStatusActivity): DeviceId =
            deviceIdDelegate(activity)

        private fun onEntranceClick(activity: AlarmDeviceStatusActivity, view: View) {
            // Only type 1 can fall back to AlarmSettingActivity. Every other type always opens the
            // embedded web config.
            if (activity.alarmDevice?.alarmDeviceType == 1) {
                if (activity.shouldUseEmbeddedWebConfig()) {
                    activity.showEmbeddedWebConfigFragment()
                    // elapsedRealtime is monotonic, so this mark is unaffected by wall-clock
                    // changes. It stays 0 until the entrance is first opened.
                    activity.loadWebEndTime = SystemClock.elapsedRealtime()
                } else {
                    AlarmSettingActivity.enter(activity, activity.deviceId)
                }
            } else {
                activity.showEmbeddedWebConfigFragment()
                activity.loadWebEndTime = SystemClock.elapsedRealtime()
            }
        }

        fun hideFeedItemInstallView(activity: AlarmDeviceStatusActivity) {
            hideInstallViewOnUi(activity)
        }

        fun refreshDeviceStatus(
            activity: AlarmDeviceStatusActivity,
            refreshView: PullToRefreshBase,
            isPullDown: Boolean
        ) {
            onRefresh(activity, refreshView, isPullDown)
        }

        fun openAppointmentPage(activity: AlarmDeviceStatusActivity, view: View) {
            onAppointmentClick(activity, view)
        }

        private fun onDeviceDetailClick(activity: AlarmDeviceStatusActivity, view: View) {
            activity.service.gotoDeviceDetail(activity, activity.deviceId.deviceSerial)
        }

        private fun onGeofenceSettingClick(activity: AlarmDeviceStatusActivity, view: View) {
            val service =
                CommonHelpers.getRouterProvider(
                    AlarmModuleInnerService::class.java, "navigation(...)"
                ) as AlarmModuleInnerService
            val page: AlarmModuleInnerService.AlarmHostPage =
                AlarmModuleInnerService.AlarmHostPage.Alarm_GeofenceSetting_page
            service.goToAlarmHostPage(page, activity, AlarmHostDevice(
                activity.deviceId.deviceSerial,
                activity.deviceId.kmpDeviceId,
                activity.deviceName ?: ""
            ))
        }

        private fun onAppointmentClick(activity: AlarmDeviceStatusActivity, view: View) {
            val intent = Intent(activity, AppointmentOnlineActivity::class.java)
                .apply {
                    putExtra("INTENT_DEVICE_ID", activity.deviceId)
                }
            activity.appointLauncher.launch(intent)
        }
        private fun onAppointmentDialogClick(activity: AlarmDeviceStatusActivity, view: View) {
            activity.supportFragmentManager.beginTransaction().add(AppointmentOnlineFragmentDialog(), null).commitAllowingStateLoss()
        }

        private fun onLowPowerClick(activity: AlarmDeviceStatusActivity, view: View) {
            // A null mode means the energy mode is not yet known, so the click is ignored rather
            // than guessed.
            if (activity.dataManager.isLowPowerMode == null) {
                return
            }
            // Already in low-power mode: this opens the appointment dialog instead of switching
            // again.
            if (activity.dataManager.isLowPowerMode == true) {
                val dialog = AppointmentOnlineFragmentDialog()
                activity.supportFragmentManager.beginTransaction().add(dialog, null).commitAllowingStateLoss()
                return
            }
            // The flag is stored per device serial and user name, so confirming on one device or
            // account does not skip the prompt on another.
            val spKey = AlarmSPConstants.getAlarmSPKey(
                activity.deviceId.deviceSerial,
                activity.dataManager.userName, "KEY_SWITCH_LOW_POWER_TIP"
            )
            // A missing store or unset key reads as false, so the confirmation prompt is shown.
            val showLowPowerTip = AlarmSPUtils.getInstance("AX_ALARM")
                ?.getBoolean(spKey) == true
            if (showLowPowerTip) {
                activity.presenter.switchToLowPowerMode()
            } else {
                val promptDialog = PromptDialog.Builder(activity)
                    .showDialogWithType(
                        DialogType.QUESTTION,
                        activity.getString(R.string.ax_alarm_lowpower_mode),
                        activity.getString(R.string.ax_alarm_enter_lowpower_mode_tips),
                        listOf(activity.getString(R.string.ax_alarm_public_ok), activity.getString(R.string.ax_alarm_public_cancel)),
                        listOf(
                            DialogInterface.OnClickListener { dialog, which -> onLowPowerConfirmed(activity, dialog, which) },
                            DialogInterface.OnClickListener { dialog, which -> onLowPowerCancelled(dialog, which) }
                        )
                    )
                    .setDialogDismissType(DialogDismissType.RIGHT_TOP)
                    .build()

                promptDialog.show(activity.supportFragmentManager)
            }
        }

        private fun onLowPowerConfirmed(
            activity: AlarmDeviceStatusActivity,
            dialog: DialogInterface,
            which: Int
        ) {
            // Same key as in onLowPowerClick. Saving true here makes later switches on this device
            // and user skip the prompt.
            val spKey = AlarmSPConstants.getAlarmSPKey(
                activity.deviceId.deviceSerial,
                activity.dataManager.userName, "KEY_SWITCH_LOW_POWER_TIP"
            )
            AlarmSPUtils.getInstance("AX_ALARM")
                ?.put(spKey, true)
            activity.presenter.switchToLowPowerMode()
            dialog.dismiss()
        }

        private fun onLowPowerCancelled(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        private fun onResetTransmitterClick(
            activity: AlarmDeviceStatusActivity,
            view: View
        ) {
            activity.presenter.resetTransmitterSmoke()
        }

        private fun onAuxEfuseResetClick(
            activity: AlarmDeviceStatusActivity,
            view: View
        ) {
            // Template-config devices ignore aux power taps.
            if (activity.dataManager.isTemplateConfigDevice) {
                return
            }
            // A reset is sent only while the status text is visible. Hiding it at once means
            // repeated taps send no further reset until something shows the text again.
            if (activity.binding.tvAuxEfuseStatus.visibility == View.VISIBLE) {
                activity.binding.tvAuxEfuseStatus.visibility = View.GONE
                activity.binding.ivAuxEfuseStatusRefresh.setAnimation("ax_alarm_loading_black.json")
                activity.binding.ivAuxEfuseStatusRefresh.playAnimation()
                activity.presenter.setAuxPowerControl("reset")
            }
        }

        private fun onAuxStatusToggleClick(
            activity: AlarmDeviceStatusActivity,
            view: View
        ) {
            // Template-config devices ignore aux power taps.
            if (activity.dataManager.isTemplateConfigDevice) {
                return
            }
            // The local state and icon flip before the presenter reports back, so the UI shows the
            // requested state, not a confirmed one.
            val wasOpen = activity.isAuxStatusOpen
            activity.isAuxStatusOpen = !wasOpen
            if (!wasOpen) {
                activity.binding.ivAuxStatusOpen.apply { setImageResource(R.drawable.autologin_on) }
                activity.presenter.setAuxPowerControl("open")
                // The tip shows only on opening and only when auxTip has text. Closing always
                // hides it.
                if (activity.auxTip.isNullOrEmpty()) {
                    activity.binding.tvAuxStatusTip.visibility = View.GONE
                } else {
                    activity.binding.tvAuxStatusTip.visibility = View.VISIBLE
                    activity.binding.tvAuxStatusTip.text = activity.auxTip.toString()
                }
            } else {
                activity.binding.ivAuxStatusOpen.setImageResource(R.drawable.autologin_off)
                activity.presenter.setAuxPowerControl("close")
                activity.binding.tvAuxStatusTip.visibility = View.GONE
            }
        }

        fun openGeofenceSettingPage(activity: AlarmDeviceStatusActivity, view: View) {
            onGeofenceSettingClick(activity, view)
        }

        fun openAppointmentOnlineDialog(activity: AlarmDeviceStatusActivity, view: View) {
            onAppointmentDialogClick(activity, view)
        }

        fun dismissDialog(dialog: DialogInterface, which: Int) {
            onLowPowerCancelled(dialog, which)
        }

        private fun forwardEmbeddedWebConfigClosed(
            activity: AlarmDeviceStatusActivity,
            needRefreshTimeScheduler: Boolean,
            planId: Int?
        ) {
            activity.onEmbeddedWebConfigClosed(needRefreshTimeScheduler, planId)
        }

        fun notifyEmbeddedWebConfigClosed(
            activity: AlarmDeviceStatusActivity,
            needRefreshTimeScheduler: Boolean,
            planId: Int?
        ) {
            forwardEmbeddedWebConfigClosed(activity, needRefreshTimeScheduler, planId)
        }

        fun providePresenter(activity: AlarmDeviceStatusActivity): AlarmDeviceStatusPresenter {
            return presenterDelegate(activity)
        }

        private fun kmpDependenciesDelegate(): AlarmMainKmpDependencies {
            return AlarmMainKmpDependenciesProvider.provide()
        }

        private fun legacyProjectorDelegate(): AlarmLegacyCacheProjectorImpl {
            return AlarmLegacyCacheProjectorImpl()
        }

        private fun preloadEmbeddedFragmentTask(activity: AlarmDeviceStatusActivity) {
            activity.preloadEmbeddedWebConfigFragment()
        }

        private fun presenterDelegate(
            activity: AlarmDeviceStatusActivity
        ): AlarmDeviceStatusPresenter {
            // Each call builds a new presenter bound to this activity and its device id.
            return AlarmDeviceStatusPresenter(activity, activity, activity.deviceId)

        }

        private fun hideInstallViewOnUi(activity: AlarmDeviceStatusActivity) {
            activity.binding.feedItemInstallView.visibility = View.GONE
        }

        private fun onRefresh(
            activity: AlarmDeviceStatusActivity,
            refreshView: PullToRefreshBase,
            isPullDown: Boolean
        ) {
            // Each pull-to-refresh fires all of these requests. The refresh view and direction are
            // not used to choose among them.
            activity.presenter.getAlarmDeviceStatus()
            activity.presenter.getEnergyModeAndHDDStatus()
            activity.presenter.getTransmitterSmokeResetCap()
            activity.refreshGeofenceEntrance()
            // Installation support is fetched only for app type 1 and a single-alarm device.
            if (AlarmUtil.getAppType() == 1 && activity.isSingleAlarm) {
                activity.presenter.getSupportInstallation()
            }

        }
    }
}
