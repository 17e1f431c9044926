/*
 * Runs one stream session (live play, playback or intercom) as a state machine over StreamStatus,
 * from Stop to Load to Doing or Pause and back to Stop, ending in Release. Work runs as calls
 * queued on a per-core QueueScopeHelper; for serial live play, cores with the same source, serial
 * and channel share one queue. Player errors go through handleError to the internal listeners,
 * newest first; the first listener that returns true takes the error, and otherwise the stream
 * stops with that code. Each status change resets the retry flags, refreshes the stream-limit
 * state and notifies inner listeners synchronously and outer listeners later on the main thread.
 */
package com.cydalin.stream.core

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.SparseIntArray
import androidx.annotation.CheckResult
import androidx.core.os.HandlerCompat
import com.ez.player.EZMediaPlayer
import com.cydalin.common.AccountHandler
import com.cydalin.common.GlobalHolder
import com.cydalin.common.LogHelper
import com.cydalin.common.QueueScopeHelper
import com.cydalin.common.StreamLimitHelper
import com.cydalin.debug.DebugHolder
import com.cydalin.debug.StreamErrorMockDebugger
import com.cydalin.debug.StreamErrorMockScene
import com.cydalin.debug.streamevent.IntercomCoreEventRecorder
import com.cydalin.debug.streamevent.LivePlayCoreEventRecorder
import com.cydalin.debug.streamevent.PlaybackCoreEventRecorder
import com.cydalin.debug.streamevent.StreamCoreEventRecorder
import com.cydalin.error.NoException
import com.cydalin.error.PlayerException
import com.cydalin.log.open.OpenMasterEvent
import com.cydalin.log.sdk.AppLivePlayMasterEvent
import com.cydalin.log.sdk.StreamMasterEvent
import com.cydalin.param.CameraParam
import com.cydalin.param.DeviceParam
import com.cydalin.param.model.PlayAccountInfo
import com.cydalin.stream.StreamStatus
import com.cydalin.stream.call.BaseCall
import com.cydalin.stream.call.Call
import com.cydalin.stream.call.Callback
import com.cydalin.stream.context.StreamContext
import com.cydalin.stream.core.func.FuncCore
import com.cydalin.stream.listener.StreamListenerWrapper
import com.cydalin.stream.source.IntercomSource
import com.cydalin.stream.source.LivePlaySource
import com.cydalin.stream.source.internal.AccountRelatedSource
import com.cydalin.stream.source.internal.DeviceCameraSource
import com.cydalin.stream.source.internal.PlaybackExSource
import com.cydalin.stream.source.internal.PlaybackSource
import com.cydalin.stream.source.internal.Source
import com.cydalin.utils.JsonUtils
import com.cydalin.utils.Utils
import com.google.gson.JsonObject

/**
 * 最底级流模块
 */
abstract class StreamCore(open val source: Source) {

    companion object {

        /**
         * Global settings shared by every core; threadPool reads isLivePlaySerial from it.
         */
        val globalParam = GlobalHolder.globalParam

        val remoteParam = GlobalHolder.remoteParam

        /**
         * Maps "source-serial-channel" keys to shared queues. Access goes through synchronized on
         * this map because cores on different threads may ask for the same key.
         */
        private val streamThreadPoolMap = HashMap<String, QueueScopeHelper>()

        /**
         * 根据设备序列号和通道号获取线程池
         */
        fun getStreamThreadPool(streamSource: Int, deviceSerial: String, channelNo: Int): QueueScopeHelper {
            // For example, stream source 1, serial "D1" and channel 2 give the key "1-D1-2"; every
            // later request with the same values gets the same queue, so their work runs in order.
            val key = "$streamSource-$deviceSerial-$channelNo"
            return synchronized(streamThreadPoolMap) {
                streamThreadPoolMap[key] ?: QueueScopeHelper(GlobalHolder.streamScope).also {
                    streamThreadPoolMap[key] = it
                }
            }
        }
    }

