package hik.common.os.videoplayer.analytics.steptimer

/**
 * Kinds of timed task; StepModule.getTaskName builds a unique task name for each.
 */
enum class TaskType {
    DEVICE_LOAD_TASK
}
