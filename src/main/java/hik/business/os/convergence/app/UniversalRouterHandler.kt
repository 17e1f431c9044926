/*
 * Routes navigation requests to device screens and to downloadable local H5 modules.
 * handleLocalH5Route maps a route string to a LocalResource and opens the module once
 * ModuleDownloader calls back; the nvsquicklink route first loads the device and checks
 * permission. handleDeviceDetail either dispatches at once or refetches the device through
 * getDeviceData to refresh isNeedUpdate. After that, dispatchRoute chooses between AxEcoMain and
 * the device detail page. The object serves as its own CoroutineScope on
 * Dispatchers.Main.immediate, and fetch results reach callers on the UI thread through
 * activity.runOnUiThread.
 */
package hik.business.os.convergence.app

import android.app.Activity
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import ezpm.activitylog.NavigationLogger
import app.torvarex.AppHelper
import ezpm.callbacks.DeviceDataCallback
import app.device.DeviceDetailErrorCallback
import app.device.DeviceDetailSuccessCallback
import ezpm.exec.ModuleDownloader
import ezpm.h5.LocalH5Launcher
import app.log.Logger2
import app.detail.DeviceDetailLauncher
import ezpm.util6.DeviceTypeUtils
import ezpm.util6.GsonUtils
import ezpm.util6.CommonUtils2.isOnline
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.alarmhost.service.Ax2DeviceHelper
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity
import hik.business.os.convergence.feature.site.detail.DeviceItemClickDelegate
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.feature.site.list.model.SystemType
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.hpc.webview.module.LocalResource
import hik.pm.business.hppfoundation.device.SiteDeviceSubType
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * UniversalRouter 路由处理器
 */
object UniversalRouterHandler : CoroutineScope {

    // EP 路由名称集合
    val epRouteNames = setOf(
        "ep_product_detail",
        "ep_product_compare",
        "ep_product_vslist",
        "ep_product_list",
        "ep_explore_detail",
        "ep_explore_youtube",
        "ep_how_to",
        "ep_event_detail",
        "ep_event_registration",
        "ep_event_registration_success",
        "ep_tab_route"
    )

    /**
     * 处理本地 H5 路由
     */
    fun handleLocalH5Route(routeUrl: String, params: String?): Boolean {
        // Routing needs a FragmentActivity in front; if the current activity is missing or of
        // another kind, the route is reported as unhandled.
        val activity = AppHelper.getInstance().getCurrentActivity() as? FragmentActivity
            ?: return false

        // The return value says only whether the route string is known: every listed route returns
        // true, even when nvsquicklink stops at the permission check.
        when (routeUrl) {
            "localh5/subDeviceUpgrade" -> {
                downloadAndShowModule(
                    activity = activity,
                    localResource = LocalResource.SubDeviceUpgrade,
                    params = params
                )
            }

            "localh5/onsite" -> {
                downloadAndShowModule(
                    activity = activity,
                    localResource = LocalResource.OnSite,
                    params = params
                )
            }

            "localh5/nvsquicklink" -> {
                // The params string is read as a URI query by attaching it to a made-up URI; for
                // params "deviceSerial=A1&siteId=9", deviceSerial is "A1" and siteId is "9".
                val paramsObj = Uri.parse("universalRouter://$routeUrl?$params")
                // A missing parameter, or a device the repository does not know, makes
                // checkNotNull throw IllegalStateException out of this method instead of returning
                // false.
                val deviceSerial =
                    checkNotNull(paramsObj.getQueryParameter("deviceSerial"))
                val siteId =
                    checkNotNull(paramsObj.getQueryParameter("siteId"))
                val device = checkNotNull(
                    RepositoryManager.getInstance()
                        .getSiteDeviceInfo(siteId, deviceSerial)
                )
                // The delegate's click action is empty; it is built here only so that
                // checkPermissionAndRemind can be called.
                val deviceItemClickDelegate = DeviceItemClickDelegate {

                }
                val actionType = DeviceItemClickDelegate.ActionType.RemoteConfig
                val isFromLAN = false
                // The permission result alone decides whether the module opens; the device is
                // checked as a cloud (not LAN) one.
                val permissionResult = deviceItemClickDelegate.checkPermissionAndRemind(
                    activity = activity,
                    device = device,
                    isFromLAN = isFromLAN,
                    actionType = actionType
                )
                if (permissionResult) {
                    // 有权限时下载并打开模块
                    downloadAndShowModule(
                        activity = activity,
                        localResource = LocalResource.NvsChannels,
                        params = params
                    )

                }
            }

            else -> return false
        }
        return true
    }

