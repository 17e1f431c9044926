/*
 * Supplies device and device-plus-camera details for playback. It serves the locally cached copy
 * while it is under a day old. Otherwise it fetches from the open platform on an RxJava IO thread
 * and blocks the caller until that fetch settles. A fetch zips the device-detail call with a
 * per-serial P2P lookup, merges the P2P key and servers into the device record, and writes device
 * and camera entries through LocalRepository, from which the caller then reads. Concurrent callers
 * share one fetch per key "serial-channel" (channel left empty for device-only) through a latch
 * map, an in-flight subscription map and an error map that is written before the latch is
 * released.
 */
package hik.common.os.playersdk.internal

import androidx.annotation.WorkerThread

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import hik.common.os.ezdevicemgr.LocalRepository
import hik.common.os.ezdevicemgr.model.account.AccountInfo
import hik.common.os.ezdevicemgr.model.camera.CameraInfo
import hik.common.os.ezdevicemgr.model.device.DeviceInfo
import hik.common.os.ezdevicemgr.model.device.PlayKmsInfo
import hik.common.os.ezdevicemgr.model.device.PlayP2PInfo
import hik.common.os.ezdevicemgr.openplatform.OpenApi
import hik.common.os.ezdevicemgr.openplatform.exception.BaseException
import hik.common.os.ezdevicemgr.openplatform.model.P2pDeviceInfo
import hik.common.os.ezdevicemgr.openplatform.model.device.OpenDeviceInfoEx
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.internal.analysis.StatisticsReporter
import hik.common.os.playersdk.model.OpenCameraData
import hik.common.os.playersdk.model.OpenDeviceData
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListSet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import io.reactivex.schedulers.Schedulers

/**
 * Singleton, so its maps and thread pool are shared by every caller in the process.
 */
internal object OpenDeviceOperate : DeviceOperate() {
    private const val ONLINE_STATUS_UNKNOWN = -1

    /**
     * 单位：毫秒
     */
    private const val CACHE_VALID_PERIOD = 24 * 60 * 60 * 1000L

    /**
     * Milliseconds; a cache entry updated less than 30 s ago is not refreshed again in the
     * background.
     */
    private const val FORCE_REFRESH_PERIOD_THRESHOLD = 30 * 1000L

    /**
     * Threads here only dispatch refreshes; the network calls run on Schedulers.io, so a pool
     * thread is freed once the subscription is set up.
     */
    private val fetchCameraDetailExecutor: ExecutorService by lazy { Executors.newFixedThreadPool(5) }

    //p2p信息
    private val p2pDeviceInfoMap: ConcurrentHashMap<String, P2pDeviceInfo> by lazy { ConcurrentHashMap<String, P2pDeviceInfo>() }

    /**
     * 标记p2p信息请求过程中的设备序列号。
     */
    private val p2pInfoRequestingFlag: ConcurrentSkipListSet<String> by lazy { ConcurrentSkipListSet<String>() }

    /**
     * Error of the last finished request per key, cleared when a new request for the key starts;
     * waiters read it after the latch opens, so it must be written before countDown.
     */
    private val requestResultMap = ConcurrentHashMap<String, PlayerSDKException>()

    /**
     * In-flight subscription per key; a live entry makes later refresh calls for that key return
     * without a new request, and the map also serves as the lock making check-and-start atomic.
     */
    private var requestDisposableMap = ConcurrentHashMap<String, Disposable>()

    /**
     * Plain HashMap, so every access goes through synchronized(notifyMap); a latch exists for a
     * key only while its request runs.
     */
    private var notifyMap = HashMap<String, CountDownLatch>()

    private fun removeCountLatch(key: String) {
        synchronized(notifyMap) {
            notifyMap.remove(key)
        }
    }

    /**
     * Lookup and insert share one lock so two starters for a key cannot install different latches.
     */
    private fun getOrCreateNotifier(key: String): CountDownLatch {
        synchronized(notifyMap) {
            var notifier = notifyMap[key]
            if (notifier == null) {
                notifier = CountDownLatch(1)
                notifyMap[key] = notifier
            }
            return notifier
        }
    }

    /**
     * Returns null once the request has finished and removed its latch.
     */
    private fun getNotifier(key: String): CountDownLatch? {
        synchronized(notifyMap) {
            return notifyMap[key]
        }
    }

    /**
     * Any failure from the local lookup, such as a missing entry, becomes null so callers fall
     * back to a network fetch instead of failing.
     */
    private fun getFreshData(serialNo: String, chanNo: Int, account: AccountInfo?): Pair<DeviceInfo, CameraInfo>? {
        return try {
            val data = getDeviceCameraFromLocal(serialNo, chanNo, account)
            if (isCacheInValidPeriod(data.second.updateTime)) {
                return data
            }
            return null
        } catch (ignore: Exception) {
            null
        }
    }

