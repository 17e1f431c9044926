/*
 * Fixed set of offered durations in minutes, with a default of 5.
 */
package hik.common.os.alarm.viewmodel.offlinenotify

/**
 * 离线通知持续时间候选项（分钟）。
 */
internal object DurationOptions {
    val VALID_DURATION_MINUTES: Set<Int> = setOf(5, 10, 15, 20, 30, 60, 300, 360, 480, 720, 1440)
    const val DEFAULT_DURATION_MINUTES = 5
}
