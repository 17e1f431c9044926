/*
 * Gathers the static entry points other screens call to gate features behind company
 * authentication, show prompt dialogs, open Flutter pages and start device setup flows. Most page
 * openers build a parameter map from login state, site data, SADP scan results or the scanned
 * code, then pass it with a route name to EntryProvider.getFrameEntry(), so the receiving page
 * reads exactly those keys. Dialogs built here go through showDialogSafely, which asks
 * DialogLifecycleGuard before showing and rethrows a show failure the guard does not absorb.
 * Results depend on shared singletons (LoginServer's installer entity, AccountPrefs,
 * SiteDataManager, SadpServer, AppHelper's activities), so login must have filled them before most
 * calls.
 */
package hik.business.os.convergence.feature.manager.view

import ezpm.callback.ActivityCallback
import ezpm.dialogs.ActivityResultForwarder
import hik.business.os.convergence.feature.device.add.qrcode.LocalDeviceQRCodeInfo
import hik.business.os.convergence.feature.device.add.scan.ScanResultActivity
import android.content.DialogInterface
import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.XPopup
import app.flutter.callbacks.ActivityAction
import app.torvarex.AppHelper
import ezpm.upgrade4.SupportUpgradeManager as CompanyAuthChecker
import app.capability.CompanyAbilityCalculator
import netutil.NetworkUtils as AppCommonUtils
import app.login2.CountryLookup
import app.device.addsuccess.Options as DisplayOptions
import app.ui.DialogHelper
import dialog.manager.DialogTaskManager
import app.dispatch8.TaskDispatchRunnable
import app.navigation.EntryProvider
import ezpm.event.AddDeviceEvent
import app.feedback.ReviewDialogClickListener
import app.guide.GuideStateHolder
import ezpm.lifecycle.LifecycleTasks
import ezpm.network.NetworkStatusMonitor
import ezpm.wifinetwork.NetworkCallbackHolder
import app.display.PermissionKind
import app.callback6.AccountPrefs
import app.device.qr.QrDeviceAddHandler
import app.log.StringFormatter as ResourceUtils
import ezpm.task.TaskPairForResume
import ezpm.util6.DeviceTypeUtils
import ezpm.util6.DialogLifecycleGuard
import ezpm.util6.GsonUtils
import ezpm.util6.CommonUtils2
import ezpm.util6.buildConfirmDialogWithDefaults
import ezpm.util6.createPromptDialog
import ezpm.util6.showNotAuthenticatedDialog
import ezpm.devicesite.WifiConnectHandler
import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.flurry.LoginAnalysis
import hik.business.os.convergence.component.utils.wifi.WiFiConnecter
import hik.business.os.convergence.ep.entry.viewmodel.MainViewModel
import hik.business.os.convergence.feature.account.login.model.AuthenticateStatus
import hik.business.os.convergence.feature.account.login.model.Country
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.device.add.scan.AddDeviceScanCodePop
import hik.business.os.convergence.feature.device.config.model.HCCDeviceType
import hik.business.os.convergence.feature.device.config.ui.APPasswordDialog
import hik.business.os.convergence.feature.device.permission.contract.DevicePermissionType
import hik.business.os.convergence.feature.main.constant.CompanyTypeEnum
import hik.business.os.convergence.feature.me.account.AuthenticatingTipDialog
import hik.business.os.convergence.feature.site.cloudstorage.view.CloudStorageActivity
import hik.business.os.convergence.feature.site.create.constant.PHONE_CODE_INDEX
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.eventrule.model.PermissionValidityType
import hik.business.os.convergence.feature.site.list.model.ShareType
import hik.business.os.convergence.feature.site.list.model.SystemType
import ezpm.dialogtask.AccountRestrictedDialogTask
import hik.business.os.convergence.model.bean.CoBrandingHomeShowBean
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.convergence.model.repository.SiteDataManager
import hik.business.os.ep2.activity.MainFlutterActivity
import hik.common.b_os_hpcaccountcapability.model.business.CompanyAbility2Bean
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.scanqrcode.BarScanner
import hik.common.os.scanqrcode.IBarScanner
import hik.common.os.scanqrcode.IScanActivity
import hik.common.os.scanqrcode.type.ScanCodeType
import hik.common.os.scanqrcode.type.ViewType
import hik.common.os.universalrouter.UniversalRouter
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import io.flutter.embedding.android.FlutterFragmentActivity
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.EasyPermissions
import java.math.RoundingMode
import java.text.DecimalFormat

object BusinessViewManager {

    @JvmField
    var currentPasswordDialog: APPasswordDialog? = null

