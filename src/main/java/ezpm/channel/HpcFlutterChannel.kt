/*
 * Receives Flutter method calls on the "hpc_method_channel" channel and routes each call name to a
 * native service, a navigation helper or a small local function, then answers the Dart side. Most
 * branches resolve a service through ServiceLocator or ARouter and unpack the call's argument map.
 * They then reply at once with result.success, pass the result wrapped in OnceResult to the
 * service, or send no reply at all. The network-bound calls downloadResource, httpRequest and
 * uploadLocalDeviceLog do their work on the RxJava io scheduler and deliver results on the Android
 * main thread. Device HTTP requests instead go into the shared pendingRequests list, and the
 * processing flag decides whether a new background task is started. attachMessenger must run for a
 * messenger before any call from that Flutter engine can reach onMethodCall.
 */
package ezpm.channel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.telephony.TelephonyManager
import ezpm.activitystack.ActivityHolder
import ezpm.app.navigation.HcLoginLauncher
import ezpm.websocket.WebSocketRefresher
import app.misc2.AppCallbacks
import ezpm.activity.ConfigManager
import app.torvarex.AppHelper
import hik.business.os.convergence.app.App
import app.flutter.bridge.FlutterRenderBridge
import app.flutter.bridge.OnceResult
import app.core.GsonUtils
import ezpm.service.ServiceLocator
import app.log.Logger2 as AppLog
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.Single
import ezpm.alarm.StartupTaskRunner
import ezpm.function.FunctionAdapter as FunctionConsumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import ezpm.dispatch.CallbackDispatcher as UploadSubscribe
import hik.business.os.convergence.entry.ICommonInfoEntry
import hik.business.os.convergence.entry.IHPCFlutterEntry
import hik.business.os.convergence.entry.IOemInfoEntry
import hik.business.os.convergence.pro_flutter.arouter.AddProxyDeviceService
import hik.business.os.convergence.pro_flutter.arouter.Ax2Service
import hik.business.os.convergence.pro_flutter.arouter.CloudAttendanceService
import hik.business.os.convergence.pro_flutter.arouter.CloudStorageService
import hik.business.os.convergence.pro_flutter.arouter.CommonService
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.pro_flutter.arouter.CompanyService
import hik.business.os.convergence.pro_flutter.arouter.DevOpsService
import hik.business.os.convergence.pro_flutter.arouter.DeviceMoveService
import hik.business.os.convergence.pro_flutter.arouter.DeviceService
import hik.business.os.convergence.pro_flutter.arouter.GlobalServiceService
import hik.business.os.convergence.pro_flutter.arouter.PersonalInfoService
import hik.business.os.convergence.pro_flutter.arouter.PointService
import hik.business.os.convergence.pro_flutter.arouter.SiteGroupService
import hik.business.os.convergence.pro_flutter.arouter.SiteService
import hik.business.os.ep2.R
import hik.common.os.commonwidget.dialog.LoadingDialog
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.util.LinkedList
import java.util.concurrent.LinkedBlockingQueue

/**
 * A single object serves as the handler for every attached messenger, so its fields are shared by
 * all Flutter engines that attach and by any Java code that reads them.
 */
object HpcFlutterChannel : FlutterRenderBridge(), MethodChannel.MethodCallHandler {

    /**
     * The Dart side must open a MethodChannel with exactly this name, or its calls never reach
     * onMethodCall.
     */
    private const val CHANNEL_NAME = "hpc_method_channel"
    private const val TAG = "Flutter2NativeChannel"

    @JvmField
    val requestQueue: LinkedBlockingQueue<IsapiRequestTask> = LinkedBlockingQueue(5)

    /**
     * Device HTTP requests waiting for the background task; deviceHttpRequest appends each new
     * IsapiRequestTask to the tail of this list.
     */
    @JvmField
    val pendingRequests = LinkedList<IsapiRequestTask>()

    @Volatile
    @JvmField
    var processing = false

    /**
     * Creates one channel per messenger, records it in the inherited channels map keyed by that
     * messenger, and registers this object as its handler. Attaching the same messenger again
     * replaces the map entry with a new channel.
     */
    override fun attachMessenger(messenger: BinaryMessenger) {
        MethodChannel(messenger, CHANNEL_NAME).also {
            channels[messenger] = it
            it.setMethodCallHandler(this)
        }
    }

