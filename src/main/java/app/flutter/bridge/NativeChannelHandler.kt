/*
 * Receives each call on the ep2_public_method_channel MethodChannel and routes it by its method
 * string. Most branches read call.arguments, look up a service through ServiceLocator or
 * RouterFacade, and then either reply at once with result.success or result.error, or pass result
 * into a callback object that the service completes later. pushToNative, openAiHomePage and
 * gotoAlarmDetail are queued on dispatcher as tasks that hold this handler, the call and result.
 * saveDeviceLogFile runs a file job off the main thread, and any unknown name goes to
 * fallbackHandler together with result.
 */
package app.flutter.bridge

import androidx.fragment.app.FragmentActivity
import hik.business.os.convergence.entry.ICommonInfoEntry
import hik.business.os.convergence.entry.IHPCEntry
import hik.business.os.convergence.entry.IHPCMainPageTaskEntry
import hik.business.os.convergence.entry.ISiteDeviceEntry
import hik.business.os.ep2.channel.LogSaveFailureHandler
import hik.common.os.accountmodel.AccountModel
import hik.common.os.accountmodel.IAccountService
import hik.common.os.accountmodel.company.Company
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File
import kotlin.jvm.internal.Ref
import ezpm.service.ServiceLocator
import app.router.RouterFacade
import ezpm.activitystack.ActivityHolder
import app.process.UiTaskDispatcher
import io.reactivex.Completable
import app.log.Logger2
import app.core.GsonUtils
import ezpm.utils.AppUtils2
import callback.ResultCallback as HostResultCallback
import ezpm.channel.ResultCallback
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import ezpm.dispatch.CallbackDispatcher
import ezpm.isapi.DeviceLogSaveTask
import app.adddevice.ForwardingCallback
import ezpm.composewrappers.SwitchLambda
import app.deferred.DispatchFunction

/**
 * Flutter 公共 MethodChannel 的 Android 统一入口处理器。
 *
 * 构造时注册到 `ep2_public_method_channel`。
 * 它负责把 Flutter 发来的方法名拆分成：
 * - 可直接完成的轻量 bridge 调用；
 * - 交给 [dispatcher] 执行的任务；
 * - 回退给 [FlutterMethodHandler] 兜底的方法。
 */
