/*
 * Answers requests from the Flutter side of the app with native Android work, as the CommonService
 * that ARouter serves at "/flutter/commonService". Its methods read loosely typed argument maps,
 * then open activities, call cloud or device APIs, report analytics, or read and write account and
 * preference state. Network work either blocks the caller on OkHttp (downloadFile,
 * requestCloudData) or runs as RxJava chains from io to the main thread, most of which answer a
 * MethodChannel.Result through OnceResult. Navigation starts from the top activity or the main
 * activity kept by ActivityStackManager. Shared state is the context set by init, which several
 * methods need first, pendingCompanyRegister between startLogin calls, and the companion's
 * ten-thread ioScheduler used by the ISAPI requests.
 */
package hik.business.os.convergence.feature.flutter.service

import dialog.manager.DialogTaskManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.os.SystemClock
import android.text.TextUtils
import androidx.core.app.ShareCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import app.torvarex.AppHelper as ActivityStackManager
import app.log.Logger2
import app.callback6.AccountPrefs as SpUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.app.retrofit.isapi.OBLATIXRetrofitClient
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.HomeClickAnalysis
import hik.business.os.convergence.component.flurry.LoginAnalysis
import hik.business.os.convergence.ep.entry.viewmodel.MainViewModel
import hik.business.os.convergence.feature.account.biometric.BiometricBindHelper
import hik.business.os.convergence.feature.account.login.AreaSelectDialog
import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.onehikid.OneHikIdActivity
import hik.business.os.convergence.feature.account.onehikid.OneHikIdPageType
import hik.business.os.convergence.feature.alarmhost.CommonWebViewActivity
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.device.arc.server.ArcServer
import hik.business.os.convergence.feature.device.remoteconfig.model.RemoteConfigModel
import hik.business.os.convergence.feature.pridatia.MessageListActivity
import hik.business.os.convergence.feature.flutter.result.FlutterPageEnum
import hik.business.os.convergence.feature.functiondocs.utils.FunctionDocsHelper
import hik.business.os.convergence.feature.main.MainPageEventHandler
import hik.business.os.convergence.feature.manager.view.BusinessViewManager as ManagerViewHelper
import hik.business.os.convergence.feature.me.about.AboutWebActivity
import hik.business.os.convergence.feature.me.feedback.FeedbackActivity
import hik.business.os.convergence.feature.site.create.CreateSiteActivity
import hik.business.os.convergence.feature.site.create.constant.PHONE_CODE_INDEX
import hik.business.os.convergence.feature.site.hosting.siteid.HostingNewSiteIDActivity
import hik.business.os.convergence.feature.site.invite.InviteSiteGroupActivity
import hik.business.os.convergence.feature.site.list.model.ShareState
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.feature.site.model.HandOverTemplate
import hik.business.os.convergence.feature.site.model.ShareFromType
import hik.business.os.convergence.feature.site.model.SubSystemList
import hik.business.os.convergence.feature.site.share.SiteShareActivity
import hik.business.os.convergence.feature.site.share.SiteShareStateActivity
import hik.business.os.convergence.model.bean.AccountAuthBean
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.CompanyRegisterBean
import hik.business.os.convergence.model.bean.ForcePopoverResultVoBean
import hik.business.os.convergence.model.bean.RegisterRequestParam
import hik.business.os.convergence.model.bean.SiteArcRelevanceDevicesBean
import hik.business.os.convergence.model.repository.HCBTimeZoneManager
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.convergence.pro_flutter.arouter.CloudStorageService
import hik.business.os.convergence.pro_flutter.arouter.CommonService
import hik.business.os.ep2.activity.MainFlutterActivity
import hik.common.os.universalrouter.UniversalRouter
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import hik.common.os.webview.utils.WebViewUtil
import hik.hpc.webview.HPCWebViewActivity
import io.flutter.embedding.android.FlutterEngineProvider
import io.flutter.embedding.android.FlutterFragmentActivity
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.nio.charset.StandardCharsets
import java.time.ZoneId
import java.util.Collections
import java.util.Locale
import java.util.Stack
import java.util.TimeZone
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Registered with ARouter under this path, so callers fetch the implementation by path. The class
 * is also its own CoroutineScope on Dispatchers.Default with no Job, so coroutines it launches run
 * off the main thread and have no parent that could cancel them.
 */
@Route(path = "/flutter/commonService")
class CommonServiceImpl : CommonService, CoroutineScope {

    /**
     * Set by startLogin and cleared once the login intent has been started. A
     * call without registration info reuses whatever is still stored.
     */
    var pendingCompanyRegister: CompanyRegisterBean? = null

    val pendingMap = LinkedHashMap<String, hik.common.os.isapiclient.request.ISAPIRequestProtocol>()

    /**
     * Null until init runs. connectWifi and the "support" branch of openPage dereference
     * it with !!, and isWifiEnabled and getLocationStatus cast the service obtained from it.
     */
    var context: Context? = null

    companion object {
        /**
         * A fixed pool of ten threads, shared by every instance through the companion.
         * requestIsapi and requestDeviceIsapi subscribe on it, so at most ten tasks on this
         * scheduler run at once and further ones wait in the pool's queue.
         */
        @JvmField
        val ioScheduler: Scheduler = Schedulers.from(Executors.newFixedThreadPool(10))

        /**
         * Builds an OkHttp request for the two cloud helpers. The method is matched
         * case-insensitively: "post" and "put" carry the body, "get" sends none, and any other
         * word, e.g. "patch" or "", becomes a DELETE, which drops the body as well.
         */
        @JvmStatic
        fun buildRequest(url: String, method: String, body: String): Request {
            val builder = Request.Builder().url(url)
            // The subject is the constant "JSON", so the XML branch is never taken and every body
            // is sent as application/json; charset=utf-8.
            val mediaType = when ("JSON".uppercase(Locale.getDefault())) {
                "XML" -> "application/xml; charset=utf-8".toMediaTypeOrNull()
                else -> "application/json; charset=utf-8".toMediaTypeOrNull()
            }
            return when (method.uppercase(Locale.getDefault())) {
                "POST" -> builder.post(body.toRequestBody(mediaType)).build()
                "PUT" -> builder.put(body.toRequestBody(mediaType)).build()
                "GET" -> builder.get().build()
                else -> builder.delete().build()
            }
        }

        /**
         * Writes one line to FlutterActivityLogger for the add-device success path in
         * openFlutterPage3. requestId ties the lines of one call together, and ageMs is the time
         * since nativeStartMs on the elapsedRealtime clock: a start of 1000 and a clock of 1250
         * give ageMs=250. Only the serial's last four characters are logged, e.g. "ABC123456"
         * gives "3456", and a serial shorter than four is logged whole.
         */
        @JvmStatic
        fun logNativeEvent(
            activity: FragmentActivity,
            requestId: Long,
            nativeStartMs: Long,
            directlyGoDetail: Boolean,
            deviceSerial: String,
            stage: String,
            extra: String
        ) {
            val ageMs = SystemClock.elapsedRealtime() - nativeStartMs
            val serialTail = deviceSerial.takeLast(4)
            ezpm.activitylog.FlutterActivityLogger.log(
                activity,
                stage,
                "call=$requestId ageMs=$ageMs directlyGoDetail=$directlyGoDetail serialTail=$serialTail $extra"
            )
        }

        /**
         * Same line with no extra text. The trailing space before the empty extra stays in the
         * message.
         */
        @JvmStatic
        fun logNativeEventShort(
            activity: FragmentActivity,
            requestId: Long,
            nativeStartMs: Long,
            directlyGoDetail: Boolean,
            deviceSerial: String,
            stage: String
        ) {
            logNativeEvent(activity, requestId, nativeStartMs, directlyGoDetail, deviceSerial, stage, "")
        }

        /**
         * Biometric state reported when no FragmentActivity is available.
         */
        @JvmStatic
        fun defaultBiometricState(): Map<String, Boolean> {
            // All three flags are false. enableBiometric, disableBiometric and getBiometricStatus
            // answer with this map instead of an error when no FragmentActivity is on top.
            return mapOf(
                "enabled" to false,
                "supported" to false,
                "permissionDenied" to false
            )
        }
    }

    /**
     * Must run before the methods that read context: connectWifi, the "support" and "share_page"
     * branches of openPage, getWifiEnableState and checkLocationPermission.
     */
    override fun init(context: Context) {
        this.context = context
    }

    /**
     * Fixed once to Dispatchers.Default. The "device_detail" branch of openPage launches on this
     * scope, so that work runs on a background thread and is not tied to any activity's lifecycle.
     */
    override val coroutineContext: CoroutineContext by lazy { Dispatchers.Default }

    override fun printLog(map: Map<*, *>) {
        map["tag"]
        map["message"]
    }

    /**
     * Blocks the calling thread on an OkHttp call made through the Firebase performance wrapper,
     * so it cannot run on the main thread. The first character of url is always dropped before it
     * is appended to cacheUrl, e.g. "/files/a" becomes cacheUrl + "files/a", and an empty url
     * throws. A response without a body throws with the localized network-exception text.
     * Otherwise the raw body is returned as UTF-8 text, whatever the status code.
     */
    override fun downloadFile(url: String, method: String, param: String): String {
        val request = buildRequest(
            CloudRetrofitClient.getInstance().cacheUrl + url.substring(1), method, param
        )
        val response = FirebasePerfOkHttpClient.execute(
            CloudRetrofitClient.getInstance().okHttpClient.newCall(request)
        )
        // use closes the response after the body is read, and also when the null-body exception is
        // thrown.
        return response.use {
            val responseBody = it.body
                ?: throw Exception(App.getInstance().getString(R.string.kOSCVGNetworkException))
            responseBody.bytes().toString(StandardCharsets.UTF_8)
        }
    }

    /**
     * Makes the same blocking call as downloadFile, with two differences: only a leading "/" is
     * removed, so "/a" and "a" both give cacheUrl + "a", and the body is parsed as a
     * BaseObjectBean envelope instead of being returned raw.
     */
    override fun requestCloudData(url: String, method: String, param: String): String {
        val request = buildRequest(
            CloudRetrofitClient.getInstance().cacheUrl + url.removePrefix("/"),
            method,
            param
        )
        val response = FirebasePerfOkHttpClient.execute(
            CloudRetrofitClient.getInstance().okHttpClient.newCall(request)
        )

        val jsonStr = response.use {
            val responseBody = it.body
                ?: throw Exception(App.getInstance().getString(R.string.kOSCVGNetworkException))
            responseBody.bytes().toString(StandardCharsets.UTF_8)
        }
        val baseBean = JSON.parseObject(jsonStr, BaseObjectBean::class.java)
        // data is serialized again with Gson, so the caller gets JSON of the payload alone: an
        // envelope whose data is the object {x: 1} gives {"x":1}. Null data gives an empty string.
        val result = baseBean.data?.let { ezpm.util6.GsonUtils.GSON.toJson(it) } ?: ""
        // Any code other than "0", including a missing code, throws. The exception's message is
        // the envelope's message, its cause's message is the error code, and the cause's own cause
        // carries the data JSON, so a caller can read all three from the exception chain.
        if (baseBean.errorCode != "0") {
            throw Exception(baseBean.message, Throwable(baseBean.errorCode, Throwable(result)))
        }
        return result
    }

    override fun getExtraParams(): HashMap<String, String?> {
        return ezpm.params.ExtraParams.get()
    }

    override fun getAppCurrentLanguage(): String {
        return ezpm.util6.SystemUtils.getServerLanguage()
    }

    override fun getSupportBaseUrl(): String {
        return CloudRetrofitClient.getInstance().supportUrlWithArea
    }

    /**
     * When enabled is true, the method only blocks DialogTaskManager and returns. Otherwise the
     * block is lifted at the end. With isDialog, InactiveDeviceManager's device map is cleared
     * first and, unless its dialog is already showing, TaskRunnable(5) is posted on its main
     * handler to run two seconds later, by which time the unblock below has taken effect.
     */
    override fun addAcDeviceTask(enabled: Boolean, isDialog: Boolean) {
        if (enabled) {
            DialogTaskManager.setBlockTask(true)
            return
        }
        if (isDialog) {
            ezpm.devicesetup.InactiveDeviceManager.deviceMap.clear()
            Logger2.d("InactiveDialogTrace", "InactiveDeviceManager removeAll")
            if (!ezpm.devicesetup.InactiveDeviceManager.isShowing()) {
                ezpm.devicesetup.InactiveDeviceManager.mainHandler.postDelayed(
                    app.core.TaskRunnable(5), 2000L
                )
            }
        }
        DialogTaskManager.setBlockTask(false)
    }

