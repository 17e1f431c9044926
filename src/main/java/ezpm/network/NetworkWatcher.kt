package ezpm.network

import ezpm.callbacks.Function2Dispatcher
import app.util3.AppUtils2 as NetworkStatusProvider
import ezpm.util5.SwitchFunction
import hik.business.os.convergence.feature.flutter.service.CommonServiceImpl
import kotlin.jvm.internal.Ref

class NetworkWatcher(
    snapshotProvider: ServiceFactory,
    val refreshSADP: ServiceFactory,
    val send: SwitchFunction,
    val scheduleTask: Function2Dispatcher,
    val onError: SwitchFunction
) {

    var enabled: Boolean = false

    var generation: Long = 0
    var lastSnapshot: List<Any?>? = null

    /**
     * Advances the generation and clears cached snapshot
     */
    fun bumpGeneration() {
        generation++
        lastSnapshot = null
    }

    /**
     * Reads the network status and, when its snapshot changed, schedules two checks
     * for the new generation: after 800 ms and after 1000 ms.
     */
    fun refresh() {
        if (!enabled) return
        try {
            CommonServiceImpl.ioScheduler
            val status = NetworkStatusProvider.getNetworkStatus()
            val snap = snapshot(status)   // used type, ssid and ip address
            if (snap == null) {
                // No network in use: bumping the generation voids any pending checks, and clearing
                // the snapshot makes the next non-null snapshot count as a change.
                bumpGeneration()
                return
            }
            // The list comparison is element by element, so a change in type, SSID or IP address
            // each counts as a new snapshot.
            if (snap != lastSnapshot) {
                bumpGeneration()
                lastSnapshot = snap
                val scheduledGeneration = generation
                val handled = Ref.BooleanRef()
                // Both checks carry the same generation and share one flag object.
                scheduleTask(800L, ReportTask(this, scheduledGeneration, handled, 0))
                scheduleTask(1000L, ReportTask(this, scheduledGeneration, handled, 1))
            }
        } catch (e: Exception) {
            // Bumping on failure discards checks scheduled before the error.
            bumpGeneration()
            onError(e)
        }
    }

    /**
     * Runs [task] with the current network status while [schedId] is still the current
     * generation; starts a new refresh instead when the snapshot changed meanwhile.
     */
    fun runIfGenerationMatches(schedId: Long, task: (HashMap<*, *>) -> Unit) {
        // Checks from an older generation, or arriving while disabled, are dropped.
        if (schedId != generation || !enabled) return

        try {
            CommonServiceImpl.ioScheduler
            val status = NetworkStatusProvider.getNetworkStatus()
            val snap = snapshot(status)
            if (snap != lastSnapshot) {
                // Clearing the snapshot here makes refresh() treat the current one as new, so it
                // schedules fresh checks.
                bumpGeneration()
                refresh()
                return
            }
            task(status)
        } catch (e: Exception) {
            bumpGeneration()
            onError(e)
        }
    }

    companion object {

        /**
         * Computes a change-detection fingerprint; null when no network is in use.
         */
        @JvmStatic
        fun snapshot(status: Map<*, *>): List<Any?>? {
            val usedType = status["usedType"] as? Int ?: return null
            if (usedType == 0) return null
            val info = status[if (usedType == 3) "wiredInfo" else "wifiInfo"] as? Map<*, *>
            return listOf(usedType, info?.get("ssid"), info?.get("ipAddress"))
        }
    }
}
