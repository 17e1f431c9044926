package hik.common.os.axalarmmodule.main

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import ezpm.locator.ServiceLocator
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.utils.FormatStringUtils
import hik.common.os.axalarmmodule.constant.AlarmDeviceModel
import hik.common.os.axalarmmodule.databinding.ActivityAxecoMainAxalarmmoduleBinding
import hik.common.os.axalarmmodule.main.adapter.MainAdapter
import hik.common.os.axalarmmodule.main.model.HostStatusInfo
import hik.common.os.axalarmmodule.utils.StringUtil
import hik.common.os.axalarmmodule.utils.setLowPowerImage
import java.util.Date

class AlarmMainActivity : BaseActivity(), AlarmMainContract.View, DeviceUpgradeInterface,
    DataListenerManager.DeviceEnergyModeUpdateListener, DataListenerManager.HostStatusUpdateListener,
    ContainerView, SystemDeviceContract.View {

    var alarmDeviceInfo: AlarmDeviceInfo? = null

    private var isUserManuallyClosedBanner = false


    /**
     * 升级提示类型
     * */
    private var upgradeTipType = ""

    lateinit var binding: ActivityAxecoMainAxalarmmoduleBinding

    var adapter: MainAdapter? = null

    private var hostStatus: HostStatusInfo? = null

    override fun showForceLogoutUI(forceLogoutTime: String) {
        // The upgrade banner has priority, so while it is visible the force-logout banner is not
        // shown at all.
        if (binding.extDeviceUpgradeItemView.visibility == View.VISIBLE) return
        binding.feedItemView.visibility = View.VISIBLE
        setPowerModeFeedText(
            FormatStringUtils.getFormatStringSafely(
                this, R.string.ax_alarm_online_duration_limit_reached,
                forceLogoutTime
            )
        )
        binding.feedItemView.setRemindType(1)
        binding.feedItemView.setRightIcon(
            ContextCompat.getDrawable(
                this,
                R.drawable.os_cw_ic_osdc_icons_pop_close
            )
        )
        // Clears any click handler left by the offline banner, so tapping this banner does not
        // open the offline screen.
        binding.feedItemView.setFeedbackItemClick(null)
        binding.feedItemView.setCloseClick {
            isUserManuallyClosedBanner = true
            binding.feedItemView.visibility = View.GONE
        }
    }

    override fun showHostIntercomParam(isDirectTalk: Boolean) {
        alarmPopupViewModel.updateHostIntercomParam(isDirectTalk)
    }

    override fun showHostStatus(hostStatusInfo: HostStatusInfo) {
        hostStatus = hostStatusInfo

        binding.alarmMainStatusView.setDeviceStatus(alarmDeviceInfo, hostStatusInfo)

        // The default image is used when the device info is missing, or when its model or device
        // type is null, because both are needed to resolve the device model.
        alarmDeviceInfo?.let { alarmDeviceInfo ->
            if (alarmDeviceInfo.model != null && alarmDeviceInfo.alarmDeviceType != null) {
                val deviceType = AlarmDeviceModel.getDeviceModel(
                    alarmDeviceInfo.model!!,
                    alarmDeviceInfo.alarmDeviceType!!, alarmDeviceInfo.customModel
                )
                binding.alarmMainStatusView.setDeviceImage(deviceType.detailImgResId)
            } else {
                binding.alarmMainStatusView.setDeviceImage(AlarmDeviceModel.AX_ECO_NORMAL.detailImgResId)
            }
        } ?: run {
            binding.alarmMainStatusView.setDeviceImage(AlarmDeviceModel.AX_ECO_NORMAL.detailImgResId)
        }

        // A null fault number leaves the previously shown count unchanged.
        hostStatusInfo.faultNumber?.let {
            showFaultCount(it)
        }
    }

    override fun showLowPowerModeUI(nextLoginTime: String?, nextDurationTime: Int?) {
        //N1 开启低功耗模式，刷新site的设备列表
        (ServiceLocator.getService(AlarmModuleService::class.java) as AlarmModuleService).refreshSiteDevices()
        binding.ivFaultCheck.setLowPowerImage(dataManager.isLowPowerModeWithTemplateConfigDevice()) //低功耗模式旁的故障检查显示
        adapter?.updateDeviceEnergyModeStatus()

        updateMainDeviceEnergyMode()

        //更新低功耗状态
        binding.ivLowPower.visibility = View.VISIBLE
        binding.ivLowPower.setImageResource(R.drawable.icon_low_power_consumption_on)
        // Template-config devices cannot switch power mode from this icon, and clearing the arm
        // state is restricted for them.
        binding.ivLowPower.isClickable = !dataManager.isTemplateConfigDevice()
        binding.alarmMainStatusView.setClearArmRestricted(dataManager.isTemplateConfigDevice())
        // Low-power mode hides the upgrade banner so that the feed banner below can show the next
        // online time or offline notice.
        if (binding.extDeviceUpgradeItemView.visibility == View.VISIBLE) {
            binding.extDeviceUpgradeItemView.visibility = View.GONE
        }
        // The close handler is set again here because this path may show the feed banner without
        // going through showForceLogoutUI.
        binding.feedItemView.setCloseClick {
            isUserManuallyClosedBanner = true
            binding.feedItemView.visibility = View.GONE
        }

        // If nextLoginTime is null or cannot be parsed, no banner is set, and the feed banner
        // keeps its previous state.
        nextLoginTime?.let { nextTime ->
            StringUtil.convertStringToDate(nextTime)?.let { loginDate ->
                val currentDate = Date()
                // The host counts as offline only once the current time is more than 30 minutes
                // past the scheduled login: 30 * 60 * 1000 = 1,800,000 ms, so a login due at 10:00
                // is treated as missed from just after 10:30.
                if (currentDate.time > loginDate.time + 30 * 60 * 1000) {  //离线
                    if (binding.extDeviceUpgradeItemView.visibility != View.VISIBLE) {
                        setPowerModeFeedText(getString(R.string.ax_alarm_host_not_online_on_time))
                        binding.feedItemView.setRemindType(3)
                        binding.feedItemView.setRightIcon(
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.angle_right
                            )
                        )

                        binding.feedItemView.setFeedbackItemClick {
                            startActivity(Intent(this, AlarmOffLineActivity::class.java))
                        }

                        binding.feedItemView.visibility = View.VISIBLE
                    }
                } else {
                    if (binding.extDeviceUpgradeItemView.visibility != View.VISIBLE) {
                        StringUtil.convertToStandardTimeString(loginDate)
                            .let { standardTimeString ->
                                nextDurationTime?.let {
                                    setPowerModeFeedText(
                                        FormatStringUtils.getFormatStringSafely(
                                            this, R.string.ax_alarm_login_appointment_tips,
                                            standardTimeString, (it / 60).toString()
                                        )
                                    )
                                } ?: setPowerModeFeedText(
                                    FormatStringUtils.getFormatStringSafely(
                                        this, R.string.ax_alarm_next_online_time,
                                        standardTimeString
                                    )
                                )

                                binding.feedItemView.setRemindType(1)
                                binding.feedItemView.setRightIcon(
                                    ContextCompat.getDrawable(
                                        this,
                                        R.drawable.os_cw_ic_osdc_icons_pop_close
                                    )
                                )
                                // Same as above: the offline banner's click handler must not stay
                                // on the appointment banner.
                                binding.feedItemView.setFeedbackItemClick(null)
                            }
                        binding.feedItemView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun showNormalPowerModeUI(
        loginTime: String?,
        durationTime: Int?,
        forceEnterLowPowerTime: String?,
        failedReason: List<String>?
    ) {
        //刷新site的设备列表
        (ServiceLocator.getService(AlarmModuleService::class.java) as AlarmModuleService).refreshSiteDevices()
        binding.ivFaultCheck.setLowPowerImage(dataManager.isLowPowerModeWithTemplateConfigDevice()) // 关闭低功耗模式旁的故障检查显示
        adapter?.updateDeviceEnergyModeStatus()

        updateMainDeviceEnergyMode()

        //更新低功耗状态
        binding.ivLowPower.visibility = View.VISIBLE
        binding.ivLowPower.setImageResource(R.drawable.icon_low_power_consumption_off)
        binding.ivLowPower.isClickable = !dataManager.isTemplateConfigDevice()
        binding.alarmMainStatusView.setClearArmRestricted(dataManager.isTemplateConfigDevice())

        if (binding.extDeviceUpgradeItemView.remindType == 1) {
            // The upgrade banner is restored only if it was a type 1 reminder and a tip type was
            // recorded. An empty upgradeTipType means no upgrade was pending, so the banner stays
            // hidden.
            if (binding.extDeviceUpgradeItemView.visibility != View.VISIBLE && upgradeTipType.isNotEmpty()) {
                binding.extDeviceUpgradeItemView.visibility = View.VISIBLE
            }
        }

        // Leaving low-power mode clears the manual-close flag, so banners closed by the user in
        // the earlier mode can appear again.
        isUserManuallyClosedBanner = false
        systemDevicePresenter.startPollingLowPowerCount(
            loginTime,
            durationTime,
            forceEnterLowPowerTime,
            failedReason
        )
    }

}
