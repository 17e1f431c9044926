/*
 * Bridges a JS-driven batch-add page to native device services: dispatchMethod takes a method name
 * and a JSON string, reads the `sequence` and `data` fields, starts the matching SADP, HCNetSDK,
 * upgrade or site request, and answers through the activity's callJsMethod with the same sequence
 * so JS can match the reply to its call. Requests run on the io scheduler and are tied to the
 * view's lifetime through bindAutoDispose, and most results are observed on the main thread.
 * modifyNetConfig and activeDevice calls can be serialized through two pending lists: the head
 * entry runs, and runNextPending starts the next once a result arrives. currentSequence ties every
 * pushed SADP device list, including pushes started by DeviceListener events, to the latest
 * startSadp call. sequenceBySerialNo records which sequence started each firmware upgrade.
 */
package ezpm.batchadd

import android.content.Intent
import android.text.TextUtils

import ezpm.adddevice.AddDeviceStore
import ezpm.contract2.ViewContract
import ezpm.devices.DeviceModelRegistry
import ezpm.devicesite.SiteDeviceRepository
import ezpm.dispatch10.CallbackDispatcher as SadpStartCallbacks
import ezpm.app.navigation.HcLoginLauncher
import io.reactivex.Observable
import io.reactivex.Single
import app.adddevice.ForwardingCallback
import ezpm.sadp4.DeviceListener
import ezpm.scopedview.ScopedView
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui.BasePresenter2
import app.ui.BaseView2
import callback.registry.DeviceUpgradeServer
import ezpm.util6.CommonUtils2
import ezpm.util6.GsonUtils
import ezpm.util6.WakeLockHelper

import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.device.add.view.UnbindDeviceActivity
import hik.business.os.convergence.feature.device.batchadd.DeviceBatchAddActivity
import hik.business.os.convergence.feature.device.batchconfig.model.HCNetSDKServer
import hik.business.os.convergence.feature.device.batchconfig.model.LocalDevice
import hik.business.os.convergence.feature.device.batchconfig.model.SADPDeviceBean
import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoHelper
import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoParam
import hik.business.os.convergence.feature.device.ralmeno.device.jna.tagUPGRADE_INFO
import hik.business.os.convergence.feature.device.play.SadpDevicePortHelper
import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel
import hik.business.os.convergence.feature.site.detail.model.LanDeviceUpgradePackageUrlOfUnsafeViewModel
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.model.bean.LanDeviceUpgradePackAddressBean
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper
import hik.pm.business.hppfoundation.error.ErrorType
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import hik.business.os.convergence.feature.device.config.model.SADPNetConfigModel
import hik.pm.business.sadp.sdk.model.StartSADPParam

import java.nio.charset.Charset
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

import kotlin.jvm.internal.Ref

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Presenter dispatching JS calls of the batch-add page to native SADP/HCNetSDK services,
 * then sending the results back to JS.
 */
class BatchAddPresenter : BasePresenter2<BaseView2>(), DeviceListener {

    /** Sequence of the latest startSadp call */
    var currentSequence: String? = null

    /** Pending queues for serialized operations */
    var pendingModifyConfigs: ArrayList<String>? = null
    /**
     * Queue of raw JSON strings for queued activeDevice calls, created on the first queued call;
     * the entry at index 0 is the call in flight, and entries are removed by string equality in
     * runNextPending once their result has been sent.
     */
    var pendingActiveDevices: ArrayList<String>? = null

    /** SN-to-sequence mapping for upgrade callbacks */
    val sequenceBySerialNo: HashMap<String, String> = HashMap()

    val trackingKeys: LinkedHashMap<String, String> = LinkedHashMap()

    // ── DeviceListener implementation ──

    override fun onDeviceAdd(model: SADPDeviceModel) {
        // Each add, update or remove event resends the whole filtered device list rather than only
        // the changed device, tagged with whatever currentSequence holds at that moment.
        notifySadpDevices()
    }

    override fun onDeviceUpdate(model: SADPDeviceModel) {
        notifySadpDevices()
    }

    override fun onDeviceRemove(model: SADPDeviceModel) {
        notifySadpDevices()
    }

    // ── JS method dispatcher ──

