package hik.common.os.axalarmmodule.main

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import ezpm.service.ServiceLocator
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.constant.EnergyMode
import hik.common.os.axalarmmodule.databinding.ActivityAxecoMainAxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.resp.DeviceEnergyModeStatusResp
import hik.common.os.axalarmmodule.http.resp.HostStatusResp
import hik.common.os.axalarmmodule.main.adapter.MainAdapter
import hik.common.os.axalarmmodule.main.model.HostStatusInfo
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.utils.setLowPowerImage
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

class AlarmMainActivity : BaseActivity(), AlarmMainContract.View, DeviceUpgradeInterface,
    DataListenerManager.DeviceEnergyModeUpdateListener, DataListenerManager.HostStatusUpdateListener,
    ContainerView,
    SystemDeviceContract.View {

    private lateinit var binding: ActivityAxecoMainAxalarmmoduleBinding

    private var pagePosition = 0
    private var templateConfigId: String? = null

    private var alarmDeviceInfo: AlarmDeviceInfo? = null
    private var refreshType = 1
    private var adapter: MainAdapter? = null

    private var flutterEngineHash: Int? = null

    private var isShowSubsystemBatchChoiceFlag = false

    companion object {
        fun enter(context: Context, refreshType: Int = 1, clearTop: Boolean = false
                  , deviceId: DeviceId? = null, templateConfigId: String?=null, model: String?=null, version: String?=null, showIntelligentConfigDialogAfterAddSubDevice: Boolean = false
                  , flutterEngineHash: Int? = null) {
            val intent : Intent = Intent(context, AlarmMainActivity::class.java)
            if (clearTop) {
                // This assignment replaces any existing flags rather than adding to them.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            intent.putExtra("intent_refresh_type", refreshType)
            intent.putExtra("INTENT_SHOW_INTELLIGENT_CONFIG_AFTER_ADD_SUB_DEVICE", showIntelligentConfigDialogAfterAddSubDevice)
            // Optional extras are put only when non-null, so the receiver sees them as absent
            // rather than null.
            if (deviceId != null) {
                intent.putExtra("INTENT_DEVICE_ID", deviceId)
            }

            if (templateConfigId != null) {
                intent.putExtra("INTENT_TEMPLATE_CONFIG", templateConfigId)
            }

            if (version != null) {
                intent.putExtra("INTENT_TEMPLATE_VERSION", version)
            }

            if (model != null) {
                intent.putExtra("INTENT_TEMPLATE_MODEL", model)
            }

            if (flutterEngineHash != null) {
                intent.putExtra("INTENT_FLUTTER_ENGINE_HASH", flutterEngineHash)
            }

            UserSubmitLog.d("扫码添加成功后会来刷新问题", "AlarmMainActivity enter  refreshType：$refreshType")
            context.startActivity(intent)
        }
    }

    inner class PageChangeCallback : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            pagePosition = position
            refreshIvSortStatus(true)

            // Batch choice is offered only on the subsystem tab when the flag allows it, and its
            // selection is reset on every page change.
            binding.ivSubsystemBatchChoice.visibility = if (position == MainAdapter.SUB_SYSTEM_TAB && isShowSubsystemBatchChoiceFlag) View.VISIBLE else View.GONE
            binding.ivSubsystemBatchChoice.isSelected = false

            binding.ivMainSort.setLowPowerImage(dataManager.isLowPowerModeWithTemplateConfigDevice())

            binding.ivSubsystemBatchChoice.setLowPowerImage(dataManager.isLowPowerModeWithTemplateConfigDevice())

            // The add button shows only on the sub-device tab when sub-devices can be added, or on
            // the subsystem tab when subsystems can be added.
            binding.ivAdd.visibility = if ((position != MainAdapter.SUB_DEVICE_TAB || !alarmPopupViewModel.supportAddSubDevice.value) && (position != MainAdapter.SUB_SYSTEM_TAB || !alarmPopupViewModel.supportAddSubSystem.value)) View.GONE else View.VISIBLE
        }
    }

    // Status codes: 1 all armed, 2 all disarmed, 3 part armed, 4 hidden, 5 alarming
    fun updateArmStatus(status: Int) {
        // An unhandled status leaves the title exactly as it was.
        when (status) {
            1 -> {
                binding.titleArmStatus.setText(R.string.ax_alarm_all_armed)
                binding.titleArmStatus.setTextColor(ContextCompat.getColor(this, R.color.alarm_color_FF5353))
                binding.titleArmStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.device_arm_axalarm, 0, 0, 0)
                binding.titleArmStatus.visibility = View.VISIBLE
            }
            2 -> {
                binding.titleArmStatus.setText(R.string.ax_alarm_all_disarmed)
                binding.titleArmStatus.setTextColor(ContextCompat.getColor(this, R.color.alarm_color_02BF0F))
                binding.titleArmStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.device_disarm_axalarm, 0, 0, 0)
                binding.titleArmStatus.visibility = View.VISIBLE
            }
            3 -> {
                binding.titleArmStatus.setText(R.string.ax_alarm_part_armed)
                binding.titleArmStatus.setTextColor(ContextCompat.getColor(this, R.color.alarm_color_FF5353))
                binding.titleArmStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.device_arm_axalarm, 0, 0, 0)
                binding.titleArmStatus.visibility = View.VISIBLE
            }
            5 -> {
                binding.titleArmStatus.setText(R.string.ax_alarm_alarming)
                binding.titleArmStatus.setTextColor(ContextCompat.getColor(this, R.color.alarm_color_FF5353))
                binding.titleArmStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ax_alarm_status_alarm, 0, 0, 0)
                binding.titleArmStatus.visibility = View.VISIBLE
            }
            4 -> {
                binding.titleArmStatus.visibility = View.GONE
            }

        }
        // The widget gets every status, including 4 and values the block above does not handle.
        ServiceLocator.getService(AlarmModuleService::class.java)
            .updateWidgetSubSystemStatus(this, deviceId, status)
        // The arm status view is cleared only while alarming (5) and the current user holds
        // subsystem disarm rights; a missing user counts as no rights.
        binding.alarmMainStatusView.clearArmStatus = status == 5 && (UserManager.getCurrentUser(deviceId)?.subSystemDisarmMgr == true)
    }

    override fun updateDeviceEnergyModeStatus(energyModeStatus: DeviceEnergyModeStatusResp, deviceId: String, ignore: Boolean) {
        // Energy mode events arrive for every device, so any event for a different device is
        // dropped before it can touch this screen's cached state.
        if (deviceId != this.deviceId) {
            return
        }
        // A null mode never overwrites the stored one, and an equal mode is not reassigned.
        if (energyModeStatus.energyMode != null && energyModeStatus.energyMode != dataManager.energyMode) {
            dataManager.energyMode = energyModeStatus.energyMode
        }
        // A report of normal energy mode counts as proof the host is reachable, so a cached
        // offline flag is flipped to online.
        if (energyModeStatus.energyMode == EnergyMode.normal.mode) {
            if (alarmDeviceInfo != null && !alarmDeviceInfo!!.isOnline) {
                // 主机状态标记为在线
                alarmDeviceInfo?.isOnline = true
            }
        }

        // With ignore set, the cached energy mode and online flag above are still updated; only
        // the on-screen status is skipped.
        if (ignore) {
            return
        }

        // A null or empty mode is never displayed, even when ignore is false.
        if (!(energyModeStatus.energyMode.isNullOrEmpty())) {
            showDeviceEnergyModeStatus(energyModeStatus)
        }
    }

    override fun updateHostStatus(status: HostStatusResp, deviceId: String) {
        if (deviceId != this.deviceId) {
            return
        }
        showHostStatus(status.convertToHostStatusInfo())
    }

    override fun refresh(refreshResource: Boolean) {
        UserSubmitLog.d("扫码添加成功后会来刷新问题", "AlarmMainActivity refresh   refreshResource：$refreshResource")
        // This overload reuses the refresh type stored on the activity.
        adapter?.refresh(refreshType,refreshResource)
    }

    override fun refresh(refreshType: Int, refreshResource: Boolean) {
        adapter?.refresh(refreshType,refreshResource)
    }


    /**
     * The extra status only feeds the TF card display.
     */
    override fun showHostStatus(hostStatusInfo: HostStatusInfo, status: Int?) {
        showHostStatus(hostStatusInfo)
        binding.alarmMainStatusView.setTfCardStatus(alarmDeviceInfo, status)
    }

}
