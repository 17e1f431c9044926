/*
 * Wraps a lazily created LoginRegisterMonitor that records login and register flows. Every call
 * runs inside runCatching, so exceptions from the monitor are swallowed, and the two queries
 * return false on failure. recordResult and setHandoff lock on the monitor. recordResultDirect
 * makes the same finish call without the lock.
 */
package ezpm.analytics

import hik.business.os.convergence.component.flurry.LoginRegisterMonitor

object AnalyticsFacade {

    /**
     * The monitor and its AnalysisRecordSink are built on the first read of tracker.
     */
    val trackerLazy = lazy { LoginRegisterMonitor(AnalysisRecordSink()) }
    val tracker: LoginRegisterMonitor
        get() = trackerLazy.value

    fun recordEntry(entry: String, accountMethod: String, trigger: String, scene: String, authMethod: String) {
        runCatching { tracker.startFlow(entry, accountMethod, trigger, scene, authMethod) }
    }

    fun recordStep(
        step: String,
        stepId: String,
        result: String,
        detail: String?,
        channel: String?,
        extra: String
    ) {
        runCatching { tracker.registerStep(step, stepId, result, detail, channel, extra) }
    }

    fun recordResult(result: String, errorCode: String?, message: String?) {
        runCatching {
            synchronized(tracker) {
                tracker.finishLogin(result, errorCode, message)
            }
        }
    }

    @JvmStatic fun recordResultDirect(result: String, errorCode: String?, message: String?) {
        runCatching { tracker.finishLogin(result, errorCode, message) }
    }

    fun hasPendingFlow(): Boolean =
        runCatching { tracker.currentFlow != null }.getOrElse { false }

    fun hasPendingResult(): Boolean =
        runCatching { tracker.registerFlowId != null }.getOrElse { false }

    fun setHandoff(active: Boolean) {
        runCatching {
            synchronized(tracker) {
                // False is always written. True is written only while pendingFlag is still null,
                // so a flag already set to false is not switched back to true.
                if (!active || tracker.pendingFlag == null) {
                    tracker.pendingFlag = active
                }
                mapOf("auth_monitor_handoff" to active)
            }
        }
    }
}
