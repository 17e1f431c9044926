package hik.common.os.axalarmmodule.main.device

import android.view.View
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.databinding.ActivityAlarmDeviceStatusAxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.resp.DeviceEnergyModeStatusResp
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo
import hik.common.os.axalarmmodule.webconfig.presentation.AXPROWebConfigFragment

class AlarmDeviceStatusActivity : BaseActivity(), AlarmDeviceStatusContract.View,
    DataListenerManager.DeviceEnergyModeUpdateListener,
    AXPROWebConfigFragment.Callback {

    private lateinit var binding: ActivityAlarmDeviceStatusAxalarmmoduleBinding

    private var alarmDevice: AlarmDeviceInfo? = null

    /**
     * Set when reset is reported as supported; never cleared here.
     */
    private var supportResetSmokeItem = false

    override fun showResetSmokeDetectorItem() {
        supportResetSmokeItem = true
        showResetSmokeItem()
    }

    override fun showResetSmokeLoading(loading: Boolean) {
        // The loading animation replaces the reset text, so the two are never visible together.
        if (loading) {
            binding.tvSwitchResetSmoke.visibility = View.GONE
            binding.ivResetSmokeLoading.setAnimation("ax_alarm_loading_black.json")
            binding.ivResetSmokeLoading.playAnimation()
            binding.ivResetSmokeLoading.visibility = View.VISIBLE
        } else {
            binding.ivResetSmokeLoading.cancelAnimation()
            binding.ivResetSmokeLoading.visibility = View.GONE
            binding.tvSwitchResetSmoke.visibility = View.VISIBLE
        }
    }

    override fun update() {
        super.update()
    }

    override fun updateDeviceEnergyModeStatus(
        energyModeStatus: DeviceEnergyModeStatusResp,
        deviceId: String,
        ignore: Boolean
    ) {
        if (ignore) {
            return
        }
        // Energy-mode events can arrive for any device, so only the one shown on this screen,
        // matched by serial, triggers a refresh.
        if (deviceId != currentDeviceId.deviceSerial) {
            return
        }
        // A null or empty mode carries nothing to show, so the reload is skipped.
        if (energyModeStatus.energyMode.isNullOrEmpty()) {
            return
        }
        // Reload the device info from the platform so the upgrade view reflects the new energy mode
        alarmDevice = kmpDependencies.getPlatformDeviceInfo(currentDeviceId.kmpDeviceId)?.toAlarmDeviceInfo()
        refreshDeviceUpgradeView()
        showDeviceAppointOnlineInfo(presenter.deviceAppointmentCfg)
    }
}
