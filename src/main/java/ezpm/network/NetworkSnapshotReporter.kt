package ezpm.network

import ezpm.di.ChatDiFactories
import ezpm.provider.ProviderFactory
import ezpm.util5.SwitchFunction
import hik.business.os.convergence.component.network.SharedDispatcherFactory

class NetworkSnapshotReporter(
    snapshotProvider: ProviderFactory,
    private val sender: SwitchFunction,
    val currentTimeMillis: () -> Long,
    val scheduleTask: ChatDiFactories,
    val onError: SwitchFunction,
) {
    private var lastSnapshot: Map<String, Any?>? = null
    // Set while a deferred report is scheduled (ProviderFactory kind 27); the scheduled report
    // (ezpm.ui.DispatchRunnable kind 15) clears it.
    var hasLastSnapshot: Boolean = false
    var lastReportTime: Long = 0L

    // Sends only when the snapshot changed or a disconnect is flagged.
    fun report(snapshot: Map<String, Any?>, unconnect: Boolean) {
        // The flag key is removed before comparing, so it never counts as a change and is never
        // kept in lastSnapshot.
        val trimmed = HashMap(snapshot)
        trimmed.remove("lastIsUnconnect")
        val last = lastSnapshot
        // lastSnapshot starts null, so the first call always sends; a disconnect sends even when
        // nothing else changed.
        if (unconnect || trimmed != last) {
            val payload = HashMap(trimmed)
            if (unconnect) payload["lastIsUnconnect"] = true
            sender.invoke(payload)
            lastSnapshot = trimmed
        }
    }

    companion object {
        /**
         * Both values are built once on first access, under a lock.
         */
        val sessionLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ProviderFactory(25).invoke() }
        val deviceInfoLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SharedDispatcherFactory().invoke() }
    }
}