    /**
     * 下载并显示模块的通用方法
     */
    private fun downloadAndShowModule(
        activity: FragmentActivity,
        localResource: LocalResource,
        params: String?
    ) {
        // Deferred so the page opens only from the download callback, after ModuleDownloader has
        // finished.
        val goPage = {
            LocalH5Launcher.open(activity, localResource, params)
        }
        // All three callback arguments are ignored, so the page opens on the UI thread whatever
        // the download result; the callback may arrive off the main thread, hence runOnUiThread.
        ModuleDownloader.downloadModule(
            activity = activity,
            moduleName = localResource.resName,
            commonResourceType = null,
            callback = { _, _, _ ->
                activity.runOnUiThread { goPage() }
            }
        )
    }

    /**
     * 解析设备参数JSON并调用回调
     */
    fun parseDeviceParamsFromJson(
        params: String?,
        callback: (
            siteId: String,
            deviceSerial: String,
            isLanDevice: Boolean,
            sadpDeviceModel: String?,
            username: String?,
            password: String?,
            inInitializing: Boolean?,
            gotoDeviceInfo: Boolean?,
            channelsInfo: Map<*, *>?,
            isSadpDeviceListPage: Boolean?,
            fromBindChannel: Boolean?
        ) -> Unit
    ) {
        // A null params string calls nothing, so the callback never runs in that case.
        params?.let { jsonParams ->
            val paramMap = GsonUtils.GSON.fromJson(jsonParams, Map::class.java)!!
            // siteId and deviceSerial default to an empty string, while the other optional fields
            // stay null.
            val siteId = paramMap["siteId"] as String? ?: ""
            val deviceSerial = paramMap["deviceSerial"] as String? ?: ""
            val sadpDeviceModel = paramMap["sadpDeviceModel"] as String?
            val username = paramMap["username"] as String?
            val password = paramMap["password"] as String?
            val isLanDevice = paramMap["isLanDevice"] as Boolean? == true
            val inInitializing = paramMap["inInitializing"] as Boolean?
            val gotoDeviceInfo = paramMap["gotoDeviceInfo"] as Boolean?
            val channelsInfo = paramMap["channelsInfo"] as Map<*, *>?
            val isSadpDeviceListPage = paramMap["isSadpDeviceListPage"] as Boolean?
            val fromBindChannel = paramMap["fromBindChannel"] as Boolean?

            callback(
                siteId,
                deviceSerial,
                isLanDevice,
                sadpDeviceModel,
                username,
                password,
                inInitializing,
                gotoDeviceInfo,
                channelsInfo,
                isSadpDeviceListPage,
                fromBindChannel
            )
        }
    }