    /**
     * Dispatches on call.method and falls through to notImplemented for unknown names. Branches
     * that cast with "as Map" throw ClassCastException on a non-map argument, which the Flutter
     * channel framework turns into an error reply. Branches that test with "!is Map" simply return
     * instead. Branches that hand over OnceResult leave the reply to that wrapper, so they call no
     * result method themselves.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "deviceHttpRequest" -> {
                deviceHttpRequest(
                    result,
                    call.arguments
                )
            }

            "downloadResource" -> {
                downloadResource(
                    result,
                    call.arguments
                )
            }

            "httpRequest" -> {
                httpRequest(
                    result,
                    call.arguments
                )
            }

            "updateSiteInfo" -> {
                // The cast is unchecked because generics are erased: only "is a Map" is verified
                // at runtime, so non-String keys pass through to putParams unnoticed.
                ServiceLocator.getService(ICommonInfoEntry::class.java).putParams(
                    call.arguments as Map<String, Any>
                )
            }

            "connectWifi" -> {
                // wifiName is required, and a missing value ends the branch. The other three
                // fields fall back to an empty string or false, so {"wifiName":"Lab"} connects
                // with password "" and alreadyConnect false.
                val wifiName = call.argument<String>("wifiName") ?: return
                val password = call.argument<String>("password") ?: ""
                val deviceSerial = call.argument<String>("deviceSerial") ?: ""
                val alreadyConnect = call.argument<Boolean>("alreadyConnect") ?: false
                ServiceLocator.getService(CommonService::class.java).connectWifi(
                    wifiName,
                    password,
                    deviceSerial,
                    alreadyConnect,
                    OnceResult(result),
                )
            }

            "setPreferencesCache" -> {
                // A non-map argument is silently ignored here, unlike the branches that cast with
                // "as Map" and throw.
                val argument = call.arguments
                if (argument !is Map<*, *>) return
                ServiceLocator.getService(CommonService::class.java).setPreferencesCache(argument)
            }

            "getPayMethod" -> {
                // The reply is whatever DevOpsService.getBuildNumber returns, through the local
                // getPayMethod wrapper.
                result.success(getPayMethod())
            }

            "openPage" -> {
                openPage(call.arguments)
            }

            "openURL" -> {
                openUrl(call.arguments)
            }

            "openDeviceDetailPage" -> {
                openDeviceDetailPage(
                    result,
                    call.arguments
                )
            }

            "openCobrandingSuccess" -> {
            }

            "drawCoBrandingSuccessed" -> {
                handleCoBrandingSuccess()
            }

            "uploadLocalDeviceLog" -> {
                uploadLocalDeviceLog(
                    result,
                    call.arguments,
                )
            }

            "companyTypeChanged" -> {
            }
            "getVATPlaceholderStr" -> {
                result.success(getVatPlaceholderStr())
            }

            "getSupportBaseUrl" -> {
                result.success(getSupportBaseUrl())
            }

            "oemConfigInfo" -> {
                // No reply is sent here; the IOemInfoEntry service receives the wrapped result as
                // a callback and answers through it.
                ServiceLocator.getService(IOemInfoEntry::class.java).setOemCallback(OnceResult(result))
            }

            "updateARSwitchInfo" -> {
                // Both AR switch branches cast the argument to Map<Any, Any>; the erased cast
                // checks only that the value is a Map.
                ServiceLocator.getService(IHPCFlutterEntry::class.java).updateFlutterParams(call.arguments as Map<Any, Any>)
            }

            "notifyUpdateARSwitchPhysicalInfo" -> {
                ServiceLocator.getService(IHPCFlutterEntry::class.java)
                    .sendFlutterParams(call.arguments as Map<Any, Any>)
            }

            "sadpFeatureOnlineDialogDidFinished" -> {
                // Defaults to false when "openSadpPage" is absent or not a Boolean, since argument
                // returns null in either case.
                ServiceLocator.getService(CommonService::class.java)
                    .onSadpFeatureOnlineDialogFinished(call.argument<Boolean>("openSadpPage") ?: false)
            }

            "enableBiometric" -> {
                ServiceLocator.getService(CommonService::class.java).enableBiometric(OnceResult(result))
            }

            "disableBiometric" -> {
                ServiceLocator.getService(CommonService::class.java).disableBiometric(OnceResult(result))
            }

            "getBiometricStatus" -> {
                // Answered synchronously with the service's current biometric status, unlike
                // enable and disable, which reply through OnceResult.
                result.success(ServiceLocator.getService(CommonService::class.java).getBiometricStatus())
            }

            "saveTimeZone" -> {
                // The id is required, and a missing id ends the branch; the value goes to
                // CommonService.openExternalLink as it is.
                val id = call.argument<String>("id") ?: return
                ServiceLocator.getService(CommonService::class.java).openExternalLink(id)
            }

            "getTimeZone" -> {
                ServiceLocator.getService(CommonService::class.java).getTimeZone(OnceResult(result))
            }

            "canPopToNative" -> {
                ServiceLocator.getService(CommonService::class.java).canPopToNative()
            }

            "cannotPopToNative" -> {
                // 只取服务，不调用任何方法
                ServiceLocator.getService(CommonService::class.java)
            }

            "closeAddPage" -> {
                ServiceLocator.getService(CommonService::class.java).closeAddPage()
            }

            "updateAgreeStatement" -> {
                // statementType may be null when the key is missing; it is passed on unchanged and
                // not defaulted.
                val statementType = call.argument<Int>("statementType")
                ServiceLocator.getService(CommonService::class.java).updateAgreeStatement(statementType)
            }

            "observerArcStatus" -> {
                observeArcStatus()
            }

            "getOblatixToken" -> {
                // The argument map is forwarded to SiteService.getSiteInfo, which answers the Dart
                // caller through the wrapped result.
                val argument = call.arguments
                if (argument !is Map<*, *>) return
                @Suppress("UNCHECKED_CAST")
                ServiceLocator.getService(SiteService::class.java).getSiteInfo(
                    argument as Map<Any, Any>,
                    OnceResult(result),
                )
            }

            "getWifiEnableState" -> {
                ServiceLocator.getService(CommonService::class.java).getWifiEnableState(
                    OnceResult(result),
                )

            }

            "getAccountInfo" -> {
                result.success(fetchAccountInfo())
            }

            "getAccountIsAustraliaCountry" -> {
                result.success(isAustraliaAccount())
            }

            "getDiscountVisible" -> {
                // The reply is the literal true, sent regardless of getDiscountVisible's return
                // value.
                getDiscountVisible()
                result.success(true)
            }

            "getSaasDateTimeDifference" -> {
                result.success(
                    ServiceLocator.getService(CommonService::class.java).getSaasDateTimeDifference()
                )
            }

            "getSaaSDateCache" -> {
                // Converted to Double so that the standard message codec delivers a Dart double
                // rather than an int.
                result.success(
                    ServiceLocator.getService(CommonService::class.java).getSaaSDateCache().toDouble()
                )
            }

            "startLogin" -> {
                startLogin(call.arguments)
            }

            "startAuthLogin" -> {
                startAuthLogin(call.arguments)
            }

            "updateCountry" -> {
            }

            "go2HcBind" -> {
                go2HcBind()
            }

            "go2AppSetting" -> {
                ServiceLocator.getService(CommonService::class.java).go2AppSetting()
            }

            "startWebSocket" -> {
                // CommonService.startWebSocket of another version: the app's shared push socket, as the alarm module starts it
                WebSocketRefresher.start()
            }

            "stopWebSocket" -> {
                // CommonService.stopWebSocket of another version: drops this holder of the shared socket, as the alarm module does
                WebSocketRefresher.destroy(false)
            }

            "updateNativeBadge" -> {
                updateNativeBadge()
            }

            "getAppCurrentLanguage" -> {
                result.success(getAppLanguage())
            }

            "setSwitchHealthCode" -> {
                // Both health-code branches require a map argument and reply with the service's
                // return value directly.
                val argument = call.arguments as Map<*, *>
                val setSwitchHealthCode = ServiceLocator.getService(CommonService::class.java).setSwitchHealthCode(argument)
                result.success(setSwitchHealthCode)
            }

            "getSwitchHealthCode" -> {
                val argument = call.arguments as Map<*, *>
                val getSwitchHealthCode = ServiceLocator.getService(CommonService::class.java).getSwitchHealthCode(argument)
                result.success(getSwitchHealthCode)
            }

            "navigationToGo" -> {
                val argument = call.arguments as Map<*, *>
                // The second cast to Map<String, Any?> is erased and unchecked; only the earlier
                // "as Map<*, *>" actually tests the type.
                ServiceLocator.getService(ICommonInfoEntry::class.java).applyFilters(argument as Map<String, Any?>)
            }

            "printLog" -> {
                val argument = call.arguments
                if (argument !is Map<*, *>) return
                ServiceLocator.getService(CommonService::class.java).printLog(
                    argument,
                )
            }

            "editDevice" -> {
                // editDevice and ddnsSettings both reply true as soon as the helper returns. A
                // helper that returns early on a non-map argument still gets this reply, but a
                // missing siteId or deviceSerial throws before it.
                editDeviceInfo(call.arguments)
                result.success(true)
            }

            "ddnsSettings" -> {
                openDdnsSettings(call.arguments)
                result.success(true)
            }

            "go2DeviceCompatibilityList" -> {
                ServiceLocator.getService(CommonService::class.java)
                    .go2DeviceCompatibilityList(call.arguments as Map<*, *>)
            }

            "createSiteSucceed" -> {
                createSiteSucceed(call.arguments)
            }

            "checkCloudStorageConfigStatus" -> {
                ServiceLocator.getService(CommonService::class.java).checkCloudStorageConfigStatus()
            }

            "getCloudStorageDefaultUrl" -> {
                result.success(getCloudStorageDefaultUrl())
            }

            "addAcDeviceTask" -> {
                // isOpen is required, and a missing value ends the branch; acAddSucceed defaults
                // to false.
                val isOpen = call.argument<Boolean>("isOpen") ?: return
                val acAddSucceed = call.argument<Boolean>("acAddSucceed") ?: false
                ServiceLocator.getService(CommonService::class.java).addAcDeviceTask(isOpen, acAddSucceed)
            }

            "updateChannels" -> {
                updateChannels(call.arguments)
            }

            "dilatation" -> {
                // calculateDilatation throws IllegalArgumentException on a non-map argument, so
                // this branch answers either with an Int or with the channel's error reply.
                result.success(calculateDilatation(call.arguments))
            }

            "syncDeviceTimeByOBLATIX" -> {
                // Non-map arguments are ignored; a map goes to DeviceService.queryDeviceList
                // together with the wrapped result for the reply.
                val argument = call.arguments
                if (argument !is Map<*, *>) return
                @Suppress("UNCHECKED_CAST")
                ServiceLocator.getService(DeviceService::class.java).queryDeviceList(
                    argument as Map<String, Any?>,
                    OnceResult(result)
                )
            }

            "syncDeviceModelInfo" -> {
                val argument = call.arguments
                if (argument !is Map<*, *>) return
                @Suppress("UNCHECKED_CAST")
                ServiceLocator.getService(DeviceService::class.java).syncDeviceData(argument as Map<String, Any?>)
            }

            "applyDevicePermission" -> {
                applyDevicePermission(call.arguments)
                result.success(true)
            }
            "getAreaPhoneCode" -> {
                // call.arguments is turned into a String before the lookup, so a Dart string such
                // as "DE" arrives unchanged as the country key.
                result.success(getAreaPhoneCode(call.arguments.toString()))
            }
            "getShortCountryName" -> {
                result.success(getShortCountryName(call.arguments.toString()))
            }

            "flurryRecordFunction" -> {
                recordFlurryEvent(call.arguments)
            }

            "hmInspection" -> {
                updateHmInspection(call.arguments)
            }

            "saveSiteGroupSelected" -> {
                // Both values may be null here and are passed to addSiteGroup as they are, while
                // selectedSiteGroup below requires both.
                val groupId = call.argument<String>("groupId")
                val groupName = call.argument<String>("groupName")
                ServiceLocator.getService(SiteGroupService::class.java).addSiteGroup(
                    groupId,
                    groupName,
                )
            }
            "selectedSiteGroup" -> {
                // A missing groupId or groupName ends the branch before renameSiteGroup is called.
                val groupId = call.argument<String>("groupId") ?: return
                val groupName = call.argument<String>("groupName") ?: return
                ServiceLocator.getService(SiteGroupService::class.java).renameSiteGroup(
                    groupId,
                    groupName,
                )
            }
            "checkVATNumber" -> {
                // checkVatNumber answers false for a non-map argument, so the Dart side always
                // receives a Boolean unless the vatNumber cast throws.
                result.success(checkVatNumber(call.arguments))
            }
            "getVATLocalStr" -> {
                result.success(getVatLocalStr())
            }
            "updateInstaller" -> {
                updateInstaller(call.arguments)
            }

            "getOblatixDeviceCap" -> {
                // This cast throws for a non-map argument; a map goes to getOblatixDeviceCap
                // together with the wrapped result.
                val argument = call.arguments as Map<*, *>
                ServiceLocator.getService(CommonService::class.java).getOblatixDeviceCap(
                    argument,
                    OnceResult(result)
                )
            }
            "showPlayback" -> {
                // The three device-page branches reply true as soon as the helper has handed the
                // arguments to DeviceService.
                showPlayback(call.arguments)
                result.success(true)
            }
            "showRemoteConfig" -> {
                showRemoteConfig(call.arguments)
                result.success(true)
            }
            "showPreview" -> {
                showPreview(call.arguments)
                result.success(true)
            }
            "canHandleHPCUnivsersalLink" -> {
                // Accepts either a bare link string or a map with link and fromType; see
                // canHandleUniversalLink for how each form is read.
                result.success(
                    canHandleUniversalLink(call.arguments)
                )
            }

            "openUniversalLink" -> {
                result.success(
                    openUniversalLink(call.arguments)
                )
            }

            "go2MapPage" -> {
                // go2MapPage hands the result to SiteService, so any reply comes from there; a
                // non-map argument returns with no reply.
                go2MapPage(result, call.arguments)
            }
            "go2SiteDetail" -> {
                go2SiteDetail(call.arguments)
            }
            "go2SearchSiteList" -> {
                go2SearchSiteList(call.arguments)
            }
            "startRegister" -> {
                startRegister(result, call.arguments)
            }
            "go2ServiceMarket" -> {
                go2ServiceMarket()
            }
            "go2FillCompanyInfo" -> {
                ServiceLocator.getService(CommonService::class.java).go2FillCompanyInfo()
            }
            "newHealthPackagePageDidFinished" -> {
                ServiceLocator.getService(CommonService::class.java).onNewHealthPackagePageFinished()
            }
            "go2OldFeedback" -> {
                val argument = call.arguments as Map<*, *>
                ServiceLocator.getService(CommonService::class.java).go2OldFeedback(argument)
            }
            "getErrMsg" -> {
                result.success(
                    getErrMsg(call.arguments)
                )
            }
            "homeRenderingFinish" -> {
                val argument = call.arguments as Map<*, *>
                ServiceLocator.getService(CommonService::class.java).onHomeRenderingFinish(argument)
            }

            "updateSshStatus" -> {
                val argument = call.arguments
                if (argument !is Map<*, *>) return
                @Suppress("UNCHECKED_CAST")
                ServiceLocator.getService(DeviceService::class.java).handleDeviceEvent(
                    argument as Map<String, Any?>
                )
            }

            "notifyNativeRefresh" -> {
            }

            "getInstaller" -> {
                result.success(
                    getInstaller()
                )
            }

            "autoHideBottomBar" -> {
                checkAutoHideBottomBar()
                result.success(false)
            }
            "syncCheckLogin" -> {
                val argument = call.arguments
                if (argument !is Map<*, *>) return
                ServiceLocator.getService(CommonService::class.java).syncCheckLogin(
                    argument,
                )
            }
            "lockScreen" -> {
            }

            "getAuthFlag" -> {
                // The reply is CompanyService.getCompanyLevel's Int, read through getAuthFlag.
                result.success(getAuthFlag())

            }

            "getPromotionFlag" -> {
                result.success(getPromotionFlag())

            }

            "closeCompnayCerticationPage" -> {
                closeCompanyCertificationPage()

            }

            "authMonitor.trackEvent" -> {
                // Starts false so that a missing attributes map, a false result or any exception
                // all produce a false reply.
                var tracked = false
                try {
                    // Both casts are "as?", so a non-map argument or a non-map "attributes" value
                    // gives null here rather than throwing.
                    val attributes = (call.arguments as? Map<*, *>)?.get("attributes") as? Map<*, *>
                    if (attributes != null && trackAuthEvent(attributes)) {
                        tracked = true
                    }
                } catch (e: Throwable) {
                    // 异常时按未上报处理
                }
                // Always replies with a Boolean, whatever went wrong above, because every failure
                // path leaves tracked as false.
                result.success(tracked)
            }

            "getRemindType" -> {
                // The choice between the area-code lookup and the company status depends on
                // whether the argument is a map; see fetchRemindType.
                val ret = fetchRemindType(call.arguments)
                result.success(ret)

            }

            "closePage" -> {
                closePage2()
            }

            "openWebPage" -> {
                openWebPage(call.arguments)
            }

            "isLogEncrypt" -> {
                // The service is only looked up; the reply is always true.
                ServiceLocator.getService(IHPCFlutterEntry::class.java)
                result.success(true)
            }

            "getAppVersion" -> {
                result.success(getAppVersion())
            }

            "getAccountCountryCode" -> {
                result.success(getAccountCountryCode())
            }

            "getAppClientType" -> {
                // The reply is the literal 0, sent independently of getClientType's return value.
                getClientType()
                result.success(0)
            }

            "getSession" -> {
                result.success(getSession2())
            }

            "getAuthedInfo" -> {
                result.success(getAuthedInfo())
            }

            "getCompanyPermission" -> {
                result.success(hasCompanyPermission())
            }

            "opsPackTransferredSuccess" -> {
                opsPackTransferred(call.arguments)

            }
            "opsPackActivatedSuccess" -> {
                opsPackActivated(call.arguments)
            }

            "opsPackAutoRenewEnable" -> {
                setOpsPackAutoRenew(call.arguments)
            }

            "updateHealthEnable" -> {
                updateHealthEnable(call.arguments)
            }

            "getFreeOpsPacking" -> {
                freeOpsPacking()
            }

            "unactiveDeviceDidShowed" -> {
                // Keeps only String elements: ["A", 3, null, "B"] gives ["A", "B"], and a non-list
                // argument gives an empty list.
                val serials = ArrayList<String>()
                if (call.arguments is List<*>)
                    (call.arguments as List<*>).forEach {
                        if (it is String) {
                            serials.add(it)
                        }
                    }
                // deleteDevices is called even when the collected list is empty.
                ServiceLocator.getService(DeviceService::class.java).deleteDevices(
                    serials
                )
            }

            "getAX2ISAPIErrMsg" -> {
                // The error code arrives as a hexadecimal string; getAx2ErrorMessage parses it to
                // an Int before the lookup.
                result.success(getAx2ErrorMessage(call.arguments))
            }

            "getAxStrings" -> {
                // No direct reply; Ax2Service.queryConfig answers through the wrapped result.
                ServiceLocator.getService(Ax2Service::class.java).queryConfig(OnceResult(result))
            }

            "goHandoverShareNextPage" -> {
                val argument = call.arguments
                if (argument !is Map<*, *>) return
                ServiceLocator.getService(CommonService::class.java).goHandoverShareNextPage(
                    argument
                )
            }

            "go2AX2Device" -> {
                openAx2Device(call.arguments)
                // Replies null once openAx2Device returns, including when it returned early on a
                // non-map argument.
                result.success(null)
            }

            "go2SiteShare" -> {
                go2SiteShare(call.arguments)
            }

            "clearShareToken" -> {
                ServiceLocator.getService(CommonService::class.java).clearShareToken()
            }

            "getAreaInfos" -> {
                result.success(getAreaInfoList())
            }
            "companyControlInfo" -> {
                // The reply is the ICommonInfoEntry device map, sent as it is.
                result.success(ServiceLocator.getService(ICommonInfoEntry::class.java).getDeviceMap())
            }
            "getPostalCodeCapability" -> {
                result.success(fetchPostalCodeCapability())
            }

            "getNetWorkConnectivityInfo"->{
                // 获取网络环境信息
                result.success(ServiceLocator.getService(CommonService::class.java).getNetworkConnectivityInfo())
            }

            "getWebViewVersion"->{
                // 获取webview版本信息
                result.success(ServiceLocator.getService(CommonService::class.java).getWebViewVersion())
            }

            "checkLocationPermission"->{
                //判断是否开启地理位置权限
                result.success(ServiceLocator.getService(CommonService::class.java).checkLocationPermission())
            }

            "currentRemindType"->{
                result.success(getCurrentRemindType())
            }

            "getSystemInfo"->{
                result.success(fetchSystemInfo())
            }

            "showStoreScoreGuide"->{
                //显示应用商店评分页面
                ServiceLocator.getService(CommonService::class.java).showStoreScoreGuide(call.argument<String>("condition")!!)
            }

            "sendPhoneMessage"->{
                //发送短信
                result.success(sendPhoneMessage(call.arguments))
            }

            "flutterResult" -> {
                val arguments = call.arguments
                if (arguments is Map<*, *>) {
                    // Non-map arguments are dropped without a reply; only a map reaches
                    // onFlutterResult.
                    ServiceLocator.getService(CommonService::class.java).onFlutterResult(
                        arguments
                    )
                }
            }
            "getAreaName" -> {
                // Same lookup pattern as getAreaPhoneCode: the argument is converted to a String
                // and used as the country key.
                result.success(getAreaName(call.arguments.toString()))
            }
            "loginExpired" -> {
                onLoginExpired()
            }
            "exitHiKitRootPage"->{
                ServiceLocator.getService(CommonService::class.java).exitHiKitRootPage(
                    call.arguments,
                )
            }
            "getCompanyAbility"->{
                result.success(ServiceLocator.getService(CommonService::class.java).getCompanyAbility())
            }
            "getHpcServerAddress"->{
                // 获取服务器地址
                result.success(getHpcServerAddress())
            }
            "getJuridicalPersonFlag"->{
                result.success(getJuridicalPersonFlag())
            }
            "getSupportEmail"->{
                result.success(getSupportEmail())
            }
            "getAuthFailInfo"->{
                result.success(getAuthFailInfo())
            }
            "closeCompanyMergeDialog"->{
                ServiceLocator.getService(CommonService::class.java).closeCompanyMergeDialog()
            }
            "companyAuthStatusChanged"->{
                companyAuthStatusChanged(call.arguments)
            }
            "getCompanyLogo" ->{
                result.success(getCompanyLogo())
            }
            "encryptPwd" -> {
                ServiceLocator.getService(CommonService::class.java).encryptPwd(
                    call.arguments as Map<*, *>,
                    OnceResult(result),
                )
            }
            "encryptPwdWithAes" -> {
                ServiceLocator.getService(CommonService::class.java).encryptPwdWithAes(
                    call.arguments as Map<*, *>,
                    OnceResult(result),
                )
            }
            "syncArcRelevance" -> {
                ServiceLocator.getService(CommonService::class.java).syncArcRelevance(
                    call.arguments as? Map<*, *>
                )
            }

            "pointsServiceResponse"->{
                val argument = call.arguments
                if (argument !is Map<*, *>) return
                ServiceLocator.getService(PointService::class.java).recordPointEvent(argument)

            }

            "go2SwitchWifi"-> {
                ServiceLocator.getService(CommonService::class.java).go2SwitchWifi()
            }

            "gotoTemplateHandover" ->{
                val data = call.arguments
                if (data !is Map<*, *>) return
                ServiceLocator.getService(CommonService::class.java).gotoTemplateHandover(
                    data
                )
            }

            "isPda" -> {
                checkPda()
                result.success(false)
            }

            "checkPhotoAuth" -> {
                checkPhotoAuth(result)
            }

            "hideTabbar" -> {
                hideTabbar()
            }

            "showTabbar" -> {
                showTabbar()
            }

            "getCoordinates" -> {
                // The ResultForwarder wrapping the result is registered as a listener, so the
                // coordinates reply arrives when ICommonInfoEntry invokes it.
                ServiceLocator.getService(ICommonInfoEntry::class.java).requestWithListener(ResultForwarder(1, result))
            }

            "getCountryZoneList" -> {
                result.success(getCountryZoneList())
            }

            "sendLog" -> {
                sendLog(call.arguments)
            }

            "getDeviceImage" -> {
                // Throws on a non-map argument; the map is passed to exportDeviceImage and its
                // return value is sent directly as the reply.
                val argument = call.arguments as Map<*, *>
                @Suppress("UNCHECKED_CAST")
                result.success(ServiceLocator.getService(DeviceService::class.java).exportDeviceImage(argument as Map<String, Any?>))
            }

            "getServiceGlobalInfo" -> {
                result.success(fetchServiceGlobalInfo())
            }

            else -> {
                // Any call name not matched above is reported back to Dart as not implemented.
                result.notImplemented()
            }
        }
    }

    private fun onLoginExpired() {
        ServiceLocator.getService(CommonService::class.java).logoutUser()
    }

    // 只取服务，结果固定为 false
    private fun checkPda(): Boolean {
        ServiceLocator.getService(CommonService::class.java)
        return false
    }

    /**
     * A non-map argument is ignored; a map is passed to CommonService.startLogin unchanged.
     */
    private fun startLogin(argument: Any) {
        if (argument !is Map<*, *>) return
        ServiceLocator.getService(CommonService::class.java).startLogin(
            argument
        )
    }