    /**
     * 检查特定功能的认证状态
     *
     * 根据登录状态、认证状态和公司能力检查用户是否可以访问特定功能。
     * 未认证时显示相应的引导对话框。
     *
     * @param activity 当前Activity实例
     * @param fragmentManager Fragment管理器，用于显示对话框
     * @param featureType 功能类型枚举，指定要检查的功能
     */
    @JvmStatic
    fun checkAuthForFeature(
        activity: Activity,
        fragmentManager: FragmentManager,
        featureType: FlurryAnalysisEnum?
    ) {
        // The company-permission flag splits the flow: with permission, the authentication checks
        // below run; without it, only two feature types get a prompt and any other type returns
        // with nothing shown.
        val hasPermission = LoginServer.getInstance().hasCompanyPermission()
        if (hasPermission) {
            // Precondition: with company permission granted, the installer entity must be
            // non-null, because the !! on the next line throws NullPointerException otherwise.
            val installerEntity = LoginServer.getInstance().getInstallerEntity()
            // An account still being authenticated only sees the tip dialog; none of the later
            // checks, dialogs or analytics events run.
            if (installerEntity!!.getAuthenticateStatus() === AuthenticateStatus.Authenticating) {
                val authenticatingTipDialog = AuthenticatingTipDialog()
                authenticatingTipDialog.show(fragmentManager, "")
                return
            }
            // End-user and IT companies are sent to the download dialog before their
            // authentication status is looked at.
            if (LoginServer.getInstance().isEndUserOrIt()) {
                showDownloadHcDialog(activity, fragmentManager)
                return
            }
            // Only a not-authenticated account in an unsupported country stops here; a
            // not-authenticated account in a supported country, and any other status, falls
            // through to the ability computation and the authenticate dialog.
            if (installerEntity!!.getAuthenticateStatus() === AuthenticateStatus.NotAuthenticated) {
                val unsupportedCountry = CompanyAuthChecker.isCurrentCountryUnsupported()
                if (unsupportedCountry) {
                    showNotAuthenticatedDialog()
                    return
                }
            }
            // Both the questionnaires and the ability list are asserted non-null, and the
            // questionnaires are cast unchecked to a list of CompanyAbility before the abilities
            // are computed from the two.
            val questionnaires = LoginServer.getInstance()
                .questionnaires
            val abilityList = installerEntity!!.companyAbilityList
            val companyAbility = CompanyAbilityCalculator.computeAbilities(
                questionnaires!! as List<hik.business.os.convergence.model.bean.CompanyAbility>,
                abilityList!!
            )
            // The event logged when the user accepts the dialog defaults to featureType and is
            // skipped by the null check inside the callback when featureType is null.
            var clickPassAnalysisType = featureType
            // Maps the feature to the number showAuthenticateDialog receives: side-menu service
            // market gives 2, the verify button gives 1, the value-added package gives 3, and any
            // other value, null included, gives -1.
            val realType = when (featureType) {
                FlurryAnalysisEnum.SIDE_MENU_SERVICE_MARKET -> 2
                FlurryAnalysisEnum.SERVICE_MARKET_VERIFY_BUTTON_CLICK -> {
                    clickPassAnalysisType = FlurryAnalysisEnum.SERVICE_MARKET_VERIFY_BUTTON_CLICK
                    1
                }
                FlurryAnalysisEnum.VALUE_ADD_APPLICATION_PACKAGE_CLICK -> 3
                else -> -1
            }
            // The trailing lambda runs only when the user proceeds in the dialog: it opens the
            // certification page with an empty message, then logs the click event.
            AppCommonUtils.showAuthenticateDialog(
                activity,
                fragmentManager,
                companyAbility,
                realType
            ) {
                openCompanyCertificationDefault(activity)
                clickPassAnalysisType?.let { FlurryReporter.logEvent(it) }
            }
            // This exposure event is logged right after the dialog is requested, whatever the user
            // then does, paired with the feature that triggered it.
            if (featureType != null) {
                FlurryReporter.logPairEvent(FlurryAnalysisEnum.COMPANY_NOT_AUTH_SHOW, featureType)
            }
        } else {
            // Without company permission, only the free DevOps package and the co-branding draw
            // feature produce a dialog; the two builders differ only in their message string.
            if (featureType === FlurryAnalysisEnum.GET_FREE_DEVOPS_PACKAGE) {
                val builderList: MutableList<DialogInterface.OnClickListener> =
                    ArrayList<DialogInterface.OnClickListener>()
                // The single OK button gets a no-op listener, so pressing it does nothing beyond
                // what PromptDialog does on its own for a button press.
                builderList.add(DialogInterface.OnClickListener { _, _ -> })
                val permissionDialog = PromptDialog.Builder(activity)
                    .showDialogWithType(
                        DialogType.TIP,
                        activity.getString(R.string.kOSCVGCompanyNotAuthenticated),
                        activity.getString(R.string.kOSCVGHMNoAuthPermissionTip),
                        listOf(activity.getString(R.string.kOSCVGOK)),
                        builderList
                    )
                    .setCloseButtonVisible(false)
                    .setCancelable(true, false)
                    .build()
                // 验证对话框是否可以安全显示
                showDialogSafely(permissionDialog, activity, fragmentManager)
            } else if (featureType === FlurryAnalysisEnum.VISITE_ENABLE_COBRANDING_PAGE_TYPE_DRAW_COBRANDING) {
                // Same dialog shape as the branch above, with the co-branding permission message
                // instead.
                val builderList: MutableList<DialogInterface.OnClickListener> =
                    ArrayList<DialogInterface.OnClickListener>()
                builderList.add(DialogInterface.OnClickListener { _, _ -> })
                val permissionDialog = PromptDialog.Builder(activity)
                    .showDialogWithType(
                        DialogType.TIP,
                        activity.getString(R.string.kOSCVGCompanyNotAuthenticated),
                        activity.getString(R.string.kOSCVGCBNoAuthPermissionTip),
                        listOf(activity.getString(R.string.kOSCVGOK)),
                        builderList
                    )
                    .setCloseButtonVisible(false)
                    .setCancelable(true, false)
                    .build()
                // 验证对话框是否可以安全显示
                showDialogSafely(permissionDialog, activity, fragmentManager)
            }
        }
    }

    // 辅助方法：安全显示对话框
    fun showDialogSafely(
        dialog: PromptDialog,
        activity: Activity,
        fragmentManager: FragmentManager
    ) {
        // The tag is the dialog's simple class name, so every PromptDialog shown through here uses
        // the same tag.
        val tag = dialog.javaClass.getSimpleName()
        // When the guard says the activity or fragment manager cannot host a dialog, the dialog is
        // silently not shown and nothing is reported to the caller.
        if (DialogLifecycleGuard.canShowDialog(activity, fragmentManager)) {
            try {
                dialog.show(fragmentManager, tag)
            } catch (throwable: Throwable) {
                // A show failure is swallowed only when the guard reports it handled the dialog
                // after the failure; otherwise the original throwable propagates to the caller.
                if (!DialogLifecycleGuard.dismissAfterShowFailure(dialog, activity, throwable)) {
                    throw throwable
                }
            }
        }
    }

    /**
     * CommonServiceImpl.openManagement's step (Flutter's management page); nothing calls
     * openManagement through CommonService, and no file holds a management page to open.
     * Its effect is in no file: does nothing.
     */
    @JvmStatic
    fun showManagement(activity: Activity) {
    }