    /**
     * 唯一标识
     */
    val coreHashCode by lazy { hashCode() }

    /**
     * Created on first use; it posts outer status callbacks and the debug delayed-stop runnables.
     */
    val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Wall-clock time of the last user start; start sets it only when the core was stopped.
     */
    var userStartTime: Long

    var userStartDuration: Long

    var userStopTime: Long

    var userStopDuration: Long

    /**
     * Per-session report event. start and restartInternal clear it, startInternal stamps the start
     * fields and stopInternal stamps the stop time.
     */
    abstract val masterEvent: StreamMasterEvent?

    open val openMasterEvent: OpenMasterEvent? = null

    val reportExtFields = JsonObject()

    open var streamContext: StreamContext? = null

    /**
     * IPC的登录Id
     */
    var netSDKLoginId = -1

    /**
     * SparseIntArray returns 0 for keys that were never set, so getSwitch returns 0 for unknown
     * switches.
     */
    private val switchMap = SparseIntArray()

    var inSecretKey: String?

    /** 业务层获取的AT */
    var bSecretKey: String?

    var reportUUID: String?

    internal val deviceSerial = source.deviceSerial ?: ""

    /**
     * deviceSerial falls back to "" when the source has none, so log lines and queue keys always
     * have a value.
     */
    internal val channelNo = source.channelNo

    /**
     * Taken from the source's own account info first, then the global account info, and false if
     * neither exists.
     */
    internal var isOpen = false

    /**
     * 账号组件
     */
    var accountHandler: AccountHandler? = null
        /**
         * Only reGetAccountHandler sets this, once per start or restart, from the source's account
         * info; it stays null for sources that are not account related.
         */
        private set

    /**
     * Created in start only when debug config and enableEventRecorder are both on; otherwise it
     * stays null and the eventRecorder calls do nothing.
     */
    private var bEventRecorder: StreamCoreEventRecorder?

    private var bThreadPool: QueueScopeHelper?

    var streamErrorMock: Pair<StreamErrorMockScene, Int>?

    var enableEventRecorder = true

    /**
     * 用于管理一次拉流中，直接触发另外一条回调，比如onStatusChange会导致onError产生的回调处理
     */
    private val internalListeners = ArrayList<InternalListener>()

    /**
     * 用于管理一次拉流中的回调
     */
    internal open val listenerWrapper = StreamListenerWrapper()

    /**
     * 当前状态
     */
    var status: StreamStatus = StreamStatus.Stop()
        /**
         * Changed only through setStatus, which enforces the allowed transitions.
         */
        private set

    /**
     * 对外提供的模块
     */
    internal val funcCores = ArrayList<FuncCore>()

    /**
     * 设备相关信息
     */
    var deviceParam: DeviceParam? = null

    /**
     * 通道相关的信息
     */
    var cameraParam: CameraParam? = null

    /**
     * Stays null unless the source is a DeviceCameraSource; then true only when the device's
     * convertedChannelNumber is 1.
     */
    internal var isIpc: Boolean? = null

    /**
     * Each of these four flags allows one retry of its error group per session; onStatusChange
     * clears them all when a new Load begins.
     */
    private var maxLinkRetry: Boolean

    private var reLoginRetry: Boolean

    private var updateVtmRetry: Boolean

    private var tokenRetry: Boolean

    /**
     * Tags main-thread posts of outer status callbacks so that a Stop can drop earlier ones that
     * have not run yet.
     */
    private val statusCallbackToken = Any()
    /**
     * Tags the debug delayed-stop runnables so they can be replaced or cancelled.
     */
    var streamErrorHandlerToken = Any()