    /**
     * Resolves CommonService through ARouter directly rather than ServiceLocator, and forwards the
     * argument of any type unchanged.
     */
    fun recordFlurryEvent(argument: Any) {
        ARouter.getInstance().navigation(CommonService::class.java).recordFlurryFunction(
            argument
        )
    }

    /**
     * The reply comes from CommonService through the OnceResult wrapper; a non-map argument
     * returns without any reply.
     */
    private fun startRegister(result: MethodChannel.Result, argument: Any) {
        if (argument !is Map<*, *>) return
        ServiceLocator.getService(CommonService::class.java).startRegister(
            argument,
            OnceResult(result),
        )
    }

    private fun go2HcBind() {
        // CommonService.go2HcBind of another version: the Hik-Connect account bind flow, as the bind-account popup opens it
        HcLoginLauncher.launchHcBind(ActivityHolder.currentActivity())
    }

    private fun getHpcServerAddress(): String? {
        return ServiceLocator.getService(CommonService::class.java).getHpcServerAddress()
    }

    private fun getAreaInfoList(): List<*>? {
        return ServiceLocator.getService(CommonService::class.java).getAreaInfos()
    }

    private fun getSupportBaseUrl(): String? {
        return ServiceLocator.getService(CommonService::class.java).getSupportBaseUrl()
    }

