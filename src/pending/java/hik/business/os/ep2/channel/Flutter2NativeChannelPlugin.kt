/*
 * Receives calls that Flutter sends on the "ep2_public_method_channel" channel and routes each one
 * by method name to a native service or to the injected BaseInterface. Services are fetched at
 * call time through HiModuleManager, the account service locator, or ComponentProvider for the
 * current activity. Replies vary by branch: some answer at once with result.success, some answer
 * from a service callback or a ResultCallback wrapper, and others send no reply. pluginState wraps
 * all pushToNative navigation. Any name not matched here goes to activityChannel together with the
 * same result object.
 */
package hik.business.os.ep2.channel

import androidx.fragment.app.FragmentActivity
import app.flutter.bridge.FlutterMethodHandler
import bridge.BaseInterface
import com.blankj.utilcode.util.GsonUtils
import hik.common.hi.framework.manager.HiFrameworkApplication
import hik.common.hi.framework.manager.HiMenuManager
import hik.common.hi.framework.manager.HiModuleManager
import hik.common.os.accountmodel.IAccountService
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import provider.ComponentProvider
import ezpm.service.ServiceLocator as ServiceProvider
import service.AppSettingsService
import service.HpcEntry
import service.MainPageEntry
import service.SiteDeviceService
import state.PluginState

/**
 *@Desc Flutter调用Native的方法通道、
 */
