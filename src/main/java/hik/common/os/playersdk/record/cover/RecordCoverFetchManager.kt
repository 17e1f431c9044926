/*
 * Fetches recording cover images over P2P relay connections while keeping at most one active
 * worker per device serial. fetchCover and fetchCovers go through prepareConnect, which either
 * starts a worker via tryConnect or parks the connect info in toBeConnectedMap, where requested
 * fragments pile up until the device is free. Each worker is built with this manager as its
 * FinishCallback, so onConnectFinish frees the device and starts the first waiting entry that can
 * connect. Relay server info and tickets are cached per generateKey key, and a CountDownLatch per
 * key lets concurrent callers wait for one in-flight remote request. Relay domains are resolved to
 * IP addresses that are cached for one day.
 */
package hik.common.os.playersdk.record.cover

import android.text.TextUtils
import android.util.ArrayMap
import androidx.annotation.WorkerThread
import androidx.collection.ArraySet
import com.ez.p2ptrans.EZP2PBaseFetcher
import hik.common.os.ezdevicemgr.model.RelayServeInfo
import hik.common.os.ezdevicemgr.model.account.AccountInfo
import hik.common.os.playersdk.internal.PlayerSDKLog
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.net.Inet4Address
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * 获取录像截图管理
 * 【注意】同一台设备同时最多只允许1个录像截图的P2P连接
 */
internal object RecordCoverFetchManager : FinishCallback {

    private const val TAG = "FetchCover"

    /**
     * 中转服务器信息缓冲Map
     */
    private val serveMap = ConcurrentHashMap<String, RelayServeInfo?>()

    /**
     * 中转票据信息缓冲Map
     */
    private val ticketMap = ConcurrentHashMap<String, RelayTicket?>()

    /**
     * 正在请求serverInfo的请求状态Map
     */
    private val serveRequestingMap = ConcurrentHashMap<String, CountDownLatch?>()

    /**
     * 正在请求ticket的请求状态Map
     */
    private val ticketRequestingMap = ConcurrentHashMap<String, CountDownLatch?>()

    /**
     * 中转服务器Domain对应的InetAddress缓冲Map
     */
    private val inetAddressMap = ArrayMap<String, String?>()

    /**
     * 已连接的截图Worker
     */
    private val workerMap = ArrayMap<String, RecordCoverFetchWorker>()

    /**
     * 已占用的设备
     */
    private val devSerialsOccupied = ArraySet<String>()

    /**
     * 已占用中等待连接的设备及其截图Worker信息
     */
    private val toBeConnectedMap = ArrayMap<String, RecordCoverConnectInfo>()

    /**
     * 截图回调接口
     */
    private var coverCallback: CoverCallback? = null

    /**
     * 缓存InetAddress
     * @param hostName 中转服务域名
     * @param ipAddress IP地址
     */
    private fun cacheInetAddress(hostName: String, ipAddress: String) {
        // The value is stored as "ip|millis". An IPv6 address contains colons but no pipe, so the
        // split in getCacheInetAddress still yields exactly two parts.
        inetAddressMap.put(hostName, ipAddress + "|" + System.currentTimeMillis())
    }