    /**
     * The installer info returned to Dart is PersonalInfoService's personal-info map.
     */
    private fun getInstaller(): Map<*, *>? {
        return ServiceLocator.getService(PersonalInfoService::class.java).getPersonalInfo()
    }

    /**
     * Forwards the argument of any type to updatePersonalInfo, with no type check here.
     */
    fun updateInstaller(argument: Any) {
        ARouter.getInstance().navigation(PersonalInfoService::class.java).updatePersonalInfo(argument)
    }

    private fun getAccountCountryCode(): String? {
        return ServiceLocator.getService(CommonService::class.java).getAccountCountryCode()

    }

    private fun isAustraliaAccount(): Boolean {
        return ServiceLocator.getService(CommonService::class.java).isAustraliaAccount()
    }

    private fun getAppVersion(): String? {
        return ServiceLocator.getService(CommonService::class.java).getAppVersion()
    }

    private fun getSession2(): String? {
        return ServiceLocator.getService(CommonService::class.java).getSession()
    }

    private fun hasCompanyPermission(): Boolean {
        // CommonService.hasCompanyPermission of another version: the login server's own company permission check
        return LoginServer.getInstance().hasCompanyPermission()
    }

    private fun fetchAccountInfo(): Map<*, *>? {
        return ServiceLocator.getService(CommonService::class.java).getAccountInfo()
    }

