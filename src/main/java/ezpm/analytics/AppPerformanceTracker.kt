/*
 * Times app operations by Key. markStart stores the wall-clock milliseconds, and markEnd reports
 * the elapsed milliseconds as a string under "dev_app_performance_analysis", with the Key prefixed
 * by "login_". Calling markStart again restarts the timer.
 */
package ezpm.analytics

import hik.business.os.convergence.component.flurry.AppPerformanceAnalysis.Key
import hik.business.os.convergence.component.flurry.FlurryReporter
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

object AppPerformanceTracker {

    val startTimes = ConcurrentHashMap<Key, Long>()

    fun markStart(key: Key) {
        startTimes[key] = System.currentTimeMillis()
    }

    fun markEnd(key: Key) {
        // Removing the start time gives one report per start. A markEnd without a matching start
        // reports nothing.
        startTimes.remove(key)?.let { startTime ->
            val duration = (System.currentTimeMillis() - startTime).toString()
            report(key, duration)
        }
    }

    fun report(key: Key, value: String) {
        val eventKey = buildLoginKey(key.key)
        val map = Collections.singletonMap(eventKey, value)
        FlurryReporter.logEventChecked("dev_app_performance_analysis", map)
    }

    fun buildLoginKey(key: String): String =
        "login_" + key
}
