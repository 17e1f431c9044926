/*
 * Wraps ARouter setup and navigation behind static helpers, opens Activities with Intents filled
 * from arguments, and implements the SadpFunctions bridge that lists LAN devices, fetches encrypt
 * strings and resets passwords through SadpServer. init must run before getInstance, which throws
 * until hasInit is set; the singleton is then created lazily under a class lock and shared through
 * volatile companion fields. Instances also serve as RxJava Function, BiFunction, Consumer and
 * Predicate callbacks whose behavior is chosen by the kind given to the constructor. SADP results
 * and errors reach callers only through the Kotlin callbacks they pass in, some at once on the
 * calling thread and some from subscriptions made with ContentHelpers.applyIoMain.
 */
package app.router

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.exception.InitException
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.extdev.TransmitterMultiSettingActivity
import ezpm.builder.Helpers
import ezpm.callback5.CallbackDispatcher
import app.common.AppPresenter
import ezpm.devices.DeviceModelRegistry
import ezpm.function.FunctionAdapter
import ezpm.dispatch.SadpStepAction
import app.executors.ContentHelpers
import ezpm.util6.GsonUtils
import ezpm.lambda.StartResultAction
import app.log.Logger2
import ezpm.navigation.UrlRouter
import ezpm.network.NetworkManager
import netutil.NetworkUtils
import io.reactivex.Observable
import ezpm.sadp4.ResetPasswordFunction
import ezpm.function.FunctionAdapter as ConsumerAdapter
import ezpm.util3.MiscUtils
import ezpm.webbridge.SadpSearchListener
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.flurry.DeviceAddAnalysis
import hik.business.os.convergence.feature.device.arming.ArmingOperationRecordActivity
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.OblatixInfoBean
import hik.business.os.convergence.model.bean.LinkageRuleListBean
import hik.business.os.convergence.model.bean.NotAuthBean
import hik.business.os.convergence.model.bean.SiteDeviceStatusResultBean
import hik.business.os.convergence.model.bean.isapi.response.BoxProxyDeviceStreamFormat
import hik.common.os.webview.basic.SadpDevice
import hik.common.os.webview.basic.SadpFunctions
import hik.common.os.webview.utils.UrlHelper
import hik.hpc.webview.HPCWebViewActivity
import hik.hpc.webview.common.BaseActivity
import hik.hpc.webview.utils.RouterType
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.StartSADPParam
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import unnamed.CommonUtils2

