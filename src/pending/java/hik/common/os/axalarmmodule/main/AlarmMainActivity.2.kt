package hik.common.os.axalarmmodule.main

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.cache.file.AlarmSPConstants
import hik.common.os.axalarmmodule.cache.file.AlarmSPUtils
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.databinding.ActivityAxecoMainAxalarmmoduleBinding
import hik.common.os.axalarmmodule.main.adapter.MainAdapter
import hik.common.os.axalarmmodule.main.device.ExtDeviceRenderHelper
import hik.common.os.axalarmmodule.main.device.dialog.AppointmentOnlineFragmentDialog
import hik.common.os.axalarmmodule.main.device.sort.DeviceSortActivity
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubDeviceMapper
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.axalarmmodule.utils.setLowPowerImage
import hik.common.os.axalarmmodule.utils.setOnSingleClickListener
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager

// Main alarm screen: sets up the views, tabs, pager and click handlers,
// and checks whether the sub-devices can be sorted.
class AlarmMainActivity : BaseActivity(), AlarmMainContract.View, DeviceUpgradeInterface,
    DataListenerManager.DeviceEnergyModeUpdateListener, DataListenerManager.HostStatusUpdateListener,
    ContainerView, SystemDeviceContract.View {

    internal lateinit var binding: ActivityAxecoMainAxalarmmoduleBinding

    internal var alarmDeviceInfo: AlarmDeviceInfo? = null

    internal val isHctApp: Boolean = false

    private val tabTitles = mutableListOf(R.string.ax_alarm_device, R.string.ax_alarm_sub_system, R.string.ax_alarm_scene)

    internal var adapter: MainAdapter? = null

    internal var pagePosition = 0

    private var pageChangeCallback: PageChangeCallback? = null

    @SuppressLint("CommitTransaction")
    private fun initView() {
        binding.titleBack.setOnClickListener { onBackClick(this, it) }
        if (dataManager.isTemplateConfigDevice()) {
            // Template-config devices show their model, or customModel when the model is null or
            // empty.
            binding.titleText.text = alarmDeviceInfo?.model.orEmpty()
                .ifEmpty { alarmDeviceInfo?.customModel.orEmpty() }
        } else {
            binding.titleText.text = alarmDeviceInfo?.name
        }
        binding.ivFaultCheck.setOnClickListener { onFaultCheckClick(this, it) }
        binding.ivFaultCheck.setLowPowerImage(dataManager.isLowPowerModeWithTemplateConfigDevice())
        binding.ivLowPower.setOnClickListener { onLowPowerClick(this, it) }
        // The click handler also checks for template-config devices, so this only removes the
        // touch feedback.
        binding.ivLowPower.isClickable = !dataManager.isTemplateConfigDevice()
        binding.ivAdd.setLowPowerImage(dataManager.isLowPowerModeWithTemplateConfigDevice())
        binding.ivMainSort.setLowPowerImage(dataManager.isLowPowerModeWithTemplateConfigDevice())
        binding.ivSubsystemBatchChoice.setLowPowerImage(dataManager.isLowPowerModeWithTemplateConfigDevice())
        binding.alarmMainStatusView.setClearArmRestricted(dataManager.isTemplateConfigDevice())
        adapter = MainAdapter(this, deviceIdObj)
        // With three tabs, a limit of 2 keeps every page alive when any one is shown.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = adapter
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, i -> onInitTabSelected(this, tab, i) }.attach()
        // Swiping is off; pages change only through the tabs.
        binding.viewPager.isUserInputEnabled = false
        pageChangeCallback = PageChangeCallback()
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback!!)
        binding.ivAdd.setOnSingleClickListener { onAddClick(this, it) }
        binding.alarmMainStatusView.setAlarmDeviceViewLayout()
        binding.alarmMainStatusView.setDeviceStatusViewListener(MainDeviceStatusViewListener(this))
        binding.flMainSort.setOnClickListener { onMainSortClick(this, it) }
        // Hidden at start; only its click listener is set here.
        binding.ivSubsystemBatchChoice.visibility = View.GONE
        binding.ivSubsystemBatchChoice.setOnClickListener { onSubsystemBatchChoiceClick(this, it) }
    }

    private fun onBackClick(activity: AlarmMainActivity, view: View) {
        activity.onBackPressed()
    }

    private fun onFaultCheckClick(activity: AlarmMainActivity, view: View) {
        activity.presenter.getFaultCheck()
    }

    private fun onLowPowerClick(activity: AlarmMainActivity, view: View) {
        if (activity.dataManager.isTemplateConfigDevice()) {
            return
        }
        // A null mode means the current state is unknown, so the click does nothing rather than
        // guessing a direction.
        when (activity.dataManager.isLowPowerMode()) {
            null -> return
            true -> {
                // commitAllowingStateLoss keeps the dialog add from throwing if the activity state
                // is already saved.
                activity.supportFragmentManager.beginTransaction().add(AppointmentOnlineFragmentDialog(), null).commitAllowingStateLoss()
                return
            }
            false -> {
                // The confirm flag is stored per device and user, so each account on each device
                // sees the prompt once. A missing preferences instance reads as not confirmed.
                val isTipShow = AlarmSPUtils.getInstance("AX_ALARM")?.getBoolean(
                    AlarmSPConstants.getAlarmSPKey(
                        activity.deviceId,
                        activity.dataManager.getUserName(),
                        "KEY_SWITCH_LOW_POWER_TIP"
                    )
                ) == true
                if (isTipShow) {
                    activity.systemDevicePresenter.switchToLowPowerMode()
                    return
                }
                PromptDialog.Builder(activity)
                    .showDialogWithType(
                        DialogType.QUESTTION,
                        activity.getString(R.string.ax_alarm_lowpower_mode),
                        activity.getString(R.string.ax_alarm_enter_lowpower_mode_tips),
                        listOf(
                            activity.getString(R.string.ax_alarm_confirm),
                            activity.getString(R.string.ax_alarm_public_cancel)
                        ),
                        listOf(
                            DialogInterface.OnClickListener { di, i -> onLowPowerConfirmClick(activity, di, i) },
                            DialogInterface.OnClickListener { di, i -> onLowPowerCancelClick(di, i) }
                        )
                    ).setDialogDismissType(DialogDismissType.RIGHT_TOP)
                    .build()
                    .show(activity.supportFragmentManager)
                return
            }
        }
    }

    private fun onLowPowerConfirmClick(activity: AlarmMainActivity, di: DialogInterface, i: Int) {
        // If the preferences instance is null the flag is not saved, and the next click prompts
        // again; the switch still happens.
        AlarmSPUtils.getInstance("AX_ALARM")?.let {
            it.put(
                AlarmSPConstants.getAlarmSPKey(
                    activity.deviceId,
                    activity.dataManager.getUserName(),
                    "KEY_SWITCH_LOW_POWER_TIP"
                ),
                true
            )
        }
        activity.systemDevicePresenter.switchToLowPowerMode()
        di.dismiss()
    }

    private fun onLowPowerCancelClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    private fun onInitTabSelected(activity: AlarmMainActivity, tab: TabLayout.Tab, i: Int) {
        val tabView = tab.view
        // Scene tab visibility is decided only once, when the mediator attaches, and uses the
        // adapter's flag at that moment.
        if (i == MainAdapter.SMART_SCENE_TAB) {
            tabView.visibility = if (activity.adapter?.sceneTabVisible == true) View.VISIBLE else View.GONE
        }
        // tabTitles is indexed by pager position, so its order must match the adapter's page
        // order.
        tab.text = activity.getString(activity.tabTitles[i])
    }

    private fun onMainSortClick(activity: AlarmMainActivity, view: View) {
        if (activity.dataManager.isLowPowerModeWithTemplateConfigDevice()) {
            return
        }
        DeviceSortActivity.enterDeviceSortActivity(activity, deviceIdObj = activity.deviceIdObj)
    }

    private fun onSubsystemBatchChoiceClick(activity: AlarmMainActivity, view: View) {
        if (activity.dataManager.isLowPowerModeWithTemplateConfigDevice()) {
            return
        }
        // A null check mode counts as off, so the first click turns batch selection on.
        activity.alarmPopupViewModel.updateCheckMode(activity.alarmPopupViewModel.checkMode.value != true)
    }

    private fun onAddClick(activity: AlarmMainActivity, view: View) {
        if (activity.dataManager.isTemplateConfigDevice()) {
            return
        }
        if (activity.pagePosition == MainAdapter.SUB_SYSTEM_TAB) {
            if (activity.isHctApp) {
                return
            }
            // Leave batch check mode before adding, so the new subsystem is not added while
            // selection is active.
            if (activity.alarmPopupViewModel.checkMode.value == true) {
                activity.alarmPopupViewModel.updateCheckMode(false)
            }
            activity.adapter?.addSubSystem()
            return
        }
        // Tabs other than sub-system and sub-device ignore the add button.
        if (activity.pagePosition == MainAdapter.SUB_DEVICE_TAB) {
            activity.addSubDeviceClick()
        }
    }

    private fun isSupportSort(): Boolean {
        val device = kmpDependencies.alarmStore.getDevice(kmpDeviceId) ?: return false
        // Sorting needs at least two sub-devices that hang directly off this host or off an
        // "R3Recv" receiver. A host missing from the store reports false. For example, one direct
        // sub-device plus one under another parent counts as 1, so sorting stays off.
        return if (AlarmUtil.getAppType() == 3) {
            // App type 3 maps the host's sub-devices to the legacy list and trims it by subsystem
            // before counting.
            LegacySubDeviceMapper
                .toExtDeviceInfoList(
                    projectDeviceId = deviceId,
                    hostSubDevices = device.subDevices,
                    hostSubDevicesSorted = device.subDevicesSorted
                )
                .filter { it.parentDeviceId == deviceId || it.parentDeviceInfo?.subModuleType == "R3Recv" }
                .let { ExtDeviceRenderHelper.filterHctSubDevicesBySubsystemList(it, deviceId) }
                .size > 1
        } else {
            device.subDevices
                .filter { it.parentDeviceId == deviceId || it.subModuleType == "R3Recv" }
                .size > 1
        }
    }
}