    /**
     * Non-map parameters return silently; a map goes to startAuthLogin unchanged.
     */
    private fun startAuthLogin(param: Any) {
        if (param !is Map<*, *>)
            return
        ServiceLocator.getService(CommonService::class.java).startAuthLogin(param)
    }

    // 只取服务，不调用任何方法
    private fun updateNativeBadge() {
        ServiceLocator.getService(CommonService::class.java)
    }

    /**
     * Only installerId is passed on; the map lookup of managerName has no effect on the call.
     */
    private fun go2SearchSiteList(argument: Any) {
        if (argument !is Map<*, *>) return
        // A string template turns a missing key into the text "null", so {} sends "null" as the
        // installer id.
        val installerId = "${argument["installerId"]}"
        argument["managerName"]
        ServiceLocator.getService(CommonService::class.java).go2SearchSiteList(installerId)
    }

    // 只取服务，结果固定为 true
    private fun getDiscountVisible(): Boolean {
        ServiceLocator.getService(CompanyService::class.java)
        return true
    }

    private fun fetchSystemInfo(): Map<*, *>? {
        return ServiceLocator.getService(CommonService::class.java).getSystemInfo()
    }

    // 只取服务，结果固定为 false
    private fun checkAutoHideBottomBar(): Boolean {
        ServiceLocator.getService(CommonService::class.java)
        return false
    }

    // 只取服务，不调用任何方法
    private fun showTabbar() {
        ServiceLocator.getService(CommonService::class.java)
    }

    // 只取服务，不调用任何方法
    private fun hideTabbar() {
        ServiceLocator.getService(CommonService::class.java)
    }

    /**
     * Forwards the argument of any type to CommonService.getErrMsg and returns its String, which
     * may be null.
     */
    fun getErrMsg(argument: Any): String? {
        return ARouter.getInstance().navigation(CommonService::class.java).getErrMsg(
            argument
        )
    }

    private fun getAppLanguage(): String? {
        return ServiceLocator.getService(CommonService::class.java).getAppCurrentLanguage()
    }

    // 只取服务，结果固定为 0
    private fun getClientType(): Int {
        ServiceLocator.getService(CommonService::class.java)
        return 0
    }

    /**
     * The three country lookups below share one pattern: the country string goes to the matching
     * CommonService method resolved through ARouter.
     */
    fun getAreaName(country: String): String? {
        return ARouter.getInstance().navigation(CommonService::class.java).getAreaName(country)
    }

    fun getAreaPhoneCode(country: String): String? {
        return ARouter.getInstance().navigation(CommonService::class.java).getAreaPhoneCode(country)
    }

    fun getShortCountryName(country: String): String? {
        return ARouter.getInstance().navigation(CommonService::class.java).getShortCountryName(country)
    }

    private fun getVatLocalStr(): String? {
        return ServiceLocator.getService(CommonService::class.java).getVatLocalStr()
    }

    private fun getVatPlaceholderStr(): String? {
        return ServiceLocator.getService(CommonService::class.java).getVatPlaceholderStr()
    }

    private fun getAuthedInfo(): String? {
        return ServiceLocator.getService(CommonService::class.java).getAuthedInfo()
    }

    /**
     * The photo-permission check answers the Dart side through the wrapped result, not through a
     * return value.
     */
    fun checkPhotoAuth(rsp: MethodChannel.Result) {
        ARouter.getInstance().navigation(CommonService::class.java).checkPhotoAuth(
            OnceResult(rsp),
        )
    }

    /**
     * Hands the site id and device serial to DeviceService.unbindDevice.
     */
    fun editDeviceInfo(argument: Any) {
        // The service is resolved before the type check, so the lookup happens even when the
        // argument then turns out not to be a map.
        val service = ARouter.getInstance().navigation(DeviceService::class.java)
        if (argument !is Map<*, *>) return
        // Both keys are required: a missing or non-string value makes the cast throw out of the
        // channel call.
        val siteId = argument["siteId"] as String
        val deviceSerial = argument["deviceSerial"] as String

        service.unbindDevice(
            siteId,
            deviceSerial,
        )
    }

    /**
     * Same argument shape as editDeviceInfo, but the pair goes to DeviceService.bindDeviceToSite.
     */
    fun openDdnsSettings(argument: Any) {
        val service = ARouter.getInstance().navigation(DeviceService::class.java)
        if (argument !is Map<*, *>) return
        val siteId = argument["siteId"] as String
        val deviceSerial = argument["deviceSerial"] as String

        service.bindDeviceToSite(
            siteId,
            deviceSerial,
        )
    }

    /**
     * The element type of the list is unchecked at runtime, so malformed entries surface only when
     * batchImportDevices reads them.
     */
    @Suppress("UNCHECKED_CAST")
    fun updateHmInspection(argument: Any) {
        if (argument !is Map<*, *>) return
        // Throws if "hmInspection" is missing or not a list, since the cast is "as" and not "as?".
        val list = argument["hmInspection"] as List<Map<String, String>>
        ServiceLocator.getService(DeviceService::class.java).batchImportDevices(list)
    }

