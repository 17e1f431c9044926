/*
 * Scans a list of addresses through a sliding window of probes on the owner's executor: an initial
 * batch is submitted, then each finished probe is taken, reachable addresses go into the owner's
 * result list, progress is reported and a replacement is submitted through IpScanner.submitNext.
 * The owner's cancel flag and the shared submitted counter tie the loop to those submissions. At
 * the end the executor is shut down, and the owner's callback fires only if the scan was not
 * cancelled.
 */
package ezpm.ping2

import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.util.concurrent.ExecutorCompletionService
import kotlin.jvm.internal.Ref

class IpScanTask(
    val owner: IpScanner,
    val mode: String,
    val attempts: Int,
    val addresses: List<String>,
    val retryLimit: Int,
) : Runnable {
    override fun run() {
        val pool = owner.executor
        val cancelled = owner.cancelled
        val completionService = ExecutorCompletionService<IpScanOneResult>(pool)
        val fastPath = mode == "ping"
        val precise = mode == "precise"
        val myTotalIps = attempts
        val maxRetry = if (mode == "tlsHandshake") 2 else 0
        // Label used when a result's source is empty: mode "precise" gives "precise", and any mode
        // other than ping or precise gives "tls_handshake".
        val fallbackHost =
            when {
                fastPath -> "ping_icmp"
                precise -> "precise"
                else -> "tls_handshake"
            }
        // Local addresses are read once, and only in ping mode; a failure to read them yields an
        // empty list instead of stopping the scan.
        val localIpsSnapshot =
            if (fastPath) {
                try {
                    getDistinctLocalIps()
                } catch (e: Exception) {
                    emptyList()
                }
            } else {
                emptyList()
            }

        // Submit the first batch of probes.
        val submitted = Ref.IntRef()
        var submittedCount = 0
        while (submittedCount < myTotalIps) {
            IpScanner.submitNext(
                submitted,
                addresses,
                owner,
                completionService,
                fastPath,
                retryLimit,
                localIpsSnapshot,
                precise,
                maxRetry,
                fallbackHost,
            )
            submittedCount++
        }

        // Collect results; each finished probe, failed or not, makes room for the next one.
        var completed = 0
        // Stops after one completion per address or once the cancel flag is set; the flag is
        // checked only between takes.
        while (completed < addresses.size && !cancelled.get()) {
            try {
                // take() blocks until some probe finishes, and get() rethrows that probe's own
                // failure, which the generic catch below handles.
                val completedProbe = completionService.take().get()
                completed++
                if (completedProbe.pingResult.isReachable) {
                    owner.resultList.add(completedProbe.ip)
                }
                val maybeSource = completedProbe.pingResult.source
                val sourceTag = if (maybeSource.isEmpty()) fallbackHost else maybeSource
                owner.reportProgress(
                    completedProbe.ip,
                    completedProbe.pingResult.isReachable,
                    completedProbe.attempt,
                    completedProbe.pingResult,
                    sourceTag,
                    completedProbe.pingResult.reason,
                )
                IpScanner.submitNext(
                    submitted,
                    addresses,
                    owner,
                    completionService,
                    fastPath,
                    retryLimit,
                    localIpsSnapshot,
                    precise,
                    maxRetry,
                    fallbackHost,
                )
            } catch (e: InterruptedException) {
                // An interrupt counts as cancellation, so notifyCallback is skipped.
                cancelled.set(true)
                break
            } catch (e: Exception) {
                UserSubmitLog.w(
                    "COSPingPlugin",
                    "ip_scan native_task_error " +
                        "uuid=" +
                        owner.uuid +
                        " stage=collect finished=" +
                        completed +
                        " submitted=" +
                        submitted.element +
                        " error=" +
                        e.javaClass.simpleName +
                        ":" +
                        e.message,
                )
                // A failed probe still counts as finished and still frees a slot, so one error
                // does not stall the loop.
                completed++
                IpScanner.submitNext(
                    submitted,
                    addresses,
                    owner,
                    completionService,
                    fastPath,
                    retryLimit,
                    localIpsSnapshot,
                    precise,
                    maxRetry,
                    fallbackHost,
                )
            }
        }
        // shutdownNow also interrupts any probes still running after a cancel.
        owner.executor.shutdownNow()
        if (!cancelled.get()) {
            owner.notifyCallback()
        }
    }
}