    /**
     * Returns true only when PageUrlRouter.isAppLaunchUri accepts the link and a FragmentActivity
     * is on top to route it from. A recognised link with no such activity gives false, just like
     * an unrecognised link. fromType is passed through to routePage.
     */
    override fun canHandleUniversalLink(url: String, fromType: String): Boolean {
        val uri = Uri.parse(url)
        val verify = ezpm.app.navigation.PageUrlRouter.isAppLaunchUri(uri)
        if (verify) {
            val activity = ActivityStackManager.getInstance().currentActivity
            if (activity != null && activity is FragmentActivity) {
                ezpm.app.navigation.PageUrlRouter.routePage(activity, uri, fromType)
                return verify
            }
            return false
        }
        return verify
    }

    /**
     * A null or empty country falls back to the installer's country, then to the stored area id.
     * Only the Ecuador code is checked, and every other code passes whatever text holds. For
     * Ecuador, "0011234567890" passes, while "0021234567890" or a 12-digit string fails.
     */
    override fun checkVatNumber(text: String, country: String?): Boolean {
        var code = country
        if (code == null || code.isEmpty()) {
            val installer = LoginServer.getInstance().installerEntity
            code = installer?.country ?: SpUtils.getInstance().getAreaId2().toString()
        }
        // 13 digits starting with "001" is the only accepted form for Ecuador
        val invalid =
            if (text.length == 13 && text.startsWith("001") && TextUtils.isDigitsOnly(text)) 0 else 1
        return PHONE_CODE_INDEX.PHONE_CODE_kEcuador.index.toString() != code || invalid == 0
    }

    /**
     * Nothing opens without a siteId string, a shareParam map and a top activity. shareParam is
     * turned into JSON with Gson and handed to InviteSiteGroupActivity as HAND_OVER_MODEL.
     * viewEntrance and shareFromType default to 0 when they are absent or not Int. A siteId of
     * another type throws ClassCastException instead of returning.
     */
    override fun goHandoverShareNextPage(arguments: Map<*, *>) {
        val siteId = arguments["siteId"] as String? ?: return
        val shareParam = arguments["shareParam"] as Map<*, *>?
        val viewEntrance = arguments["viewEntrance"] as? Int ?: 0
        val shareFromType = arguments["shareFromType"] as? Int ?: 0
        if (shareParam == null) return
        val activity = ActivityStackManager.getInstance().currentActivity ?: return
        val json = ezpm.util6.GsonUtils.GSON.toJson(shareParam)
        val intent = Intent()
        intent.setClass(activity, InviteSiteGroupActivity::class.java)
        intent.putExtra("siteId", siteId)
        intent.putExtra("shareFromType", shareFromType)
        intent.putExtra("viewEntrance", viewEntrance)
        intent.putExtra("HAND_OVER_MODEL", json)
        activity.startActivity(intent)
    }

    /**
     * Dispatches Flutter event notifications by eventName, and unknown names do nothing. Several
     * branches cast values with as, so a missing or wrongly typed key (deviceSerial, for example)
     * throws instead of being skipped.
     */
    override fun openFlutterPage3(
        activity: FragmentActivity,
        eventName: String,
        eventParam: Map<String, Any?>
    ) {
        when (eventName) {
            "addAxEcoFailedToNativeNotification" -> {
                val deviceSerial = eventParam["deviceSerial"] as String
                val errCode = eventParam["errCode"] as String
                // Both fields are assigned before report() is called, the same order the other
                // add-result branches use.
                ezpm.analytics.AddDeviceResultState.deviceSerial = deviceSerial
                ezpm.analytics.AddDeviceResultState.errCode = errCode
                ezpm.analytics.AddDeviceResultState.report()
            }

            "messageAssetTransferChanged" -> {
                try {
                    // Forwards the decision to the web side as a script call: messageId "m1" and
                    // acceptFlag 1 give deviceAssetTransferInfo({"msgId":"m1","acceptFlag":1}).
                    // Putting a null value removes that key from the JSONObject, so a missing
                    // messageId leaves out msgId. Any exception is logged and swallowed.
                    val params = JSONObject()
                    params.put("msgId", eventParam["messageId"])
                    params.put("acceptFlag", eventParam["acceptFlag"])
                    Logger2.d(
                        "设备资产转移",
                        "通知H5 ${eventParam["messageId"]} ${eventParam["acceptFlag"]}"
                    )
                    ezpm.webbridge.WebBridge.instance.evaluate("deviceAssetTransferInfo($params)")
                } catch (e: Exception) {
                    Logger2.d(
                        "设备资产转移",
                        "通知H5报错了 ${eventParam["messageId"]} ${eventParam["acceptFlag"]}"
                    )
                }
            }

            "network_device_add_event_notification" -> {
                // success must be a Boolean and deviceSerial a String, and on failure errorCode
                // must be a String as well, or the cast throws. A success reports errCode "0".
                val success = eventParam["success"] as Boolean
                if (success) {
                    ezpm.analytics.AddDeviceResultState.errCode = "0"
                } else {
                    ezpm.analytics.AddDeviceResultState.errCode = eventParam["errorCode"] as String
                }
                ezpm.analytics.AddDeviceResultState.deviceSerial = eventParam["deviceSerial"] as String
                ezpm.analytics.AddDeviceResultState.report()
            }

            "arcNotifyPermissionForResult" -> {
                // A null result counts as success. Null or true takes notifyPermissions, falling
                // back to newPermsList, while false sends a null list. accountNumber,
                // hasDetailPermissions and errorCode are only logged. The ListingOptions event on
                // the default EventBus carries the list, the serial and the isFromEnabled and
                // needEnAuth flags.
                val result = eventParam["result"] as? Boolean
                val newPermsList = if (result != false) {
                    (eventParam["notifyPermissions"] as? List<*>) ?: (eventParam["newPermsList"] as? List<*>)
                } else {
                    null
                }
                val isFromEnabled = eventParam["isFromEnabled"] as? Boolean ?: false
                val accountNumber = eventParam["accountNumber"] as? String
                val hasDetailPermissions = eventParam["hasDetailPermissions"] as? Boolean
                val needEnAuth = eventParam["needEnAuth"] as? Boolean ?: false
                val errorCode = eventParam["errorCode"] as? String
                val deviceSerial = eventParam["deviceSerial"] as? String
                Logger2.d(
                    "CommonServiceImpl",
                    "arcNotifyPermissionForResult " + "result $result isFromEnabled $isFromEnabled accountNumber $accountNumber hasDetailPermissions $hasDetailPermissions needEnAuth $needEnAuth errorCode $errorCode deviceSerial $deviceSerial"
                )

                org.greenrobot.eventbus.EventBus.getDefault().post(
                    ezpm.config2.ListingOptions(newPermsList, deviceSerial, isFromEnabled, needEnAuth)
                )
            }

            "addAxEcoSuccessToNativeNotification" -> {
                // Every stage is logged under one requestId taken from
                // FlutterActivityLogger.counter, so the lines of one notification can be matched.
                // A finishing or destroyed activity stops after logging. directlyGoDetail closes
                // the ADD_DEVICE pages without reporting a result. Otherwise the success is
                // reported with errCode "0", and navigation follows the permission check below.
                val deviceSerial = eventParam["deviceSerial"] as String
                val isHcbSite = eventParam["isHcbSite"] as? Boolean ?: false
                val directlyGoDetail = eventParam["directlyGoDetail"] as? Boolean ?: false
                val requestId = ezpm.activitylog.FlutterActivityLogger.counter.incrementAndGet()
                val nativeStartMs = SystemClock.elapsedRealtime()
                logNativeEvent(
                    activity = activity,
                    requestId = requestId,
                    nativeStartMs = nativeStartMs,
                    directlyGoDetail = directlyGoDetail,
                    deviceSerial = deviceSerial,
                    stage = "native.success.received",
                    extra = "isHcbSite=$isHcbSite"
                )
                if (activity.isFinishing || activity.isDestroyed) {
                    logNativeEventShort(
                        activity = activity,
                        requestId = requestId,
                        nativeStartMs = nativeStartMs,
                        directlyGoDetail = directlyGoDetail,
                        deviceSerial = deviceSerial,
                        stage = "native.navigation.skipClosedActivity"
                    )
                    return
                }
                if (directlyGoDetail) {
                    val taskCollection = ezpm.activity.ConfigManager.getInstance().getTaskPage("ADD_DEVICE")
                    logNativeEvent(
                        activity = activity,
                        requestId = requestId,
                        nativeStartMs = nativeStartMs,
                        directlyGoDetail = directlyGoDetail,
                        deviceSerial = deviceSerial,
                        stage = "native.finishCollection",
                        extra = "reason=manualComplete present=${taskCollection != null}"
                    )
                    taskCollection?.finishAll()
                    return
                }
                ezpm.analytics.AddDeviceResultState.deviceSerial = deviceSerial
                ezpm.analytics.AddDeviceResultState.errCode = "0"
                ezpm.analytics.AddDeviceResultState.report()
                // The add model is cast to AddDeviceModel, and installerEntity!! throws when no
                // one is logged in. The permission test is a plain contains on the installer's
                // permission list.
                val currentRequest = ezpm.adddevice.AddDeviceStore.getInstance().addDeviceModel as AddDeviceModel
                val hasSystemManagerPermission =
                    LoginServer.getInstance().installerEntity!!.permissions.contains("23")
                logNativeEvent(
                    activity = activity,
                    requestId = requestId,
                    nativeStartMs = nativeStartMs,
                    directlyGoDetail = directlyGoDetail,
                    deviceSerial = deviceSerial,
                    stage = "native.success.context",
                    extra = "hasSystemManagerPermission=$hasSystemManagerPermission inSite=${currentRequest.isInSite}"
                )
                // Tells the Flutter side the add is done: the native-to-Flutter entry's step that
                // every other end of the add-device flow takes.
                app.navigation.EntryProvider.getNativeToFlutterEntry().notifySiteDetailAddDevice()
                // One SiteJumpCallback serves both paths: it is posted to MainPageEventHandler
                // when the permission is held, and otherwise onActivity runs it on this activity.
                val navRequest = app.flutter.callbacks.SiteJumpCallback(
                    currentRequest,
                    activity,
                    requestId,
                    nativeStartMs,
                    directlyGoDetail,
                    deviceSerial
                )
                if (hasSystemManagerPermission) {
                    // Runs in the activity's lifecycleScope, so the sendEventNotificationToNative
                    // call is cancelled if the activity is destroyed. The event below is posted
                    // right after launch, without waiting for that call to finish.
                    activity.lifecycleScope.launch {
                        sendEventNotificationToNative(
                            currentRequest,
                            deviceSerial,
                            activity,
                            requestId,
                            nativeStartMs,
                            directlyGoDetail
                        )
                    }
                    logNativeEventShort(
                        activity = activity,
                        requestId = requestId,
                        nativeStartMs = nativeStartMs,
                        directlyGoDetail = directlyGoDetail,
                        deviceSerial = deviceSerial,
                        stage = "native.siteEvent.post"
                    )
                    MainPageEventHandler.postEvent(navRequest)
                    return
                }
                // Without the permission, the ADD_DEVICE pages are finished before the jump runs
                // on this activity.
                val taskCollection = ezpm.activity.ConfigManager.getInstance().getTaskPage("ADD_DEVICE")
                logNativeEvent(
                    activity = activity,
                    requestId = requestId,
                    nativeStartMs = nativeStartMs,
                    directlyGoDetail = directlyGoDetail,
                    deviceSerial = deviceSerial,
                    stage = "native.finishCollection",
                    extra = "reason=noPermission present=${taskCollection != null}"
                )
                taskCollection?.finishAll()
                navRequest.onActivity(activity)
            }

            "quitAddAxEcoFlutterToNativeNotification" -> {
                // Closes the native pages collected under ADD_DEVICE, if any are registered. No
                // result is reported.
                val taskCollection = ezpm.activity.ConfigManager.getInstance().getTaskPage("ADD_DEVICE")
                taskCollection?.finishAll()
            }
        }
    }