    /**
     * 根据设备信息跳转到详情页
     */
    fun handleDeviceDetail(
        activity: Activity,
        deviceInfo: SiteDeviceModel,
        siteModel: SiteModel?,
        templateConfigId: String?,
        immersiveLoadingConfigId: String?,
        fromCache: Boolean,
        showLoadingPage: Boolean,
        showFaceWarnSwitch: Boolean,
        showSubDeviceWarnSwitch: Boolean,
    ) {
        // A missing serial or site id becomes an empty string and is passed on as is to logging
        // and the refetch.
        val deviceSerial = deviceInfo.deviceSerial ?: ""
        val siteId = deviceInfo.siteId ?: ""
        val logContext = "deviceSerial=$deviceSerial siteId=$siteId isTeam=$fromCache"+ 
            " fromCache=true templateConfigId=$templateConfigId"+
            " needUpdate=${deviceInfo.isNeedUpdate}"
        NavigationLogger.log(activity, "native_route.updateCheck.start", logContext)
        // A cached isNeedUpdate of true is trusted as is; only a false flag triggers a server
        // round trip to confirm it.
        if (deviceInfo.isNeedUpdate) {
            Logger2.debug(
                "UniversalRouterHandler",
                "[device/detail] isNeedUpdate=true (cached), navigate directly deviceSerial=$deviceSerial fromCache=true"
            )
            // fromCache is fixed to true here, just as in the refetch path, so for this caller
            // dispatchRoute's choice depends only on whether siteModel is null.
            dispatchRoute(activity, deviceInfo, siteModel, templateConfigId, immersiveLoadingConfigId, true, showLoadingPage, showFaceWarnSwitch, showSubDeviceWarnSwitch)
        } else {
            // isNeedUpdate 为 false 时，需要重新获取最新数据
            Logger2.debug("UniversalRouterHandler", "[device/detail] isNeedUpdate=false, requesting upgrade info deviceSerial=$deviceSerial siteId=$siteId isTeam=$fromCache fromCache=true")
            // The caller's fromCache value travels on as isFromSiteDetail, and it is used only for
            // logging along this path.
            ensureIsNeedUpdateAndNavigate(
                deviceSerial = deviceSerial,
                siteId = siteId,
                isFromSiteDetail = fromCache,
                activity = activity,
                fromCache = true, // 内部重新获取时固定为 true
                deviceInfo = deviceInfo,
                siteModel = siteModel,
                templateConfigId = templateConfigId,
                showLoadingPage = showLoadingPage,
                immersiveLoadingConfigId = immersiveLoadingConfigId,
                showFaceWarnSwitch = showFaceWarnSwitch,
                showSubDeviceWarnSwitch = showSubDeviceWarnSwitch
            )
        }
    }

    /**
     * 使用构造的设备模型跳转到 AxEcoMain
     */
    fun openAxEcoMainWithFakeModel(
        activity: Activity,
        deviceSerial: String,
        siteId: String,
        deviceName: String?,
        deviceType: String?,
        deviceVersion: String?,
        immersiveLoadingConfigId: String?
    ) {
        // The model is built from route parameters alone, with no repository lookup; every field
        // not set below keeps SiteDeviceModel's defaults.
        val fakeDeviceModel = SiteDeviceModel()
        val buildLog = "[device/detail] building fakeDeviceModel deviceSerial=$deviceSerial siteId=$siteId deviceVersion=$deviceVersion"
        Logger2.debug("UniversalRouterHandler", buildLog)
        fakeDeviceModel.deviceCategory = SiteDeviceCategory.ALARMHOST
        fakeDeviceModel.deviceSubType = SiteDeviceSubType.AX_PRO
        // 在线状态 1：在线
        fakeDeviceModel.deviceOnlineStatus = "1"
        // The supportOtap value 3 and the HCB flag are set before the permission and generation
        // properties logged below are read, so those reflect this setup.
        fakeDeviceModel.setSupportOtap(3)
        fakeDeviceModel.setHCBDevice(true)
        fakeDeviceModel.deviceSerial = deviceSerial
        // An empty siteId is replaced by the fixed fallback "123456", so the model always has a
        // non-empty site id.
        fakeDeviceModel.siteId = siteId.ifEmpty { "123456" }
        fakeDeviceModel.deviceName = deviceName ?: ""
        fakeDeviceModel.deviceVersion = deviceVersion ?: ""
        fakeDeviceModel.deviceType = deviceType ?: ""
        
        // This block only logs the derived properties; it changes nothing on the model.
        fakeDeviceModel.let { model ->
            val logMessage = "[device/detail] fakeDeviceModel built deviceCategory=${model.deviceCategory} deviceSubType=${model.deviceSubType} isOnline=${model.isOnline()} isHCBDevice=${model.isHCBDevice} supportOtap=${model.supportOtap} isAxGeneration2=${model.isAxGeneration2Permission} hasConfigPermission=${model.hasConfigPermission()}"
            Logger2.debug("UniversalRouterHandler", logMessage)
        }
        // An exception from goToAxEcoMain is logged and swallowed, so the caller gets no sign that
        // navigation failed.
        try {
            val logMessage1 = "[device/detail] before goToAxEcoMain deviceSerial=${fakeDeviceModel.deviceSerial}"
            Logger2.debug("UniversalRouterHandler", logMessage1)
            Ax2DeviceHelper.goToAxEcoMain(activity, fakeDeviceModel, immersiveLoadingConfigId)
            val logMessage2 = "[device/detail] after goToAxEcoMain returned normally"
            Logger2.debug("UniversalRouterHandler", logMessage2)
        } catch (e: Exception) {
            val errorMessage = "[device/detail] goToAxEcoMain threw exception: ${e.javaClass.simpleName} ${e.message}"
            Logger2.error("UniversalRouterHandler", errorMessage)
        }
    }

