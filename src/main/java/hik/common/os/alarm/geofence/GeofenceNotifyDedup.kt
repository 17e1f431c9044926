package hik.common.os.alarm.geofence

import android.os.SystemClock

// Placeholder window: how long a repeated alert is held back is in no file, so the window is 0 and
// only an alert in the same instant counts as a repeat.
/**
 * Holds back a repeated geofence alert: the same device and direction within the window after the
 * last alert that was let through (GeofenceReceiver reports a held-back one as "dedup_window").
 */
internal object GeofenceNotifyDedup {

    private const val WINDOW_MS = 0L

    private val lastNotified = HashMap<String, Long>()

    @Synchronized
    fun shouldNotify(requestId: String, isExit: Boolean): Boolean {
        val key = "$requestId:${if (isExit) "exit" else "enter"}"
        val now = SystemClock.elapsedRealtime()
        val last = lastNotified[key]
        if (last != null && now - last <= WINDOW_MS) {
            return false
        }
        lastNotified[key] = now
        return true
    }
}
