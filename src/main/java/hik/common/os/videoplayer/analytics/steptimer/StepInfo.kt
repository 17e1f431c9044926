/*
 * Records one timed step: its name, elapsed time, timestamp, thread and trace.
 */
package hik.common.os.videoplayer.analytics.steptimer

data class StepInfo(
    val name: String,
    val stepDuration: Duration,
    val curTime: Duration,
    val isMainThread: Boolean,
    val traceInfo: String = "",
)