    /**
     * On API 33 and above, the answer is true at once with no request. Below that, the storage
     * permission is checked: if it is already granted, true goes out through the dispatcher;
     * otherwise a request starts and its onResult forwards the grant. onDenied does nothing of its
     * own.
     */
    override fun checkPhotoAuth(result: io.flutter.plugin.common.MethodChannel.Result) {
        if (Build.VERSION.SDK_INT >= 33) {
            result.success(true)
            return
        }
        val option = app.display.PermissionKind.STORAGE
        val callback = app.ui.CallbackDispatcher(app.flutter.bridge.OnceResult(result), 16)
        val request = option.createRequest()
        if (request.isGranted()) {
            callback.onPermission(true)
            return
        }
        request.onDenied = { }
        request.onResult = { granted -> callback.onPermission(granted) }
        request.start()
    }

    override fun connectWifi(
        wifiName: String,
        password: String,
        deviceSerial: String,
        isConnected: Boolean,
        result: app.flutter.bridge.OnceResult
    ) {
        // Both shortcuts report "1" before notifying the Flutter side through the native-to-Flutter
        // entry's connectWifiResult, without connecting.
        if (isConnected) {
            result.success(mapOf("result" to "1"))
            app.navigation.EntryProvider.getNativeToFlutterEntry().connectWifiResult(1)
            return
        }
        // Android returns the current SSID wrapped in quotes, so they are stripped before
        // comparing: "\"Home\"" matches a wifiName of "Home".
        if (wifiName == ezpm.util6.CommonUtils2.getCurrentSsid(ezpm.network.NetworkStatusMonitor.context).replace("\"", "")) {
            result.success(mapOf("result" to "1"))
            app.navigation.EntryProvider.getNativeToFlutterEntry().connectWifiResult(1)
            return
        }
        try {
            // context!! sits inside the try, so a call made before init ends in the same catch as
            // a failed connect. From here on, result is handed to WifiConnectListener, and nothing
            // in this method answers it.
            val connector = ezpm.config3.WifiConnector(context!!)
            connector.ssid = wifiName
            connector.password = password
            connector.listener = ezpm.wificallback.WifiConnectListener(result, 14)
            connector.connect()
        } catch (e: Exception) {
            // connection failures are not reported back
        }
    }

