/*
 * Measures how long a device detail page takes to load and reports it as a tracking event. A
 * caller gets a session from beginSession, may bracket a sub-device load with markSubDeviceStart
 * and markSubDeviceEnd, and then calls finish to report or cancel to drop it. Both finish and
 * cancel set consumed, and the mark and finish methods then ignore the session. While the
 * tracker's current session is not yet consumed, beginSession keeps returning it.
 */
package hik.common.os.axalarmmodule.utils

import android.os.SystemClock
import hik.common.os.axalarmmodule.common.utils.LogUtil

class DetailLoadTracker {
    /**
     * Times come from SystemClock.elapsedRealtime in milliseconds, and a null time means that
     * point has not been reached.
     */
    data class TimeConsumeSession(
        val deviceId: String,
        var startTime: Long? = null,
        var endTime: Long? = null,
        var subDeviceStartTime: Long? = null,
        var subDeviceEndTime: Long? = null,
        @Volatile var consumed: Boolean = false
    )

    private var session: TimeConsumeSession? = null

    fun beginSession(deviceId: String): TimeConsumeSession {
        val cur = session
        // A session that is still open is reused even if deviceId differs, so the first device's
        // start time is kept.
        if (cur != null && !cur.consumed) return cur
        val created = TimeConsumeSession(deviceId = deviceId, startTime = SystemClock.elapsedRealtime())
        session = created
        return created
    }

    fun markSubDeviceStart(session: TimeConsumeSession) {
        if (session.consumed) return
        session.subDeviceStartTime = SystemClock.elapsedRealtime()
        // Clearing the end time means a later markSubDeviceEnd measures from this newest start.
        session.subDeviceEndTime = null
    }

    fun markSubDeviceEnd(session: TimeConsumeSession) {
        if (session.consumed) return
        // Only the first end after a start is recorded, so repeated end calls do not stretch the
        // span.
        if (session.subDeviceStartTime != null && session.subDeviceEndTime == null) {
            session.subDeviceEndTime = SystemClock.elapsedRealtime()
        }
    }

    fun cancel(session: TimeConsumeSession) {
        session.consumed = true
    }

    fun finish(session: TimeConsumeSession, fromType: Int, isCreateUser: Boolean, subDeviceNum: Int, deviceType: String, isGray: Boolean, isHasCache: Boolean) {
        if (session.consumed) return
        session.endTime = SystemClock.elapsedRealtime()
        // Without a start time the method returns before reporting and leaves consumed false.
        val start = session.startTime ?: run {
            return
        }
        val duration = session.endTime!! - start
        // For example, a sub-device start of 2000 and end of 2800 give 800, while a missing end
        // gives 0.
        val subDeviceDuration = if (session.subDeviceStartTime != null && session.subDeviceEndTime != null && session.subDeviceEndTime!! >= session.subDeviceStartTime!!) {
            session.subDeviceEndTime!! - session.subDeviceStartTime!!
        } else {
            0L
        }
        LogUtil.d("埋点信息", "总耗时: $duration" + "----子设备耗时：${subDeviceDuration}" + " 是否有缓存：${isHasCache}")
        // With a start of 1000 and an end of 8000 the duration is 7000, so the session is closed
        // without sending an event.
        if(duration > 6000 || subDeviceDuration > 6000) {
            session.consumed = true
            return
        }
        val params = mapOf<String, String>(
            "t" to if (session.endTime!! > 0) duration.toString() else "0",
            "t1" to if (session.subDeviceStartTime != null && session.subDeviceEndTime != null && session.subDeviceEndTime!! >= session.subDeviceStartTime!!) {
                (session.subDeviceEndTime!! - session.subDeviceStartTime!!).toString()
            } else {
                "0"
            },
            "fromType" to fromType.toString(),
            "isCreateUser" to isCreateUser.toString(),
            "subDeviceNum" to subDeviceNum.toString(),
            "deviceType" to deviceType,
            "isGray" to isGray.toString(),
            "isHasCache" to isHasCache.toString()
        )
        EventLogUtil.actionEvent("ALARM_TIMECONSUME_HOME_LOAD", "220034", params)
        session.consumed = true
    }

    fun clear() {
        // Only drops the tracker's reference, so the next beginSession always creates a fresh
        // session.
        session = null
    }
}
