package hik.common.os.videoplayer.analytics.steptimer

/**
 * 一次完整的任务
 */
data class TaskInfo(
    val taskName: String,
    val steps: MutableList<StepInfo>,
)
