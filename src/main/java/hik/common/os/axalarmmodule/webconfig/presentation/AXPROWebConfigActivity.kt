/*
 * Hosts the H5 device configuration page for one AX Hybrid PRO panel, optionally narrowed to one
 * sub-device, and connects the page's requests to native screens, dialogs and presenter calls.
 * enter packs the launch options into an Intent. initExtraData reads them back and resolves the
 * sub-device from the KMP alarm store, and loadUrl then builds the page address. Page requests
 * pass through actionEvent and jumpNative into the lazily built WebConfigNativeJumpHandler, whose
 * callback sends them to the handle* helpers, the dialogs or WebConfigPresenter. Results go back
 * to the page as "updateWebData" JavaScript calls carrying a WebNativeParam serialized as JSON,
 * while DataManager request callbacks feed push forwarding and analytics.
 */
package hik.common.os.axalarmmodule.webconfig.presentation

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import ezpm.service.ServiceLocator
import hik.common.os.alarm.entiies.model.AlarmDevice
import hik.common.os.alarm.entiies.model.AlarmSubDevice
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.service.AlarmModuleInterface
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.api.service.Axiom2InnerService
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.common.utils.MMKVCacheHelper
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.config.capture.PircamCaptureTestActivity
import hik.common.os.axalarmmodule.constant.WizardTypeEnum
import hik.common.os.axalarmmodule.http.resp.AutomationSceneParamResp
import hik.common.os.axalarmmodule.http.resp.ManualSceneParamResp
import hik.common.os.axalarmmodule.http.web.UpdateNativeDataInfo
import hik.common.os.axalarmmodule.main.AlarmMainActivity
import hik.common.os.axalarmmodule.main.install.KeepInstallationGuideDialog
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubDeviceMapper
import hik.common.os.axalarmmodule.main.kmp.projection.isOnlineOrLowPower
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.model.ExtDeviceModelInfo
import hik.common.os.axalarmmodule.pushmessage.AXEcoPushMessageManager
import hik.common.os.axalarmmodule.setting.LanguageActivity
import hik.common.os.axalarmmodule.setting.maintenance.DeviceUpgradeConfigActivity
import hik.common.os.axalarmmodule.setting.user.detail.RemoteCtrlListActivity
import hik.common.os.axalarmmodule.setting.user.list.UserListActivity
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.axalarmmodule.utils.EventLogUtil
import hik.common.os.axalarmmodule.utils.ExtDeviceModelUtil
import hik.common.os.axalarmmodule.utils.VoiceIntercomHelper
import hik.common.os.axalarmmodule.utils.livedatabus.LiveDataBus
import hik.common.os.axalarmmodule.utils.livedatabus.LiveDataEvent
import hik.common.os.axalarmmodule.webconfig.domain.model.WebNativeParam
import hik.common.os.axalarmmodule.webconfig.handler.WebConfigNativeJumpHandler
import hik.common.os.axalarmmodule.webconfig.handler.WebConfigUpdateWebDataHandler
import hik.common.os.axalarmmodule.webconfig.helper.WebConfigUrlGeneratorHelper
import hik.common.os.axalarmmodule.webconfig.helper.WebToLocalValueHelper
import hik.common.os.axalarmmodule.webconfig.presentation.presenter.WebConfigContract
import hik.common.os.axalarmmodule.webconfig.presentation.presenter.WebConfigPresenter
import hik.common.os.axalarmmodule.wizard.fragment.DeviceOperateFragmentDialog
import hik.common.os.axalarmmodule.wizard.stepone.WizardStepOneActivity
import hik.common.os.commonwidget.dialog.xpop.Popup
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.deviceconfigwebview.data.DataManager
import hik.common.os.deviceconfigwebview.data.DataRequestUpdateListener
import hik.common.os.deviceconfigwebview.data.RequestListenerType
import hik.common.os.deviceconfigwebview.model.DeviceType
import java.util.HashMap
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

/**
 * AX Hybrid PRO 设备的 WebConfig 承载 Activity。
 *
 * 负责 H5 与 Native 之间的跳转、弹窗以及数据同步。
 */
class AXPROWebConfigActivity : WebConfigActivity(), WebConfigContract.View {

    /**
     * Module service used by the coroutine-based host delete and rename, and to stop the geofence
     * and return to the main tab after a delete.
     */
    private val apiService = ServiceLocator.getService(AlarmModuleService::class.java)
    /**
     * Sub-device this page is narrowed to, set in initExtraData. It stays null when the Intent
     * names no serial or no sub-device of the panel matches it, and then intercom and capture test
     * do nothing.
     */
    internal var extDeviceInfo: ExtDeviceInfo? = null
    private var relayId: String? = null
    private var isSupportDelete = true
    private var fromUserRemoteCtrl = false
    /**
     * Passed unchanged to the jump handler on every native jump.
     */
    private var needUpdatePermission = false
    private var fromController = false
    private var fromSinglePage = false
    /**
     * Nullable in type, but initExtraData always assigns these two from the Intent with a default
     * of false, so after it runs they hold a value when loadUrl hands them to the URL generator.
     */
    private var supportOfflineOperate: Boolean? = null
    private var supportConfigWiFi: Boolean? = null
    /**
     * Stays null unless the Intent carries INTENT_FLUTTER_ENGINE_HASH, and is passed as is to
     * deleteHost and renameHost.
     */
    private var flutterEngineHash: Int? = null

    // ---- 场景刷新 ----
    private var sceneId: Int? = null

    // ---- 时间表同步 ----
    // 返回时按需通知时间表刷新。
    internal var needRefreshTimeScheduler = false
    /**
     * Plan id reported by the time schedule jump. It may stay null and is passed as is to
     * notifyTimeScheduler on back press.
     */
    internal var planId: Int? = null

    /**
     * Remote log collection status, written from the 1018 activity result and from
     * onRemoteLogStatusChanged. handleLogCollectionJump checks it together with the cached flag.
     */
    private var remoteLogStatus = false

