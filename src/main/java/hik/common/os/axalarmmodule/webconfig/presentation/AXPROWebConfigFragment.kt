/*
 * Shows a device configuration web page inside a fragment and connects it to native screens for
 * one alarm panel and, optionally, one of its sub-devices. onCreate reads the launch arguments
 * that newInstance writes. onViewCreated then builds the DeviceInfo and OTAP request parameters,
 * loads the page with a set of intercepted URLs, and registers listeners for offline property
 * reads and writes and for OTAP request updates. Messages from the page come in through the JS
 * interface callbacks and go to WebConfigNativeJumpHandler, the presenter or the dialogs here.
 * Results go back to the page by calling its updateWebData function. A host activity that
 * implements Callback is told when the embedded page closes.
 */
package hik.common.os.axalarmmodule.webconfig.presentation

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.http.SslError
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.core.LogisticsCenter

import hik.common.os.alarm.entiies.model.DeviceSource
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.api.service.Axiom2InnerService
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseFragment
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.common.utils.MMKVCacheHelper
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.databinding.ActivityWebConfigAxalarmBinding
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.ys.LowPowerPropReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.resp.AutomationSceneParamResp
import hik.common.os.axalarmmodule.http.resp.ManualSceneParamResp
import hik.common.os.axalarmmodule.http.web.UpdateNativeDataInfo
import hik.common.os.axalarmmodule.ktx.getSupportInfoList
import hik.common.os.axalarmmodule.main.AlarmMainActivity
import hik.common.os.axalarmmodule.main.install.KeepInstallationGuideDialog
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubDeviceMapper
import hik.common.os.axalarmmodule.main.kmp.projection.isOnlineOrLowPower
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.pushmessage.AXEcoPushMessageManager
import hik.common.os.axalarmmodule.setting.user.detail.RemoteCtrlListActivity
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.axalarmmodule.utils.EventLogUtil
import hik.common.os.axalarmmodule.utils.ExtDeviceModelUtil
import hik.common.os.axalarmmodule.utils.livedatabus.LiveDataBus
import hik.common.os.axalarmmodule.webconfig.constant.WebConfigConstants
import hik.common.os.axalarmmodule.webconfig.domain.model.WebNativeParam
import hik.common.os.axalarmmodule.webconfig.handler.WebConfigInterceptHandler
import hik.common.os.axalarmmodule.webconfig.handler.WebConfigNativeJumpHandler
import hik.common.os.axalarmmodule.webconfig.handler.WebConfigUpdateWebDataHandler
import hik.common.os.axalarmmodule.webconfig.helper.AXPROWebConfigOTAPProtocolManager
import hik.common.os.axalarmmodule.webconfig.helper.AlarmHostDataManagerHelper
import hik.common.os.axalarmmodule.webconfig.helper.DeleteChildUtil
import hik.common.os.axalarmmodule.webconfig.helper.LowPowerExcuteTaskUtil
import hik.common.os.axalarmmodule.webconfig.helper.ModifyChildUtil
import hik.common.os.axalarmmodule.webconfig.helper.UserPermissionListUtilPro
import hik.common.os.axalarmmodule.webconfig.helper.WebConfigUrlGeneratorHelper
import hik.common.os.axalarmmodule.webconfig.helper.WebToLocalValueHelper
import hik.common.os.axalarmmodule.webconfig.presentation.presenter.WebConfigContract
import hik.common.os.axalarmmodule.webconfig.presentation.presenter.WebConfigPresenter
import hik.common.os.axalarmmodule.wizard.fragment.DeviceOperateFragmentDialog
import hik.common.os.commondownload.DownloadState
import hik.common.os.commonwidget.dialog.xpop.Popup
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.deviceconfigwebview.AxHybridProJsInterface
import hik.common.os.deviceconfigwebview.IDeviceConfigCallback
import hik.common.os.deviceconfigwebview.InterceptOfflineConfigListener
import hik.common.os.deviceconfigwebview.InterceptRequestListener
import hik.common.os.deviceconfigwebview.InterceptResponse
import hik.common.os.deviceconfigwebview.OSDCDeviceOTAPInfo
import hik.common.os.deviceconfigwebview.data.DataManager
import hik.common.os.deviceconfigwebview.data.DataRequestUpdateListener
import hik.common.os.deviceconfigwebview.data.RequestListenerType
import hik.common.os.deviceconfigwebview.model.DeviceInfo
import hik.common.os.deviceconfigwebview.model.DeviceType
import hik.common.os.deviceconfigwebview.model.PlatformType
import hik.common.os.otapclient.error.OTAPException
import hik.common.os.otapclient.param.OTAPRequestParam
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Serves as the web view's callback, the target of the "app" JS bridge and the presenter's view,
 * so the page, the bridge and WebConfigPresenter all call back into this one instance.
 */
class AXPROWebConfigFragment : BaseFragment(), IDeviceConfigCallback, AxHybridProJsInterface.JsInterfaceCallback, WebConfigContract.View {

    /**
     * Non-null only from onCreateView until onDestroyView; binding throws outside that window, so
     * code that can run after the view is gone reads _binding directly and returns early.
     */
    private var _binding: ActivityWebConfigAxalarmBinding? = null
    private val binding get() = _binding ?: throw IllegalStateException("WebConfig view is not available")