    /**
     * All retry state starts cleared, and the user timing values start at zero.
     */
    init {
        bSecretKey = null
        inSecretKey = null
        reportUUID = null
        bEventRecorder = null
        bThreadPool = null
        streamErrorMock = null
        userStartTime = 0L
        userStartDuration = 0L
        userStopTime = 0L
        userStopDuration = 0L
        maxLinkRetry = false
        reLoginRetry = false
        updateVtmRetry = false
        tokenRetry = false

        isOpen = (this.source as? AccountRelatedSource)?.accountInfo?.isOpen
            ?: GlobalHolder.accountInfo?.isOpen
                    ?: false

        (this.source as? DeviceCameraSource)?.let { cameraSource ->
            deviceParam = cameraSource.device
            cameraParam = cameraSource.camera
            // A device whose convertedChannelNumber is 1 counts as IPC; a missing deviceParam
            // gives false.
            isIpc = deviceParam?.convertedChannelNumber == 1
        }

        // Because addInternalListener inserts at the front, this built-in retry policy is
        // consulted after any listener added later.
        addInternalListener(object : InternalListener {

            override fun onError(errorCode: Int): Boolean {
                when (errorCode) {
                    // Retried only for local devices and only once per session, restarting after a
                    // 1000 ms delay. Otherwise the error is not taken and handleError stops the
                    // stream.
                    50005 -> {
                        if (deviceParam?.isLocal == true && !maxLinkRetry) {
                            restartInternal().delay(1000).enqueue(threadPool)
                            maxLinkRetry = true
                            return true
                        } else {
                            return false
                        }
                    }

                    // A device login is retried once, and ErrorRetryCallback then restarts on
                    // success or stops with this code on failure.
                    50102, 50154 -> { // 重新登录
                        if (this@StreamCore.source is DeviceCameraSource && !reLoginRetry) {
                            this@StreamCore.reLoginDevice().enqueue(threadPool, ErrorRetryCallback(errorCode))
                            reLoginRetry = true
                            return true
                        } else {
                            return false
                        }
                    }

                    // Codes 10 and 11 restart every time they occur, with no retry flag; 11 waits
                    // 500 ms first.
                    10 -> {
                        restartInternal().enqueue(threadPool)
                        return true
                    }

                    11 -> {
                        restartInternal().delay(500).enqueue(threadPool)
                        return true
                    }

                    // One restart per session for this group. Stored tokens are cleared before the
                    // restart for every code except 8.
                    7, 8, 30008, 30016, 60018 -> {
                        if (!tokenRetry) {
                            if (errorCode != 8) {
                                accountHandler?.clearTokens()
                            }

                            restartInternal().enqueue(threadPool)
                            tokenRetry = true
                            return true
                        } else {
                            return false
                        }
                    }

                    else -> {
                    }
                }

                when (errorCode) {
                    // Stops the stream with code 21 and then drops the business-layer key, which
                    // is possible here because secretKey's setter only works once stopped.
                    21 -> {
                        this@StreamCore.stop(errorCode)
                        bSecretKey = null
                        return true
                    }

                    // Refreshes the VTM info once per session; the call's result decides between
                    // restart and stop, as described at updateVtmInfo.
                    21006, 21007, 21008, 21009, 25530 -> {
                        if (this@StreamCore.source is DeviceCameraSource && !updateVtmRetry) {
                            this@StreamCore.updateVtmInfo().enqueue(threadPool, ErrorRetryCallback(errorCode))
                            updateVtmRetry = true
                            return true
                        } else {
                            return false
                        }
                    }

                    else -> {}
                }

                // Codes not matched above fall through and are not taken.
                return false
            }

            override fun onInfo(info: EZMediaPlayer.MediaInfo, param: Int) {
            }
        });

    }

    /**
     * Reacquires the handler so that a restart picks up current account state; the result is null
     * for sources without account info.
     */
    private fun reGetAccountHandler(): AccountHandler? {
        accountHandler = (this.source as? AccountRelatedSource)?.let { AccountHandler.getAccountHandler(it.accountInfo) }
        return accountHandler
    }

