/*
 * Receives the jump requests that `WebConfigNativeJumpHandler` raises from the web configuration
 * page and turns each one into an action on the owning `AXPROWebConfigFragment`. Each action is a
 * presenter query, a dialog, the start of another screen or a fragment helper. The class keeps no
 * state of its own and reads device info from the fragment each time a request arrives. Many
 * handlers call `requireActivity`, so they must run only while the fragment is attached. Handlers
 * that need the external device's serial number return without action when it is missing.
 */
package hik.common.os.axalarmmodule.webconfig.presentation

import ezpm.service.ServiceLocator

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

class WebNativeJumpCallback(
    private val fragment: AXPROWebConfigFragment,
) : WebConfigNativeJumpHandler.Callback {
    /**
     * The detector type is null when the fragment has no `extDeviceInfo`.
     */
    override fun onZoneTest(subDeviceSerial: String, version: String?) {
        fragment.presenter.getDetectorWalkTestCap(
            subDeviceSerial,
            version,
            fragment.extDeviceInfo?.detectorType,
        )
    }

    override fun pushWebDataToPage(webNativeParam: WebNativeParam) {
        fragment.updateWebData(webNativeParam)
    }

    override fun onFindMe(subDeviceSerial: String) {
        fragment.showDeviceOperateDialog(subDeviceSerial, WizardTypeEnum.WIZARD_FIND_ME.type)
    }

    override fun onVolumeTest(subDeviceSerial: String) {
        fragment.showDeviceOperateDialog(subDeviceSerial, WizardTypeEnum.WIZARD_VOLUME.type)
    }

    override fun onSignalIntension(subDeviceSerial: String) {
        fragment.showDeviceOperateDialog(subDeviceSerial, WizardTypeEnum.WIZARD_SIGNAL.type)
    }

    /**
     * A shared panel goes straight to the delete dialog. So does a panel that is neither online
     * nor in low power, or one with no `alarmDeviceInfo`. Any other panel has its subsystem status
     * fetched first.
     */
    override fun onDeletePanel() {
        val panelInfo = fragment.alarmDeviceInfo
        // With a null `alarmDeviceInfo`, the first test gives false, but `null != true` is true,
        // so the dialog is shown.
        if (panelInfo?.isShared == true || panelInfo?.isOnlineOrLowPower() != true) {
            fragment.showDeleteDialog()
        } else {
            fragment.presenter.getSubSystemStatus()
        }
    }

    /**
     * A null list does nothing. Otherwise the IDs are passed on as a `List`.
     */
    override fun onDeleteVideoChannel(zoneIDList: Array<String>?) {
        zoneIDList?.also { DataListenerManager.deleteExtDevRefresh(it.toList()) }
    }

    override fun onDeleteChildDev(subDeviceSerial: String) {
        fragment.showExtDevDeleteDialog(subDeviceSerial)
    }

    override fun onLinkCloudCamera() {
        fragment.presenter.getConnectCamera()
    }

    override fun onCaptureTest() {
        // Returns without starting the capture test when no serial number is known.
        val serialNo = fragment.extDeviceInfo?.serialNumber ?: return
        PircamCaptureTestActivity.start(serialNo, fragment.deviceIdObj, fragment.requireActivity())
    }

    override fun onAuthService() {
        fragment.handleAuthServiceJump()
    }

    override fun onInstallWizard() {
        WizardStepOneActivity.startWizardStepOneActivity(fragment.requireActivity(), fragment.deviceIdObj, false)
    }

    /**
     * A null `planId` leaves the fragment's plan and its refresh flag as they are. Back handling
     * runs either way.
     */
    override fun onTimeSchedule(planId: Int?) {
        if (planId != null) {
            // Both values are set before `onJsBackPressed`, so they are already in place when it
            // runs.
            fragment.planId = planId
            fragment.needRefreshTimeScheduler = true
        }
        fragment.onJsBackPressed()
    }

    /**
     * The device serial is used as the display name when `alarmDeviceInfo` or its name is null.
     */
    override fun onDeviceLanguage() {
        LanguageActivity.startActivity(
            fragment.requireActivity(),
            fragment.deviceIdObj,
            fragment.alarmDeviceInfo?.name ?: fragment.deviceSerial
        )
    }

    override fun onDeviceUpgrade() {
        fragment.handleDeviceUpgradeJump()
    }

    override fun onUpgradeConfig() {
        DeviceUpgradeConfigActivity.startAutoUpgradeActivity(fragment.requireActivity(), fragment.deviceIdObj)
    }

    override fun onLogCollection() {
        fragment.handleLogCollectionJump()
    }

    /**
     * The dialog opens only when `supportModifyName` is true, so missing device info opens
     * nothing. A null name starts the dialog empty.
     */
    override fun onModifyName() {
        if (fragment.alarmDeviceInfo?.supportModifyName == true) {
            fragment.showModifyDeviceNameDlg(fragment.alarmDeviceInfo?.name ?: "")
        }
    }

    /**
     * A missing device id or model is passed as an empty string. The last argument is true only
     * when `dataManager.deviceType` equals 3.
     */
    override fun onConfigWifi() {
        ServiceLocator.getService(AlarmModuleService::class.java).openApModeOffline(
            fragment.requireActivity(),
            fragment.alarmDeviceInfo?.deviceId ?: "",
            fragment.alarmDeviceInfo?.model ?: "",
            fragment.dataManager.deviceType == 3
        )
    }

    override fun onUserManager() {
        UserListActivity.enter(fragment.requireActivity(), 1017, fragment.deviceIdObj)
    }

    override fun onAudioImport() {
        fragment.openAudioSelectPage()
    }

    override fun onChildDevUpgrade() {
        fragment.handleChildDevUpgradeJump()
    }

    override fun onRestart() {
        fragment.presenter.showRebootDlg()
    }

    /**
     * An unknown module is only written to the debug log under the fragment's tag, with no
     * user-visible effect.
     */
    override fun onUnknown(funcModule: String) {
        LogUtil.debugLog("AXPROWebConfigFragment", "Unknown web funcModule:$funcModule")
    }

    override fun onEnterMaintenance() {
        fragment.presenter.getRemoteLogStatus()
    }

    override fun onLocalValueGet(localKeys: Array<String>?) {
        fragment.handleLocalValueGet(localKeys)
    }

    override fun onLocalValueSet(localValues: Array<WebNativeParam.LocalValue>?) {
        fragment.handleLocalValueSet(localValues)
    }

    override fun onIntercom() {
        // Returns without starting intercom when no external device serial is known. Both flags
        // are passed as false, and two arguments are passed as empty strings.
        val extSerial = fragment.extDeviceInfo?.serialNumber ?: return
        VoiceIntercomHelper.startProcess(
            false, false, fragment.deviceSerial, "", "", extSerial, fragment.requireActivity()
        )
    }

    override fun onSceneList(isDelete: Boolean, fromController: Boolean, sceneId: Int?) {
        fragment.handleSceneListJump(isDelete, fromController, sceneId)
    }

    override fun onUserHandbook() {
        fragment.openSubDeviceUserHandbook()
    }

    override fun onShowInstallationGuide() {
        fragment.showInstallationGuideIfNeeded()
    }
}