    /**
     * 显示扫码帮助指引
     *
     * 每种扫码类型只在首次时显示帮助指引，显示后标记已显示。
     *
     * @param activity 当前Activity实例
     * @param codeType 扫码类型枚举
     */
    @JvmStatic
    fun showScanCodeHelp(activity: Activity, codeType: ScanCodeType) {
        // The help is keyed per scan type in account prefs, so each ScanCodeType shows it at most
        // once for the stored prefs; while GuideStateHolder reports a step, nothing is shown and
        // the flag stays unset, so the help can still appear on a later call.
        val showTips: Boolean
        // 只在第一次弹提示框
        if (!AccountPrefs.getInstance()
                .prefs.getBoolean("skip_scan_code_help_" + codeType.name, false)
            && !GuideStateHolder.hasStep()
        ) {
            // The flag is written before the popup is built, so the help counts as shown even if
            // the popup is dismissed at once; apply() stores it asynchronously.
            val editor = AccountPrefs.getInstance().prefs.edit()
            editor.putBoolean("skip_scan_code_help_" + codeType.name, true)
            editor.apply()
            showTips = true
        } else {
            showTips = false
        }
        if (showTips) {
            // The scanner's help and flash buttons are hidden only on scan activities and are
            // restored in onDismiss below, so the two calls stay paired.
            if (activity is IScanActivity) {
                // 隐藏扫码界面上的帮助和闪光灯按钮
                (activity as IBarScanner).showView(
                    false,
                    ViewType.SUPPORT,
                    ViewType.FLASH_LIGHT
                )
            }
            val popup = XPopup.Builder(activity)
            // Drag is turned off, while back press and an outside touch both dismiss the popup,
            // and each dismissal runs onDismiss, which brings the scanner buttons back.
            popup.enableDrag(false)
            popup.dismissOnBackPressed(true).dismissOnTouchOutside(true)
            val addPop = AddDeviceScanCodePop(activity)
            // showTips is always true inside this branch, so the popup is always created with
            // auto-scan on.
            addPop.autoScan = showTips
            addPop.onDismiss = {
                if (activity is IScanActivity) {
                    (activity as IBarScanner).showView(
                        true,
                        ViewType.SUPPORT,
                        ViewType.FLASH_LIGHT
                    )
                }
            }
            popup.asCustom(addPop).show()
        }
    }

    /**
     * 显示提示对话框
     *
     * @param hint 提示消息内容
     * @param activity 当前Activity实例
     * @param dialogType 点击确定后使用的页面标识
     */
    @JvmStatic
    fun showHintDialog(hint: String?, activity: FragmentActivity, dialogType: String?) {
        // The hint is asserted non-null. Pressing OK opens the Flutter page named by dialogType
        // when it is non-empty, and then finishes the activity in every case; the other listener
        // passed further down also finishes it, so every path out of this dialog closes the
        // activity.
        val builder = createPromptDialog(
            DialogType.TIP, activity.getString(R.string.kOSCVGHint), hint!!,
            listOf(activity.getString(R.string.kOSCVGOK)),
            listOf(DialogInterface.OnClickListener { _, _ ->
                if (!dialogType.isNullOrEmpty()) {
                    EntryProvider.getFrameEntry()
                        .openFlutterPage(activity, dialogType, HashMap<String, Any?>())
                }
                activity.finish()
            }),
            true,
            { _, _ -> activity.finish() },
            false,
            false,
            null,
            null
        )
        // 验证对话框是否可以安全显示
        showDialogSafely(builder, activity, activity.getSupportFragmentManager())
    }

    /**
     * Converts a millisecond count to hours as text with at most two decimals.
     */
    @JvmStatic
    fun formatHours(time: Int): String {
        val df = DecimalFormat("0.##")
        // 设置舍入模式为 RoundingMode.FLOOR
        df.setRoundingMode(RoundingMode.FLOOR)
        // The divisions by 1000 and 60 are integer ones, so the value is cut to whole minutes
        // before the float division; for example 5,430,000 ms gives 5430 s, then 90 min, then 1.5,
        // formatted as "1.5".
        val f = time / 1000 / 60 / 60f
        // FLOOR truncates instead of rounding and the optional "##" digits drop trailing zeros, so
        // 100 minutes gives "1.66" and 120 minutes gives "2".
        return df.format(f) // 向下保留两位小数
    }

    /**
     * 连接设备 AP 热点
     * @param activity
     * @param deviceId
     * @param wifiPwd 为空时使用 deviceId 作为密码
     */
    @JvmStatic
    fun connectToWifiAp(
        activity: FragmentActivity,
        deviceId: String,
        wifiPwd: String?,
        isVerify: Boolean?
    ) {
        // The hotspot SSID is the device id with an "AP_" prefix, and an empty or null Wi-Fi
        // password falls back to the device id itself.
        val apSsid = "AP_$deviceId"
        val pwd = if ((wifiPwd == null || wifiPwd.isEmpty())) deviceId else wifiPwd
        val perm = arrayOf<String>(
            Manifest.permission.NEARBY_WIFI_DEVICES
        )
        EasyPermissions.hasPermissions(activity, *perm)
        // When the phone is already on the device hotspot, no connection attempt is made and the
        // gateway page opens directly.
        if (apSsid == CommonUtils2.getCurrentSsid(activity)) {
            openGatewayAddressPage()
            return
        }
        // The same handler, carrying the verify flag, SSID and device id, receives the connection
        // result on both the API paths below.
        val handler = WifiConnectHandler(isVerify, apSsid, deviceId)
        Log.d(
            "WifiConnectManager",
            "connectTarget sdk version: " + Build.VERSION.SDK_INT
        )
        // API level 29 and above connects through NetworkCallbackHolder; older releases use a
        // fresh WiFiConnecter bound to this activity.
        if (Build.VERSION.SDK_INT >= 29) {
            NetworkCallbackHolder.connect(apSsid, pwd, handler)
        } else {
            val connecter: WiFiConnecter = WiFiConnecter(activity)
            connecter.connect(apSsid, pwd, handler)
        }
    }

    /**
     * 校验单个设备升级是否被禁止
     *
     * @param activity
     * @param deviceSerial 设备ID
     * @param action       回调函数
     */
    @JvmStatic
    fun armNotAllowUpgrade(
        activity: FragmentActivity,
        deviceSerial: String,
        action: (Boolean) -> Unit
    ) {
        // The check runs in the activity's lifecycleScope, so it is cancelled if the activity is
        // destroyed first, and action then receives no result.
        val dialogHelper = DialogHelper(activity)
        activity.lifecycleScope.launch {
            UpgradeCheckTask.checkNotAllowUpgrade(deviceSerial, dialogHelper, activity, action)
        }
    }