    /**
     * Opens this app's system details screen from the application context, which needs
     * FLAG_ACTIVITY_NEW_TASK. Nothing happens while NetworkStatusMonitor.instance is null.
     */
    override fun go2AppSetting() {
        if (ezpm.network.NetworkStatusMonitor.instance != null) {
            // 跳转到系统设置页面
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            intent.data = Uri.parse("package:" + App.getInstance().packageName)
            App.getInstance().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /**
     * Closes the login timing in this order: Flutter's per-step durations are merged into
     * LoginAnalytics.durations, the timing events are ended and reported, the timings are cleared,
     * the main page's view model is asked to load its data, and a one-time device report is sent.
     * installerEntity!! throws when no one is logged in. A main activity that is not
     * MainFlutterActivity throws IllegalArgumentException before the device report.
     */
    override fun onHomeRenderingFinish(prefsMap: Map<*, *>) {
        @Suppress("UNCHECKED_CAST")
        for ((prefName, prefValueInt) in prefsMap as Map<String?, Int?>) {
            if (prefName == null || TextUtils.isEmpty(prefName)) continue
            if (prefValueInt != null) {
                ezpm.analytics.LoginAnalytics.durations[prefName] = prefValueInt.toString()
            }
        }
        val homeRendering = LoginAnalysis.AutoLoginHomeEventId.HomeRenderingDuration
        ezpm.analytics.LoginAnalytics.markEnd(homeRendering)
        ezpm.analytics.LoginAnalytics.markEnd(LoginAnalysis.AutoLoginHomeEventId.Duration)

        // homeRenderTime and loginStartTime hold start stamps before these lines and elapsed
        // milliseconds after them: a start of 1000 and a clock of 4500 leave 3500.
        ezpm.analytics.LoginAnalytics.homeRenderTime =
            System.currentTimeMillis() - ezpm.analytics.LoginAnalytics.homeRenderTime
        ezpm.analytics.LoginAnalytics.loginStartTime =
            System.currentTimeMillis() - ezpm.analytics.LoginAnalytics.loginStartTime
        ezpm.logintime.LoginTimes.endTime = System.currentTimeMillis()
        Logger2.d("登录埋点", "首页渲染的耗时  " + ezpm.analytics.LoginAnalytics.homeRenderTime)
        // loginCost spans LoginTimes.startTime to the endTime just set, and it is only logged.
        val loginCost = ezpm.logintime.LoginTimes.endTime - ezpm.logintime.LoginTimes.startTime
        Logger2.d(
            "登录埋点",
            "整个登录的耗时  " + loginCost + " " + ezpm.analytics.LoginAnalytics.loginStartTime
        )

        FunctionDocsHelper.refresh()
        val currentParams = ezpm.analytics.LoginAnalytics.durations
        val autoLoginDuration = LoginAnalysis.AutoLoginHomeEventId.AutoLoginDuration
        val appLaunchDuration = LoginAnalysis.AutoLoginHomeEventId.AppLaunchDuration
        // The auto-login report is sent only when both the auto-login and app-launch durations
        // were recorded. Otherwise the durations are still cleared below, without a report.
        if (currentParams.containsKey(autoLoginDuration.eventId) && currentParams.containsKey(
                appLaunchDuration.eventId
            )
        ) {
            val durations = ezpm.analytics.LoginAnalytics.durations
            // Each duration above 100000 adds its own weight: 1 for app launch, 3 for auto login,
            // 5 for home rendering. Every combination gives a distinct sum (1, 3, 4, 5, 6, 8, 9),
            // so 6 means app launch and home rendering both ran long. A missing duration counts as
            // 0.
            var timeExceptionValue = 0
            if ((durations[appLaunchDuration.eventId]?.toLong() ?: 0L) > 100000L) {
                timeExceptionValue += 1
            }
            if ((durations[autoLoginDuration.eventId]?.toLong() ?: 0L) > 100000L) {
                timeExceptionValue += 3
            }
            if ((durations[homeRendering.eventId]?.toLong() ?: 0L) > 100000L) {
                timeExceptionValue += 5
            }
            currentParams[LoginAnalysis.AutoLoginHomeEventId.TimeException.eventId] =
                timeExceptionValue.toString()
            val currentSeconds = System.currentTimeMillis() / 1000L
            val spUtils = SpUtils.getInstance()
            // The session stamp is read from MMKV first, and from SharedPreferences only when MMKV
            // holds 0, so either store can supply it.
            var lastSessionIdTime =
                ezpm.mb0.ConvergenceStore.mmkv().decodeLong("login_sessionId_time", 0L)
            if (lastSessionIdTime == 0L) {
                lastSessionIdTime = spUtils.preferences.getLong("login_sessionId_time", 0L)
            }
            Logger2.d(
                "dev_auto_login_into_home_duration",
                " currentSeconds = $currentSeconds, lastSessionIdTime = $lastSessionIdTime"
            )
            // Only a stamp in seconds that is positive and earlier than now gives a session
            // duration: a stored 1000 and a current 1600 report "600". A stamp of 0, or one in the
            // future, adds nothing.
            if (1L <= lastSessionIdTime && lastSessionIdTime < currentSeconds) {
                val duration = currentSeconds - lastSessionIdTime
                currentParams[LoginAnalysis.AutoLoginHomeEventId.LoginSessionDuration.eventId] =
                    duration.toString()
            }
            FlurryReporter.logEvent("dev_auto_login_into_home_duration", currentParams)
        }
        // Runs whether or not the report above was sent.
        ezpm.analytics.LoginAnalytics.clearTimings()

        // StartupTaskRunner(11) is posted on the main looper one second later, and only when
        // isTrustDeviceFulled holds.
        if (LoginServer.getInstance().installerEntity!!.isTrustDeviceFulled) {
            Handler(Looper.getMainLooper()).postDelayed(ezpm.alarm.StartupTaskRunner(11), 1000L)
        }

        // With no main activity the view-model step is skipped. A main activity of another type
        // throws here, before the device report below.
        val shardActivity = ActivityStackManager.getInstance().fragmentActivity
        if (shardActivity != null) {
            if (shardActivity !is MainFlutterActivity) {
                throw IllegalArgumentException(
                    "Parameter [activity] must be type of [" + MainFlutterActivity::class.java + "]"
                )
            }
            val mainViewModel = ViewModelProvider(shardActivity).get(MainViewModel::class.java)
            mainViewModel.onPageInitData()
        }

        try {
            val systemVersion = Build.VERSION.RELEASE // 操作系统的版本
            val sdkVersion = Build.VERSION.SDK_INT // sdk的版本
            val email = LoginServer.getInstance().installerEntity?.email
            // deviceId is built only from fixed Build fields and also serves as the MMKV key.
            // After the first report the key is set to true, so later calls skip the report. An
            // installer with an empty or missing email skips both steps. Any exception in this
            // block is only logged.
            val deviceId = Build.ID + Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER +
                Build.MODEL + Build.PRODUCT
            if (email != null && email.isNotEmpty()) {
                if (!ezpm.mb0.ConvergenceStore.mmkv().decodeBool(deviceId, false)) {
                    FlurryReporter.logEvent(
                        "dev_app_system_version",
                        mapOf(
                            "versionName" to systemVersion.toString(),
                            "sdkVersion" to sdkVersion.toString(),
                            "userId" to LoginServer.getInstance().installerEntity?.email,
                            "deviceId" to deviceId.toString()
                        )
                    )
                    ezpm.mb0.ConvergenceStore.mmkv().encode(deviceId, true)
                    Logger2.d(
                        "登录埋点",
                        "app系统版本 ${systemVersion} ${sdkVersion} ${email} ${deviceId}"
                    )
                }
            }
        } catch (e: Exception) {
            Logger2.d("登录埋点", "app系统版本 ${e}")
        }
    }

    /**
     * Needs a top activity and an accountAuthInfo map. Fields of the wrong type become null, and
     * passwordType becomes 0. Only presence flags are logged, never the values. The top activity
     * is read before the stack is finished and serves as the context for the
     * RegisterLoginGuideActivity intent, which carries the bean under execute_login_auth_info.
     */
    override fun startAuthLogin(customFieldsMap: Map<*, *>) {
        val activity = ActivityStackManager.getInstance().currentActivity ?: return
        val aMap = customFieldsMap["accountAuthInfo"] as? Map<*, *> ?: return
        val accountAuthBean = AccountAuthBean().apply {
            this.token = aMap["token"] as? String
            this.installerId = aMap["installerId"] as? String
            this.oneHikId = aMap["oneHikId"] as? String
            this.hppTicket = aMap["hppTicket"] as? String
            this.asTrustDevice = aMap["asTrustDevice"] as? Boolean
            this.reSendCode = aMap["reSendCode"] as? String
            this.twoFactorToken = aMap["twoFactorToken"] as? String
            this.service = aMap["service"] as? String
            this.ticket = aMap["ticket"] as? String
            this.passwordType = aMap["passwordType"] as? Int ?: 0
        }
        val detail = buildString {
            append("tokenPresent=").append(accountAuthBean.token.isNullOrEmpty().not())
            append(" installerIdPresent=").append(accountAuthBean.installerId.isNullOrEmpty().not())
            append(" oneHikIdPresent=").append(accountAuthBean.oneHikId.isNullOrEmpty().not())
            append(" hppTicketPresent=").append(accountAuthBean.hppTicket.isNullOrEmpty().not())
            append(" servicePresent=").append(accountAuthBean.service.isNullOrEmpty().not())
            append(" ticketPresent=").append(accountAuthBean.ticket.isNullOrEmpty().not())
            append(" reSendCodePresent=").append(accountAuthBean.reSendCode.isNullOrEmpty().not())
            append(" twoFactorTokenPresent=").append(accountAuthBean.twoFactorToken.isNullOrEmpty().not())
        }
        Logger2.d("登录接口合并", "Flutter双重认证回传 $detail")
        ActivityStackManager.getInstance().finishAllActivities()
        val intent = Intent(activity, RegisterLoginGuideActivity::class.java)
        intent.putExtra("execute_login", true)
        intent.putExtra("execute_login_auth_info", accountAuthBean)
        activity.startActivity(intent)
    }

    /**
     * siteId and deviceSerial must be strings. A device with no stored access token throws from !!
     * before any request is made. ioToMain moves the capacity call to io and its answer to the
     * main thread. DeviceOperationHandler and the later map shape the value that ApiResultCallback
     * hands on.
     */
    override fun getOblatixDeviceCap(arguments: Map<*, *>, result: io.flutter.plugin.common.MethodChannel.Result) {
        val siteId = arguments["siteId"] as String
        val deviceSerial = arguments["deviceSerial"] as String
        val params = HashMap<String, String>()
        params["accessToken"] = RepositoryManager.getInstance().getOblatixAccessTokenByDeviceId(deviceSerial)!!
        params["deviceSerial"] = deviceSerial
        val capacity = OBLATIXRetrofitClient.getInstance().getEZVIZAPIService(deviceSerial)
            .getDeviceCapacity(params)
            .map(ezpm.devicetask.DeviceOperationHandler(deviceSerial, 16))
        // The success and error consumers answer the Flutter result once between them.
        val once = app.flutter.bridge.OnceResult(result)
        ezpm.rxutil.RxSchedulers.ioToMain(capacity)
            .map(app.ui.CallbackDispatcher(ezpm.lambdas.CommonLambda(12), 23))
            .subscribe(
                app.ui.CallbackDispatcher(app.flutter.callbacks.ApiResultCallback(once, 4), 24),
                app.ui.CallbackDispatcher(app.flutter.callbacks.ApiResultCallback(once, 5), 25)
            )
    }

    /**
     * Opens the system Wi-Fi settings through NetworkStatusMonitor.context with
     * FLAG_ACTIVITY_NEW_TASK. This is skipped while the monitor has no instance, and a null
     * context throws from !!.
     */
    override fun go2SwitchWifi() {
        if (ezpm.network.NetworkStatusMonitor.instance != null) {
            val intent = Intent()
            intent.setAction("android.settings.WIFI_SETTINGS")
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ezpm.network.NetworkStatusMonitor.context!!.startActivity(intent)
        }
    }

    // HpcFlutterChannel's "loginExpired": the Flutter side reports an expired login, so the app's
    // session-expired flow runs, as for the web side's onSessionInvalid (its OK logs out to the login page).
    override fun logoutUser() {
        App.instance.showSessionExpiredDialog()
    }

    /**
     * A missing page counts as "". For the device-detail page, a ChannelName carrying channelName
     * (or "") is posted on the default EventBus. Any other page posts null.
     */
    override fun onFlutterResult(request: Map<*, *>) {
        val action = (request["page"] as? String) ?: ""
        org.greenrobot.eventbus.EventBus.getDefault().post(
            when (action) {
                FlutterPageEnum.DEVICE_DETAIL.page -> {
                    val channelKey = request["channelName"] as? String ?: ""
                    ezpm.channel2.ChannelName(channelKey)
                }

                else -> null
            }
        )
    }

    /**
     * The SADP dialog task is finished only when it is the current task, so a different task at
     * the head is left alone. The page opens only when openSadpPage is true, with ten retries
     * allowed.
     */
    override fun onSadpFeatureOnlineDialogFinished(openSadpPage: Boolean) {
        Logger2.d("SADPFeatureOnline", "sadpFeatureOnlineDialogDidFinished openSadpPage=$openSadpPage")
        val taskInfo = DialogTaskManager.currentTask()
        if (taskInfo is ezpm.dialogtask.SadpFeatureOnlineDialogTask) {
            taskInfo.forceFinish(true)
        }

        if (!openSadpPage) {
            return
        }
        openSadpPage(10)
    }

    /**
     * While the top activity is a PresentFlutterActivity other than the main one, the method waits
     * 50 ms and tries again, up to retryCount times. With 10, it waits about 500 ms at most and
     * then opens on the main activity anyway. With no main activity, nothing opens.
     */
    fun openSadpPage(retryCount: Int) {
        val topActivity = ActivityStackManager.getInstance().currentActivity
        val mainActivity = ActivityStackManager.getInstance().fragmentActivity
        if (topActivity?.javaClass?.simpleName == "PresentFlutterActivity" && topActivity != mainActivity && retryCount > 0) {
            Handler(Looper.getMainLooper()).postDelayed({
                openSadpPage(retryCount - 1)
            }, 50)
            return
        }
        if (mainActivity == null) {
            return
        }
        Logger2.d(
            "SADPFeatureOnline",
            "openSADPPage mainActivity=${mainActivity.javaClass.simpleName} topActivity=${topActivity?.javaClass?.simpleName} retryCount=$retryCount"
        )
        app.navigation.EntryProvider.getFrameEntry().openSadpPage(mainActivity)
    }

    /**
     * Unlike canHandleUniversalLink, this routes the link without the isAppLaunchUri check and
     * with an empty fromType. A true result only means that a FragmentActivity was on top.
     */
    override fun openUniversalLink(url: String): Boolean {
        val activity = ActivityStackManager.getInstance().currentActivity
        if (activity != null && activity is FragmentActivity) {
            val uri = Uri.parse(url)
            ezpm.app.navigation.PageUrlRouter.routePage(activity, uri, "")
            return true
        }
        return false
    }

    override fun releaseResources() {
        ezpm.router.ServiceRouter.nativeService().releaseResources()
    }

    /**
     * id must be a decimal integer, stored as the int time_zone_index. A non-numeric id throws
     * NumberFormatException before anything is written. apply writes to disk asynchronously.
     */
    override fun openExternalLink(id: String) {
        val spUtils = SpUtils.getInstance()
        val parsed = id.toInt()
        val editor = spUtils.preferences.edit()
        editor.putInt("time_zone_index", parsed)
        editor.apply()
    }

    override fun go2SearchSiteList(installerId: String) {}

    /**
     * Non-map arguments are ignored, and funcName and eventId must be strings. Params are
     * flattened with toString, so {"a":1,"b":null} becomes {"a":"1","b":"null"}. An empty or
     * missing map becomes null. An unknown funcName does nothing.
     */
    override fun recordFlurryFunction(arguments: Any) {
        if (arguments !is Map<*, *>) return
        val funcName = arguments["funcName"] as String
        val eventId = arguments["eventId"] as String
        val params = arguments["params"] as Map<*, *>?
        val eventParams: HashMap<String, String>? = if (params != null && params.isNotEmpty()) {
            val converted = HashMap<String, String>()
            for ((key, value) in params) {
                converted[key.toString()] = value.toString()
            }
            converted
        } else {
            null
        }
        when (funcName) {
            "logEvent" -> {
                // logEvent switches to its one-argument form when there are no params. endEvent
                // and beginEvent receive the null as it is.
                if (eventParams == null) {
                    FlurryReporter.logEvent(eventId)
                    return
                }
                FlurryReporter.logEvent(eventId, eventParams)
            }

            "endEvent" -> FlurryReporter.endEvent(eventId, eventParams)

            "beginEvent" -> FlurryReporter.beginEvent(eventId, eventParams)
        }
    }

    /**
     * With no top activity the method returns at once, so pendingCompanyRegister is not cleared. A
     * new companyRegisterInfo map replaces the stored bean, and values of the wrong type become
     * null. The bean, possibly null, goes out as execute_login_param after the stack is finished.
     */
    override fun startLogin(arguments: Map<*, *>) {
        val activity = ActivityStackManager.getInstance().currentActivity ?: return
        val map = arguments["companyRegisterInfo"] as? Map<*, *>
        if (map != null) {
            val companyRegister = CompanyRegisterBean().apply {
                country = map["country"] as? String
                email = map["email"] as? String
                token = map["token"] as? String
                installerId = map["installerId"] as? String
                hppTicket = map["hppTicket"] as? String
                oneHikId = map["oneHikId"] as? String
            }
            pendingCompanyRegister = companyRegister
        }
        val pending = pendingCompanyRegister
        ActivityStackManager.getInstance().finishAllActivities()
        val intent = Intent(activity, RegisterLoginGuideActivity::class.java)
        intent.putExtra("execute_login", true)
        intent.putExtra("execute_login_param", pending)
        activity.startActivity(intent)
        pendingCompanyRegister = null
    }

    override fun resetApp() {
        App.reset()
    }

    /**
     * Looks up the site's device-access info, then maps it through Function8, which is built from
     * deviceSerial, url, method, body and isTransMode. Subscription runs on ioScheduler, and the
     * outcome arrives on the main thread through a single OnceResult.
     */
    override fun requestIsapi(
        deviceSerial: String,
        siteId: String,
        isTransMode: Boolean,
        method: String,
        url: String,
        body: String?,
        result: io.flutter.plugin.common.MethodChannel.Result
    ) {
        val prepared = ezpm.devicesite.SiteOblatixInfoProvider.getOblatixInfo(siteId)
        val requestFunction =
            app.flutter.callbacks.Function8(deviceSerial, url, method, body, isTransMode)
        prepared.map(app.ui.CallbackDispatcher(requestFunction, 18))
            .subscribeOn(ioScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            // The dispatcher is a Consumer too; the cast picks its SingleObserver side.
            .subscribe(app.dispatch.CallbackDispatcher(app.flutter.bridge.OnceResult(result), 13) as io.reactivex.SingleObserver<Any?>)
    }

    /**
     * password must be a String. The RSA public key is fetched, unwrapped, and handed with the
     * password to RsaEncryptFunction, which answers the shared OnceResult. Failures at any step go
     * to ApiResultCallback on the same wrapper.
     */
    override fun encryptPwdWithAes(arguments: Map<*, *>, result: io.flutter.plugin.common.MethodChannel.Result) {
        val password = arguments["password"] as String
        val rsaPublicKey = CloudRetrofitClient.getInstance().api.getRSAPublicKey(1)
        // The success and error consumers answer the Flutter result once between them.
        val once = app.flutter.bridge.OnceResult(result)
        ezpm.rxutil.RxSchedulers.ioToMain(rsaPublicKey)
            // The response is unwrapped to the RSAKeyModel that RsaEncryptFunction reads (an error
            // code becomes an APIException for the error consumer).
            .map(app.ui.CallbackDispatcher({ bean: Any? ->
                hik.business.os.convergence.model.bean.BaseObjectBeanUtil.unwrap(bean as BaseObjectBean<Any?>)
            }, 26))
            .subscribe(
                app.ui.CallbackDispatcher(app.flutter.callbacks.RsaEncryptFunction(once, password), 27),
                app.ui.CallbackDispatcher(app.flutter.callbacks.ApiResultCallback(once, 6), 28)
            )
    }

    /**
     * Uses the same chain as encryptPwdWithAes, built with FunctionAdapter, except that the
     * success and error consumers each get their own OnceResult around the same result, and
     * RsaEncryptFunction takes the password first.
     */
    override fun encryptPwd(
        arguments: Map<*, *>,
        result: io.flutter.plugin.common.MethodChannel.Result
    ) {
        val password = arguments["password"] as String
        val rsaPublicKey = CloudRetrofitClient.getInstance().api.getRSAPublicKey(1)
        ezpm.rxutil.RxSchedulers.ioToMain(rsaPublicKey)
            // Unwrapped to the RSAKeyModel that RsaEncryptFunction reads, as in encryptPwdWithAes.
            .map(ezpm.function.FunctionAdapter({ bean: Any? ->
                hik.business.os.convergence.model.bean.BaseObjectBeanUtil.unwrap(bean as BaseObjectBean<Any?>)
            }, 2))
            .subscribe(
                ezpm.function.FunctionAdapter(app.flutter.callbacks.RsaEncryptFunction(password, app.flutter.bridge.OnceResult(result)), 3),
                ezpm.function.FunctionAdapter(app.flutter.callbacks.ApiResultCallback(app.flutter.bridge.OnceResult(result), 7), 4)
            )
    }

    /**
     * companyId may be any value and is turned into text, so 88 gives "88". A missing companyId or
     * a missing switchHealthCode returns false without storing anything. A switch value that is
     * not an Int throws ClassCastException.
     */
    override fun setSwitchHealthCode(arguments: Map<*, *>): Boolean {
        val companyId = arguments["companyId"]?.toString()
        if (TextUtils.isEmpty(companyId)) {
            return false
        }
        val switchHealthCode = arguments["switchHealthCode"] as Int? ?: return false
        // putInt2 takes the value first and the key second. For example, companyId "88" and switch
        // 1 store 1 under "88_switchHealthCode".
        SpUtils.getInstance().putInt2(switchHealthCode, companyId + "_switchHealthCode")
        return true
    }

    override fun getSwitchHealthCode(arguments: Map<*, *>): Int? {
        val companyId = arguments["companyId"]?.toString()
        if (TextUtils.isEmpty(companyId)) return null
        // Reads the key written by setSwitchHealthCode. Gives 0 when nothing was stored, and null
        // when companyId is empty.
        return SpUtils.getInstance().preferences.getInt(companyId + "_switchHealthCode", 0)
    }

    override fun dispatchArguments(arguments: Map<String, Any?>) {
        ezpm.router.ServiceRouter.nativeService().handleArguments(arguments)
    }

    /**
     * subscribe must be a Boolean. street, city and province go through toString, so a missing key
     * sends the text "null". Email, company, names, phone, ticket and register token come from
     * LoginServer.registerErrorData and are null when that data is missing.
     */
    override fun startRegister(
        arguments: Map<*, *>,
        result: io.flutter.plugin.common.MethodChannel.Result
    ) {
        val subscribe = arguments["subscribe"] as Boolean
        val street = arguments["street"].toString()
        val city = arguments["city"].toString()
        val province = arguments["province"].toString()
        val errorData = LoginServer.getInstance().registerErrorData
        val param = RegisterRequestParam()
        param.setCompanyStreet(street)
        param.setCompanyCity(city)
        param.setCompanyState(province)
        param.setEmail(errorData?.email)
        param.setCompanyName(errorData?.company)
        val country = errorData?.country
        // A country known to CountryLookup gives its areaId as text. An unknown country gives
        // "null", because the lookup result is null. Without error data or a country, the stored
        // area id is used.
        val areaId = if (errorData != null && country != null) {
            // The same lookup of the error data's country that the login's register-auth step
            // (app.dispatch10.SwitchingCallback) makes.
            app.login2.CountryLookup.findCountry(country)?.areaId.toString()
        } else {
            SpUtils.getInstance().getAreaId2().toString()
        }
        param.setCountry(areaId)
        param.setFirstName(errorData?.firstName)
        param.setLastName(errorData?.lastName)
        param.setSubscribeStatus(subscribe)
        param.setLoginClient(0)
        param.setTicket(errorData?.ticket)
        param.setServerHost(OneHikIdActivity.getServerHost())
        param.setDoVerify(1)
        param.setPhone(errorData?.phone)
        param.setFormType("1")
        param.setRegisterToken(errorData?.registerToken)
        // oneHikIdRegister's answer flows from io to the main thread. ProviderB receives the
        // unwrapped answer together with the error data and this service. DispatchFunction
        // receives any failure together with the request param. Both share one OnceResult.
        val register = CloudRetrofitClient.getInstance().api.oneHikIdRegister(param)
        // The success and error consumers answer the Flutter result once between them.
        val once = app.flutter.bridge.OnceResult(result)
        ezpm.rxutil.RxSchedulers.ioToMain(register)
            // The response is unwrapped (an error code becomes an APIException for the error
            // consumer), as the tree's other BaseObjectBean steps do through BaseObjectBeanUtil.
            .map(app.ui.CallbackDispatcher({ bean: Any? ->
                hik.business.os.convergence.model.bean.BaseObjectBeanUtil.unwrap(bean as BaseObjectBean<Any?>)
            }, 20))
            .subscribe(
                app.ui.CallbackDispatcher(
                    ezpm.dispatch.ProviderB(errorData, 21, this, once), 21
                ),
                app.ui.CallbackDispatcher(ezpm.dispatch5.DispatchFunction(21, param, once), 22)
            )
    }

    override fun clearAppState() {
        ezpm.appstate.AppStateController.update(false)
    }

    /**
     * Compares activities by identity. With the stack [A, Main, B, C, Top], main sits at 1 and top
     * at 4, so B and C finish while A, Main and Top stay; the same holds with the two swapped.
     * Nothing happens when top is the main activity, when the stack is empty, or when either
     * activity is null or missing from the stack.
     */
    override fun finishActivitiesAboveMain() {
        val topActivity = ActivityStackManager.getInstance().currentActivity
        val mainActivity = ActivityStackManager.getInstance().fragmentActivity
        if (topActivity == mainActivity) return
        @Suppress("UNCHECKED_CAST")
        val stack = ActivityStackManager.getInstance().activityStack as Stack<Activity>
        if (stack.isEmpty() || topActivity == null || mainActivity == null) return
        var topIndex = -1
        var mainIndex = -1
        for (index in 0 until stack.size) {
            val activity = stack[index]
            if (topIndex == -1 && activity === topActivity) {
                topIndex = index
            }
            if (mainIndex == -1 && activity === mainActivity) {
                mainIndex = index
            }
            if (topIndex != -1 && mainIndex != -1) {
                break
            }
        }
        if (topIndex != -1 && mainIndex != -1) {
            var index = minOf(topIndex, mainIndex)
            val max = maxOf(topIndex, mainIndex)
            // finish every activity strictly between the two
            while (++index < max) {
                stack[index].finish()
            }
        }
    }

    override fun isLoginValid(): Boolean {
        return LoginServer.getInstance().isLogin()
    }

    /**
     * Formats kOSCVGPleaseEnter with the label from getVatLocalStr, so an Australian account gets
     * its text with "ABN".
     */
    override fun getVatPlaceholderStr(): String {
        return app.log.StringFormatter.getString(
            App.getInstance().applicationContext,
            R.string.kOSCVGPleaseEnter,
            getVatLocalStr()
        )
    }

    override fun getWebViewVersion(): String {
        return WebViewUtil.getWebViewVersion(App.getInstance().applicationContext)
    }

    /**
     * A map must hold errorCode as a String, or the cast throws, and it gets ErrorMessages' text
     * for that code. Anything that is not a map gets the generic network-exception text.
     */
    override fun getErrMsg(arguments: Any): String {
        if (arguments is Map<*, *>) {
            val value = arguments["errorCode"] as String
            return ezpm.errormsg.ErrorMessages.getErrorMessage(value)
        }
        return App.getInstance().getString(R.string.kOSCVGNetworkException)
    }

    /**
     * Reads the register error data before the stack is finished, then opens
     * RegisterLoginGuideActivity from the previous top activity with go2FillCompanyInfo set. The
     * error-data extra may be null.
     */
    override fun go2FillCompanyInfo() {
        val activity = ActivityStackManager.getInstance().currentActivity ?: return
        val userInfo = LoginServer.getInstance().registerErrorData

        ActivityStackManager.getInstance().finishAllActivities()
        val intent = Intent(activity, RegisterLoginGuideActivity::class.java)
        intent.putExtra("register_error_data", userInfo)
        intent.putExtra("go2FillCompanyInfo", true)
        activity.startActivity(intent)
    }

    /**
     * Builds one map per country from getCountryList(false), with areaId converted to text.
     */
    override fun getAreaInfos(): List<Map<String, String?>> {
        return app.login2.CountryLookup.getCountryList(false).map { country ->
            mapOf(
                "areaPhoneCode" to country.areaPhoneCode, "areaId" to country.areaId.toString()
            )
        }
    }

    /**
     * Adds statement at most once, creating the list when the installer has none. A null
     * statement, or no logged-in installer, changes nothing.
     */
    override fun updateAgreeStatement(statement: Int?) {
        if (statement == null) return
        val installer = LoginServer.getInstance().installerEntity ?: return
        if (installer.agreeStatement == null) {
            installer.agreeStatement = ArrayList()
        }
        if (!installer.agreeStatement.contains(statement)) {
            installer.agreeStatement.add(statement)
        }
        installer.agreeStatement = installer.agreeStatement
    }

    override fun openManagement() {
        val activity = ActivityStackManager.getInstance().currentActivity
        if (activity != null) {
            ManagerViewHelper.showManagement(activity)
        }
    }

    /**
     * Schedules the same way as requestIsapi, but the mapping step is MultiModeCallback, built
     * with this service. The outcome reaches the ErrorReporter through one ResponseHandler2
     * adapter for success and another for errors.
     */
    override fun requestDeviceIsapi(
        url: String,
        method: String,
        body: String?,
        deviceSerial: String,
        siteId: String,
        isTransMode: Boolean,
        result: ezpm.callback.ErrorReporter
    ) {
        val prepared = ezpm.devicesite.SiteOblatixInfoProvider.getOblatixInfo(siteId)
        val callFunction =
            ezpm.callbacks.MultiModeCallback(this, url, method, body, isTransMode, deviceSerial)
        prepared.map(app.ui.CallbackDispatcher(callFunction, 29))
            .subscribeOn(ioScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ezpm.function.FunctionAdapter(app.flutter.callbacks.ResponseHandler2(result, 0), 0),
                ezpm.function.FunctionAdapter(app.flutter.callbacks.ResponseHandler2(result, 1), 1)
            )
    }

    /**
     * Non-map arguments are ignored. The top activity is taken with !!, so a call with none
     * throws. Without a page, the call opens cloud storage through the ARouter
     * CloudStorageService; channelId must then be an Int and serialNo a String. Otherwise the
     * method branches by page name, and unknown names do nothing.
     */
    override fun openPage(arguments: Any) {
        if (arguments !is Map<*, *>) return
        val activity = ActivityStackManager.getInstance().currentActivity!!
        val map = arguments
        val page = map["page"] as String?
        if (page == null || page.isEmpty()) {
            val serialNo = map["serialNo"] as String
            val channelId = map["channelId"] as Int
            map["siteId"]
            ARouter.getInstance().navigation(CloudStorageService::class.java)
                .openCloudStorage(activity, channelId, serialNo)
            return
        }
        when (page) {
            "company_certification" -> {
                // Only a FragmentActivity opens anything here. "health_monitor" and "cobranding"
                // check auth for their own feature, "support" is handled below, and any other from
                // value, including none, checks SERVICE_MARKET.
                val from = map["from"] as String?
                if (activity is FragmentActivity) {
                    when (from) {
                        "health_monitor" -> {
                            ManagerViewHelper.checkAuthForFeature(
                                activity, activity.supportFragmentManager, FlurryAnalysisEnum.HEALTH_MONITOR
                            )
                            return
                        }

                        "cobranding" -> {
                            ManagerViewHelper.checkAuthForFeature(
                                activity,
                                activity.supportFragmentManager,
                                FlurryAnalysisEnum.VISITE_ENABLE_COBRANDING_PAGE_TYPE_DRAW_COBRANDING
                            )
                            return
                        }

                        "support" -> {
                            // Without an installer nothing opens. Unauthenticated accounts get the
                            // support-plan (company auth) prompt instead of the support page: the
                            // same two steps as the "SUPPORT_PLAN" menu entry (app.device.MenuActions,
                            // AppMenuDelegateImpl), whose page is the support case list.
                            val installer = LoginServer.getInstance().installerEntity ?: return
                            if (installer.isAuthenticated) {
                                val bundle = Bundle()
                                HPCWebViewActivity.start(context!!, app.common.AppHelpers.getCaseListUrl(), bundle)
                                return
                            }
                            ezpm.util6.showSupportPlanDialog()
                            return
                        }
                    }
                    ManagerViewHelper.checkAuthForFeature(
                        activity, activity.supportFragmentManager, FlurryAnalysisEnum.SERVICE_MARKET
                    )
                }
            }

            "changeOneHikIdPhone" -> {
                val intent = Intent(activity, OneHikIdActivity::class.java)
                OneHikIdActivity.pageType = OneHikIdPageType.UPDATE_PHONE
                activity.startActivity(intent)
            }

            "health_page" -> {
                app.navigation.EntryProvider.getFrameEntry().openFlutterPage(activity, "hm_index_page", null)
            }

            "share_page" -> {
                // With a filePath, the file is shared as a stream through the app's FileProvider
                // and typed by its MIME type. Without one, shareTitle and shareContent are shared
                // as plain text, and a missing shareContent sends the text "null". The chooser
                // starts with request code 100, but only when some activity resolves it.
                val shareTitle = map["shareTitle"] as String?
                val shareContent = map["shareContent"] as String?
                val filePath = map["filePath"] as String?
                var intent: Intent? = null
                if (filePath != null) {
                    val file = File(filePath)
                    val builder = StrictMode.VmPolicy.Builder()
                    StrictMode.setVmPolicy(builder.build())
                    builder.detectFileUriExposure()
                    // The app's file provider authority (the one App registers for the web side).
                    val uri = androidx.core.content.FileProvider.getUriForFile(
                        context!!, context!!.packageName + ".fileprovider", file
                    )
                    intent = ShareCompat.IntentBuilder(activity)
                        .setType(ezpm.util6.CommonUtils2.getMimeType(filePath))
                        .setStream(uri)
                        .createChooserIntent()
                }
                if (intent == null) {
                    intent = ShareCompat.IntentBuilder(activity)
                        .setType("text/plain")
                        .setSubject(shareTitle)
                        .setText(shareContent.toString())
                        .createChooserIntent()
                }
                // The read grant lets the receiving app open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                if (intent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivityForResult(intent, 100)
                }
            }

            "site_share_info_page" -> {
                val siteJson = map["siteModel"] as String
                val gson = ezpm.util6.GsonUtils.GSON
                val model = gson.fromJson(siteJson, SiteModel::class.java)
                val params = HashMap<String, String>()
                params["siteId"] = model?.id ?: ""
                val route = "universalRouter://site/shareState?" + gson.toJson(params)
                UniversalRouter.push(activity, route, null, null)
            }

            "device_detail" -> {
                // isTeam is true only when the value equals the Int 1; true, "1" or a Long 1 all
                // count as false. The detail opens from a coroutine on this service's own scope.
                val serialNo = map["serialNo"] as String
                val siteId = map["siteId"] as String
                val isTeam = map["isTeam"] == 1
                launch {
                    showDeviceDetail(activity, siteId, serialNo, isTeam)
                }
            }

            "add_site" -> {
                // Both clicks are logged first. Non-installers are then stopped by
                // interceptNotInstaller. A normal site is preferred over a hosting site, and an
                // account allowed neither gets nothing.
                FlurryReporter.logEvent(FlurryAnalysisEnum.HOME_CREATE_SITE_ONCLICK_FUNCTION)
                FlurryReporter.logEvent(
                    "home_click",
                    Collections.singletonMap("type", HomeClickAnalysis.HomeType.AddSite.value)
                )
                if (ManagerViewHelper.interceptNotInstaller(activity)) {
                    return
                }
                if (LoginServer.getInstance().canCreateSite()) {
                    CreateSiteActivity.startCreateSite(activity, ezpm.callbacks7.AppCallbacks(19))
                    return
                }
                if (LoginServer.getInstance().canCreateHostingSite()) {
                    val intent = Intent()
                    intent.setClass(activity, HostingNewSiteIDActivity::class.java)
                    activity.startActivity(intent)
                }
            }

            "check_auth_fail" -> {
                // Needs a main activity of type MainFlutterActivity; any other type throws. The
                // failure reason from MainViewModel's live data is passed on, or "" when it is
                // unset.
                val mainActivity = ActivityStackManager.getInstance().fragmentActivity ?: return
                if (mainActivity !is MainFlutterActivity) {
                    throw IllegalArgumentException(
                        "Parameter [activity] must be type of [" + MainFlutterActivity::class.java + "]"
                    )
                }
                val value = ViewModelProvider(mainActivity).get(MainViewModel::class.java)
                    .authenticateStatusFailReasonLiveData.value as String?
                ManagerViewHelper.openCompanyCertification(mainActivity, value ?: "")
            }

            "exception_center" -> {
                // All four values are optional. init_exe_dic_ids is always an empty list, and
                // goto_unhandled is always true.
                val deviceSerial = map["deviceSerial"] as String?
                val siteId = map["siteId"] as String?
                val deviceName = map["deviceName"] as String?
                val timeType = map["timeType"] as Int?
                val exeDicIds = ArrayList<Int>()
                val intent = Intent(activity, MessageListActivity::class.java)
                intent.putExtra("init_device_serial", deviceSerial)
                intent.putExtra("init_site_id", siteId)
                intent.putExtra("goto_unhandled", true)
                intent.putExtra("init_device_name", deviceName)
                intent.putExtra("init_exe_dic_ids", ArrayList(exeDicIds))
                intent.putExtra("init_time_type", timeType)
                activity.startActivity(intent)
                FlurryReporter.logEvent(FlurryAnalysisEnum.EVENT_CENTER_TAB_EVENT_CENTER_FUNCTION)
            }

            "site_list" -> {
                // NavigationCallback2(0) is posted for the main page before the stack goes back to
                // the main activity.
                MainPageEventHandler.postEvent(app.flutter.callbacks.NavigationCallback2(0))
                ActivityStackManager.getInstance().backToMainActivity()
            }

            "edit_site_info_page" -> {
                val siteModel = map["siteModel"] as String
                app.navigation.EntryProvider.getFrameEntry()
                    .openFlutterPage(activity, "edit_site_info_page", mapOf("siteModel" to siteModel))
            }

            "service_terms_doc" -> {
                val title = activity.getString(R.string.kOSCVGLegalTermsAndPrivacyServices)
                val url = app.common.AppHelpers.getAboutUrl()
                AboutWebActivity.openAboutWeb(activity, title, url)
            }

            "smart_event_config" -> {
                // Opens only for a device known to RepositoryManager. Channel 3 gives the url
                // /home/config/smartEvent?id=3. serialNo must be a String and channelId an Int.
                val serialNo = map["serialNo"] as String
                val channelId = map["channelId"] as Int
                val siteDeviceInfo = RepositoryManager.getInstance().getSiteDeviceInfo(serialNo)
                if (siteDeviceInfo != null) {
                    app.device.dispatch.RemoteConfigUtil.startWithRequestCode(
                        activity,
                        RemoteConfigModel(
                            siteDeviceInfo,
                            false,
                            url = "/home/config/smartEvent?id=" + channelId
                        ),
                        null
                    )
                }
            }

            "tutorial_center" -> {
                val url = app.common.AppHelpers.getVideoListUrl()
                CommonWebViewActivity.startWithType(activity, R.string.kOSCVGTeachingCentre, url, 1)
            }

            "change_onehikid_email" -> {
                OneHikIdActivity.startChangeEmail(activity, null, false)
            }

            "add_device" -> {
                // The first two Options flags are forced off for the company-auth entry, and
                // otherwise default to true. The other flags default to false. Branches run in
                // order. Company auth sets AddDeviceFlags and opens on the top activity with no
                // site. site_detail_page opens on the main activity with siteId and delegateState.
                // Any other call with a siteId opens for that site, and the rest open with no
                // site. Paths other than site detail pass -1.
                val topActivity = ActivityStackManager.getInstance().currentActivity!!
                val from = map["from"] as String?
                val addSiteEnable = (map["addSiteEnable"] as? Boolean) == true
                val siteId = map["siteId"] as String?
                val delegateState = map["delegateState"] as Int?
                val showHCTransfer = map["showHCTransfer"] as? Boolean ?: true
                val supportIPDomain = map["supportIPDomain"] as? Boolean ?: true
                val forBusiness = map["forBusiness"] as? Boolean ?: false
                val isSiteHosted = map["isSiteHosted"] as? Boolean ?: false
                val fromCompanyAuth = from == "company_auth_add_device_page"
                val config = app.device.addsuccess.Options(
                    !fromCompanyAuth && supportIPDomain,
                    !fromCompanyAuth && showHCTransfer,
                    addSiteEnable,
                    forBusiness,
                    isSiteHosted
                )
                if (from == "company_auth_add_device_page") {
                    ezpm.adddeviceflags.AddDeviceFlags.fromCompanyAuth = true
                    if (topActivity is FragmentActivity) {
                        ManagerViewHelper.openAddDeviceFlow(topActivity, config, "", -1, from ?: "")
                    }
                    return
                }
                if (from.equals("site_detail_page")) {
                    // The main activity is cast with as, so a missing main activity throws here. A
                    // missing siteId is passed as "null", and a missing delegateState throws from
                    // !!.
                    val mainActivity = ActivityStackManager.getInstance().fragmentActivity as FragmentActivity
                    val site = siteId.toString()
                    val state = delegateState!!
                    ManagerViewHelper.openAddDeviceFlow(mainActivity, config, site, state, from ?: "")
                    return
                }
                if (siteId != null && siteId.isNotEmpty()) {
                    val site = siteId.toString()
                    if (topActivity is FragmentActivity) {
                        ManagerViewHelper.openAddDeviceFlow(topActivity, config, site, -1, from ?: "")
                    }
                    return
                }
                if (topActivity is FragmentActivity) {
                    ManagerViewHelper.openAddDeviceFlow(topActivity, config, "", -1, from ?: "")
                }
            }

            "open_co_branding_page" -> {
                val topActivity = ActivityStackManager.getInstance().currentActivity
                if (topActivity != null) {
                    ManagerViewHelper.openCoBrandingPage(
                        topActivity, FlurryAnalysisEnum.VISITE_ENABLE_COBRANDING_PAGE_TYPE_DRAW_COBRANDING
                    )
                }
            }

            "country_select_view" -> {
                // areaId must be a String. An empty value falls back to the stored area id, and
                // toInt throws for non-digits. China is included unless noChina is present and
                // true, and a present noChina that is not a Boolean throws. The dialog shows only
                // on a FlutterFragmentActivity, and AreaSelectedListener is told whether the
                // dialog is for registration.
                var areaId = map["areaId"] as String
                val includeChina = if (map.containsKey("noChina")) {
                    !(map["noChina"] as Boolean)
                } else {
                    true
                }
                val isRegister = map["isRegister"] as Boolean?
                val supportedCountries = map["supportedCountries"] as? List<*>
                if (areaId.isEmpty()) {
                    areaId = SpUtils.getInstance().getAreaId2().toString()
                }
                if (activity is FlutterFragmentActivity) {
                    val register = isRegister == true
                    val supported = supportedCountries?.let { HashSet(it) as HashSet<String> }
                    val dialog = AreaSelectDialog(areaId.toInt(), register, supported, includeChina)
                    dialog.selectListener = ezpm.flutterservice.AreaSelectedListener(register)
                    dialog.show(activity.supportFragmentManager, null)
                }
            }
        }
    }

    override fun go2SiteDetail(type: Int, siteId: String) {
        val activity = ActivityStackManager.getInstance().currentActivity as? FragmentActivity
        if (activity != null) {
            // The site page is chosen from the site's own model; the Flutter systemType is not
            // used on this path.
            ezpm.util6.SiteDetailNavigator.openSiteDetailById(activity, siteId)
        }
    }

    /**
     * Needs a non-empty url and a top activity. A missing title opens the page with "".
     */
    override fun openWebPage(request: Any) {
        if (request is Map<*, *>) {
            val title = request["title"] as String?
            val url = request["url"] as String?
            if (url == null || url.isEmpty()) return
            val activity = ActivityStackManager.getInstance().currentActivity ?: return
            AboutWebActivity.openAboutWeb(activity, title ?: "", url)
        }
    }

    /**
     * Links containing "GroupMode" get the server language appended as a query, so ".../GroupMode"
     * becomes ".../GroupMode?lan=en". Other links open as given. startActivity throws
     * ActivityNotFoundException when no app handles the URI.
     */
    override fun openUrl(request: String) {
        val activity = ActivityStackManager.getInstance().currentActivity ?: return
        if (request.contains("GroupMode")) {
            val uri: Uri = Uri.parse(request + "?lan=" + ezpm.util6.SystemUtils.getServerLanguage())
            val intent = Intent(Intent.ACTION_VIEW, uri)
            activity.startActivity(intent)
        } else {
            val uri: Uri = Uri.parse(request)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            activity.startActivity(intent)
        }
    }

    /**
     * url must be a String that already carries a query, since the web language is appended with
     * "&": "...?type=1" becomes "...?type=1&lan=en". The web view opens from the top activity.
     */
    override fun go2DeviceCompatibilityList(request: Map<*, *>) {
        val url = (request["url"] as String) + "&lan=" + ezpm.util6.SystemUtils.getWebLanguage()
        CommonWebViewActivity.startWithType(
            ActivityStackManager.getInstance().currentActivity,
            R.string.kOSCVGDeviceCompatibilityList,
            url,
            2
        )
    }

    /**
     * An empty country falls back to the installer's country, then to the stored area id. A code
     * unknown to CountryLookup gives "".
     */
    override fun getShortCountryName(country: String): String {
        val code = if (country.isEmpty()) {
            val home = LoginServer.getInstance().installerEntity
            home?.country ?: SpUtils.getInstance().getAreaId2().toString()
        } else {
            country
        }
        val result = app.login2.CountryLookup.findCountry(code)
        return result?.areaShorthand ?: ""
    }

    override fun getAreaPhoneCode(country: String): String {
        return app.login2.CountryLookup.findCountry(country)?.areaPhoneCode ?: ""
    }

    override fun getAccountInfo(): Map<String, Any> {
        return LoginServer.getInstance().installerEntity!!.raw
    }

    override fun getAreaName(country: String): String {
        return app.login2.CountryLookup.findCountry(country)?.country ?: ""
    }

    /**
     * checkArc runs first. Then, if a main activity exists, a new CombineLiveDataObserver is
     * attached to arcInfoLiveData for that activity's lifecycle. Each call therefore adds one more
     * observer, and LiveData removes them all when the activity is destroyed.
     */
    override fun observeArcStatus() {
        val arcServer = ArcServer.getInstance()
        // ArcServer's check of the ARC list (refresh in another version)
        arcServer.checkArc()
        val mainActivity = ActivityStackManager.getInstance().fragmentActivity
        if (mainActivity != null) {
            arcServer.arcInfoLiveData.observe(
                mainActivity,
                hik.business.os.convergence.component.mvx.CombineLiveDataObserver(ezpm.lambdas.CommonLambda(15) as (Any?) -> Unit)
            )
        }
    }

    override fun getSession(): String {
        val session = LoginServer.getInstance().installerEntity?.sessionId
        return session ?: ""
    }

    override fun getSaasDateTimeDifference(): Double {
        return RepositoryManager.getInstance().saasDateTimeDifference
    }

    override fun getSaaSDateCache(): Long {
        return RepositoryManager.getInstance().saaSDateCache
    }

    /**
     * An installer country that is null or empty falls back to the stored area id. Mexico gives
     * "RFC" when the language code is "es" in any case, and "RFC Number" otherwise. Australia
     * gives "ABN", and every other code gets the localized VAT label.
     */
    override fun getVatLocalStr(): String {
        val home = LoginServer.getInstance().installerEntity
        val country = home?.country
        val countryCode = if (home != null && country != null && country.isNotEmpty()) {
            home.country
        } else {
            SpUtils.getInstance().getAreaId2().toString()
        }
        val taxId = App.getInstance().getString(R.string.kOSCVGVatNumber)
        return when (countryCode) {
            PHONE_CODE_INDEX.PHONE_CODE_kMexico.index.toString() -> {
                //墨西哥国家为RFC
                if ("es".equals(ezpm.util6.SystemUtils.getLanguageCode(), true)) "RFC" else "RFC Number"
            }

            PHONE_CODE_INDEX.PHONE_CODE_kAustralia.index.toString() -> "ABN"
            else -> {
                taxId
            }
        }
    }

    override fun getPromotionFlag(): String {
        return LoginServer.getInstance().installerEntity!!.promotionFlag
    }

    override fun getAppVersion(): String {
        return ezpm.util6.SystemUtils.getAppVersionName()
    }

    /**
     * remindType picks the tip. 1 fills in LoginServer's support email, 2 has no placeholder, and
     * 4 fills in a fixed address; any other value gives "". installerEntity!! throws when no one
     * is logged in.
     */
    override fun getAuthedInfo(): String {
        when (LoginServer.getInstance().installerEntity!!.remindType) {
            1 -> {
                return app.log.StringFormatter.getString(
                    App.getInstance(),
                    R.string.kOSCVGCompanyAuthedTip3,
                    LoginServer.getInstance().supportEmail
                )
            }

            2 -> {
                return App.getInstance().getString(R.string.kOSCVGCompanyAuthedTip2)
            }

            4 -> {
                return app.log.StringFormatter.getString(
                    App.getInstance(),
                    R.string.kOSCVGCompanyAuthedTip1,
                    "support@company.example"
                )
            }
        }
        return ""
    }

    /**
     * Reads the tracker's pendingFlag and clears it in one locked step, so each value is returned
     * only once and a second call gives null until the flag is set again. Any exception gives null
     * as well.
     */
    override fun isPrivacyAccepted(): Boolean? {
        return kotlin.runCatching {
            // The session is the process-wide auth monitor (AnalyticsFacade.tracker), whose pending
            // flag AnalyticsFacade.setHandoff sets under the same lock.
            val session = ezpm.analytics.AnalyticsFacade.tracker
            synchronized(session) {
                val pending = session.pendingFlag
                session.pendingFlag = null
                pending
            }
        }.getOrNull()
    }

    /**
     * map["id"] is turned into text, so a missing id looks up "null". Hosted sites open
     * SiteShareActivity with request code 1003. Other sites open SiteShareStateActivity with
     * request code 1004, and only while their share state is Sharing; otherwise nothing opens. A
     * site that is not found throws from !!.
     */
    override fun go2SiteShare(map: Map<*, *>) {
        val siteId = map["id"].toString()
        val siteItem = RepositoryManager.getInstance().getSiteDataById(siteId)
        val activity = ActivityStackManager.getInstance().currentActivity
        if (siteItem?.isHosted!!) {
            val intent = Intent(activity!!, SiteShareActivity::class.java).putExtra("siteId", siteId)
            activity.startActivityForResult(intent, 1003)
            return
        }
        if (siteItem!!.shareInfo != null && siteItem.shareInfo?.shareState == ShareState.Sharing) {
            val intent = Intent(activity!!, SiteShareStateActivity::class.java)
                .putExtra("share", siteItem.shareInfo!!)
                .putExtra("siteId", siteId)
            activity.startActivityForResult(intent, 1004)
        }
    }

    override fun restartApp() {
        // The app's restart is App.appState's restartApp (rule 1: MultiCallbackDispatcher restarts
        // the app so), from the top activity.
        val activity = ActivityStackManager.getInstance().currentActivity ?: return
        App.appState.restartApp(activity)
    }

    /**
     * Needs suggestions and a top activity. The user-log callback is set before the screen opens.
     * When logging is off, only the first line is kept, so "slow\ncrash" sends "slow". With
     * logging on, the full text goes out. feedbackType may be null in the extra.
     */
    override fun go2OldFeedback(request: Map<*, *>) {
        val suggestions = request["suggestions"] as String? ?: return
        val feedbackType = request["feedbackType"] as Int?
        val activity = ActivityStackManager.getInstance().currentActivity ?: return
        val homePage = LoginServer.getInstance().installerEntity
        UserSubmitLog.setUserCallback(ezpm.accountui.InstallerLogCallback(activity, homePage, 1))
        val intent = Intent(activity, FeedbackActivity::class.java)
        intent.putExtra("type", feedbackType)
        if (UserSubmitLog.isLogOpen()) {
            intent.putExtra("suggestions", suggestions)
        } else {
            intent.putExtra(
                "suggestions",
                if (suggestions.isNotEmpty() && suggestions.contains("\n")) {
                    suggestions.split("\n")[0]
                } else {
                    suggestions
                }
            )
        }
        activity.startActivity(intent)
    }

    override fun trackAuthEvent(attributes: Map<*, *>): Boolean {
        attributes["action"]?.toString()
        attributes["step"]?.toString()
        attributes["result"]?.toString()
        // Returns reportAction's result. Any exception thrown on the way gives false.
        return kotlin.runCatching {
            @Suppress("UNCHECKED_CAST")
            ezpm.analytics.AnalyticsFacade.tracker.reportAction(attributes as Map<String, Any?>)
        }.getOrDefault(false)
    }

    override fun getSystemInfo(): Map<String, String> {
        return mapOf(
            "deviceCode" to ezpm.util6.SystemUtils.getDeviceUuid(App.getInstance()),
            "deviceName" to Build.BRAND + " " + Build.MODEL,
        )
    }

    override fun getHpcServerAddress(): String {
        return CloudRetrofitClient.getInstance().cacheUrl!!
    }

    /**
     * A null installer country falls back to the stored area id. Unlike getVatLocalStr, an empty
     * country is returned as it is.
     */
    override fun getAccountCountryCode(): String {
        val homePage = LoginServer.getInstance().installerEntity
        return homePage?.country ?: SpUtils.getInstance().getAreaId2().toString()
    }

    /**
     * A null map does nothing. Missing text fields become "", a missing accessType becomes 0, and
     * missing lists become empty. Present values are converted with toString or cast, so an
     * accessType that is not an Int throws. The stored data is logged after it is saved.
     */
    override fun syncArcRelevance(param: Map<*, *>?) {
        if (param == null) return
        Logger2.d("CommonServiceImpl", param.toString())
        val siteRelevance = SiteArcRelevanceDevicesBean()
        siteRelevance.setARCID(if (param["ARCID"] == null) "" else param["ARCID"].toString())
        siteRelevance.setCompanyName(
            if (param["companyName"] == null) "" else param["companyName"].toString()
        )
        siteRelevance.setAccessType(if (param["accessType"] == null) 0 else param["accessType"] as Int)
        siteRelevance.setAddress(if (param["address"] == null) "" else param["address"].toString())
        siteRelevance.setCompanyLogo(
            if (param["companyLogo"] == null) "" else param["companyLogo"].toString()
        )
        siteRelevance.setWebAddress(
            if (param["webAddress"] == null) "" else param["webAddress"].toString()
        )
        siteRelevance.setCountry(if (param["country"] == null) "" else param["country"].toString())
        siteRelevance.setEmail(if (param["email"] != null) param["email"].toString() else "")
        @Suppress("UNCHECKED_CAST")
        siteRelevance.setTelephone(
            if (param["telephone"] == null) emptyList() else param["telephone"] as List<String>
        )
        @Suppress("UNCHECKED_CAST")
        siteRelevance.setDeviceList(
            if (param["deviceList"] == null) emptyList()
            else param["deviceList"] as List<SiteArcRelevanceDevicesBean.DeviceBean>
        )
        RepositoryManager.getInstance().setSiteArcRelevanceData(siteRelevance)
        Logger2.d(
            "CommonServiceImpl",
            RepositoryManager.getInstance().siteArcRelevanceData.toString()
        )
    }

    override fun clearShareToken() {
        RepositoryManager.getInstance().clearShareToken()
    }

    /**
     * "home" queues a ReviewDialogTask in DialogTaskManager instead of showing it right away.
     * "now" shows the prompt at once on the top activity. Any other condition does nothing.
     */
    override fun showStoreScoreGuide(condition: String) {
        if (condition == "home") {
            DialogTaskManager.addTask(
                ezpm.dialogtask.CompositeDialogTask(10, "ReviewDialogTask", 103.0f)
            )
            return
        }
        if (condition == "now") {
            val activity = ActivityStackManager.getInstance().currentActivity ?: return
            app.feedback.ReviewPrompt.showReviewPrompt(activity)
        }
    }

    // scheduleRetry, dismissBannerTask: another version's members: nothing calls them, and the dialog tasks they finish (ezpm.dialogtasks.PopupDialogTask / BannerDialogTask) are built by no file

    override fun gotoTemplateHandover(invitationView: Map<*, *>) {
        // siteId, templateModel and subSystemRespModel are required. customRule defaults to
        // ShareFromType.Normal and viewEntrance to 0. The two maps go through a Gson round trip
        // into HandOverTemplate and SubSystemList so they can be put as extras. customRule travels
        // as isCustomAdd.
        val siteId = invitationView["siteId"] as String? ?: return
        val templateModel = invitationView["templateModel"] as Map<*, *>?
        val subSystemRespModel = invitationView["subSystemRespModel"] as Map<*, *>? ?: return
        val customRule = invitationView["customRule"] as? Int ?: ShareFromType.Normal.value
        val viewEntrance = invitationView["viewEntrance"] as? Int ?: 0

        if (templateModel == null) return
        val activity = ActivityStackManager.getInstance().currentActivity ?: return
        val gson = ezpm.util6.GsonUtils.GSON
        val template: HandOverTemplate = gson.fromJson(
            gson.toJson(templateModel), HandOverTemplate::class.java
        )
        val subSystemInfo: SubSystemList = gson.fromJson(
            gson.toJson(subSystemRespModel), SubSystemList::class.java
        )
        val intent = Intent()
        intent.setClass(activity, InviteSiteGroupActivity::class.java)
        intent.putExtra("siteId", siteId)
        intent.putExtra("templateModel", template)
        intent.putExtra("subSystemRespModel", subSystemInfo)
        intent.putExtra("isCustomAdd", customRule)
        intent.putExtra("viewEntrance", viewEntrance)
        activity.startActivity(intent)
    }

    /**
     * Dismisses the force-popover task and marks it as not showing, resets the installer's stored
     * result to an empty one, saves the login cache, and then refreshes the message count. The
     * reset and save are skipped when there is no installer, but the count refresh always runs.
     */
    override fun onForcePopoverResultHandled() {
        DialogTaskManager.dismissTask("ForcePopoverResultDialogTask")
        ezpm.forcepopover.ForcePopoverState.showing = false
        val installer = LoginServer.getInstance().installerEntity
        if (installer != null) {
            installer.setForcePopoverResultVo(ForcePopoverResultVoBean(0, emptyList()))
            LoginServer.getInstance().saveLoginInfoCache()
        }
        val messageCount = CloudRetrofitClient.getInstance().api.messageCount()
            .map(ezpm.keyformats.DispatchAdapter(27))
        // The count reaches the portal page as MainViewModel's message-count refresh hands it on
        // (setTabIndex with the total); a failure is only logged there too.
        ezpm.rxutil.RxSchedulers.ioToMain(messageCount)
            .subscribe(
                { count -> app.navigation.EntryProvider.getFrameEntry().setTabIndex((count as hik.business.os.convergence.model.bean.MessageCount).total) },
                { e -> Logger2.e("ignoreException", e) }
            )
    }

    override fun getWifiEnableState(result: io.flutter.plugin.common.MethodChannel.Result) {
        val systemService = context?.applicationContext?.getSystemService("wifi")
        result.success((systemService as WifiManager).isWifiEnabled)
    }

    /**
     * A stored index of -1 means none was chosen. The system zone id and the current offset in
     * minutes, with its sign flipped, go to ZoneOffsetCallback, which answers result; UTC+8 gives
     * an offset of 28800000 ms and so -480. Otherwise the stored index is answered as text.
     */
    override fun getTimeZone(result: io.flutter.plugin.common.MethodChannel.Result) {
        if (SpUtils.getInstance().getTimeZoneIndex() == -1) {
            val zoneId = ZoneId.systemDefault().id
            val offsetMinutes = -TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000
            HCBTimeZoneManager.getTimeZone(
                ezpm.timezone.ZoneOffsetCallback(zoneId, result, offsetMinutes, 3)
            )
            return
        }
        result.success(SpUtils.getInstance().getTimeZoneIndex().toString())
    }

    /**
     * Without a FragmentActivity on top, the all-false default state is answered instead of
     * calling BiometricBindHelper. disableBiometric below follows the same rule.
     */
    override fun enableBiometric(result: io.flutter.plugin.common.MethodChannel.Result) {
        val activity = ActivityStackManager.getInstance().currentActivity as? FragmentActivity
        if (activity == null) {
            result.success(defaultBiometricState())
            return
        }
        BiometricBindHelper.enable(activity, app.flutter.callbacks.ApiResultCallback(app.flutter.bridge.OnceResult(result), 3))
    }

    override fun disableBiometric(result: io.flutter.plugin.common.MethodChannel.Result) {
        val activity = ActivityStackManager.getInstance().currentActivity as? FragmentActivity
        if (activity == null) {
            result.success(defaultBiometricState())
            return
        }
        BiometricBindHelper.disable(activity, app.flutter.callbacks.ApiResultCallback(app.flutter.bridge.OnceResult(result), 2))
    }

    /**
     * A cached status wins over a fresh query. Without a FragmentActivity on top, the default map
     * is returned even if a cache exists.
     */
    override fun getBiometricStatus(): Map<String, Any?> {
        val activity = ActivityStackManager.getInstance().currentActivity as? FragmentActivity
        if (activity != null) {
            val cachedState = BiometricBindHelper.statusCache
            if (cachedState != null) {
                return cachedState
            }
            return BiometricBindHelper.queryStatus(activity).toMap()
        }
        return defaultBiometricState()
    }

    override fun getCompanyAbility(): List<Map<String, Any>> {
        return LoginServer.getInstance().installerEntity?.companyAbilityMapList ?: emptyList()
    }

    /**
     * key must be a String. withAccount prefixes the installer id, so id "42" and key "tip" store
     * under "42_tip", and with no installer nothing is stored. Type 0 stores a Boolean through
     * setFlag and type 2 stores a String. Other types, or a value of the wrong type, are ignored.
     */
    override fun setPreferencesCache(map: Map<*, *>) {
        var key = map["key"] as? String ?: return
        val withAccount = map["withAccount"] as? Boolean
        if (withAccount ?: false) {
            val installer = LoginServer.getInstance().installerEntity ?: return
            key = installer.installerId + "_" + key
        }
        val value = map["value"]
        when (map["type"] as? Int) {
            0 -> {
                val boolValue = value as? Boolean
                if (boolValue != null) {
                    SpUtils.getInstance().setFlag(key, boolValue)
                }
            }

            2 -> {
                val stringValue = value as? String
                if (stringValue != null) {
                    SpUtils.getInstance().preferences.edit().putString(key, stringValue).apply()
                }
            }
        }
    }

    /**
     * Non-map arguments return without answering result. With no FragmentActivity on top, the
     * method answers true at once. Otherwise ShowDeviceDetailRequest is called inside the
     * activity's lifecycleScope with a CloudUserCallback around result, so the call is cancelled
     * with the activity. isTeam follows the same Int 1 rule as openPage.
     */
    override fun openDeviceDetailPage(arguments: Any, result: io.flutter.plugin.common.MethodChannel.Result) {
        if (arguments !is Map<*, *>) return
        val serialNo = arguments["serialNo"] as String
        val siteId = arguments["siteId"] as String
        val isTeam = arguments["isTeam"] == 1
        val activity = ActivityStackManager.getInstance().currentActivity as? FragmentActivity
        if (activity == null) {
            result.success(true)
            return
        }
        activity.lifecycleScope.launch {
            ShowDeviceDetailRequest(siteId, serialNo, isTeam, app.flutter.bridge.CloudUserCallback(result))
        }
    }

    /**
     * Only an isMeExit of true turns FloatingBallState off. The exit is logged in both cases.
     */
    override fun exitHiKitRootPage(arguments: Any) {
        if (arguments !is Map<*, *>) return
        val isMeExit = arguments["isMeExit"] as? Boolean ?: false
        ActivityStackManager.getInstance().currentActivity
        if (isMeExit) {
            ezpm.floatingball.FloatingBallState.enabled = false
        }
        Logger2.d("悬浮球", "退出 exitHiKitRootPage")
    }

    /**
     * locationPermission holds PermissionUtils.hasPermissions for the location permissions, and
     * locationSwitch holds whether the "gps" provider is enabled.
     */
    override fun checkLocationPermission(): HashMap<String, Boolean> {
        val map = HashMap<String, Boolean>()
        val permissions =
            hik.business.os.convergence.component.permission.PermissionUtils.getLocationPermissions()
        val hasPermission = hik.business.os.convergence.component.permission.PermissionUtils.hasPermissions(*permissions)
        val systemService = context?.getSystemService("location")
        val providerEnabled = (systemService as LocationManager).isProviderEnabled("gps")
        map["locationPermission"] = hasPermission
        map["locationSwitch"] = providerEnabled
        return map
    }

    override fun isAustraliaAccount(): Boolean {
        return LoginServer.getInstance().installerEntity?.isAustraliaCountry ?: false
    }

    override fun handlePendingDeepLink() {
        val activity = ActivityStackManager.getInstance().currentActivity
        if (activity != null) {
            ezpm.deeplink.DeepLinkLauncher.launch(activity)
        }
    }

    override fun closePage() {
        val activity = ActivityStackManager.getInstance().currentActivity ?: return
        val mainActivity = ActivityStackManager.getInstance().fragmentActivity
        // isTop is true only when there is no main activity, and then DialogTaskManager.checkNext
        // below is skipped.
        val isTop = mainActivity == null
        ezpm.activitylog.FlutterActivityLogger.log(activity, "closePage.received", "isMain=${activity == mainActivity}")
        val isPreFlutter =
            activity.componentName.className.contains("PresentFlutterActivity") || activity is FlutterEngineProvider
        // && binds tighter than ||. A presented Flutter activity (matched by class name, or as a
        // FlutterEngineProvider) other than the main one is finished, and so is any
        // InviteSiteGroupActivity. On the main activity, Flutter is told to pop instead. Any other
        // top activity is left alone.
        if (isPreFlutter && activity != mainActivity || activity is InviteSiteGroupActivity) {
            ezpm.activitylog.FlutterActivityLogger.log(activity, "closePage.finishTopActivity", "")
            ActivityStackManager.getInstance().finishTopActivity()
        } else if (activity == mainActivity) {
            ezpm.activitylog.FlutterActivityLogger.log(activity, "closePage.notifyFlutterPop", "")
            app.navigation.EntryProvider.getFrameEntry().notifyFlutterPop()
        }
        if (!isTop) {
            DialogTaskManager.checkNext()
        }
    }

    // The same map that ComponentCFoundationPlugin answers Flutter's "getNetWorkConnectivityInfo"
    // with: its branch is asked through an attached plugin that has an activity (the branch itself
    // needs one, as its `activity!!` shows).
    override fun getNetworkConnectivityInfo(): Map<String, Any> {
        // Takes the last registered ComponentCFoundationPlugin that has an activity, and throws
        // IllegalStateException when there is none.
        val plugin = shared.wifi.PluginChannelRegistry.channels.keys
            .filterIsInstance<com.hikvision.component_c_foundation.ComponentCFoundationPlugin>()
            .lastOrNull { it.activity != null }
            ?: throw IllegalStateException("no foundation plugin is attached to an activity")
        // The answer is captured only if success is called before onMethodCall returns. An error,
        // notImplemented or a later answer leaves the empty map.
        var answer: Map<String, Any> = emptyMap()
        plugin.onMethodCall(
            io.flutter.plugin.common.MethodCall("getNetWorkConnectivityInfo", null),
            object : io.flutter.plugin.common.MethodChannel.Result {
                override fun success(result: Any?) {
                    @Suppress("UNCHECKED_CAST")
                    answer = result as Map<String, Any>
                }

                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}

                override fun notImplemented() {}
            }
        )
        return answer
    }

    // What native does when Flutter says it may pop back to native is in no file: the twin
    // "cannotPopToNative" calls nothing, and no native code reads such a state.
    override fun canPopToNative() {
    }

    // Ends the native add-device pages the way the other ends of the add flow do
    // (HPPDeviceAccessNormalService.openFlutterActivityFromNative, AddDeviceResultHandler).
    override fun closeAddPage() {
        ActivityStackManager.getInstance().finishActivitiesMatching("hik.common.os.deviceaccess")
        ActivityStackManager.getInstance().finishActivitiesMatching("ManualAddDeviceActivity")
    }

    // Hands the Flutter call on to the native-to-Flutter entry's message of the same name (the
    // only native sender of it, HpcChannelBridge.checkCloudStorageConfigStatus).
    override fun checkCloudStorageConfigStatus() {
        app.navigation.EntryProvider.getNativeToFlutterEntry().checkCloudStorageConfigStatus()
    }

    // The new health-monitor package page is done: the viewed flag is stored and its dialog task
    // ends, the steps HealthMonitorPackageStartAction takes for the same package.
    override fun onNewHealthPackagePageFinished() {
        // The flag key is built from the installer id and the suffix. Without an installer, only
        // the dialog task is dismissed.
        val installer = LoginServer.getInstance().installerEntity
        if (installer != null) {
            util.PreferenceUtils.putBoolean(
                SpUtils.getInstance().sharedPreferences,
                util.KeyHelper.buildKey(installer.installerId, "_health_monitor_packing_viewed"),
                true
            )
        }
        DialogTaskManager.dismissTask("HealthMonitorPackageDialogTask")
    }

    // Hands the check-login map on to the native-to-Flutter entry's notifyCheckLogin (the only
    // native sender of "notifyCheckLogin", HpcChannelBridge), so the other Flutter side syncs.
    override fun syncCheckLogin(map: Map<*, *>) {
        app.navigation.EntryProvider.getNativeToFlutterEntry().notifyCheckLogin(map)
    }

    // The company merge dialog is shown from the installer's force-popover result
    // (IEPFrameEntry.updateParams -> "showCompanyMergeDialog"); closing it is handled as the
    // force-popover result: its task ends and the stored result is reset.
    override fun closeCompanyMergeDialog() {
        onForcePopoverResultHandled()
    }
}