    /**
     * Resolved once on first use. It supplies the alarm store for the sub-device lookup and the
     * platform name-length limit shown in the rename hint.
     */
    internal val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }
    /**
     * Created on first access with this activity as both context and view, reading deviceId and
     * its kmpDeviceId at that moment.
     */
    internal val presenter: WebConfigPresenter by lazy {
        WebConfigPresenter(this, this, deviceId, deviceId.kmpDeviceId)
    }

    // ---- Native 跳转与数据桥接 ----
    private val webNativeJumpHandler: WebConfigNativeJumpHandler by lazy {
        // The handler is keyed by the panel serial. Each callback below either runs a helper of
        // this activity, opens another screen, or defers to the presenter.
        WebConfigNativeJumpHandler(deviceId.deviceSerial, object : WebConfigNativeJumpHandler.Callback {
            override fun onAuthService() = handleAuthServiceJump()

            override fun onChildDevUpgrade() = handleChildDevUpgradeJump()

            override fun onDeviceUpgrade() = handleDeviceUpgradeJump()

            // Local value get and set let the page read and store values kept on the phone through
            // WebToLocalValueHelper.
            override fun onLocalValueGet(localKeys: Array<String>?) = handleLocalValueGet(localKeys)

            override fun onLocalValueSet(localValues: Array<WebNativeParam.LocalValue>?) =
                handleLocalValueSet(localValues)

            override fun onLogCollection() = handleLogCollectionJump()

            override fun onSceneList(isDelete: Boolean, fromController: Boolean, sceneId: Int?) =
                handleSceneListJump(isDelete, fromController, sceneId)

            override fun onUserHandbook() = openSubDeviceUserHandbook()

            // Not a Callback member: the handler calls onVolumeTest, onFindMe and onSignalIntension,
            // which open the same dialog with a fixed operate type.
            fun onDeviceOperate(subDeviceSerial: String, operateType: Int) =
                showDeviceOperateDialog(subDeviceSerial, operateType)

            override fun onDeleteChildDev(childDevId: String) = showExtDevDeleteDialog(childDevId)

            override fun onShowInstallationGuide() = showInstallationGuideIfNeeded()

            // Rename opens only when the panel reports supportModifyName as true. The dialog is
            // prefilled with the current name, or with an empty string when there is none.
            override fun onModifyName() {
                if (alarmDeviceInfo?.supportModifyName == true)
                    showModifyDeviceNameDlg(alarmDeviceInfo?.name ?: "")
            }

            // Only records state here; the refresh notice itself is sent later from onBackPressed.
            override fun onTimeSchedule(planId: Int?) {
                needRefreshTimeScheduler = true
                this@AXPROWebConfigActivity.planId = planId
            }

            override fun onConfigWifi() {
                // A DataManager deviceType of 3 becomes the isLan flag. Without panel info, the id
                // and model are sent as empty strings.
                val isLan = dataManager.deviceType == 3
                val alarmModuleInterface: AlarmModuleInterface =
                    ServiceLocator.getService(AlarmModuleService::class.java) as AlarmModuleService
                alarmModuleInterface.openApModeOffline(
                    this@AXPROWebConfigActivity,
                    alarmDeviceInfo?.deviceId ?: "",
                    alarmDeviceInfo?.model ?: "",
                    isLan
                )
            }

            override fun onIntercom() {
                // Intercom starts only when a sub-device was matched. It passes the panel serial
                // and the sub-device serial, with both leading flags false and two empty strings.
                val zoneDevice = extDeviceInfo
                val deviceSerial = zoneDevice?.serialNumber
                if (deviceSerial != null) VoiceIntercomHelper.startProcess(
                    false, false, deviceId
                        .getDeviceSerial(), "", "", deviceSerial, this@AXPROWebConfigActivity
                )
            }

            override fun onVolumeTest(subDeviceSerial: String) {
                showDeviceOperateDialog(subDeviceSerial, WizardTypeEnum.WIZARD_VOLUME.type)
            }

            override fun onZoneTest(subDeviceSerial: String, version: String?) {
                // Only asks the presenter for the detector walk-test capability, passing the
                // matched sub-device's detector type, or null when none matched.
                presenter.getDetectorWalkTestCap(subDeviceSerial, version, extDeviceInfo?.detectorType)
            }

            override fun onFindMe(subDeviceSerial: String) {
                showDeviceOperateDialog(subDeviceSerial, WizardTypeEnum.WIZARD_FIND_ME.type)
            }

            override fun onLinkCloudCamera() {
                presenter.getConnectCamera()
            }

            override fun onEnterMaintenance() {
                presenter.getRemoteLogStatus()
            }

            override fun onSignalIntension(subDeviceSerial: String) {
                showDeviceOperateDialog(subDeviceSerial, WizardTypeEnum.WIZARD_SIGNAL.type)
            }

            override fun onRestart() {
                presenter.showRebootDlg()
            }

            override fun onCaptureTest() {
                // The capture test is keyed by the matched sub-device's serial and is skipped
                // without one.
                val channelNo = extDeviceInfo?.serialNumber
                if (channelNo != null) {
                    PircamCaptureTestActivity.start(channelNo, deviceId, this@AXPROWebConfigActivity)
                }
            }

            override fun onUserManager() {
                UserListActivity.enter(this@AXPROWebConfigActivity, 1017, deviceId)
            }

            override fun onUnknown(funcModule: String) {
                // Unrecognised modules are only logged; nothing is shown to the user.
                LogUtil.debugLog("AXPROWebConfigActivity", "未找到web的param:$funcModule")
            }

            override fun onInstallWizard() {
                WizardStepOneActivity.startWizardStepOneActivity(this@AXPROWebConfigActivity, deviceId, false)
            }

            override fun pushWebDataToPage(webNativeParam: WebNativeParam) {
                updateWebData(webNativeParam)
            }

            override fun onDeviceLanguage() {
                LanguageActivity.startActivity(this@AXPROWebConfigActivity, deviceId, alarmDeviceInfo?.name ?: deviceId.getDeviceSerial())
            }

            override fun onUpgradeConfig() {
                DeviceUpgradeConfigActivity.startAutoUpgradeActivity(this@AXPROWebConfigActivity, deviceId)
            }

            override fun onAudioImport() {
                // Request code 1001 brings the chosen file back to onActivityResult, which uploads
                // it and reports the resulting URL to the page.
                ARouter.getInstance().build("/audio/process/CommonVoiceSelectActivity")
                    .withString("file_id", "")
                    .withString("file_display_name", "")
                    .navigation(this@AXPROWebConfigActivity, 1001)
            }

            override  fun onDeletePanel() {
                // An owned panel that is online or in low power first has its sub-system status
                // queried by the presenter. Shared panels, offline panels and missing panel info
                // go straight to showDeleteDialog.
                if (alarmDeviceInfo?.isShared != true
                    && alarmDeviceInfo?.isOnlineOrLowPower() == true) {
                    presenter.getSubSystemStatus()
                } else {
                    showDeleteDialog()
                }
            }

            override fun onDeleteVideoChannel(zoneIDList: Array<String>?) {
                // A null list is ignored; otherwise the zone ids are passed as a list to
                // DataListenerManager.deleteExtDevRefresh.
                if (zoneIDList == null) return
                DataListenerManager.deleteExtDevRefresh(zoneIDList.toList())
            }
        })
    }

    // 页面加载计时，用于 H5 加载时长埋点。
    private var startTime: Long = 0

    // DataManager 回调只保留一份，避免页面重复注册。
    private var requestUpdateListener: DataRequestUpdateListener? = null

    override fun onStop() {
        super.onStop()
    }

    override fun getDeviceType(): DeviceType {
        return DeviceType.AX_HYBRID_PRO_OTAP
    }

    override fun getSubDeviceType(): String {
        // Falls back to an empty string when DataManager has no sub-device type.
        return dataManager.subDeviceType ?: ""
    }

    override val loadUrl: String get() {
        // The getter restarts the load timer on every read. The "full_load" duration in
        // updateNativeDataWithJsonString therefore counts from the most recent read of loadUrl.
        startTime = SystemClock.elapsedRealtime()
        return WebConfigUrlGeneratorHelper.getLoadUrl(
            extDeviceInfo,
            alarmDeviceInfo,
            url,
            supportOfflineOperate,
            supportConfigWiFi,
            context = this,
            kmpDeviceId = deviceId.kmpDeviceId
        )
    }

    override fun initExtraData() {
        val subDeviceSerial = intent.getStringExtra("intent_sub_device_serial") ?: ""
        // The panel is fetched from the KMP alarm store and its sub-devices are mapped to legacy
        // ExtDeviceInfo entries. The first entry whose serial equals the Intent serial is chosen.
        // A missing panel gives an empty list and so a null extDeviceInfo.
        val device: AlarmDevice? = kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)
        val subDevices: List<AlarmSubDevice> = device?.subDevices.orEmpty()
        extDeviceInfo = LegacySubDeviceMapper.toExtDeviceInfoList(
            deviceId.deviceSerial,
            subDevices,
            subDevicesSorted = true
        ).firstOrNull { it.serialNumber == subDeviceSerial }

        relayId = intent.getStringExtra("intent_relay_id")
        // Absent flags fall back to these defaults, so a page opened without options allows delete
        // and has every origin flag false.
        isSupportDelete = intent.getBooleanExtra("INTENT_SUPPORT_DELETE", true)
        fromUserRemoteCtrl = intent.getBooleanExtra("INTENT_FROM_USER_REMOTE_CTRL", false)
        needUpdatePermission = intent.getBooleanExtra("INTENT_NEED_UPDATE_PERMISSION", false)
        // An absent scene id reads as -1, not null, so the jump handler always receives a number
        // here.
        sceneId = intent.getIntExtra("INTENT_SCENE_ID", -1)
        fromController = intent.getBooleanExtra("INTENT_FROM_CONTROLLER_PAGE", false)
        fromSinglePage = intent.getBooleanExtra("INTENT_IS_SINGLE_ALARM", false)
        supportOfflineOperate = intent.getBooleanExtra("SUPPORT_OFFLINE_OPERATE", false)
        supportConfigWiFi = intent.getBooleanExtra("SUPPORT_CONFIG_WIFI", false)
        // hasExtra is checked so that flutterEngineHash stays null, rather than becoming -1, when
        // the launcher supplied no hash.
        if (intent.hasExtra("INTENT_FLUTTER_ENGINE_HASH")) {
            flutterEngineHash = intent.getIntExtra("INTENT_FLUTTER_ENGINE_HASH", -1)
        }
    }

    override fun initObserver() {
        // 监听用户权限变更，回写到 H5 并刷新升级红点。
        LiveDataBus.get().with("UserPermissionEvent").observe(this, Observer { event: LiveDataEvent<*> ->
            val userInfo = event.value
            if (userInfo is UserInfo) {
                webNativeJumpHandler.updateWebCloudUserPermission(userInfo)
                val webNativeParam = WebNativeParam()
                val webPushNativeData = WebNativeParam.WebPushNativeData()
                val param = WebNativeParam.Param()
                webPushNativeData.funcModule = "devInfoChange"
                // The red dot is the string "true" only when the panel can update, the new
                // permissions grant panelSettingMgr, and the panel is online or in low power. For
                // example, an offline panel that has an update pushes "false".
                param.redDot = java.lang.Boolean.toString(alarmDeviceInfo?.canUpdate == true && (event.value as UserInfo).panelSettingMgr == true && alarmDeviceInfo?.isOnlineOrLowPower() == true)
                webPushNativeData.param = param
                webNativeParam.data = webPushNativeData
                // Sent through the same updateWebData JavaScript function that updateWebData uses,
                // under funcModule "devInfoChange".
                binding.deviceConfig.evaluateJavaScriptWithFunction("updateWebData", JsonUtils.toJson(webNativeParam))
            }
        })
    }

    override fun actionEvent(url: String?) {
        // URL-based page events are parsed entirely by the jump handler.
        webNativeJumpHandler.handlerActionEvent(url)
    }

    override fun jumpNative(webNativeParam: WebNativeParam) {
        // The subDeviceSerial given to the handler is the matched sub-device serial, or an empty string
        // when none matched. It is not the intent_relay_id field.
        webNativeJumpHandler.handlerNativeJump(
            webNativeParam,
            isStateSaved = this.isStateSaved,
            subDeviceSerial = extDeviceInfo?.serialNumber ?: "",
            subDeviceVersion = extDeviceInfo?.version,
            needUpdatePermission = needUpdatePermission,
            fromController = fromController,
            sceneId = sceneId,
            model = alarmDeviceInfo?.model,
            context = this
        )
    }

    override fun registerRequestDataListener() {
        // The listener is built once and reused, but registerListener runs on every call.
        // onDestroy unregisters that same instance.
        if (requestUpdateListener == null) {
            requestUpdateListener = object : DataRequestUpdateListener {
                override fun onRequestDataUpdated(
                    listenerType: RequestListenerType,
                    deviceSerial: String,
                    domain: String,
                    key: String,
                    localIndex: String,
                    resourceType: String,
                    value: String,
                    responseValue: String?
                ) {
                    // Attribute set results are forwarded as push messages with the last flag
                    // true. Attribute get responses go to webToNativeHandlerData. Operate results
                    // are forwarded like sets and may also produce scene analytics.
                    if (listenerType == RequestListenerType.OTAPAttributeSet) {
                        AXEcoPushMessageManager.forwardPushMessage(deviceSerial, domain, key, localIndex, value, true)
                    } else if (listenerType == RequestListenerType.OTAPAttributeGet) {
                        // isLowPowerMode() can be null, and only an explicit true skips the
                        // hand-off to the page.
                        if (dataManager.isLowPowerMode() != true) {
                            webToNativeHandlerData(domain, key, responseValue, deviceSerial)
                        }
                    } else if (listenerType == RequestListenerType.OTAPOperate) {
                        AXEcoPushMessageManager.forwardPushMessage(deviceSerial, domain, key, localIndex, value, true)
                        // Scene creation analytics: category and type start empty and stay empty
                        // for any key other than the three add operations.
                        if ("AlarmSceneMgr" == domain) {
                            // 创建场景埋点
                            var sceneCategory = ""
                            var sceneType = ""
                            when (key) {
                                "AddManualScene" -> {
                                    val manualSceneParamResp = JsonUtils.fromJson<ManualSceneParamResp>(value, ManualSceneParamResp::class.java) as ManualSceneParamResp
                                    val manualType = manualSceneParamResp.executionResult?.manualType
                                    // A manualType of "group" logs the category "group"; any other
                                    // type, or a missing one, logs "tap to run".
                                    sceneCategory = if (manualType == "group") { "group" } else { "tap to run" }
                                }
                                "AddScheduleScene" -> {
                                    sceneCategory = "schedule"
                                }
                                "AddAutomationScene" -> {
                                    val automationParamResp = JsonUtils.fromJson<AutomationSceneParamResp>(value, AutomationSceneParamResp::class.java) as AutomationSceneParamResp
                                    // sceneType comes from the first trigger condition. With no
                                    // conditions the ?. chain gives null, and toString stores the
                                    // text "null".
                                    sceneType = automationParamResp.triggerCondition?.firstOrNull()?.sceneType.toString()
                                    sceneCategory = "antomation"
                                }
                            }
                            val map: MutableMap<String, String> = HashMap()
                            map["deviceType"] = dataManager.getEventStatisticsDeviceType()
                            // pageID is "1" when the page was opened from the controller page and
                            // "2" otherwise.
                            if (fromController) map["pageID"] = "1" else map["pageID"] = "2"
                            map["sceneCategory"] = sceneCategory
                            map["sceneType"] = sceneType
                            EventLogUtil.actionEvent("AXALARM_BUTTON_EVENT_SCENE_CREATE", "220033", map)
                        }
                    }
                }
            }
        }
        requestUpdateListener?.let { DataManager.instance.registerListener(it) }
    }

    override fun onDestroy() {
        // Unregisters after super.onDestroy, using the listener instance that
        // registerRequestDataListener created, if one exists.
        super.onDestroy()
        // DataManager 监听在页面销毁时成对回收。
        requestUpdateListener?.let { DataManager.instance.unRegisterListener(it) }
    }

    override fun showDeleteDialog() {
        // AlarmUtil.getAppType() picks one of three delete paths: 3 shows the HCT host dialog, 1
        // runs the checks in showDeleteDlg, and any other value leaves deletion to the module
        // service.
        if (AlarmUtil.getAppType() == 3) {
            showHctDeleteHostDlg()
        } else if (AlarmUtil.getAppType() == 1) {
            showDeleteDlg()
        } else {
            ServiceLocator.getService(AlarmModuleService::class.java)
                .deleteDevice(this, deviceId.deviceSerial)
        }
    }

    private fun showDeleteDlg() {
        // Guards run in order. An offline shared panel that is neither a B2C share nor B2C-equal
        // cannot be deleted. A tenant panel that is not shared cannot be deleted. Any B2C share or
        // B2C-equal panel gets the tenant message. Only panels that pass all three see the
        // confirmation.
        if (alarmDeviceInfo?.isShared == true && alarmDeviceInfo?.isB2CShare != true && alarmDeviceInfo?.isEqualB2C != true && alarmDeviceInfo?.isOnlineOrLowPower() != true) {
            showToast(R.string.ax_alarm_the_device_not_online)
            return
        }
        if (alarmDeviceInfo?.isTenant == true && alarmDeviceInfo?.isShared != true) {
            showToast(R.string.ax_alarm_tenant_device_cannot_delete)
            return
        }
        if (alarmDeviceInfo?.isB2CShare == true || alarmDeviceInfo?.isEqualB2C == true) {
            showToast(R.string.ax_alarm_tenant_device_cannot_delete)
        } else {
            // The prompt text depends on the panel: hosted and not shared gets the hosted-device
            // alert, shared gets the quit-share tip, and any other panel gets the default delete
            // tip.
            var deleteTip = getString(R.string.ax_alarm_del_device_btn_tip)
            if (alarmDeviceInfo?.isHosted == true && alarmDeviceInfo?.isShared != true) {
                deleteTip = getString(R.string.delete_hosted_device_alert)
            } else if (alarmDeviceInfo?.isShared == true) {
                deleteTip = getString(R.string.quite_share_tips)
            }

            val dlg =
                PromptDialog.Builder(this)
                    .showDialogWithType(
                        DialogType.BASIC,
                        null,
                        deleteTip,
                        listOf(getString(R.string.ax_alarm_public_cancel), getString(R.string.ax_alarm_btn_ensure)),
                        listOf(
                            DialogInterface.OnClickListener { dialog, _ -> dialog?.dismiss() },
                            DialogInterface.OnClickListener { dialog, _ ->
                                dialog?.dismiss()
                                // After confirmation the call depends on connectivity: an online
                                // or low-power panel goes through presenter.deleteUser, and an
                                // offline one through presenter.deleteDevice(true).
                                if (alarmDeviceInfo?.isOnlineOrLowPower() == true) {
                                    presenter.deleteUser()
                                } else {
                                    presenter.deleteDevice(true)
                                }
                            }
                        )
                    ).build()
            dlg.show(supportFragmentManager)
        }
    }

    private fun showHctDeleteHostDlg() {
        // The HCT confirmation runs no status checks; confirming starts deleteHctHost.
        val dlg =
            PromptDialog.Builder(this)
                .showDialogWithType(
                    DialogType.BASIC,
                    null,
                    getString(R.string.ax_alarm_del_device_btn_tip),
                    listOf(getString(R.string.ax_alarm_public_cancel), getString(R.string.ax_alarm_btn_ensure)),
                    listOf(
                        DialogInterface.OnClickListener { dialog, _ -> dialog?.dismiss() },
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog?.dismiss()
                            deleteHctHost()
                        }
                    )
                ).build()
        dlg.show(supportFragmentManager)
    }

    private fun deleteHctHost() {
        // Runs in lifecycleScope, so leaving the activity cancels the call. CancellationException
        // is rethrown so cancellation completes, and any other exception shows the failure toast.
        // The finally block dismisses the waiting dialog on every path.
        lifecycleScope.launch {
            showWaitingDialog()
            try {
                val isSuccess = apiService.deleteHost(deviceId.kmpDeviceId, 2005, flutterEngineHash)
                // Only a true result counts as success; false and null both show the failure
                // toast.
                if (isSuccess == true) {
                    // On success the geofence for this serial is stopped before the toast and the
                    // jump to the main tab.
                    apiService.stopGeofence(deviceId.deviceSerial)
                    showToast(R.string.ax_alarm_delete_success)
                    apiService.gotoMainTab(this@AXPROWebConfigActivity)
                } else {
                    showToast(R.string.ax_alarm_public_operational_fail)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                showToast(R.string.ax_alarm_public_operational_fail)
            } finally {
                dismissWaitingDialog()
            }
        }
    }

    private fun modifyHctDeviceName(name: String) {
        // Follows the same coroutine pattern as deleteHctHost. Only a true result updates the
        // shown name through showAlarmDeviceNewName; anything else shows the save-failure toast.
        lifecycleScope.launch {
            showWaitingDialog()
            try {
                val isSuccess = apiService.renameHost(deviceId.kmpDeviceId, name, flutterEngineHash)
                if (isSuccess == true) {
                    showAlarmDeviceNewName(name)
                } else {
                    showToast(R.string.ax_alarm_save_fail)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                showToast(R.string.ax_alarm_save_fail)
            } finally {
                dismissWaitingDialog()
            }
        }
    }

    internal fun showModifyDeviceNameDlg(name: String) {
        // The confirm button is enabled only while the field is non-empty, checked once after
        // prefilling and again after each edit. Text made only of spaces still enables it, so
        // inputDataListener rejects blank names itself.
        Popup.showInputPopup(
            this,
            getString(R.string.ax_alarm_device_name),
            editHint = getString(R.string.ax_alarm_please_input),
            buttonString = getString(R.string.ax_alarm_public_ok),
            dialogHeight = Util.dip2px(this, 300.0f),
            isDismissOnTouchOutside = false,
            isDismissOnBackPressed = true,
            layoutCallback = { editText: EditText, textView: TextView, button: AppCompatButton ->
                editText.hint = getString(
                    R.string.detail_modify_device_name_limit_tip,
                    kmpDependencies.platformProperties.maxDeviceNameSizeDefault
                )
                editText.setText(name)
                editText.setSelection(editText.text.toString().length)
                button.isEnabled = editText.text.toString().isNotEmpty()
                editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        button.isEnabled = editText.text.toString().isNotEmpty()
                    }
                })
            },
            inputDataListener = { text: String ->
                if (text.isEmpty() || text.trim().isEmpty()) {
                    showToast(getString(R.string.ax_alarm_error_device_name_null))
                    showModifyDeviceNameDlg(name)
                } else if (AlarmUtil.getAppType() == 3) {
                    modifyHctDeviceName(text)
                } else if (alarmDeviceInfo?.isEqualB2C == true || alarmDeviceInfo?.isB2CShare == true) {
                    presenter.modifyB2CDeviceName(text)
                } else {
                    presenter.modifyDeviceName(text)
                }
            }
        )
    }

    internal fun showExtDevDeleteDialog(childDevId: String) {
        // The first button is OK here. It starts presenter.removeChildDevice before dismissing,
        // passing the matched sub-device's name, or the child id itself when no sub-device
        // matched.
        val dlg =
            PromptDialog.Builder(this)
                .showDialogWithType(
                    DialogType.TIP,
                    getString(R.string.ax_alarm_device_info_del),
                    getString(R.string.ax_alarm_confirm_delete_device),
                    listOf(getString(R.string.ax_alarm_public_ok), getString(R.string.ax_alarm_public_cancel)),
                    listOf(
                        DialogInterface.OnClickListener { dialog, _ ->
                            presenter.removeChildDevice(childDevId, extDeviceInfo?.name ?: childDevId)
                            dialog.dismiss()
                        },
                        DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                    )
                ).build()
        dlg.show(supportFragmentManager)
    }

    internal fun showDeviceOperateDialog(subDeviceSerial: String, operateType: Int) {
        // Shared by the volume, find-me and signal callbacks, which differ only in the
        // WizardTypeEnum type they pass.
        DeviceOperateFragmentDialog.newInstance(deviceId, subDeviceSerial, operateType)
            .show(supportFragmentManager, null)
    }

    internal fun openSubDeviceUserHandbook() {
        // The model lookup uses the sub-device color and defaults to "white". Without model info
        // or a userGuideId nothing opens; otherwise the id is appended to the guide address and
        // opened in the module's web activity.
        val modelInfo: ExtDeviceModelInfo? = ExtDeviceModelUtil.getDeviceModel(
            extDeviceInfo?.model,
            this,
            extDeviceInfo?.color ?: "white"
        )
        val userGuideId = modelInfo?.userGuideId ?: return
        ARouter.getInstance().navigation(AlarmModuleService::class.java)
            .gotoWebActivity(this, "https://guides.example/analysisQR/showQR/$userGuideId")
    }

    /**
     * Only the "webDurationPoint" module is handled. A null parse result, or any other module, is
     * ignored.
     */
    override fun updateNativeDataWithJsonString(param: String) {
        // 前端埋点
        val updateNativeDataInfo: UpdateNativeDataInfo? = JsonUtils.formJson(param, UpdateNativeDataInfo::class.java)
        if (updateNativeDataInfo?.data?.funcModule == "webDurationPoint") {
            val configParam = updateNativeDataInfo.data?.param
            val pageType = configParam?.pageType
            var t: String
            val t1 = "0"
            // For "full_load" the duration is measured natively: with startTime 10000 and a
            // current elapsed time of 12500 milliseconds, t becomes "2500". Other track types use
            // the page's own t, and a missing value becomes the text "null". t1 is always "0".
            if (configParam?.trackType == "full_load") {
                t = (SystemClock.elapsedRealtime() - startTime).toString()
            } else {
                t = configParam?.t.toString()
            }
            val eventMap = mapOf<String, String>(
                "pageType" to (pageType ?: ""),
                "trackType" to (configParam?.trackType ?: ""),
                "t" to t,
                "t1" to t1,
                "deviceType" to dataManager.getEventStatisticsDeviceType()
            )
            EventLogUtil.actionEvent("ALARM_BUTTON_WEB_DURATION", "220035", eventMap)
        }
    }

    override fun updateWebData(webNativeParam: WebNativeParam) {
        // Single path for pushing a WebNativeParam to the page: it is serialized to JSON and
        // passed to the updateWebData JavaScript function.
        binding.deviceConfig.evaluateJavaScriptWithFunction("updateWebData", JsonUtils.toJson(webNativeParam))
    }

    override fun navigateToMainTabAfterReboot() {
        ServiceLocator.getService(AlarmModuleService::class.java).gotoMainTab(this, true)
    }

    @Deprecated("Deprecated in Java", ReplaceWith("super.onActivityResult(requestCode, resultCode, data)"))
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled, so a cancelled audio pick or remote log screen
        // changes nothing.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                // 1001 is the audio selector opened by onAudioImport. Loading is hidden right away
                // when the path or name is empty, and otherwise in the upload callback. A
                // non-empty URL is pushed to the page as "audioImport" with the display name; an
                // empty URL shows the import failure toast.
                1001 -> {
                    if (data != null) {
                        showLoading()
                        val path = data.getStringExtra("file_path")
                        val name = data.getStringExtra("file_display_name")
                        if (path?.isNotEmpty() == true && name?.isNotEmpty() == true) {
                            ServiceLocator.getService(AlarmModuleService::class.java)
                                .uploadAudio(this.deviceId.deviceSerial, path, name) { customAudioURL: String ->
                                    hideLoading()
                                    if (customAudioURL.isNotEmpty()) {
                                        val webNativeParam = WebNativeParam()
                                        val webPushNativeData = WebNativeParam.WebPushNativeData()
                                        val param = WebNativeParam.Param()
                                        param.customAudioURL = customAudioURL
                                        param.customAudioName = name
                                        webPushNativeData.param = param
                                        webPushNativeData.funcModule = "audioImport"
                                        webNativeParam.data = webPushNativeData
                                        binding.deviceConfig.evaluateJavaScriptWithFunction("updateWebData", JsonUtils.toJson(webNativeParam))
                                    } else {
                                        showToast(getString(R.string.ax2_import_failure_name))
                                    }
                                }
                        } else {
                            hideLoading()
                            showToast(getString(R.string.ax2_import_failure_name))
                        }
                    }
                }
                // 1018 is the remote log screen opened by the log collection flow. Its result is
                // read into remoteLogStatus and then reported to the presenter.
                1018 -> {
                    remoteLogStatus = ServiceLocator.getService(Axiom2InnerService::class.java)
                        .getRemoteLogStatus(data)
                    presenter.remoteLogStatusNotify(remoteLogStatus)
                }
            }
        }
    }

    internal fun showInstallationGuideIfNeeded() {
        // Skipped for template-config devices. Otherwise the guide is shown only while the stored
        // read flag is false, and the flag is saved right after the dialog is added.
        // commitAllowingStateLoss lets the transaction run even after the activity state was
        // saved.
        if (!dataManager.isTemplateConfigDevice()) {
            if (!MMKVCacheHelper.instance.getAlarmInstallationGuideReaded()) {
                supportFragmentManager.beginTransaction()
                    .add(KeepInstallationGuideDialog(), null)
                    .commitAllowingStateLoss()
                MMKVCacheHelper.instance.saveAlarmInstallationGuideReaded(true)
            }
        }
    }

    override fun showAlarmDeviceNewName(name: String) {
        // Updates the in-memory panel name first. WebConfigUpdateWebDataHandler then builds the
        // message that this activity pushes to the page.
        alarmDeviceInfo?.name = name
        WebConfigUpdateWebDataHandler.handlerHostDeviceName(name) { webNativeParam: WebNativeParam ->
            updateWebData(webNativeParam)
        }
    }

    override fun onRemoteLogStatusChanged(remoteLogStatus: Boolean) {
        this.remoteLogStatus = remoteLogStatus
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The notice is sent after the back navigation, and only if onTimeSchedule ran while this
        // page was open; planId may be null.
        if (needRefreshTimeScheduler) {
            DataListenerManager.notifyTimeScheduler(planId)
        }
    }

    override fun onDeleteSmartScene(sceneId: Int) {
        // Goes to the main tab when the page was opened from the controller page; otherwise
        // re-enters AlarmMainActivity with 6 and true.
        if (fromController) {
            ARouter.getInstance().navigation(AlarmModuleService::class.java).gotoMainTab(this)
        } else {
            AlarmMainActivity.enter(this, 6, true)
        }
    }

    override fun onRemoveChildDevice() {
        // fromSinglePage is checked before fromUserRemoteCtrl. A single alarm page goes to the
        // main tab, the user remote control path goes to RemoteCtrlListActivity, and any other
        // origin re-enters AlarmMainActivity.
        if (fromSinglePage) {
            ARouter.getInstance().navigation(AlarmModuleService::class.java).gotoMainTab(this)
        } else if (!fromUserRemoteCtrl) {
            AlarmMainActivity.enter(this, 4, true)
        } else {
            RemoteCtrlListActivity.enter(this, 0, true)
        }
    }

    override fun showDisarmSubSystemDlg() {
        val dlg =
            PromptDialog.Builder(this)
                .showDialogWithType(
                    DialogType.BASIC,
                    null,
                    getString(R.string.ax_alarm_armed_status),
                    listOf(getString(R.string.ax_alarm_public_cancel), getString(R.string.ax_alarm_disarm)),
                    listOf(
                        DialogInterface.OnClickListener { dialog, _ -> dialog?.dismiss() },
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog?.dismiss()
                            // Confirming asks the presenter to disarm the sub-system; cancelling
                            // only closes the dialog.
                            presenter.disarmSubSystem()
                        }
                    )
                ).build()
        dlg.show(supportFragmentManager)
    }

    override fun showRebootConfirmDialog() {
        val dlg =
            PromptDialog.Builder(this)
                .showDialogWithType(
                    DialogType.QUESTTION,
                    null,
                    getString(R.string.ax_alarm_reboot_alert),
                    listOf(getString(R.string.ax_alarm_public_ok), getString(R.string.ax_alarm_public_cancel)),
                    listOf(
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog?.dismiss()
                            // The first button confirms here and asks the presenter to reboot; the
                            // second only closes.
                            presenter.reboot()
                        },
                        DialogInterface.OnClickListener { dialog, _ -> dialog?.dismiss() }
                    )
                ).build()
        dlg.show(supportFragmentManager)
    }

    override fun showSirenNumberDialog(childDevId: String, childDevName: String) {
        // Confirming asks the presenter to cancel the audio siren service for this child before
        // closing. Cancelling also dismisses the activity's waiting dialog.
        val dlg =
            PromptDialog.Builder(this)
                .showDialogWithType(
                    DialogType.TIP,
                    "",
                    getString(R.string.ax_alarm_delete_siren_intercom_prompt_msg),
                    listOf(getString(R.string.ax_alarm_public_ok), getString(R.string.ax_alarm_public_cancel)),
                    listOf(
                        DialogInterface.OnClickListener { dialog, _ ->
                            presenter.cancelAudioSirenService(childDevId, childDevName)
                            dialog.dismiss()
                        },
                        DialogInterface.OnClickListener { dialog, _ ->
                            dismissWaitingDialog()
                            dialog.dismiss()
                        }
                    )
                ).build()
        dlg.show(supportFragmentManager)
    }

    override fun showZoneTestDialog(subDeviceSerial: String, operateType: Int) {
        // Opens the same dialog as showDeviceOperateDialog, but the call comes from the presenter
        // instead of the jump handler.
        DeviceOperateFragmentDialog.newInstance(deviceId, subDeviceSerial, operateType)
            .show(supportFragmentManager, null)
    }

    internal fun handleLogCollectionJump() {
        // The remote log screen opens directly when the cached flag is true or remoteLogStatus is
        // on; a null service result counts as not cached. Otherwise a tip is shown first.
        val remoteLogCache = ServiceLocator.getService(Axiom2InnerService::class.java)?.getRemoteLogCache(this)
        if (remoteLogCache == true || remoteLogStatus) {
            ServiceLocator.getService(Axiom2InnerService::class.java).gotoRemoteLog(this, 1018, deviceId.deviceSerial)
        } else {
            this.showRemoteLogDialogTip()
        }
    }

    private fun showRemoteLogDialogTip() {
        val dlg =
            PromptDialog.Builder(this)
                .showDialogWithType(
                    DialogType.TIP,
                    null,
                    getString(R.string.ax_alarm_remote_log_config_open_alert),
                    listOf(getString(R.string.ax_alarm_public_ok), getString(R.string.ax_alarm_public_cancel)),
                    listOf(
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog?.dismiss()
                            // Confirming opens the remote log screen with request code 1018, then
                            // calls addRemoteLogCache on the router-provided Axiom2InnerService.
                            ServiceLocator.getService(Axiom2InnerService::class.java)
                                .gotoRemoteLog(this, 1018, deviceId.deviceSerial)
                            ARouter.getInstance().navigation(Axiom2InnerService::class.java)
                                ?.addRemoteLogCache(this)
                        },
                        DialogInterface.OnClickListener { dialog, _ -> dialog?.dismiss() }
                    )
                ).build()
        dlg.show(supportFragmentManager)
    }

    internal fun handleChildDevUpgradeJump() {
        // Low power mode returns silently, with no toast, and a null mode counts as not low power.
        // Otherwise the page view is logged and navigation carries DataManager's addition info.
        if (dataManager.isLowPowerMode() == true) {
            return
        }
        EventLogUtil.actionEvent("AXALARM_PAGE_COMMON", "220022", mapOf("pageName" to "extDeviceUpgradePage", "deviceType" to dataManager.getEventStatisticsDeviceType()))
        ARouter.getInstance().navigation(AlarmModuleService::class.java)
            .gotoExtDeviceUpgrade(this, deviceId.deviceSerial, dataManager.getAdditionInfo())
    }

    internal fun handleDeviceUpgradeJump() {
        // A panel without a confirmed update shows the newest-version toast, and canUpdate null
        // counts as no update. Otherwise the page view is logged before navigating.
        if (alarmDeviceInfo?.canUpdate != true) {
            showToast(R.string.version_newest)
            return
        }
        EventLogUtil.actionEvent("AXALARM_PAGE_COMMON", "220022", mapOf("pageName" to "controlPanelUpgradePage", "deviceType" to dataManager.getEventStatisticsDeviceType()))
        ARouter.getInstance().navigation(AlarmModuleService::class.java)
            .gotoDeviceUpgrade(this, deviceId.deviceSerial, alarmDeviceInfo?.name ?: "", dataManager.getAdditionInfo())
    }

    internal fun handleAuthServiceJump() {
        // Logs the authorization service page view, then gotoTrustService picks the destination.
        EventLogUtil.actionEvent("AXALARM_PAGE_COMMON", "220022", mapOf("pageName" to "AuthorizationServicePage", "deviceType" to dataManager.getEventStatisticsDeviceType()))
        gotoTrustService()
    }

    internal fun handleSceneListJump(isDelete: Boolean, fromController: Boolean, sceneId: Int?) {
        // The fromController parameter here comes from the page, not from the field. Deleting is
        // left to the presenter. A refresh from the controller page notifies the controller card
        // with "refreshScene" and the scene id, then closes this page.
        if (isDelete) {
            presenter.deleteSmartScene(sceneId)
        } else {
            if (!fromController) {
                AlarmMainActivity.enter(this, 6, true)
            } else {
                DataListenerManager.notifyControllerCard(deviceId.deviceSerial, "refreshScene", sceneId)
                finish()
            }
        }
    }

    private fun gotoTrustService() {
        // Hosted panels, or panels with groupPushStatus 1, open the service detail screen for
        // request code 1020. isHikConvergence panels go to the wait-for-trust setting under the
        // panel name or serial. All others open the hosting page with deviceKey.
        if (alarmDeviceInfo?.isHosted == true || alarmDeviceInfo?.groupPushStatus == 1) {
            ServiceLocator.getService(AlarmModuleService::class.java).gotoServiceDetailActivityForResult(this, deviceId.deviceSerial, 1020)
        } else {
            if (alarmDeviceInfo?.isHikConvergence == true) {
                ServiceLocator.getService(AlarmModuleService::class.java)
                    .toDeviceSettingWaitForTrust(
                        this,
                        deviceId.deviceSerial,
                        alarmDeviceInfo?.name ?: deviceId.deviceSerial
                    )
            } else {
                ServiceLocator.getService(AlarmModuleService::class.java).toHostingDevicePage(this, deviceId.deviceSerial, deviceKey)
            }
        }
    }

    internal fun handleLocalValueGet(localKeys: Array<String>?) {
        // Null keys are ignored. Otherwise the stored values for those keys are read and pushed
        // back to the page under "getLocalValues".
        if (localKeys == null) {
            return
        }
        val webToLocalValueHelper = WebToLocalValueHelper.instance
        val localValues: List<WebNativeParam.LocalValue> = webToLocalValueHelper.getWebToLocalValue(this, localKeys)
        val webNativeParam = WebNativeParam()
        val webPushNativeData = WebNativeParam.WebPushNativeData()
        val param = WebNativeParam.Param()
        param.localValues = localValues.toTypedArray()
        webPushNativeData.param = param
        webPushNativeData.funcModule = "getLocalValues"
        webNativeParam.data = webPushNativeData
        binding.deviceConfig.evaluateJavaScriptWithFunction("updateWebData", JsonUtils.toJson(webNativeParam))
    }

    internal fun handleLocalValueSet(localValues: Array<WebNativeParam.LocalValue>?) {
        // Null input is ignored. The values are wrapped in a Param because saveWebToLocalValue
        // takes a Param.
        if (localValues == null) {
            return
        }
        val param = WebNativeParam.Param()
        param.localValues = localValues
        val webToLocalValueHelper = WebToLocalValueHelper.instance
        webToLocalValueHelper.saveWebToLocalValue(this, param)
    }

    companion object {
        private const val TAG = "AXPROWebConfigActivity"

        /**
         * Optional arguments are written only when non-null, so initExtraData's defaults apply to
         * anything left out. For example, no sceneId reads back as -1, and no flutterEngineHash
         * leaves that field null.
         */
        fun enter(
            context: Context, deviceInfo: ExtDeviceInfo?, url: String? = null,
            deviceId: DeviceId? = null,
            relayId: String? = null,
            supportDelete: Boolean = true,
            fromUserRemoteCtrl: Boolean = false,
            needUpdatePermission: Boolean = false,
            sceneId: Int? = null,
            fromController: Boolean? = false,
            fromSingleFage: Boolean? = null,
            supportOfflineOperate: Boolean? = null,
            supportConfigWiFi: Boolean? = null,
            flutterEngineHash: Int? = null
        ) {
            val intent = Intent(context, AXPROWebConfigActivity::class.java)
            deviceInfo?.let { intent.putExtra("intent_sub_device_serial", it.serialNumber) }
            url?.let { intent.putExtra("INTENT_URL", it) }
            // A given deviceId bootstraps the runtime registry for its serial before the activity
            // starts, and the id itself travels as INTENT_DEVICE_ID.
            deviceId?.let {
                AlarmDeviceRuntimeRegistry.bootstrap(it.deviceSerial, true)
                intent.putExtra("INTENT_DEVICE_ID", it)
            }
            relayId?.let { intent.putExtra("intent_relay_id", it) }
            sceneId?.let { intent.putExtra("INTENT_SCENE_ID", sceneId) }
            intent.putExtra("INTENT_SUPPORT_DELETE", supportDelete)
            intent.putExtra("INTENT_FROM_USER_REMOTE_CTRL", fromUserRemoteCtrl)
            intent.putExtra("INTENT_NEED_UPDATE_PERMISSION", needUpdatePermission)
            intent.putExtra("INTENT_FROM_CONTROLLER_PAGE", fromController)
            intent.putExtra("INTENT_IS_SINGLE_ALARM", fromSingleFage)
            supportOfflineOperate?.also { intent.putExtra("SUPPORT_OFFLINE_OPERATE", it) }
            supportConfigWiFi?.also { intent.putExtra("SUPPORT_CONFIG_WIFI", it) }
            flutterEngineHash?.also { intent.putExtra("INTENT_FLUTTER_ENGINE_HASH", it) }
            context.startActivity(intent)
        }

    }
}