    /**
     * Dispatch a JS method call to the appropriate handler.
     *
     * @param methodName the JS method name
     * @param jsonStr JSON string containing parameters including `sequence`
     * @param isPending whether the call is queued behind earlier calls of the same method
     */
    fun dispatchMethod(methodName: String, jsonStr: String, isPending: Boolean) {
        // Names not listed fall through to the empty else branch and are ignored without any
        // reply. Each branch reads `sequence` from the root object, falling back to "", and echoes
        // it in its callback.
        when (methodName) {
            "getErrorMsg" -> {
                val json = JSONObject()
                try {
                    val root = JSONObject(jsonStr)
                    val sequence = root.optString("sequence", "")
                    val data = root.optJSONObject("data")
                    if (data != null) {
                        // getString throws when `errorCode` is missing; the catch below then only
                        // logs, so JS gets no getErrorMsgCallback at all for that call.
                        val errorCode = data.getString("errorCode")
                        json.put("errorMsg", ErrorInfo(errorCode).errorMessage)
                    } else {
                        // With no `data` object a reply is still sent, carrying an empty errorMsg.
                        json.put("errorMsg", "")
                    }
                    sendJsonResult(json, "getErrorMsgCallback", sequence)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            "checkLogin" -> {
                val device = LocalDevice()
                var sequence = ""
                // A parse failure is only logged: the login check below still runs with whatever
                // fields were filled before the failure, and with an empty sequence if the root
                // itself could not be parsed.
                try {
                    val root = JSONObject(jsonStr)
                    sequence = root.optString("sequence", "")
                    val data = root.optJSONObject("data")
                    if (data != null) {
                        device.ip = data.getString("ip")
                        device.port = data.getInt("port")
                        device.userName = data.getString("userName")
                        device.password = data.getString("password")
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                val finalSequence = sequence

                // The success value goes to a ForwardingCallback wrapping
                // EzConfigCallbackFunction(this, sequence, 2), and any error goes to
                // onCheckLoginError, which builds the checkLoginCallback reply. mView must be a
                // non-null ScopedView here, because the cast to ScopedView throws on null.
                HCNetSDKServer.checkLogin(device)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`((mView as ScopedView).bindAutoDispose())
                    .subscribe(
                        ForwardingCallback(
                            EzConfigCallbackFunction(this, finalSequence, 2),
                            27
                        ),
                        { e -> onCheckLoginError(finalSequence, e) }
                    )
            }

            "setEZConfig" -> {
                val device = LocalDevice()
                var sequence = ""
                try {
                    val root = JSONObject(jsonStr)
                    sequence = root.optString("sequence", "")
                    val data = root.optJSONObject("data")
                    if (data != null) {
                        device.ip = data.getString("ip")
                        device.port = data.getInt("port")
                        device.userName = data.getString("userName")
                        device.password = data.getString("password")
                        // Unlike the other fields, enable must be present as a boolean or the
                        // parse fails; verifyCode is optional, and optString gives "" when it is
                        // missing.
                        device.enable = data.getBoolean("enable")
                        device.verifyCode = data.optString("verifyCode")
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                val finalSequence = sequence

                // Success and error are both routed through CallbackDispatcher into
                // EzConfigCallbackFunction instances that differ only in their last constructor
                // argument (4 for success, 5 for error), so both outcomes reach JS through the
                // same callback type.
                HCNetSDKServer.setEZConfig(device)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`((mView as ScopedView).bindAutoDispose())
                    .subscribe(
                        CallbackDispatcher(
                            EzConfigCallbackFunction(
                                this,
                                finalSequence,
                                4
                            ), 5
                        ),
                        CallbackDispatcher(
                            EzConfigCallbackFunction(
                                this,
                                finalSequence,
                                5
                            ), 6
                        )
                    )
            }

            "fetchEZCode" -> {
                val device = LocalDevice()
                var sequence = ""
                try {
                    val root = JSONObject(jsonStr)
                    sequence = root.optString("sequence", "")
                    val data = root.optJSONObject("data")
                    if (data != null) {
                        device.ip = data.getString("ip")
                        device.port = data.getInt("port")
                        device.userName = data.getString("userName")
                        device.password = data.getString("password")
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                val finalSequence = sequence

                // Same input shape as checkLogin, but both the success and the error path are
                // wrapped in ForwardingCallback, and neither goes through onCheckLoginError.
                HCNetSDKServer.fetchEZCode(device)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`((mView as ScopedView).bindAutoDispose())
                    .subscribe(
                        ForwardingCallback(
                            EzConfigCallbackFunction(
                                this,
                                finalSequence,
                                0
                            ),
                            20
                        ),
                        ForwardingCallback(
                            EzConfigCallbackFunction(
                                this,
                                finalSequence,
                                1
                            ), 21
                        )
                    )
            }

            "upgrade" -> {
                // The sequence is kept in a shared Ref holder instead of a plain local, so the
                // callback objects built below read the value stored here when they run.
                val sequenceRef = Ref.ObjectRef<String>()
                sequenceRef.element = ""

                // Parsing in this branch has no try/catch, so a malformed string, or a missing
                // serialNo, ip, port, userName, password or isSafeUpgrade field, throws
                // JSONException out of dispatchMethod.
                val root = JSONObject(jsonStr)
                val sequence = root.optString("sequence", "")
                sequenceRef.element = sequence

                // Without a `data` object the call ends here and no upgrade callback is ever sent.
                val data = root.optJSONObject("data") ?: return
                val deviceSerial = data.getString("serialNo")

                val viewModel = DetectInfosViewModel(deviceSerial)
                viewModel.setSadpDeviceIPV4Address(data.getString("ip"))
                viewModel.setSadpDeviceHttpPort(data.getInt("port"))
                viewModel.setUsername(data.getString("userName"))
                viewModel.setPassword(data.getString("password"))

                // The flag picks the detection request: detectFirmwareSerial when true,
                // detectFirmwareInfo when false. The success handler is UpgradePackageUrlFunction
                // with selector 0 or 1, and the error handler is UpgradeCallbackFunction with
                // selector 1 or 2, so a maintainer changing one branch must keep these pairs in
                // step.
                val isSafeUpgrade = data.getBoolean("isSafeUpgrade")
                if (isSafeUpgrade) {
                    ((DeviceUpgradeServer.getInstance() as DeviceUpgradeServer)
                        .detectFirmwareSerial(viewModel) as Observable<Any>)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .`as`(
                            (mView as ScopedView).bindAutoDispose<Any>()
                        )
                        .subscribe(
                            ForwardingCallback(
                                UpgradePackageUrlFunction(this, viewModel, sequenceRef, 0),
                                22
                            ),
                            ForwardingCallback(
                                UpgradeCallbackFunction(
                                    this, sequenceRef, 1
                                ), 24
                            )
                        )
                } else {
                    ((DeviceUpgradeServer.getInstance() as DeviceUpgradeServer)
                        .detectFirmwareInfo(viewModel) as Observable<Any>)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .`as`(
                            (mView as ScopedView).bindAutoDispose<Any>()
                        )
                        .subscribe(
                            ForwardingCallback(
                                UpgradePackageUrlFunction(this, viewModel, sequenceRef, 1),
                                25
                            ),
                            ForwardingCallback(
                                UpgradeCallbackFunction(
                                    this, sequenceRef, 2
                                ), 26
                            )
                        )
                }
            }

            "modifyNetConfig" -> {
                // Queued calls are appended, and only a call that finds the list empty (size
                // becomes 1) starts at once. Example: A, B and C arrive queued, so A runs while
                // the list is [A, B, C]. When A finishes, runNextPending removes it and dispatches
                // B with isPending false, so B is not appended again. When B finishes C runs, and
                // after C the list is empty and the chain stops.
                if (isPending) {
                    if (pendingModifyConfigs == null) {
                        pendingModifyConfigs = ArrayList()
                    }
                    pendingModifyConfigs!!.add(jsonStr)
                    if (pendingModifyConfigs!!.size == 1) {
                        modifyNetConfig(jsonStr)
                    }
                } else {
                    // Unqueued calls run at once, but their completion still calls runNextPending
                    // with their own string, so if an identical JSON string is waiting in the
                    // queue, that entry is removed and the next one starts.
                    modifyNetConfig(jsonStr)
                }
            }

            "startSadp" -> {
                // Defaults to a restart. Only an explicit `restart: false` in data skips it, and a
                // parse failure forces true.
                var doRefresh = true
                try {
                    val root = JSONObject(jsonStr)
                    // Overwritten by every startSadp call, including one whose parse fails after
                    // this line, so later device-list pushes always carry the most recent
                    // startSadp sequence.
                    currentSequence = root.optString("sequence", "")
                    val data = root.optJSONObject("data")
                    if (data != null) {
                        doRefresh = data.optBoolean("restart", true)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    doRefresh = true
                }

                // With restart false, the current cached device list is pushed to JS right away,
                // before the start or refresh below completes.
                if (!doRefresh) {
                    notifySadpDevices()
                }

                // The presenter itself is passed as the listener, both in StartSADPParam and in
                // refreshSadp, and that is what makes onDeviceAdd, onDeviceUpdate and
                // onDeviceRemove fire. Both branches subscribe and observe on Schedulers.io, so
                // their result handlers run off the main thread, unlike the other requests here.
                if (!SadpServer.started) {
                    Observable.just(StartSADPParam(0, 15, this))
                        .flatMap(ForwardingCallback(SadpStartCallbacks(2), 29) as io.reactivex.functions.Function<StartSADPParam, Observable<Any>>)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .`as`((mView as ScopedView).bindAutoDispose())
                        .subscribe(
                            CallbackDispatcher(SadpStartCallbacks(3), 0),
                            CallbackDispatcher(SadpStartCallbacks(4), 1)
                        )
                } else {
                    SadpServer.getInstance()
                        .refreshSadp(this)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .`as`((mView as ScopedView).bindAutoDispose())
                        .subscribe(
                            CallbackDispatcher(SadpStartCallbacks(5), 2),
                            CallbackDispatcher(SadpStartCallbacks(6), 3)
                        )
                }
            }

            "activeDevice" -> {
                // Uses the same queue rule as modifyNetConfig, backed by pendingActiveDevices and
                // advanced from activeDevice's success and error handlers.
                if (isPending) {
                    if (pendingActiveDevices == null) {
                        pendingActiveDevices = ArrayList()
                    }
                    pendingActiveDevices!!.add(jsonStr)
                    if (pendingActiveDevices!!.size == 1) {
                        activeDevice(jsonStr)
                    }
                } else {
                    activeDevice(jsonStr)
                }
            }

            // The device-migration start with every option left at its default (the call
            // `(activity, 0, 6)` is that defaults call): the tree's migration starter.
            "go2DeviceMigrate" -> HcLoginLauncher.launchHcLoginIfNeeded(
                (mView as ScopedView) as DeviceBatchAddActivity
            )

            "go2Site" -> {
                // A missing `data` or `siteId` passes "" to resolveSite; a JSON parse error drops
                // the call entirely.
                var siteId = ""
                try {
                    val data = JSONObject(jsonStr).optJSONObject("data")
                    if (data != null) {
                        siteId = data.optString("siteId", "")
                    }
                    if (mView != null) {
                        ((mView as ScopedView) as DeviceBatchAddActivity).resolveSite(siteId)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            "activeDevops" -> {
                try {
                    val data = JSONObject(jsonStr).optJSONObject("data")
                    // Only entries with a non-empty serialNo are kept, in array order. Example:
                    // devices [{"serialNo":"A"},{"serialNo":""},{}] gives ["A"]. Each array
                    // element must be a JSON object, because the cast below throws
                    // ClassCastException on anything else, and that exception is not caught here.
                    val serialNumbers = ArrayList<String>()
                    var siteId = ""
                    if (data != null) {
                        siteId = data.optString("siteId")
                        val devicesArray = data.optJSONArray("devices")
                        if (devicesArray != null) {
                            for (i in 0 until devicesArray.length()) {
                                val device = devicesArray[i] as JSONObject
                                val serialNo = device.optString("serialNo", "")
                                if (serialNo != null && serialNo.isNotEmpty()) {
                                    serialNumbers.add(serialNo)
                                }
                            }
                        }
                    }
                    if (mView != null) {
                        (((mView as ScopedView) as DeviceBatchAddActivity)).openDeviceSelector(
                            siteId, serialNumbers
                        )
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            "beginEvent", "endEvent", "logEvent" -> logFlurryEvent(methodName, jsonStr)

            "getUnusedIPList" -> {
                // The gateway IP is read before parsing, whatever the input. count, minIPRange and
                // maxIPRange default to 0 when absent.
                val gatewayAddress = CommonUtils2.getGatewayIp()
                val sequenceRef = Ref.ObjectRef<String>()
                sequenceRef.element = ""
                var maxIP = 0
                var count = 0
                var minIP = 0

                try {
                    val root = JSONObject(jsonStr)
                    val sequence = root.optString("sequence", "")
                    sequenceRef.element = sequence
                    val data = root.optJSONObject("data")
                    if (data != null) {
                        count = data.optInt("count")
                        minIP = data.optInt("minIPRange")
                        maxIP = data.optInt("maxIPRange")
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                // A count of 0 or less, including a missing count, starts nothing and sends no
                // reply. Otherwise the NetworkIpReporter is given the range, the gateway and the
                // count, and its result handler is UpgradeCallbackFunction with selector 0 sharing
                // the sequence holder.
                if (count > 0) {
                    NetworkIpReporter(
                        minIP,
                        maxIP,
                        gatewayAddress,
                        count,
                        UpgradeCallbackFunction(
                            this,
                            sequenceRef,
                            0
                        )
                    ).start()
                }
            }

            "unbindDevice" -> {
                // The model is placed in the shared AddDeviceStore before startActivityForResult,
                // so it is already set when UnbindDeviceActivity starts. The result comes back to
                // the activity's onActivityResult under request code 1010. This branch does not
                // catch JSONException, and it sends nothing to JS itself.
                val activity = (mView as ScopedView) as DeviceBatchAddActivity
                val data = JSONObject(jsonStr).optJSONObject("data")
                var siteId = ""
                var serialNo = ""
                if (data != null) {
                    siteId = data.optString("siteId", "")
                    serialNo = data.optString("serialNo", "")
                }
                val model = AddDeviceModel()
                model.storeId = siteId
                model.serial = serialNo
                model.verifyCode = ""
                AddDeviceStore.getInstance().addDeviceModel = model
                activity.startActivityForResult(Intent(activity, UnbindDeviceActivity::class.java), 1010)
            }

            "screenLock" -> {
                try {
                    val data = JSONObject(jsonStr).optJSONObject("data")
                    // Anything but an explicit `disableScreenLock: true`, including a missing data
                    // object, resolves to false and releases the wake lock.
                    val disableScreenLock = data?.optBoolean("disableScreenLock", false) ?: false
                    if (mView != null) {
                        val activity = (mView as ScopedView) as DeviceBatchAddActivity
                        if (disableScreenLock) {
                            WakeLockHelper.acquireWakeLock(activity)
                        } else {
                            WakeLockHelper.releaseWakeLock(activity)
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            else -> {}
        }
    }

    // ── Internal helpers ──

    /** The check-login failure: a device lock sends its lock detail, any other API error its code. */
    fun onCheckLoginError(sequence: String, e: Throwable) {
        // Only APIException carries exMessage and errorCodeString directly. Every reply from here
        // uses checkLoginCallback with errorMode 2, and sendResult may then change that mode
        // according to the code's prefix.
        if (e is APIException) {
            val errorCodeString = e.errorCodeString
            val message = e.message
            val exMessage = e.exMessage
            // A non-empty exMessage means the device reported lock timing, so
            // the lock-detail form is sent. Errors that are not APIException
            // are mapped and sent as a plain error result.
            if (exMessage != null && exMessage.isNotEmpty()) {
                sendLockResult(
                    "checkLoginCallback",
                    sequence,
                    2,
                    ErrorType.NETSDK,
                    errorCodeString,
                    exMessage
                )
            } else {
                // errorCodeString must be non-null here, because the `!!` throws otherwise; a null
                // message is sent as "".
                sendResult(
                    "checkLoginCallback",
                    sequence,
                    2,
                    errorCodeString!!,
                    message ?: ""
                )
            }
        } else {
            // A non-API error, such as a timeout or an I/O failure, goes through ErrorMapper to
            // get a code string and a message in the same form.
            val errorInfo = ErrorMapper.toErrorInfo(e)
            sendResult(
                "checkLoginCallback",
                sequence,
                2,
                errorInfo.errorCodeString!!,
                errorInfo.errorMessage ?: ""
            )
        }
    }

    /** Send an error-code result (errorMode, errorCode, errorMsg, sequence) to the JS callback. */
    fun sendResult(
        method: String,
        sequence: String,
        errorMode: Int,
        errorType: String,
        errorMsg: String = ""
    ) {
        // With no view attached, the reply is dropped silently.
        if (mView == null) return

        val json = JSONObject()
        try {
            json.put("errorMode", errorMode)

            // -1 marks "no numeric code found". The first matching prefix is stripped and may
            // override the caller's errorMode: LAN and APP set 3, SADP sets 1, and NETSDK keeps
            // the caller's mode. Example: the call sendResult(m, s, 1, "0") matches no prefix, "0"
            // is all digits, so the reply is errorMode 1 with errorCode 0, which is the success
            // reply used by activeDevice and modifyNetConfig.
            var errorCode = -1
            var sourceName: String? = null
            if (!TextUtils.isEmpty(errorType)) {
                var codeStr = errorType
                when {
                    errorType.startsWith(ErrorType.NETSDK.prefixName) -> {
                        sourceName = ErrorType.NETSDK.prefixName
                        codeStr = errorType.substring(sourceName.length)
                    }

                    errorType.startsWith(ErrorType.LAN.prefixName) -> {
                        sourceName = ErrorType.LAN.prefixName
                        codeStr = errorType.substring(sourceName.length)
                        json.put("errorMode", 3)
                    }

                    errorType.startsWith(ErrorType.APP.prefixName) -> {
                        sourceName = ErrorType.APP.prefixName
                        codeStr = errorType.substring(sourceName.length)
                        json.put("errorMode", 3)
                    }

                    errorType.startsWith(ErrorType.SADP.prefixName) -> {
                        sourceName = ErrorType.SADP.prefixName
                        codeStr = errorType.substring(sourceName.length)
                        json.put("errorMode", 1)
                    }
                }
                if (TextUtils.isDigitsOnly(codeStr)) {
                    errorCode = Integer.valueOf(codeStr).toInt()
                }
            }

            // When no numeric code could be extracted (no known prefix and non-digit text, or
            // non-digits after the prefix), the reply switches to errorMode 4 and sends the whole
            // original errorType string as errorCode, so JS receives a string in that field
            // instead of an int.
            if (errorCode > -1) {
                json.put("errorCode", errorCode)
            } else {
                json.put("errorMode", 4)
                json.put("errorCode", errorType)
            }
            json.put("errorMsg", errorMsg)
            json.put("sequence", sequence)

            val packageUrl = ""
            if (!TextUtils.isEmpty(packageUrl)) {
                json.put("packageUrl", packageUrl)
            }

            ((mView as ScopedView) as DeviceBatchAddActivity).callJsMethod(
                json.toString(), method
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /** Send an error carrying the device lock details (retry login time, surplus lock time) to the JS callback. */
    private fun sendLockResult(
        method: String,
        sequence: String,
        errorMode: Int,
        prefixType: ErrorType,
        errorCodeString: String?,
        exMessage: Map<String, Any>
    ) {
        // Only the first map entry is used: its key is parsed as the retry-login time and its
        // value is cast to Int as the surplus lock time. Example: {"30": 120} gives retryLoginTime
        // 30 and surplusLockTime 120, and an empty map gives -1 for both. A non-numeric key throws
        // NumberFormatException, and this happens before the view check.
        val iterator = exMessage.keys.iterator()
        var errorCode = -1
        val retryLoginTime: Int
        val surplusLockTime: Int
        if (iterator.hasNext()) {
            val key = iterator.next()
            retryLoginTime = key.toInt()
            surplusLockTime = exMessage[key] as Int
        } else {
            surplusLockTime = -1
            retryLoginTime = -1
        }
        if (mView != null) {
            val json = JSONObject()
            try {
                json.put("errorMode", errorMode)
                // Only the given prefixType is stripped. If the rest is not all digits, errorCode
                // stays -1 and errorMode is left unchanged, which differs from sendResult's switch
                // to mode 4.
                if (!TextUtils.isEmpty(errorCodeString)) {
                    var codeStr: String = errorCodeString!!
                    if (codeStr.startsWith(prefixType.prefixName)) {
                        codeStr = codeStr.substring(prefixType.prefixName.length)
                    }
                    if (TextUtils.isDigitsOnly(codeStr)) {
                        errorCode = codeStr.toInt()
                    }
                }
                // The reply has the shape {errorMode, errorCode, sequence, errorDetail: {lock:
                // {retryLoginTime, surplusLockTime}}} and, unlike sendResult, carries no errorMsg
                // field.
                json.put("errorCode", errorCode)
                json.put("sequence", sequence)
                val lock = JSONObject()
                lock.put("retryLoginTime", retryLoginTime)
                lock.put("surplusLockTime", surplusLockTime)
                val errorDetail = JSONObject()
                errorDetail.put("lock", lock)
                json.put("errorDetail", errorDetail)
                ((mView as ScopedView) as DeviceBatchAddActivity).callJsMethod(
                    json.toString(), method
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /** Send [json] as `data` together with the sequence to the JS callback. */
    fun sendJsonResult(json: JSONObject, method: String, sequence: String) {
        // Wraps the payload as {data: json, sequence}. Even if a put fails, the partly built
        // object is still sent after the catch.
        if (mView != null) {
            val resultJson = JSONObject()
            try {
                resultJson.apply {
                    this.put("data", json)
                    this.put("sequence", sequence)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            ((mView as ScopedView) as DeviceBatchAddActivity).callJsMethod(
                resultJson.toString(), method
            )
        }
    }

    /** Send a pre-built JSONObject directly to JS. */
    fun sendObjectResult(json: JSONObject, method: String) {
        // Sends the object unchanged, so the caller must already have put the sequence in it, as
        // notifySadpDevices does.
        if (mView != null) {
            (((mView as ScopedView) as DeviceBatchAddActivity)).callJsMethod(
                json.toString(),
                method
            )
        }
    }

    /** Remove the finished call from the queue and run the next queued call, if any. */
    fun runNextPending(list: ArrayList<String>?, methodName: String, jsonStr: String) {
        // The queue advances only when jsonStr was actually in the list and something remains. The
        // new head is dispatched with isPending false, so it runs directly and is not appended a
        // second time. A null list (no queued call ever made) does nothing.
        if (list != null) {
            if (list.remove(jsonStr) && list.isNotEmpty()) {
                dispatchMethod(methodName, list[0], false)
            }
        }
    }

    // ── Business logic ──

    fun activeDevice(params: String) {
        // With no view attached, the call returns at once and sends no activeDeviceCallback.
        if (!isViewAttached()) return

        var serialNo = ""
        var sequence = ""
        var password = ""
        try {
            val root = JSONObject(params)
            sequence = root.optString("sequence", "")
            val data = root.optJSONObject("data")
            if (data != null) {
                serialNo = data.optString("serialNo", "")
                password = data.optString("password", "")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val finalSequence = sequence

        // The password and serial taken from JS go to SadpServer.queryDevice. Missing fields reach
        // it as "", because optString is used with a "" default.
        SadpServer.getInstance()
            .queryDevice(password, serialNo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`((mView as ScopedView).bindAutoDispose())
            .subscribe(
                {
                    // Both handlers act only while the view is attached. They hide loading, send
                    // the reply, and only then start the next queued call, so JS receives results
                    // in queue order.
                    if (isViewAttached()) {
                        (mView as ScopedView).hideLoading()
                        sendResult("activeDeviceCallback", finalSequence, 1, "0")
                        runNextPending(pendingActiveDevices, "activeDevice", params)
                    }
                },
                { e ->
                    if (isViewAttached()) {
                        (mView as ScopedView).hideLoading()
                        val errorInfo = ErrorMapper.toErrorInfo(e)
                        // Unlike the check-login path, a null errorMessage here throws through
                        // `!!` instead of being sent as "".
                        sendResult(
                            "activeDeviceCallback",
                            finalSequence,
                            1,
                            errorInfo.errorCodeString!!,
                            errorInfo.errorMessage!!
                        )
                        runNextPending(pendingActiveDevices, "activeDevice", params)
                    }
                }
            )
    }

    /**
     * Loads the site detail for siteId. Success hands the SiteModel to onSiteLoaded, which
     * finishes the activity with it, and failure goes to onUnhandledError. Returns at once when no
     * view is attached.
     */
    fun fetchSiteDevices(siteId: String) {
        if (!isViewAttached()) return
        (SiteDeviceRepository.getInstance()
            .requestSiteDetailInfo(siteId, -1) as Observable<Any>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`((mView as ScopedView).bindAutoDispose<Any>())
            .subscribe(
                { siteModel -> onSiteLoaded(siteModel as SiteModel) },
                { e -> onUnhandledError(e) }
            )
    }

    fun onSiteLoaded(siteModel: SiteModel) {
        if (isViewAttached()) {
            ((mView as ScopedView) as DeviceBatchAddActivity).finishWithSite(siteModel)
        }
    }

    /**
     * Builds an ErrorInfo (taken straight from an APIException, or mapped otherwise), then only
     * hides the view's loading when attached; nothing is sent to JS from here.
     */
    fun onUnhandledError(e: Throwable) {
        var errorInfo = ErrorInfo()
        if (e is APIException) {
            errorInfo.errorCodeString = e.errorCodeString
            errorInfo.errorMessage = e.message
        } else {
            errorInfo = ErrorMapper.toErrorInfo(e)
        }
        if (isViewAttached()) {
            // The view's loading, which the presenter's other request ends hide the same way.
            (mView as ScopedView).hideLoading()
        }
    }

    /**
     * Reads eventId and an optional flat `attributes` object whose values are converted to
     * strings. An empty eventId, a missing data object or a parse error logs nothing. The method
     * name is compared ignoring case.
     */
    private fun logFlurryEvent(method: String, params: String) {
        try {
            val data = JSONObject(params).optJSONObject("data")
            if (data != null) {
                val eventId = data.optString("eventId", "")
                var attrs: HashMap<String, String>? = null
                if (data.has("attributes")) {
                    val attrsJson = data.optJSONObject("attributes")
                    if (attrsJson != null) {
                        attrs = HashMap()
                        val keys = attrsJson.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            attrs[key] = attrsJson.optString(key, "")
                        }
                    }
                }
                if (eventId.isNotEmpty()) {
                    if ("beginEvent".equals(method, ignoreCase = true)) {
                        FlurryReporter.beginEvent(eventId, attrs)
                    } else if ("endEvent".equals(method, ignoreCase = true)) {
                        FlurryReporter.endEvent(eventId, attrs)
                    } else {
                        // A missing or empty attributes object falls back to the plain logEvent
                        // call, whereas beginEvent and endEvent receive attrs even when it is
                        // null.
                        if (attrs != null && attrs.isNotEmpty()) {
                            FlurryReporter.logEventWithParams(eventId, attrs)
                        } else {
                            FlurryReporter.logEvent(eventId)
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a static network config from data: ports default to 0 when absent, and DHCP is forced
     * off whenever data is present. The request is only sent when the MAC matches a discovered
     * device.
     */
    fun modifyNetConfig(params: String) {
        if (!isViewAttached()) return

        val networkModel = SADPNetConfigModel()
        var macAddress = ""
        var password = ""
        var sequence = ""
        try {
            val root = JSONObject(params)
            sequence = root.optString("sequence", "")
            val data = root.optJSONObject("data")
            if (data != null) {
                password = data.optString("password", "")
                macAddress = data.optString("macAddress", "")
                networkModel.ipv4 = data.optString("ipv4Address", "")
                networkModel.ipv4Gateway = data.optString("ipv4Gateway", "")
                networkModel.ipv4SubnetMask = data.optString("ipv4SubnetMask", "")
                networkModel.port = data.optInt("port")
                networkModel.httpPort = data.optInt("httpPort")
                networkModel.dhcpEnable = false
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val finalSequence = sequence

        // When the MAC is empty, or no discovered device has that MAC, no callback is sent and the
        // queue is advanced.
        if (!TextUtils.isEmpty(macAddress)) {
            val targetDevice = SadpServer.getInstance().findDeviceByMac(macAddress)
            if (targetDevice != null) {
                // The presenter's success reply is errorCode "0" with errorMode 1. On failure, an
                // APIException's own code and message are preferred over the ErrorMapper result.
                SadpServer.getInstance()
                    .configNetwork(networkModel, targetDevice, password)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`((mView as ScopedView).bindAutoDispose())
                    .subscribe(
                        {
                            if (isViewAttached()) {
                                (mView as ScopedView).hideLoading()
                                sendResult("modifyNetConfigCallback", finalSequence, 1, "0")
                                runNextPending(pendingModifyConfigs, "modifyNetConfig", params)
                            }
                        },
                        { throwable ->
                            if (isViewAttached()) {
                                (mView as ScopedView).hideLoading()
                                val apiException = throwable as? APIException
                                val errorInfo = ErrorMapper.toErrorInfo(throwable)
                                val errorCodeString = if (apiException != null) apiException.errorCodeString else errorInfo.errorCodeString
                                val message = if (apiException != null) apiException.message else errorInfo.errorMessage
                                val exMessage = apiException?.exMessage
                                // A non-empty exMessage means lock details are present, so the
                                // SADP-prefixed lock form is sent instead of the plain error
                                // reply.
                                if (exMessage != null && exMessage.isNotEmpty()) {
                                    sendLockResult(
                                        "modifyNetConfigCallback",
                                        finalSequence,
                                        1,
                                        ErrorType.SADP,
                                        errorCodeString,
                                        exMessage
                                    )
                                } else if (mView != null) {
                                    sendResult(
                                        "modifyNetConfigCallback",
                                        finalSequence,
                                        1,
                                        errorCodeString!!,
                                        message ?: ""
                                    )
                                }
                                runNextPending(pendingModifyConfigs, "modifyNetConfig", params)
                            }
                        }
                    )
                // Returning here leaves the queue to the async handlers above. Without it, the
                // runNextPending below would start the next queued call before this one has
                // finished.
                return
            }
        }
        // Reached when the MAC is empty or no discovered device matches it: the queue moves on
        // without any modifyNetConfigCallback for this call.
        runNextPending(pendingModifyConfigs, "modifyNetConfig", params)
    }

    /**
     * Only runs when the view implements ViewContract; otherwise the push is skipped without
     * error.
     */
    fun notifySadpDevices() {
        if (mView !is ViewContract) return

        val deviceList = SadpServer.getInstance().getDevices()
        val sadpDevices = ArrayList<SADPDeviceBean>()
        for (device in deviceList) {
            // OBLATIX devices are left out of the list sent to JS.
            if (device.isOBLATIXDevice) continue

            val bean = SADPDeviceBean()
            bean.deviceType = device.deviceType
            bean.serialNo = device.serialNo
            bean.ipv4Address = device.iPV4Address
            bean.ipv4Gateway = device.iPV4GateWay
            bean.ipv4SubnetMask = device.iPV4SubnetMask
            bean.macAddress = device.macAddress
            bean.port = device.port
            bean.httpPort = device.httpPort
            bean.isActived = device.isActivated
            // Type and subtype are both derived from the numeric dwDeviceType together with the
            // deviceType string through DeviceModelRegistry, not copied from the device.
            bean.deviceEnumType = DeviceModelRegistry.resolveDeviceType(
                device.dwDeviceType,
                device.deviceType
            )
            bean.deviceSubType = DeviceModelRegistry.resolveSubType(
                device.dwDeviceType,
                device.deviceType
            )
            bean.setDHCPEnable(device.dHCPEnable)
            sadpDevices.add(bean)
        }

        // The beans are serialized with Gson and re-parsed into a JSONArray so they can be nested
        // under "data" in an org.json object. If currentSequence is still null (no startSadp yet),
        // JSONObject.put with a null value leaves the "sequence" key out.
        val jsonString = GsonUtils.GSON.toJson(sadpDevices)
        try {
            val dataArray = JSONArray(jsonString)
            val root = JSONObject()
            root.put("data", dataArray)
            root.put("sequence", currentSequence)
            sendObjectResult(root, "startSadpCallback")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /** Fill the upgrade info from the device and package data and start the LAN device upgrade. */
    fun startRalmeNo(
        sequence: String,
        viewModel: DetectInfosViewModel,
        pkgInfo: LanDeviceUpgradePackAddressBean.AddressListBean?,
        urlInfo: LanDeviceUpgradePackageUrlOfUnsafeViewModel.UrlBean?
    ) {
        // Each string is encoded as GB2312 and copied into a fixed-size byte array of the upgrade
        // struct. The copy is cut to the array length, so a 20-byte source put into a 16-byte
        // array keeps only its first 16 bytes and fills the array. Empty strings leave their array
        // untouched.
        val upgradeInfo = tagUPGRADE_INFO()

        // Fill device address
        val deviceAddress = viewModel.sadpDeviceIPV4Address
        if (!TextUtils.isEmpty(deviceAddress)) {
            val target = upgradeInfo.byDeviceAddress
            val source = deviceAddress!!.toByteArray(Charset.forName("GB2312"))
            System.arraycopy(
                source, 0, target, 0,
                Math.min(target.size, source.size)
            )
        }

        // Fill password
        val password = viewModel.password
        if (!TextUtils.isEmpty(password)) {
            val target = upgradeInfo.byPassword
            val source = password!!.toByteArray(Charset.forName("GB2312"))
            System.arraycopy(
                source, 0, target, 0,
                Math.min(target.size, source.size)
            )
        }

        // Fill upgrade package URL
        var packageUrl: String = ""
        if (pkgInfo != null) {
            // When both sources are given, urlInfo wins because it is assigned last. A null
            // address or download URL in the given bean throws through `!!`.
            packageUrl = pkgInfo.getUpgradePackAddress()!!
        }
        if (urlInfo != null) {
            packageUrl = urlInfo.getDownloadUrl()!!
        }
        if (!TextUtils.isEmpty(packageUrl)) {
            val target = upgradeInfo.byUpgradeAddress
            val source = packageUrl.toByteArray(Charset.forName("GB2312"))
            System.arraycopy(
                source, 0, target, 0,
                Math.min(target.size, source.size)
            )
        }

        // Fill username
        val username = viewModel.username
        if (!TextUtils.isEmpty(username)) {
            val target = upgradeInfo.byUserName
            val source = username!!.toByteArray(Charset.forName("GB2312"))
            System.arraycopy(
                source, 0, target, 0,
                Math.min(target.size, source.size)
            )
        }

        // Fill port
        upgradeInfo.wPort = viewModel.sadpDeviceHttpPort.toShort()

        // Keyed by serial, so a second upgrade started for the same serial replaces the sequence
        // stored for the first one.
        sequenceBySerialNo[viewModel.deviceSerial] = sequence

        val targetDevice = SadpServer.getInstance().findDevice(viewModel.deviceSerial)
        // The port and scheme in RalmeNoParam come from the discovered device, not from the
        // port passed in by JS.
        val httpPort = SadpDevicePortHelper.getWebPortForPreview(targetDevice)
        val isHttps = SadpDevicePortHelper.useHttpsForPreview(targetDevice)

        // RalmeNoParam mixes sources: the serial, address, username and password come from the
        // JS-supplied view model, while the port and HTTPS flag come from the discovered SADP
        // device. RalmeNoCallback receives the view model, the package info, the presenter and the
        // sequence.
        RalmeNoHelper.upgradeDevice(
            RalmeNoParam(
                viewModel.deviceSerial,
                deviceAddress,
                httpPort,
                username,
                password,
                isHttps
            ),
            upgradeInfo,
            null,
            RalmeNoCallback(viewModel, pkgInfo, this, sequence)
        )
    }
}