    /**
     * 登录设备
     */
    @CheckResult
    private fun reLoginDevice() = BaseCall<Boolean, PlayerException> {
        // Both stored login ids are reset to -1 before logging in, so a failed login leaves no old
        // id behind.
        deviceParam?.setNetSDKLoginId(-1) // 由于是重新登录，清除原有的loginId
        netSDKLoginId = -1
        val loginId = deviceParam?.loginNetSDK(false) ?: -1
        // Any id of 0 or more counts as success and is kept for later use; -1, also used when
        // deviceParam is null, means failure.
        if (loginId > -1) {
            netSDKLoginId = loginId
            return@BaseCall true        //返回成功
        }
        return@BaseCall false
    }

    @CheckResult
    private fun updateVtmInfo() = BaseCall<Boolean, PlayerException> {
        val domain = cameraParam?.vtmInfo?.domain
        val port = cameraParam?.vtmInfo?.port
        val tlsPort = cameraParam?.vtmInfo?.tlsPort
        cameraParam?.updateVtmInfoRemote()?.also {
            if (it.error != -1) {
                throw PlayerException(it.error)
            }
        }
        !TextUtils.equals(cameraParam?.vtmInfo?.domain, domain) || cameraParam?.vtmInfo?.port != port || cameraParam?.vtmInfo?.tlsPort != tlsPort
    }


    /**
     * Finishes an error retry: a true result restarts the stream in place, and a false result or a
     * real error stops it with the original error code. NoException errors are ignored.
     */
    inner class ErrorRetryCallback<Error : PlayerException>(private val errorCode: Int) :
        Callback<Boolean, Error>(false) {

        override suspend fun onResultInternal(result: Boolean) {
            if (result) {
                restartInternal().execute()
            } else {
                this@StreamCore.stop(errorCode)
            }
        }

        override fun onError(error: Error) {
            if (error !is NoException) {
                LogHelper.w("PlayerMW_Stream", "error:${this@ErrorRetryCallback.errorCode} cause:${error.errorCode}", error)
                this@StreamCore.stop(errorCode)
            }
        }
    }

    /**
     * Returns the keep-stream limit for battery devices, or null when no limit applies. Playback
     * on devices with batteryPlaybackKeepStream never has a limit. Sources of other types always
     * get null.
     */
    open fun checkStreamLimit(): StreamLimitHelper.StreamLimitInfo? {
        if (this.source is DeviceCameraSource) {
            if (this.source is PlaybackSource) {
                if (deviceParam!!.batteryPlaybackKeepStream) return null
            }
            // True only for a PlaybackExSource on the old protocol; those count only Doing, while
            // all other sources also count Pause.
            val pIpc = (this.source as? PlaybackExSource)?.newProtocol == false
            val isDoing = status == StreamStatus.Doing
            if ((pIpc && isDoing) || (!pIpc && (isDoing || status is StreamStatus.Pause))) {
                if (deviceParam!!.batteryKeepStreamTime > 0) {
                    val total = deviceParam!!.batteryKeepStreamTime
                    val remain = deviceParam!!.batteryKeepStreamCountDownTime
                    // The warning time in milliseconds is total minus remaining seconds, times
                    // 1000. For example, a total of 60 s and 10 s remaining gives 50000.
                    val waring = (deviceParam!!.batteryKeepStreamTime - deviceParam!!.batteryKeepStreamCountDownTime) * 1000L
                    return StreamLimitHelper.StreamLimitInfo(true, total, remain, waring)
                }
            }
        }
        return null
    }

    /**
     * 添加内部拉流相关处理策略
     */
    fun addInternalListener(listener: InternalListener) {
        // Inserting at index 0 gives later-added listeners first chance in handleError.
        internalListeners.add(0, listener)
    }

    open fun complete() {
        // Completion is treated as a stop with cause -1.
        stop(-1)
    }