    /**
     * newInstance always stores this argument, so the !! only fails for a fragment built without
     * it; the first read happens in onCreate through initExtraData.
     */
    internal val deviceIdObj: DeviceId by lazy {
        BundleCompat.getParcelable(
            requireArguments(),
            "INTENT_DEVICE_ID",
            DeviceId::class.java,
        )!!
    }
    /**
     * Empty until initExtraData copies it from deviceIdObj in onCreate. The lazy members that read
     * it (dataManager, webConfigInterceptHandler, webNativeJumpHandler) keep whatever value they
     * see on first access, so they must not be touched before onCreate.
     */
    internal var deviceSerial: String = ""
    internal val dataManager: AXEcoDataManager by lazy { AlarmDeviceRuntimeRegistry.dataManager(deviceSerial) }
    /**
     * Read lazily from dataManager and used only as the key passed to the hosting page in
     * gotoTrustService.
     */
    private val deviceKey: String by lazy { dataManager.deviceKey }
    internal var alarmDeviceInfo: AlarmDeviceInfo? = null
    internal var extDeviceInfo: ExtDeviceInfo? = null
    /**
     * Set in initData; the JS interface and loadWebConfig both need it, which is why initData runs
     * first in onViewCreated.
     */
    private lateinit var deviceInfo: DeviceInfo
    private lateinit var otapRequestParam: OTAPRequestParam
    /**
     * Resolved through ARouter when the fragment is constructed, before any arguments are read.
     */
    private val apiService = ARouter.getInstance().navigation(AlarmModuleService::class.java)
    internal var planId: Int? = null
    private val webConfigInterceptHandler: WebConfigInterceptHandler by lazy {
        WebConfigInterceptHandler(deviceSerial, deviceIdObj.getKmpDeviceId())
    }
    /**
     * Lazy because it needs requireActivity, so the first access must happen while the fragment is
     * attached.
     */
    internal val presenter: WebConfigPresenter by lazy {
        WebConfigPresenter(this, requireActivity(), deviceIdObj, deviceIdObj.getKmpDeviceId())
    }
    private var relayId: String? = null
    private var isSupportDelete: Boolean = true
    private var url: String = ""
    private var fromUserRemoteCtrl: Boolean = false
    private var needUpdatePermission: Boolean = false
    private var sceneId: Int? = null
    private var fromController: Boolean = false
    private var fromSinglePage: Boolean = false
    /**
     * Read with getBoolean and a false default, so these are null only when the fragment has no
     * arguments; they are passed unchanged to the URL generator and to the fallback activity.
     */
    private var supportOfflineOperate: Boolean? = null
    private var supportConfigWiFi: Boolean? = null
    private var downloadState: DownloadState? = null
    /**
     * Set at the end of initData and subtracted from the current elapsed time when the page
     * reports its full_load point.
     */
    private var startTime = 0L
    /**
     * Set by the first full_load timing; from then on webUpdateNativeDataWithJsonString drops
     * every message, so the load duration is reported at most once per fragment.
     */
    private val hasUpdatedNativeDataWithJsonString = AtomicBoolean(false)
    /**
     * Set after the first push of app data on onPageFinished; onShownToUser repushes only once
     * this is true.
     */
    private val hasWebPageFinished = AtomicBoolean(false)
    private var remoteLogStatus: Boolean = false
    /**
     * Null when the argument is absent, which is different from a stored 0; passed to the host
     * delete and rename calls.
     */
    private var flutterEngineHash: Int? = null
    /**
     * Created once and reused; it is registered in onViewCreated and unregistered and cleared in
     * onDestroyView, so a recreated view registers a new instance.
     */
    private var requestUpdateListener: DataRequestUpdateListener? = null
    /**
     * True between onPause and onResume; forwarded to the native jump handler on each jump.
     */
    private var isStateSaved: Boolean = false
    internal val kmpDependencies: AlarmMainKmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }
    private val webNativeJumpHandler: WebConfigNativeJumpHandler by lazy {
        WebConfigNativeJumpHandler(
            deviceId = deviceSerial,
            callback = WebNativeJumpCallback(this),
        )
    }

    /**
     * 是否需要在退出页面时刷新时间计划
     */
    internal var needRefreshTimeScheduler = false

    /**
     * Rebuilt on every read from the current fields, so it reflects extDeviceInfo and
     * alarmDeviceInfo as they are when loadWebConfig runs; needs an attached context.
     */
    private val loadUrl: String
        get() {
            return WebConfigUrlGeneratorHelper.getLoadUrl(
                extDeviceInfo,
                alarmDeviceInfo,
                url,
                supportOfflineOperate,
                supportConfigWiFi,
                requireContext(),
                deviceIdObj.getKmpDeviceId(),
            )
        }

    /**
     * Always reports the press as handled, even when the view is gone. With history in the web
     * view it steps back inside the page; otherwise it acts like the page's own back and closes
     * the embedded config through notifyClosed.
     */
    fun handleBackPressed(): Boolean {
        val currentBinding = _binding ?: return true
        if (currentBinding.deviceConfig.canGoBack()) {
            currentBinding.deviceConfig.onBackPress()
        } else {
            onJsBackPressed()
        }
        return true
    }

    /**
     * Hands the launch URL to the jump handler once, at the end of onViewCreated.
     */
    private fun actionEvent(url: String) {
        webNativeJumpHandler.handlerActionEvent(url)
    }

    /**
     * Runs in lifecycleScope, so leaving the fragment cancels it. CancellationException is
     * rethrown so a cancellation is not shown as a failed delete, and finally dismisses the
     * waiting dialog on every path. On success the geofence for the serial is stopped before the
     * app moves to the main tab.
     */
    private fun deleteHctHost() {
        lifecycleScope.launch {
            showWaitingDialog()
            try {
                val success = apiService.deleteHost(deviceIdObj.getKmpDeviceId(), 2005, flutterEngineHash)
                if (success) {
                    apiService.stopGeofence(deviceIdObj.getDeviceSerial())
                    showToast(R.string.ax_alarm_delete_success)
                    apiService.gotoMainTab(requireActivity())
                } else {
                    showToast(R.string.ax_alarm_public_operational_fail)
                }
            } catch (throwable: CancellationException) {
                throw throwable
            } catch (throwable: Exception) {
                showToast(R.string.ax_alarm_public_operational_fail)
            } finally {
                dismissWaitingDialog()
            }
        }
    }

    /**
     * Picks one of three pages. A hosted device, or a group push status of exactly 1, opens the
     * service detail screen for result 1020. Otherwise a convergence device opens the
     * wait-for-trust page with its name, or the serial when there is no name. Any other case,
     * including a null alarmDeviceInfo, opens the hosting page with deviceKey.
     */
    private fun gotoTrustService() {
        val activity = requireActivity()
        if (alarmDeviceInfo?.isHosted() == true ||
            (
                    alarmDeviceInfo?.getGroupPushStatus() != null
                            && alarmDeviceInfo?.getGroupPushStatus() == 1
                    )
        ) {
            apiService.gotoServiceDetailActivityForResult(activity, deviceSerial, 1020)
        } else if (alarmDeviceInfo?.isHikConvergence() == true) {
            apiService.toDeviceSettingWaitForTrust(
                activity,
                deviceSerial,
                alarmDeviceInfo?.getName() ?: deviceSerial,
            )
        } else {
            apiService.toHostingDevicePage(activity, deviceSerial, deviceKey)
        }
    }

    /**
     * Pushes app data into the page's updateWebData function only on the first onPageFinished.
     * Later calls return at the flag check, and from then on onShownToUser does the repushing.
     */
    private fun handleAppToWebUpdateIfPageFinished() {
        val currentBinding = _binding ?: return
        if (hasWebPageFinished.get()) return
        WebConfigUpdateWebDataHandler.handlerAPPToWebUpdate {
            currentBinding.deviceConfig.evaluateJavaScriptWithFunction("updateWebData", JsonUtils.toJson(it))
        }
        hasWebPageFinished.set(true)
    }

    /**
     * Handles the result of request 1001. Both extras must be non-empty, otherwise loading is
     * hidden and a failure toast appears. The upload callback hides loading and treats a non-empty
     * result string as the uploaded audio URL, which is sent to the page as "audioImport" together
     * with the display name.
     */
    private fun handleAudioSelectResult(data: Intent?) {
        if (data == null) return
        showLoading()
        val filePath = data.getStringExtra("file_path")
        val fileDisplayName = data.getStringExtra("file_display_name")
        if (filePath.isNullOrEmpty() || fileDisplayName.isNullOrEmpty()) {
            hideLoading()
            showToast(getString(R.string.ax2_import_failure_name))
            return
        }

        apiService.uploadAudio(deviceSerial, filePath, fileDisplayName) {
            hideLoading()
            if (it.isNotEmpty()) {
                val webNativeParam = WebNativeParam().apply {
                    this.data = WebNativeParam.WebPushNativeData().apply {
                        param = WebNativeParam.Param().apply {
                            customAudioURL = it
                            customAudioName = fileDisplayName
                        }
                        funcModule = "audioImport"
                    }
                }
                updateWebData(webNativeParam)
            } else {
                showToast(getString(R.string.ax2_import_failure_name))
            }
        }
    }

    /**
     * Logs the page-open event with the device type and then routes through gotoTrustService.
     */
    internal fun handleAuthServiceJump() {
        EventLogUtil.actionEvent(
            "AXALARM_PAGE_COMMON",
            "220022",
            mapOf(
                "pageName" to "AuthorizationServicePage",
                "deviceType" to dataManager.getEventStatisticsDeviceType(),
            ),
        )
        gotoTrustService()
    }

    /**
     * Only an explicit true blocks the jump; a null low-power state lets the upgrade page open.
     */
    internal fun handleChildDevUpgradeJump() {
        // 低功耗不支持扩展模块升级
        if (dataManager.isLowPowerMode() == true) return

        EventLogUtil.actionEvent(
            "AXALARM_PAGE_COMMON",
            "220022",
            mapOf(
                "pageName" to "extDeviceUpgradePage",
                "deviceType" to dataManager.getEventStatisticsDeviceType(),
            ),
        )

        apiService.gotoExtDeviceUpgrade(requireActivity(), deviceSerial, dataManager.getAdditionInfo())
    }

    internal fun handleDeviceUpgradeJump() {
        // A missing device info counts the same as one that cannot update: the user sees the
        // newest-version toast and nothing is logged.
        if (alarmDeviceInfo == null || alarmDeviceInfo?.getCanUpdate() != true) {
            showToast(R.string.version_newest)
            return
        }

        EventLogUtil.actionEvent(
            "AXALARM_PAGE_COMMON",
            "220022",
            mapOf(
                "pageName" to "controlPanelUpgradePage",
                "deviceType" to dataManager.getEventStatisticsDeviceType(),
            ),
        )

        apiService.gotoDeviceUpgrade(requireActivity(), deviceSerial, alarmDeviceInfo?.getName() ?: "", dataManager.getAdditionInfo())
    }

    /**
     * Reads the stored values for the keys the page asked for and replies under "getLocalValues".
     * A null key array sends no reply at all.
     */
    internal fun handleLocalValueGet(localKeys: Array<String>?) {
        if (localKeys == null) return

        val localValue = WebToLocalValueHelper.instance.getWebToLocalValue(requireContext(), localKeys)

        WebNativeParam().apply {
            data = WebNativeParam.WebPushNativeData().apply {
                param = WebNativeParam.Param().apply {
                    this.localValues = localValue.toTypedArray()
                }
                funcModule = "getLocalValues"
            }
        }.let {
            updateWebData(it)
        }
    }

    /**
     * Saves the values the page sent; unlike handleLocalValueGet, no reply is pushed back.
     */
    internal fun handleLocalValueSet(localValues: Array<WebNativeParam.LocalValue>?) {
        if (localValues == null) return

        WebToLocalValueHelper.instance.saveWebToLocalValue(
            requireContext(),
            WebNativeParam.Param().apply { this.localValues = localValues },
        )
    }

    /**
     * Opens the log page directly if consent was cached earlier or a previous result reported
     * logging on; otherwise it asks first. A missing service counts as no cache.
     */
    internal fun handleLogCollectionJump() {
        val axiom2InnerService = ARouter.getInstance().navigation(Axiom2InnerService::class.java)
        val isRemoteLogCache = axiom2InnerService?.getRemoteLogCache(requireActivity()) ?: false

        if (isRemoteLogCache || remoteLogStatus) {
            openRemoteLogPage()
        } else {
            showRemoteLogDialogTip()
        }
    }

    /**
     * Called only for a RESULT_OK on request 1018. The new status is kept for the next
     * handleLogCollectionJump and also passed to the presenter.
     */
    private fun handleRemoteLogResult(data: Intent?) {
        remoteLogStatus = ARouter.getInstance().navigation(Axiom2InnerService::class.java).getRemoteLogStatus(data)
        presenter.remoteLogStatusNotify(remoteLogStatus)
    }

    /**
     * Turns an OTAP scene operation into a statistics event. For example, "AddManualScene" whose
     * executionResult.manualType is "group" logs category "group", and any other manual type logs
     * "tap to run". An automation scene takes sceneType from its first trigger, which becomes
     * "null" when there is no trigger. Unknown keys log empty category and type. pageID is "1"
     * when opened from the controller page, otherwise "2".
     */
    private fun handleSceneEventLog(key: String, value: String) {
        var sceneCategory = ""
        var sceneType = ""
        when (key) {
            "AddManualScene" -> {
                val manualResp = JsonUtils.fromJson<ManualSceneParamResp>(value, ManualSceneParamResp::class.java)
                val manualType = manualResp.executionResult?.manualType
                if (manualType == "group") {
                    sceneCategory = "group"
                } else {
                    sceneCategory = "tap to run"
                }
            }

            "AddAutomationScene" -> {
                val autoResp = JsonUtils.fromJson<AutomationSceneParamResp>(value, AutomationSceneParamResp::class.java)
                val trigger = autoResp.triggerCondition
                sceneCategory = "antomation"
                sceneType = trigger?.firstOrNull()?.sceneType.toString()
            }

            "AddScheduleScene" -> {
                sceneCategory = "schedule"
            }
        }
        EventLogUtil.actionEvent(
            "AXALARM_BUTTON_EVENT_SCENE_CREATE",
            "220033",
            hashMapOf(
                "deviceType" to dataManager.getEventStatisticsDeviceType(),
                "pageID" to if (fromController) "1" else "2",
                "sceneCategory" to sceneCategory,
                "sceneType" to sceneType,
            ),
        )
    }

    /**
     * Deleting goes to the presenter, which calls onDeleteSmartScene when done. Otherwise, outside
     * the controller the app reopens the main activity, and from the controller the scene card
     * gets a refresh notice and the embedded page closes.
     */
    internal fun handleSceneListJump(isDelete: Boolean, fromController: Boolean, sceneId: Int?) {
        if (isDelete) {
            presenter.deleteSmartScene(sceneId)
        } else {
            if (!fromController) {
                AlarmMainActivity.enter(requireActivity(), 6, true, deviceIdObj)
            } else {
                DataListenerManager.notifyControllerCard(deviceSerial, "refreshScene", sceneId)
                notifyClosed()
            }
        }
    }

    /**
     * Must run before the JS interface and loadWebConfig, because both read deviceInfo and
     * otapRequestParam.
     */
    private fun initData() {
        // alarmDeviceInfo stays null when the platform has no record of the device; later checks
        // then fall back to their non-device branches.
        val platformInfo = kmpDependencies.getPlatformDeviceInfo.invoke(deviceIdObj.getKmpDeviceId())
        alarmDeviceInfo = platformInfo?.toAlarmDeviceInfo()

        val isTemplateConfig = dataManager.isTemplateConfigDevice()
        deviceInfo = DeviceInfo().apply {
            platformType = if (AlarmUtil.getAppType() == 1) {
                PlatformType.HC
            } else {
                PlatformType.HPP
            }
            deviceModel = alarmDeviceInfo?.getModel() ?: ""
            deviceSerial = this@AXPROWebConfigFragment.deviceSerial
            deviceType = DeviceType.AX_HYBRID_PRO_OTAP
            subDeviceType = dataManager.subDeviceType ?: ""
            deviceVersion = alarmDeviceInfo?.getVersion() ?: ""
            isSupportSkeleton = true
            // Template-configured devices send their id inside extraParam, using an empty string
            // when the id is null.
            if (isTemplateConfig) {
                val templateConfigId = dataManager.templateConfigId
                extraParam = """
                    {
                        "isTemplateConfig": true,
                        "templateConfigId": "${templateConfigId ?: ""}"
                    }
                """.trimIndent()
            }
            // Converts the theme color to a "#rrggbb" string. For example, 0xFF1E88E5 becomes
            // "ff1e88e5", which is longer than 6 characters, so the first two characters are cut
            // to give "#1e88e5".
            if (!apiService.isBasicProduction()) {
                val color = ContextCompat.getColor(requireContext(), R.color.os_theme)
                var colorStr = Integer.toHexString(color)
                // Drop the alpha channel of ARGB colors
                if (colorStr.length > 6) {
                    colorStr = colorStr.substring(2)
                }
                themeColor = "#$colorStr"
            }
        }

        // The protocol manager is initialized for the serial before its request parameters are
        // read.
        AXPROWebConfigOTAPProtocolManager.init(deviceSerial)
        otapRequestParam = AXPROWebConfigOTAPProtocolManager.getOTAPRequestParam(deviceSerial)
        startTime = SystemClock.elapsedRealtime()
    }

    /**
     * Runs in onCreate, before any view exists, so deviceSerial is set before the lazy members
     * that depend on it are first used.
     */
    private fun initExtraData() {
        val bundle = arguments
        deviceSerial = deviceIdObj.getDeviceSerial()

        // Finds the sub-device by serial in the device's sub-device list. When no serial was
        // passed, the search key is empty and extDeviceInfo stays null unless an entry has an
        // empty serial number.
        bundle?.getString("intent_sub_device_serial").orEmpty().let { subDeviceSerial ->
            val subDevices = kmpDependencies.alarmStore
                .getDevice(deviceIdObj.getKmpDeviceId())
                ?.subDevices
                .orEmpty()
            extDeviceInfo = LegacySubDeviceMapper.toExtDeviceInfoList(
                deviceId = deviceIdObj.getDeviceSerial(),
                subDevices = subDevices,
                subDevicesSorted = true,
            ).find { it.serialNumber == subDeviceSerial }
        }
        relayId = bundle?.getString("intent_relay_id")
        isSupportDelete = bundle?.getBoolean("INTENT_SUPPORT_DELETE", true) ?: true
        fromUserRemoteCtrl = bundle?.getBoolean("INTENT_FROM_USER_REMOTE_CTRL", false) ?: false
        needUpdatePermission = bundle?.getBoolean("INTENT_NEED_UPDATE_PERMISSION", false) ?: false
        // Gives -1 rather than null when the key is absent, because newInstance writes the key
        // only for a non-null sceneId.
        sceneId = bundle?.getInt("INTENT_SCENE_ID", -1)
        fromController = bundle?.getBoolean("INTENT_FROM_CONTROLLER_PAGE", false) ?: false
        fromSinglePage = bundle?.getBoolean("INTENT_IS_SINGLE_ALARM", false) ?: false
        supportOfflineOperate = bundle?.getBoolean("SUPPORT_OFFLINE_OPERATE", false)
        supportConfigWiFi = bundle?.getBoolean("SUPPORT_CONFIG_WIFI", false)

        // containsKey separates an absent hash (null) from a stored value, since getInt would
        // return 0 for a missing key.
        flutterEngineHash = if (bundle?.containsKey("INTENT_FLUTTER_ENGINE_HASH") == true) {
            bundle.getInt("INTENT_FLUTTER_ENGINE_HASH")
        } else {
            null
        }

        url = bundle?.getString("INTENT_URL") ?: ""
    }

    private fun initObserver() {
        // Tied to viewLifecycleOwner, so events stop when the view is destroyed. Each UserInfo
        // event updates the jump handler's permissions and sends redDot "true" only when the
        // device can update, panelSettingMgr is true and the device is online or in low-power
        // mode.
        LiveDataBus.get().with("UserPermissionEvent").observe(viewLifecycleOwner) { event ->
            if (event.value is UserInfo) {
                webNativeJumpHandler.updateWebCloudUserPermission(event.value as UserInfo)
                WebNativeParam().apply {
                    data = WebNativeParam.WebPushNativeData().apply {
                        param = WebNativeParam.Param().apply {
                            redDot = (alarmDeviceInfo?.getCanUpdate() == true && (event.value as UserInfo).panelSettingMgr == true && alarmDeviceInfo?.isOnlineOrLowPower() == true).toString()
                        }
                        funcModule = "devInfoChange"
                    }
                }.let {
                    updateWebData(it)
                }
            }
        }
    }

    /**
     * Answers the page's property reads and writes for offline devices. Both callbacks block the
     * calling thread with blockingFirst, and both do nothing when the fragment is detached or its
     * activity is finishing.
     */
    private fun initOfflineConfigListener() {
        binding.deviceConfig.setOfflineConfigListener(object : InterceptOfflineConfigListener {
            // Every requested prop is first set to "{}". Shadow results are matched back on
            // category, domain, identifier, local index and serial, and only matched props are
            // returned with the shadow value; unmatched ones keep "{}" and are left out. For a
            // single-prop request the value is also forwarded as a push message and cached
            // natively.
            override fun getOfflineProp(propList: List<OSDCDeviceOTAPInfo>): MutableList<OSDCDeviceOTAPInfo> {
                if (!isAdded || activity?.isFinishing == true) {
                    return mutableListOf()
                }
                val reqPropList = mutableListOf<MultiPropShadowReq.MultiDevicePropReqListDTO>()
                propList.forEach {
                    it.value = "{}"

                    val reqDTO = MultiPropShadowReq.MultiDevicePropReqListDTO()
                    reqDTO.deviceSerial = it.deviceSerial
                    reqDTO.domainId = it.domainId
                    reqDTO.localIndex = it.localIndex
                    reqDTO.propId = it.identifier
                    reqDTO.resourceCategory = it.resourceCategory
                    reqPropList.add(reqDTO)
                }

                val req = MultiPropShadowReq()
                req.multiDevicePropReqList = reqPropList

                try {
                    val shadowPropList =
                        OtapHelper.getOfflineMultiPropFromShadow(deviceSerial, req).blockingFirst()
                    val respPropList = mutableListOf<OSDCDeviceOTAPInfo>()

                    shadowPropList.forEach { shadowProp ->
                        val filterProp = propList.firstOrNull { it ->
                            (shadowProp.resourceCategory == it.resourceCategory &&
                                    shadowProp.domainId == it.domainId &&
                                    shadowProp.propId == it.identifier &&
                                    shadowProp.localIndex == it.localIndex &&
                                    shadowProp.deviceSerial == it.deviceSerial)
                        }
                        if (filterProp != null) {
                            filterProp.value = shadowProp.value
                            respPropList.add(filterProp)
                        }
                    }

                    if (propList.size == 1) {
                        propList.forEach {
                            AXEcoPushMessageManager.forwardPushMessage(
                                it.deviceSerial, it.domainId, it.identifier, it.localIndex, it.value, true,
                            )
                            webToNativeHandlerData(it.domainId, it.identifier, it.value, it.deviceSerial)
                        }
                    }
                    return respPropList
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                }
            }

            // Writes one prop through the low-power call, then forwards the written value as a
            // push message only after the call succeeds. An AlarmException is turned into an
            // OTAPException with code 403 and its error code, so the web layer receives it in its
            // own error type; other exceptions are rethrown unchanged.
            override fun setOfflineProp(prop: OSDCDeviceOTAPInfo) {
                if (!isAdded || activity?.isFinishing == true) {
                    return
                }
                val req =
                    LowPowerPropReq(
                        prop.domainId,
                        prop.identifier,
                        prop.resourceCategory,
                        prop.localIndex,
                        prop.deviceSerial,
                        prop.value,
                    )
                try {
                    val resp =
                        OtapHelper.setLowPowerProp(req, dataManager.getAdditionInfo()).blockingFirst()
                    AXEcoPushMessageManager.forwardPushMessage(
                        prop.deviceSerial, prop.domainId, prop.identifier, prop.localIndex, prop.value, true,
                    )
                    UserSubmitLog.d("setOfflineProp", "resp$resp")
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (e is AlarmException) {
                        throw OTAPException(403, e.errorCode, "", e.data)
                    } else {
                        throw e
                    }
                }

            }
        })
    }

    /**
     * False when the activity is missing or does not implement Callback.
     */
    private fun isEmbeddedWebConfigVisible(): Boolean {
        return (activity as? Callback)?.isEmbeddedWebConfigVisible() == true
    }

    /**
     * Sends the current fragment state with each jump; a sub-device serial defaults to "" when no
     * sub-device is set.
     */
    private fun jumpNative(webNativeParam: WebNativeParam) {
        val currentActivity = activity ?: return
        webNativeJumpHandler.handlerNativeJump(
            webNativeParam,
            isStateSaved,
            extDeviceInfo?.serialNumber ?: "",
            extDeviceInfo?.version,
            needUpdatePermission,
            fromController,
            sceneId,
            alarmDeviceInfo?.getModel(),
            currentActivity,
        )
    }

    /**
     * Loads the page with its interception settings. The URL list has four cases: switch on with
     * systemType 2 or app type 3 gives the full list without the log search path; switch on alone
     * gives the full list; systemType 2 or app type 3 alone gives the base list without that path;
     * anything else gives the base list. Supported info pairs are then added as "first/second".
     */
    private fun loadWebConfig() {
        val isRelease = apiService.isRelease()
        val otapListSwitchEnable = apiService.getOTAPListSwitch()
        val kmpPlatformDeviceInfo =
            kmpDependencies.getPlatformDeviceInfo(deviceIdObj.getKmpDeviceId())
        val systemType = (kmpPlatformDeviceInfo?.deviceSource as? DeviceSource.HPP)?.systemType
        UserSubmitLog.d("T\u7ad9\u70b9\u652f\u6301otap1111", "$systemType")
        val urls =
            if (otapListSwitchEnable && (systemType == 2 || AlarmUtil.getAppType() == 3)) {
                WebConfigConstants.UrlPath.InterceptorUrls.FULL_INTERCEPTOR_URLS.toMutableList()
                    .apply { remove("/model/service/operate/LogMgr/SearchLog") }
            } else if (otapListSwitchEnable) {
                WebConfigConstants.UrlPath.InterceptorUrls.FULL_INTERCEPTOR_URLS
            } else if (systemType == 2 || AlarmUtil.getAppType() == 3) {
                WebConfigConstants.UrlPath.InterceptorUrls.BASE_INTERCEPTOR_URLS.toMutableList().apply {
                    remove("/model/service/operate/LogMgr/SearchLog")
                }
            } else {
                WebConfigConstants.UrlPath.InterceptorUrls.BASE_INTERCEPTOR_URLS
            }

        urls.addAll(
            getSupportInfoList()
                .map { pair -> "${pair.first}/${pair.second}" },
        )

        // Debug mode is turned on for non-release builds, and this fragment is registered as the
        // page callback.
        binding.deviceConfig.loadInterceptOtapUrl(
            deviceInfo,
            otapRequestParam,
            loadUrl,
            !isRelease,
            this,
            AXPROWebConfigOTAPProtocolManager.getBuildConfig(deviceSerial),
            urls,
            object : InterceptRequestListener {
                override fun interceptRequest(
                    requestMethod: String,
                    interceptUrl: String,
                    headers: Map<String, String>?,
                    body: String?,
                ): InterceptResponse {
                    // A detached fragment answers 403 with an empty body. Otherwise the result is
                    // 200 only when the handler returns a non-null body and reports success; the
                    // body is "" when there is none.
                    if (!isAdded || activity?.isFinishing == true) {
                        return InterceptResponse(403, "")
                    }
                    val res = webConfigInterceptHandler.handleInterceptRequest(interceptUrl, body)
                    return InterceptResponse(if (res.first != null && res.second) 200 else 403, res.first ?: "")
                }
            },
            AXPROWebConfigOTAPProtocolManager.getOTAPProtocol(deviceSerial),
        )
    }

    /**
     * Follows the same coroutine pattern as deleteHctHost. A successful rename updates the local
     * name and the page through showAlarmDeviceNewName.
     */
    private fun modifyHctDeviceName(deviceName: String) {
        lifecycleScope.launch {
            showWaitingDialog()
            try {
                val success = apiService.renameHost(deviceIdObj.getKmpDeviceId(), deviceName, flutterEngineHash)
                if (success) {
                    showAlarmDeviceNewName(deviceName)
                } else {
                    showToast(R.string.ax_alarm_save_fail)
                }
            } catch (throwable: CancellationException) {
                throw throwable
            } catch (throwable: Exception) {
                showToast(R.string.ax_alarm_save_fail)
            } finally {
                dismissWaitingDialog()
            }
        }
    }

    /**
     * Does nothing without an activity or when the activity does not report the embedded page as
     * visible. JS bridge callbacks can arrive on a WebView background thread, so off the main
     * thread the notice is posted to the UI thread.
     */
    private fun notifyClosed() {
        val currentActivity = activity ?: return
        if (!isEmbeddedWebConfigVisible()) return
        if (Looper.myLooper() != Looper.getMainLooper()) {
            currentActivity.runOnUiThread {
                (currentActivity as? Callback)?.onEmbeddedWebConfigClosed(needRefreshTimeScheduler, planId)
            }
        } else {
            (currentActivity as? Callback)?.onEmbeddedWebConfigClosed(needRefreshTimeScheduler, planId)
        }
    }

    /**
     * Resolves the route so the destination class is known and starts it for result 1001, so the
     * choice comes back through onActivityResult. A routing failure is logged and shown as an
     * import failure.
     */
    internal fun openAudioSelectPage() {
        val postcard = ARouter.getInstance().build("/audio/process/CommonVoiceSelectActivity")
            .withString("file_id", "")
            .withString("file_display_name", "")
        try {
            // Resolve the route so that the destination class is known
            LogisticsCenter.completion(postcard)
            val intent = Intent(requireActivity(), postcard.destination)
            intent.putExtras(postcard.extras)
            startActivityForResult(intent, 1001)
        } catch (e: Exception) {
            LogUtil.errorLog(TAG, "open audio select page failed:" + e.message)
            showToast(R.string.ax2_import_failure_name)
        }
    }

    /**
     * Starts the log activity by class name for result 1018. If that throws, the same request code
     * goes through the service, so onActivityResult handles both paths the same way.
     */
    private fun openRemoteLogPage() {
        try {
            val intent = Intent().apply {
                setClassName(
                    requireActivity(),
                    "com.hikvision.hikconnect.axiom2.setting.remotelog.RemoteLogCollectionActivity",
                )
                putExtra("device_serial", deviceSerial)
            }
            startActivityForResult(intent, 1018)
        } catch (e: Exception) {
            LogUtil.errorLog(TAG, "open remote log page failed:" + e.message)
            // Fall back to the service when the activity cannot be started directly
            ARouter.getInstance().navigation(Axiom2InnerService::class.java)
                .gotoRemoteLog(requireActivity(), 1018, deviceSerial)
        }
    }

    /**
     * Looks up the sub-device model with "white" as the default color. When no user guide id is
     * found, nothing opens.
     */
    internal fun openSubDeviceUserHandbook() {
        val deviceInfo = ExtDeviceModelUtil.getDeviceModel(
            extDeviceInfo?.model, requireContext(), extDeviceInfo?.color ?: "white",
        )
        deviceInfo?.userGuideId?.let {
            apiService.gotoWebActivity(
                requireActivity(),
                "https://guide.example/analysisQR/showQR/" + it,
            )
        }
    }

    /**
     * Reopens this same configuration as a standalone activity with the same launch values; an
     * empty url is passed as null.
     */
    private fun openVisibleActivityFallback() {
        AXPROWebConfigActivity.enter(
            requireActivity(),
            extDeviceInfo,
            url.ifEmpty { null },
            deviceIdObj,
            relayId,
            isSupportDelete,
            fromUserRemoteCtrl,
            needUpdatePermission,
            sceneId,
            fromController,
            fromSinglePage,
            supportOfflineOperate,
            supportConfigWiFi,
            flutterEngineHash,
        )
    }

    /**
     * Reacts to the OTAP requests the page makes. Writes and operations forward their set value as
     * push messages. Reads are cached natively, except in low-power mode while the embedded page
     * is visible. Operations in "AlarmSceneMgr" also log a scene creation event.
     */
    private fun registerRequestDataListener() {
        if (requestUpdateListener == null) {
            requestUpdateListener = object : DataRequestUpdateListener {
                override fun onRequestDataUpdated(
                    listenerType: RequestListenerType,
                    deviceSerial: String,
                    domainId: String,
                    identifier: String,
                    localIndex: String,
                    resourceCategory: String,
                    setReqValue: String,
                    getRespValue: String?,
                ) {
                    val currentActivity = activity ?: return
                    if (listenerType == RequestListenerType.OTAPAttributeSet) {
                        AXEcoPushMessageManager.forwardPushMessage(
                            deviceSerial,
                            domainId,
                            identifier,
                            localIndex,
                            setReqValue,
                            true,
                        )
                    } else if (listenerType == RequestListenerType.OTAPAttributeGet) {
                        if (dataManager.isLowPowerMode() == true && (currentActivity as? Callback)?.isEmbeddedWebConfigVisible() == true) {
                            return
                        }
                        webToNativeHandlerData(domainId, identifier, getRespValue, deviceSerial)
                    } else if (listenerType == RequestListenerType.OTAPOperate) {
                        AXEcoPushMessageManager.forwardPushMessage(
                            deviceSerial,
                            domainId,
                            identifier,
                            localIndex,
                            setReqValue,
                            true,
                        )
                        if (domainId == "AlarmSceneMgr") {
                            handleSceneEventLog(identifier, setReqValue)
                        }
                    }
                }
            }
        }
        // The listener is registered on every call, so the register and unregister calls must stay
        // paired in onViewCreated and onDestroyView.
        requestUpdateListener?.let {
            DataManager.instance.registerListener(it)
        }
    }

    internal fun showDeviceOperateDialog(subDeviceSerial: String, iDeviceOperate: Int) {
        DeviceOperateFragmentDialog.newInstance(deviceIdObj, subDeviceSerial, iDeviceOperate)
            .show(parentFragmentManager, null)
    }

    /**
     * Checks run in this order. A shared, non-B2C device that is offline gets the not-online
     * toast. A tenant device that is not shared cannot be deleted. Any B2C device cannot be
     * deleted. Otherwise the message depends on whether the device is hosted and unshared, shared,
     * or neither.
     */
    private fun showDeleteDlg() {
        if (alarmDeviceInfo?.isShared() == true &&
            alarmDeviceInfo?.isB2CShare() != true &&
            alarmDeviceInfo?.isEqualB2C() != true &&
            alarmDeviceInfo?.isOnlineOrLowPower() != true
        ) {
            showToast(R.string.ax_alarm_the_device_not_online)
            return
        }
        if (alarmDeviceInfo?.isTenant() == true && alarmDeviceInfo?.isShared() != true) {
            showToast(R.string.ax_alarm_tenant_device_cannot_delete)
            return
        }
        if (alarmDeviceInfo?.isB2CShare() == true || alarmDeviceInfo?.isEqualB2C() == true) {
            showToast(R.string.ax_alarm_tenant_device_cannot_delete)
            return
        }
        var deleteMessage = getString(R.string.ax_alarm_del_device_btn_tip)
        if (alarmDeviceInfo?.isHosted() == true && alarmDeviceInfo?.isShared() != true) {
            deleteMessage = getString(R.string.delete_hosted_device_alert)
        } else if (alarmDeviceInfo?.isShared() == true) {
            deleteMessage = getString(R.string.quite_share_tips)
        }

        PromptDialog.Builder(requireActivity())
            .showDialogWithType(
                DialogType.BASIC, null, deleteMessage,
                listOf(
                    getString(R.string.ax_alarm_public_cancel),
                    getString(R.string.ax_alarm_btn_ensure),
                ),
                listOf(
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog?.dismiss()
                    },
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog?.dismiss()
                        // Online or low-power devices remove the user through the presenter;
                        // offline ones are deleted directly.
                        if (alarmDeviceInfo?.isOnlineOrLowPower() == true) {
                            presenter.deleteUser()
                        } else {
                            presenter.deleteDevice(true)
                        }
                    },
                ),
            )
            .build().show(parentFragmentManager)
    }

    /**
     * The OK button removes the sub-device using its name, or the passed id when no sub-device
     * info is loaded; the presenter calls onRemoveChildDevice when finished.
     */
    internal fun showExtDevDeleteDialog(childDeviceId: String) {
        PromptDialog.Builder(requireActivity())
            .showDialogWithType(
                DialogType.TIP, getString(R.string.ax_alarm_device_info_del),
                getString(R.string.ax_alarm_confirm_delete_device),
                listOf(
                    getString(R.string.ax_alarm_public_ok),
                    getString(R.string.ax_alarm_public_cancel),
                ),
                listOf(
                    DialogInterface.OnClickListener { dialog, _ ->
                        val deviceName = extDeviceInfo?.name ?: childDeviceId
                        presenter.removeChildDevice(childDeviceId, deviceName)
                        dialog.dismiss()
                    },
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
                ),
            ).build().show(parentFragmentManager)
    }

    private fun showHctDeleteHostDlg() {
        PromptDialog.Builder(requireActivity())
            .showDialogWithType(
                DialogType.BASIC,
                null,
                getString(R.string.ax_alarm_del_device_btn_tip),
                listOf(
                    getString(R.string.ax_alarm_public_cancel),
                    getString(R.string.ax_alarm_btn_ensure),
                ),
                listOf(
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog?.dismiss()
                    },
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog?.dismiss()
                        deleteHctHost()
                    },
                ),
            )
            .build().show(parentFragmentManager)
    }

    /**
     * Template-configured devices never show the guide. The read flag is saved right after the
     * dialog is added, so the guide appears at most once. commitAllowingStateLoss lets the add go
     * through even after onSaveInstanceState.
     */
    internal fun showInstallationGuideIfNeeded() {
        if (dataManager.isTemplateConfigDevice()) {
            return
        }
        if (MMKVCacheHelper.instance.getAlarmInstallationGuideReaded()) {
            return
        }
        val fragmentManager = this@AXPROWebConfigFragment.parentFragmentManager
        fragmentManager.beginTransaction()
            .add(KeepInstallationGuideDialog(), null)
            .commitAllowingStateLoss()
        MMKVCacheHelper.instance.saveAlarmInstallationGuideReaded(true)
    }

    /**
     * The OK button stays disabled while the text is empty, and the counter shows "length/max"
     * after each edit. Text made only of spaces still enables OK, but the submit handler rejects
     * it with a toast and reopens the dialog with the original default name.
     */
    internal fun showModifyDeviceNameDlg(deviceNameDefault: String) {
        Popup.showInputPopup(
            context = requireActivity(),
            title = getString(R.string.ax_alarm_device_name),
            editHint = getString(R.string.ax_alarm_please_input),
            buttonString = getString(R.string.ax_alarm_public_ok),
            dialogHeight = Util.dip2px(requireContext(), 300f),
            isDismissOnTouchOutside = false,
            isDismissOnBackPressed = true,
            layoutCallback = { inputEditText: EditText,
                             inputWordCount: TextView,
                             okButton: AppCompatButton,
                ->
                inputEditText.hint = getString(
                    R.string.detail_modify_device_name_limit_tip,
                    kmpDependencies.platformProperties.maxDeviceNameSizeDefault,
                )
                inputEditText.setText(deviceNameDefault)
                inputEditText.setSelection(inputEditText.text.toString().length)
                okButton.isEnabled = inputEditText.text.toString().isNotEmpty()
                inputEditText.addTextChangedListener(
                    object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        }

                        override fun afterTextChanged(s: Editable?) {
                            val length = inputEditText.text.toString().length
                            okButton.isEnabled = length > 0
                            inputWordCount.text =
                                "$length/${kmpDependencies.platformProperties.maxDeviceNameSizeDefault}"
                        }
                    },
                )
            },
            inputDataListener = { text: String ->
                if (text.isEmpty() || text.trim().isEmpty()) {
                    showToast(getString(R.string.ax_alarm_error_device_name_null))
                    showModifyDeviceNameDlg(deviceNameDefault)
                } else {
                    // App type 3 renames through the host coroutine; other types use the
                    // presenter, with a separate call for B2C devices.
                    if (AlarmUtil.getAppType() == 3) {
                        modifyHctDeviceName(text)
                    } else {
                        if (alarmDeviceInfo?.isEqualB2C() == true || alarmDeviceInfo?.isB2CShare() == true) {
                            presenter.modifyB2CDeviceName(text)
                        } else {
                            presenter.modifyDeviceName(text)
                        }
                    }
                }
            },
        )
    }

    /**
     * Confirming opens the log page and caches consent, so later visits skip this prompt.
     */
    private fun showRemoteLogDialogTip() {
        PromptDialog.Builder(requireActivity())
            .showDialogWithType(
                DialogType.TIP, null,
                getString(R.string.ax_alarm_remote_log_config_open_alert),
                listOf(
                    getString(R.string.ax_alarm_public_ok),
                    getString(R.string.ax_alarm_public_cancel),
                ),
                listOf(
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog?.dismiss()
                        openRemoteLogPage()
                        ARouter.getInstance()
                            .navigation(Axiom2InnerService::class.java)?.addRemoteLogCache(requireActivity())
                    },

                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog?.dismiss()
                    },

                    ),
            )
            .build().show(parentFragmentManager)
    }

    /**
     * Only RESULT_OK results are handled; any other request code, including 1020 from
     * gotoTrustService, is ignored here.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Audio select
                1001 -> {
                    handleAudioSelectResult(data)
                }

                // Remote Log
                1018 -> {
                    handleRemoteLogResult(data)
                }

                else -> {}
            }
        }
    }

    override fun onBack() {
        // Uses the default behavior defined by IDeviceConfigCallback.
        super<IDeviceConfigCallback>.onBack()
    }


    override fun onBackHome() {
        ARouter.getInstance().navigation(AlarmModuleService::class.java).gotoMainTab(requireActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initExtraData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view.
        _binding = ActivityWebConfigAxalarmBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Called after the presenter deletes a scene: from the controller the app goes to the main
     * tab, otherwise it reopens the main activity.
     */
    override fun onDeleteSmartScene(sceneId: Int) {
        if (fromController) {
            apiService.gotoMainTab(requireActivity())
        } else {
            AlarmMainActivity.enter(requireActivity(), 6, true, deviceIdObj)
        }
    }

    /**
     * The listener is unregistered and cleared so a new view registers a new one. The helper
     * singletons are released, and the web view is cleared while the binding still exists, before
     * the binding is dropped.
     */
    override fun onDestroyView() {
        requestUpdateListener?.let {
            DataManager.instance.unRegisterListener(it)
        }
        requestUpdateListener = null

        UserPermissionListUtilPro.onDestroy()
        ModifyChildUtil.onDestroy()
        DeleteChildUtil.onDestroy()
        LowPowerExcuteTaskUtil.onDestroy()

        _binding?.deviceConfig?.clear()
        _binding = null

        super.onDestroyView()
    }

    override fun onExit() {
        notifyClosed()
    }

    override fun onJsBackPressed() {
        notifyClosed()
    }

    override fun onLoadingStart() {
    }

    override fun onLoadingEnd() {
    }

    /**
     * Only the first page finish pushes app data; see handleAppToWebUpdateIfPageFinished.
     */
    override fun onPageFinished(view: WebView?, url: String?, logOperate: Boolean) {
        handleAppToWebUpdateIfPageFinished()
    }

    override fun onPause() {
        super.onPause()
        // Marks that state may already be saved, for the native jump handler.
        isStateSaved = true
    }

    override fun onReceivedSslError(
        view: WebView,
        handler: SslErrorHandler,
        error: SslError,
    ) {
        // Certificate errors are refused, so a page with an SSL error does not load.
        handler.cancel()
    }

    override fun onRemoteLogStatusChanged(remoteLogStatus: Boolean) {
        this.remoteLogStatus = remoteLogStatus
    }

    /**
     * After a sub-device is removed, the user goes to the main tab when opened from the
     * single-alarm page, to the main activity when not opened from the remote control list, and
     * back to that list otherwise.
     */
    override fun onRemoveChildDevice() {
        if (fromSinglePage) {
            apiService.gotoMainTab(requireActivity())
        } else if (!fromUserRemoteCtrl) {
            AlarmMainActivity.enter(requireActivity(), 4, true, deviceIdObj)
        } else {
            RemoteCtrlListActivity.enter(requireActivity(), 0, true, deviceIdObj)
        }
    }

    /**
     * Stored for onShownToUser, which reloads when this shows a failed download.
     */
    override fun onResourceResult(result: DownloadState) {
        downloadState = result
    }

    override fun onResume() {
        super.onResume()
        isStateSaved = false
    }

    override fun onRightNavigationClicked() {
        notifyClosed()
    }

    /**
     * Called by the host when the fragment becomes visible. A failed, cancelled or unzip-error
     * resource download triggers a full reload. Once the page has finished at least once, app data
     * is pushed again so the page shows current values.
     */
    fun onShownToUser() {
        if (_binding == null) return
        when (downloadState) {
            is DownloadState.Failed, is DownloadState.Cancel, is DownloadState.UnZipError -> {
                loadWebConfig()
            }
            else -> {}
        }

        val currentBinding = _binding ?: return
        if (hasWebPageFinished.get()) {
            WebConfigUpdateWebDataHandler.handlerAPPToWebUpdate {
                currentBinding.deviceConfig.evaluateJavaScriptWithFunction("updateWebData", JsonUtils.toJson(it))
            }
        }
    }

    override fun onVerifySuccess(userName: String, password: String) {

    }

    /**
     * Order matters: initData sets deviceInfo, which the JS interface needs. The "app" interface
     * must be added before loading so the page can call it, and the offline listener must be set
     * before the page starts requesting. The launch URL is handed to the jump handler last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initData()

        binding.deviceConfig.addJavascriptInterface(
            AxHybridProJsInterface(this, deviceInfo),
            "app",
        )
        initObserver()
        initOfflineConfigListener()
        loadWebConfig()
        registerRequestDataListener()
        actionEvent(url)
    }

    /**
     * Updates the cached name first, so later reads of alarmDeviceInfo see the new name, and then
     * pushes it to the page.
     */
    override fun showAlarmDeviceNewName(name: String) {
        alarmDeviceInfo?.setName(name)
        WebConfigUpdateWebDataHandler.handlerHostDeviceName(name) {
            updateWebData(it)
        }
    }

    /**
     * App type 3 uses the host delete dialog, app type 1 uses the local delete dialog, and any
     * other type hands deletion to the service.
     */
    override fun showDeleteDialog() {
        if (AlarmUtil.getAppType() == 3) {
            showHctDeleteHostDlg()
        } else if (AlarmUtil.getAppType() == 1) {
            showDeleteDlg()
        } else {
            apiService.deleteDevice(requireActivity(), deviceSerial)
        }
    }

    override fun showDisarmSubSystemDlg() {
        PromptDialog.Builder(requireActivity())
            .showDialogWithType(
                DialogType.BASIC, null, getString(R.string.ax_alarm_armed_status),
                listOf(
                    getString(R.string.ax_alarm_public_cancel),
                    getString(R.string.ax_alarm_disarm),
                ),
                listOf(
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog?.dismiss()
                    },
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog?.dismiss()
                        // Disarming goes through the presenter only after the user confirms.
                        presenter.disarmSubSystem()
                    },
                ),
            ).build().show(parentFragmentManager)
    }

    override fun showLoading() {
        showWaitingDialog()
    }

    override fun showPwdInputDialog(
        isEn: Boolean,
        curUserName: String,
        action: (String, String) -> Unit,
    ) {
    }

    override fun showRebootConfirmDialog() {
        PromptDialog.Builder(requireActivity())
            .showDialogWithType(
                DialogType.QUESTTION, null,
                getString(R.string.ax_alarm_reboot_alert),
                listOf(
                    getString(R.string.ax_alarm_public_ok),
                    getString(R.string.ax_alarm_public_cancel),
                ),
                listOf(
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog?.dismiss()
                        presenter.reboot()
                    },

                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog?.dismiss()
                    },
                ),
            ).build().show(parentFragmentManager)
    }

    /**
     * Cancel also dismisses the waiting dialog, which may already be showing when this prompt
     * appears.
     */
    override fun showSirenNumberDialog(childDevId: String, childDevName: String) {
        PromptDialog.Builder(requireActivity())
            .showDialogWithType(
                DialogType.TIP, "", getString(R.string.ax_alarm_delete_siren_intercom_prompt_msg),
                listOf(
                    getString(R.string.ax_alarm_public_ok),
                    getString(R.string.ax_alarm_public_cancel),
                ),
                listOf(
                    DialogInterface.OnClickListener { dialog, _ ->
                        presenter.cancelAudioSirenService(childDevId, childDevName)
                        dialog.dismiss()
                    },
                    DialogInterface.OnClickListener { dialog, _ ->
                        dismissWaitingDialog()
                        dialog.dismiss()
                    },
                ),
            ).build().show(parentFragmentManager)
    }

    override fun showZoneTestDialog(subDeviceSerial: String, operateType: Int) {
        DeviceOperateFragmentDialog.newInstance(deviceIdObj, subDeviceSerial, operateType)
            .show(parentFragmentManager, null)
    }

    /**
     * Handles only "webDurationPoint" messages. For full_load the load time is measured here. For
     * example, startTime 1000 ms and now 4500 ms give t = 3500; if the activity reports 1200, t1 =
     * 2300. With no Callback, or a null report, the fallback equals loadTime, so t1 is "0", and a
     * negative difference is also clamped to "0". Other track types pass the page's t and a null
     * t1.
     */
    fun updateNativeDataWithJsonString(param: String) {
        val dataInfo =
            JsonUtils.formJson(
                param,
                UpdateNativeDataInfo::class.java,
            )
        if (dataInfo?.data?.funcModule == "webDurationPoint") {
            val configParam = dataInfo?.data?.param
            val t: String
            var calT: String? = null
            if (configParam?.trackType == "full_load") {
                hasUpdatedNativeDataWithJsonString.set(true)
                val loadTime = SystemClock.elapsedRealtime() - startTime
                val reLoadedTime = (activity as? Callback)?.onReLoadedTime() ?: loadTime
                val temp = loadTime - reLoadedTime
                calT = if (temp > 0) temp.toString() else "0"
                t = loadTime.toString()
            } else {
                t = configParam?.t.toString()
            }
            EventLogUtil.actionEvent(
                "ALARM_BUTTON_WEB_DURATION",
                "220035",
                mapOf(
                    "pageType" to (configParam?.pageType ?: ""),
                    "trackType" to (configParam?.trackType ?: ""),
                    "t" to t,
                    "t1" to calT,
                ),
            )
            LogUtil.d("\u8fdc\u7a0b\u914d\u7f6e\u5e93\u52a0\u8f7d\u65f6\u95f4", "====configTrack===${configParam?.trackType}===t===$t====t1===$calT")
        }
    }

    /**
     * Does nothing once the view is destroyed, so late presenter or upload callbacks cannot reach
     * a cleared web view.
     */
    override fun updateWebData(webNativeParam: WebNativeParam) {
        if (_binding?.deviceConfig == null) return
        _binding?.deviceConfig?.evaluateJavaScriptWithFunction("updateWebData", JsonUtils.toJson(webNativeParam))
    }

    /**
     * JS bridge calls arrive off the main thread, so parsing and the jump run on the UI thread; a
     * null parse result is skipped.
     */
    override fun webPushNativeWithJsonString(param: String) {
        activity?.runOnUiThread {
            val webNativeParam = JsonUtils.formJson(param, WebNativeParam::class.java)
            webNativeParam?.let {
                jumpNative(it)
            }
        }
    }

    /**
     * Caches three kinds of sub-device settings from OTAP read responses shaped as
     * data.Value.field. For example, a "ZoneMgr"/"SingleZoneWiringParam" response with a string
     * wiringMode is stored as wired-zone data. inputList is accepted with any non-null type, but
     * portCfg and wiringMode must be strings. For these domains responseValue must parse to a map,
     * because a null parse result throws at the !!.
     */
    fun webToNativeHandlerData(domain: String, key: String, responseValue: String?, deviceSerial: String) {
        if ("CompoundMagneticContactDetectionMgr" == domain && "CompoundMCInputParam" == key ||
            "MCShockDetectionMgr" == domain && "MCShockInputParam" == key ||
            "GBDetectionMgr" == domain && "GBInputParam" == key
        ) {
            val jsonObject = JsonUtils.formJson(responseValue, Map::class.java)!!
            val data = jsonObject["data"]
            if (data is Map<*, *>) {
                val value = data["Value"]
                if (value is Map<*, *>) {
                    val inputList = value["inputList"]
                    if (inputList != null) {
                        AlarmHostDataManagerHelper.instance.addDoorContactCacheData(deviceSerial, inputList)
                        return
                    }
                }
            }
        } else if ("TransmitterMgr" == domain && "TransmitterLinkageParam" == key) {
            val jsonObject = JsonUtils.formJson(responseValue, Map::class.java)!!
            val data = jsonObject["data"]
            if (data is Map<*, *>) {
                val value = data["Value"]
                if (value is Map<*, *>) {
                    val portCfg = value["portCfg"]
                    if (portCfg is String) {
                        AlarmHostDataManagerHelper.instance.addTransmitterCacheData(deviceSerial, portCfg)
                        return
                    }
                }
            }
        } else if ("ZoneMgr" == domain && "SingleZoneWiringParam" == key) {
            val jsonObject = JsonUtils.formJson(responseValue, Map::class.java)!!
            val data = jsonObject["data"]
            if (data is Map<*, *>) {
                val value = data["Value"]
                if (value is Map<*, *>) {
                    val wiringMode = value["wiringMode"]
                    if (wiringMode is String) {
                        AlarmHostDataManagerHelper.instance.addWiredZoneCacheData(deviceSerial, wiringMode)
                    }
                }
            }
        }
    }

    /**
     * Once a full_load timing has been recorded, all later messages are dropped. The flag is
     * checked before posting, so a message already queued on the UI thread still runs.
     */
    override fun webUpdateNativeDataWithJsonString(param: String) {
        val activityLocal = activity ?: return
        if (hasUpdatedNativeDataWithJsonString.get()) {
            return
        }
        activityLocal.runOnUiThread {
            updateNativeDataWithJsonString(param)
        }
    }

    /**
     * These overrides only call the default implementations from the callback interfaces.
     */
    override fun beginTimeStatistics(eventId: String) {
        super.beginTimeStatistics(eventId)
    }

    override fun endTimeStatistics(eventId: String, param: Map<String, String>?) {
        super.endTimeStatistics(eventId, param)
    }

    override fun putRequestSuccess(stamp: Boolean) {
        super.putRequestSuccess(stamp)
    }

    override fun deviceOnlineStatus() {
        super.deviceOnlineStatus()
    }

    override fun deviceOfflineStatus() {
        super.deviceOfflineStatus()
    }

    override fun getInfoByInvokeNative(param: String) {
    }

    override fun cameraNameWithSerialNum(param: String) {
    }

    override fun hideLoading() {
        dismissWaitingDialog()
    }

    /**
     * Passes true to the main tab navigation, after a reboot that the presenter requested.
     */
    override fun navigateToMainTabAfterReboot() {
        apiService.gotoMainTab(requireActivity(), true)
    }

    companion object {
        const val TAG = "AXPROWebConfigFragment"
        /**
         * Only non-null optional values are written, so absent keys fall back to the defaults read
         * in initExtraData. fromController and fromSinglePage are always written, with null stored
         * as false. The sub-device is passed only by its serial and is looked up again in
         * onCreate.
         */
        fun newInstance(
            deviceInfo: ExtDeviceInfo?,
            url: String? = null,
            deviceId: DeviceId,
            relayId: String? = null,
            supportDelete: Boolean = true,
            fromUserRemoteCtrl: Boolean = false,
            needUpdatePermission: Boolean = false,
            sceneId: Int? = null,
            fromController: Boolean? = false,
            fromSinglePage: Boolean? = null,
            supportOfflineOperate: Boolean? = null,
            supportConfigWiFi: Boolean? = null,
            flutterEngineHash: Int? = null,
        ): AXPROWebConfigFragment {
            val fragment = AXPROWebConfigFragment()
            val bundle = Bundle()
            deviceInfo?.let {
                bundle.putString(
                    "intent_sub_device_serial",
                    it.serialNumber,
                )
            }
            url?.let { bundle.putString("INTENT_URL", it) }
            bundle.putParcelable("INTENT_DEVICE_ID", deviceId)
            relayId?.let {
                bundle.putString("intent_relay_id", it)
            }
            sceneId?.let {
                bundle.putInt("INTENT_SCENE_ID", it)
            }
            bundle.putBoolean("INTENT_SUPPORT_DELETE", supportDelete)
            bundle.putBoolean(
                "INTENT_FROM_USER_REMOTE_CTRL",
                fromUserRemoteCtrl,
            )
            bundle.putBoolean(
                "INTENT_NEED_UPDATE_PERMISSION",
                needUpdatePermission,
            )
            bundle.putBoolean(
                "INTENT_FROM_CONTROLLER_PAGE",
                fromController == true,
            )
            bundle.putBoolean(
                "INTENT_IS_SINGLE_ALARM",
                fromSinglePage == true,
            )
            supportOfflineOperate?.let {
                bundle.putBoolean("SUPPORT_OFFLINE_OPERATE", it)
            }
            supportConfigWiFi?.let {
                bundle.putBoolean("SUPPORT_CONFIG_WIFI", it)
            }
            flutterEngineHash?.let {
                bundle.putInt("INTENT_FLUTTER_ENGINE_HASH", it)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Implemented by the host activity. It reports whether the embedded page is visible, gives a
     * reload time to subtract from the full-load duration, and receives the close notice together
     * with the time-schedule refresh flag and planId.
     */
    interface Callback {
        fun isEmbeddedWebConfigVisible(): Boolean
        fun onReLoadedTime(): Long?
        fun onEmbeddedWebConfigClosed(needRefreshTimeScheduler: Boolean, planId: Int?)
    }
}