    /**
     * 打开部署首页
     *
     * @param context Activity 上下文
     * @param serial 设备序列号
     * @param siteId 站点ID
     */
    @JvmStatic
    fun openDeployHome(context: Activity, serial: String?, siteId: String = "") {
        // systemType stays null when siteId is empty or SiteDataManager has no site for it, and is
        // then sent to the page as a null value.
        var systemType: Int? = null
        if (siteId.isNotEmpty()) {
            systemType = SiteDataManager.get(siteId)?.systemType
        }
        // A null serial is sent as an empty string, and inSADP reports whether the current SADP
        // scan list holds a device whose serial contains this one.
        val params = mapOf(
            "deviceSerial" to (serial ?: ""),
            "siteId" to siteId,
            "systemType" to systemType,
            "inSADP" to isSerialInSadpList(serial)
        )
        EntryProvider.getFrameEntry().openFlutterPage(context, "/deploy/home", params)
    }

    /**
     * 从站点打开部署首页
     *
     * @param context Activity 上下文
     * @param serial 设备序列号
     * @param siteId 站点ID
     */
    @JvmStatic
    fun openDeployHomeFromSite(context: Activity, serial: String?, siteId: String = "") {
        // Builds the same map and opens the same deploy home route as openDeployHome.
        var systemType: Int? = null
        if (siteId.isNotEmpty()) {
            systemType = SiteDataManager.get(siteId)?.systemType
        }
        val params = mapOf(
            "deviceSerial" to (serial ?: ""),
            "siteId" to siteId,
            "systemType" to systemType,
            "inSADP" to isSerialInSadpList(serial)
        )
        EntryProvider.getFrameEntry().openFlutterPage(context, "/deploy/home", params)
    }

    /**
     * 打开设备权限申请页面
     *
     * @param activity Activity 上下文
     * @param siteDeviceModel 设备模型（包含站点ID和设备信息）
     * @param permissionType 权限类型枚举
     * @param executeSelectSiteTask 页面恢复时执行的任务
     */
    @JvmStatic
    fun openDevicePermissionApply(
        activity: FragmentActivity,
        siteDeviceModel: SiteDeviceModel,
        permissionType: DevicePermissionType,
        executeSelectSiteTask: TaskPairForResume? = null
    ) {
        // The device's permission for this type may be null; timeType and ownedPermissions below
        // fall back to forever validity and an empty list in that case.
        val devicePermission = siteDeviceModel.getPermission(permissionType)
        // When the site is not found in the repository, the method returns before registering the
        // resume task or opening the page.
        val siteModel = RepositoryManager.getInstance()
            .getSiteDataById(siteDeviceModel.siteId) ?: return
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["groupId"] = siteModel.groupId
        params["permission"] = permissionType.type.toString()
        params["isAdmin"] = siteModel.isAdmin
        params["timeType"] = devicePermission?.timeType
            ?: PermissionValidityType.FOR_EVER.type
        // deviceEntitys is a JSON array string holding only this one device model.
        params["deviceEntitys"] = GsonUtils.GSON.toJson(listOf(siteDeviceModel))
        params["ownedPermissions"] = devicePermission?.ax2HpcPermission ?: emptyList<Int>()
        // A site without share info is reported as NO_SHARE.
        params["siteShareType"] =
            (siteModel.shareInfo?.shareType ?: ShareType.NO_SHARE).value
        // 页面恢复时只执行一次任务
        if (executeSelectSiteTask != null) {
            // The flag is captured by the lambda, so the task runs on the first resumed callback
            // only, even if LifecycleTasks calls it again on later resumes.
            var executed = false
            LifecycleTasks.runWhenResumed(activity) {
                if (!executed) {
                    executed = true
                    executeSelectSiteTask.run()
                }
            }
        }
        // The resume task is registered before the page opens, so it can run when the activity
        // comes back to the foreground after the page.
        EntryProvider.getFrameEntry()
            .openFlutterPage(activity, "device_permission_apply_page", params)
    }

    /**
     * 打开设备权限申请页面（无回调）
     *
     * @param activity Activity 上下文
     * @param siteDeviceModel 设备模型
     * @param permissionType 权限类型枚举
     */
    @JvmStatic
    fun openDevicePermissionApply(
        activity: FragmentActivity,
        siteDeviceModel: SiteDeviceModel,
        permissionType: DevicePermissionType
    ) {
        // Delegates with no resume task, so the page opens without anything run on return.
        openDevicePermissionApply(activity, siteDeviceModel, permissionType, null)
    }

    /**
     * 打开免费运维结果页面
     *
     * @param context Android上下文
     * @param usedOpsMapList 运维包列表数据
     */
    @JvmStatic
    fun openFreeOpsResult(context: Context, usedOpsMapList: ArrayList<*>) {
        // The page receives the list only as one JSON string under the "list" key.
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["list"] = GsonUtils.GSON.toJson(usedOpsMapList)
        EntryProvider.getFrameEntry()
            .openFlutterPage(context, "free_ops_result_page", params)
    }

    /**
     * 打开部署准备页面
     *
     * @param context Android Activity上下文
     * @param serial 设备序列号
     * @param siteId 站点ID
     * @param model 设备型号
     * @param wifiSsid wifi SSID
     */
    @JvmStatic
    fun openDeployPrepare(
        context: Activity,
        serial: String?,
        siteId: String?,
        model: String?,
        wifiSsid: String?
    ) {
        // country is put as null on purpose so openDeployPrepareWithMap fills it from the
        // installer entity or prefs.
        val params: MutableMap<String, Any?> = HashMap()
        params["serial"] = serial ?: ""
        params["siteId"] = siteId ?: ""
        params["model"] = model
        params["country"] = null
        params["ssid"] = wifiSsid
        // 根据站点类型判断是否是商业版流程
        if (!siteId.isNullOrEmpty()) {
            // forBusiness is only set when the site exists; for an unknown site the key stays
            // absent and the next method repeats the same lookup with the same result.
            val siteModel = SiteDataManager.get(siteId)
            if (siteModel != null) {
                params["forBusiness"] = siteModel.systemType == SystemType.HCB_SYSTEM.value
            }
        }
        // fromDeploy is false here, so the page starts at step 0 and the calling activity is not
        // finished.
        openDeployPrepareWithMap(context, params, false)
    }

