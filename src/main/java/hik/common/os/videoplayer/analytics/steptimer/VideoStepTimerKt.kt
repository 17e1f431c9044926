/*
 * Runs a block as a timed task under a name plus a random UUID, so runs sharing a name stay apart.
 * It records start and end steps and settles the task even when the block throws.
 */
@file:JvmName("VideoStepTimerKt")

package hik.common.os.videoplayer.analytics.steptimer

import java.util.UUID

inline fun <T, R> T.taskTimeMeasure(
    taskName: String,
    traceInfo: Boolean = false,
    block: (T).() -> R
): R {
    val taskId = "${taskName}_${UUID.randomUUID()}"
    val videoTimer = VideoStepTimer.instance

    return try {
        videoTimer.start(taskId)
        videoTimer.stepComplete("${taskName}_start", taskId, traceInfo)
        block()
    } finally {
        videoTimer.stepComplete("${taskName}_end", taskId, traceInfo)
        videoTimer.printResults(taskId)
    }
}