    /**
     * 设备数据未过期。
     *
     * @param time 更新时间
     */
    private fun isCacheInValidPeriod(time: Long?): Boolean {
        // Example: updated 23 h ago gives 23 h + 24 h ahead of now, so valid; 25 h ago is stale; a
        // null time is stale.
        return time != null && time + CACHE_VALID_PERIOD > System.currentTimeMillis()
    }

    /**
     * Device-only variant, judged by the device record's own updateTime.
     */
    private fun getFreshData(serialNo: String, account: AccountInfo?): DeviceInfo? {
        return try {
            val data = getDeviceFromLocal(serialNo, account)
            if (isCacheInValidPeriod(data.updateTime)) {
                return data
            }
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun getP2pDeviceInfo(sn: String): P2pDeviceInfo? {
        return p2pDeviceInfoMap[sn]
    }

    /**
     * Emits one OpenDeviceInfoEx without completing; an exception from OpenApi is routed by create
     * to onError and fails the whole zipped refresh.
     */
    private fun getDeviceCameraDetailObservable(serialNo: String, chanNo: Int?, account: AccountInfo?): Observable<OpenDeviceInfoEx> {
        return Observable.create<OpenDeviceInfoEx> { emitter ->
            val deviceInfoEx =
                OpenApi.getDeviceInfoEx(
                    serialNo,
                    chanNo,
                    account?.serverAddress,
                    account?.appKey,
                    account?.sessionId
                )
            emitter.onNext(deviceInfoEx)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Turns exceptions into false instead of an error, and emits true when the info is cached,
     * fetched, or already being fetched elsewhere; in that last case the zip can save the device
     * before the P2P map is filled, so that saved record carries no P2P data.
     */
    private fun getP2pDeviceInfoObservable(sn: String, account: AccountInfo?): Observable<Boolean> {
        return Observable.create<Boolean> { emitter ->
            try {
                // 如果已经缓存了信息，直接返回
                val p2pDeviceInfo = getP2pDeviceInfo(sn)
                if (p2pDeviceInfo != null) {
                    emitter.onNext(true)
                    return@create
                }
                // 已有请求在进行中，直接返回
                if (p2pInfoRequestingFlag.contains(sn)) {
                    emitter.onNext(true)
                    return@create
                }
                // The flag keeps a concurrent refresh for the same serial from calling the P2P API
                // too; it is removed on success and on failure.
                p2pInfoRequestingFlag.add(sn)
                val info = OpenApi.getP2pDeviceInfo(sn, account?.serverAddress, account?.appKey, account?.sessionId)
                cacheP2pDeviceInfo(sn, info)
                p2pInfoRequestingFlag.remove(sn)
                emitter.onNext(true)
            } catch (e: Exception) {
                e.printStackTrace()
                p2pInfoRequestingFlag.remove(sn)
                emitter.onNext(false)
            }
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Runs on the zip's thread after both calls have emitted, and writes the device and camera
     * entries for this serial and channel through LocalRepository.
     */
    private fun saveRefreshedDetail(
        account: AccountInfo?,
        serialNo: String,
        forceChannelOnline: Boolean,
        chanNo: Int?,
        data: OpenDeviceInfoEx,
        p2pInfoResult: Boolean
    ): Boolean {
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d(
                "OSPS-OpenDeviceOperate",
                "Observable.zip result: $serialNo-$chanNo, @${Thread.currentThread().name}"
            )
        }
        // Device and camera are built from the same response, so both entries come from one fetch.
        val deviceInfo = DeviceInfo(data, account)
        val cameraInfo = CameraInfo(data.cameraInfo, data)
        val p2pDevice = getP2pDeviceInfo(serialNo)
        if (p2pDevice != null) {
            //临时P2P信息
            deviceInfo.p2pKms =
                PlayKmsInfo(p2pDevice.defaultKey, p2pDevice.defaultKeyVer)
            val list = ArrayList<PlayP2PInfo>(p2pDevice.serverInfos.size)
            for (serverInfo in p2pDevice.serverInfos) {
                list.add(PlayP2PInfo(serverInfo.ip, serverInfo.port))
            }
            deviceInfo.p2pInfos = list
        }
        // Lets a caller that already knows the channel is reachable override an offline flag from
        // the server.
        if (forceChannelOnline) {
            //通道标记为在线
            cameraInfo.isOnline = true
        }
        LocalRepository.saveDeviceCachePrior(OpenDeviceData(deviceInfo))
        LocalRepository.saveCameraCachePrior(OpenCameraData(cameraInfo))
        return true
    }

    /**
     * Starts at most one fetch per key and returns at once; callers needing the result then call
     * waitWhenRequesting with the same key.
     */
    private fun asyncRefreshOpenDeviceCameraDetail(
        serialNo: String,
        chanNo: Int?,
        account: AccountInfo?,
        forceChannelOnline: Boolean
    ) {
        // Example: serial AB12 with channel 3 gives "AB12-3"; no channel gives "AB12-", the key
        // getDeviceDetail waits on.
        val key = "$serialNo-${chanNo ?: ""}"
        synchronized(requestDisposableMap) {
            val reqDisposable = requestDisposableMap[key]
            if (reqDisposable != null && !reqDisposable.isDisposed) {
                //已经发出了请求
                return
            }
            // Registered before subscribing, so the latch exists before any result can be
            // delivered.
            val notifier = getOrCreateNotifier(key)
            // Drops the error of an earlier failed request so waiters on this one do not see it.
            requestResultMap.remove(key)
            val deviceDetail = getDeviceCameraDetailObservable(serialNo, chanNo, account)
            val p2pDeviceInfoObservable = getP2pDeviceInfoObservable(serialNo, account)
            // zip pairs the single detail emission with the single P2P result; the stored
            // subscription marks the key as in flight until a callback removes it.
            requestDisposableMap[key] = Observable.zip(
                deviceDetail,
                p2pDeviceInfoObservable
            ) { openDeviceInfoEx: OpenDeviceInfoEx, p2pInfoResult: Boolean ->
                saveRefreshedDetail(account, serialNo, forceChannelOnline, chanNo, openDeviceInfoEx, p2pInfoResult)
            }
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { notifier.countDown(); removeCountLatch(key); synchronized(requestDisposableMap){requestDisposableMap.remove(key)} },
                    {
                        it.printStackTrace()
                        // Platform errors keep their own type and code through joinPrefixToCode;
                        // any other throwable gets the fixed fallback code.
                        if (it is BaseException) {
                            requestResultMap[key] =
                                PlayerSDKException(it.errorType.joinPrefixToCode(it.errorCode), it.message)
                        } else {//兜底错误码
                            requestResultMap[key] = PlayerSDKException("OSCVG000099", it.message)
                        }
                        // Order matters: the error is stored first, then waiters are released,
                        // then the latch and in-flight entry are removed so the next call starts a
                        // new request.
                        notifier.countDown()
                        removeCountLatch(key)
                        synchronized(requestDisposableMap){requestDisposableMap.remove(key)}
                    }
                )
        }
    }

    /*
        p2p数据单独缓存，保存设备详情时一并写入设备缓存。
    */
    fun cacheP2pDeviceInfo(deviceSerial: String, p2pDeviceInfo: P2pDeviceInfo) {
        // Writes only the in-memory map; the entry reaches the device cache on the next
        // saveRefreshedDetail for this serial, and nothing here removes entries.
        p2pDeviceInfoMap[deviceSerial] = p2pDeviceInfo
    }

    /**
     * 在后台线程池中刷新设备详情，距上次更新时间过短时不刷新。
     */
    private fun asyncRefreshDetailUrgently(
        serialNo: String,
        channelView: Int?,
        account: AccountInfo?,
        updateTime: Long?,
        forceChannelOnline: Boolean
    ) {
        // Example: cache saved 10 s ago gives 10 s + 30 s ahead of now, so no refresh; a null time
        // refreshes.
        if (isTooFrequentlyToRefresh(updateTime)) {
            return
        }
        // Runs off the caller's thread so returning a cached result does not wait on the lock.
        fetchCameraDetailExecutor.execute {
            asyncRefreshOpenDeviceCameraDetail(serialNo, channelView, account, forceChannelOnline)
        }
    }

    private fun isTooFrequentlyToRefresh(updateTime: Long?): Boolean {
        return updateTime != null && updateTime + FORCE_REFRESH_PERIOD_THRESHOLD > System.currentTimeMillis()
    }

    /**
     * Refreshes only when the channel entry is missing, unreadable or older than a day, and does
     * not wait for the result.
     */
    private fun refreshDetailIfNotCached(serialNo: String, chanNo: Int, account: AccountInfo?) {
        val deviceCache = getFreshData(serialNo, chanNo, account)
        // 缓存的信息如果过期或不存在，则刷新设备详情并缓存
        if (deviceCache == null) {
            asyncRefreshOpenDeviceCameraDetail(serialNo, chanNo, account, false)
        }
    }

    /**
     * Device-only lookup; with shouldOnLine the cached device must also be online.
     */
    @WorkerThread
    @Throws(PlayerSDKException::class)
    override fun getDeviceDetail(
        deviceSerial: String,
        accountInfo: AccountInfo?,
        shouldOnLine: Boolean
    ): DeviceInfo {
        val key = "$deviceSerial-"
        val cache = getFreshData(deviceSerial, accountInfo)
        // 要求在线时，缓存中的设备也须在线
        if (cache != null && (!shouldOnLine || cache.isOnline)) {
            // Returns the cache at once while a background refresh keeps it current.
            asyncRefreshDetailUrgently(deviceSerial, null, accountInfo, cache.updateTime, false)
            //缓存数据满足条件
            return cache
        }
        //缓存不符合要求，发起设备详情请求
        asyncRefreshOpenDeviceCameraDetail(deviceSerial, null, accountInfo, false)
        // Blocks up to 30 s; a stored request error is rethrown, otherwise the freshly saved entry
        // is read back.
        val pair = waitWhenRequesting(key)
        if (pair.second != null) {
            throw pair.second!!
        }
        // On success the result comes from the local cache, not directly from the response.
        return getDeviceFromLocal(deviceSerial, accountInfo)
    }

    /**
     * Channel lookup for playback; the cache-hit outcome is reported for statistics whether or not
     * the cache is used.
     */
    @WorkerThread
    @Throws(PlayerSDKException::class)
    override fun getDeviceCameraDetail(
        deviceSerial: String,
        channelNo: Int,
        accountInfo: AccountInfo?,
        shouldOnLine: Boolean,
        isPreview: Boolean,
        forceChannelOnline: Boolean
    ): Pair<DeviceInfo, CameraInfo> {
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d("OSPS-OpenDeviceOperate", "getDeviceCameraDetail: $deviceSerial-$channelNo")
        }
        // 缓存未过期且满足在线要求时直接使用
        val cache = getFreshData(deviceSerial, channelNo, accountInfo)
        // Example: shouldOnLine true, device online, camera offline: usable only with
        // forceChannelOnline; with shouldOnLine false any fresh cache is usable.
        val shouldUseCache =
            cache != null && (!shouldOnLine || (cache.first.isOnline && (forceChannelOnline || cache.second.isOnline)))
        StatisticsReporter.uploadDeviceCacheHit(isPreview, deviceSerial, channelNo, shouldUseCache)
        if (cache != null && shouldUseCache) {
            // 缓存可用，同时触发异步刷新
            asyncRefreshDetailUrgently(deviceSerial, channelNo, accountInfo, cache.second.updateTime, forceChannelOnline)
            return cache
        }
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d("OSPS-OpenDeviceOperate", "asyncRefreshOpenDeviceCameraDetail: $deviceSerial-$channelNo")
        }
        // Passes forceChannelOnline so the saved camera entry is marked online when requested.
        asyncRefreshOpenDeviceCameraDetail(deviceSerial, channelNo, accountInfo, forceChannelOnline)
        val key = "$deviceSerial-${channelNo}"
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d("OSPS-OpenDeviceOperate", "waitWhenRequesting: $deviceSerial-$channelNo")
        }
        val pair = waitWhenRequesting(key)
        if (pair.second != null) {
            throw pair.second!!
        }
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d("OSPS-OpenDeviceOperate", "waitWhenRequesting finish: $deviceSerial-$channelNo")
        }
        return getDeviceCameraFromLocal(deviceSerial, channelNo, accountInfo)
    }