    /**
     * 打开部署准备页面（带参数映射）
     *
     * @param activity Activity 上下文
     * @param map 参数映射表
     * @param fromDeploy 是否从部署逻辑进入，默认为false
     */
    @JvmStatic
    fun openDeployPrepareWithMap(
        activity: Activity,
        map: MutableMap<String, Any?>,
        fromDeploy: Boolean = false
    ) {
        // This method writes into the caller's map. A missing country is filled with the
        // installer's country, or with the stored area id as a string when there is no installer
        // or its country is null.
        if (map["country"] == null) {
            val installerEntity: InstallerEntity? = LoginServer.getInstance().getInstallerEntity()
            map["country"] = (installerEntity?.country
                ?: AccountPrefs.getInstance().getAreaId2().toString())
        }
        // step is 1 when entering from deploy logic and 0 otherwise.
        map["step"] = if (fromDeploy) 1 else 0

        // 如果没有指定，根据siteId判断是否是商业版流程
        val forBusinessValue = map["forBusiness"]
        // forBusiness is accepted as a Boolean or a String; a string gives true only for "true" in
        // any letter case, for example "TRUE" gives true and "yes" gives false, while a missing
        // key or any other type gives null.
        val forBusiness = when (forBusinessValue) {
            is Boolean -> forBusinessValue
            is String -> forBusinessValue.toBoolean()
            else -> null
        }
        // Only when no usable forBusiness was given is it derived from the site's system type; an
        // unknown or empty siteId leaves the key absent.
        if (forBusiness == null) {
            val siteId = map["siteId"] as? String
            if (!siteId.isNullOrEmpty()) {
                val siteModel = SiteDataManager.get(siteId)
                if (siteModel != null) {
                    map["forBusiness"] = siteModel.systemType == SystemType.HCB_SYSTEM.value
                }
            }
        } else {
            // Writes the value back as a Boolean, so a string input reaches the page normalised.
            map["forBusiness"] = forBusiness
        }

        // The page opens before any finish is scheduled, so the new page is already shown when the
        // old activity closes.
        EntryProvider.getFrameEntry().openFlutterPage(activity, "hik_router_deploy_page/prepare", map)

        // The finish happens only from deploy logic and only when the activity's class name
        // contains "CommonFlutterActivity"; other activities stay open.
        if (fromDeploy) {
            // 从部署逻辑跳转过来时，延迟关闭当前的 CommonFlutterActivity
            if (activity.getComponentName().getClassName().contains("CommonFlutterActivity")) {
                // The main-looper handler keeps a reference to the activity until the 1000 ms
                // delay elapses and finish() runs.
                Handler(Looper.getMainLooper())
                    .postDelayed({ activity.finish() }, 1000L)
            }
        }
    }

    /**
     * 打开协同品牌页面
     *
     * @param context Android上下文
     * @param type 上报的来源类型
     */
    @JvmStatic
    fun openCoBrandingPage(context: Activity, type: FlurryAnalysisEnum) {
        val params: MutableMap<String, Any> = HashMap()
        // With no main activity, co-branding drawing stays disabled; a main activity of any type
        // other than MainFlutterActivity makes require throw IllegalArgumentException.
        val mainActivity = AppHelper.getInstance().mainActivity
        var enableDrawCoBranding = false
        if (mainActivity != null) {
            require(mainActivity is MainFlutterActivity) {
                "Parameter [activity] must be type of [${MainFlutterActivity::class.java}]"
            }
            // ViewModelProvider on the main activity returns that activity's MainViewModel
            // instance, and only the LiveData's current value is read, with no observer attached.
            val value: CoBrandingHomeShowBean? = ViewModelProvider(mainActivity)
                .get(MainViewModel::class.java).coBrandingShowLiveData.value
            // Drawing is enabled only when a value exists, its operateStatus is 1 and isShow is
            // true; every other case sends false.
            if (value != null && value.operateStatus == 1 && value.isShow) {
                enableDrawCoBranding = true
            }
        }
        params["enableDrawCoBrandingStatus"] = enableDrawCoBranding
        EntryProvider.getFrameEntry()
            .openFlutterPage(context, "co_branding_page", params)
        // The visit event is logged after the page opens, with the caller's source type under the
        // INFO key.
        val map = mapOf(FlurryAnalysisEnum.INFO to type)
        FlurryReporter.logEventWithParams(FlurryAnalysisEnum.VISITE_ENABLE_COBRANDING_PAGE, map)
    }

    @JvmStatic
    fun openCompanyCertificationDefault(context: Context) {
        // Opens the certification page with an empty message.
        openCompanyCertification(context, "")
    }

    /**
     * 打开公司认证页面
     * @param context 上下文
     * @param message 传给认证页面的消息
     */
    @JvmStatic
    fun openCompanyCertification(context: Context, message: String) {
        val params: MutableMap<String, Any?> = HashMap()
        val installerEntity = LoginServer.getInstance().getInstallerEntity()
        // Without an installer entity no page is opened.
        if (installerEntity == null) {
            return
        }
        // Only remindType 3 together with authFlag 0 goes straight to the online authentication
        // route; every other combination opens the certification details page.
        if (installerEntity.remindType == 3 && installerEntity.authFlag == 0) {
            //直接进入在线认证页面
            params["needRegister"] = false
            params["country"] = installerEntity.country
            params["isFromRegister"] = false
            EntryProvider.getFrameEntry().openFlutterRoute(context, "online_auth_page", params, false)
        } else {
            //进入公司认证信息补充页面
            params["authStatus"] = installerEntity.authFlag
            params["type"] = installerEntity.remindType
            params["email"] = installerEntity.email
            // jobTitle is sent only when non-empty, so the page sees an absent key instead of an
            // empty string.
            if (installerEntity.jobTitle != null && !installerEntity.jobTitle!!.isEmpty()) {
                params["jobTitle"] = installerEntity.jobTitle
            }
            params["message"] = message
            EntryProvider.getFrameEntry().openFlutterRoute(context, "company_certification", params, false)
        }
    }

    /**
     * 打开账号注册页面
     *
     * @param context FragmentActivity上下文
     */
    @JvmStatic
    fun openAccountRegister(context: FragmentActivity) {
        // The stored area id picks the country; an unknown country sends empty name and shorthand
        // strings, while the area id is sent as a string.
        val areaId = AccountPrefs.getInstance().getAreaId2()
        val country: Country? = CountryLookup.findCountry(areaId, true)
        val countryName = country?.country ?: ""
        val areaShorthand = country?.areaShorthand ?: ""
        // The identifier-page event is logged for every area except the United States index.
        if (areaId != PHONE_CODE_INDEX.PHONE_CODE_kUnitedStates.index) {
            FlurryReporter.logEventSafely(LoginAnalysis.EventId.SELECT_USERIDENTIFER_PAGE.eventId)
        }
        EntryProvider.getFrameEntry().openFlutterPage(
            context,
            "account_register_page",
            mapOf(
                "isBeforeLogin" to true,
                "areaId" to areaId.toString(),
                "areaName" to countryName,
                "areaShorthand" to areaShorthand
            )
        )
    }