    /**
     * siteId and deviceSerial are required; every other field is optional and arrives as null when
     * absent or of the wrong type.
     */
    fun showRemoteConfig(argument: Any) {
        val service = ARouter.getInstance().navigation(DeviceService::class.java)
        if (argument !is Map<*, *>) return
        val siteId = argument["siteId"] as String
        val deviceSerial = argument["deviceSerial"] as String
        val deviceCategory = argument["deviceCategory"] as? String
        val deviceSubType = argument["deviceSubType"] as? String
        val sadpModel = argument["sadpDeviceModel"] as? String
        val username = argument["username"] as? String
        val password = argument["password"] as? String
        // Defaults to false when the key is missing or holds null.
        val isLanDevice = argument["isLanDevice"] as Boolean? ?: false
        val devIndex = argument["devIndex"] as? String
        val channelNo = argument["channelNo"] as? String
        val customUrl = argument["customUrl"] as? String
        // Arguments are positional, so this order must follow registerDeviceRecord's parameter
        // list: the category and sub-type come before isLanDevice, and the SADP model comes after
        // it.
        service.registerDeviceRecord(
            siteId,
            deviceSerial,
            deviceCategory,
            deviceSubType,
            isLanDevice,
            sadpModel,
            username,
            password,
            devIndex,
            channelNo,
            customUrl,
        )
    }

    /**
     * Requires siteId and deviceSerial; isLanDevice defaults to false and the other values may be
     * null.
     */
    fun showPreview(argument: Any) {
        val service = ARouter.getInstance().navigation(DeviceService::class.java)
        if (argument !is Map<*, *>) return
        // showPlayback builds the same eleven-value list; only the DeviceService method differs
        // (addDeviceWithDetails here, editDeviceSettings there).
        service.addDeviceWithDetails(
            argument["siteId"] as String,
            argument["deviceSerial"] as String,
            argument["isLanDevice"] as Boolean? ?: false,
            argument["sadpDeviceModel"] as? String,
            argument["username"] as? String,
            argument["password"] as? String,
            argument["inInitializing"] as? Boolean,
            argument["gotoDeviceInfo"] as? Boolean,
            argument["channelsInfo"] as? Map<*, *>,
            argument["isSadpDeviceListPage"] as? Boolean,
            argument["fromBindChannel"] as Boolean?,
        )
    }

    /**
     * Unpacks the same keys as showPreview but sends them to DeviceService.editDeviceSettings.
     */
    fun showPlayback(argument: Any) {
        val service = ARouter.getInstance().navigation(DeviceService::class.java)
        if (argument !is Map<*, *>) return
        // fromBindChannel uses "as Boolean?", so null passes through, while a non-Boolean value
        // throws instead of becoming null.
        service.editDeviceSettings(
            argument["siteId"] as String,
            argument["deviceSerial"] as String,
            argument["isLanDevice"] as Boolean? ?: false,
            argument["sadpDeviceModel"] as? String,
            argument["username"] as? String,
            argument["password"] as? String,
            argument["inInitializing"] as? Boolean,
            argument["gotoDeviceInfo"] as? Boolean,
            argument["channelsInfo"] as? Map<*, *>,
            argument["isSadpDeviceListPage"] as? Boolean,
            argument["fromBindChannel"] as Boolean?,
        )
    }

    /**
     * enable and type are both required; a missing value makes the cast throw.
     */
    fun setOpsPackAutoRenew(argument: Any) {
        if (argument !is Map<*, *>) return
        val enable = argument["enable"] as Boolean
        val type = argument["type"] as Int
        // The order is type first, then enable, matching toggleFeatureFlag's parameters rather
        // than the order the keys were read.
        ServiceLocator.getService(DevOpsService::class.java).toggleFeatureFlag(
            type,
            enable,
        )
    }

    /**
     * Requires siteId, transferredSerialNo and type; logDevOpsEvent takes type first.
     */
    fun opsPackTransferred(argument: Any) {
        if (argument !is Map<*, *>) return
        val siteId = argument["siteId"] as String
        val transferredSerialNo = argument["transferredSerialNo"] as String
        val type = argument["type"] as Int
        // For example, {"siteId":"s1","transferredSerialNo":"X9","type":2} becomes
        // logDevOpsEvent(2, "s1", "X9").
        ServiceLocator.getService(DevOpsService::class.java).logDevOpsEvent(type, siteId, transferredSerialNo)
    }

    /**
     * Only the required "type" key is read and passed to selectEnvironment.
     */
    fun opsPackActivated(argument: Any) {
        if (argument !is Map<*, *>) return
        val type = argument["type"] as Int
        ServiceLocator.getService(DevOpsService::class.java).selectEnvironment(type)
    }

    /**
     * Throws unless "healthEnable" is a Boolean; that value goes to setMaintenanceMode.
     */
    fun updateHealthEnable(argument: Any) {
        if (argument !is Map<*, *>) return
        val healthEnable = argument["healthEnable"] as Boolean
        ServiceLocator.getService(DevOpsService::class.java).setMaintenanceMode(healthEnable)
    }

    private fun freeOpsPacking() {
        ServiceLocator.getService(DevOpsService::class.java).startDeployment()
    }

    /**
     * Returns DevOpsService.getBuildNumber's String, which the getPayMethod call sends to Dart.
     */
    private fun getPayMethod(): String? {
        return ServiceLocator.getService(DevOpsService::class.java).getBuildNumber()
    }

    /**
     * openPage and openWebPage forward their argument untouched to CommonService resolved through
     * ARouter.
     */
    fun openPage(argument: Any) {
        ARouter.getInstance().navigation(CommonService::class.java).openPage(argument)
    }

    fun openWebPage(param: Any) {
        ARouter.getInstance().navigation(CommonService::class.java).openWebPage(param)
    }

    /**
     * A non-map argument is ignored; only the url is passed on to CommonService.openUrl.
     */
    private fun openUrl(argument: Any) {
        if (argument !is Map<*, *>) return
        // A missing "url" key becomes the literal text "null", because toString on a null map
        // value yields that string.
        val url = argument["url"].toString()
        argument["inApp"]
        ServiceLocator.getService(CommonService::class.java).openUrl(url)
    }

    /**
     * The page-open result reaches Dart through the OnceResult wrapper handed to
     * openDeviceDetailPage.
     */
    fun openDeviceDetailPage(result: MethodChannel.Result, argument: Any) {
        ARouter.getInstance().navigation(CommonService::class.java).openDeviceDetailPage(argument, OnceResult(result))
    }

    private fun handleCoBrandingSuccess() {
        ServiceLocator.getService(CompanyService::class.java).clearCompanyCache()
    }

    private fun observeArcStatus() {
        ServiceLocator.getService(CommonService::class.java).observeArcStatus()
    }

    /**
     * A map argument is posted as a site-creation event with an unchecked cast to Map<Any, Any>;
     * anything else is ignored.
     */
    private fun createSiteSucceed(argument: Any) {
        if (argument !is Map<*, *>) return
        @Suppress("UNCHECKED_CAST")
        ServiceLocator.getService(SiteService::class.java).postCreateSiteEvent(argument as Map<Any, Any>)
    }

    private fun getCloudStorageDefaultUrl(): String? {
        return ServiceLocator.getService(CloudStorageService::class.java).getCloudStorageToken()
    }

    /**
     * Requires siteId as a String and isHosted as a Boolean; the pair goes to
     * refreshSiteDeviceList.
     */
    fun updateChannels(argument: Any) {
        if (argument !is Map<*, *>) return
        val siteId = argument["siteId"] as String
        val isHosted = argument["isHosted"] as Boolean
        ServiceLocator.getService(AddProxyDeviceService::class.java).refreshSiteDeviceList(siteId, isHosted)
    }

    /**
     * Unlike most helpers, a non-map argument throws here instead of returning, because the caller
     * needs an Int to reply with.
     */
    private fun calculateDilatation(argument: Any): Int {
        if (argument !is Map<*, *>) {
            throw IllegalArgumentException()
        }
        // Cast to Number because the message codec delivers small Dart ints as Integer and large
        // ones as Long. For example, 1700000000000 arrives as a Long and 60 as an Integer; toLong
        // handles both.
        val startTime = argument["startTime"] as Number
        val endTime = argument["endTime"] as Number
        val peopleNum = argument["peopleNum"] as Int
        return ServiceLocator.getService(CloudAttendanceService::class.java)
            .calculateAttendanceCount(peopleNum, startTime.toLong(), endTime.toLong())
    }