    /**
     * Returns (completed, error); a timeout or interruption yields a fallback-code error, and
     * interruption also restores the thread's interrupt flag.
     */
    @WorkerThread
    private fun waitWhenRequesting(key: String): Pair<Boolean, PlayerSDKException?> {
        val notifier = getNotifier(key)
        if (notifier != null) {
            try {
                // After 30 s without completion the wait is reported as an error.
                if (!notifier.await(30, TimeUnit.SECONDS)) {
                    return Pair(false, PlayerSDKException("OSCVG000099", "request timed out"))
                }
                // A null error means the request succeeded.
                return Pair(true, requestResultMap[key])
            } catch (e: InterruptedException) {
                e.printStackTrace()
                Thread.currentThread().interrupt()
                return Pair(false, PlayerSDKException("OSCVG000099", e.message))
            }
        }
        // No latch means no request is running for this key, so the caller goes on to read the
        // local cache directly.
        return Pair(false, null)
    }

    /**
     * Fire-and-forget check run on the refresh pool; the caller gets no result or error.
     */
    fun asyncRefreshDetailIfInvalid(
        deviceSerial: String,
        channelNo: Int,
        accountInfo: AccountInfo?
    ) {
        fetchCameraDetailExecutor.execute {
            refreshDetailIfNotCached(deviceSerial, channelNo, accountInfo)
        }
    }

    fun clearCache() {

    }

}