class NativeChannelHandler(
    val baseInterface: HostResultCallback,
    messenger: DartExecutor,
    /** 宿主 Activity。 */
    val activity: FragmentActivity,
) : MethodChannel.MethodCallHandler {
    /** 用于执行 pushToNative、openAiHomePage、gotoAlarmDetail 等任务。 */
    val dispatcher = UiTaskDispatcher()

    /**
     * Kotlin runs property initializers and init blocks in textual order, so dispatcher exists
     * when the handler is registered, while fallbackHandler is assigned only after this block; the
     * MethodChannel object is not kept in a field, only its handler registration.
     */
    init {
        MethodChannel(messenger, "ep2_public_method_channel").setMethodCallHandler(this)
    }

    /** 未被本类处理的方法的兜底入口。 */
    val fallbackHandler = FlutterMethodHandler(activity)

    /**
     * Kept in the companion and marked JvmStatic so it can be called without a handler instance;
     * it uses nothing but the given result and the raw arguments.
     */
    companion object {
        /**
         * 处理 `saveDeviceLogFile` bridge 方法。
         *
         * 校验 filePath、fileName 和 fileType 后异步保存设备日志文件，结果通过 [result] 回传。
         */
        @JvmStatic
        fun saveDeviceLog(result: MethodChannel.Result, arguments: Any?) {
            // Null or any non-map argument fails the safe cast, so the call ends with
            // INVALID_ARGUMENT before any file is touched.
            val params = arguments as? Map<String, Any?>
            if (params == null) {
                Logger2.debug(
                    "F2NChannelPlugin",
                    "[device_log_save] invalid arguments: parameter map is required"
                )
                result.error("INVALID_ARGUMENT", "saveDeviceLogFile requires a parameter map", null)
                return
            }
            // Each value is trimmed, and a missing or non-string entry becomes an empty string, so
            // a value made only of spaces counts as absent; for example fileName set to three
            // spaces is logged as fileNameEmpty=true.
            val filePath = (params["filePath"] as? String)?.trim().orEmpty()
            val fileName = (params["fileName"] as? String)?.trim().orEmpty()
            val fileType = (params["fileType"] as? String)?.trim().orEmpty()
            if (filePath.isEmpty() || fileName.isEmpty() || fileType.isEmpty()) {
                Logger2.debug(
                    "F2NChannelPlugin",
                    "[device_log_save] invalid arguments: " +
                        "filePathEmpty=${filePath.isEmpty()} " +
                        "fileNameEmpty=${fileName.isEmpty()} " +
                        "fileTypeEmpty=${fileType.isEmpty()}"
                )
                result.error("INVALID_ARGUMENT", "filePath, fileName and fileType are required", null)
                return
            }
            // Only the exact text deployLog is accepted after trimming; the comparison is
            // case-sensitive, so DeployLog is rejected with INVALID_ARGUMENT.
            if (fileType != "deployLog") {
                Logger2.debug("F2NChannelPlugin", "[device_log_save] unsupported fileType=$fileType")
                result.error("INVALID_ARGUMENT", "Unsupported fileType: $fileType", null)
                return
            }

            val sourceFile = File(filePath)
            // isFile is false both for a path that does not exist and for a directory, so both end
            // with INVALID_FILE; the log line records exists and isFile so the two cases can be
            // told apart.
            if (!sourceFile.isFile) {
                Logger2.debug(
                    "F2NChannelPlugin",
                    "[device_log_save] invalid file path=${sourceFile.absolutePath} " +
                        "exists=${sourceFile.exists()} isFile=${sourceFile.isFile}"
                )
                result.error("INVALID_FILE", "Device log file does not exist or is not a file", null)
                return
            }
            // The file length is read here on the calling thread, before the copy job is
            // subscribed.
            Logger2.debug(
                "F2NChannelPlugin",
                "[device_log_save] save start path=${sourceFile.absolutePath} " +
                    "length=${sourceFile.length()} fileName=$fileName fileType=$fileType"
            )

            // The work wrapped by CallbackDispatcher runs on the io scheduler and completion is
            // observed on the Android main thread, so the Flutter result is answered from the main
            // thread; completion goes to DeviceLogSaveTask and errors go through
            // ForwardingCallback to LogSaveFailureHandler, and both of those receive result.
            Completable.create(
                CallbackDispatcher(
                    21,
                    sourceFile,
                    fileName
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DeviceLogSaveTask(2, fileName, sourceFile, result), ForwardingCallback(
                    LogSaveFailureHandler(sourceFile, fileName, result), 3
                ))
        }
    }

    /**
     * 统一分发 Flutter 调用，未匹配的方法交给 [fallbackHandler]。
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Matching is on the exact method string, so any name not listed here, including a
        // different letter case, falls through to the else branch.
        when (call.method) {
            "enableHcService" -> {
                // A non-map argument makes the safe cast yield null and the branch skips the
                // service call; on success result is handed to submitDeviceInfo inside a
                // ResultCallback.
                val args = call.arguments as? MutableMap<String, Any?>
                if (args != null) {
                    ServiceLocator.get(ISiteDeviceEntry::class.java)
                        .submitDeviceInfo(args, ResultCallback(7, result))
                }
            }
            "deviceTimeSync" -> {
                val args = call.arguments as? Map<String, Any?>
                if (args != null) {
                    // getOrDefault returns the default only when the key is absent; a key present
                    // with a null value yields null, and toString turns that into the text null.
                    val siteId = args.getOrDefault("siteId", "").toString()
                    val deviceSerial = args.getOrDefault("deviceSerial", "").toString()
                    ServiceLocator.get(ISiteDeviceEntry::class.java)
                        .setSiteName(siteId, deviceSerial)
                }
            }
            "companyControlInfo" -> {
                // Replies synchronously with the value getDeviceMap returns, so that value must be
                // of a type the Flutter standard codec can encode.
                result.success(ServiceLocator.get(ICommonInfoEntry::class.java).getDeviceMap())
            }
            "setPortByNetSDK" -> {
                val args = call.arguments as? MutableMap<String, Any?>
                if (args != null) {
                    // result is wrapped in OnceResult before it goes to the service, which
                    // completes the Flutter call later through that wrapper; the other NetSDK
                    // branches below follow the same pattern.
                    ServiceLocator.get(ISiteDeviceEntry::class.java)
                        .fetchSiteInfo(args, OnceResult(result))
                }
            }
            "getEZStatusByNetSDK" -> {
                val args = call.arguments as? MutableMap<String, Any?>
                if (args != null) {
                    ServiceLocator.get(ISiteDeviceEntry::class.java)
                        .fetchDeviceStatus(args, OnceResult(result))
                }
            }
            "probeOblatixDeviceInfo" -> {
                // A missing map, a non-string serial or a blank serial all end with
                // INVALID_ARGUMENT; a valid serial is trimmed first, so a value with surrounding
                // spaces reaches loadDeviceList without them.
                val args = call.arguments as? Map<*, *>
                val deviceSerial = args?.get("deviceSerial") as? String
                if (deviceSerial.isNullOrBlank()) {
                    result.error("INVALID_ARGUMENT", "deviceSerial is required", null)
                } else {
                    ServiceLocator.get(ISiteDeviceEntry::class.java)
                        .loadDeviceList(OnceResult(result), deviceSerial.trim())
                }
            }
            "encrypt" -> {
                val args = call.arguments as? Map<String, Any?>
                if (args != null) {
                    val content = args.getOrDefault("content", "").toString()
                    // The defaults here are an empty string and false, neither of which is an Int,
                    // so an absent key makes the safe cast yield null and encrypt receives -1; an
                    // integer such as 2 passes through, while a Dart int too large for 32 bits
                    // arrives as a Long and also becomes -1.
                    val method = args.getOrDefault("method", "") as? Int
                    val way = args.getOrDefault("way", false) as? Int
                    ServiceLocator.get(ICommonInfoEntry::class.java)
                        .encrypt(content, method ?: -1, way ?: -1, ResultCallback(8, result))
                }
            }
            "dataPoint" -> {
                // Any exception in this branch, such as a non-HashMap argument or a null value, is
                // caught and only printed, so a malformed event is dropped as a whole.
                try {
                    // The hard cast requires a HashMap; the Flutter standard codec decodes Dart
                    // maps into HashMap instances.
                    val params = call.arguments as HashMap<*, *>
                    val tempMap: HashMap<String, Any> = hashMapOf()
                    var eventName = ""
                    // Each value becomes text; the eventName entry is taken out as the cache key
                    // and all other entries form the payload, so {eventName: open, count: 3}
                    // caches under open the map {count: 3} with 3 as a string.
                    params.entries.forEach { entry ->
                        val key = entry.key as String
                        val value = entry.value
                        val callABC = if (value is String) {
                            value
                        } else {
                            // A null value throws here, and through the catch below the whole
                            // event is abandoned.
                            value!!.toString()
                        }
                        if (key == "eventName") {
                            eventName = callABC
                        } else {
                            tempMap[key] = callABC
                        }
                    }
                    // The instance returned by getInstance is not used; the provider itself comes
                    // from the static findProvider lookup, and the same pair recurs in later
                    // branches.
                    RouterFacade.getInstance()
                    RouterFacade.findProvider(ICommonInfoEntry::class.java).putCache(
                        eventName,
                        tempMap as HashMap<String, Any?>
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "AIChatbotGrayscaleResult" -> {
                val args = call.arguments as? Map<String, Any?>
                if (args != null) {
                    // An absent support key gives false, while a present value that is not a
                    // Boolean makes the hard cast throw.
                    val support = args.getOrDefault("support", false) as Boolean
                    Logger2.debug("hikit状态", "333333  获取到灰度 $support")
                    RouterFacade.getInstance()
                    RouterFacade.findProvider(IHPCEntry::class.java)
                        .setHpcVisible(support)
                }
            }

            "popNativeDialog" -> {
                ServiceLocator.get(ICommonInfoEntry::class.java).finishTopPage()
            }

            "popToNativePage" -> {
                ServiceLocator.get(ICommonInfoEntry::class.java).closePage()
            }

            "popInactiveDeviceDialog" -> {
                ServiceLocator.get(IHPCEntry::class.java).showHpcHome()
            }

            "setInactiveDeviceDialogSuppressed" -> {
                val args = call.arguments as? Map<String, Any?>
                val token = args?.get("token") as? String
                val suppressed = args?.get("suppressed") as? Boolean
                // A blank token, or a suppressed value that is missing or not a Boolean, is
                // rejected; otherwise the flag is stored and the call completes with null.
                if (token.isNullOrBlank() || suppressed == null) {
                    result.error("INVALID_ARGUMENT", "token and suppressed are required", null)
                } else {
                    ServiceLocator.get(ICommonInfoEntry::class.java).setDialogSuppressed(token, suppressed)
                    result.success(null)
                }
            }

            "pushToNative" -> {
                // The task receives this handler, the call, result and the integer 0;
                // openAiHomePage builds the same task type with 1, which is the only difference
                // between the two.
                dispatcher.dispatch(MethodCallTask(this, call, result, 0))
            }

            "baseUrl" -> {
                // baseUrl is filled from getSiteId, isDebug is fixed at 0, and isUat is 1 only
                // when isConnected returns true; the findProvider call before isDebug has no
                // effect on the map.
                val map = HashMap<String, Any?>()
                map["baseUrl"] = ServiceLocator.get(ICommonInfoEntry::class.java).getSiteId()
                RouterFacade.getInstance()
                RouterFacade.findProvider(ICommonInfoEntry::class.java)
                map["isDebug"] = 0
                RouterFacade.getInstance()
                map["isUat"] = if (RouterFacade.findProvider(ICommonInfoEntry::class.java).isConnected()) 1 else 0
                result.success(map)
            }
            "loginDiscoveryOnlyDeviceIfNeed" -> {
                val args = call.arguments as? Map<String, Any?>
                if (args != null) {
                    val device = args["device"] as? Map<*, *>
                    // When the keys are absent, userName defaults to admin and password to an
                    // empty string.
                    val userName = args.getOrDefault("userName", "admin").toString()
                    val password = args.getOrDefault("password", "").toString()
                    if (device == null) {
                        result.error("OSCVG000009", "device is null", null)
                        // Returning here leaves onMethodCall right after the error reply, so
                        // queryDeviceInfo is never reached for a missing device.
                        return
                    }
                    val map = HashMap<String, Any?>()
                    // Only entries with string keys are copied, so the map can be written out as
                    // JSON by GsonUtils.toJson2; entries with other key types are dropped.
                    device.forEach { e ->
                        if (e.key is String)
                            map[e.key as String] = e.value
                    }
                    ServiceLocator.get(ICommonInfoEntry::class.java)
                        .queryDeviceInfo(GsonUtils.toJson2(map), userName, password, ResultCallback(11, result))
                }
            }

            "getUnusedIPList" -> {
                val args = call.arguments as? Map<String, Any?>
                if (args != null) {
                    // Each number is read through its text form, so both 10 and the string 10
                    // work; the defaults are 99 addresses within 0 to 255, and text that is not an
                    // integer makes toInt throw NumberFormatException out of onMethodCall.
                    val ipCount = args.getOrDefault("count", "99").toString().trim().toInt()
                    val ipRangeStart = args.getOrDefault("minIPRange", "0").toString().trim().toInt()
                    val ipRangeEnd = args.getOrDefault("maxIPRange", "255").toString().trim().toInt()
                    // Non-string entries are dropped and a missing list becomes empty; the result
                    // is copied into a new ArrayList for sendCommand.
                    val usedIPList = (args["usedIPList"] as? List<*>)
                        ?.mapNotNull { it as? String }
                        ?: emptyList()
                    // targetSubnetMask stays null when absent and is otherwise passed in its text
                    // form.
                    val subnetMask = args["targetSubnetMask"]?.toString()
                    ServiceLocator.get(ICommonInfoEntry::class.java)
                        .sendCommand(ipCount, ipRangeStart, ipRangeEnd, ArrayList(usedIPList), subnetMask, ResultCallback(12, result))
                }
            }

            "checkDeviceLogin" -> {
                val args = call.arguments as? Map<String, Any?>
                if (args != null) {
                    val ip = args.getOrDefault("ip", "").toString()
                    // port has no usable default, since an absent port becomes an empty string and
                    // toInt throws, whereas httpPort and mainType fall back to 80 and 0 when they
                    // do not parse.
                    val port = args.getOrDefault("port", "").toString().trim().toInt()
                    val userName = args.getOrDefault("userName", "").toString()
                    val password = args.getOrDefault("password", "").toString()
                    val httpPort = args.getOrDefault("httpPort", "").toString().trim().toIntOrNull() ?: 80
                    val mainType = args.getOrDefault("mainType", "").toString().trim().toIntOrNull() ?: 0
                    val sdkOverTls = AppUtils2.parseBoolean(args["sdkOverTLS"])
                    // A blank sadpDevice is passed to checkDeviceLogin as null rather than as an
                    // empty string.
                    val sadpDevice = args.getOrDefault("sadpDevice", "").toString()
                    ServiceLocator.get(ICommonInfoEntry::class.java)
                        .checkDeviceLogin(
                            ip,
                            port,
                            userName,
                            password,
                            httpPort,
                            mainType,
                            if (sadpDevice.isNotBlank()) sadpDevice else null,
                            sdkOverTls,
                            ResultCallback(10, result)
                        )
                }
            }

            "userModel" -> {
                // The map is rebuilt on every call and sent in one reply; nearly all fields come
                // from installerInfo, so a new field for Flutter must be added here under the key
                // Dart expects.
                val accountService = ServiceLocator.get(IAccountService::class.java)
                val user = accountService.getAccountModel().installerInfo
                val accountModel: AccountModel = accountService.getAccountModel()
                val map = HashMap<String, Any?>()
                map["token"] = user.token// token
                map["phone"] = user.phone// 手机号码
                map["country"] = user.country
                map["countryCode"] = user.countryCode
                map["firstName"] = user.firstName// 用户名字
                map["lastName"] = user.lastName// 用户姓氏
                map["email"] = user.email // 邮箱
                map["permissions"] = user.permissions
                map["imageUrl"] = user.imageUrl// 头像链接
                map["isOneHikId"] = user.isOneHikId
                map["forceBlank"] = user.forceBlank
                map["forceType"] = user.forceType
                map["isSupportEP"] = user.isSupportEP
                map["showEpWord"] = user.showEPWord
                map["juridicalPersonFlag"] = user.juridicalPersonFlag
                map["userType"] = user.userType
                map["roleId"] = user.roleId// 角色id
                map["grayscaleFunctions"] = user.grayscaleFunctions
                map["endorsementRights"] = user.endorsementRights
                map["oneHikId"] = user.oneHikId
                map["hikId"] = user.hikId
                map["upgradeFlag"] = user.upgradeFlag
                map["investigateFlag"] = user.investigateFlag
                // epProCompanyId is looked up in the statusInfo map rather than read from
                // installerInfo.
                map["epProCompanyId"] = accountModel.statusInfo["epProCompanyId"]
                map["epSapId"] = user.epSapId
                map["userId"] = user.installerId
                RouterFacade.getInstance()
                // userLoginMode is filled from getVersionCode of the ICommonInfoEntry provider.
                map["userLoginMode"] = RouterFacade.findProvider(ICommonInfoEntry::class.java).getVersionCode()
                map["epUserSapId"] = user.epUserSapId
                map["epUserId"] = user.epUserId
                map["firstPage"] = user.firstPage
                map["lastLoginTime"] = user.lastLoginTime
                map["isAutoLogin"] = user.isAutoLogin
                map["emphasisStatus"] = user.emphasisStatus
                result.success(map)
            }

            "companyModel" -> {
                val accountService = ServiceLocator.get(IAccountService::class.java)
                val accountModel: AccountModel = accountService.getAccountModel()
                val company: Company = accountModel.companyInfo
                val user = accountModel.installerInfo

                val map = HashMap<String, Any?>()
                map["companyName"] = company.companyName
                map["authFlag"] = company.authFlag
                map["companyId"] = company.companyId
                map["companyLogo"] = company.companyLogo
                map["dppBindStatus"] = company.dppBindStatus
                map["dppAccount"] = company.dppAccount
                // A null epCompanyType becomes 0; otherwise it is converted with toInt.
                map["epCompanyType"] = company.epCompanyType?.toInt() ?: 0
                map["syscomCompanyId"] = company.syscomCompanyId
                map["companyExtendTag"] = company.companyExtendTag
                map["pointVipLevel"] = company.pointVipLevel
                // When the company has no country, the installer's country is used instead.
                map["country"] = company.country?: user.country
                map["companyCity"] = company.companyCity
                map["companyState"] = company.companyState
                map["companyStreet"] = company.companyStreet
                map["companyType"] = company.companyType
                map["companyAddress"] = company.companyAddress
                map["vatNumber"] = company.vatNumber

                // Each ability entry is flattened into a plain map of type, value and ability,
                // because the channel codec carries maps, lists and primitives but not arbitrary
                // objects.
                val ability2List = company.ability2List
                val ability2 = ability2List.map { ability2 ->
                    mapOf<String, Any?>(
                        "type" to ability2.type,
                        "value" to ability2.value,
                        "ability" to ability2.ability
                    )
                }
                map["ability2"] = ability2
                result.success(map)
            }

            "scanCodeTypeChange" -> {
                // These three scan branches forward the argument map unchanged to different
                // IHPCEntry setters and skip the call when the argument is not a map.
                val args = call.arguments as? MutableMap<String, Any?>
                if (args != null) {
                    ServiceLocator.get(IHPCEntry::class.java)
                        .setHpcParams(args)
                }
            }

            "scanProcessResults" -> {
                val args = call.arguments as? MutableMap<String, Any?>
                if (args != null) {
                    ServiceLocator.get(IHPCEntry::class.java)
                        .updateHpc(args)
                }
            }

            "scanProcessResult" -> {
                val args = call.arguments as? MutableMap<String, Any?>
                if (args != null) {
                    ServiceLocator.get(IHPCEntry::class.java)
                        .setHpcExtras(args)
                }
            }

            "nativeShowLoading" -> {
                ServiceLocator.get(IHPCEntry::class.java).dismissHpc()
            }

            "nativeHideLoading" -> {
                ServiceLocator.get(IHPCEntry::class.java).refreshHpc()
            }

            "scanOperationAction" -> {
                val args = call.arguments as? Map<String, Any?>
                if (args != null) {
                    // Both values go through toString and toInt, so numbers and numeric strings
                    // are accepted and an absent key gives 0.
                    val scanAction = args.getOrDefault("argsScanAction", 0).toString().toInt()
                    val entryType = args.getOrDefault("entryType", 0).toString().toInt()
                    ServiceLocator.get(IHPCEntry::class.java)
                        .setHpcSize(scanAction, entryType)
                }
            }

            "setStatusBarHidden" -> {
                // This branch and the next two use hard casts, so a missing map or a value of the
                // wrong type throws an exception out of the handler.
                val args = call.arguments as Map<String, Any?>
                val isHide = args["hidden"] as Boolean
                ServiceLocator.get(ICommonInfoEntry::class.java).setRefreshEnabled(isHide)
            }

            "setSupportFloatButtonHidden" -> {
                val args = call.arguments as Map<String, Any?>
                // Unlike setStatusBarHidden, an absent hidden key here defaults to true.
                val isHide = args.getOrDefault("hidden", true) as Boolean

                ServiceLocator.get(ICommonInfoEntry::class.java).setLoading(isHide)
            }

            "setInterfaceOrientation" -> {
                val args = call.arguments as Map<String, Any?>
                // This local named result shadows the Flutter result parameter within the branch;
                // it holds the orientation value, 0 when absent.
                val result = args.getOrDefault("orientation", 0)
                ServiceLocator.get(ICommonInfoEntry::class.java).setStatusCode(result as Int)
            }

            "pushManulAddDevice" -> {
                val args = call.arguments as? MutableMap<String, Any?>
                if (args != null) {
                    // The activity comes from ActivityHolder at call time, not from the
                    // constructor's activity property.
                    val activity = ActivityHolder.getActivity()
                    ServiceLocator.get(IHPCEntry::class.java).openHpcSelect(activity, args)
                }
            }

            "assertShareToken" -> {
                // An absent siteId becomes an empty string before selectSite, and the call then
                // completes with null.
                val siteId = call.argument<String>("siteId") ?: ""
                ServiceLocator.get(ISiteDeviceEntry::class.java).selectSite(siteId)
                result.success(null)
            }

            "updateUserModel" -> {
                ServiceLocator.get(ICommonInfoEntry::class.java)
                    .updateUserModel(call.arguments as Map<String, Any>)
            }

            "pushToNativeMenu" -> {
                // menuKey is taken in text form, so an absent key becomes the text null; only
                // CONTACT_US gets its params appended as a JSON query such as CONTACT_US?{...},
                // and every other key is sent unchanged.
                val menuKey = call.argument<Any>("menuKey").toString()
                var paramsKey = menuKey
                if (paramsKey == "CONTACT_US") {
                    val params = call.argument<Map<String, Any?>>("params")
                    if (params != null) {
                        paramsKey += "?${GsonUtils.toJson2(params)}"
                    }
                }
                val activity = ActivityHolder.getActivity()
                ServiceLocator.get(IHPCEntry::class.java).openHpcDownload(activity, paramsKey)

            }

            "preFetchHCBData" -> {
                val args = call.arguments as? Map<String, Any?>
                if (args != null) {
                    val siteId = args.getOrDefault("siteId", "").toString()
                    ServiceLocator.get(ISiteDeviceEntry::class.java).removeSite(siteId)
                }
            }

            "setTimeInfoByNetSDK" -> {
                val args = call.arguments as? MutableMap<String, Any?>
                if (args != null) {
                    ServiceLocator.get(ISiteDeviceEntry::class.java)
                        .filterDevices(args, OnceResult(result))
                }
            }
            "gotoAlarmDetail" -> {
                // gotoAlarmDetail is queued on dispatcher as a DispatchFunction holding this
                // handler, the call and result.
                dispatcher.dispatch(DispatchFunction(this, call, result))
            }

            "scanPermissionSync" -> {
                val args = call.arguments as? Map<*, *>
                if (args != null) {
                    // setHpcState is called once per entry; keys must be numbers and values
                    // Booleans, and a bad entry throws partway through, after earlier entries have
                    // already been applied.
                    args.forEach {
                        ServiceLocator.get(IHPCEntry::class.java)
                            .setHpcState((it.key as Number).toInt(), it.value as Boolean)
                    }
                }
            }

            "pushHCLoginOrBind" -> {
                val activity = ActivityHolder.getActivity()
                ServiceLocator.get(IHPCEntry::class.java)
                    .openHpcWithFlag(activity, false)
            }

            "phoneNumber" -> {
                result.success(ServiceLocator.get(ICommonInfoEntry::class.java).getToken())
            }

            "supportCaseConfig" -> {
                ServiceLocator.get(ICommonInfoEntry::class.java)
                    .addCallback(ResultCallback(9, result))
            }

            "setVerifyCodeByNetSDK" -> {
                val args = call.arguments as? MutableMap<String, Any?>
                if (args != null) {
                    ServiceLocator.get(ISiteDeviceEntry::class.java)
                        .queryDeviceList(args, OnceResult(result))
                }
            }
            "getVerifyCodeByNetSDK" -> {
                val args = call.arguments as? MutableMap<String, Any?>
                if (args != null) {
                    ServiceLocator.get(ISiteDeviceEntry::class.java)
                        .loadSiteTree(args, OnceResult(result))
                }
            }
            "otapRequest" -> {
                val args = call.arguments as? MutableMap<String, Any?>
                if (args != null) {
                    ServiceLocator.get(ISiteDeviceEntry::class.java)
                        .searchDevices(args, OnceResult(result))
                }
            }

            "preFetcherLivePlayData" -> {
                val args = call.arguments as? Map<String, Any?>
                if (args != null) {
                    val siteId = args.getOrDefault("siteId", "").toString()
                    ServiceLocator.get(ISiteDeviceEntry::class.java).setSiteId(siteId)
                }
            }

            "appModel" -> {
                result.success(ServiceLocator.get(ICommonInfoEntry::class.java).getAppInfo())
            }

            "openAiHomePage" -> {
                dispatcher.dispatch(MethodCallTask(this, call, result, 1))
            }
            "appCheckFunctionEnable" -> {
                ServiceLocator.get(IHPCEntry::class.java)
                result.success(true)
            }
            "popAddDevice" -> {
                ServiceLocator.get(ICommonInfoEntry::class.java).finishTopPage()
            }
            "ePartnerBindInfo" -> {
                result.success(ServiceLocator.get(ICommonInfoEntry::class.java).getCacheMap())
            }
            "fetch_poster_conditions" -> {
                result.success(ServiceLocator.get(ICommonInfoEntry::class.java).getExtraParams())
            }
            "guide_did_finish" -> {
                ServiceLocator.get(IHPCEntry::class.java)
            }
            "guide_defer_disappear" -> {
                ServiceLocator.get(IHPCEntry::class.java)

            }
            "guide_condition_enabled" -> {
                ServiceLocator.get(IHPCEntry::class.java)
            }
            "nativeToast" -> {
                // Only a null or String argument opens the share page; an argument of any other
                // type is ignored.
                if (call.arguments == null || call.arguments is String) {
                    val activity = ActivityHolder.getActivity()
                    ServiceLocator.get(IHPCEntry::class.java).openHpcShare(
                        activity,
                        call.arguments as String?
                    )
                }
            }
            "popAddDevicePushManulAdd" -> {
                // finishTopPage runs first regardless of the arguments; the select page then opens
                // only when a map was sent.
                ServiceLocator.get(ICommonInfoEntry::class.java).finishTopPage()
                val args = call.arguments as? MutableMap<String, Any?>
                if (args != null) {
                    val activity = ActivityHolder.getActivity()
                    ServiceLocator.get(IHPCEntry::class.java)
                        .openHpcSelect(activity, args)
                }
            }
            "popAddDevicePushScanQR" -> {
                val args = call.arguments as? Map<String, Any?>
                if (args != null) {
                    val siteId = args.getOrDefault("siteId", "").toString()
                    // forBusiness and pushFromNative default to false when absent, but a present
                    // non-Boolean value makes the hard cast throw.
                    val isMatched = args.getOrDefault("forBusiness", false) as Boolean
                    val isNewDevice = args.getOrDefault("pushFromNative", false) as Boolean
                    val activity = ActivityHolder.getActivity()
                    ServiceLocator.get(IHPCEntry::class.java).openHpcPage(
                        activity,
                        siteId,
                        isMatched,
                        isNewDevice
                    )
                }
            }
            "popAddDevicePushHCTransfer" -> {
                ServiceLocator.get(ICommonInfoEntry::class.java).finishTopPage()
                val activity = ActivityHolder.getActivity()
                ServiceLocator.get(IHPCEntry::class.java).openHpcWithFlag(activity, false)
            }
            "isSupportOneHikIdUpgrade" -> {
                result.success(ServiceLocator.get(ICommonInfoEntry::class.java).hasPermission())
            }
            "refreshMainPage" -> {
                // The hard cast requires a string task id; the call reports true once setTaskId
                // returns.
                ServiceLocator.get(IHPCMainPageTaskEntry::class.java)
                    .setTaskId(call.arguments as String)
                result.success(true)
            }

            "scanOnCreate" -> {
                ServiceLocator.get(IHPCEntry::class.java)
            }

            "notify_recomfirm_success_result" -> {
                val args = call.arguments as? Map<String, Any?>
                if (args != null) {
                    // Only success_scene equal to the Int 0 opens the site selector; a missing or
                    // non-Int value gives null and nothing is opened. This local result shadows
                    // the reply parameter.
                    val result = args["success_scene"] as? Int
                    val activity = ActivityHolder.getActivity()
                    if (result == 0) {
                        ServiceLocator.get(ISiteDeviceEntry::class.java)
                            .openSiteSelector(activity)
                    }
                }
            }
            "reloadTopology" -> {
                // The raw arguments, of any type and possibly null, are passed straight to
                // notifyDataChanged.
                ServiceLocator.get(ISiteDeviceEntry::class.java)
                    .notifyDataChanged(call.arguments)
            }


            "crashAnalytics" -> {
                val args = call.arguments as? Map<String, Any?>
                if (args != null) {
                    // The generic cast to non-null values does not check the entries, so null
                    // values still reach updateConfig.
                    ServiceLocator.get(ICommonInfoEntry::class.java)
                        .updateConfig(args as Map<String, Any>)
                }
            }

            "getLocalTimezone" -> {
                // Both time branches hand result to the service wrapped in a ResultCallback; the
                // Flutter reply is sent when the service invokes that callback.
                ServiceLocator.get(ICommonInfoEntry::class.java)
                    .notifyCallback(ResultCallback(5, result))
            }

            "getLocalTimeFormat" -> {
                ServiceLocator.get(ICommonInfoEntry::class.java)
                    .dispatchResult(ResultCallback(6, result))

            }

            "ePartnerUnBinding" -> {
                ServiceLocator.get(IHPCEntry::class.java)
                    .setHpcCallback(OnceResult(result))


            }
            "refreshSiteList" -> {
                ServiceLocator.get(ISiteDeviceEntry::class.java).refreshSiteList()
            }
            "refreshSiteDetail" -> {
                ServiceLocator.get(ISiteDeviceEntry::class.java).clearSiteSelection()
            }
            "isExistEnableDevice" -> {
                result.success(ServiceLocator.get(ICommonInfoEntry::class.java).isSupported())
            }
            "supportHCTransfer" -> {
                result.success(ServiceLocator.get(ICommonInfoEntry::class.java).isDebugMode())
            }

            "showHCBindInfo" -> {
                result.success(ServiceLocator.get(ICommonInfoEntry::class.java).isDebugMode())
            }


            "alert_endorser_badge" -> {
                val activity = ActivityHolder.getActivity()
                ServiceLocator.get(IHPCEntry::class.java).openHpcDevice(activity)
            }

            "alert_what_is_site" -> {
                val activity = ActivityHolder.getActivity()
                ServiceLocator.get(IHPCEntry::class.java).openHpcList(activity)
            }
            "alert_auth_state" -> {
                ServiceLocator.get(IHPCEntry::class.java).alertAuthState()
            }

            "getDeviceChannel" -> {
                val args = call.arguments as? Map<String, Any?>
                if (args != null) {
                    val deviceSerial = args.getOrDefault("deviceSerial", "").toString()
                    val siteId = args.getOrDefault("siteId", "").toString()
                    val isProxyDevice = args.getOrDefault("isProxyDevice", false) as Boolean
                    ServiceLocator.get(ISiteDeviceEntry::class.java).querySiteDevices(
                        siteId,
                        deviceSerial,
                        isProxyDevice,
                        OnceResult(result)
                    )
                }
            }
            "setIntelligentConfigAutoPopupPromptDisabled" -> {
                val args = call.arguments as? Map<String, Any?>
                if (args != null) {
                    val deviceSerial = args.getOrDefault("deviceSerial", "").toString()
                    // A non-Boolean disabled value is treated as false; an empty serial skips the
                    // update but still answers true, while a non-map argument answers false.
                    val disabled = args.getOrDefault("disabled", false) as? Boolean ?: false
                    if (deviceSerial.isNotEmpty()) {
                        ServiceLocator.get(ICommonInfoEntry::class.java)
                            .setIntelligentConfigPromptDisabled(deviceSerial, disabled)
                    }
                    result.success(true)
                } else {
                    result.success(false)
                }
            }
            "closeQuestionnairePop" -> {
                ServiceLocator.get(IHPCEntry::class.java).closeHpc()
            }

            "isSupportCompanyAuth" -> {
                result.success(ServiceLocator.get(IHPCEntry::class.java).isHpcShowing())
            }

            "notifyWillOfflineModelAdd" -> {
                // add and remove send the string argument under data together with their
                // eventType, and clear sends only the eventType; the hard cast throws when the
                // argument is not a String.
                val data = call.arguments as String
                ServiceLocator.get(ICommonInfoEntry::class.java)
                    .setExtras(mapOf("eventType" to "add", "data" to data))
            }

            "notifyWillOfflineModelRemove" -> {
                val data = call.arguments as String
                ServiceLocator.get(ICommonInfoEntry::class.java)
                    .setExtras(mapOf("eventType" to "remove", "data" to data))
            }

            "notifyWillOfflineModelClear" -> {
                ServiceLocator.get(ICommonInfoEntry::class.java)
                    .setExtras(mapOf("eventType" to "clear"))
            }

            "notifyHomePageState" -> {
                // The value is compared as text with toBoolean, which ignores case, so true, TRUE
                // or the Boolean true give true and anything else, including an absent key, gives
                // false.
                val isCurrentHomePage = call.argument<Any>("isCurrentHomePage").toString().trim().toBoolean()
                ServiceLocator.get(ICommonInfoEntry::class.java).setVisible(isCurrentHomePage)
            }

            "notifySitePageState" -> {
            }

            "saveDeviceLogFile" -> {
                // Delegates to the companion function, which answers invalid input itself with
                // INVALID_ARGUMENT or INVALID_FILE.
                saveDeviceLog(result, call.arguments)
            }

            "notifySiteDetailAddDevice" -> {
                ServiceLocator.get(ISiteDeviceEntry::class.java).onSiteChanged()
            }

            "send_poster_url" -> {
                val url = call.argument<String>("url") ?: ""
                val duration = call.argument<Int>("duration") ?: 0
                val allowClose = call.argument<String>("allowClose") ?: ""
                val positionId = call.argument<Int>("id") ?: 0

                // canClose is true only when allowClose is exactly the string 1; missing values
                // default to an empty string or 0, and duration is widened to Long for
                // recordEvent.
                val canClose = allowClose == "1"
                ServiceLocator.get(ICommonInfoEntry::class.java)
                    .recordEvent(canClose, url, positionId, duration.toLong())
            }

            "share" -> {
                // res is a mutable Boolean holder passed to SwitchLambda along with result;
                // baseInterface receives the title and url, either of which may be null when the
                // key is absent.
                val res = Ref.BooleanRef()
                val shareTitle = call.argument<String>("shareTitle")
                val url = call.argument<String>("shareUrl")
                baseInterface.onResult(shareTitle, url, SwitchLambda(2, res, result))
            }

            "nativeShowError" -> {
                // errorMsg is read as a string, null when absent, and passed unchanged to
                // deleteHpc.
                val tipInfo = call.argument<String>("errorMsg")
                ServiceLocator.get(IHPCEntry::class.java).deleteHpc(tipInfo)
            }

            else -> {
                // Any unmatched name is passed with result to fallbackHandler, which is then
                // responsible for the reply.
                fallbackHandler.handleMethodCall(call, result)
            }
        }
    }


}