    /**
     * 获取InetAddress缓存（有效期1天）
     * @return 可以不为空
     */
    private fun getCacheInetAddress(hostName: String): String? {
        val cacheInetAddress = inetAddressMap.get(hostName)
        // 缓存的时间有效期为1天
        if (!TextUtils.isEmpty(cacheInetAddress)) {
            if (cacheInetAddress != null) {
                // dropLastWhile removes trailing empty parts, so a value ending in "|" gives one
                // part and is rejected below.
                val strArr: Array<String> = cacheInetAddress.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (strArr.size == 2) {
                    try {
                        val startTime = strArr.last().toLong()
                        // The limit is 24*60*60*1000 = 86,400,000 ms. An entry that is 86,400,001
                        // ms old is no longer returned.
                        if (System.currentTimeMillis() - startTime < 24 * 60 * 60 * 1000) {
                            return strArr.first()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // Reached on a miss, an expired entry or a malformed entry, so a bad entry is never read
        // twice.
        inetAddressMap.remove(hostName)
        return null
    }

    /**
     * 将中转域名转为ip地址
     * 对中转服务域名的ip获取时间有要求：上次获取ip距离现在不能超过1天，如果超过了1天，会重新获取ip
     * ip缓存地址：把域名和ip地址放到一个键值对存储<域名,Ip+"|"+获取ip地址的时间戳>
     * 获取缓存地址：先读取缓存中的ip地址，判断的标准
     * 就是上次获取ip的时间戳是否在1天内，如果在，那么使用缓存ip
     */
    private fun getInetAddress(hostName: String?): String? {
        if (TextUtils.isEmpty(hostName)) {
            return null
        }
        // 去掉http头
        val domain: String = hostName.orEmpty().replace("http://", "")
        // 缓存中取，如果有且有效，直接返回
        var inetAddress: String? = getCacheInetAddress(domain)
        if (!TextUtils.isEmpty(inetAddress)) {
            return inetAddress
        }
        var addresses: Array<InetAddress>? = null
        var i = 0
        // Runs up to two resolution passes. The loop leaves early only when a pass finds no IPv4
        // address but does find an IPv6 one.
        while (i < 2) { // 最多重试一次。如果连续两次都失败，则直接返回
            i++
            try {
                addresses = InetAddress.getAllByName(domain)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (null == addresses) {
                continue
            }
            var backupIPV6Address: String? = null
            // Among the results, the last non-empty IPv4 address wins, and only the first IPv6
            // address is kept as a fallback.
            for (p in addresses) {
                if (null == p.hostAddress || p.hostAddress!!.isEmpty()) {
                    continue
                }
                if (p is Inet4Address) {
                    inetAddress = p.hostAddress
                } else {
                    if (backupIPV6Address == null) {
                        backupIPV6Address = p.hostAddress
                    }
                }
            }
            if ((inetAddress == null || inetAddress.isEmpty()) && backupIPV6Address != null) {
                // 如果都为空字符串，使用ipv6地址
                inetAddress = backupIPV6Address
                break
            }
        }
        // When both passes fail, the method returns null and caches nothing, so the next call
        // resolves again.
        if (null == inetAddress || inetAddress.isEmpty()) {
            return null
        }

        cacheInetAddress(domain, inetAddress)

        return inetAddress
    }

    /**
     * 提前准备连接
     * @param connectInfo 连接信息
     */
    @WorkerThread
    @Synchronized
    private fun prepareConnect(connectInfo: RecordCoverConnectInfo) {
        PlayerSDKLog.d(TAG, "prepareConnect: ${connectInfo.key}")
        val key = connectInfo.key
        // On success, the pending entry is dropped because tryConnect has already handed its
        // fragments to the worker. On failure, the entry is added only if the key is neither
        // pending nor active, so an existing pending entry keeps its accumulated fragments.
        val tryResult = tryConnect(connectInfo)
        if (tryResult) {
            // 连接成功，从待连接列表中移除
            toBeConnectedMap.remove(key)
        } else {
            // 连接不成功，记录待连接列表
            if (!toBeConnectedMap.containsKey(key) && !workerMap.containsKey(key)) {
                PlayerSDKLog.d(TAG, "add to toBeConnectedMap: ${connectInfo.key}")
                toBeConnectedMap[key] = connectInfo
            }
        }
    }

    /**
     * 尝试连接
     * @param connectInfo 连接信息
     * @return 如果设备没有被占用，返回true，表示可以立即连接；如果设备已被占用，返回false，表示连接失败
     */
    private fun tryConnect(connectInfo: RecordCoverConnectInfo): Boolean {
        PlayerSDKLog.d(TAG, "tryConnect: ${connectInfo.key}")
        // 如果设备被占用，返回false，表示连接失败
        if (devSerialsOccupied.contains(connectInfo.deviceSerial)) {
            PlayerSDKLog.d(TAG, "deviceOccupied: ${connectInfo.key}")
            return false
        }

        // 如果此设备之前就有预加载过fragment，沿用之前的fragment请求
        val connectInfoFragment = toBeConnectedMap.get(connectInfo.key)
        val toBeRequestedFragments = connectInfoFragment?.fragments
        // 如果workerMap中已有worker，不需要创建一个新的worker
        var worker = workerMap.get(connectInfo.key)
        if (worker == null) {
            // The callback reads coverCallback at delivery time, so a later setCoverCallback also
            // reaches workers that already exist.
            worker = createWorker(connectInfo, object : CoverCallback {
                override fun onCoverFetched(filePath: String) {
                    // 回调截图通知
                    coverCallback?.onCoverFetched(filePath)
                }
            })
            workerMap[connectInfo.key] = worker
        }

        // 记录为已占用设备
        devSerialsOccupied.add(connectInfo.deviceSerial)
        // 开始连接
        PlayerSDKLog.d(TAG, "go connect: ${connectInfo.key}")
        worker.connect()
        // 如果之前有预加载过fragment，请求这些fragment
        if (toBeRequestedFragments != null) {
            PlayerSDKLog.d(TAG, "request: $toBeRequestedFragments")
            worker.request(toBeRequestedFragments)
        }
        return true
    }

    /**
     * 创建截图Worker
     * @param connectInfo 连接信息
     * @param callback 截图回调
     */
    @WorkerThread
    internal fun createWorker(connectInfo: RecordCoverConnectInfo, callback: CoverCallback): RecordCoverFetchWorker {
        val key = connectInfo.key
        val transParam = EZP2PBaseFetcher.EZP2PTransParam()
        transParam.serial_ = connectInfo.deviceSerial
        transParam.channel_ = connectInfo.cameraNo
        transParam.token_ = connectInfo.relayTicket.value
        transParam.autoType_ = 1
        // This may block on DNS lookups. If the domain cannot be resolved, relayAddr_ is set to
        // null.
        transParam.relayAddr_ = getInetAddress(connectInfo.relayServerInfo.domain)
        transParam.relayPort_ = connectInfo.relayServerInfo.port
        transParam.relayPublicKey_ = connectInfo.relayServerInfo.key.toByteArray(Charsets.UTF_8)
        transParam.relayPublicKeyVer_ = connectInfo.relayServerInfo.version
        transParam.timeout_ = 10000
        // Passing this manager as the last argument is how the worker reports back through
        // onConnectFinish.
        return RecordCoverFetchWorker(
            key,
            connectInfo.deviceSerial,
            connectInfo.cameraNo,
            callback,
            transParam,
            this
        )
    }

    /**
     * 获取截图
     * @param connectInfo 连接信息
     * @param fragment 视频Fragment
     */
    @WorkerThread
    @Synchronized
    fun fetchCover(connectInfo: RecordCoverConnectInfo, fragment: Fragment) {
        PlayerSDKLog.d(TAG, "fetchCover: ${connectInfo.key}, fragment:$fragment")
        // 尝试连接，不一定要成功
        prepareConnect(connectInfo)
        // 无论是否已进行连接，都先记录fragment加入待连接列表
        toBeConnectedMap[connectInfo.key]?.addFragment(fragment)

        // 如果已连接，请求预览fragment
        val worker = workerMap[connectInfo.key]
        worker?.request(fragment)
    }

    /**
     * 获取截图
     * @param connectInfo 连接信息
     * @param fragments 视频Fragment
     */
    @WorkerThread
    @Synchronized
    fun fetchCovers(connectInfo: RecordCoverConnectInfo, fragments: List<Fragment>) {
        PlayerSDKLog.d(TAG, "fetchCovers: ${connectInfo.key}, fragments: $fragments")
        // 尝试连接，不一定要成功
        prepareConnect(connectInfo)
        // 无论是否已进行连接，都先记录fragment加入待连接列表
        toBeConnectedMap[connectInfo.key]?.addFragments(fragments)

        // 如果已连接，请求预览fragment
        val worker = workerMap[connectInfo.key]
        worker?.request(fragments)
    }

    /*************************************************获取中转服务信息***********************************************************/

    /**
     * 生成缓存key
     * @param deviceSerial 设备序列号
     * @param cameraNo 通道号
     * @param accountInfo 获取中转服务器信息时可能会用到账号信息（key由sessionId来构成）
     */
    fun generateKey(deviceSerial: String, cameraNo: Int, accountInfo: AccountInfo?): String {
        // 获取sessionId
        val sessionId: String = accountInfo?.sessionId
            ?: (GlobalHolder.globalService?.account()?.sessionId ?: "")
        // For example, serial "ABC123", camera 1 and session "s1" give "ABC123_1_s1". With no
        // account and no global session, the key ends in "_".
        return deviceSerial + "_" + cameraNo + "_" + sessionId
    }

    /**
     * 获取中转服务信息缓存
     * 首先查询缓存，如果缓存未命中，则请求远程服务
     * @param deviceSerial 设备序列号
     * @param cameraNo 通道号
     * @param accountInfo 获取中转服务器信息时可能会用到账号信息（key由sessionId来构成）
     */
    @WorkerThread
    @Suppress("SameParameterValue")
    fun getRelayServer(deviceSerial: String, cameraNo: Int, accountInfo: AccountInfo? = null): RelayServeInfo? {
        val key = generateKey(deviceSerial, cameraNo, accountInfo)
        // 首先查本地缓存
        var relayServeInfo = serveMap[key]
        if (relayServeInfo != null) {
            return relayServeInfo
        }
        // 如果缓存未命中，判断是否正在请求中；不在请求中时新建请求状态
        val requestLatch = serveRequestingMap.putIfAbsent(key, CountDownLatch(1))
        if (requestLatch != null) {
            // 如果正在请求，等待请求结束，最多阻塞2秒钟，直接返回在等待过程中请求到的Entry
            PlayerSDKLog.d(TAG, "serve 正在请求（${key}），等待中")
            // The wait is capped at 2 seconds, so the cache read below may still be null if the
            // request fails or is slow.
            requestLatch.await(2, TimeUnit.SECONDS)
            PlayerSDKLog.d(TAG, "serve 请求等待结束（${key}）")
            return serveMap[key]
        }

        try {
            // 如果不在请求中，拉取信息
            relayServeInfo = GlobalHolder.getRemoteService(accountInfo)
                ?.getRelayServeInfo(deviceSerial, cameraNo, accountInfo)
                ?.also {
                    // 本地缓存一份
                    serveMap[key] = it
                }
        } finally {
            // 取消等待
            val latch = serveRequestingMap[key]
            latch?.countDown()
            serveRequestingMap.remove(key)
        }
        return relayServeInfo
    }

    /**
     * 获取Ticket
     * @param deviceSerial 设备序列号
     * @param cameraNo 通道号
     * @param accountInfo 视频调阅用户信息
     */
    @WorkerThread
    @Suppress("SameParameterValue")
    fun getRelayTicket(deviceSerial: String, cameraNo: Int, accountInfo: AccountInfo? = null): RelayTicket? {
        val key = generateKey(deviceSerial, cameraNo, accountInfo)
        // 先查本地缓存
        var relayTicket = ticketMap[key]
        // Unlike server info, a cached ticket is reused only while isValid is true; otherwise a
        // new one is fetched.
        if (relayTicket?.isValid == true) {
            return relayTicket
        }
        // 如果缓存未命中，判断是否正在请求中；不在请求中时新建请求状态
        val requestLatch = ticketRequestingMap.putIfAbsent(key, CountDownLatch(1))
        if (requestLatch != null) {
            // 如果正在请求，等待请求结束，最多阻塞2秒钟，直接返回在等待过程中请求到的Entry
            PlayerSDKLog.d(TAG, "ticket 正在请求（${key}），等待中")
            requestLatch.await(2, TimeUnit.SECONDS)
            PlayerSDKLog.d(TAG, "ticket 请求等待结束（${key}）")
            return ticketMap[key]
        }
        try {
            // 如果不在请求中，拉取信息
            val ticket = GlobalHolder.getRemoteService(accountInfo)
                ?.getRelayTicket(deviceSerial, cameraNo, accountInfo)
            // A null ticket leaves any earlier cached ticket in ticketMap unchanged.
            relayTicket = if (ticket != null) {
                RelayTicket(ticket).also {
                    // 本地缓存一份
                    ticketMap[key] = it
                }
            } else {
                null
            }
        } finally {
            // 取消等待
            val latch = ticketRequestingMap[key]
            latch?.countDown()
            ticketRequestingMap.remove(key)
        }
        return relayTicket
    }

    @Synchronized
    override fun onConnectFinish(key: String, deviceSerial: String, stopWithDoubleCheck: () -> Boolean) {
        PlayerSDKLog.d(TAG, "onConnectFinish: $key")
        // 注意：这里需要进行双重检测
        if (!stopWithDoubleCheck()) {
            PlayerSDKLog.d(TAG, "doubleCheck false")
            return
        }
        // 之前请求连接的Worker，可能已经连接结束了，不在占用列表内了
        devSerialsOccupied.remove(deviceSerial)
        workerMap.remove(key)
        var connectedKey: String? = null
        // Pending entries are tried in map order, and at most one is started per call. Entries
        // whose device is still occupied are skipped. The started key is removed after the loop
        // rather than while iterating.
        for (mapEntry in toBeConnectedMap) {
            val tryResult = tryConnect(mapEntry.value)
            if (tryResult) {
                connectedKey = mapEntry.key
                break
            } else {
                // 待连接的设备占用中，继续尝试寻找剩余的设备
                continue
            }
        }
        if (connectedKey != null) {
            toBeConnectedMap.remove(connectedKey)
        }
    }

    /**
     * 设置截图回调
     */
    fun setCoverCallback(callback: CoverCallback) {
        PlayerSDKLog.d(TAG, "setCoverCallback: $callback")
        // This field is set without the lock and is read from worker callbacks.
        coverCallback = callback
    }

    /**
     * 停止之前全部的截图连接
     */
    @WorkerThread
    @Synchronized
    fun stopAll() {
        PlayerSDKLog.d(TAG, "stopAll")
        // Clearing the pending map discards every queued fragment. Each active worker is
        // disconnected before workerMap is emptied.
        toBeConnectedMap.clear()
        devSerialsOccupied.clear()
        for (mapEntry in workerMap) {
            mapEntry.value.disconnect()
        }
        workerMap.clear()
    }
}
