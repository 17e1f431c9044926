/*
 * Decides, for each page name and optional params string the universal router hands in, whether
 * the app opens that page itself. Returning true means the route is taken here; false comes only
 * from a few early checks and from whatever NetDeviceRouter.open or ARPanelManager.handleRoute
 * return. route first offers the page to UniversalRouterHandler.handleLocalH5Route, then matches
 * exact names in a when block, then tests a chain of if blocks in a fixed order, and only then
 * falls back to ARPanelManager. Nearly every branch works on AppHelper's current activity and
 * returns true without acting when there is none or it is not a FragmentActivity. Params are read
 * either as a JSON map through JsonUtils or as an "&"-separated query string, depending on the
 * branch.
 */
package hik.business.os.convergence.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.torvarex.AppHelper
import ezpm.callbacks.HmDeviceDetailCallback
import app.deferred.DispatchFunction
import app.callback8.DialogDismissListener
import app.navigation.EntryProvider
import ezpm.service.ServiceLocator
import app.log.Logger2
import app.strings.logFourParts
import ezpm.activitylog.NavigationLogger
import ezpm.netdevice.NetDeviceRouter
import app.device.dispatch.RemoteConfigUtil
import app.device.DeviceDetailErrorCallback
import app.device.DeviceDetailSuccessCallback
import app.router.RouterFacade
import ezpm.databinding.ScanActionConfig
import hik.business.os.convergence.component.utils.JsonUtils
import ezpm.util6.SiteDetailNavigator
import ezpm.webview2.WebViewLauncher
import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.entry.IHPCEntry
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.permission.contract.DevicePermissionType
import hik.business.os.convergence.feature.device.remoteconfig.model.RemoteConfigModel
import hik.business.os.convergence.feature.device.sadp.ResetLANDevicePasswordUtil as ResetPasswordHelper
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.business.os.convergence.feature.site.detail.DeviceItemClickDelegate
import hik.business.os.convergence.feature.site.list.model.SystemType
import hik.business.os.convergence.manager.arpanel.ARPanelManager
import hik.business.os.convergence.model.repository.DeviceDataManager
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.convergence.model.repository.SiteDataManager
import hik.business.os.convergence.pro_flutter.arouter.DeviceService
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.scanqrcode.BarScanner
import hik.common.os.scanqrcode.type.EntryType
import hik.common.os.universalrouter.callback.IRouteInterceptor
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * The app's route interceptor, which App.onCreate adds to UniversalRouter: pages it knows are
 * opened here, with the helpers of the UniversalRouterHandler object; the rest go to
 * ARPanelManager.
 */