class Flutter2NativeChannelPlugin(
    private val baseInterface: BaseInterface,
    messenger: BinaryMessenger,
    activity: FragmentActivity
) : MethodChannel.MethodCallHandler {
    /**
     * Used only by the pushToNative branch. That branch's whole body runs inside the block given
     * to execute, so PluginState decides whether and when the navigation runs.
     */
    private val pluginState: PluginState = PluginState()

    /**
     * Property initializers and init blocks run in declaration order, so this block runs after
     * pluginState is set and before activityChannel is assigned.
     */
    init {
        // The channel object is not kept; the handler stays attached to the messenger under this
        // name. The Dart side must use the identical string. A later handler set on the same name
        // and messenger replaces this one.
        MethodChannel(messenger, "ep2_public_method_channel").setMethodCallHandler(this)
    }

    /**
     * Built from the activity passed to the constructor. It receives every method name that no
     * branch below matches, along with the same result, so it alone answers those calls.
     */
    private val activityChannel = FlutterMethodHandler(activity)

    /**
     * Flutter delivers these calls on the platform thread. Each branch looks up its service again
     * instead of keeping a reference, so it uses whatever object the manager returns at the moment
     * of the call. Exceptions thrown by casts in a branch leave this method uncaught, except
     * inside the try blocks of syncDevice and dataPoint.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val method = call.method
        // The raw payload: null, a String, a Map or a number, depending on what the Dart side
        // sent. Each branch checks or casts it in its own way.
        val args = call.arguments
        when (method) {
            "getLocalTimezone" -> {
                // The reply is sent from inside the callback, so Flutter's pending future
                // completes only when the service invokes it. If the service calls it more than
                // once, the Flutter embedding rejects the extra replies.
                HiModuleManager.getInstance().getNewObjectWithInterface(AppSettingsService::class.java).getLocalTimezone {
                    result.success(it)
                }
            }
            "notifyWillOfflineModelClear" -> {
                // Only the event type is sent, with no "data" entry. No reply is returned to
                // Flutter.
                HiModuleManager.getInstance().getNewObjectWithInterface(AppSettingsService::class.java).notifyWillOfflineModelChange(
                    mapOf("eventType" to "clear")
                )
            }
            "notifyWillOfflineModelRemove" -> {
                // The payload must be a String. A null or a Map makes the cast throw before
                // notifyWillOfflineModelChange runs.
                HiModuleManager.getInstance().getNewObjectWithInterface(AppSettingsService::class.java).notifyWillOfflineModelChange(
                    mapOf("eventType" to "remove", "data" to args as String)
                )
            }

            "notifyWillOfflineModelAdd" -> {
                // Same map shape as remove, with eventType "add"; args must again be a non-null
                // String.
                HiModuleManager.getInstance().getNewObjectWithInterface(AppSettingsService::class.java).notifyWillOfflineModelChange(
                    mapOf("eventType" to "add", "data" to args as String)
                )
            }

            "getGlobalDevicePassword" -> {
                // Replies from the service callback with whatever value the service hands back.
                HiModuleManager.getInstance().getNewObjectWithInterface(AppSettingsService::class.java).getGlobalDevicePassword {
                    result.success(it)
                }
            }
            "nativeShowLoading" -> {
                // A fire-and-forget UI command; nothing is returned to Flutter. The same is true
                // of nativeHideLoading.
                HiModuleManager.getInstance().getNewObjectWithInterface(HpcEntry::class.java).showLoading()
            }

            "nativeHideLoading" -> {
                HiModuleManager.getInstance().getNewObjectWithInterface(HpcEntry::class.java).hideLoading()
            }

            "nativeShowError" -> {
                // call.argument yields null when the payload is null or the key is missing, and
                // showError then receives null.
                val errorMsg = call.argument<String>("errorMsg")
                HiModuleManager.getInstance().getNewObjectWithInterface(HpcEntry::class.java).showError(errorMsg)
            }

            "nativeToast" -> {
                // Only null or a String passes this check. For example, a payload of 5 or a Map
                // skips the toast silently and sends no reply.
                if (args == null || args is String) {
                    HiModuleManager.getInstance().getNewObjectWithInterface(HpcEntry::class.java).showToast(args as String?)
                }
            }

            "notifyHomePageState" -> {
                // Any payload type is accepted by going through text. For example, true and " TRUE
                // " both become true, because toBoolean ignores case after trimming. By contrast,
                // 1 becomes "1" and a missing key becomes "null", and both of those give false.
                val state = call.argument<Any>("isCurrentHomePage").toString().trim().toBoolean()
                HiModuleManager.getInstance().getNewObjectWithInterface(AppSettingsService::class.java).notifyHomePageState(state)
            }

            "supportHCTransfer" -> {
                // A synchronous query answered at once. showHCBindInfo further down calls this
                // same supportHCTransfer method.
                val supportHC = HiModuleManager.getInstance().getNewObjectWithInterface(AppSettingsService::class.java).supportHCTransfer()
                result.success(supportHC)
            }

            "phoneNumber" -> {
                // May be null, in which case Flutter receives null.
                val phoneNumber: String? =
                    HiModuleManager.getInstance().getNewObjectWithInterface(AppSettingsService::class.java).phoneNumber
                result.success(phoneNumber)
            }

            "guide_defer_disappear" -> {
                // guide_defer_disappear, guide_condition_enabled and guide_did_finish only forward
                // to HpcEntry; none of them reply.
                HiModuleManager.getInstance().getNewObjectWithInterface(HpcEntry::class.java).guideDeferDisappear()
            }

            "guide_condition_enabled" -> {
                HiModuleManager.getInstance().getNewObjectWithInterface(HpcEntry::class.java).guideConditionEnabled()
            }
            "guide_did_finish" -> {
                HiModuleManager.getInstance().getNewObjectWithInterface(HpcEntry::class.java).guideDidFinish()
            }

            "userModel" -> {
                // installerInfo of the current account model is copied field by field into a map
                // that the Dart side reads by key. Every value must be a type the standard message
                // codec can encode, or result.success throws when it serialises the map.
                val userModel = ServiceProvider.getService(IAccountService::class.java).accountModel.installerInfo
                // A fresh map per call, so nothing from an earlier request carries over.
                var map: MutableMap<String, Any?> = hashMapOf<String, Any?>()
                map["token"] = userModel.token
                map["phone"] = userModel.phone
                map["country"] = userModel.country
                map["countryCode"] = userModel.countryCode
                map["firstName"] = userModel.firstName
                map["lastName"] = userModel.lastName
                map["email"] = userModel.email
                map["permissions"] = userModel.permissions
                map["imageUrl"] = userModel.imageUrl
                map["isOneHikId"] = userModel.isOneHikId
                map["forceBlank"] = userModel.forceBlank
                map["forceType"] = userModel.forceType
                map["isSupportEP"] = userModel.isSupportEP;
                // The map key is spelled showEpWord while the source property is showEPWord; the
                // Dart side must use the key spelling.
                map["showEpWord"] = userModel.showEPWord;
                map["juridicalPersonFlag"] = userModel.juridicalPersonFlag;
                map["grayscaleFunctions"] = userModel.grayscaleFunctions;
                map["endorsementRights"] = userModel.endorsementRights;
                map["oneHikId"] = userModel.oneHikId;
                map["hikId"] = userModel.hikId;
                map["upgradeFlag"] = userModel.upgradeFlag;
                map["investigateFlag"] = userModel.investigateFlag;
                map["epSapId"] = userModel.epSapId;
                // Flutter's "userId" is filled from installerId, not from a property named userId.
                map["userId"] = userModel.installerId;
                val appSettingsService = HiModuleManager.getInstance().getNewObjectWithInterface(AppSettingsService::class.java)
                // This is the only entry not taken from the account model; it comes from
                // AppSettingsService.
                map["userLoginMode"] = appSettingsService.userLoginMode
                // These three entries are added after userLoginMode. A HashMap keeps no insertion
                // order, so the Dart side must read by key.
                map["epUserSapId"] = userModel.epUserSapId
                map["epUserId"] = userModel.epUserId
                map["firstPage"] = userModel.firstPage

                // One reply carrying the whole snapshot. Later changes to the account model are
                // not pushed; Flutter has to call again.
                result.success(map);

            }

            "ePartnerUnBinding" -> {
                // The reply is left to the ResultCallback wrapper, which holds result until
                // HpcEntry finishes the unbinding.
                HiModuleManager.getInstance().getNewObjectWithInterface(HpcEntry::class.java).ePartnerUnBinding(ResultCallback(result))
            }
            "ePartnerBindInfo" -> {
                // ePartnerBindInfo, isExistEnableDevice and companyControlInfo are read
                // synchronously and returned as they are, including null.
                val bindInfo = HiModuleManager.getInstance().getNewObjectWithInterface(AppSettingsService::class.java).ePartnerBindInfo
                result.success(bindInfo)
            }

            "isExistEnableDevice" -> {
                val isExistEnableDevice =
                    HiModuleManager.getInstance().getNewObjectWithInterface(AppSettingsService::class.java).isExistEnableDevice()
                result.success(isExistEnableDevice)
            }

            "companyControlInfo" -> {
                val map =
                    HiModuleManager.getInstance().getNewObjectWithInterface(AppSettingsService::class.java).companyControlInfo
                result.success(map)
            }
            "pushManulAddDevice" -> {
                // Non-map payloads are ignored with no reply. The whole map is handed on unchanged
                // as the manual-add parameters.
                if (args is Map<*, *>) {
                    // The component is requested for the framework's current activity under the
                    // key "currentActivity", and the same activity is then passed into the call.
                    val topActivity = HiFrameworkApplication.getInstance().currentActivity
                    (ComponentProvider.getComponent(
                        HpcEntry::class.java,
                        topActivity,
                        "currentActivity"
                    ) as HpcEntry).showManualAddDevice(topActivity, args)
                }
            }
            "pushHCLoginOrBind" -> {
                val topActivity = HiFrameworkApplication.getInstance().currentActivity
                val hpcEntry = (ComponentProvider.getComponent(
                    HpcEntry::class.java,
                    topActivity,
                    "currentActivity"
                ) as HpcEntry)
                // false is the same flag that popAddDevicePushHCTransfer passes. In pushToNative's
                // syncDevice it comes from "dontPushToSite".
                hpcEntry.syncDevice(topActivity, false)
            }
            "setStatusBarHidden" -> {
                // The unchecked cast verifies only that the payload is a Map; a null payload
                // throws here. The element types are checked only when a value is read.
                val map = args as Map<String, Boolean>
                // The "hidden" key is required. A missing key or null value makes !! throw, so
                // nothing changes and no reply is sent.
                HiModuleManager.getInstance().getNewObjectWithInterface(AppSettingsService::class.java).setStatusBarHidden(map["hidden"]!!)
            }

            "setSupportFloatButtonHidden" -> {
                val map = args as Map<String, Boolean>
                // Unlike setStatusBarHidden, a missing "hidden" key defaults to true here. For
                // example, {} hides the button. getOrDefault uses the default only for an absent
                // key, not for a key present with a null value.
                HiModuleManager.getInstance().getNewObjectWithInterface(AppSettingsService::class.java).setSupportFloatButtonHidden(
                    map.getOrDefault(
                        "hidden",
                        true
                    )
                )
            }
            "isSupportOneHikIdUpgrade" -> {
                // Answered synchronously with the service's value.
                val isSupport = HiModuleManager.getInstance().getNewObjectWithInterface(AppSettingsService::class.java).isSupportOneHikIdUpgrade()
                result.success(isSupport)
            }

            "setInterfaceOrientation" -> {
                val map = args as Map<String, Int>
                // An absent "orientation" key gives 0. The Int type is not checked when the value
                // is read from the map.
                val orientation = map.getOrDefault("orientation", 0)
                HiModuleManager.getInstance().getNewObjectWithInterface(AppSettingsService::class.java).setInterfaceOrientation(
                    orientation
                )
            }
            "scanOnCreate" -> {
                // scanOnCreate only forwards; no reply.
                HiModuleManager.getInstance().getNewObjectWithInterface(HpcEntry::class.java).scanOnCreate()
            }
            "scanPermissionSync" -> {
                if (args is Map<*, *>) {
                    // Each entry becomes one scanPermissionSync call, in the map's iteration
                    // order, with the service looked up again each time.
                    for (entry in args.entries) {
                        // Keys must be numbers; Number accepts both the Integer and the Long that
                        // the codec may produce. Values must be Boolean or null, or the casts
                        // throw partway through the loop, after earlier entries were already sent.
                        HiModuleManager.getInstance().getNewObjectWithInterface(HpcEntry::class.java).scanPermissionSync(
                            (entry.key as Number).toInt(),
                            entry.value as Boolean?
                        )
                    }
                }
            }
            "scanOperationAction" -> {
                if (args is Map<*, *>) {
                    val map = args
                    // Going through toString lets both 3 and "3" parse as 3, and an absent key
                    // gives 0. A double such as 3.0 becomes "3.0", and toInt then throws
                    // NumberFormatException.
                    val argsScanAction = map.getOrDefault("argsScanAction", 0).toString().toInt()
                    val entryType = map.getOrDefault("entryType", 0).toString().toInt()
                    HiModuleManager.getInstance().getNewObjectWithInterface(HpcEntry::class.java).scanOperationAction(argsScanAction, entryType)
                }
            }
            "scanProcessResult" -> {
                if (args is Map<*, *>) {
                    // The whole map is passed on unchanged; non-map payloads are ignored with no
                    // reply.
                    HiModuleManager.getInstance().getNewObjectWithInterface(HpcEntry::class.java).scanProcessResult(args)
                }
            }
            "assertShareToken" -> {
                // A missing siteId is sent as an empty string rather than skipping the call.
                val siteId = call.argument<String>("siteId") ?: ""
                HiModuleManager.getInstance().getNewObjectWithInterface(SiteDeviceService::class.java).assertShareToken(siteId)
                // The reply is null and is sent only after assertShareToken returns. If it throws,
                // no success is sent.
                result.success(null)
            }

            "scanProcessResults" -> {
                if (args is Map<*, *>) {
                    // scanProcessResults and scanCodeTypeChange forward the raw map in the same
                    // way, with no reply.
                    HiModuleManager.getInstance().getNewObjectWithInterface(HpcEntry::class.java).scanProcessResults(args)
                }
            }

            "scanCodeTypeChange" -> {
                if (args is Map<*, *>) {
                    HiModuleManager.getInstance().getNewObjectWithInterface(HpcEntry::class.java).scanCodeTypeChange(args)
                }
            }

            "share" -> {
                // Either argument may be null when its key is absent; BaseInterface receives them
                // as they are.
                val title = call.argument<String>("shareTitle")
                val url = call.argument<String>("shareUrl")
                // The reply carries whatever the share callback returns, so the Dart future waits
                // for the share flow to end.
                baseInterface.share(title, url) { result.success(it) }
            }
            "updateUserModel" -> {
                val appSettingsService = HiModuleManager.getInstance().getNewObjectWithInterface(AppSettingsService::class.java)
                // The unchecked cast checks only that the payload is a Map; a null payload throws.
                // No reply is sent.
                appSettingsService.updateUserModel(args as Map<String, Any>)
            }
            "fetch_poster_conditions" -> {
                val appSettingsService = HiModuleManager.getInstance().getNewObjectWithInterface(AppSettingsService::class.java)
                // Poster conditions are returned synchronously as the service provides them.
                val items = appSettingsService.posterConditions
                result.success(items)
            }
            "send_poster_url" -> {
                // A missing url becomes "" and a missing duration becomes 0.
                val url = call.argument<String>("url") ?: ""
                // The codec sends integers beyond 32 bits as Long, and such a value fails when it
                // is unboxed as Int.
                val time = call.argument<Int>("duration") ?: 0
                val appSettingsService = HiModuleManager.getInstance().getNewObjectWithInterface(AppSettingsService::class.java)
                // The parameter order is duration first, then url, the reverse of how they are
                // read above.
                appSettingsService.sendPosterUrl(time, url)
            }

            "showHCBindInfo" -> {
                // Calls the same supportHCTransfer method as the "supportHCTransfer" branch, so
                // both names return the same value.
                val bindInfo = HiModuleManager.getInstance().getNewObjectWithInterface(AppSettingsService::class.java).supportHCTransfer()
                result.success(bindInfo)
            }
            "isSupportCompanyAuth" -> {
                // isSupportCompanyAuth is asked of HpcEntry, not of AppSettingsService like the
                // other support flags.
                val isSupportCompanyAuth = HiModuleManager.getInstance().getNewObjectWithInterface(HpcEntry::class.java).isSupportCompanyAuth()
                result.success(isSupportCompanyAuth)
            }

            "setTimeInfoByNetSDK" -> {
                if (args is Map<*, *>) {
                    val siteDeviceService = HiModuleManager.getInstance().getNewObjectWithInterface(SiteDeviceService::class.java)
                    // The raw map goes to the service; ResultCallback receives result and answers
                    // once the time setting completes.
                    siteDeviceService.setTimeInfoByNetSDK(args, ResultCallback(result))
                }
            }

            "getUnusedIPList" -> {
                // Every entry is read through toString and trim, so 5 and " 5 " both give 5.
                if (args is Map<*, *>) {
                    val map = args
                    // The defaults 99, 0 and 255 apply only to absent keys. A key present with a
                    // null value becomes "null", and toInt throws NumberFormatException.
                    val countStr = map.getOrDefault("count", "99").toString()
                    val count: Int = countStr.trim().toInt()
                    val minIpRangeStr = map.getOrDefault("minIPRange", "0").toString()
                    val minIpRange = minIpRangeStr.trim().toInt()
                    val maxIpRangeStr = map.getOrDefault("maxIPRange", "255").toString()
                    val maxIpRange = maxIpRangeStr.trim().toInt()
                    // A missing or non-list usedIPList yields an empty exclusion list.
                    val list = map.getOrDefault("usedIPList", emptyList<Any>())
                    // Only String items are kept. For example, ["x", 7, null] becomes ["x"].
                    val result_list = mutableListOf<String>()
                    if (list is List<*>) {
                        for (item in list) {
                            if (item is String) result_list.add(item)
                        }
                    }
                    // Traced example: {"count":"5","usedIPList":["x"]} calls the service with
                    // count 5, range 0 to 255 and used list ["x"]. The reply is whatever list the
                    // callback returns.
                    HiModuleManager.getInstance().getNewObjectWithInterface(AppSettingsService::class.java).getUnusedIPList(
                        count,
                        minIpRange,
                        maxIpRange,
                        result_list
                    ) { result.success(it) }
                }
            }

            "closeQuestionnairePop" -> {
                // closeQuestionnairePop only forwards; no reply.
                HiModuleManager.getInstance().getNewObjectWithInterface(HpcEntry::class.java).closeQuestionnairePop()
            }

            "saveDevicePassword" -> {
                if (args is Map<*, *>) {
                    val map = args
                    // A missing serial becomes "", so the service is still called with an empty
                    // serial.
                    val deviceSerial = map.getOrDefault("deviceSerial", "").toString()
                    // The password and verification code may be absent, giving null. A non-String
                    // value such as a number makes the cast throw.
                    val password = map.getOrDefault("password", null) as String?
                    val verificationCode = map.getOrDefault("verificationCode", null) as String?
                    HiModuleManager.getInstance().getNewObjectWithInterface(AppSettingsService::class.java).saveDevicePassword(
                        deviceSerial,
                        password,
                        verificationCode
                    )
                    // Replies null only after saveDevicePassword returns, so the Dart side can
                    // await completion of the save.
                    result.success(null)
                }
            }

            "getDevicePassword" -> {
                if (args is Map<*, *>) {
                    val map = args
                    val deviceSerial = map.getOrDefault("deviceSerial", "").toString()
                    // The stored password comes back asynchronously through the callback; a
                    // missing serial is looked up as "".
                    HiModuleManager.getInstance().getNewObjectWithInterface(AppSettingsService::class.java).getDevicePassword(
                        deviceSerial
                    ) { result.success(it) }
                }
            }

            "saveGlobalDevicePassword" -> {
                if (args is Map<*, *>) {
                    val map = args
                    // Same null handling as saveDevicePassword, without a serial. The reply null
                    // follows once the save returns.
                    val password = map.getOrDefault("password", null) as String?
                    val verificationCode = map.getOrDefault("verificationCode", null) as String?
                    HiModuleManager.getInstance().getNewObjectWithInterface(AppSettingsService::class.java).saveGlobalDevicePassword(
                        password,
                        verificationCode
                    )
                    result.success(null)
                }
            }

            "checkDeviceLogin" -> {
                if (args is Map<*, *>) {
                    // Traced example: {"ip":"h","port":8000,"httpPort":"abc"} gives port 8000,
                    // httpPort 80 and device type 0.
                    val map = args
                    val ip = map.getOrDefault("ip", "").toString()
                    // The port has no fallback. A missing or non-numeric port throws
                    // NumberFormatException, and no reply is sent.
                    val port = map.getOrDefault("port", "").toString().trim().toInt()
                    val userName = map.getOrDefault("userName", "").toString()
                    val password = map.getOrDefault("password", "").toString()
                    val httpPortStr = map.getOrDefault("httpPort", "").toString()
                    // A missing, blank or non-numeric httpPort falls back to 80.
                    val httpPort =
                        httpPortStr.trim().toIntOrNull() ?: 80

                    val deviceType = map.getOrDefault("deviceEnumType", "").toString()
                    // A missing or non-numeric deviceEnumType falls back to 0.
                    val enumDeviceType = deviceType.trim().toIntOrNull() ?: 0
                    // The login check answers asynchronously; its callback value becomes the
                    // reply.
                    HiModuleManager.getInstance().getNewObjectWithInterface(AppSettingsService::class.java).checkDeviceLogin(
                        ip,
                        port,
                        userName,
                        password,
                        httpPort,
                        enumDeviceType
                    ) { result.success(it) }
                }
            }

            "pushToNative" -> {
                // The whole navigation runs inside pluginState.execute. The only reply sent in
                // this branch comes from supportCase, through its callback; every other target
                // sends none.
                pluginState.execute {
                    // A missing nativeName does nothing. Names not listed below fall through the
                    // inner when without effect.
                    call.argument<String>("nativeName")?.let { name ->
                        val topActivity = HiFrameworkApplication.getInstance().currentActivity
                        // Assigned only by the siteSearch target.
                        var url: String
                        when (name) {
                            "switchCompany" -> {
                                ComponentProvider.getComponent(
                                    HpcEntry::class.java,
                                    topActivity,
                                    "currentActivity"
                                )
                                HiModuleManager.getInstance().getNewObjectWithInterface(HpcEntry::class.java).switchCompany(topActivity)
                            }
                            "page_dpp" -> {
                                // This target runs only when "params" is present.
                                call.argument<HashMap<String, Any>>("params")?.let { map ->
                                    val bindSatus = map.get("dppBindStatus") as Boolean
                                    val appAccount = map.get("dppAccount") as String?
                                    (ComponentProvider.getComponent(
                                        HpcEntry::class.java,
                                        topActivity,
                                        "currentActivity"
                                    ) as HpcEntry).pageDpp(topActivity, appAccount, bindSatus)
                                }
                            }

                            "page_marketing_communications" -> {
                                // The params value here is a plain Boolean, defaulting to false
                                // when absent.
                                val tf = call.argument<Boolean>("params") ?: false
                                (ComponentProvider.getComponent(
                                  HpcEntry::class.java,
                                  topActivity,
                                  "currentActivity"
                                ) as HpcEntry).pageMarketingCommunications(topActivity, tf)
                            }
                            "feedBack" -> {
                                (ComponentProvider.getComponent(
                                  HpcEntry::class.java,
                                  topActivity,
                                  "currentActivity"
                                ) as HpcEntry).feedBack(
                                  topActivity, call.argument("params")
                                )
                            }

                            "modifyPassword" -> {
                                (ComponentProvider.getComponent(
                                  HpcEntry::class.java,
                                  topActivity,
                                  "currentActivity"
                                ) as HpcEntry).modifyPassword(topActivity)
                            }
                            "syncDevice" -> {
                                // Stays false unless params carries dontPushToSite exactly equal
                                // to the Boolean true. For example, "true" as a string leaves it
                                // false.
                                var forceToSite = false
                                // Any exception while reading params is swallowed, so syncDevice
                                // still runs with false.
                                try {
                                    val map = call.argument<HashMap<String, Any>>("params")
                                    forceToSite = map?.get("dontPushToSite") == true
                                } catch (e: Exception) {

                                }
                                (ComponentProvider.getComponent(
                                  HpcEntry::class.java,
                                  topActivity,
                                  "currentActivity"
                                ) as HpcEntry).syncDevice(topActivity, forceToSite)
                            }

                            "addDeviceFromSiteList" -> {
                                (ComponentProvider.getComponent(
                                  HpcEntry::class.java,
                                  topActivity,
                                  "currentActivity"
                                ) as HpcEntry).addDeviceFromSiteList(topActivity)
                            }
                            "chatBot" -> {
                                (ComponentProvider.getComponent(
                                  HpcEntry::class.java,
                                  topActivity,
                                  "currentActivity"
                                ) as HpcEntry).chatBot(topActivity)
                            }
                            "deviceUpgradeResult" -> {
                                // return@let leaves the outer let block, so a missing params map
                                // skips deviceUpgradeResult entirely.
                                val params: HashMap<String, Any> = call.argument("params") ?: return@let
                                (ComponentProvider.getComponent(
                                  HpcEntry::class.java,
                                  topActivity,
                                  "currentActivity"
                                ) as HpcEntry).deviceUpgradeResult(topActivity, params)
                            }

                            "batchArmDisarm" -> {
                                (ComponentProvider.getComponent(
                                  HpcEntry::class.java,
                                  topActivity,
                                  "currentActivity"
                                ) as HpcEntry).batchArmDisarm(topActivity)
                            }
                            "company_auth_guide" -> {
                                (ComponentProvider.getComponent(
                                  HpcEntry::class.java,
                                  topActivity,
                                  "currentActivity"
                                ) as HpcEntry).companyAuthGuide((call.argument<String?>("params")) ?: "")
                            }

                            "createSite" -> {
                                (ComponentProvider.getComponent(
                                  HpcEntry::class.java,
                                  topActivity,
                                  "currentActivity"
                                ) as HpcEntry).createSite(topActivity)
                            }

                            "displayDemo" -> {
                                (ComponentProvider.getComponent(
                                  HpcEntry::class.java,
                                  topActivity,
                                  "currentActivity"
                                ) as HpcEntry).displayDemo(topActivity)
                            }

                            "helper" -> {
                                (ComponentProvider.getComponent(
                                  HpcEntry::class.java,
                                  topActivity,
                                  "currentActivity"
                                ) as HpcEntry).helper(topActivity)
                            }
                            "hmDeviceDetail" -> {
                                // siteId and deviceSerial are both required; if either is missing
                                // or null, hmDeviceDetail is not called.
                                val params: HashMap<String, Any> = call.argument("params") ?: return@let
                                val siteId = params["siteId"] as String? ?: return@let
                                val deviceId = params["deviceSerial"] as String? ?: return@let
                                (ComponentProvider.getComponent(
                                  HpcEntry::class.java,
                                  topActivity,
                                  "currentActivity"
                                ) as HpcEntry).hmDeviceDetail(topActivity, siteId, deviceId)
                            }
                            "legal_terms_privacy_page" -> {
                                (ComponentProvider.getComponent(
                                  HpcEntry::class.java,
                                  topActivity,
                                  "currentActivity"
                                ) as HpcEntry).legalTermsPrivacyPage(call.argument("params") ?: 0, topActivity)
                            }
                            "msgCenter" -> {
                                (ComponentProvider.getComponent(
                                  HpcEntry::class.java,
                                  topActivity,
                                  "currentActivity"
                                ) as HpcEntry).msgCenter(topActivity)
                            }
                            "noviceGuidance" -> {
                                (ComponentProvider.getComponent(
                                  HpcEntry::class.java,
                                  topActivity,
                                  "currentActivity"
                                ) as HpcEntry).noviceGuidance(topActivity)
                            }
                            "questionnaires" -> {
                                (ComponentProvider.getComponent(
                                  HpcEntry::class.java,
                                  topActivity,
                                  "currentActivity"
                                ) as HpcEntry).questionnaires(topActivity)
                            }
                            "serviceTelephone" -> {
                                // serviceTelephone runs only when params is a non-null String.
                                call.argument<String>("params")?.let {
                                    (ComponentProvider.getComponent(
                                      HpcEntry::class.java,
                                      topActivity,
                                      "currentActivity"
                                    ) as HpcEntry).serviceTelephone(topActivity, it)
                                }

                            }
                            "setting" -> {
                                (ComponentProvider.getComponent(
                                  HpcEntry::class.java,
                                  topActivity,
                                  "currentActivity"
                                ) as HpcEntry).setting(topActivity)
                            }
                            "showOneHikUpgradeAlert" -> {
                                (ComponentProvider.getComponent(
                                  HpcEntry::class.java,
                                  topActivity,
                                  "currentActivity"
                                ) as HpcEntry).showOneHikUpgradeAlert(topActivity)
                            }
                            "siteSearch" -> {
                                // A missing keyword is searched as an empty string.
                                url = call.argument<String>("keyword") ?: ""
                                (ComponentProvider.getComponent(
                                  HpcEntry::class.java,
                                  topActivity,
                                  "currentActivity"
                                ) as HpcEntry).siteSearch(topActivity, url)
                            }
                            "supportCase" -> {
                                (ComponentProvider.getComponent(
                                  HpcEntry::class.java,
                                  topActivity,
                                  "currentActivity"
                                ) as HpcEntry).supportCase(
                                  emptyMap()
                                ) { result.success(it) }
                            }
                            "support" -> {
                                (ComponentProvider.getComponent(
                                  HpcEntry::class.java,
                                  topActivity,
                                  "currentActivity"
                                ) as HpcEntry).support(topActivity)
                            }
                            "teachingCenter" -> {
                                (ComponentProvider.getComponent(
                                  HpcEntry::class.java,
                                  topActivity,
                                  "currentActivity"
                                ) as HpcEntry).teachingCenter(topActivity)
                            }
                            "workOrder" -> {
                                (ComponentProvider.getComponent(
                                  HpcEntry::class.java,
                                  topActivity,
                                  "currentActivity"
                                ) as HpcEntry).workOrder(topActivity)
                            }
                        }

                    }
                }
            }

            "popToNativePage" -> {
                // closePage runs with no reply.
                HiModuleManager.getInstance().getNewObjectWithInterface(AppSettingsService::class.java).closePage()
            }

            "companyModel" -> {
                // companyInfo is copied into a fresh map keyed by the names Flutter reads, in the
                // same way as userModel.
                val company = ServiceProvider.getService(IAccountService::class.java).accountModel.companyInfo
                var map: MutableMap<String, Any?> = hashMapOf()
                map["companyName"] = company.companyName
                map["authFlag"] = company.authFlag
                map["companyId"] = company.companyId
                map["companyLogo"] = company.companyLogo
                map["dppBindStatus"] = company.dppBindStatus
                map["dppAccount"] = company.dppAccount
                // A null epCompanyType is sent as 0; the other fields keep their nulls.
                map["epCompanyType"] = company.epCompanyType ?: 0
                map["syscomCompanyId"] = company.syscomCompanyId
                map["companyExtendTag"] = company.companyExtendTag
                map["pointVipLevel"] = company.pointVipLevel
                map["country"] = company.country
                map["companyCity"] = company.companyCity
                map["companyState"] = company.companyState
                map["companyStreet"] = company.companyStreet
                map["companyType"] = company.companyType
                map["companyAddress"] = company.companyAddress
                // Each ability entry becomes a small map with type, value and ability, so the list
                // can pass through the codec.
                map["ability2"] = company.ability2List.map {
                    mapOf(
                        "type" to it.type,
                        "value" to it.value,
                        "ability" to it.ability
                    )
                }
                // A single snapshot; later company changes need another call.
                result.success(map)
            }

            "appModel" -> {
                val appInfo = HiModuleManager.getInstance().getNewObjectWithInterface(AppSettingsService::class.java).appInfo
                result.success(appInfo)
            }

            "baseUrl" -> {
                // Each of the three values comes from its own service lookup.
                val map = hashMapOf<String, Any?>()
                map["baseUrl"] = HiModuleManager.getInstance().getNewObjectWithInterface(AppSettingsService::class.java).baseUrl
                // Inverted on purpose: isRelease true sends isDebug 0, and false sends 1.
                map["isDebug"] = if (HiModuleManager.getInstance().getNewObjectWithInterface(AppSettingsService::class.java).isRelease) 0 else 1
                // isUat is sent as 1 or 0 rather than as a Boolean.
                map["isUat"] = if (HiModuleManager.getInstance().getNewObjectWithInterface(AppSettingsService::class.java).isUat) 1 else 0
                result.success(map)
            }

            "getDeviceChannel" -> {
                if (args is Map<*, *>) {
                    val map = args
                    val deviceSerial = map.getOrDefault("deviceSerial", "").toString()
                    val siteId = map.getOrDefault("siteId", "").toString()
                    // isProxyDevice becomes the control flag; an absent key gives false, and a
                    // non-Boolean value makes the cast throw.
                    val controlFlag = map.getOrDefault("isProxyDevice", false) as Boolean
                    val siteDeviceService = HiModuleManager.getInstance().getNewObjectWithInterface(SiteDeviceService::class.java)
                    // ResultCallback answers once the channel list is ready.
                    siteDeviceService.getDeviceChannel(siteId, deviceSerial, controlFlag, ResultCallback(result))
                }


            }

            "refreshSiteList" -> {
                val siteDeviceService = HiModuleManager.getInstance().getNewObjectWithInterface(SiteDeviceService::class.java)
                // refreshSiteList and refreshSiteDetail only trigger the refresh; neither replies.
                siteDeviceService.refreshSiteList()
            }

            "refreshSiteDetail" -> {
                val siteDeviceService = HiModuleManager.getInstance().getNewObjectWithInterface(SiteDeviceService::class.java)
                siteDeviceService.refreshSiteDetail()
            }

            "preFetchHCBData" -> {
                if (args is Map<*, *>) {
                    // A missing siteId is passed as ""; the same holds for preFetcherLivePlayData.
                    val siteId = args.getOrDefault("siteId", "").toString()
                    val siteService = HiModuleManager.getInstance().getNewObjectWithInterface(SiteDeviceService::class.java)
                    siteService.preFetchHCBData(siteId)
                }
            }

            "preFetcherLivePlayData" -> {
                if (args is Map<*, *>) {
                    val siteId = args.getOrDefault("siteId", "").toString()
                    val siteService = HiModuleManager.getInstance().getNewObjectWithInterface(SiteDeviceService::class.java)
                    siteService.preFetcherLivePlayData(siteId)
                }
            }

            "deviceTimeSync" -> {
                if (args is Map<*, *>) {
                    // Both ids default to "" when absent, and the sync is still requested.
                    val siteId = args.getOrDefault("siteId", "").toString()
                    val deviceSerial = args.getOrDefault("deviceSerial", "").toString()
                    val siteService = HiModuleManager.getInstance().getNewObjectWithInterface(SiteDeviceService::class.java)
                    siteService.deviceTimeSync(siteId, deviceSerial)
                }
            }

            "popInactiveDeviceDialog" -> {
                // popInactiveDeviceDialog only forwards; no reply.
                HiModuleManager.getInstance().getNewObjectWithInterface(HpcEntry::class.java).popInactiveDeviceDialog()
            }

            "popAddDevicePushScanQR" -> {
                // 弹窗提示后 触发scanQR
                if (args is Map<*, *>) {
                    val map = args
                    val siteId = map.getOrDefault("siteId", "").toString()
                    // Both flags default to false when absent; a non-Boolean value makes the cast
                    // throw.
                    val forBusiness = map.getOrDefault("forBusiness", false) as Boolean
                    val pushFromNative = map.getOrDefault("pushFromNative", false) as Boolean
                    val topActivity = HiFrameworkApplication.getInstance().currentActivity
                    (ComponentProvider.getComponent(HpcEntry::class.java, topActivity, "currentActivity") as HpcEntry).pushScanQr(
                        topActivity,
                        siteId,
                        forBusiness,
                        pushFromNative
                    )


                }

            }

            "popAddDevicePushHCTransfer" -> {
                // 弹窗提示后 触发HCTransfer
                HiModuleManager.getInstance().getNewObjectWithInterface(AppSettingsService::class.java).popDialog()
                // Runs after popDialog, then starts the same syncDevice(false) as
                // pushHCLoginOrBind.
                val topActivity = HiFrameworkApplication.getInstance().currentActivity
                (ComponentProvider.getComponent(HpcEntry::class.java, topActivity, "currentActivity") as HpcEntry).syncDevice(topActivity, false)
            }

            "popAddDevicePushManulAdd" -> {
                // 弹窗提示 后 触发手动添加设备
                HiModuleManager.getInstance().getNewObjectWithInterface(AppSettingsService::class.java).popDialog()
                // popDialog above runs even when the payload is not a map; only the manual-add
                // step depends on the map.
                if (args is Map<*, *>) {
                    val topActivity = HiFrameworkApplication.getInstance().currentActivity
                    (ComponentProvider.getComponent(
                        HpcEntry::class.java, topActivity, "currentActivity"
                    ) as HpcEntry).showManualAddDevice(topActivity, args)
                }

            }

            "popNativeDialog" -> {
                // 只关闭掉弹窗
                HiModuleManager.getInstance().getNewObjectWithInterface(AppSettingsService::class.java).popDialog()
            }

            "popAddDevice" -> {
                // Does exactly what popNativeDialog does.
                HiModuleManager.getInstance().getNewObjectWithInterface(AppSettingsService::class.java).popDialog()
            }

            "getEZStatusByNetSDK" -> {
                if (args is Map<*, *>) {
                    val ezservice = HiModuleManager.getInstance().getNewObjectWithInterface(SiteDeviceService::class.java)
                    // ResultCallback carries the status back; setVerifyCodeByNetSDK and
                    // otapRequest use the same pattern.
                    ezservice.getEZStatusByNetSDK(args, ResultCallback(result))
                }

            }

            "notifySitePageState" -> {
            }

            "setVerifyCodeByNetSDK" -> {
                if (args is Map<*, *>) {
                    val ezservice = HiModuleManager.getInstance().getNewObjectWithInterface(SiteDeviceService::class.java)
                    ezservice.setVerifyCodeByNetSDK(args, ResultCallback(result))
                }
            }

            "getVerifyCodeByNetSDK" -> {
                if (args is Map<*, *>) {
                    val ezservice = HiModuleManager.getInstance().getNewObjectWithInterface(SiteDeviceService::class.java)
                    // Here the reply comes from a plain callback rather than ResultCallback;
                    // enableHcService does the same.
                    ezservice.getVerifyCodeByNetSDK(args) { result.success(it) }
                }
            }

            "notifySiteDetailAddDevice" -> {
                val ezservice = HiModuleManager.getInstance().getNewObjectWithInterface(SiteDeviceService::class.java)
                // notifySiteDetailAddDevice only notifies; no reply.
                ezservice.notifySiteDetailAddDevice()
            }

            "alert_auth_state" -> {
                val ezservice = HiModuleManager.getInstance().getNewObjectWithInterface(HpcEntry::class.java)
                // alertAuthState runs on the HiModuleManager object and takes no activity, unlike
                // the two alerts below.
                ezservice.alertAuthState()
            }

            "alert_what_is_site" -> {
                // alert_what_is_site and alert_endorser_badge resolve HpcEntry for the current
                // activity and show the alert on it.
                val topActivity = HiFrameworkApplication.getInstance().currentActivity
                (ComponentProvider.getComponent(HpcEntry::class.java, topActivity, "currentActivity") as HpcEntry).alertWhatIsSite(topActivity)
            }

            "alert_endorser_badge" -> {
                val topActivity = HiFrameworkApplication.getInstance().currentActivity
                (ComponentProvider.getComponent(HpcEntry::class.java, topActivity, "currentActivity") as HpcEntry).alertEndorserBadge(topActivity)
            }

            "otapRequest" -> {
                if (args is Map<*, *>) {
                    val ezservice = HiModuleManager.getInstance().getNewObjectWithInterface(SiteDeviceService::class.java)
                    ezservice.otapRequest(args, ResultCallback(result))
                }
            }

            "enableHcService" -> {
                if (args is Map<*, *>) {
                    val ezservice = HiModuleManager.getInstance().getNewObjectWithInterface(SiteDeviceService::class.java)
                    ezservice.enableHcService(args) { result.success(it) }
                }
            }

            "getLocalTimeFormat" -> {
                val fmtService = HiModuleManager.getInstance().getNewObjectWithInterface(AppSettingsService::class.java)
                // The format arrives through the callback and is returned as it is.
                fmtService.getLocalTimeFormat { result.success(it) }
            }

            "encrypt" -> {
                if (args is Map<*, *>) {
                    // A missing content is encrypted as "".
                    val arg1 = args.getOrDefault("content", "").toString()
                    // The safe cast never throws. method and way must arrive as Int, and anything
                    // else, including a missing key, a string or a Long, becomes -1. For example,
                    // {"content":"a","method":"1"} gives method -1 and way -1.
                    val arg2 = (args.getOrDefault("method", "") as? Int) ?: -1
                    val arg3 = (args.getOrDefault("way", false) as? Int) ?: -1

                    val appService = HiModuleManager.getInstance().getNewObjectWithInterface(AppSettingsService::class.java)
                    // The encrypted value is returned from the callback.
                    appService.encrypt(arg1, arg2, arg3) { result.success(it) }
                }
            }

            "crashAnalytics" -> {
                if (args is Map<*, *>) {
                    // The unchecked cast is not verified per entry; non-String values pass through
                    // to the service. No reply is sent.
                    HiModuleManager.getInstance().getNewObjectWithInterface(AppSettingsService::class.java).crashAnalytics(
                        args as Map<String, String>
                    )
                }
            }

            "supportCaseConfig" -> {
                // The configuration is returned once the service calls back.
                HiModuleManager.getInstance().getNewObjectWithInterface(AppSettingsService::class.java).supportCaseConfig {
                    result.success(it)
                }
            }

            "dataPoint" -> {
                // "eventName" is taken out as the event, the other entries go along as string parameters
                var eventName = ""
                // Any failure in this block is printed and dropped: no event is recorded and no
                // reply is sent.
                try {
                    // The codec decodes maps as HashMap, so a Flutter map passes this cast; a null
                    // payload throws and is caught.
                    val map = args as HashMap<*, *>
                    val params = HashMap<String, String>()
                    for (entry in map.entries) {
                        val key = entry.key as String
                        // Non-String values are turned into text. For example,
                        // {"eventName":"open","count":3} records "open" with {"count":"3"}. A null
                        // value makes !! throw, which drops the whole event.
                        val value = entry.value as? String ?: entry.value!!.toString()
                        if (key == "eventName") {
                            eventName = value
                            continue
                        }
                        params[key] = value
                    }
                    // When eventName is absent, the event is sent with an empty name.
                    HiModuleManager.getInstance().getNewObjectWithInterface(AppSettingsService::class.java).dataPoint(eventName, params)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            "notify_recomfirm_success_result" -> {
                if (args is Map<*, *>) {
                    // The default "" is not an Int, so a missing key yields null and nothing runs.
                    val scene = args.getOrDefault("success_scene", "") as? Int
                    val topActivity = HiFrameworkApplication.getInstance().currentActivity
                    // Only scene 0 acts; every other value is ignored.
                    if (scene == 0) {
                        // The current activity must be a FragmentActivity, or this cast throws.
                        HiModuleManager.getInstance().getNewObjectWithInterface(SiteDeviceService::class.java)
                            .onReconfirmSuccess(topActivity as FragmentActivity)
                    }
                }
            }

            "refreshMainPage" -> {
                // The payload must be a String. The reply true follows only after refreshMainPage
                // returns.
                HiModuleManager.getInstance().getNewObjectWithInterface(MainPageEntry::class.java).refreshMainPage(args as String)
                result.success(true)
            }

            "pushToNativeMenu" -> {
                // A missing menuKey becomes the text "null", which is still passed to the menu
                // manager.
                var menuKey = call.argument<Any>("menuKey").toString()
                // Only CONTACT_US takes parameters. For example, params {"a":1} makes the key
                // CONTACT_US?{"a":1}, with Gson serialising the map.
                if (menuKey == "CONTACT_US") {
                    call.argument<Map<*, *>>("params")?.let {
                        menuKey = menuKey + "?" + GsonUtils.getGson().toJson(it)
                    }
                }
                // The menu opens on the framework's current activity, not on the activity given to
                // the constructor.
                HiMenuManager.getInstance().startMenuActivity(HiFrameworkApplication.getInstance().currentActivity, menuKey)
            }

            else -> {
                // The same result is handed over, so FlutterMethodHandler owns the reply for
                // these names.
                activityChannel.handleMethodCall(call, result)
            }
        }
    }
}