    /**
     * User timing is recorded at once on the caller's thread, but the real start runs queued on
     * threadPool. It checks for Stop again there, because the status may have changed before the
     * queued block runs.
     */
    open fun start(reportExtFields: JsonObject? = null) {
        if (status is StreamStatus.Stop) {
            userStartDuration = 0L
            userStartTime = System.currentTimeMillis()
        }
        BaseCall<Unit, NoException> {
            if (status is StreamStatus.Stop) {
                LogHelper.d("PlayerMW_Stream") { "StreamCore start ${this.javaClass.simpleName} $coreHashCode $deviceSerial-$channelNo $reportExtFields ${source.reportExtFields}" }

                GlobalHolder.configParam?.also { config ->
                    if (config.debug && enableEventRecorder) {
                        var eventSessionId: String? = null
                        // The session id for debug event recording is the account's sessionId for
                        // open accounts and the userId otherwise.
                        val accountInfo: PlayAccountInfo? = deviceParam?.accountInfo ?: GlobalHolder.accountInfo
                        eventSessionId = if (accountInfo != null && accountInfo.isOpen) accountInfo.sessionId else accountInfo?.userId
                        bEventRecorder = when (val coreSource = this@StreamCore.source) {
                            is IntercomSource -> IntercomCoreEventRecorder(coreSource, eventSessionId)
                            is LivePlaySource -> LivePlayCoreEventRecorder(coreSource, eventSessionId)
                            is PlaybackSource -> PlaybackCoreEventRecorder(coreSource, eventSessionId)
                            else -> null
                        }
                    }
                }

                reGetAccountHandler()
                // Clearing the event and then merging the call's extra fields with the source's
                // fields gives each session a fresh report.
                masterEvent?.clear()
                masterEvent?.extFields = JsonUtils.combineJsonObject(reportExtFields, this@StreamCore.source.reportExtFields)
                openMasterEvent?.time = Utils.convertFullDateTime(userStartTime) ?: ""
                // Load must be set before startInternal: onStatusChange resets the retry flags and
                // loads the mock config that the check below reads.
                setStatus(StreamStatus.Load())
                startInternal()
                GlobalHolder.configParam?.also { config ->
                    if (config.debug) {
                        // In debug builds, a mock matching the source type stops the stream right
                        // after the load, using the configured code and subCause -9999.
                        if (streamErrorMock?.first == StreamErrorMockScene.LivePlayLoad && this.source is LivePlaySource) {
                            this.stop(streamErrorMock!!.second, -9999)
                        } else if (streamErrorMock?.first == StreamErrorMockScene.PlaybackLoad && this.source is PlaybackSource) {
                            this.stop(streamErrorMock!!.second, -9999)
                        } else if (streamErrorMock?.first == StreamErrorMockScene.IntercomLoad && this.source is IntercomSource) {
                            this.stop(streamErrorMock!!.second, -9999)
                        }
                    }
                }
            }
        }.enqueue(threadPool)
    }

    /**
     * Subclasses are expected to call this base version so the report event gets its start time
     * and device fields.
     */
    open suspend fun startInternal() {
        accountHandler?.also { LogHelper.d("PlayerMW_Stream") { "StreamCore $coreHashCode $deviceSerial-$channelNo has account info" } }
        masterEvent?.apply {
            startTime = System.currentTimeMillis()
            model = deviceParam?.model ?: ""
            deviceVersion = deviceParam?.deviceVersion ?: ""
            traceId = streamContext?.traceId ?: ""
        }
        openMasterEvent?.startTime = System.currentTimeMillis()
    }

    /**
     * @param cause Int 断流原因
     */
    open fun stop(cause: Int = 0, subCause: Int = 0, byUser: Boolean = false) {
        // Repeated stops and stops after release do nothing, so the stop callbacks run once per
        // session.
        if (isStop) return

        LogHelper.d("PlayerMW_Stream") { "StreamCore stop ${this.javaClass.simpleName} $coreHashCode $deviceSerial-$channelNo cause=$cause" }

        // Dropping queued work first stops pending starts, restarts or retries from running after
        // the stop.
        threadPool.clearQueue() // 清空线程池队列
        // The callback runs inside setStatus only if the status really changes. It queues the
        // teardown so stopInternal runs on the core's queue, with the event recorder told before
        // and after.
        setStatus(StreamStatus.Stop(cause, subCause)) {
            BaseCall<Unit, NoException> {
                this@StreamCore.eventRecorder?.stop(cause)
                stopInternal(byUser)
                this@StreamCore.eventRecorder?.end()
            }.enqueue(threadPool)
        }
    }

