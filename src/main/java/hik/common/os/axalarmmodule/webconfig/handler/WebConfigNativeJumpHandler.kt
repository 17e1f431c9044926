/*
 * Turns requests from an embedded web configuration page into native actions for one device.
 * handlerNativeJump reads the funcModule string of a WebNativeParam and forwards it to the
 * matching Callback method. It handles video tutorials and user manuals itself by opening a web
 * activity through the service locator. It answers permission requests by building a list of codes
 * from the current user and sending it back through pushWebDataToPage. handlerActionEvent logs a
 * page-view statistic for recognized URL paths, and the device's AXEcoDataManager supplies the
 * device type and permission capabilities these paths read.
 */
package hik.common.os.axalarmmodule.webconfig.handler

import android.app.Activity

import ezpm.service.ServiceLocator

import hik.common.os.axalarmmodule.api.service.AlarmModuleInterface
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.axalarmmodule.utils.EventLogUtil
import hik.common.os.axalarmmodule.webconfig.domain.model.WebNativeParam

/**
 * Bound to a single deviceId; actions it does not perform itself are delegated to callback.
 */
class WebConfigNativeJumpHandler(
    private val deviceId: String,
    private val callback: Callback
) {

    /**
     * Implemented by the host screen. Most methods match one funcModule value; pushWebDataToPage
     * sends data back to the page, and onUnknown receives values that match no case.
     */
    interface Callback {
        fun onInstallWizard()
        fun onDeviceLanguage()
        fun onModifyName()
        fun onVolumeTest(subDeviceSerial: String)
        fun onZoneTest(subDeviceSerial: String, version: String?)
        fun onDeviceUpgrade()
        fun onShowInstallationGuide()
        fun onChildDevUpgrade()
        fun onLogCollection()
        fun onFindMe(subDeviceSerial: String)
        fun onUpgradeConfig()
        fun onDeletePanel()
        fun onTimeSchedule(planId: Int?)
        fun onDeleteVideoChannel(zoneIDList: Array<String>?)
        fun onDeleteChildDev(subDeviceSerial: String)
        fun onEnterMaintenance()
        fun onAudioImport()
        fun onLinkCloudCamera()
        fun onCaptureTest()
        fun onUserManager()
        fun onIntercom()
        fun onUserHandbook()
        fun onSceneList(isDelete: Boolean, fromController: Boolean, sceneId: Int?)
        fun onRestart()
        fun onConfigWifi()
        fun onSignalIntension(subDeviceSerial: String)
        fun onAuthService()
        fun onLocalValueGet(localKeys: Array<String>?)
        fun onLocalValueSet(localValues: Array<WebNativeParam.LocalValue>?)
        fun pushWebDataToPage(webNativeParam: WebNativeParam)
        fun onUnknown(funcModule: String)
    }

    // Prevents the page's permission request from re-triggering while permissions are being pushed
    private var isDispatchingCloudUserPermission = false

    /**
     * Looked up in the registry on first access, then reused for the rest of the handler's
     * lifetime.
     */
    private val dataManager: AXEcoDataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId)
    }

    /**
     * A null URL, or one matching none of the four paths, logs nothing. The contains checks run in
     * order and the first match wins, so a URL ending in /config/index yields
     * alarmDeviceConfigPage.
     */
    fun handlerActionEvent(url: String?) {
        val pageName = if (url == null) {
            null
        } else when {
            url.contains("/scene/quickAdd") -> "recommendedScenePage"
            url.contains("/scene/add") -> "createScenePage"
            url.contains("/scene/edit") -> "editScenePage"
            url.contains("/config/index") -> "alarmDeviceConfigPage"
            else -> null
        }
        if (pageName == null) {
            return
        }
        // The module name and event code are fixed; only the page name and the device's statistics
        // type vary between events.
        EventLogUtil.actionEvent(
            "AXALARM_PAGE_COMMON",
            "220022",
            mapOf(
                "pageName" to pageName,
                "deviceType" to dataManager.getEventStatisticsDeviceType()
            )
        )
    }

    /**
     * subDeviceSerial, subDeviceVersion, fromController and sceneId come from the caller, not the
     * page, and are only passed through to callbacks.
     */
    fun handlerNativeJump(
        webNativeParam: WebNativeParam,
        isStateSaved: Boolean,
        subDeviceSerial: String,
        subDeviceVersion: String?,
        needUpdatePermission: Boolean,
        fromController: Boolean,
        sceneId: Int?,
        model: String?,
        context: Activity
    ) {
        // Once the host has saved its state, the whole dispatch is skipped and no callback or
        // navigation runs.
        if (isStateSaved) {
            return
        }

        // Matching is exact and case-sensitive, so the page must send configWiFi, not configWifi.
        // A missing data or funcModule falls to the else branch, so onUnknown also fires when the
        // page sends no module.
        when (webNativeParam.data?.funcModule.orEmpty()) {
            "installWizard" -> callback.onInstallWizard()
            "userHandbook" -> callback.onUserHandbook()
            "deviceLanguage" -> callback.onDeviceLanguage()
            "modifyName" -> callback.onModifyName()
            "localValueGet" -> callback.onLocalValueGet(webNativeParam.data?.param?.localKeys)
            "localValueSet" -> callback.onLocalValueSet(webNativeParam.data?.param?.localValues)
            "volumeTest" -> callback.onVolumeTest(subDeviceSerial)
            "zoneTest" -> callback.onZoneTest(subDeviceSerial, subDeviceVersion)
            "deviceUpgrade" -> callback.onDeviceUpgrade()
            "showInstallationGuide" -> callback.onShowInstallationGuide()
            "childDevUpgrade" -> callback.onChildDevUpgrade()
            "logCollection" -> callback.onLogCollection()
            "findMe" -> callback.onFindMe(subDeviceSerial)
            "upgradeConfig" -> callback.onUpgradeConfig()
            "deletePanel" -> callback.onDeletePanel()
            "timeSchedule" -> callback.onTimeSchedule(webNativeParam.data?.param?.planID)
            "deleteVideoChannel" -> callback.onDeleteVideoChannel(webNativeParam.data?.param?.zoneIDList)
            "deleteChildDev" -> callback.onDeleteChildDev(subDeviceSerial)
            "enterMaintenance" -> callback.onEnterMaintenance()
            "audioImport" -> callback.onAudioImport()
            "linkCloudCamera" -> callback.onLinkCloudCamera()
            "captureTest" -> callback.onCaptureTest()
            "userManager" -> callback.onUserManager()
            "intercom" -> callback.onIntercom()
            "sceneList" -> callback.onSceneList(
                webNativeParam.data?.param?.isDelete ?: false,
                fromController,
                sceneId
            )
            "restart" -> callback.onRestart()
            "configWiFi" -> callback.onConfigWifi()
            "signalIntension" -> callback.onSignalIntension(subDeviceSerial)
            "authService" -> callback.onAuthService()
            "videoTutorials" -> goToTeachVideo(context)
            "userManual" -> goToUserManual(model, context)
            "cloudUserPermission" -> {
                // A push happens only when the host asks for it and the page's request carries no
                // permission list of its own; otherwise the request is dropped silently.
                if (needUpdatePermission &&
                    (webNativeParam.data?.param?.permission.isNullOrEmpty()) &&
                    !isDispatchingCloudUserPermission
                ) {
                    updateWebCloudUserPermission(UserManager.getCurrentUser(deviceId))
                }
            }
            else -> callback.onUnknown(webNativeParam.data?.funcModule.orEmpty())
        }
    }

    /**
     * Picks the first capability entry whose user type, scope and duration all equal the current
     * user's, and prefers its localPermission over its remotePermission. Codes 28 and 29 need both
     * the user's flag and the matching capability flag; every other code depends on the user
     * alone.
     */
    fun updateWebCloudUserPermission(currentUser: UserInfo?) {
        val currentPermission = dataManager.userPermissionCapList.firstOrNull {
            it.userType == currentUser?.userType &&
                it.userScope == currentUser?.userScope &&
                it.userDuration == currentUser?.userDuration
        }
        val configPermission = when {
            currentPermission?.localPermission != null -> currentPermission.localPermission
            else -> currentPermission?.remotePermission
        }

        // A null user ends here, after the lookup, and nothing is pushed. If no capability entry
        // matched, configPermission is null and codes 28 and 29 are left out.
        currentUser ?: return
        // Permission codes understood by the web page
        val permissions = mutableListOf<String>().apply {
            if (currentUser.userMgr == true) add("26")
            // For example, a user with localUserMgr true gets no 28 if the capability entry's
            // userMgrItem.localUserMgr is false or absent.
            if (currentUser.localUserMgr == true && configPermission?.userMgrItem?.localUserMgr == true) {
                add("28")
            }
            if (currentUser.remoteUserMgr == true && configPermission?.userMgrItem?.remoteUserMgr == true) {
                add("29")
            }
            if (currentUser.keypadCodeMgr == true) add("47")
            if (currentUser.systemManagement == true) add("27")
            if (currentUser.notificationSettingMgr == true) add("30")
            if (currentUser.panelSettingMgr == true) add("31")
            if (currentUser.childDevSettingMgr == true) add("32")
            if (currentUser.talviToMgr == true) add("33")
            if (currentUser.privacySettingMgr == true) add("34")
            if (currentUser.advancedSettingMgr == true) add("35")
            if (currentUser.subSystemArmDisarmManage == true) add("36")
            if (currentUser.subSystemDisarmMgr == true) add("37")
            if (currentUser.relayControlMgr == true) add("38")
            if (currentUser.viewDevices == true) add("46")
            if (currentUser.deviceControl == true) add("48")
        }.toTypedArray()

        // The reply reuses the cloudUserPermission module name and carries only the permission
        // array.
        val param = WebNativeParam().apply {
            data = WebNativeParam.WebPushNativeData().apply {
                funcModule = "cloudUserPermission"
                this.param = WebNativeParam.Param().apply {
                    permission = permissions
                }
            }
        }
        // The flag is reset in finally, so an exception thrown by the callback cannot leave later
        // permission requests blocked.
        isDispatchingCloudUserPermission = true
        try {
            callback.pushWebDataToPage(param)
        } finally {
            isDispatchingCloudUserPermission = false
        }
    }

    /**
     * Only deviceType 1 opens the tutorial page; any other type just writes a debug log and shows
     * nothing.
     */
    private fun goToTeachVideo(context: Activity) {
        val deviceType = dataManager.deviceType
        if (deviceType == 1) {
            val url = "https://www.vendor.example/en/products/Alarm-Products/wireless-intrusion-alarm/ax-home/how-to-videos/"
            (ServiceLocator.getService(AlarmModuleService::class.java) as AlarmModuleInterface)
                .gotoWebActivity(context, url)
        } else {
            LogUtil.debugLog("WebNativeParamJump", "videoTutorials")
        }
    }

    private fun goToUserManual(model: String?, context: Activity) {
        val deviceType = dataManager.deviceType
        // The link is chosen first by deviceType, then, for type 1, by substring of model. A null
        // model matches no substring and gets the type-1 default. A model containing ALARM-A201PS
        // also contains ALARM-A201P, and both lead to the same link.
        var url = when {
            deviceType == 3 -> "https://manuals.vendor.example/analysisQR/showQR/b272f8b2"
            deviceType == 1 -> when {
                model?.orEmpty().orEmpty().contains("ALARM-A201PS") ||
                    model?.orEmpty().orEmpty().contains("ALARM-A201P") ->
                    "https://manuals.vendor.example/analysisQR/showQR/773633cd"
                model?.orEmpty().orEmpty().contains("DS-PA202PS") ->
                    "https://manuals.vendor.example/analysisQR/showQR/f9109768"
                else -> "https://manuals.vendor.example/analysisQR/showQR/01f6a453"
            }
            else -> "https://manuals.vendor.example/analysisQR/showQR/91f16b17"
        }

        (ServiceLocator.getService(AlarmModuleService::class.java) as AlarmModuleInterface)
            .gotoWebActivity(context, url)
    }
}