    /**
     * 打开服务市场
     *
     * @param context Android上下文
     */
    @JvmStatic
    fun openServiceMarket(context: Activity) {
        val installerEntity = LoginServer.getInstance().getInstallerEntity()
        // With no installer entity the market page is not opened and no event is logged.
        if (installerEntity == null) return
        // Permission here needs company permission and a non-free version; the entity is read
        // again from LoginServer and asserted non-null.
        val hasPermission = (LoginServer.getInstance().hasCompanyPermission()
                && !LoginServer.getInstance().getInstallerEntity()!!.isFreeVersion)
        val notAuthenticated = (installerEntity.authenticateStatus
                == AuthenticateStatus.NotAuthenticated)
        // 跳转到服务市场界面
        UniversalRouter.push(context, "universalRouter://service/servicemarket")
        FlurryReporter.logEvent(FlurryAnalysisEnum.MARKET_SERVICE_VISIT_FUNCTION)
        // The market page and its visit event happen for every installer; the
        // authentication-button exposure event is added only for a permitted but not-authenticated
        // company.
        if (hasPermission && notAuthenticated) {
            FlurryReporter.logPairEvent(
                FlurryAnalysisEnum.COMPANY_AUTH_BUTTON_SHOW,
                FlurryAnalysisEnum.SERVICE_MARKET_SHOW_VERIFY_BUTTON_COUNT
            )
        }
    }

    /**
     * 开始添加设备流程
     *
     * 根据设备类型跳转到相应的添加流程：AC设备、AP设备、路由器或普通设备。
     *
     * @param activity FragmentActivity上下文
     * @param serial 设备序列号
     * @param verifyCode 设备校验码
     * @param deviceType 设备型号
     * @param ssid 设备SSID
     * @param deviceSubCategory 子类型
     * @param password 设备密码
     * @param tap tap 参数
     */
    @JvmStatic
    fun startAddDevice(
        activity: FragmentActivity,
        serial: String,
        verifyCode: String,
        deviceType: String?,
        ssid: String?, deviceSubCategory: String?, password: String?
        , tap: String?
    ) {
        // Precondition: an installer entity must exist, because the !! throws otherwise; its
        // ability list is taken as non-null.
        val installerEntity: InstallerEntity = LoginServer.getInstance().getInstallerEntity()!!
        val companyAbilityList: List<CompanyAbility2Bean> =
            installerEntity.companyAbilityList
        // The model gets fixed defaults for store id, device type and the HCC flag, and is only
        // used by the generic add path at the end.
        val deviceModel = AddDeviceModel()
        deviceModel.serial = serial
        deviceModel.verifyCode = verifyCode
        deviceModel.deviceTypeStr = deviceType
        deviceModel.storeId = ""
        deviceModel.deviceType = HCCDeviceType.UNKNOW
        deviceModel.isAddToHcc = false
        deviceModel.deviceSubCategory = deviceSubCategory
        deviceModel.wifiPassword = password
        deviceModel.tap = tap

        // Type checks run in order AC, AP, router: AC and AP queue an AddDeviceEvent with kind 1
        // or 2 on the resumed-task queue and finish this activity, so whatever consumes that queue
        // on resume performs the add.
        if (DeviceTypeUtils.isAcDevice(deviceType)) {
            // AC的加设备流程
            LifecycleTasks.resumedTasks.offer(AddDeviceEvent(serial, 1))
            activity.finish()
        } else if (DeviceTypeUtils.isApDevice(deviceType)) {
            // AP的加设备流程
            LifecycleTasks.resumedTasks.offer(AddDeviceEvent(serial, 2))
            activity.finish()
        } else if (DeviceTypeUtils.isRouter(deviceType)) {
            // 进入部署服务的准备页面
            openDeployPrepare(activity, serial, null, deviceType, ssid)
        } else {
            // The add is wrapped in a lambda so it can run either at once or later from the
            // renewal check.
            val action: () -> Unit = {
                AddDeviceHelper.addDeviceBySn(
                    activity,
                    deviceModel,
                    true
                )
            }
            // The first ability of type 87 shows the scanner loading and hands the add to the
            // renewal check, then returns; without such an ability the add runs immediately.
            for (companyAbility2Bean in companyAbilityList) {
                if (companyAbility2Bean.type == 87) {
                    BarScanner.showLoading()
                    activity.lifecycleScope.launch {
                        // The site-manager renewal check of this package
                        // (BusinessViewManagerRenewalSiteManager.kt): a device whose renewal
                        // request fails is added through action; it hides the loading itself.
                        renewalSiteManager(serial, activity, action)
                    }
                    return
                }
            }
            // 不具备该能力时直接添加
            action.invoke()
        }
    }

    /**
     * 打开网关地址页面
     *
     * 连接Wifi后，获取网关地址或使用默认地址打开设备配置页面。
     */
    @JvmStatic
    fun openGatewayAddressPage() {
        // The page is opened from the app's current activity, not from any caller; a missing or
        // non-Fragment current activity ends the call.
        val curActivity: Activity? = AppHelper.getInstance().currentActivity
        if (curActivity == null || curActivity !is FragmentActivity) {
            return
        }
        // The network monitor instance is asserted non-null and registered on the current activity
        // before the delayed task is posted.
        NetworkStatusMonitor.instance!!.register(curActivity)
        // A valid IP from the Wi-Fi gateway is used as is; anything else is replaced by a fixed
        // default address.
        var gatewayAddress = AppCommonUtils.getWifiGateway()
        if (CommonUtils2.isValidIpAddress(gatewayAddress)) {
            Log.d("BusinessViewManager", "onSuccess() gatewayAddress = $gatewayAddress")
        } else {
            gatewayAddress = "192.168.8.1"
        }
        if (!gatewayAddress.startsWith("http://") && !gatewayAddress.startsWith("https://")) {
            gatewayAddress = "http://$gatewayAddress"
        }
        val finalUrl = gatewayAddress
        // The dispatch task runs on the main looper after 1000 ms and receives the same handler it
        // was posted with.
        val handler = Handler(curActivity.getMainLooper())
        handler.postDelayed(
            TaskDispatchRunnable(
                curActivity,
                19,
                finalUrl,
                handler
            ), 1000
        )
    }

