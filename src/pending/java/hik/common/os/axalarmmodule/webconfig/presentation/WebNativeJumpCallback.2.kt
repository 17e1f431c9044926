/*
 * Handles native-jump requests from the web configuration page through
 * WebConfigNativeJumpHandler.Callback and turns each one into an action on the hosting
 * AXPROWebConfigActivity. Most methods hand off to an activity helper or to its presenter, which
 * carries out the follow-up work. Some start another screen themselves, through that screen's
 * start helper, through ARouter or through a service from ServiceLocator. The class keeps no state
 * of its own: alarmDeviceInfo, extDeviceInfo and deviceId are read from the activity at call time,
 * so each result depends on what the activity has loaded by then.
 */
package hik.common.os.axalarmmodule.webconfig.presentation

import com.alibaba.android.arouter.launcher.ARouter
import ezpm.service.ServiceLocator

import hik.common.os.axalarmmodule.api.service.AlarmModuleInterface
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.config.capture.PircamCaptureTestActivity
import hik.common.os.axalarmmodule.constant.WizardTypeEnum
import hik.common.os.axalarmmodule.main.kmp.projection.isOnlineOrLowPower
import hik.common.os.axalarmmodule.setting.LanguageActivity
import hik.common.os.axalarmmodule.setting.maintenance.DeviceUpgradeConfigActivity
import hik.common.os.axalarmmodule.setting.user.list.UserListActivity
import hik.common.os.axalarmmodule.utils.VoiceIntercomHelper
import hik.common.os.axalarmmodule.webconfig.domain.model.WebNativeParam
import hik.common.os.axalarmmodule.webconfig.handler.WebConfigNativeJumpHandler
import hik.common.os.axalarmmodule.wizard.stepone.WizardStepOneActivity