    fun applyDevicePermission(argument: Any) {
        if (argument !is Map<*, *>) return
        val siteId = argument["siteId"] as String
        val deviceSerial = argument["deviceSerial"] as String
        val type = argument["type"] as Int
        ServiceLocator.getService(DeviceService::class.java).updateDeviceStatus(type, siteId, deviceSerial)
    }

    /**
     * Returns false for a non-map argument; vatNumber is required, while areaId may be absent and
     * is passed as null.
     */
    private fun checkVatNumber(argument: Any): Boolean {
        if (argument !is Map<*, *>) return false
        val vatNumber = argument["vatNumber"] as String
        val areaId = argument["areaId"] as? String
        return ServiceLocator.getService(CommonService::class.java).checkVatNumber(vatNumber, areaId)
    }

    /**
     * A bare string link is checked with an empty fromType. For a map, both values are read with
     * toString, so a missing "fromType" becomes "null"; any other argument type returns false.
     */
    private fun canHandleUniversalLink(argument: Any): Boolean {
        if (argument is String) {
            // The string form always uses "" as fromType.
            return ServiceLocator.getService(CommonService::class.java).canHandleUniversalLink(argument, "")
        }
        if (argument is Map<*, *>) {
            // A missing "link" key makes this the text "null", which is then checked like any
            // other link.
            val link = argument["link"].toString()
            val fromType = argument["fromType"].toString()
            return ServiceLocator.getService(CommonService::class.java).canHandleUniversalLink(link, fromType)
        }
        return false
    }

    /**
     * Only the map form is accepted; a bare string or any other argument returns false without
     * calling the service.
     */
    private fun openUniversalLink(argument: Any): Boolean {
        if (argument is Map<*, *>) {
            val link = argument["link"].toString()
            return ServiceLocator.getService(CommonService::class.java).openUniversalLink(link)
        }
        return false
    }

    /**
     * A non-map argument returns without a reply; otherwise SiteService opens the map and answers
     * through the wrapped result.
     */
    private fun go2MapPage(result: MethodChannel.Result, argument: Any) {
        if (argument !is Map<*, *>) return
        @Suppress("UNCHECKED_CAST")
        ServiceLocator.getService(SiteService::class.java).openSiteGpsMap(argument as Map<Any, Any>, OnceResult(result))
    }

    /**
     * Requires systemType as an Int; siteId is read with toString, so a missing id becomes "null".
     */
    private fun go2SiteDetail(argument: Any) {
        if (argument !is Map<*, *>) return
        // A numeric site id such as 42 becomes "42" here, since toString accepts any value type.
        val siteId = argument["siteId"].toString()
        val systemType = argument["systemType"] as Int
        ServiceLocator.getService(CommonService::class.java).go2SiteDetail(systemType, siteId)
    }

    private fun go2SiteShare(argument: Any?) {
        if (argument !is Map<*, *>) return
        ServiceLocator.getService(CommonService::class.java).go2SiteShare(argument)
    }

    private fun go2ServiceMarket() {
        // CommonService.go2ServiceMarket of another version: the service market page that the "service-market" page URL opens
        AppCallbacks(16).navigate(ActivityHolder.currentActivity())
    }

    private fun getAuthFlag(): Int {
        return ServiceLocator.getService(CompanyService::class.java).getCompanyLevel()
    }

    private fun getPromotionFlag(): String? {
        return ServiceLocator.getService(CommonService::class.java).getPromotionFlag()
    }

    private fun closeCompanyCertificationPage() {
        ServiceLocator.getService(CompanyService::class.java).reloadCompanyList()
    }

