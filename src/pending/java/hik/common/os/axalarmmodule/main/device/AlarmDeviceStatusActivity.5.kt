package hik.common.os.axalarmmodule.main.device

import android.view.View
import androidx.core.content.ContextCompat
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.utils.FormatStringUtils
import hik.common.os.axalarmmodule.databinding.ActivityAlarmDeviceStatusAxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.dto.DeviceAppointmentCfgDTO
import hik.common.os.axalarmmodule.main.device.dialog.NotEnterLowPowerFragmentDialog
import hik.common.os.axalarmmodule.utils.StringUtil
import hik.common.os.axalarmmodule.webconfig.presentation.AXPROWebConfigFragment
import java.util.Date

class AlarmDeviceStatusActivity : BaseActivity(), AlarmDeviceStatusContract.View,
    DataListenerManager.DeviceEnergyModeUpdateListener,
    AXPROWebConfigFragment.Callback {

    private lateinit var binding: ActivityAlarmDeviceStatusAxalarmmoduleBinding

    /**
     * The spinner replaces the aux status icon while a switch is pending; the animation is
     * cancelled before the icon comes back.
     */
    override fun showAuxPowerSwitchLoading(loading: Boolean) {
        if (loading) {
            binding.ivAuxStatusOpen.visibility = View.GONE
            binding.ivAuxStatusLoading.setAnimation("ax_alarm_loading_black.json")
            binding.ivAuxStatusLoading.playAnimation()
            binding.ivAuxStatusLoading.visibility = View.VISIBLE
        } else {
            binding.ivAuxStatusLoading.cancelAnimation()
            binding.ivAuxStatusLoading.visibility = View.GONE
            binding.ivAuxStatusOpen.visibility = View.VISIBLE
        }
    }

    override fun showDeviceAppointOnlineInfo(appoint: DeviceAppointmentCfgDTO?) {
        val isLowPowerMode = getDataManager().isLowPowerMode()
        // A null mode means the device has no low-power attribute, so all three appointment rows
        // are hidden.
        if (isLowPowerMode == null) { // no low power attr, invisible
            binding.glAppointmentOnline.visibility = View.GONE
            binding.llAppointmentOnlineTip.visibility = View.GONE
            binding.glEnterLowPower.visibility = View.GONE
            return
        }
        binding.glEnterLowPower.visibility = View.VISIBLE
        binding.glAppointmentOnline.visibility = View.VISIBLE
        binding.llAppointmentOnlineTip.visibility = View.VISIBLE
        // The color and arrow are reset on every call because only the in-window branch changes
        // them; without this a red tip would linger after a later refresh.
        binding.tvAppointmentOnlineTip.setTextColor(
            ContextCompat.getColor(this, R.color.alarm_color_black_a30))
        binding.ivAppointmentOnlineRight.visibility = View.GONE
        // Appointments can only be edited while in low-power mode; outside it the row is disabled
        // and dimmed.
        if (getDataManager().isLowPowerMode() == true) { // on low power mode, enable
            binding.tvSwitchLowPower.text = getString(R.string.ax_alarm_host_online)
            binding.llAppointmentOnline.isEnabled = true
            binding.llAppointmentOnline.alpha = 1f
            if (appoint == null || appoint.enabled != true) {
                binding.tvAppointmentOnline.text = getString(R.string.ax_alarm_not_setting)
                binding.tvAppointmentOnlineTip.text = getString(
                        R.string.ax_alarm_low_power_appointment_online_tips)
            } else {
                // if enabled, check specific timing relative to the current time
                val startTimeString = appoint.appointmentTime
                // If the time is missing or fails to parse, neither text is touched and the row
                // keeps whatever it showed before.
                val beginTime = startTimeString?.let { StringUtil.convertStringToDate(it) }
                if (beginTime != null) {
                    // Duration is in minutes, so 60000 turns it into milliseconds; 30 gives
                    // 1,800,000 ms, and a null duration makes the end equal the start.
                    val end = beginTime.time + (appoint.appointmentDuration ?: 0) * 60000
                    val nowTime = Date()
                    val startTimeTipString  = StringUtil.
                        convertToStandardTimeString(beginTime)
                    // Three windows: not yet started shows the start time; past the end counts as
                    // not set; inside the window the host should already be online, so the tip
                    // turns red and the arrow appears.
                    if (nowTime.time <= beginTime.time) {
                        binding.tvAppointmentOnline.text = getString(R.string.ax_alarm_has_setting)
                        binding.tvAppointmentOnlineTip.text = FormatStringUtils
                            .getFormatStringSafely(this,
                                R.string.ax_alarm_host_appointment_online_time,
                                startTimeTipString)
                    } else if (nowTime.time > end) {
                        binding.tvAppointmentOnline.text = getString(R.string.ax_alarm_not_setting)
                        binding.tvAppointmentOnlineTip.text = getString(
                            R.string.ax_alarm_low_power_appointment_online_tips)
                    } else if (nowTime.time > beginTime.time && nowTime.time <= end) {
                        binding.tvAppointmentOnline.text = getString(R.string.ax_alarm_has_setting)
                        binding.tvAppointmentOnlineTip.text =
                            FormatStringUtils.getFormatStringSafely(this,
                                R.string.ax_alarm_host_not_online_at_appointment_time,
                                startTimeTipString)
                        binding.tvAppointmentOnlineTip.setTextColor(ContextCompat
                                .getColor(this, R.color.alarm_color_E81123))
                        binding.ivAppointmentOnlineRight.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            binding.tvSwitchLowPower.text = getString(R.string.ax_alarm_enter_lowpower_mode)
            binding.llAppointmentOnline.isEnabled = false
            binding.llAppointmentOnline.alpha = 0.2f
            if (appoint == null || appoint.enabled != true) {
                binding.tvAppointmentOnline.text = getString(R.string.ax_alarm_not_setting)
                binding.tvAppointmentOnlineTip.text = getString(
                    R.string.ax_alarm_host_online_appointment_tips)
            } else {
                // collapse "--" to "-" before parsing the time string
                val startTimeString = appoint.appointmentTime
                    ?.replace("--", "-")
                val beginTime = startTimeString?.let {
                    StringUtil.convertStringToDate(it)
                }
                if (beginTime != null) {
                    val end = beginTime.time + (appoint.appointmentDuration ?: 0) * 60000
                    // the appointment counts as set until its end time has passed
                    val nowTime = Date()
                    // Here a start time that has already passed still shows as set until the end
                    // is reached.
                    if (nowTime.time <= end) {
                        val startTimeTipString  = StringUtil.
                            convertToStandardTimeString(beginTime)
                        binding.tvAppointmentOnline.text = getString(R.string.ax_alarm_has_setting)
                        binding.tvAppointmentOnlineTip.text = FormatStringUtils
                            .getFormatStringSafely(this, R.string.
                            ax_alarm_host_appointment_online_time, startTimeTipString)
                    } else if (nowTime.time > end) {
                        binding.tvAppointmentOnline.text = getString(R.string.ax_alarm_not_setting)
                        binding.tvAppointmentOnlineTip.text = getString(R.string.
                        ax_alarm_host_online_appointment_tips)
                    }
                }
            }
        }
    }

    /**
     * Same swap as the aux switch, hiding the low-power label while the request runs.
     */
    override fun showEnterLowPowerLoading(loading: Boolean) {
        if (loading) {
            binding.tvSwitchLowPower.visibility = View.GONE
            binding.ivEnterLowPowerLoading.setAnimation("ax_alarm_loading_black.json")
            binding.ivEnterLowPowerLoading.playAnimation()
            binding.ivEnterLowPowerLoading.visibility = View.VISIBLE
        } else {
            binding.ivEnterLowPowerLoading.cancelAnimation()
            binding.ivEnterLowPowerLoading.visibility = View.GONE
            binding.tvSwitchLowPower.visibility = View.VISIBLE
        }
    }

    override fun showFailedSwitchLowPower(failedReason: List<String>?) {
        // A null or empty reason list shows no dialog.
        if (!failedReason.isNullOrEmpty()) {
            // Committing while allowing state loss lets the dialog be added even after the
            // activity state is saved, at the risk of it not being restored.
            supportFragmentManager.beginTransaction()
                .add(NotEnterLowPowerFragmentDialog.newInstance(failedReason), null)
                .commitAllowingStateLoss()
        }
    }

}