    /**
     * Stamps stop times on the report events; restartInternal also calls it, without changing the
     * status.
     */
    open fun stopInternal(byUser: Boolean = false) {
        masterEvent?.apply {
            stopTime = System.currentTimeMillis()
        }
        openMasterEvent?.stopTime = System.currentTimeMillis()
    }

    open fun release() {
        // A running stream is stopped as a user stop before Release is set, because once released
        // setStatus ignores every further change.
        if (status !is StreamStatus.Stop) stop(byUser = true)
        setStatus(StreamStatus.Release)
        // Function cores are released in reverse order of adding, then listeners and the list are
        // cleared.
        for (i in funcCores.size - 1 downTo 0) {
            funcCores[i].release()
        }

        listenerWrapper.clearAllListener()
        funcCores.clear()
    }

    val isRelease: Boolean
        get() = status == StreamStatus.Release

    /**
     * Release also counts as stopped, so error handling, info and stop are all ignored after
     * release.
     */
    val isStop: Boolean
        get() = this.status == StreamStatus.Release || this.status is StreamStatus.Stop

    open val eventRecorder: StreamCoreEventRecorder?
        get() = bEventRecorder

    var secretKey: String?
        get() = bSecretKey
        set(value) {
            // A new key is accepted only while stopped; while loading or playing, assignments are
            // silently ignored.
            if (isStop) {
                bSecretKey = value
            }
        }

    open fun setSwitch(key: Int, value: Int) {
        LogHelper.i("PlayerMW_Stream") { "setSwitch $coreHashCode $key > $value" }
        switchMap.put(key, value)
    }

    fun getSwitch(key: Int): Int {
        val value = switchMap.get(key)
        LogHelper.i("PlayerMW_Stream") { "getSwitch $coreHashCode $key > $value" }
        return value
    }

    /**
     * Created lazily with double-checked locking. Serial live-play sources share the queue for
     * their key through getStreamThreadPool; all other cores get a private queue.
     */
    internal var threadPool: QueueScopeHelper
        get() {
            if (bThreadPool == null) {
                synchronized(this@StreamCore) {
                    if (bThreadPool == null) {
                        val coreSource = this@StreamCore.source
                        bThreadPool = if (globalParam.isLivePlaySerial && coreSource is LivePlaySource) {
                            getStreamThreadPool(coreSource.streamSource, deviceSerial, channelNo)
                        } else {
                            QueueScopeHelper(GlobalHolder.streamScope)
                        }
                    }
                }
            }
            return bThreadPool!!
        }
        set(value) {
            bThreadPool = value
        }

