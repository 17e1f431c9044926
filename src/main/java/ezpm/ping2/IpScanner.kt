/*
 * Runs a network probe scan and reports its progress to a Flutter method channel. Each call to
 * submitNext reads the next index from a shared counter, advances it, and submits one
 * PingProbeCallable to the caller's completion service. That future is also recorded in futures.
 * reportProgress turns one probe result into a map, logs it and posts it to the main looper, where
 * TaskRunnable kind 0 sends it as "onIpScanProgress". notifyCallback hands resultList to the
 * callback once.
 */
package ezpm.ping2

import android.os.Handler
import android.os.Looper
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import io.flutter.plugin.common.MethodChannel
import java.util.Collections
import java.util.concurrent.ExecutorCompletionService
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

class IpScanner(val uuid: String, val channel: MethodChannel) {
    /**
     * Once set, submitNext stops submitting probes. Probes already submitted are not cancelled by
     * this flag.
     */
    val cancelled: AtomicBoolean = AtomicBoolean(false)
    var executor: ExecutorService = Executors.newFixedThreadPool(16)
    val futures: MutableList<Future<*>> = Collections.synchronizedList(ArrayList())
    val resultList: MutableList<String> = Collections.synchronizedList(ArrayList())

    @Volatile var callback: ((Any?) -> Any?)? = null
    @Volatile var scanThread: Thread? = null

    /**
     * Ensures notifyCallback posts at most once per scanner.
     */
    val posted = AtomicBoolean(false)

    companion object {
        @JvmStatic
        fun submitNext(intRef: Ref.IntRef, ips: List<String>, scanner: IpScanner,
                       completionService: ExecutorCompletionService<IpScanOneResult>,
                       usePing: Boolean, timeoutMs: Int, ports: List<String>,
                       useTcp: Boolean, retryCount: Int, sessionTag: String) {
            // With 5 ips and element at 3, ips[3] is submitted and element becomes 4. At 5,
            // nothing happens.
            val i = intRef.element
            if (i < ips.size && !scanner.cancelled.get()) {
                intRef.element = i + 1
                val ip = ips[i]
                scanner.futures.add(completionService.submit(
                    PingProbeCallable(usePing, ip, timeoutMs, ports, useTcp, retryCount, scanner, sessionTag)))
            }
        }
    }

    fun reportProgress(ip: String?, online: Boolean, attempt: Int,
                       result: PingScanResult, method: String?, detail: String?) {
        val map = linkedMapOf<String, Any?>(
            "uuid" to uuid, "ip" to ip, "online" to online, "attempt" to attempt,
            "timedOut" to result.timedOut,
            "onlineByPing" to (method == "ping_icmp"),
            "source" to method,
            "reason" to detail
        )
        // A non-positive rtt leaves the "rttMs" key absent rather than sending 0.
        if (result.rttMs > 0f) {
            map["rttMs"] = result.rttMs
        }
        UserSubmitLog.w("COSPingPlugin",
            "ip_scan native_progress uuid=$uuid ip=$ip online=$online attempt=$attempt " +
                "timedOut=${result.timedOut} source=$method " +
                "reason=$detail rttMs=${result.rttMs}")
        Handler(Looper.getMainLooper()).post(TaskRunnable(0, this, map))
    }

    fun notifyCallback() {
        // Only the first call wins. If callback is null at that moment, posted stays true, so
        // later calls deliver nothing.
        if (posted.compareAndSet(false, true)) {
            val listener = callback
            if (listener != null) {
                // The listener gets the addresses found online, on the main thread.
                Handler(Looper.getMainLooper()).post { listener.invoke(resultList) }
            }
        }
    }
}
