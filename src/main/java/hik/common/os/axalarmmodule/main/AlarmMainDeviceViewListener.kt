/*
 * Turns clicks on the alarm main screen's device status view into actions on the owning activity:
 * the fault-check bottom sheet, clearing arm state, the "more" pop-up menu, the upgrade flow and
 * the device detail screen. The listener keeps no state of its own; it reads and writes the
 * activity's data manager, popup view model, adapter, dialog and check-listener fields. Menu picks
 * and fault-check callbacks go through companion helpers. The direct fault-check click and the
 * menu's diagnosis item therefore end in the same step: storing the result listener on the
 * activity, then asking the presenter for the fault check.
 */
package hik.common.os.axalarmmodule.main

import android.content.Intent
import android.view.View

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.service.AlarmModuleInterface
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.common.dialog.DeviceFaultCheckBottomFragmentDialog
import hik.common.os.axalarmmodule.main.device.AlarmDeviceStatusActivity
import hik.common.os.axalarmmodule.setting.AlarmSettingActivity
import hik.common.os.axalarmmodule.webconfig.presentation.AXPROWebConfigActivity
import hik.common.os.axalarmmodule.widget.AlarmDeviceViewClickListener
import hik.common.os.commonwidget.newMenu.ListPopMenu
import hik.common.os.commonwidget.newMenu.MenuItem
import hik.common.os.commonwidget.newMenu.MenuItemType

import ezpm.service.ServiceLocator

/**
 * Handles clicks on the device status view of [AlarmMainActivity].
 */
