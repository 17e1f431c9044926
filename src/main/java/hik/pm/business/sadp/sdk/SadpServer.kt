/*
 * Runs SADP device discovery on the LAN and keeps the devices it finds. start and startSadp set up
 * the native SADP SDK once, guarded by the started and starting flags: they clear the SDK, set the
 * filter rule, register the discovery callback, and register the data callback in mode 1.
 * addDevice and updateDevice store models in deviceCache under deviceLock through putDevice, which
 * removes stale keys and republishes the device list, and they queue change events for the
 * main-thread handler. Device actions such as activation, login, network setup, verification code
 * and reset checks are built as RxJava chains of dispatch functions that share host. reset tears
 * down the discovery-only login sessions held in DiscoveryOnlyDeviceManager.
 */
package hik.pm.business.sadp.sdk

import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import com.hikvision.sadp.SADP_VERIFICATION_CODE_INFO
import com.hikvision.sadp.Sadp
import com.sun.jna.Pointer
import com.sun.jna.Structure
import common.os.sadp.HCSadpSDKByJNA
import common.os.sadp.HCSadpSDKJNAInstance
import app.action.ActionHandler
import app.installations.PersistedInstallationStore
import ezpm.callbacks8.CaseDispatchFunction
import app.common.AppPresenter
import ezpm.config.SadpSettings
import ezpm.ddns.SadpDeviceListener
import ezpm.devicesetup.DeviceTaskHandler
import ezpm.devicesetup.FirmwareQueryUtils
import app.dispatch10.SwitchingCallback
import ezpm.eventrule4.CallbackDispatcher
import app.arming.callbacks.EventDispatcher
import ezpm.extdev.MultiCallback
import app.functions.DispatchFunction1
import app.core.MessageDispatchHandler
import app.log.Logger2
import app.misc3.ModeDispatcher
import ezpm.refresh.ActionDispatcher
import ezpm.statistics.ActionDispatcher as StatisticsActionDispatcher
import io.reactivex.Observable
import ezpm.sadp3.SadpManager
import ezpm.sadp4.BoolCallback
import ezpm.sadp4.BoolResultConsumer
import ezpm.sadp4.ModifyNetConfigFunction
import ezpm.sadp4.DeviceCodeFunction
import ezpm.sadp4.DeviceListener
import ezpm.sadp4.FunctionAdapter2
import ezpm.sadp4.LoginSessionRunnable
import ezpm.sadp4.MultiDispatch
import ezpm.sadp4.SadpDiscoveryCallback
import ezpm.sadp4.SadpLoginFunction
import ezpm.sadp4.SadpMarker
import ezpm.sadp4.SdkStep
import app.wifi.scan.WifiScanListener
import io.reactivex.schedulers.Schedulers
import app.task2.ActivateCallback
import ezpm.strings.StringUtils
import ezpm.text.toText
import java.text.ParseException
import java.text.SimpleDateFormat
import ezpm.trace.SadpRefreshTask
import ezpm.trace.SadpSearchTask
import ezpm.trace.TraceLog
import ezpm.trace.TraceSpan
import io.reactivex.android.schedulers.AndroidSchedulers
import ezpm.verify.VerifyCodeFunction
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorType
import hik.pm.business.sadp.cmd.SADPCmdQueue
import hik.pm.business.sadp.sdk.model.DeviceCacheKey
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import hik.business.os.convergence.feature.device.config.model.SADPNetConfigModel
import hik.pm.business.sadp.sdk.model.SadpDeviceCapabilityV50
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow

class SadpServer : SadpMarker {
    var deviceListener: DeviceListener? = null
    var secondaryDeviceListener: SadpDeviceListener? = null
    var riskSearchListener: AppPresenter? = null

