/*
 * Measures how long a remote device upgrade took and reports it as an analytics event. A start
 * time is put into startTimes under the device serial, and on upgrade success that entry is taken
 * out and the elapsed milliseconds are sent along with the serial.
 */
package ezpm.analytics

import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import java.util.concurrent.ConcurrentHashMap

object UpgradeTimer {
    @JvmField
    val startTimes = ConcurrentHashMap<String, Long>()

    @JvmStatic
    fun recordDurationAndHandleUpgradeSuccess(deviceSerial: String) {
        // remove returns the start time and clears it in one step, so a second success call for
        // the same serial finds nothing and reports nothing.
        val startTime = startTimes.remove(deviceSerial)
        if (startTime != null) {
            reportUpgradeDuration(deviceSerial, startTime)
        }
    }

    internal fun reportUpgradeDuration(deviceSerial: String, startTime: Long) {
        val duration = System.currentTimeMillis() - startTime
        val logEvent = FlurryAnalysisEnum.REMOTE_UPGRADE_SUCCESS_TIME.key
        val map = mapOf(
            FlurryAnalysisEnum.INFO.key to deviceSerial,
            FlurryAnalysisEnum.DURATION.key to duration.toString()
        )

        FlurryReporter.logEventChecked(logEvent, map)
    }
}
