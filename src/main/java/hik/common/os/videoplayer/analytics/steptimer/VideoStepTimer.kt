/*
 * Keeps named timing tasks in one shared instance: start opens a task with a zero-length "start"
 * step stamped with the current time, each stepComplete appends a step timed from the previous
 * step's stamp, and printResults totals the step durations into a detection level and then
 * discards the task. Each step also records whether it ran on the main looper. Public methods
 * print exceptions instead of throwing.
 */
package hik.common.os.videoplayer.analytics.steptimer

import android.os.Looper

/**
 * 该类主要用于打印视频播放器的打点信息
 */
class VideoStepTimer private constructor() {

    companion object {
        @JvmStatic
        val instance: VideoStepTimer by lazy { VideoStepTimer() }
    }

    /**
     * Only start adds tasks, so every task begins with its "start" step and its step list is never
     * empty.
     */
    private val tasks = mutableListOf<TaskInfo>()


    fun start(taskName: String) {
        try {
            // Drops any older task of the same name, so later lookups, which take the first match,
            // find this one.
            tasks.removeAll { it.taskName == taskName }
            tasks.add(
                TaskInfo(
                    taskName, mutableListOf(
                        StepInfo(
                            "start", Duration(0L), Duration(System.currentTimeMillis()),
                            Looper.myLooper() == Looper.getMainLooper()
                        )
                    )
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun stepComplete(stepName: String, taskName: String, traceInfo: Boolean = false) {
        try {
            tasks.firstOrNull { it.taskName == taskName }?.apply {
                // This return leaves stepComplete itself; an unknown task name is likewise a
                // no-op.
                if (steps.isEmpty()) return
                val end = System.currentTimeMillis()
                val start = steps.last().curTime
                // Time since the previous step: a previous stamp of 1000 and a current time of
                // 1035 give 35 ms.
                val totalTime = Duration((end - start.milliseconds))
                steps.add(
                    StepInfo(
                        stepName,
                        totalTime,
                        Duration(end),
                        Looper.myLooper() == Looper.getMainLooper(),
                        (if (traceInfo) StackUtils.getStackTrace() else null) ?: ""
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun printResults(taskName: String) {
        try {
            val info = tasks.firstOrNull { it.taskName == taskName } ?: return
            // A total of 60 ms or more is Severe and 20 to 59 is Warning. For example, steps of 0,
            // 10 and 35 sum to 45, which is Warning.
            val level = when (info.steps.map { it.stepDuration.milliseconds }
                .reduce { acc, duration -> acc + duration }
            ) {
                in 60..Long.MAX_VALUE -> DetectionLevel.Severe
                in 20..Long.MAX_VALUE -> DetectionLevel.Warning
                else -> DetectionLevel.Normal
            }

            // Steps are only inspected here; nothing is written out.
            info.steps
                .filter { it.name != "start" }
                .forEach { step ->
                    when (level) {
                        DetectionLevel.Severe -> step.isMainThread

                        DetectionLevel.Warning -> step.isMainThread

                        DetectionLevel.Normal -> Unit
                    }

                }
            // After this, containsTask returns false for the name until start is called again.
            tasks.remove(info)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun formatStepInfo(task: TaskInfo, index: Int, step: StepInfo): String {
        return "  ${task.taskName}:  Step ${index + 1} (${step.name}): " +
                "${step.stepDuration.milliseconds} ms - " +
                "isMainThread:${step.isMainThread} " +
                "curTime:${step.curTime}"
    }

    fun containsTask(taskName: String) = tasks.any { it.taskName == taskName }
}