    /**
     * Runs before any listener is notified. A new Load resets all retry flags and, in debug
     * builds, reads this device's error mock, keeping it only when both the scene and the code are
     * set.
     */
    open fun onStatusChange(oldStatus: StreamStatus, newStatus: StreamStatus) {
        if (newStatus is StreamStatus.Load) {
            maxLinkRetry = false
            reLoginRetry = false
            updateVtmRetry = false
            tokenRetry = false
            GlobalHolder.configParam?.also { config ->
                if (config.debug) {
                    streamErrorMock = DebugHolder.streamErrorMockConfig.decodeString(deviceSerial).let {
                        StreamErrorMockDebugger.getMockConfig(it).let { mock ->
                            if (mock.first != StreamErrorMockScene.None && mock.second != 0) mock else null
                        }
                    }
                }
            }
        } else if (newStatus == StreamStatus.Doing) {
            // In debug builds, entering Doing schedules a mocked stop 5000 ms later for the
            // matching source type. Earlier posts with the same token are removed first, so only
            // one is pending.
            GlobalHolder.configParam?.also { config ->
                if (config.debug) {
                    eventRecorder?.doing()
                    if (streamErrorMock?.first == StreamErrorMockScene.LivePlayDoing && this.source is LivePlaySource) {
                        mainHandler.removeCallbacksAndMessages(streamErrorHandlerToken)
                        HandlerCompat.postDelayed(mainHandler, Runnable {
                            this.stop(streamErrorMock!!.second, -9999)
                        }, streamErrorHandlerToken, 5000)
                    } else if (streamErrorMock?.first == StreamErrorMockScene.PlaybackDoing && this.source is PlaybackSource) {
                        mainHandler.removeCallbacksAndMessages(streamErrorHandlerToken)
                        HandlerCompat.postDelayed(mainHandler, Runnable {
                            this.stop(streamErrorMock!!.second, -9999)
                        }, streamErrorHandlerToken, 5000)
                    } else if (streamErrorMock?.first == StreamErrorMockScene.IntercomDoing && this.source is IntercomSource) {
                        mainHandler.removeCallbacksAndMessages(streamErrorHandlerToken)
                        HandlerCompat.postDelayed(mainHandler, Runnable {
                            this.stop(streamErrorMock!!.second, -9999)
                        }, streamErrorHandlerToken, 5000)
                    }
                }
            }
        } else if (newStatus is StreamStatus.Stop) {
            // Any pending mocked stop is cancelled once the stream stops.
            GlobalHolder.configParam?.also { config ->
                if (config.debug) {
                    mainHandler.removeCallbacksAndMessages(streamErrorHandlerToken)
                }
            }
        }
        // Every status change rechecks the battery limit, since the limit depends on Doing or
        // Pause.
        setStreamLimit()
    }

    /**
     * Code 0 and errors after a stop are ignored. Otherwise listeners are asked newest first until
     * one takes the error, and if none does, the stream stops with that code.
     */
    fun handleError(errorCode: Int) {
        LogHelper.d("PlayerMW_Stream") {
            "$deviceSerial/$channelNo handleError errorCode=$errorCode isStop=$isStop"
        }

        //只要拉流没有停止，就有错误进行处理
        if (errorCode != 0 && !isStop) {
            var isIntercept = false
            for (listener in internalListeners) {
                isIntercept = listener.onError(errorCode)
                if (isIntercept) break
            }
            if (!isIntercept) {
                this.stop(errorCode)
            }
        }
    }

    /**
     * A null info or a stopped core is ignored. Otherwise every listener gets the info, and none
     * can take it.
     */
    fun handleInfo(info: EZMediaPlayer.MediaInfo?, param: Int) {
        LogHelper.d("PlayerMW_Stream") {
            "$deviceSerial/$channelNo handleInfo info=$info param=$param isStop=$isStop"
        }
        info?.also {
            if (isStop) return
            internalListeners.forEach {
                it.onInfo(info, param)
            }
        }
    }

    /**
     * With a limit, the live report records its limit time and the limit starts. Without one, the
     * report gets -1 only while running, and any active limit is removed.
     */
    fun setStreamLimit() {
        val limit = checkStreamLimit()
        limit?.let {
            masterEvent?.let { if (it is AppLivePlayMasterEvent) it.v5Real = limit.limitTime }
            StreamLimitHelper.startLimit(this, it)
            return
        }
        if (!isStop) {
            masterEvent?.let { if (it is AppLivePlayMasterEvent) it.v5Real = -1 }
        }
        StreamLimitHelper.removeLimit(this)
    }