internal class AlarmMainDeviceViewListener(private val mainActivity: AlarmMainActivity) :
    AlarmDeviceViewClickListener {
    override fun onDeviceFaultCheck() {
        // Low-power devices with template config get no fault check, so the click is ignored.
        if (mainActivity.dataManager.isLowPowerModeWithTemplateConfigDevice()) {
            return
        }
        // A new dialog is built on every click and stored on the activity, replacing any earlier
        // reference.
        mainActivity.faultCheckBottomFragmentDialog =
            DeviceFaultCheckBottomFragmentDialog.newInstance()
        // When the dialog fires its search callback, the listener it passes is handed on to
        // faultCheckResult.
        mainActivity.faultCheckBottomFragmentDialog?.searchCheckCallBack = {
            applyFaultCheckResult(mainActivity, it)
        }
        mainActivity.faultCheckBottomFragmentDialog?.show(
            mainActivity.supportFragmentManager,
            "device_fault_check"
        )
    }

    override fun onDeviceStatusClearArm() {
        // Only non-template devices can clear arming; for template devices the click does nothing.
        if (!mainActivity.dataManager.isTemplateConfigDevice()) {
            mainActivity.alarmPopupViewModel.updateCheckMode(false)
            mainActivity.adapter?.clearArm()
        }
    }

    override fun onDeviceStatusClickMore(moreView: View) {
        // Check mode is turned off before the menu opens, as it is before clearing arm.
        mainActivity.alarmPopupViewModel.updateCheckMode(false)
        // Menu items come from the popup view model for this device's ids and info, and each pick
        // is dispatched by handleMoreMenuItem.
        ListPopMenu(
            mainActivity,
            mainActivity.alarmPopupViewModel.getListPopMenu(
                mainActivity.deviceId,
                mainActivity.kmpDeviceId,
                mainActivity.alarmDeviceInfo
            ),
            MenuItemType.IMAGEANDTEXT,
            { handleMoreMenuItem(mainActivity, it) }
        ).show(moreView)
    }

    override fun onDeviceStatusGotoUpgrade() {
        mainActivity.gotoUpgradeDevice()
    }

    override fun onDeviceStatusToDetail() {
        val intent = Intent(mainActivity, AlarmDeviceStatusActivity::class.java)
        // Template devices are labelled by model, falling back to customModel and then to "" when
        // model is null or empty. Other devices use their name, which may be null.
        val name = if (mainActivity.dataManager.isTemplateConfigDevice()) {
            mainActivity.alarmDeviceInfo?.model.run { if (this.isNullOrEmpty()) mainActivity.alarmDeviceInfo?.customModel ?: "" else this }
        } else {
            mainActivity.alarmDeviceInfo?.name
        }
        intent.putExtra("intent_name", name)
        intent.putExtra(
            "SUPPORT_OFFLINE_OPERATE",
            mainActivity.presenter.getSupportOfflineOperate()
        )
        intent.putExtra(
            "INTENT_DEVICE_ID",
            mainActivity.deviceIdObj
        )
        // The engine hash extra is added only when the activity holds one.
        mainActivity.flutterEngineHash?.let {
            intent.putExtra(
                "INTENT_FLUTTER_ENGINE_HASH", it
            )
        }
        mainActivity.startActivity(intent)
    }

    companion object {
        private fun faultCheckResult(
            ctx: AlarmMainActivity,
            it: DeviceFaultCheckBottomFragmentDialog.SearchCheckResultListener
        ) {
            // The listener is stored on the activity before the presenter request starts, so it is
            // already in place when getFaultCheck runs.
            ctx.checkResultListener = it
            ctx.presenter.getFaultCheck()
        }

        private fun handleMenuItem(ctx: AlarmMainActivity, it: MenuItem) {
            // Any id not listed here is ignored.
            when (it.id) {
                //更多-添加子设备
                R.id.ax_alarm_sub_device -> {
                    ctx.addSubDeviceClick()
                }
                //更多-添加子系统
                R.id.ax_alarm_sub_system -> {
                    // When isHctApp is true, adding a subsystem is skipped.
                    if (ctx.isHctApp.not()) {
                        ctx.adapter?.addSubSystem()
                    }
                }
                //更多-设备诊断
                R.id.ax_alarm_fault_check -> {
                    ctx.faultCheckBottomFragmentDialog =
                        DeviceFaultCheckBottomFragmentDialog.newInstance()
                    ctx.faultCheckBottomFragmentDialog?.searchCheckCallBack = {
                        applyFaultCheckResultFromMore(ctx, it)
                    }
                    ctx.faultCheckBottomFragmentDialog?.show(
                        ctx.supportFragmentManager,
                        "device_fault_check"
                    )
                }
                //更多-分享
                R.id.ax_alarm_share -> {
                    // Sharing is delegated to the module service found through ServiceLocator,
                    // keyed by the device id.
                    ServiceLocator.get(AlarmModuleService::class.java)
                        .gotoShare(ctx, ctx.deviceId)
                }
                //更多-设置
                R.id.ax_alarm_setting -> {
                    // Type 1 devices choose by version between web config and the native settings
                    // screen. Any other type goes straight to web config, including a null type
                    // when device info is missing.
                    if (ctx.alarmDeviceInfo?.alarmDeviceType == 1) {
                        //高版本家居版
                        if (ctx.alarmModuleInnerService.isHigherVersionHomeDevice(ctx.deviceId)) {
                            AXPROWebConfigActivity.enter(
                                ctx, null, "/config/index",
                                ctx.deviceIdObj,
                                supportOfflineOperate = ctx.presenter.getSupportOfflineOperate(),
                                flutterEngineHash = ctx.flutterEngineHash
                            )
                        } else {
                            AlarmSettingActivity.enter(ctx, ctx.deviceIdObj)
                        }
                    } else {
                        //非家居版进入配置页面
                        AXPROWebConfigActivity.enter(
                            ctx,
                            null,
                            "/config/index",
                            ctx.deviceIdObj,
                            supportOfflineOperate = ctx.presenter.getSupportOfflineOperate(),
                            flutterEngineHash = ctx.flutterEngineHash
                        )
                    }
                }
                //更多-智能配置
                R.id.ax_alarm_setting_config -> {
                    (ServiceLocator.getService(AlarmModuleService::class.java) as AlarmModuleInterface)
                        .showIntelligentConfigDialog(ctx.deviceId)
                }
            }
        }

        /**
         * Both public entry points forward unchanged to faultCheckResult, so the menu path and the
         * direct path behave the same.
         */
        fun applyFaultCheckResultFromMore(
            ctx: AlarmMainActivity,
            it: DeviceFaultCheckBottomFragmentDialog.SearchCheckResultListener,
        ) {
            faultCheckResult(ctx, it)
        }

        fun applyFaultCheckResult(
            ctx: AlarmMainActivity,
            it: DeviceFaultCheckBottomFragmentDialog.SearchCheckResultListener,
        ) {
            faultCheckResult(ctx, it)
        }

        /**
         * This public wrapper lets the menu lambda reach the private dispatcher.
         */
        fun handleMoreMenuItem(ctx: AlarmMainActivity, it: MenuItem) =
            handleMenuItem(ctx, it)
    }
}
