package hik.common.os.arinfodisplay.common.helpers

/**
 * Returned by FrameRateMonitor.stop(). Interval fields are whole milliseconds, truncated.
 */
data class FrameRateStats(
    /** 平均帧率 (fps) */
    val avgFps: Float,

    /** 最大帧间隔（ms） */
    val maxIntervalMs: Long,

    /** 帧间隔中位数（ms） */
    val medianIntervalMs: Long,

    /** P95 帧间隔（ms） */
    val p95IntervalMs: Long,

    /** 卡顿帧数（帧间隔 > 500ms） */
    val jankFrameCount: Long,

    /** 总运行时长（ms） */
    val sessionDurationMs: Long,

    /** 总帧数 */
    val totalFrames: Long
)