    /**
     * Catches any Throwable, including a null service reference, and reports the event as not
     * tracked by returning false.
     */
    private fun trackAuthEvent(attributes: Map<*, *>): Boolean {
        return try {
            ARouter.getInstance().navigation(CommonService::class.java).trackAuthEvent(attributes)
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * A map must carry a String "areaId", which is resolved with getCompanyIdByCode. Any other
     * argument, including null, falls back to getCompanyStatus.
     */
    fun fetchRemindType(argument: Any): Int {
        if (argument is Map<*, *>) {
            val areaId = argument["areaId"] as String
            return ServiceLocator.getService(CompanyService::class.java).getCompanyIdByCode(areaId)
        }
        // This fallback returns the same value as getCurrentRemindType.
        return ServiceLocator.getService(CompanyService::class.java).getCompanyStatus()
    }

    private fun getCurrentRemindType(): Int {
        return ServiceLocator.getService(CompanyService::class.java).getCompanyStatus()
    }

    private fun closePage2() {
        ServiceLocator.getService(CommonService::class.java).closePage()
    }

    /**
     * Requires serialNo and siteId; note that Ax2Service.go2AX2Device takes the site id first.
     */
    fun openAx2Device(argument: Any) {
        if (argument !is Map<*, *>) return
        val serialNo = argument["serialNo"] as String
        val siteId = argument["siteId"] as String
        ServiceLocator.getService(Ax2Service::class.java).go2AX2Device(siteId, serialNo)
    }

    /**
     * Throws IllegalArgumentException for a non-map argument; the error code must be a String in
     * the "errorCode" key.
     */
    fun getAx2ErrorMessage(argument: Any): String? {
        if (argument !is Map<*, *>) {
            throw IllegalArgumentException()
        }
        var errorCode = argument["errorCode"] as String
        // Only the lowercase prefix is stripped: "0x1A" becomes "1A", while "0X1A" keeps its "0X"
        // and makes the parse below throw.
        if (errorCode.startsWith("0x")) {
            errorCode = errorCode.substring(2)
        }
        // Parses the code as base 16, so "1A" becomes 26. Codes above 7FFFFFFF do not fit an Int,
        // and toInt throws NumberFormatException for them.
        return ServiceLocator.getService(Ax2Service::class.java).getErrorMessage(errorCode.toInt(16))
    }

    private fun fetchPostalCodeCapability(): Int {
        return ServiceLocator.getService(CompanyService::class.java).getCompanyCount()
    }

    private fun getJuridicalPersonFlag(): Boolean {
        return ServiceLocator.getService(CompanyService::class.java).isCompanyActive()
    }

    private fun getSupportEmail(): String? {
        return ServiceLocator.getService(CompanyService::class.java).getCompanyName()
    }

    private fun getAuthFailInfo(): Map<*, *>? {
        return ServiceLocator.getService(CompanyService::class.java).getCompanyDetails()
    }

    /**
     * Non-map arguments are ignored; a map is forwarded unchanged to updateCompanyInfo.
     */
    fun companyAuthStatusChanged(argument: Any) {
        if (argument is Map<*, *>) {
            ServiceLocator.getService(CompanyService::class.java).updateCompanyInfo(argument)
        }
    }

    private fun getCompanyLogo(): String? {
        return ServiceLocator.getService(CompanyService::class.java).getCompanyCode()
    }

    private fun getCountryZoneList(): List<*>? {
        return ServiceLocator.getService(DeviceMoveService::class.java).getMovableDevices()
    }

    private fun fetchServiceGlobalInfo(): Map<*, *>? {
        return ServiceLocator.getService(GlobalServiceService::class.java).getGlobalSettings()
    }

    /**
     * Each text field is read with toString, so a missing key is sent as the string "null"; only
     * operationResult is required, as an Int.
     */
    fun sendLog(argument: Any) {
        if (argument !is Map<*, *>) return
        // siteName is read first but is passed second to modifyDeviceInfo, after siteId.
        val siteName = argument["siteName"].toString()
        val siteId = argument["siteId"].toString()
        val operationType = argument["operationType"].toString()
        val errorCode = argument["errorCode"].toString()
        val deviceSerial = argument["deviceSerial"].toString()
        val operationObject = argument["operationObject"].toString()
        val operationResult = argument["operationResult"] as Int
        // The call is positional, so this order (siteId, siteName, operationObject, operationType,
        // operationResult, errorCode, deviceSerial) must match modifyDeviceInfo.
        ServiceLocator.getService(DeviceService::class.java).modifyDeviceInfo(
            siteId,
            siteName,
            operationObject,
            operationType,
            operationResult,
            errorCode,
            deviceSerial,
        )
    }

    /**
     * Returns false only when the device cannot send SMS. It returns true otherwise, even when the
     * argument is not a map and no intent is started.
     */
    fun sendPhoneMessage(argument: Any): Boolean {
        // The TelephonyManager comes from the activity ActivityHolder reports as current, before
        // the argument is even checked.
        val telephonyManager =
            ActivityHolder.currentActivity().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The SMS-capability check runs first, so devices without telephony never attempt to open
        // the SMS app.
        if (!telephonyManager.isSmsCapable) {
            return false
        }
        // phone and message are both required Strings; a missing value makes the cast throw.
        if (argument is Map<*, *>) {
            val phone = argument["phone"] as String
            val message = argument["message"] as String
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("sms:$phone")
            intent.putExtra("sms_body", message)
            // In the foreground the current activity is preferred, falling back to the application
            // instance when there is none; in the background the application instance is used
            // directly.
            val context = if (ConfigManager.get().isForeground) {
                AppHelper.getInstance().currentActivity ?: App.instance
            } else {
                App.instance
            }
            // 非 Activity 上下文启动页面需要新任务栈
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
        // true here means the device is SMS-capable and the compose screen was requested; it does
        // not mean a message was sent.
        return true
    }

    // 加入待处理队列；当前没有在处理时启动后台任务
    fun deviceHttpRequest(result: MethodChannel.Result, arguments: Any) {
        // The request is queued before the flag is read, so a call arriving while a task runs
        // still lands in pendingRequests.
        pendingRequests.offer(IsapiRequestTask(result, arguments))
        // When a task is already running, only the enqueue happens and no second runner is
        // started.
        if (processing) {
            return
        }
        // Set before the task is submitted, so later calls on the same thread see it and do not
        // start another runner.
        processing = true
        // AsyncTask.execute runs the runnable on AsyncTask's default serial executor, off the main
        // thread.
        AsyncTask.execute(StartupTaskRunner(2))
    }

    /**
     * Non-map arguments are dropped without a reply; method and uri are read from the map, and uri
     * is required as a String.
     */
    fun downloadResource(result: MethodChannel.Result, arguments: Any) {
        if (arguments !is Map<*, *>) return
        val method = arguments["method"].toString()
        // A missing or non-string uri throws here, before any background work is scheduled.
        val uri = arguments["uri"] as String
        // Only a map is kept as the parameter; any other value becomes null.
        val param = arguments["param"] as? Map<*, *>
        // Gson serialises a null parameter as the text "null", so ServiceCall always receives a
        // String.
        val paramJson = GsonUtils.getGson().toJson(param)
        // The call runs on the io scheduler and both outcomes are observed on the main thread,
        // where Flutter results must be delivered. Each ResultForwarder receives the result to
        // answer.
        Single.fromCallable(ServiceCall(uri, method, paramJson, 0))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                FunctionConsumer(ResultForwarder(1, result), 26),
                FunctionConsumer(ResultForwarder(0, result), 27),
            )
    }

    /**
     * Like downloadResource, but the parameter is passed to Gson whatever its type, and the
     * forwarders also receive the uri, the JSON and the raw parameter.
     */
    fun httpRequest(result: MethodChannel.Result, arguments: Any) {
        if (arguments !is Map<*, *>) return
        val method = arguments["method"].toString()
        val uri = arguments["uri"] as String
        // Any value is accepted here, such as a list or a string, not just a map.
        val param = arguments["param"]
        val paramJson = GsonUtils.getGson().toJson(param)
        // Success and failure both go to a ResultForwarder; the last constructor argument tells
        // the two apart.
        Single.fromCallable(ServiceCall(uri, method, paramJson, 1))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                FunctionConsumer(ResultForwarder(uri, paramJson, param, result, 1), 0),
                FunctionConsumer(ResultForwarder(uri, paramJson, param, result, 0), 25),
            )
    }

    /**
     * Each outcome ends in exactly one result call from this method, except when the upload
     * starts; then UploadResultCallback replies instead.
     */
    private fun uploadLocalDeviceLog(result: MethodChannel.Result, arguments: Any?) {
        // A missing or non-map argument is logged and answered with the INVALID_ARGUMENT error
        // code.
        val params = arguments as? Map<*, *>
        if (params == null) {
            AppLog.d(TAG, "[device_log_upload] native_upload_invalid_arguments arguments=$arguments")
            result.error("INVALID_ARGUMENT", "uploadLocalDeviceLog requires a parameter map", null)
            return
        }
        val filePath = params["filePath"] as? String
        // A blank or missing path gives a null file, which leads to the INVALID_FILE reply below.
        val file = filePath?.takeIf { it.isNotBlank() }?.let { File(it) }
        // Only an existing regular file continues; a directory path fails the isFile test.
        if (file != null && file.isFile) {
            val absolutePath = file.absolutePath
            val length = file.length()
            val deviceSerial = params["deviceSerial"]
            val deviceModel = params["deviceModel"]
            AppLog.d(
                TAG,
                "[device_log_upload] native_upload_start path=$absolutePath length=$length serial=$deviceSerial model=$deviceModel"
            )
            // runCatching turns any exception from the activity lookup into null, so that case
            // falls through to the NO_ACTIVITY error.
            val activity = runCatching { ActivityHolder.currentActivity() }.getOrNull()
            // The dialog needs a live activity; a finishing or destroyed one is treated like no
            // activity at all.
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                // The loading dialog cannot be dismissed by the user; UploadResultCallback
                // receives it together with the file, the activity and the result.
                val dialog = LoadingDialog.Builder(activity)
                    .setCustomLoadingText(activity.getString(R.string.ep_toast_load_uploading))
                    .setCancelable(false, false)
                    .build()
                dialog.show()
                // The upload source runs on the io scheduler; success and failure are observed on
                // the main thread, where the dialog and the channel result can be touched.
                Single.create(UploadSubscribe(2, file, activity))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        FunctionConsumer(UploadResultCallback(dialog, file, activity, result, 0), 28),
                        FunctionConsumer(UploadResultCallback(dialog, file, activity, result, 1), 29),
                    )
                // Returning here leaves the reply to UploadResultCallback, so no error is sent as
                // well.
                return
            }
            // Reached only when the file is valid but no usable activity exists, so NO_ACTIVITY is
            // reported instead of starting the upload.
            AppLog.d(TAG, "[device_log_upload] native_upload_no_activity path=${file.absolutePath}")
            result.error("NO_ACTIVITY", "No active Flutter activity is available", null)
            return
        }
        // Both values stay null when the path was blank, so the log then shows exists=null
        // isFile=null.
        val exists = file?.exists()
        val isFile = file?.isFile
        AppLog.d(TAG, "[device_log_upload] native_upload_invalid_file path=$filePath exists=$exists isFile=$isFile")
        // Also covers a path that exists but names a directory, since that check above failed as
        // well.
        result.error("INVALID_FILE", "Device log file does not exist", null)
    }
}