    /**
     * 按设备类型跳转设备页面
     */
    fun openDeviceByType(
        activity: FragmentActivity,
        deviceInfo: SiteDeviceModel,
        siteModel: SiteModel,
        isFromSiteDetail: Boolean,
    ) {
        val subType = deviceInfo.deviceSubType
        // Devices that are not a network switch, AX Pro or hybrid, or alarm host get no navigation
        // at all.
        if (SiteDeviceSubType.SWITCH_NET == subType ||
            DeviceTypeUtils.isAxProOrHybrid(deviceInfo.deviceSubType) ||
            DeviceTypeUtils.isAlarmHostDevice(deviceInfo)
        ) {
            val systemType = siteModel.systemType
            // 站点系统类型不影响下面的跳转
            val isHcbSystem = systemType == SystemType.HCB_SYSTEM.value
            // && binds tighter than ||, so the route opens AxEcoMain for an HCB device with config
            // or area permission, or for a non-HCB device with config permission.
            if (deviceInfo.isHCBDevice && (deviceInfo.hasConfigPermission() || deviceInfo.hasAreaPermission()) ||
                !deviceInfo.isHCBDevice && deviceInfo.hasConfigPermission()
            ) {
                Ax2DeviceHelper.goToAxEcoMain(activity, deviceInfo)
            } else if (DeviceTypeUtils.isAxProOrHybrid(deviceInfo.deviceSubType) &&
                deviceInfo.isOnline() && deviceInfo.hasConfigPermission()
            ) {
                if (!LoginServer.getInstance().hasPermission10()) {
                    if (isFromSiteDetail) {
                        DeviceDetailActivity.launch(
                            activity,
                            deviceInfo,
                            true,
                            false,
                            null,
                            false,
                            false,
                        )
                    } else {
                        DeviceDetailActivity.launch(
                            activity,
                            deviceInfo,
                            true,
                            false,
                            null,
                            false,
                            false,
                        )
                    }
                } else {
                    if (isFromSiteDetail) {
                        // Tab index 0 is passed when the request comes from site detail; other
                        // callers open the AX Pro main page without a tab.
                        Ax2DeviceHelper.goToAxProMainByTab(activity, deviceInfo, 0)
                    } else {
                        Ax2DeviceHelper.goToAxProMain(activity, deviceInfo)
                    }
                }
            } else {
                // Any other device of the accepted types falls back to DeviceDetailActivity with
                // the same fixed flags as the branches above.
                DeviceDetailActivity.launch(
                    activity,
                    deviceInfo,
                    true,
                    false,
                    null,
                    false,
                    false,
                )
            }
        }
    }