    // 根据设备型号对特殊设备进行业务层处理
    // 目前包括：DS-KD7003EY-IME2
    @JvmStatic
    fun checkSpecialDeviceModel(
        serial: String,
        activity: FragmentActivity,
        deviceModel: String?
    ): Boolean {
        // Only this one model string gets special handling; any other model returns false so the
        // caller carries on with its normal flow.
        if ("DS-KD7003EY-IME2" == deviceModel) {
            val type = PermissionKind.LOCATION
            // 检测权限
            val handler = QrDeviceAddHandler(activity, serial)
            // With location already granted, the handler is told true at once and the method
            // returns without a request.
            val checker = type.createRequest()
            if (checker.isGranted()) {
                // 已经获得权限
                handler.onPermission(true)
                return true
            }
            // 没有权限，申请后回调结果
            checker.onDenied = { }
            checker.onResult = {
                handler.onPermission(type.createRequest().isGranted())
            }
            checker.start()
            // true means the model was handled here, not that the permission was granted.
            return true
        }
        return false
    }

    /**
     * 显示账号受限的dialog
     * @param errorCode 错误码
     * @return 是否展示dialog
     */
    @JvmStatic
    fun showAccountRestrictedDialog(errorCode: String): Boolean {
        // LAP008105 maps to BUNDLE_COMPANY and LAP006086 to INDIVIDUAL_ACCOUNT. It returns false when there is no
        // current FragmentActivity, so the caller can handle the error itself.
        if (errorCode == "LAP008105" || errorCode == "LAP006086") {
            var type = AccountRestrictedDialogTask.ContentType.BUNDLE_COMPANY
            if (errorCode == "LAP008105") {
                type = AccountRestrictedDialogTask.ContentType.BUNDLE_COMPANY
            } else if (errorCode == "LAP006086") {
                type = AccountRestrictedDialogTask.ContentType.INDIVIDUAL_ACCOUNT
            }
            // The restricted dialog is queued on DialogTaskManager instead of being shown
            // directly, and true is returned once it is queued.
            AppHelper.getInstance().currentActivity?.let { activity ->
                if (activity is FragmentActivity) {
                    DialogTaskManager.addTask(
                        AccountRestrictedDialogTask(activity, false, type)
                    )
                    return true
                }
            }
        }
        return false
    }

    @JvmStatic
    fun isSerialInSadpList(serial: String?): Boolean {
        // A null or empty serial is never reported as present.
        if (serial.isNullOrEmpty()) return false
        val devices = SadpServer.getInstance().getDevices()
        // Matching is a substring test on each device's serialNo, so "ABC" matches a device whose
        // serial is "XYZABC123"; each entry is cast to SADPDeviceModel and its serialNo is
        // asserted non-null.
        val sadpDevice = devices.firstOrNull { (it as SADPDeviceModel).serialNo!!.contains(serial) }
        return sadpDevice != null
    }

    /**
     * The batch add of the devices of one scanned batch code (QrCode_4500, after its permission
     * checks): the scan result list opens from the top activity, as the batch QR path of
     * QrDeviceAddHandler (code 0) opens it; its result opens the chosen site (ActivityCallback 8).
     */
    @JvmStatic
    fun startBatchAdd(deviceList: List<LocalDeviceQRCodeInfo>) {
        val activity = AppHelper.getInstance().getTopActivity() ?: return
        ScanResultActivity.launch(activity, "", ActivityResultForwarder(ActivityCallback(activity, 8), 0), deviceList)
    }

