package hik.common.os.axalarmmodule.main.device

import android.view.View
import androidx.core.content.ContextCompat
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.utils.FormatStringUtils
import hik.common.os.axalarmmodule.databinding.ActivityAlarmDeviceStatusAxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.resp.HDDStatusResp
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo
import hik.common.os.axalarmmodule.utils.setLowPowerImage
import hik.common.os.axalarmmodule.webconfig.presentation.AXPROWebConfigFragment

class AlarmDeviceStatusActivity :
    BaseActivity(),
    AlarmDeviceStatusContract.View,
    DataListenerManager.DeviceEnergyModeUpdateListener,
    AXPROWebConfigFragment.Callback {

    private var alarmDevice: AlarmDeviceInfo? = null
    private lateinit var binding: ActivityAlarmDeviceStatusAxalarmmoduleBinding
    private var loadWebEndTime: Long = 0L
    private var loadWebStartTime: Long = 0L

    override fun onGetHDDStatus(info: HDDStatusResp) {
        if (info.status != null) {
            binding.rlTfCard.visibility = View.VISIBLE
            // Usage text is hidden by default and shown only for status 0 with both capacity and
            // written size present.
            binding.tvTfCardUsed.visibility = View.GONE
            if (info.status == 0) {
                binding.tvTfStatus.text = getString(R.string.ax_alarm_status_normal)
                binding.tvTfStatus.isSelected = false
                if (info.capacity != null && info.phyWriteSizeMB != null) {
                    binding.tvTfCardUsed.visibility = View.VISIBLE
                    binding.tvTfCardUsed.text = FormatStringUtils.getFormatStringSafely(
                        this,
                        R.string.ax_alarm_tf_card_capacity,
                        formatTFCapacity(info.phyWriteSizeMB?.toInt() ?: 0),
                        formatTFCapacity(info.capacity?.toInt() ?: 0)
                    )
                }
            } else if (info.status == 5 && info.hdStatus == "2") {
                // Status 5 counts as a missing card only with hdStatus "2"; any other status 5
                // falls through to the abnormal text.
                binding.tvTfStatus.text = getString(R.string.ax_alarm_TFCard_missed)
                binding.tvTfStatus.isSelected = true
            } else {
                binding.tvTfStatus.text = getString(R.string.ax_alarm_TFCard_abnormal)
                binding.tvTfStatus.isSelected = true
            }
        } else {
            // A null status hides the whole card row.
            binding.rlTfCard.visibility = View.GONE
        }
    }

    override fun onGetInstallModeInfo(
        installationTime: Int?,
        eventEnabled: Boolean?,
        armOrDisarmEnabled: Boolean?
    ) {
        // The banner shows only with a known installation time and at least one of the two
        // switches not reported as true.
        if (installationTime == null || (eventEnabled == true && armOrDisarmEnabled == true)) {
            binding.feedItemInstallView.visibility = View.GONE
            return
        }
        binding.feedItemInstallView.visibility = View.VISIBLE
        binding.feedItemInstallView.setRightIcon(
            ContextCompat.getDrawable(
                this,
                R.drawable.os_cw_ic_osdc_icons_pop_close
            )
        )
        binding.feedItemInstallView.setCloseClick {
            presenter.setInstallModeInfo(false)
        }

        if (eventEnabled == false && armOrDisarmEnabled == false) {
            binding.feedItemInstallView.setRemindText(getString(R.string.ax_alarm_install_mode_tip_all_msg))
        } else if (eventEnabled == false) {
            binding.feedItemInstallView.setRemindText(getString(R.string.ax_alarm_install_mode_tip_event_msg))
        } else {
            binding.feedItemInstallView.setRemindText(getString(R.string.ax_alarm_install_mode_tip_msg))
        }
    }

    override fun onReLoadedTime(): Long? {
        val duration = loadWebEndTime - loadWebStartTime
        // A zero or negative span gives null, e.g. start 1000, end 1500 gives 500, while both at 0
        // gives null.
        return if (duration > 0) duration else null
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume; null when the platform has no device for this id.
        alarmDevice = kmpDependencies.getPlatformDeviceInfo(deviceId.kmpDeviceId)?.let { toAlarmDeviceInfo(it) }
        refreshDeviceUpgradeView()
        refreshGeofenceEntrance()
        showResetSmokeItem()
    }

    override fun refreshComplete() {
        binding.scrollView.onRefreshComplete()
    }

    private var auxTip: String? = null
    private var isAuxStatusOpen: Boolean = false

    override fun setAuxPowerControlResult(isSuccess: Boolean, mode: String) {
        when (mode) {
            "reset" -> {
                if (isSuccess) {
                    binding.tvAuxEfuseStatus.visibility = View.VISIBLE
                    binding.tvAuxEfuseStatus.text = getString(R.string.ax_alarm_status_normal)
                    binding.tvAuxEfuseStatus.setTextColor(resources.getColor(R.color.alarm_color_02BF0F))
                    binding.ivAuxEfuseStatusRefresh.visibility = View.GONE
                } else {
                    binding.tvAuxEfuseStatus.visibility = View.VISIBLE
                    binding.tvAuxEfuseStatus.text = getString(R.string.ax_alarm_fault)
                    binding.tvAuxEfuseStatus.setTextColor(resources.getColor(R.color.alarm_color_E81123))
                    binding.ivAuxEfuseStatusRefresh.visibility = View.VISIBLE
                    binding.ivAuxEfuseStatusRefresh.setImageResource(R.drawable.ic_refresh_small_btn)
                }
                // Runs after both reset outcomes, after the refresh icon has been chosen.
                binding.ivAuxEfuseStatusRefresh.setLowPowerImage(dataManager.isTemplateConfigDevice())
            }

            "open", "close" -> {
                if (!isSuccess) {
                    // A failed open or close inverts the flag and redraws the switch from it; on
                    // success the flag and switch are left as they are.
                    isAuxStatusOpen = !isAuxStatusOpen
                    if (!isAuxStatusOpen) {
                        binding.ivAuxStatusOpen.setImageResource(R.drawable.autologin_off)
                        binding.tvAuxStatusTip.visibility = View.GONE
                    } else {
                        binding.ivAuxStatusOpen.setImageResource(R.drawable.autologin_on)
                        // The tip is shown only when the switch ends up open and auxTip holds
                        // text.
                        if (auxTip.isNullOrEmpty()) {
                            binding.tvAuxStatusTip.visibility = View.GONE
                        } else {
                            binding.tvAuxStatusTip.visibility = View.VISIBLE
                            binding.tvAuxStatusTip.text = auxTip.toString()
                        }
                    }
                }
                // Runs after success and failure alike, so the image is set again even when
                // nothing else changed.
                binding.ivAuxStatusOpen.setLowPowerImage(dataManager.isTemplateConfigDevice())
            }
        }
    }

}
