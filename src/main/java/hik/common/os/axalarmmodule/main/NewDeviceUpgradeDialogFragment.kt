/*
 * Shows a bottom-sheet dialog that tells the user a device needs a critical firmware update and
 * offers to start it. The device comes from the "deviceId" argument, which getInstance puts in;
 * the lazy fields read it to find that device's data manager. The upgrade button logs an event,
 * then opens the upgrade flow through the AlarmModuleService and closes the dialog. The close
 * button in the title saves a no-prompt record instead. The shared isShowing flag is set when an
 * instance is built and cleared when one is dismissed.
 */
package hik.common.os.axalarmmodule.main

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.launcher.ARouter

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.service.AlarmModuleInterface
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BaseBottomFragmentDialog
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.databinding.AxAlarmLayoutSubDeviceUpgradeDialogBinding
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.invokeBySerial
import hik.common.os.axalarmmodule.utils.DevUpgradeHelper
import hik.common.os.axalarmmodule.utils.EventLogUtil

// 设备升级弹窗
class NewDeviceUpgradeDialogFragment : BaseBottomFragmentDialog() {

    private lateinit var binding: AxAlarmLayoutSubDeviceUpgradeDialogBinding

    private val kmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }

    /**
     * Falls back to an empty string when the dialog was built without getInstance, so dataManager
     * is then looked up with "" as the key.
     */
    private val deviceId by lazy { arguments?.getString("deviceId") ?: "" }

    private val dataManager by lazy { AlarmDeviceRuntimeRegistry.dataManager(deviceId) }

    companion object {
        const val TAG = "NewDeviceUpgradeDialogFragment"
        fun getInstance(deviceId: String): NewDeviceUpgradeDialogFragment {
            val dialog = NewDeviceUpgradeDialogFragment()
            val args = Bundle()
            args.putString("deviceId", deviceId)
            dialog.arguments = args
            return dialog
        }

        /**
         * Lives in the companion, so it is one flag for every instance: building any instance sets
         * it, and dismissing any instance clears it.
         */
        var isShowing = false
    }

    /**
     * Runs in the constructor, so isShowing turns true as soon as getInstance creates the object,
     * even before the dialog is shown.
     */
    init {
        isShowing = true
    }

    override fun getChildView(inflater: LayoutInflater): View? {
        binding = AxAlarmLayoutSubDeviceUpgradeDialogBinding.inflate(inflater)
        return binding.root
    }

    override val title: String? get() {
        return getString(R.string.ax_alarm_device_upgrade)
    }

    override fun initView() {
        super.initView()
        binding.tvTip.setText(R.string.ax_panel_critical_update_title)
        binding.tvUpdateInstructions.setText(R.string.ax_panel_critical_update_content)
        binding.btnUpgrade.setOnClickListener {
            context?.let {
                // 升级 - 埋点
                EventLogUtil.actionEvent("AXALARM_PAGE_COMMON", "220022", mapOf("pageName" to "controlPanelUpgradePage", "deviceType" to dataManager.getEventStatisticsDeviceType()))
                // The device name passed next falls back to an empty string when no platform
                // device is found for this serial.
                val alarmModule: AlarmModuleInterface = ARouter.getInstance().navigation(AlarmModuleService::class.java)
                alarmModule.gotoDeviceUpgrade(
                    it,
                    deviceId,
                    kmpDependencies.getPlatformDeviceInfo.invokeBySerial(deviceId, kmpDependencies.alarmStore)?.name.orEmpty(),
                    dataManager.getAdditionInfo()
                )
            }

            // Sits outside the context check, so the dialog closes even when no context is
            // attached and the upgrade flow was never opened.
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.run {
            // The sheet takes full width and 82% of the screen height: for a 2000 px screen, that
            // is 1640 px, anchored at the bottom.
            setSize(ViewGroup.LayoutParams.MATCH_PARENT, (Util.getScreenHeight(this) * 0.82).toInt(), Gravity.BOTTOM)
        }
        initData()
    }

    private fun initData() {
        // Reads the argument directly, so nothing is recorded when "deviceId" is missing, unlike
        // deviceId's empty-string fallback.
        arguments?.getString("deviceId")?.run { DevUpgradeHelper.instance.addDeviceUpgradeInfo(this, true) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Cleared before the listener runs, so the listener already sees isShowing as false.
        isShowing = false
        onDialogDismissListener?.onDialogDismissed()
        super.onDismiss(dialog)
    }

    override fun onTitleCloseClick() {
        // The record is keyed by the data manager's user name and version together with the device
        // id.
        DevUpgradeHelper.instance.saveDeviceNoPrompt(dataManager.userName, deviceId, dataManager.version)
        dismissAllowingStateLoss()
    }
}