    /**
     * 拦截非安装商权限的直接弹框显示
     */
    @JvmStatic
    fun interceptNotInstaller(activity: Activity): Boolean {
        val loginStatus = LoginServer.getInstance().installerEntity
        // A missing installer entity is not intercepted, and a non-installer on an activity that
        // is not a FragmentActivity is not intercepted either.
        if (loginStatus != null && !loginStatus.isInstallerStatus) {
            if (activity is FragmentActivity) {
                DialogTaskManager.addTask(AccountRestrictedDialogTask(activity, false))
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun processResetDevicePassword(
        activity: FragmentActivity,
        qrCode: String,
        globOA: String,
        globOB: String
    ) {
        val dialogHelper = DialogHelper(activity)
        // 以 globOB 开头时替换为 globOA
        var content: String = qrCode
        // replace swaps every occurrence of globOB in the content, not only the leading one.
        if (content.startsWith(globOB)) {
            content = content.replace(globOB, globOA)
        }
        // Fields are split on ':'. When there is a second field, "2" shows the neutral-device
        // dialog, any value other than "1" shows the unsupported-type dialog, and "1" continues; a
        // code with no ':' skips both checks.
        val serialSN = content.split(":")
        if (serialSN.size > 1) {
            if (serialSN[1] == "2") {
                val titleTip = activity.getString(R.string.kOSCVGHint)
                val msgTip = activity.getString(R.string.hpp_not_support_neutral_device_msg)
                showDialogSafely(
                    buildConfirmDialogWithDefaults(
                        activity = activity,
                        title = titleTip,
                        content = msgTip,
                        cancelable = true,
                        onConfirm = { ActivityAction(2, activity).invoke() },
                        onCloseClick = { ActivityAction(3, activity).invoke() }
                    ),
                    activity,
                    activity.getSupportFragmentManager()
                )
                return
            }
            if (serialSN[1] != "1") {
                val titleTip = activity.getString(R.string.kOSCVGHint)
                val msgTip = activity.getString(R.string.hpp_device_type_not_support_msg)
                showDialogSafely(
                    buildConfirmDialogWithDefaults(
                        activity = activity,
                        title = titleTip,
                        content = msgTip,
                        cancelable = true,
                        onConfirm = { ActivityAction(4, activity).invoke() },
                        onCloseClick = { ActivityAction(5, activity).invoke() }
                    ),
                    activity,
                    activity.getSupportFragmentManager()
                )
                return
            }
        }
        // A third field containing '@' goes to the serial-info reset with the split fields, for
        // example "P:1:abc@x"; any other code, such as "P:1" or "P", goes to the QR-code reset
        // with the whole content.
        if (serialSN.size > 2 && serialSN[2].contains("@")) {
            // The loading indicator is shown before each coroutine starts, and the task receives
            // the same DialogHelper.
            dialogHelper.showLoading()
            activity.lifecycleScope.launch {
                ResetDevicePasswordTask.resetWithSerialInfo(
                    serialSN,
                    content,
                    dialogHelper,
                    activity
                )
            }
            return
        }
        dialogHelper.showLoading()
        activity.lifecycleScope.launch {
            ResetDevicePasswordTask.resetWithQrCode(content, dialogHelper, activity)
        }
    }

    /**
     * 对指定错误码显示错误对话框
     *
     * @param activity 当前Activity实例
     * @param errorInfo 错误信息对象
     * @return true 表示已显示错误对话框；false 表示该错误需要其他方式处理
     */
    @JvmStatic
    fun showErrorDialogForCode(activity: FragmentActivity?, errorInfo: ErrorInfo): Boolean {
        // Only these three error codes get a dialog; any other code, or a null activity, returns
        // false so the caller handles the error.
        when (errorInfo.errorCodeString) {
            "LAP002031", "LAP002032", "LAP002033" -> {
                if (activity != null) {
                    // The error message is asserted non-null and shown as a warning with a single
                    // OK button that has a no-op listener.
                    val errorMessage: String = errorInfo.errorMessage!!
                    val builder: PromptDialog = createPromptDialog(
                        DialogType.WARN,
                        null,
                        errorMessage,
                        listOf(activity.getString(R.string.kOSCVGOK)),
                        listOf(DialogInterface.OnClickListener { _, _ -> }),
                        false,
                        null,
                        false,
                        false,
                        null
                    )
                    showDialogSafely(builder, activity, activity.getSupportFragmentManager())
                    return true
                }
            }

            else -> {}
        }
        return false
    }

    /**
     * 打开添加设备流程
     *
     * @param activity Activity 上下文
     * @param options 显示选项配置
     * @param siteId 站点ID
     * @param delegateState 委托状态
     * @param from 来源页面
     */
    @JvmStatic
    fun openAddDeviceFlow(
        activity: Activity,
        options: DisplayOptions,
        siteId: String = "",
        delegateState: Int = -1,
        from: String = ""
    ) {
        // 拦截非安装商
        if (interceptNotInstaller(activity)) {
            // Non-installers get the restricted dialog queued by interceptNotInstaller and no add
            // page opens.
            return
        }
        // Precondition: the caller must pass a FragmentActivity, since this cast throws
        // ClassCastException otherwise.
        var curActivity: FragmentActivity = activity as FragmentActivity
        // When the given activity is not resumed and a previous activity exists, the app's current
        // activity is used instead as the host.
        if (curActivity.lifecycle.currentState !== Lifecycle.State.RESUMED) {
            if (AppHelper.getInstance().previousActivity != null) {
                curActivity = (AppHelper.getInstance().currentActivity) as FragmentActivity
            }
        }
        val curParam: MutableMap<String, Any?> = HashMap()
        val addSiteEnable = options.addSiteEnable
        val showSyncDevice = options.showSyncDevice
        curParam["showAddSite"] = addSiteEnable
        // siteId and delegateState are only sent when given, so the defaults "" and -1 leave those
        // keys absent from the map.
        if (siteId.isNotBlank()) {
            curParam["siteId"] = siteId
        }
        if (delegateState != -1) {
            curParam["delegateState"] = delegateState
        }
        curParam["supportIPDomain"] = options.showIPDomain
        curParam["forBusiness"] = options.forBusiness
        curParam["isSiteHosted"] = options.isSiteHosted
        // HC transfer is offered only when the account has that ability and the options ask for
        // device sync.
        val isSupportHCTransfer =
            LoginServer.getInstance().hasHcTransferAbility() && showSyncDevice
        // This tests the original activity, not the host chosen above; the from check reduces to
        // from != "site_detail_page". A native caller gets the full add page with the SADP device
        // list as JSON.
        if (activity !is FlutterFragmentActivity && (from.isEmpty() || from != "site_detail_page")) {
            //直接添加
            curParam["supportHCTransfer"] = isSupportHCTransfer
            val sadpDevices =
                SADPDeviceModel.deviceModelToMap(SadpServer.getInstance().getDevices())
            curParam["sadpDevices"] = GsonUtils.GSON.toJson(sadpDevices)
            curParam["pushFromNative"] = true
            // nativeCloseProcess is true only when the flow starts from CloudStorageActivity.
            curParam["nativeCloseProcess"] = activity is CloudStorageActivity
            EntryProvider.getFrameEntry()
                .openFlutterPage(activity, "add_device", curParam)
        } else {
            //从 Flutter 页面或站点详情页中添加
            if (curActivity !is FlutterFragmentActivity) {
                curActivity = AppHelper.getInstance().topRouteActivity!!
            }
            curParam["supportHCTransfer"] = isSupportHCTransfer
            EntryProvider.getFrameEntry().openAddDevicePage(curActivity, curParam)
        }
    }

    /**
     * 打开指定站点的添加设备流程
     */
    @JvmStatic
    fun openAddDeviceForSite(activity: Activity, siteId: String) {
        // Uses default display options and the default delegate state and source, so only
        // showAddSite-related options and the site id differ from a plain open.
        openAddDeviceFlow(activity, DisplayOptions(), siteId)
    }

    /**
     * 显示下载 HC 的弹窗
     * @param activity Activity
     * @param fragmentManager FragmentManager
     */
    fun showDownloadHcDialog(
        activity: Activity,
        fragmentManager: FragmentManager
    ) {
        val content: String
        // IT companies get the IT wording in the download text; every other company type gets the
        // end-user wording in the same template.
        content = if (LoginServer.getInstance().companyType == CompanyTypeEnum.IT.value) {
            ResourceUtils.getString(activity, R.string.kOSCVGDownloadHCDetail, activity.getString(R.string.kOSCVGIT))
        } else {
            ResourceUtils.getString(activity, R.string.kOSCVGDownloadHCDetail, activity.getString(R.string.kOSCVGEndUser))
        }
        // The dialog has an empty title, a single download button and a top-right close control,
        // and is shown through the same guard as the other dialogs.
        val promptDialog = PromptDialog.Builder(activity)
            .showDialogWithType(
                DialogType.TIP,
                "",
                content,
                listOf(activity.getString(R.string.kOSCVGDownloadHC)),
                listOf(
                    ReviewDialogClickListener(activity, 2)
                )
            ).setDialogDismissType(DialogDismissType.RIGHT_TOP).setCancelable(true, false)
            .build()
        showDialogSafely(promptDialog, activity, fragmentManager)
    }
}