    /**
     * Looks the device up in RepositoryManager by site and serial; this overload takes
     * deviceSerial before siteId, the opposite order from the overload below.
     */
    fun getDeviceData(
        activity: Activity,
        deviceSerial: String,
        siteId: String,
        isFromSiteDetail: Boolean,
        callback: DeviceDataCallback
    ) {
        // Each launch gets its own SupervisorJob from coroutineContext, so one failing fetch does
        // not cancel others.
        launch {
            val logContext = "[device/detail] getUpgradeInfo start"+
                " siteId=$siteId"+
                " deviceSerial=$deviceSerial"+
                " isFromSiteDetail=$isFromSiteDetail"
            NavigationLogger.log(activity, "native_route.fetchDetail.start", logContext)
            val deviceInfo = RepositoryManager.getInstance().getSiteDeviceInfo(siteId, deviceSerial)
            if (deviceInfo != null) {
                val logContextSuccess = "[device/detail] getUpgradeInfo success"+
                    " deviceSerial=$deviceSerial"+
                    " siteId=$siteId"
                NavigationLogger.log(activity, "native_route.fetchDetail.success", logContextSuccess)

                // Both outcomes are posted through runOnUiThread, so callback.success and
                // callback.error always run on the activity's UI thread.
                activity.runOnUiThread {
                    callback.success(deviceInfo)
                }
            } else {
                val logContextError = "[device/detail] getUpgradeInfo success but deviceInfo is null"+
                    " deviceSerial=$deviceSerial"+
                    " siteId=$siteId"
                NavigationLogger.log(activity, "native_route.fetchDetail.error", logContextError)
                Logger2.error("UniversalRouterHandler", "[device/detail] getUpgradeInfo success but deviceInfo is null")

                activity.runOnUiThread {
                    // A device the repository does not return is reported as code "-1"; the code
                    // sends no retry.
                    callback.error("-1", "Device data is null")
                }
            }
        }
    }

    /**
     * Fetches the device from the server (a team device through the team's list) and hands it and
     * its site to callback on the main dispatcher; a failure shows the error dialog.
     */
    fun getDeviceData(
        activity: Activity,
        siteId: String,
        deviceSerial: String,
        isTeam: Boolean,
        callback: (SiteDeviceModel, SiteModel) -> Unit
    ) {
        launch { getDeviceDataBody(activity, siteId, deviceSerial, isTeam, callback) }
    }

    /**
     * Unlike getDeviceData, templateConfigId only goes into the log text; the success callback
     * always gets null as its second argument.
     */
    fun getDeviceDataForTemplate(
        activity: Activity,
        deviceSerial: String,
        siteId: String,
        isFromSiteDetail: Boolean,
        templateConfigId: String?,
        successCallback: DeviceDetailSuccessCallback,
        errorCallback: DeviceDetailErrorCallback
    ) {
        launch {
            val logContext = "[device/detail] getUpgradeInfo for template start"+
                " deviceSerial=$deviceSerial"+
                " siteId=$siteId"+
                " isFromSiteDetail=$isFromSiteDetail"+
                " templateConfigId=$templateConfigId"
            NavigationLogger.log(activity, "native_route.fetchDetail.start", logContext)
            val deviceInfo = RepositoryManager.getInstance().getSiteDeviceInfo(siteId, deviceSerial)
            if (deviceInfo != null) {
                // The success callback runs directly in the coroutine on the main dispatcher,
                // before the success log entry, while the error path is posted through
                // runOnUiThread.
                successCallback.onSuccess(deviceInfo, null)
                val logContextSuccess = "[device/detail] getUpgradeInfo for template success"+
                    " deviceSerial=$deviceSerial"+
                    " siteId=$siteId"+
                    " templateConfigId=$templateConfigId"
                NavigationLogger.log(activity, "native_route.fetchDetail.success", logContextSuccess)
            } else {
                val logContextError = "[device/detail] getUpgradeInfo for template error"+
                    " deviceSerial=$deviceSerial"+
                    " siteId=$siteId"+
                    " templateConfigId=$templateConfigId"
                NavigationLogger.log(activity, "native_route.fetchDetail.error", logContextError)
                Logger2.error("UniversalRouterHandler", "[device/detail] getUpgradeInfo for template error: deviceInfo is null")
                activity.runOnUiThread {
                    errorCallback.onError("-1", "Device data is null")
                }
            }
        }
    }

