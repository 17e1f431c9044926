/*
 * Fetches record cover images from one device channel over a RecordCoverFetcher link and writes
 * each returned byte array to the file path bound to its sequence number. request() connects when
 * disconnected and gives each Fragment a fresh seq. requestRaw maps that seq to a path in fileMap,
 * counts accepted requests in requestingCount and keeps rejected ones in failCache. onMsg(1) marks
 * the link connected and retries failCache, and onRespData writes the file and decrements the
 * count. At zero it hands finishCallback a lambda that disconnects only if nothing is pending; a
 * 60-second idle timer also disconnects.
 */
package hik.common.os.playersdk.record.cover

import android.os.Handler
import android.os.Looper
import androidx.annotation.WorkerThread
import com.ez.jna.EZP2PRecordCoverJNA
import com.ez.p2ptrans.EZP2PBaseFetcher
import com.ez.p2ptrans.RecordCoverCallback
import com.ez.p2ptrans.RecordCoverFetcher
import hik.common.os.ezdevicemgr.openplatform.util.Utils
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

internal class RecordCoverFetchWorker(
    val key: String,
    val deviceSerial: String,
    private val cameraNo: Int,
    // 成员变量
    internal val coverCallback: CoverCallback,
    private val transParam: EZP2PBaseFetcher.EZP2PTransParam,
    // 可变成员变量
    internal var finishCallback: FinishCallback?
) {
    
    companion object {
        
        const val TAG = "CoverFetcher"
    }
    
    /**
     * The SupervisorJob keeps the scope alive when one launched block throws, such as an
     * unexpected error.
     */
    private val innerScope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
    
    // 内部变量，通过FetchWorker操作
    internal val fileMap = ConcurrentHashMap<Int, String>()
    /**
     * Fragments whose requestRecordCover call returned non-zero, keyed by seq; retried after
     * onMsg(1) and emptied by connectRaw and disconnect.
     */
    private val failCache = ConcurrentHashMap<Int, Fragment>()
    /**
     * Never reset, so the first seq is 1 and seqs stay unique across reconnects of this worker.
     */
    private var atomicSeq = AtomicInteger(0)
    /**
     * The timer runs on the main looper, but the runnable only launches disconnect on innerScope,
     * keeping the blocking work off the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    // 60s 无响应时自动断开
    private val runnable = Runnable {
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d("OSPS-$TAG", "60s没有动静，自动断开")
        }
        innerScope.launch {
            disconnect()
        }
    }
    @Volatile
    private var _fetcher: RecordCoverFetcher? = null
    
    private var connectStatus = 0 // 0 断开，1 连接中，2 连接好了
    
    private val fetchCallback = object : RecordCoverCallback {
        
        override fun onError(code: Int) {
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.e("OSPS-$TAG", "onError = $code, requestingCount = $requestingCount")
            }
            innerScope.launch {
                // Snapshot taken first because stopRaw calls onDisconnect, which resets
                // requestingCount to 0.
                val curCount = requestingCount
                stopRaw()
                // Only connectRaw sets the flag to true, so each connect allows one restart; e.g.
                // curCount 3 with flag true restarts once, and a second error with requests
                // pending neither restarts nor notifies.
                if (curCount > 0 && canReconnectFlag) {
                    canReconnectFlag = false
                    getFetcher().start()
                } else if (curCount <= 0) {
                    // Nulling finishCallback afterwards means each assigned callback is notified
                    // at most once; the lambda returns true only when it really disconnected.
                    finishCallback?.onConnectFinish(key, deviceSerial) {
                        if (requestingCount <= 0) {
                            disconnect()
                            true
                        } else {
                            false
                        }
                    }
                    finishCallback = null
                }
            }
        }
        
        override fun onMsg(msg: Int) {
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.d("OSPS-$TAG", "onMsg = $msg")
            }
            if (msg == 1) {
                if (UserSubmitLog.isLogOpen()) {
                    UserSubmitLog.d("OSPS-$TAG", "链路建立成功")
                }
                innerScope.launch {
                    onConnected()
                    // requestRaw removes accepted seqs from failCache during this loop;
                    // ConcurrentHashMap iterators tolerate that without throwing.
                    failCache.iterator().forEach { entry ->
                        if (UserSubmitLog.isLogOpen()) {
                            UserSubmitLog.d("OSPS-$TAG", "重新获取图片: ${entry.value.filePath}")
                        }
                        requestRaw(entry.value, entry.key)
                    }
                }
            }
        }
        
        override fun onRespData(resp: EZP2PRecordCoverJNA.EZRecordResp, ba: ByteArray) {
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.d("OSPS-$TAG", "onRespData ${resp.seq}, size: ${ba.size}")
            }
            innerScope.launch {
                // 写入文件
                fileMap[resp.seq]?.let { fp ->
                    fileMap.remove(resp.seq)
                    // An empty payload writes no file and skips onCoverFetched, yet still counts
                    // the request as done.
                    if (ba.isNotEmpty()) {
                        try {
                            val tmp = File(fp)
                            tmp.parentFile?.mkdirs()
                            // This overwrites, so any bytes already at fp are replaced by the
                            // new data.
                            tmp.writeBytes(ba)
                            coverCallback.onCoverFetched(fp)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            UserSubmitLog.e("OSPS-$TAG", "write cover error: ${e.message}")
                        }
                    }
                    if (UserSubmitLog.isLogOpen()) {
                        UserSubmitLog.d("OSPS-$TAG", "requestingCount: $requestingCount")
                    }
                    // Uses the worker's monitor, the same lock as the increment in requestRaw and
                    // the @Synchronized methods.
                    synchronized(this@RecordCoverFetchWorker) { requestingCount -- }
                    if (requestingCount <= 0) {
                        // 全部完成
                        finishCallback?.onConnectFinish(key, deviceSerial) {
                            if (requestingCount <= 0) {
                                disconnect()
                                true
                            } else {
                                false
                            }
                        }
                        finishCallback = null
                    } else {
                        // Requests remain, so the 60-second idle window restarts from this
                        // response.
                        resetTimer()
                    }
                } ?: run {
                    if (UserSubmitLog.isLogOpen()) {
                        UserSubmitLog.d("OSPS-$TAG", "requestingCount: $requestingCount")
                    }
                    synchronized(this@RecordCoverFetchWorker) { requestingCount -- }
                    if (requestingCount <= 0) {
                        // 全部完成
                        finishCallback?.onConnectFinish(key, deviceSerial) {
                            if (requestingCount <= 0) {
                                disconnect()
                                true
                            } else {
                                false
                            }
                        }
                        finishCallback = null
                    } else {
                        resetTimer()
                    }
                }
            }
        }
    }
    
    @Synchronized
    private fun onConnecting() {
        connectStatus = 1
        resetTimer()
    }
    
    private fun cancelTimer() {
        handler.removeCallbacks(runnable)
    }
    
    internal var canReconnectFlag = false
    
    /**
     * Called only from connect(), which holds the worker lock.
     */
    private fun connectRaw() {
        // 允许重连及重链的实际入口
        canReconnectFlag = true
        failCache.clear()
        getFetcher().start()
        onConnecting()
    }
    
    // 内部变量使用
    internal fun getFetcher(): RecordCoverFetcher {
        var fetcher = _fetcher
        if (fetcher == null) {
            fetcher = RecordCoverFetcher(transParam).apply {
                setCallback(fetchCallback)
            }
            _fetcher = fetcher
        }
        return fetcher
    }
    
    private fun isDisconnect(): Boolean {
        return connectStatus == 0
    }
    
    // 内部变量使用
    @Synchronized
    internal fun onConnected() {
        connectStatus = 2
        resetTimer()
    }
    
    @Synchronized
    private fun onDisconnect() {
        requestingCount = 0
        connectStatus = 0
        cancelTimer()
    }
    
    // 内部变量使用
    @Volatile
    internal var requestingCount = 0
    
    /**
     * The path goes into fileMap before the native call so a fast response can find it. Example:
     * request(listOf(a, b)) on a fresh worker uses seqs 1 and 2; if both return 0, requestingCount
     * is 2 and the second response triggers finishCallback.
     */
    internal fun requestRaw(frg: Fragment, seqNo: Int) {
        val start = Utils.time2DateString(frg.begin)
        val end = Utils.time2DateString(frg.end)
        fileMap[seqNo] = frg.filePath
        val userData = EZP2PRecordCoverJNA.EZRecordReq().apply {
            type = 0
            cmd = 1
            seq = seqNo
            serial = deviceSerial
            channel = cameraNo
            startTime = start
            stopTime = end
        }
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d("OSPS-$TAG", "request, seq = $seqNo")
        }
        val ret = getFetcher().requestRecordCover(userData)
        // Only accepted requests are counted; a rejected one keeps its fileMap entry and waits in
        // failCache.
        if (ret == 0) {
            failCache.remove(seqNo)
            synchronized(this) { requestingCount++ }
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.d("OSPS-$TAG", "request, count = $requestingCount")
            }
        } else {
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.e("OSPS-$TAG", "request fail, ret = $ret")
            }
            failCache[seqNo] = frg
        }
    }
    
    internal fun resetTimer() {
        // Removing first keeps at most one pending disconnect runnable.
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, 60 * 1000)
    }
    
    /**
     * Unlike disconnect, this leaves fileMap and failCache intact, so the restart in onError can
     * still retry cached fragments.
     */
    @Synchronized
    internal fun stopRaw() {
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d("OSPS-$TAG", "stopRaw bef")
        }
        onDisconnect()
        _fetcher?.stop()
        _fetcher = null
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d("OSPS-$TAG", "stopRaw aft")
        }
    }
    
    @Synchronized
    @WorkerThread
    fun connect() {
        if (isDisconnect()) {
            connectRaw()
        }
    }
    
    @Synchronized
    @WorkerThread
    fun disconnect() {
        // Clearing the maps makes responses that arrive later fall into the unknown-seq branch of
        // onRespData.
        fileMap.clear()
        failCache.clear()
        stopRaw()
    }
    
    @Synchronized
    @WorkerThread
    fun request(fragments: List<Fragment>) {
        // connect is a no-op unless status is 0; it sets status 1 immediately, so requests go out
        // before onMsg(1), and any rejected ones are retried from failCache.
        connect()
        fragments.forEach { frg ->
            requestRaw(frg, atomicSeq.incrementAndGet())
        }
    }
    
    @Synchronized
    @WorkerThread
    fun request(fragment: Fragment) {
        connect()
        requestRaw(fragment, atomicSeq.incrementAndGet())
    }
}