class WebNativeJumpCallback(private val activity: AXPROWebConfigActivity) :
    WebConfigNativeJumpHandler.Callback {
    override fun onConfigWifi() {
        val isLan = activity.dataManager.deviceType == 3
        // The service is cast to the concrete AlarmModuleService. Missing device info makes both
        // the id and the model empty strings.
        val alarmModuleInterface: AlarmModuleInterface =
            ServiceLocator.getService(AlarmModuleService::class.java) as AlarmModuleService
        alarmModuleInterface.openApModeOffline(
            activity,
            activity.alarmDeviceInfo?.deviceId ?: "",
            activity.alarmDeviceInfo?.model ?: "",
            isLan
        )
    }

    override fun onIntercom() {
        val zoneDevice = activity.extDeviceInfo
        val deviceSerial = zoneDevice?.serialNumber
        // Intercom starts only when the current sub-device has a serial number; otherwise the
        // request does nothing.
        if (deviceSerial != null) VoiceIntercomHelper.startProcess(
            false, false, activity.deviceId
                .getDeviceSerial(), "", "", deviceSerial, activity
        )
    }

    override fun onVolumeTest(subDeviceSerial: String) {
        activity.showDeviceOperateDialog(subDeviceSerial, WizardTypeEnum.WIZARD_VOLUME.type)
    }

    override fun onShowInstallationGuide() {
        activity.showInstallationGuideIfNeeded()
    }

    override fun onZoneTest(subDeviceSerial: String, version: String?) {
        activity.presenter.getDetectorWalkTestCap(subDeviceSerial, version, activity.extDeviceInfo?.detectorType)
    }

    override fun onTimeSchedule(planId: Int?) {
        // A plan id is stored, and a schedule refresh flagged, only when one is supplied. The
        // activity navigates back in both cases.
        planId?.let {
            activity.planId = planId
            activity.needRefreshTimeScheduler = true
        }
        activity.onBackPressed()
    }

    override fun onUserHandbook() {
        activity.openSubDeviceUserHandbook()
    }

    override fun onFindMe(subDeviceSerial: String) {
        activity.showDeviceOperateDialog(subDeviceSerial, WizardTypeEnum.WIZARD_FIND_ME.type)
    }

    override fun onLinkCloudCamera() {
        activity.presenter.getConnectCamera()
    }

    override fun onEnterMaintenance() {
        activity.presenter.getRemoteLogStatus()
    }

    override fun onLogCollection() {
        activity.handleLogCollectionJump()
    }

    override fun onSignalIntension(subDeviceSerial: String) {
        activity.showDeviceOperateDialog(subDeviceSerial, WizardTypeEnum.WIZARD_SIGNAL.type)
    }

    override fun onRestart() {
        activity.presenter.showRebootDlg()
    }

    override fun onAuthService() {
        activity.handleAuthServiceJump()
    }

    override fun onDeleteChildDev(subDeviceSerial: String) {
        activity.showExtDevDeleteDialog(subDeviceSerial)
    }

    override fun onCaptureTest() {
        val channelNo = activity.extDeviceInfo?.serialNumber
        // The capture test is skipped without notice when no sub-device serial is loaded.
        if (channelNo != null) {
            PircamCaptureTestActivity.start(channelNo, activity.deviceId, activity)
        }
    }

    override fun onChildDevUpgrade() {
        activity.handleChildDevUpgradeJump()
    }

    override fun onSceneList(isDelete: Boolean, fromController: Boolean, sceneId: Int?) {
        activity.handleSceneListJump(isDelete, fromController, sceneId)
    }

    override fun onUserManager() {
        UserListActivity.enter(activity, 1017, activity.deviceId)
    }

    /**
     * An unmatched module name is only logged; no screen or dialog is opened.
     */
    override fun onUnknown(funcModule: String) {
        LogUtil.debugLog("AXPROWebConfigActivity", "未找到web的param:$funcModule")
    }

    override fun onLocalValueSet(localValues: Array<WebNativeParam.LocalValue>?) {
        activity.handleLocalValueSet(localValues)
    }

    override fun onLocalValueGet(localKeys: Array<String>?) {
        activity.handleLocalValueGet(localKeys)
    }

    override fun onModifyName() {
        // The rename dialog opens only when device info is loaded and explicitly allows renaming.
        // The current name, or an empty string, is passed in as the starting text.
        if (activity.alarmDeviceInfo?.supportModifyName == true)
            activity.showModifyDeviceNameDlg(activity.alarmDeviceInfo?.name ?: "")
    }

    override fun onInstallWizard() {
        WizardStepOneActivity.startWizardStepOneActivity(activity, activity.deviceId, false)
    }

    override fun pushWebDataToPage(webNativeParam: WebNativeParam) {
        activity.updateWebData(webNativeParam)
    }

    override fun onDeviceLanguage() {
        // The device name is used as the title, and the device serial when the name is null.
        LanguageActivity.startActivity(activity, activity.deviceId, activity.alarmDeviceInfo?.name ?: activity.deviceId.getDeviceSerial())
    }

    override fun onDeviceUpgrade() {
        activity.handleDeviceUpgradeJump()
    }

    override fun onUpgradeConfig() {
        DeviceUpgradeConfigActivity.startAutoUpgradeActivity(activity, activity.deviceId)
    }

    override fun onAudioImport() {
        // Navigating with request code 1001 starts the voice-selection screen for a result, which
        // comes back to the activity. Empty file id and display name are passed.
        ARouter.getInstance().build("/audio/process/CommonVoiceSelectActivity")
            .withString("file_id", "")
            .withString("file_display_name", "")
            .navigation(activity, 1001)
    }

    override  fun onDeletePanel() {
        // A panel that is not shared and is online or in low power first has its subsystem status
        // queried through the presenter. A shared, offline or not-yet-loaded panel goes straight
        // to the delete dialog.
        if (activity.alarmDeviceInfo?.isShared != true
            && activity.alarmDeviceInfo?.isOnlineOrLowPower() == true) {
            activity.presenter.getSubSystemStatus()
        } else {
            activity.showDeleteDialog()
        }
    }

    override fun onDeleteVideoChannel(zoneIDList: Array<String>?) {
        // A null list is ignored. Otherwise the listed zone ids are reported to
        // DataListenerManager as deleted external devices.
        if (zoneIDList == null) return
        DataListenerManager.deleteExtDevRefresh(zoneIDList.toList())
    }
}