    /**
     * The store's data map is treated as a ConcurrentHashMap of DeviceCacheKey to model. After
     * each write to it, devicesFlow is set to a fresh list of the cached devices.
     */
    val deviceCache = PersistedInstallationStore(6)
    /**
     * Held by addDevice, updateDevice and clearAll, so a cache write and the listener calls that
     * follow it do not interleave.
     */
    val deviceLock = Any()
    val eventLock = Any()
    /**
     * Wraps this server, and is passed to every dispatch function and login call below.
     */
    val host = WifiScanListener(this)
    /**
     * Each device change adds one map here with changeType and device, then posts message 1001 to
     * handler.
     */
    val pendingEvents = CopyOnWriteArrayList<HashMap<String, Any>>()
    @Volatile
    var discoverEnabled = true
    val handler = MessageDispatchHandler(this, Looper.getMainLooper(), 20)
    /**
     * Passed to the SDK as fnDevCB in startSadp.
     */
    val devCallBack = SadpDiscoveryCallback(this)
    /**
     * Registered with the SDK only when SadpSettings.dataCallbackMode is 1.
     */
    val dataCallBack: HCSadpSDKByJNA.DataCallBack = FnDataCallBack()

    companion object {
        // For example, arrays of 4 and 6 bytes give 4.
        @JvmStatic
        fun minLength(server: SadpServer, byteArr: ByteArray, byteArr2: ByteArray): Int {
            return Math.min(byteArr.size, byteArr2.size)
        }

        @Volatile
        private var instance: SadpServer? = null
        @Volatile
        private var cmdInstance: SADPCmdQueue? = null
        val startLock = Any()

        // Set to true only after startSadp gets through every native step.
        @Volatile
        @JvmField var started = false
        // The compareAndSet in start lets only one thread run startSadp at a time.
        val starting = AtomicBoolean(false)
        @Volatile
        var startTimeMs = 0L
        @Volatile
        var startOwner = "none"

        var lastTimestamp = 0L
        var counter = 0

        // The identity is getIdentifier's result, or serialNo when that is empty. The network part
        // is the trimmed, lowercased MAC, else the IPv4 address, else "any". For example, serialNo
        // "S1" with MAC " AA:BB " gives the parts "S1" and "aa:bb", joined with "|".
        @JvmStatic
        fun buildCacheKey(device: SADPDeviceModel?): DeviceCacheKey {
            val identifier = SADPDeviceIdentityHelper.getIdentifier(device)
            val identity = if (TextUtils.isEmpty(identifier)) (if (device == null) "" else device.serialNo) else identifier
            // device must be non-null, since the !! here throws otherwise.
            val macAddress = device!!.macAddress
            val normalizedMac = if (TextUtils.isEmpty(macAddress)) "" else macAddress!!.trim().lowercase(Locale.US)
            val ipv4Address = device.iPV4Address
            val networkKey = if (TextUtils.isEmpty(normalizedMac)) (if (TextUtils.isEmpty(ipv4Address)) "" else ipv4Address!!.trim().lowercase(Locale.US)) else normalizedMac
            return DeviceCacheKey(StringUtils.join(identity, "|", if (TextUtils.isEmpty(networkKey)) "any" else networkKey))
        }

        // Double-checked locking on the volatile field, so only one SadpServer is ever created.
        @JvmStatic
        fun getInstance(): SadpServer {
            if (instance == null) {
                synchronized(SadpServer::class.java) {
                    if (instance == null) {
                        instance = SadpServer()
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun getCmdInstance(): SADPCmdQueue =
            cmdInstance ?: synchronized(SadpServer::class.java) {
                cmdInstance ?: SADPCmdQueue().also { cmdInstance = it }
            }
    }

    override fun addDevice(device: SADPDeviceModel) {
        synchronized(this.deviceLock) {
            val previous: SADPDeviceModel? = putDevice(device)
            UserSubmitLog.d("SADPServer", "sadp设备添加,序列号为 " + device.serialNo, null)
            this.deviceListener?.let {
                if ("0.0.0.0" != device.iPV4Address) it.onDeviceAdd(device)
            }
            this.secondaryDeviceListener?.let {
                if ("0.0.0.0" != device.iPV4Address) it.onDeviceAdd(device)
            }

            // The "found" event is sent only when no model was stored under the same key before.
            if (previous == null) notifyDeviceChange(device, 1)
        }
    }

    override fun start(listener: DeviceListener?, i: Int): Observable<Boolean> {
        // A null listener keeps the current deviceListener.
        listener?.let { deviceListener = it }
        // Already running: the refresh is rescheduled with no delay, and the SDK is not touched.
        if (started) {
            TraceLog.log("start.skip reason=already_started")
            ActionDispatcher.INSTANCE.schedule(0L)
            return Observable.just(true)
        }
        // Another thread is mid-start. This caller gets true at once, without waiting for that
        // start to finish.
        if (!starting.compareAndSet(false, true)) {
            val elapsedMs = if (startTimeMs == 0L) -1L else SystemClock.elapsedRealtime() - startTimeMs
            TraceLog.log("start.skip reason=already_starting owner=$startOwner ageMs=$elapsedMs")
            return Observable.just(true)
        }
        startTimeMs = SystemClock.elapsedRealtime()
        startOwner = Thread.currentThread().name + "#" + Thread.currentThread().id
        // startSadp does its native work synchronously before returning the Observable. The
        // finally block therefore clears the marker only after that work ends, whether it returns
        // normally or throws.
        try {
            return startSadp(i)
        } finally {
            // Release the starting marker on every exit path
            startOwner = "none"
            startTimeMs = 0L
            starting.set(false)
        }
    }

    private fun startSadp(i: Int): Observable<Boolean> {
        val adapterInfo = SadpManager.getInstance().collectAdapters()
        // With no network adapter the SDK is not touched, and the caller gets an error.
        if (adapterInfo.dwCount == 0) {
            TraceLog.log("start.skip reason=no_available_adapter")
            return Observable.error(APIException(IllegalStateException("No available adapter for SADP start")))
        }
        // Clears any earlier SADP state before the filter rule and the restart.
        TraceSpan("SADP_Clearup").use { span ->
            Sadp.getInstance().SADP_Clearup()
            span.setResult("")
        }
        TraceSpan("SADP_SetDeviceFilterRule").use { span ->
            val ruleSuccess = Sadp.getInstance().SADP_SetDeviceFilterRule(i, null)
            span.setResult(ruleSuccess.toString())
            if (!ruleSuccess) {
                Logger2.e("[JavaInterface]", "SADP_SetDeviceFilterRule Failed!")
                // Returns from startSadp out of the use block, which still closes the span. The
                // error carries the SDK's last error code.
                return Observable.error(APIException(Sadp.getInstance().SADP_GetLastError(), ErrorType.SADP))
            }
        }
        val startParam = HCSadpSDKByJNA.SADP_START_PARAM()
        startParam.fnDevCB = devCallBack
        // Only the device callback is set; the subnet callbacks and user data stay empty.
        startParam.fnSubnetDevCB = null
        startParam.fnSubnetDevCBV20 = null
        startParam.pUserData = Pointer.NULL
        val startSuccess = TraceSpan("SADP_Start_V50").use { span ->
            val result = if (SadpManager.getInstance().startSadp(startParam)) {
                span.setResult("true")
                true
            } else {
                val error = Sadp.getInstance().SADP_GetLastError()
                span.setResult("false error=$error")
                Logger2.d("SADP_Start_V50", "start sadp error $error")
                // Leaves startSadp with the SDK's error code, so started stays false.
                return Observable.error(APIException(error, ErrorType.SADP))
            }
            result
        }
        // startSuccess is always true by this point, since failure returned above, so only the
        // mode decides whether the data callback is set.
        if (startSuccess && SadpSettings.dataCallbackMode == 1) {
            val dataInfo: Structure = HCSadpSDKByJNA.SADP_DATA_INFO()
            val userID = TraceSpan("SADP_Set_DataCB").use { span ->
                val setCbResult = HCSadpSDKJNAInstance.getInstance().SADP_Set_DataCB(
                    dataCallBack,
                    dataInfo.pointer
                )
                span.setResult(setCbResult.toString())
                setCbResult
            }
            // A non-zero result is logged as success; a zero result is not reported.
            if (userID != 0) {
                Logger2.d("SADP_Set_DataCB", "SADP_Set_DataCB success$userID")
            }
        }
        Logger2.d("SADP_Start_V50", "start sadp success")
        ActionDispatcher.dispatch(20)
        // started is written under startLock, and only after every step has succeeded.
        synchronized(startLock) {
            started = true
        }
        return Observable.just(true)
    }

    fun checkDevicePwdReset(device: SADPDeviceModel): Observable<String> {
        val uniformDevID = device.uniformDevID
        val host = this.host
        // Computes whether password reset is supported, then hands that flag to DeviceCodeFunction
        // with the uniformDevID.
        val queried = if (!device.discoveryOnly) {
            // Devices found by the regular search report reset support themselves
            Observable.just(device.isSupportDevicePwdReset == 1)
        } else {
            val capability: SadpDeviceCapabilityV50? = DiscoveryOnlyDeviceManager.getCapability(device.uniformDevID)
            // Any cached value other than 2 counts as supported, including null or 0. For example,
            // supportReset2 null gives null != 2, so the flag is true.
            if (capability != null) {
                Observable.just(capability.supportReset2 != 2)
            } else {
                // With no cached capability, a forced login reads it. CaseDispatchFunction 10 maps
                // the result, and CaseDispatchFunction 14 maps any error.
                DiscoveryOnlyDeviceManager.ensureLogin(device, host, true)
                    .map(FunctionAdapter2(CaseDispatchFunction(10), 4))
                    .onErrorReturn(FunctionAdapter2(CaseDispatchFunction(14), 7))
            }
        }

        @Suppress("UNCHECKED_CAST")
        return (queried as Observable<Boolean>).flatMap(DeviceCodeFunction(uniformDevID))
    }

    fun findDevice(serial: String?): SADPDeviceModel? {
        // Returns the first cached device that matches in the map's iteration order. An empty
        // serial returns null.
        if (!TextUtils.isEmpty(serial)) {
            for (device in deviceCache.getCachedDevices() as Collection<SADPDeviceModel>) {
                if (SADPDeviceIdentityHelper.matchesIdentifier(device, serial)) {
                    return device
                }
            }
        }
        return null
    }

    fun findDeviceByMac(mac: String): SADPDeviceModel? {
        for (device in deviceCache.getCachedDevices() as Collection<SADPDeviceModel>) {
            // Compares the MAC ignoring case; a device with a null MAC never matches.
            if (mac.equals(device.macAddress, ignoreCase = true)) {
                return device
            }
        }
        return null
    }

    fun activateDevice(
        device: SADPDeviceModel,
        serial: String,
        password: String
    ): Observable<Boolean> {
        val serverRef = this.host
        // Logs in with the serial and password through SadpLoginFunction kind 1, then runs
        // DispatchFunction1 kind 27. doFinally runs LoginSessionRunnable kind 0 after completion,
        // error or disposal.
        return Observable.just(device)
            .flatMap(EventDispatcher(SadpLoginFunction(serial, password, serverRef, 1), 21) as io.reactivex.functions.Function<SADPDeviceModel, Observable<Any?>>)
            .flatMap(EventDispatcher(DispatchFunction1(27, device, serverRef), 22) as io.reactivex.functions.Function<Any?, Observable<Boolean>>)
            .doFinally(LoginSessionRunnable(device, serverRef, 0))
    }

    /**
     * Logs the device in over SADP with these credentials (a discovery-only device through
     * DiscoveryOnlyDeviceManager's shared session, as activateDevice's first step does) and emits
     * the login result. Written from its caller, CaptureDispatcher kind 10 (the LAN login of a
     * discovered device, which then reads the device's real serial and version).
     */
    fun login(
        device: SADPDeviceModel,
        userName: String,
        password: String
    ): Observable<Any?> {
        val serverRef = this.host
        return Observable.just(device)
            .flatMap(EventDispatcher(SadpLoginFunction(userName, password, serverRef, 1), 21) as io.reactivex.functions.Function<SADPDeviceModel, Observable<Any?>>)
    }

    override fun updateDevice(device: SADPDeviceModel) {
        synchronized(deviceLock) {
            val previous: SADPDeviceModel? = putDevice(device)
            // Relies on the model's equals. An equal model changes the cache but sends no event,
            // and a model under a new key gets an update event, not a found event.
            if (device != previous) {
                deviceListener?.let {
                    if ("0.0.0.0" != device.iPV4Address) it.onDeviceUpdate(device)
                }

                secondaryDeviceListener?.let {
                    if ("0.0.0.0" != device.iPV4Address) it.onDeviceUpdate(device)
                }
                UserSubmitLog.d("SADPServer", "modifyDevice 通知flutter sadp 设备更新 序列号为 " + device.serialNo, null)
                notifyDeviceChange(device, 2)
            }
        }
    }

    /**
     * Finds an entry the incoming device makes stale, so putDevice can remove it.
     */
    fun findDuplicateKey(device: SADPDeviceModel?, currentKey: DeviceCacheKey?): DeviceCacheKey? {
        device ?: return null
        val serial = SADPDeviceIdentityHelper.getIdentifier(device)
        val mac = device.macAddress
        for ((key, value) in (deviceCache.data as ConcurrentHashMap<DeviceCacheKey, SADPDeviceModel>).entries) {
            // The device's own new key is never reported as a duplicate.
            if (key == currentKey) continue
            val cachedSerial = SADPDeviceIdentityHelper.getIdentifier(value)
            // Same identifier is skipped; another identifier sharing the MAC or an ID marks a stale key
            if ((serial != null && serial.equals(cachedSerial, ignoreCase = true)) ||
                ((TextUtils.isEmpty(mac) || !mac.equals(value.macAddress, ignoreCase = true)) &&
                    !SADPDeviceIdentityHelper.matchesIdentifier(value, device.uniformDevID) &&
                    !SADPDeviceIdentityHelper.matchesIdentifier(value, device.realSerialNo))
            ) {
                continue
            }
            // Only the first stale key is returned; any others stay until a later put finds them.
            // For example, a model cached as "S1|aa:bb" that now arrives with uniformDevID "U1"
            // has a different identifier but the same MAC, so its old key is returned.
            return key
        }
        return null
    }

    override fun putDevice(device: SADPDeviceModel): SADPDeviceModel? {
        // Runs before the key is built, so the stored model carries the cached login fields and
        // capability.
        DiscoveryOnlyDeviceManager.applyCachedDeviceInfo(device)
        val newKey: DeviceCacheKey = buildCacheKey(device)
        val duplicateKey: DeviceCacheKey? = findDuplicateKey(device, newKey)
        val store = deviceCache
        if (duplicateKey != null) {
            Logger2.d("SADPServer", "remove old sadp cache key for identity changed")
            store.removeDevice(duplicateKey)
        }
        // The model previously under the same key lets addDevice and updateDevice tell a new
        // device from a changed one.
        val previous: SADPDeviceModel? =
            (store.data as ConcurrentHashMap<DeviceCacheKey, SADPDeviceModel>).put(newKey, device)
        (store.devicesFlow as MutableStateFlow<Any?>).value = store.getCachedDevices().toList()
        return previous
    }

    /**
     * A copy, so callers can iterate it while the cache changes.
     */
    override fun getDevices(): ArrayList<SADPDeviceModel> {
        val devices = deviceCache.getCachedDevices() as Collection<SADPDeviceModel>
        return ArrayList(devices)
    }

    /**
     * Marks only the first matching device, even if more than one would match.
     */
    override fun markHikConnectOpen(serial: String?) {
        for ((_, value) in (deviceCache.data as ConcurrentHashMap<DeviceCacheKey, SADPDeviceModel>).entries) {
            if (SADPDeviceIdentityHelper.matchesIdentifier(value, serial)) {
                value.isHikConnectOpen = true
                break
            }
        }
    }

    fun notifyDeviceChange(device: SADPDeviceModel, type: Int) {
        synchronized(this.eventLock) {
            // Types 1 to 3 map to the found, updated and deleted events; any other type sends an
            // empty changeType.
            val event = when (type) {
                1 -> "sadpDeviceFinded"
                2 -> "sadpDeviceDidUpdate"
                3 -> "sadpDeviceDeleted"
                else -> ""
            }
            val eventMap: HashMap<String, Any> = HashMap()
            eventMap.put("changeType", event)
            eventMap.put("device", SADPDeviceModel.deviceModelToMap(device))
            pendingEvents.add(eventMap)
            // Posted from inside eventLock, after the map has been queued.
            handler.sendEmptyMessage(1001)
        }
    }

    override fun configNetwork(
        config: SADPNetConfigModel,
        device: SADPDeviceModel?,
        password: String
    ): Observable<Boolean> {
        // Both steps are untyped mappers: the first turns the flag into an Observable of the
        // device model, the second into the Observable<Boolean> of the network change.
        return Observable.just(device == null)
            .flatMap(SwitchingCallback(28, device, config) as io.reactivex.functions.Function<Boolean, Observable<SADPDeviceModel>>)
            .flatMap(ModifyNetConfigFunction(this, password, 0) as io.reactivex.functions.Function<SADPDeviceModel, Observable<Boolean>>)
    }

    override fun sendStartCmd() {
        // Queues the start task, served from cache, only while SADP is not started.
        if (!started) {
            val queue = getCmdInstance()
            val result = ModeDispatcher(17)
            val task = SadpRefreshTask("SADPStartCmd", "SADPStartCmd")
            task.fromCache = true
            task.listener = result
            queue.enqueue(task)
        }
    }

    override fun sendStopCmd() {
        // Queues the stop task only while SADP is started.
        if (started) {
            val queue = getCmdInstance()
            val result = ModeDispatcher(16)
            val task = SadpSearchTask("SADPStopCmd", "SADPStopCmd")
            task.listener = result
            queue.enqueue(task)
        }
    }

    override fun refreshDevices(callback: BoolCallback) {
        // Runs on the io scheduler and reports to the callback on the main thread.
        // BoolResultConsumer 0 handles the result, and BoolResultConsumer 1 handles the error.
        wrapWithFlag(true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BoolResultConsumer(callback, 0), BoolResultConsumer(callback, 1))
    }

    fun wrapWithFlag(input: Boolean): Observable<Boolean> {
        // DeviceTaskHandler's stop step emits its result as a Single.
        return Observable.just<Boolean>(input)
            .flatMapSingle(DeviceTaskHandler(23) as io.reactivex.functions.Function<Boolean, io.reactivex.SingleSource<Boolean>>)
    }

    fun queryDevice(
        password: String?,
        serial: String
    ): Observable<Boolean> {
        // The device is looked up by serial (CallbackDispatcher 10), then activated with the
        // password (MultiCallback.apply reads it as its second slot).
        return Observable.just<String>(serial)
            .flatMap(CallbackDispatcher(this, 10) as io.reactivex.functions.Function<String, Observable<SADPDeviceModel>>)
            .flatMap(MultiCallback(this, password) as io.reactivex.functions.Function<SADPDeviceModel, Observable<Boolean>>)
    }

    override fun refreshSadp(listener: DeviceListener?): Observable<Boolean> {
        Logger2.d("SADPImprove", "refreshSADP-------------------------------")
        // Starts from the constant 1. ActivateCallback kind 9 gets this server, false and the
        // listener, and ActionHandler kind 12 follows it.
        return Observable.just<Int>(1)
            .flatMap(ActivateCallback(9, this, false, listener) as io.reactivex.functions.Function<Int, Observable<Boolean>>)
            .flatMap(ActionHandler(12, this, listener) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Boolean>>)
    }

    override fun scanDevices(): Observable<Boolean> {
        // Two SDK stages, SdkStep 2 and then MultiDispatch 0, run on a constant input.
        return Observable.just<Int>(1)
            .flatMap(SdkStep(this, 2))
            .flatMap(MultiDispatch(this, 0))
    }

    fun discoverAll(): Observable<Boolean> {
        val enableDiscovery = true
        // Runs the flagged stop step, then SdkStep 0 and SdkStep 1 in order.
        return wrapWithFlag(enableDiscovery)
            .flatMap(SdkStep(this, 0))
            .flatMap(SdkStep(this, 1))
    }

    override fun reset() {
        val sessionHost = host
        val removedSerials = mutableListOf<String>()
        val staleSessionIds = mutableListOf<String>()
        val infoMap = DiscoveryOnlyDeviceManager.deviceInfos
        // Cached login results and capabilities are dropped before the sessions are examined.
        infoMap.clear()
        // Every session is invalidated under sessionLock. Its result is dropped and a logout is
        // marked as pending, so waiters in login fail and late logins are undone by
        // LoginResultHandler.
        synchronized(DiscoveryOnlyDeviceManager.sessionLock) {
            val sessionIterator = DiscoveryOnlyDeviceManager.loginSessions.entries.iterator()
            while (sessionIterator.hasNext()) {
                val sessionEntry = sessionIterator.next()
                val deviceKey = sessionEntry.key
                val session = sessionEntry.value
                session.loginResult = null
                session.invalidated = true
                session.pendingLogout = true
                // Logged-in sessions without holders are removed and queued for logout. Sessions
                // that still have holders stay, and their last releaseLogin logs them out because
                // pendingLogout is set.
                if (session.status == DiscoveryOnlyDeviceManager.LoginSessionStatus.LOGGED_IN &&
                    session.refCount <= 0 &&
                    !TextUtils.isEmpty(session.uniformDevID)
                ) {
                    removedSerials.add(session.uniformDevID!!)
                    staleSessionIds.add(deviceKey)
                } else if (session.status == DiscoveryOnlyDeviceManager.LoginSessionStatus.LOGGED_OUT) {
                    staleSessionIds.add(deviceKey)
                }
            }
            staleSessionIds.forEach(DiscoveryOnlyDeviceManager.loginSessions::remove)
            (DiscoveryOnlyDeviceManager.sessionLock as Object).notifyAll()
        }
        if (sessionHost != null) {
            // Each logout blocks in turn, outside sessionLock. Errors are mapped through
            // EventDispatcher 25 and CaseDispatchFunction 9.
            removedSerials.forEach { serial ->
                DiscoveryOnlyDeviceManager.logoutDevice(serial, sessionHost)
                    .onErrorReturn(EventDispatcher(CaseDispatchFunction(9), 25))
                    .blockingFirst(false)
            }
        }
        // The firmware risk search is stopped only while a risk search listener is registered.
        if (riskSearchListener != null) {
            // The shared queue is FirmwareQueryUtils.configServer (its holder); job is its requestJob.
            val queue = FirmwareQueryUtils.configServer
            Logger2.e("LanDeviceRiskSearchQueue", "stopRequest")
            queue.requestJob?.cancel(null)
            queue.stopped = true
        }
    }

    /**
     * Clears the cache under deviceLock and publishes the empty list; no per-device events are
     * sent.
     */
    fun clearAll() {
        TraceSpan("clearAllDevice.lock").use { span ->
            synchronized(deviceLock) {
                span.mark("acquired")
                val store = deviceCache
                (store.data as ConcurrentHashMap<DeviceCacheKey, SADPDeviceModel>).clear()
                (store.devicesFlow as MutableStateFlow<Any?>).value = store.getCachedDevices().toList()
            }
        }
    }

    override fun verifyCode(
        serial: String,
        password: String,
        code: String
    ): Observable<SADP_VERIFICATION_CODE_INFO?> {
        // VerifyCodeFunction gets a fresh, empty info struct to work on.
        val source = Observable.just<SADP_VERIFICATION_CODE_INFO?>(SADP_VERIFICATION_CODE_INFO())
        val function = VerifyCodeFunction()
        function.server = this
        function.serial = serial
        function.code = code
        function.password = password
        return source.flatMap(function)
    }

    /**
     * Runs for each data packet the SDK reports. It logs the packet, counts inquiry packets per
     * source IP, and sums dwDataLen over windows of about one second.
     */
    inner class FnDataCallBack : HCSadpSDKByJNA.DataCallBack {
        /**
         * Timestamp in ms at which the current window began; 0 until the first packet arrives.
         */
        private var lastRetryTime = 0L
        /**
         * Sum of dwDataLen for the packets in the current window.
         */
        private var retryCount = 0

        override fun invoke(datainfo: HCSadpSDKByJNA.SADP_DATA_INFO): Unit = with(datainfo) {
            // Copies the JNA structure, and then its nested time structure, from native memory
            // before any field is read.
            read()
            struTime.read()
            val cmdType = szCommandType.toText()
            val srcIP = szSrcIP.toText()
            val dstIP = szDstIP.toText()
            Logger2.debug(
                "SADPServer",
                "[SADP DATA CALLBACK] szCommandType:$cmdType, szSrcIP:$srcIP, szDstIP:$dstIP"
            )

            // Inquiry packets are counted per source IP, only while statistics are enabled and
            // under their lock.
            if ("inquiry" == cmdType) {
                synchronized(StatisticsActionDispatcher.lock) {
                    if (StatisticsActionDispatcher.enabled) {
                        val ipCount = StatisticsActionDispatcher.ipCounts
                        if (ipCount.keys.contains(srcIP)) {
                            ipCount[srcIP] = (ipCount[srcIP] ?: 1) + 1
                        } else {
                            ipCount[srcIP] = 1
                        }
                    }
                }
            }
            // Builds a time from the structure's fields: the year is offset by 1900, the month by
            // 1, and tm_usec is divided by 1000 to give milliseconds, so 123456 gives 123.
            val time = with(struTime) {
                String.format(
                    Locale.US, "%d-%d-%d %02d:%02d:%02d.%03d",
                    tm_year + 1900, tm_mon + 1, tm_mday, tm_hour, tm_min, tm_sec, tm_usec / 1000
                )
            }
            Logger2.debug("SADPServer", "[SADP DATA CALLBACK] time:${time}, dwDataLen:$dwDataLen")
            Logger2.debug("SADPServer", "[SADP DATA CALLBACK] dwDataLen:$dwDataLen")
            // A time that fails to parse leaves both counters untouched, so that packet is left
            // out of the statistics.
            try {
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
                val timeStamp = sdf.parse(time).time
                Logger2.debug("SADPServer", "[SADP DATA CALLBACK] timeStamp:$timeStamp")
                // The first packet opens a window. For example, with a window opened at 10000 ms
                // holding 300 bytes, a 200-byte packet at 10500 ms raises the sum to 500. A packet
                // at 11200 ms then reports 500 with the cache size and opens a new window with its
                // own length.
                when {
                    lastRetryTime == 0L -> {
                        lastRetryTime = timeStamp
                        retryCount = dwDataLen
                    }
                    (timeStamp - lastRetryTime) / 1000 >= 1 -> {
                        // The listener's report is AppPresenter's static (as SadpDiscoveryCallback's
                        // onSadpFindDevice): sent only while a risk search listener is registered.
                        if (this@SadpServer.riskSearchListener != null) AppPresenter.reportSadpData(
                            retryCount,
                            this@SadpServer.deviceCache.data.size
                        )
                        Logger2.debug(
                            "SADPServer", "[SADP DATA CALLBACK] dataLen/second " +
                                    "${retryCount}/$timeStamp"
                        )
                        lastRetryTime = timeStamp
                        retryCount = dwDataLen
                    }
                    else -> retryCount += dwDataLen
                }
            } catch (e: ParseException) {

            }
        }
    }
}