class RouteInterceptor : IRouteInterceptor {
    override fun route(page: String, params: String?): Boolean {
        Logger2.debug(TAG, "IRouteInterceptor page:$page")
        // This check runs before every named case, so a page the local H5 handler claims never
        // reaches the branches below.
        if (UniversalRouterHandler.handleLocalH5Route(page, params)) return true
        when (page) {
            "router_start", "router_start_finished" -> {
                // When nobody is logged in, the start route is swallowed with true rather than
                // passed on to another handler.
                if (!LoginServer.getInstance().isLoggedIn) {
                    return true
                }
                AppHelper.getInstance().currentActivity?.let { act ->
                    params?.let { paStr ->
                        paStr.split("&")?.let { listParam ->
                            var map = mutableMapOf<String, Any?>()
                            // Builds the map from "key=value" pieces and skips pieces without "=".
                            // The value is the text between the first and second "=". For example,
                            // "siteId=12&flag" gives {siteId: "12"}, and "mode=" gives mode "".
                            for (str in listParam) {
                                if (str.contains("=")) {
                                    val sli = str.split("=")
                                    val key = sli[0]
                                    val value = sli[1]
                                    map?.put(key, value)
                                }
                            }
                            // Only a FragmentActivity opens the deploy preparation page. The flag
                            // is true just for router_start_finished, and the branch returns true
                            // either way.
                            if (act is FragmentActivity) {
                                BusinessViewManager.openDeployPrepareWithMap(act, map, "router_start_finished" == page)
                                return true
                            }
                        }
                    }
                }
                // Reached when there is no current activity, params is null or the activity is not
                // a FragmentActivity; the route still counts as handled.
                return true
            }
            "service/license" -> {
                val activity = AppHelper.getInstance().currentActivity ?: return true
                var serviceType = "10"
                // serviceType stays "10" for null or empty params or a missing "type" key. A
                // numeric value is cut to an integer string, so 5 or 5.0 gives "5", and a string
                // value is used as it stands.
                if (!params.isNullOrEmpty()) {
                    val map = JsonUtils.fromJson(params, Map::class.java) as Map<String?, Any?>?
                    serviceType = map?.getOrDefault("type", "10")?.let { if (it is Number) it.toInt().toString() else it.toString() } ?: "10"
                }
                // The web page is built on the cloud client's cached base URL and opens as a sheet
                // that is 0.9 of the screen height.
                val url = "${CloudRetrofitClient.getInstance().getCacheUrl()}ServiceMarket/index.html#/service-key?service=$serviceType"
                val bundle = Bundle()
                bundle.putDouble("heightPercent", 0.9)
                WebViewLauncher.launch(activity, bundle, url)
                return true
            }
            "license/health_pool" -> {
                val activity = AppHelper.getInstance().currentActivity ?: return true
                // Same sheet as service/license, but the service is fixed at "10" and params are
                // ignored.
                val url = "${CloudRetrofitClient.getInstance().getCacheUrl()}ServiceMarket/index.html#/service-key?service=10"
                val bundle = Bundle()
                bundle.putDouble("heightPercent", 0.9)
                WebViewLauncher.launch(activity, bundle, url)
                return true
            }
            "site/detail" -> {
                // One of the few cases that return false: missing params or a current activity
                // that is not a FragmentActivity lets the router try other handlers. optString
                // gives "" for an absent siteId, and optInt gives 0 for an absent systemType.
                if (params == null) return false
                val activity = AppHelper.getInstance().currentActivity as? FragmentActivity ?: return false
                val jo = JSONObject(params)
                val siteId = jo.optString("siteId")
                SiteDetailNavigator.openSiteDetailById(activity, siteId, jo.optInt("systemType"), true)
                return true
            }
            //跳转添加设备
            "add_device" -> {
                var currentActivity = AppHelper.getInstance().currentActivity ?: return true
                // The hpc entry's value is cast to IHPCEntry, which then opens its flow from the
                // current activity.
                val iHpcEntry = EntryProvider.hpcEntry.value as IHPCEntry
                iHpcEntry.openHpcFromActivity(currentActivity)
                return true
            }
            "home/config/devAccess/oblatix" -> {
                val act = AppHelper.getInstance().currentActivity ?: return true
                // Null or undecodable params end the branch with true. The device is looked up by
                // serial alone, so a serial that is unknown to the repository opens nothing.
                val map = JsonUtils.fromJson(params, Map::class.java) as Map<String, Any?>? ?: return true
                map!!.getOrDefault("siteId", "")
                val deviceSerial = map.getOrDefault("deviceSerial", "") as? String ?: ""
                val deviceModel = RepositoryManager.getInstance().getSiteDeviceInfo(deviceSerial)
                if (null != deviceModel) {
                    RemoteConfigUtil.start(act, RemoteConfigModel(deviceModel, false, url = "/home/config/devAccess/oblatix"))
                }
                return true
            }
            //跳转flutter界面
            "draw_co_branding_page" -> {
                val act = AppHelper.getInstance().currentActivity ?: return true
                // The route name itself is the Flutter page name, and pushFromNative true goes
                // with it.
                EntryProvider.getFrameEntry().openFlutterPage(act, page, hashMapOf<String, Any>("pushFromNative" to true))
                return true
            }
            //跳转固件查询
            "support/firmware_search" -> {
                val act = AppHelper.getInstance().currentActivity ?: return true
                // The scanner starts with a single entry type, the firmware-version query.
                var types1 = linkedSetOf<EntryType>()
                types1.add(EntryType.QUERY_FIRMWARE_VERSION)
                BarScanner.start(act, ScanActionConfig(types1, 3))
                return true
            }
            "ac_start" -> {
                val act = AppHelper.getInstance().currentActivity ?: return true
                if (act !is FragmentActivity) return true
                // First pass: BarScanner.parseCode reads the serial and type, with "" standing in
                // for null params. siteId is then taken from the first "&" piece that contains
                // "siteId=". For example, "a=1&siteId=7" gives "7".
                val paramsMap = BarScanner.parseCode(params ?: "")
                var serNo = paramsMap["device_serial_no"] ?: ""
                var devType = paramsMap["device_type"] ?: ""
                if (params == null) return true

                val siteIdStr = params.split("&").find { it.contains("siteId=") }
                val siteIdList = siteIdStr?.split("=") ?: listOf()
                var siteId = if (siteIdList.isNotEmpty()) siteIdList[1] else ""

                // Fallback parse for an invalid serial. A full http URL contributes only its query
                // part. Pieces are split at their first "=" and URL-decoded, and pieces with no
                // key are dropped. For example, "serial=AB1&model=X%2F1" gives serial "AB1" and
                // model "X/1". A missing key resets that value to "".
                if (!BarScanner.isDeviceSerialValid(serNo)) {
                    try {
                        // fallback：兼容 query-only 或完整 URL 中的参数解析
                        val query = if (params.startsWith("http")) {
                            Uri.parse(params).query ?: ""
                        } else params

                        val fallbackMap = query.split("&").mapNotNull {
                            val idx = it.indexOf('=')
                            if (idx <= 0) null else Uri.decode(it.substring(0, idx)) to Uri.decode(it.substring(idx + 1))
                        }.toMap()

                        serNo = fallbackMap["serial"] ?: ""
                        devType = fallbackMap["model"] ?: ""
                        siteId = fallbackMap["siteId"] ?: ""
                    } catch (e: Throwable) {
                        // 保持原值，交给后续 isDeviceSerialValid() 拦截
                    }
                }
                // Only a serial that passes the check opens deploy home and then finishes the
                // current activity. Otherwise nothing opens, but true is still returned.
                if (BarScanner.isDeviceSerialValid(serNo)) {
                    BusinessViewManager.openDeployHome(act, serNo, siteId)
                    act.finish()
                }
                return true
            }
            "ep_explore_community" -> {
                // Only stores the "community" sub-page in the frame entry's page params. No page
                // is opened here.
                val frameEntry = EntryProvider.getFrameEntry()
                frameEntry.setPageParams(mapOf(
                    "sub" to "community"
                ))
                return true
            }
            "netBridgeDetail", "netBridgeGroup" -> {
                // The network device detail routes below all return NetDeviceRouter.open's result,
                // so these cases can return false.
                return NetDeviceRouter.open(page, params)
            }
            "ApGroupDetialPage" -> {
                return NetDeviceRouter.open(page, params)
            }
            "/ac/detail" -> {
                return NetDeviceRouter.open(page, params)
            }
            "/switch/detail" -> {
                return NetDeviceRouter.open(page, params)
            }
            "/router/detail" -> {
                return NetDeviceRouter.open(page, params)
            }
            "webview/bottom_sheet" -> {
                val act = AppHelper.getInstance().currentActivity
                // No activity, or null or empty params, ends the branch with true. A missing "url"
                // key falls back to "" through getOrDefault.
                if (act == null || params.isNullOrEmpty()) return true
                val map = JsonUtils.fromJson(params, Map::class.java) as Map<String, Any?>?
                val url = map!!.getOrDefault("url", "") as String
                val bundle = Bundle()
                bundle.putDouble("heightPercent", 0.9)
                WebViewLauncher.launch(act, bundle, url)
                return true
            }
            "main/home" -> {
                AppHelper.getInstance().finishMainFlutterStack()
                EntryProvider.getNativeToFlutterEntry().main_switch_tab("tab_home")
                return true
            }
            "main/found" -> {
                AppHelper.getInstance().finishMainFlutterStack()
                EntryProvider.getNativeToFlutterEntry().main_switch_tab("tab_found")
                return true
            }
            "main/hm" -> {
                AppHelper.getInstance().finishMainFlutterStack()
                EntryProvider.getNativeToFlutterEntry().main_switch_tab("tab_hm")
                return true
            }
            "main/product" -> {
                AppHelper.getInstance().finishMainFlutterStack()
                EntryProvider.getNativeToFlutterEntry().main_switch_tab("tab_product")
                return true
            }
            "main/me" -> {
                AppHelper.getInstance().finishMainFlutterStack()
                EntryProvider.getNativeToFlutterEntry().main_switch_tab("tab_me")
                return true
            }
            "main/project" -> {
                AppHelper.getInstance().finishMainFlutterStack()
                EntryProvider.getNativeToFlutterEntry().main_switch_tab("tab_project")
                return true
            }
            "device/applyPermissions" -> {
                // Null params return false. No usable activity, or a siteId and serial that find
                // no device, return true without opening anything.
                if (params == null) return false
                val act = AppHelper.getInstance().currentActivity ?: return true
                if (act !is FragmentActivity) return true
                val map = JsonUtils.fromJson(params, Map::class.java) as Map<String, Any?>?
                val siteId = map!!.getOrDefault("siteId", "") as? String ?: ""
                val deviceSerialNum = map.getOrDefault("deviceSerial", "") as? String ?: ""
                RepositoryManager.getInstance().getSiteDeviceInfo(siteId, deviceSerialNum)?.let {
                    BusinessViewManager.openDevicePermissionApply(act, it, DevicePermissionType.DEVICE_CONFIG)
                }
                return true
            }
            else -> Unit
        }

        // Only pages that no named case handled get here, because every named case returns.
        if (page == "device/hmDeviceDetail" && params != null) {
            val act = AppHelper.getInstance().currentActivity ?: return true
            if (act !is FragmentActivity) return true
            val map = JsonUtils.fromJson(params, Map::class.java) as Map<String, Any?>?
            val siteId = map!!.getOrDefault("siteId", "") as? String ?: ""
            val deviceSerial = map.getOrDefault("deviceSerial", "") as? String ?: ""

            val hmDeviceMap = map["hmDevice"] as? Map<String, Any>
            val teamDevice = hmDeviceMap?.get("teamDevice")
            // The device counts as a team device when hmDevice.teamDevice is 1 as an Int or Long,
            // or is the string "1".
            val isTeam = teamDevice == 1 || teamDevice == 1L || teamDevice == "1"

            val deviceModel = DeviceDataManager.get(siteId, deviceSerial)
            val siteModel = SiteDataManager.get(siteId)

            //toPageType = channelPage表示跳转通道页
            val openH9Ch = map["toPageType"] == "channelPage"

            // The device is fetched from the server when either the device or the site is missing
            // from memory, or when the cached device's supportOtap is -1. Otherwise it opens at
            // once by its type.
            if (deviceModel == null || siteModel == null) {
                UniversalRouterHandler.getDeviceData(act, siteId, deviceSerial, isTeam, HmDeviceDetailCallback(act, openH9Ch))
                return true
            } else if (deviceModel.supportOtap == -1) {
                UniversalRouterHandler.getDeviceData(act, siteId, deviceSerial, isTeam, HmDeviceDetailCallback(act, openH9Ch))
                return true
            }

            UniversalRouterHandler.openDeviceByType(act, deviceModel, siteModel, openH9Ch)
            return true
        }

        // With no current activity, the route logs its reason through NavigationLogger and returns
        // true. All parsing below sits in a try, and any Exception is logged with the params and
        // returns true.
        if (page == "device/detail" && params != null) {
            val act = AppHelper.getInstance().currentActivity
            if (act == null) {
                NavigationLogger.log(
                    null,
                    "native_route.return",
                    "reason=topActivityNull route=device/detail"
                )
                return true
            }
            try {
                val map = JsonUtils.fromJson(params, Map::class.java) as Map<String, Any?>?
                val siteId = map!!.getOrDefault("siteId", "") as? String ?: ""
                val deviceSerial = map.getOrDefault("deviceSerial", "") as? String ?: ""
                val siteSystemType = map["siteSystemType"]
                val deviceName = map["deviceName"] as? String
                val deviceModel = map["deviceModel"] as? String
                val templateConfigId = map["templateConfigId"] as? String
                val deviceVersion = map["deviceVersion"] as? String
                // isParamTrue reads these three flags, so true, "true", "1" and 1 all count as
                // set.
                val isSlaveLeaderAp = isParamTrue("isSlaveLeaderAp", map)
                val mainApSerial = map["mainApSerial"] as? String
                val mainApOnline = isParamTrue("mainApOnline", map)
                val mainApCanConfig = isParamTrue("mainApCanConfig", map)
                // isTeam compares siteSystemType with the HCB system value, given either as a
                // number or as a numeric string. A non-numeric string or any other type gives
                // false.
                val isTeam = when (siteSystemType) {
                    is Number -> siteSystemType.toInt() == SystemType.HCB_SYSTEM.value
                    is String -> siteSystemType.toIntOrNull() == SystemType.HCB_SYSTEM.value
                    else -> false
                }
                val siteModel = SiteDataManager.get(siteId)

                //首先从内存中获取设备
                val deviceInfo = DeviceDataManager.get(siteId, deviceSerial)
                // The navigationId from beginNavigation goes into each later log line and into
                // both server callbacks, so one navigation can be followed from start to end.
                val navigationId = NavigationLogger.beginNavigation(
                    act,
                    "universal_router.device_detail",
                    siteId,
                    deviceSerial
                )
                NavigationLogger.log(
                    act,
                    "native_route.received",
                    "navigationId=$navigationId route=device/detail siteId=$siteId deviceSerial=$deviceSerial isTeam=$isTeam templateConfigId=$templateConfigId cacheHit=${deviceInfo != null && siteModel != null}"
                )
                // A cache hit needs both the device and the site in memory.
                if (deviceInfo != null && siteModel != null) {
                    NavigationLogger.log(
                        act,
                        "native_route.cache.hit",
                        "navigationId=$navigationId route=device/detail siteId=$siteId deviceSerial=$deviceSerial"
                    )
                    // 优先使用传入的显示名，避免继续显示旧缓存名称。
                    if (!deviceName.isNullOrEmpty()) {
                        // A non-empty passed name replaces the name on the model that
                        // DeviceDataManager returned.
                        deviceInfo.deviceName = deviceName
                    }
                    // Without templateConfigId, the cached device and site models drive the detail
                    // page. With one, openAxEcoMainWithFakeModel is given only the passed strings.
                    if (templateConfigId == null) {
                        UniversalRouterHandler.handleDeviceDetail(
                            act,
                            deviceInfo,
                            siteModel,
                            templateConfigId,
                            mainApSerial,
                            isTeam,
                            isSlaveLeaderAp,
                            mainApOnline,
                            mainApCanConfig
                        )
                        return true
                    }
                    UniversalRouterHandler.openAxEcoMainWithFakeModel(
                        act,
                        deviceSerial,
                        siteId,
                        deviceName,
                        deviceModel,
                        deviceVersion,
                        templateConfigId
                    )
                    return true
                }
                //从服务器获取设备
                Logger2.debug(
                    TAG,
                    "[device/detail] cache miss, request device from server siteId=$siteId deviceSerial=$deviceSerial isTeam=$isTeam"
                )
                // On a cache miss, the success and error callbacks carry all the passed values so
                // that they can finish the same navigation once the server answers.
                UniversalRouterHandler.getDeviceDataForTemplate(
                    act,
                    deviceSerial,
                    siteId,
                    isTeam,
                    templateConfigId,
                    DeviceDetailSuccessCallback(
                        act,
                        navigationId,
                        siteId,
                        deviceSerial,
                        deviceName,
                        templateConfigId,
                        isSlaveLeaderAp,
                        mainApSerial,
                        mainApOnline,
                        mainApCanConfig,
                        deviceModel,
                        deviceVersion
                    ),
                    DeviceDetailErrorCallback(
                        act,
                        navigationId,
                        siteId,
                        deviceSerial,
                        deviceName,
                        deviceModel,
                        deviceVersion,
                        templateConfigId
                    )
                )
                return true
            } catch (e: Exception) {
                e.printStackTrace()
                logFourParts("[device/detail] failed params=", params.toString(), " error=", e.message.toString(), TAG)
                return true
            }
        }

        // For device/config the params are logged as empty; that branch's params can hold a
        // username and password.
        logFourParts("IRouteInterceptor page:", page.toString(), "====params:", (if (page == "device/config") "" else (params ?: "")).toString(), TAG)

        if (page == "device/config" && params != null) {
            //跳转设备web配置
            val act = AppHelper.getInstance().currentActivity ?: return true
            if (act !is FragmentActivity) return true
            try {
                val map = JsonUtils.fromJson(params, Map::class.java) as Map<String, Any?>?
                val siteId = map!!.getOrDefault("siteId", "") as? String ?: ""
                val deviceSerial = map.getOrDefault("deviceSerial", "") as? String ?: ""
                val customUrl = map.getOrDefault("customUrl", "") as? String ?: ""

                // With a siteId, the in-memory device goes through the remote-config click path,
                // and an unknown device returns true without acting. Without a siteId, the device
                // is described from the LAN/SADP fields and registered through DeviceService.
                if (siteId.isNotEmpty()) {
                    val deviceModel = DeviceDataManager.get(siteId, deviceSerial) ?: return true

                    DeviceItemClickDelegate {}.clickRemoteConfig(act, deviceModel)
                    return true
                }
                val deviceCategory = map["deviceCategory"] as? String
                val deviceSubtype = map["deviceSubType"] as? String
                val sadpDeviceModel = map["sadpDeviceModel"] as? String
                val userName = map["username"] as? String
                val password = map["password"] as? String
                // A missing isLanDevice means false. A non-Boolean value throws
                // ClassCastException, which the catch below turns into the failure log and true.
                val isLanDevice = (map["isLanDevice"] ?: false) as Boolean
                val devIndex = map["devIndex"] as? String
                val channelNo = map["channelNo"] as? String

                RouterFacade.getInstance()
                (RouterFacade.findProvider(DeviceService::class.java) as DeviceService).registerDeviceRecord(
                    siteId, deviceSerial, deviceCategory, deviceSubtype, isLanDevice, sadpDeviceModel, userName, password, devIndex, channelNo, customUrl)
                return true
            } catch (e: Exception) {
                e.printStackTrace()
                Logger2.debug(TAG, "跳转设备web配置失败")
                return true
            }
        }

        if (page == "device/preview") {
            // Params, which may be null, are handed to the parser together with a callback object
            // built around ServiceLocator's DeviceService. The route returns true whatever the
            // parse finds.
            UniversalRouterHandler.parseDeviceParamsFromJson(params, InitUniversalRouterRoute9(ServiceLocator.getService(
                DeviceService::class.java)))
            return true
        }

        if (page == "reset_device_password" && params != null) {
            // The activity sits in an ObjectRef, so the same holder that is later passed to
            // DispatchFunction sees any switch to the previous activity.
            val topActivity = Ref.ObjectRef<Activity>()
            val act = AppHelper.getInstance().currentActivity ?: return true
            topActivity.element = act
            if (act !is FragmentActivity) return true

            val resetParams = ResetPasswordHelper.parseResetPasswordParams(params)
            // If the current activity is finishing, the previous activity is used instead. If
            // there is none, or it is not a FragmentActivity, the route ends with true.
            if ((topActivity.element as FragmentActivity).isFinishing) {
                val pretopAct = AppHelper.getInstance().previousActivity ?: return true
                topActivity.element = pretopAct
                if (pretopAct !is FragmentActivity) return true
            }
            val delegate = DeviceItemClickDelegate {}
            delegate.fetchDeviceAndRun(
                topActivity.element as FragmentActivity,
                resetParams.deviceSerial,
                resetParams.siteId,
                DispatchFunction(23, resetParams, topActivity) as () -> Unit
            )
            return true
        }

        // The ep route names come from UniversalRouterHandler. An ep route that passes the login
        // check and lacks "ep_tab_route" falls through to the later checks.
        val epRouteNames = UniversalRouterHandler.epRouteNames
        // An upgraded account logs in by OneHikId or Epartner; other logins get the upgrade tip.
        if (epRouteNames.contains(page) && !LoginServer.getInstance().isOneHikIdOrEpartnerLogin) {
            val act = AppHelper.getInstance().currentActivity ?: return true
            if (act !is FragmentActivity) return true
            // The tip dialog cannot be cancelled and has no close button, so its single OK button
            // is the only way out.
            val dialog = PromptDialog.Builder(act)
                .showDialogWithType(
                    DialogType.TIP,
                    null,
                    act.getString(R.string.kOSCVGAccountUpgradeTipString),
                    listOf(act.getString(R.string.kOSCVGOK)),
                    listOf(DialogDismissListener(13))
                )
                .setCloseButtonVisible(false)
                .setCancelable(false, false)
                .build()
            dialog.show(act.supportFragmentManager)
            return true
        }

        // Only tab "explore" with a string sub stores sub and from as frame page params. Other
        // tabs, empty params and parse errors all just return true.
        if (epRouteNames.contains(page) && page.contains("ep_tab_route")) {
            if (!params.isNullOrEmpty()) {
                try {
                    val map = JsonUtils.fromJson(params, Map::class.java) as Map<String?, Any?>?
                    val tab = map!!.getOrDefault("tab", "")
                    val sub = map.getOrDefault("sub", "")
                    val from = map.getOrDefault("from", "") as? String ?: ""
                    if ("explore" == tab && sub is String) {
                        Logger2.debug(TAG, "paramsMap ====map:$map")
                        EntryProvider.getFrameEntry().setPageParams(mapOf(
                            "sub" to sub,
                            "from" to from
                        ))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger2.debug(TAG, "失败")
                }
            }
            return true
        }

        // The params are appended after "?", so a page P with params "a=1" opens "P?a=1" through
        // an ACTION_VIEW intent from the current activity. With no activity, the route returns
        // true.
        if (page.startsWith("https://qrdata.example/analysisQR/showQR")) {
            var jumpUrl = page
            if (!params.isNullOrEmpty()) {
                jumpUrl = "$jumpUrl?$params"
            }
            val act = AppHelper.getInstance().currentActivity ?: return true

            val uri = Uri.parse(jumpUrl)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            act.startActivity(intent)
            return true
        }

        // Every page left over goes to ARPanelManager, whose answer becomes route's result.
        return ARPanelManager.handleRoute(page, params)
    }

    companion object {
        private const val TAG = "UniversalRouterHandler"

        // 参数值为 true、"true"（忽略大小写）、"1" 或数值 1 时视为真
        @JvmStatic
        fun isParamTrue(key: String, map: Map<String, Any?>?): Boolean {
            // The map must not be null, because the !! throws NullPointerException. Numbers are
            // truncated first, so 1.9 counts as true and 0.5 as false. A missing key, null, "yes"
            // or 0 gives false.
            return when (val v = map!![key]) {
                is Boolean -> v
                is Number -> v.toInt() == 1
                is String -> v.equals("true", ignoreCase = true) || v == "1"
                else -> false
            }
        }
    }
}