    /**
     * Marks the report with -2 and removes the old limit before checking again, so a fresh limit
     * restarts from its current values.
     */
    fun resetStreamLimit() {
        masterEvent?.let { (it as? AppLivePlayMasterEvent)?.v5Real = -2 }
        StreamLimitHelper.removeLimit(this)
        val limit = checkStreamLimit()
        limit?.let {
            masterEvent?.let { event -> (event as? AppLivePlayMasterEvent)?.v5Real = it.limitTime }
            StreamLimitHelper.startLimit(this, it)
        }
    }


    @CheckResult
    fun restartInternal(): Call<Unit, NoException> = BaseCall {
        stopInternal()
        reGetAccountHandler()
        val extFields = masterEvent?.extFields
        masterEvent?.clear()
        masterEvent?.extFields = JsonUtils.combineJsonObject(extFields, this@StreamCore.source.reportExtFields)
        startInternal()
    }

    /**
     * 流核心状态监听
     */
    interface InternalListener {

        /**
         * 拉流的错误回调 也可以处理掉报错的类型
         * @return 是否消化了错误
         */
        fun onError(errorCode: Int): Boolean = false

        /**
         * 拉流的常规通知回调
         */
        fun onInfo(info: EZMediaPlayer.MediaInfo, param: Int) {

        }

    }

    /**
     * 处理公共逻辑相关（这里给的是状态还没改变的）
     */
    fun setStatus(status: StreamStatus, callback: (() -> Unit)? = null) {
        // A released core accepts no further changes, and setting the current status again does
        // nothing.
        if (!isRelease) {
            if (this.status != status) {
                val oldStatus = this.status
                // A Load being left is ended even if the transition below is then rejected.
                if (oldStatus is StreamStatus.Load) {
                    oldStatus.end()
                }
                if (oldStatus == StreamStatus.Release) {
                    return
                } else if (status is StreamStatus.Load && oldStatus !is StreamStatus.Stop) {
                    return
                } else if (status == StreamStatus.Doing && oldStatus is StreamStatus.Load || oldStatus is StreamStatus.Pause) {
                } else if (status == StreamStatus.Doing) {
                    return
                }
                this.status = status
                onStatusChange(oldStatus, status)
                // Inner listeners and the callback run synchronously on the caller's thread; outer
                // listeners are posted to the main thread.
                listenerWrapper.innerListeners.forEach {
                    it.onStatusChange(oldStatus, status)
                }
                callback?.invoke()
                // On Stop, outer callbacks that have not run yet are dropped, so the Stop notice
                // is the last one outer listeners get for this session.
                if (status is StreamStatus.Stop) {
                    mainHandler.removeCallbacksAndMessages(statusCallbackToken)
                }
                mainHandler.postAtTime(Runnable {
                    listenerWrapper.outerListeners.forEach {
                        it.onStatusChange(oldStatus, status)
                    }
                }, statusCallbackToken, SystemClock.uptimeMillis())
            }
        }
    }

    /**
     * The getter runs at most once, when checkSecretKey first reads the key.
     */
    open class SecretKeyWrapper(getter: () -> String?) {

        val secretKeyForCheck by lazy(getter)

        open fun onCheckPass() {}

    }

    /**
     * An empty checksum returns the first wrapper, with no check and no onCheckPass. Otherwise it
     * returns the first wrapper whose non-empty key gives Utils.md5md5 equal to the checksum;
     * onCheckPass is called only on that match. It returns null if none match.
     */
    fun checkSecretKey(checksum: String?, vararg secretKeyWrappers: SecretKeyWrapper): SecretKeyWrapper? {
        if (checksum.isNullOrEmpty()) {
            return secretKeyWrappers.firstOrNull()
        }
        var targetSecretKeyWrapper: SecretKeyWrapper? = null
        for (secretKeyWrapper in secretKeyWrappers) {
            val key = secretKeyWrapper.secretKeyForCheck
            if (key.isNullOrEmpty()) continue
            if (checksum == Utils.md5md5(key)) {
                targetSecretKeyWrapper = secretKeyWrapper
                break
            }
        }
        targetSecretKeyWrapper?.onCheckPass()
        return targetSecretKeyWrapper
    }
}