class RouterFacade(@JvmField val kind: Int) :
    Function<Any?, Any?>, Consumer<Any?>, SadpFunctions, BiFunction<Any?, Any?, Any?>,
    Predicate<Any?> {
    // getInstance (Tink's EngineWrapper.TMessageDigest), resample (Transcoder's pass-through/up/down audio resampler) and
    // trimStackTrace (Crashlytics' repeated-frame trimming strategy): those libraries' own code, merged here by R8; nothing
    // in the program hands a RouterFacade to them.
    companion object {
        // 日志管理类
        @JvmField
        var logger // Log tool
                : AppPresenter? = null

        /**
         * 初始化 ARouter
         *
         * Init, it must be call before used router. The routing itself is the served ARouter's.
         */
        @JvmStatic
        fun init(application: Application) {
            // The flag makes repeated calls do nothing, and getInstance reads the same flag, so it
            // throws InitException until this branch has run once.
            if (!hasInit) {
                ARouter.init(application)
                hasInit = true
            }
        }

        /**
         * 生成导航卡片
         *
         * Build postcard by path and default group
         */
        @JvmStatic
        fun buildPostcard(path: String?): Postcard = ARouter.getInstance().build(path)

        /**
         * The provider registered for the service interface, or null when none is.
         */
        @JvmStatic
        fun <T> findProvider(service: Class<out T>): T = ARouter.getInstance().navigation(service)

        /**
         * 执行路由
         *
         * Do navigation.
         *
         * @param postcard 路由卡片
         * @param requestCode startActivityForResult 的请求码，用以处理返回值
         * @param callback 用于监听路由跳转事件
         */
        @JvmStatic
        fun navigate(
            context: Context?,
            postcard: Postcard,
            requestCode: Int,
            callback: NavigationCallback?
        ): Any? = ARouter.getInstance().navigation(context, postcard, requestCode, callback)

        /**
         * Converts every device SadpServer currently holds into a SadpDevice and hands the whole
         * list to function on the calling thread; startSadp uses this to report known devices
         * before a search starts.
         */
        @JvmStatic
        fun querySadpDevices(function: (List<SadpDevice>) -> Unit) {
            val sadpDeviceModel = ArrayList<SadpDevice>()
            val devices = SadpServer.getInstance().getDevices()
            for (sadp in devices) {
                // Devices with the isOBLATIXDevice flag set are left out. Only a dhcpEnable of
                // exactly 1 counts as enabled. The callback runs synchronously, possibly with an
                // empty list.
                if (sadp.isOBLATIXDevice) {
                    continue
                }
                // All six string fields are force-unwrapped, so one device missing any of them
                // throws NullPointerException out of this method and function is never called.
                // Type and sub type are both resolved from the numeric dwDeviceType together with
                // the type string.
                val sadpDevice = SadpDevice(
                    sadp.deviceType!!,
                    sadp.serialNo!!,
                    sadp.iPV4Address!!,
                    sadp.iPV4GateWay!!,
                    sadp.iPV4SubnetMask!!,
                    sadp.macAddress!!,
                    sadp.port,
                    sadp.httpPort,
                    sadp.isActivated,
                    DeviceModelRegistry.resolveDeviceType(sadp.dwDeviceType, sadp.deviceType),
                    DeviceModelRegistry.resolveSubType(sadp.dwDeviceType, sadp.deviceType),
                    sadp.dHCPEnable == 1
                )
                sadpDeviceModel.add(sadpDevice)
            }
            function.invoke(sadpDeviceModel)
        }

        /**
         * Starts the arming record screen for a result with request code 11, so the caller's
         * onActivityResult must check that code; id and name travel as KEY_ID and KEY_NAME.
         */
        @JvmStatic
        fun openArmingRecord(
            context: Activity,
            id: String,
            name: String
        ) {
            val intent = Intent(context, ArmingOperationRecordActivity::class.java)
                .putExtra("KEY_ID", id)
                .putExtra("KEY_NAME", name)
            context.startActivityForResult(intent, 11)
        }

        /**
         * Opens a URL either as a universal link or in HPCWebViewActivity, optionally for a
         * result, and stores callback as the activity's finish callback.
         */
        @JvmStatic
        fun openWebView(
            context: Context,
            loadFullUrl: String,
            bundle: Bundle? = null,
            integer: Int? = null,
            callback: Function1<Any?, Unit>? = null
        ) {
            val intent = Intent(context, HPCWebViewActivity::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            // The params extra can only come from bundle. It is parsed only when the raw text
            // contains "msgType", so text holding that word that is not valid JSON makes
            // JSONObject throw.
            val jsonObject: JSONObject?
            val decorateEzWebViewActivity = intent.getStringExtra("params") ?: ""
            jsonObject = if (decorateEzWebViewActivity.contains("msgType")) {
                JSONObject(decorateEzWebViewActivity)
            } else {
                null
            }
            // Only an Int value counts: {"msgType":15} yields 15, while {"msgType":"15"} yields
            // null and skips the whitelisting step.
            val messageTyp = if (jsonObject != null && jsonObject.get("msgType") is Int) {
                jsonObject.get("msgType") as Int
            } else {
                null
            }
            // For message type 15, the base URL of the target is added once to the dynamic
            // whitelist before the URL is routed.
            if (messageTyp != null && messageTyp == 15) {
                // 设置一次白名单
                BaseActivity.commonService.value.addDynamicWhiteUrl(UrlHelper.getBaseUrl(loadFullUrl))
            }

            // Universal links leave here, before finishCallback is assigned and before any Intent
            // is started, so callback, bundle and integer are ignored in that case.
            val routerType = UrlRouter.resolveRouterType(loadFullUrl)
            if (RouterType.UniversalLink == routerType) {
                BaseActivity.commonService.value.openUniversalLink(context, loadFullUrl)
                return
            }

            // finishCallback is one static slot on HPCWebViewActivity, so each call overwrites the
            // previous callback, even with null.
            HPCWebViewActivity.finishCallback = callback

            // A language parameter is added only to non-empty URLs that pass the whitelist check;
            // all others are passed through unchanged.
            val url = if (loadFullUrl.isNotEmpty() && UrlHelper.inWhiteList(loadFullUrl)) {
                UrlRouter.addLanguage(loadFullUrl)
            } else {
                loadFullUrl
            }
            intent.putExtra("url", url)
            // A result is requested only when a request code is given and the context is an
            // Activity; a non-Activity context with a code still opens the page, but no result
            // comes back.
            if (integer == null || context !is Activity) {
                context.startActivity(intent)
            } else {
                context.startActivityForResult(intent, integer)
            }
        }

        /**
         * Fills an Intent for TransmitterMultiSettingActivity with the device's identity, status
         * and signal details and starts it without waiting for a result.
         */
        @JvmStatic
        fun openTransmitterSettings(
            deviceId: Int?,
            context: Context,
            modelKey: String?,
            deviceName: String?,
            deviceSerial: String?,
            onlineStatus: Boolean,
            signal: Int?,
            abnormal: Boolean? = null,
            abnormalReason: String? = null,
            realSignal: Int? = -1,
            signalType: String? = null,
            fromSingleAlarm: Boolean? = null
        ) {
            val intent = MiscUtils.newIntent(
                context,
                "context",
                context,
                TransmitterMultiSettingActivity::class.java
            )
            // The receiver reads these exact key strings, so renaming any key breaks that lookup.
            // deviceId, signal, realSignal, signalType and fromSingleAlarm are stored even when
            // null, as keys with no value, while abnormal and abnormalReason are skipped when
            // null.
            intent.putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", deviceId)
            intent.putExtra("model_key", modelKey)
            intent.putExtra("com.hikvision.hikconnectEXTRA_DEVICE_NAME", deviceName)
            intent.putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL", deviceSerial)
            intent.putExtra("online_status_key", onlineStatus)
            intent.putExtra("com.hikvision.hikconnectEXTRA_SIGNAL", signal)
            if (abnormal != null) {
                intent.putExtra("com.hikvision.hikconnectEXTRA_ABNORMAL", abnormal)
            }
            if (abnormalReason != null) {
                intent.putExtra(
                    "com.hikvision.hikconnectEXTRA_ABNORMAL_REASON", abnormalReason
                )
            }
            intent.putExtra("extra_real_signal", realSignal)
            intent.putExtra("extra_signal_type", signalType)
            intent.putExtra("INTENT_FROM_SINGLE_ALARM", fromSingleAlarm)
            context.startActivity(intent)
        }

        /**
         * Double-checked locking: the volatile read avoids the lock once instance is set, and the
         * second check inside the lock stops two threads from each creating one. The shared
         * instance has kind 0, so its apply and accept take their fallback branches.
         */
        @JvmStatic
        fun getInstance(): RouterFacade {
            if (!hasInit) {
                throw InitException("ARouter::Init::Invoke init(context) first!")
            } else {
                if (instance == null) {
                    synchronized(RouterFacade::class.java) {
                        if (instance == null) {
                            instance = RouterFacade(0)
                        }
                    }
                }
            }
            return instance!!
        }

        // Singleton instance
        @JvmField
        @Volatile
        var instance: RouterFacade? = null

        /**
         * Set only by init and never cleared; getInstance checks it before anything else.
         */
        @JvmField
        @Volatile
        var hasInit = false
    }

    /**
     * Both branches cast the value to Boolean, so any other type throws ClassCastException. They
     * log the same close message, only under a different tag: kind 7 uses the search presenter's
     * tag, every other kind the upgrade server's.
     */
    override fun accept(parameter: Any?) {
        when(kind) {
            7 -> {
                val closed = parameter as Boolean
                Logger2.debug("SearchSADPDevicePresenter", "sadp 关闭成功")
            }
            else -> {
                val closed = parameter as Boolean
                Logger2.debug("DeviceUpgradeServer", "sadp 关闭成功")
            }
        }

    }

    /**
     * Keeps the first two elements of the array and puts the flag third: [a, b, c] with true gives
     * [a, b, true]. An array shorter than two throws.
     */
    override fun apply(parameter1: Any, parameter2: Any): Any {
        val values = parameter1 as Array<Any?>
        val flag = parameter2 as Boolean
        return arrayOf(values[0], values[1], flag)
    }

    /**
     * NetworkManager.context is reset on every call, even when a manager exists, and the manager
     * itself is created only once. The lock is this RouterFacade's monitor, so calls through
     * different instances are not serialized.
     */
    @Synchronized
    fun initHelper(context: App) {
        NetworkManager.context = context.applicationContext
        if (NetworkManager.instance != null) {
            return
        }
        NetworkManager.instance = NetworkManager()
    }

    /**
     * An unknown serial is answered at once with an empty encrypt and error LAP000001. Otherwise
     * checkDevicePwdReset is subscribed through applyIoMain, and success and failure reach
     * callback through dispatchers of kinds 8 and 9.
     */
    override fun getEncryptString(deviceSerial: String, callback: (Map<String, Any>) -> Unit) {
        val model = SadpServer.getInstance().findDevice(deviceSerial)
        if (model == null) {
            callback(
                mapOf(
                    "encrypt" to "",
                    "error" to App.instance.getString(R.string.kOSCVGErrorLAP000001),
                    "errorCode" to "LAP000001"
                )
            )
            return
        }
        val encryptRequest = SadpServer.getInstance().checkDevicePwdReset(model)
        ContentHelpers.applyIoMain(encryptRequest).subscribe(
            FunctionAdapter(CallbackDispatcher(callback as (Any?) -> Any?, 8), 2),
            FunctionAdapter(CallbackDispatcher(callback as (Any?) -> Any?, 9), 3)
        )
    }

    override fun isOnLan(callback: (Boolean) -> Unit) {
        // True when Wi-Fi or Ethernet is connected (state 2).
        callback(NetworkUtils.getActiveNetworkState() == 2 || NetworkUtils.getEthernetState() == 2)
    }

    /**
     * Looks the device up by serial and either reports LAP000001 at once or subscribes a reset
     * request whose outcome comes back through callback.
     */
    override fun resetPassword(
        deviceSerial: String,
        password: String,
        key: String,
        callback: (Map<String, Any>) -> Unit
    ) {
        // The try covers only failures thrown while the request is being built and subscribed;
        // errors emitted later by the Observable go to the error consumer of kind 7, not to this
        // catch.
        try {
            val model = SadpServer.getInstance().findDevice(deviceSerial)
            if (model == null) {
                Logger2.debug("SadpJsFunctions", "H5重置密码sadpDeviceModel为空}")
                callback(
                    mapOf(
                        "result" to false,
                        "error" to App.instance.getString(R.string.kOSCVGErrorLAP000001),
                        "errorCode" to "LAP000001"
                    )
                )
                return
            }
            Logger2.debug("SadpJsFunctions", "H5开始重置密码}")
            val sadpServer = SadpServer.getInstance()
            val serialNo = model.serialNo
            // just() takes no null: a null serial throws into the catch below.
            val resetRequest = Observable.just(serialNo!!).flatMap(ResetPasswordFunction(sadpServer, serialNo, password, key))
            ContentHelpers.applyIoMain(resetRequest).subscribe(
                FunctionAdapter(CallbackDispatcher(callback as (Any?) -> Any?, 6), 0),
                FunctionAdapter(CallbackDispatcher(callback as (Any?) -> Any?, 7), 1)
            )
        } catch (e: Exception) {
            // e.message may be null, in which case the error field holds the text "null", while
            // errorCode carries the exception's full toString.
            Logger2.debug("SadpJsFunctions", "H5重置密码进入代码异常" + e)
            callback(
                mapOf(
                    "result" to false,
                    "error" to e.message.toString(),
                    "errorCode" to e.toString()
                )
            )
        }
    }

    /**
     * On a first call (isRefresh false), callback gets the known devices at once and may be called
     * again later by the listener, so callers must accept repeated lists.
     */
    override fun startSadp(isRefresh: Boolean, callback: (List<SadpDevice>) -> Unit) {
        if (!isRefresh) {
            querySadpDevices(callback)
        }
        val listener = SadpSearchListener(this, callback)
        // When the server is not running, the search starts with a new StartSADPParam holding this
        // listener; the start outcome is handled by StartResultAction kinds 28 and 29, never by
        // callback.
        if (!SadpServer.started) {
            val startRequest = Observable.just(StartSADPParam(0, 15, listener))
                .flatMap(FunctionAdapter(ezpm.dispatch10.CallbackDispatcher(2), 4) as io.reactivex.functions.Function<StartSADPParam, io.reactivex.ObservableSource<Any?>>)
            ContentHelpers.applyIoMain(startRequest).subscribe(
                ConsumerAdapter(StartResultAction(28), 26),
                ConsumerAdapter(StartResultAction(29), 27)
            )
            return
        }
        // The search restarts with the new listener through refreshSadp, as the device detail page's upgrade search does.
        SadpServer.getInstance().refreshSadp(listener)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(ConsumerAdapter(SadpStepAction(0), 28), ConsumerAdapter(SadpStepAction(1), 29))
    }

    /**
     * Turns one upstream value into an Observable, chosen by kind. Each branch casts the value to
     * the type it expects, so a wrong type throws ClassCastException.
     */
    override fun apply(parameter: Any): Any? {
        when(kind) {
            // Kind 1 checks that the value is a Boolean and then always emits true, whatever the
            // value was.
            1 -> {
                val it = parameter as Boolean
                return Observable.just(true)
            }
            // Kind 8 treats error code "0" as success and replaces missing data with a bean whose
            // rows list is empty, so later steps never see null.
            8 -> {
                val it = parameter as BaseObjectBean<LinkageRuleListBean?>
                return if ("0" == it.errorCode) {
                    Observable.just(it.data ?: LinkageRuleListBean().apply { rows = emptyList() })
                } else {
                    Observable.error(APIException(it.errorCode, it.message))
                }
            }
            // Kind 9 delays only true by one second; false is emitted at once.
            9 -> {
                val it = parameter as Boolean
                return (if (it) {
                    Observable.just(true).delay(1, TimeUnit.SECONDS)
                } else {
                    Observable.just(false)
                })
            }
            // Kind 10 records a successful IP/domain device add for analytics before emitting
            // true; any other code becomes an APIException.
            10 -> {
                val it = parameter as BaseObjectBean<Any>
                return if ("0" == it.errorCode) {
                    ContentHelpers.trackDeviceAddType(
                        DeviceAddAnalysis.Value.ADD_DEVICE_SUCC_IP_DOMAIN.value
                    )
                    Observable.just(true)
                } else {
                    Observable.error(APIException(it.errorCode, it.message))
                }
            }
            // Kind 11 emits true only for a non-null format with stream encryption on; null counts
            // as false.
            11 -> {
                val it = parameter as BoxProxyDeviceStreamFormat?
                return if (it != null && it.isStreamEncryption) {
                    Observable.just(true)
                } else {
                    Observable.just(false)
                }
            }
            // Kind 18 fails in both cases where there is nothing to pass on: a non-"0" code gives
            // an APIException, and success with null data gives Helpers.errorResult with code
            // "-1".
            18 -> {
                val it = parameter as BaseObjectBean<OblatixInfoBean?>
                return if ("0" == it.errorCode) {
                    val isNotAuth = it.data
                    if (isNotAuth != null) {
                        Observable.just(isNotAuth)
                    } else {
                        Helpers.errorResult("-1", "")
                    }
                } else {
                    Observable.error(APIException(it.errorCode, it.message))
                }
            }
            // Kind 19 never fails: an error code and missing data both emit false, and only
            // success with data emits its status.
            19 -> {
                val it = parameter as BaseObjectBean<NotAuthBean?>
                return if ("0" == it.errorCode) {
                    val isNotAuth = it.data
                    if (isNotAuth != null) {
                        Observable.just(isNotAuth.status)
                    } else {
                        Observable.just(false)
                    }
                } else {
                    Observable.just(false)
                }
            }
            // Kind 20 serializes data to JSON before checking the code; for LAP008100 and
            // LAP008099 that JSON is attached to the APIException under ex_message_key, so
            // handlers can read the server's error body.
            20 -> {
                val it = parameter as BaseObjectBean<Any?>
                val code = it.errorCode
                val bodyInfo = it.data
                val errorBodyStr = GsonUtils.GSON.toJson(bodyInfo)
                return when (code) {
                    "0" -> {
                        Observable.just(true)
                    }
                    "LAP008100", "LAP008099" -> {
                        val bodysMap = CommonUtils2.singletonMap("ex_message_key", errorBodyStr)
                        Observable.error(APIException(code, it.message, bodysMap as Map<String, Any>))
                    }
                    else -> Observable.error(APIException(it.errorCode, it.message))
                }
            }
            else -> {
                // Kind 0 and every kind not listed above land here; missing data on success
                // becomes a bean with an empty loginInfos list.
                val bean = parameter as BaseObjectBean<SiteDeviceStatusResultBean?>
                return if ("0" == bean.errorCode) {
                    val result = bean.data
                    (if (result != null) {
                        Observable.just(result)
                    } else {
                        val result1 = SiteDeviceStatusResultBean().apply { loginInfos = ArrayList() }
                        Observable.just(result1)
                    })
                } else {
                    Observable.error(APIException(bean.errorCode, bean.message))
                }
            }
        }

    }

    /**
     * Accepts every value for every kind, so used as a filter it lets every value through.
     */
    override fun test(parameter: Any): Boolean {
        return true
    }

}