    /**
     * 按来源派发设备路由
     */
    internal fun dispatchRoute(
        activity: Activity,
        deviceInfo: SiteDeviceModel,
        siteModel: SiteModel?,
        templateConfigId: String?,
        immersiveLoadingConfigId: String?,
        fromCache: Boolean,
        showLoadingPage: Boolean,
        showFaceWarnSwitch: Boolean,
        showSubDeviceWarnSwitch: Boolean,
    ) {
        val deviceSerial = deviceInfo.deviceSerial ?: ""
        val siteId = siteModel?.id
        // The target is "siteDetailHelper" only when fromCache is true and siteModel is non-null;
        // this name is used only in the log.
        val targetRoute = if (!(!fromCache || siteModel == null)) {
            "siteDetailHelper"
        } else {
            "AxEcoMain"
        }
        val logContext = "deviceSerial=$deviceSerial siteId=${siteId ?: ""} fromCache=$fromCache"+
            " templateConfigId=$templateConfigId"+
            " target=$targetRoute"
        NavigationLogger.log(activity, "native_route.dispatch", logContext)
        // This repeats the target test above, and the two must be kept in step so the log matches
        // the screen actually opened.
        if (!fromCache || siteModel == null) {
            // The AxEcoMain path gets only templateConfigId; the loading-page, immersive-loading
            // and warn-switch values are used only by the device detail path.
            Ax2DeviceHelper.goToAxEcoMain(activity, deviceInfo, templateConfigId)
        } else {
            DeviceDetailLauncher.gotoDeviceDetail(
                device = deviceInfo,
                site = siteModel,
                templateId = templateConfigId,
                showLoadingPage = showLoadingPage,
                immersiveLoadingConfigId = immersiveLoadingConfigId,
                showFaceWarnSwitch = showFaceWarnSwitch,
                showSubDeviceWarnSwitch = showSubDeviceWarnSwitch,
            )
        }
    }

    /**
     * Refreshes isNeedUpdate from the repository and then dispatches with the caller's own
     * deviceInfo and siteModel.
     */
    private fun ensureIsNeedUpdateAndNavigate(
        deviceSerial: String,
        siteId: String,
        isFromSiteDetail: Boolean,
        activity: Activity,
        fromCache: Boolean,
        deviceInfo: SiteDeviceModel,
        siteModel: SiteModel?,
        templateConfigId: String?,
        showLoadingPage: Boolean,
        immersiveLoadingConfigId: String?,
        showFaceWarnSwitch: Boolean,
        showSubDeviceWarnSwitch: Boolean
    ) {
        // The outer coroutine only logs and starts getDeviceData, which launches its own coroutine
        // and logs its own start entry as well.
        launch {
            val logContext = "[device/detail] getUpgradeInfo start"+ 
                " deviceSerial=$deviceSerial"+
                " siteId=$siteId"+
                " isFromSiteDetail=$isFromSiteDetail"+
                " templateConfigId=$templateConfigId"
            NavigationLogger.log(activity, "native_route.fetchDetail.start", logContext)
            // Named arguments resolve this to the DeviceDataCallback overload, whose parameter
            // order is deviceSerial before siteId.
            getDeviceData(
                activity = activity,
                deviceSerial = deviceSerial,
                siteId = siteId,
                isFromSiteDetail = isFromSiteDetail,
                callback = object : DeviceDataCallback {
                    override fun success(latestDeviceInfo: SiteDeviceModel) {
                        // Only isNeedUpdate is copied from the fresh model; all other fields of
                        // latestDeviceInfo are discarded, and the caller's deviceInfo object is
                        // changed in place.
                        deviceInfo.isNeedUpdate = latestDeviceInfo.isNeedUpdate
                        dispatchRoute(
                            activity,
                            deviceInfo,
                            siteModel,
                            templateConfigId,
                            immersiveLoadingConfigId,
                            fromCache,
                            showLoadingPage,
                            showFaceWarnSwitch,
                            showSubDeviceWarnSwitch
                        )
                    }

                    // On failure the error is only logged, so the user is not navigated anywhere.
                    override fun error(code: String?, msg: String) {
                        Logger2.error("UniversalRouterHandler", "[device/detail] ensureIsNeedUpdate error code=$code msg=$msg")
                    }
                })
        }
    }

    /**
     * The getter builds a new SupervisorJob on every access, so launched coroutines share no
     * parent job, and nothing here cancels them as a group.
     */
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Main.immediate
}
