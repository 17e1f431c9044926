/*
 * Captures one frame per stream channel when playback stops, reporting each successful capture
 * through the listener, and suspends until every launched capture job has finished.
 */
package com.cydalin.stream.core

import com.cydalin.common.LogHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll

/**
 * 逐通道读取 `captureOnStopFilePath(i)`，路径非空时在 [PlayCore.threadPool] 中抓拍；
 * 抓拍成功则回调 `listenerWrapper.onCaptureOnStop`。最后等待全部抓拍任务完成。
 */
class CaptureOnStopTask(
    private val core: PlayCore
) {
    suspend operator fun invoke() {
        val captureList = mutableListOf<Job>()
        val streamCount = core.streamCount
        var captureChannel = 0
        while (captureChannel < streamCount) {
            // A null path provider or a null or empty path skips that channel, and no job is
            // launched for it.
            val captureFilePath = core.captureOnStopFilePath?.invoke(captureChannel)
            LogHelper.d("PlayerMW_Stream") {
                "${core.coreHashCode} stop getFrame ${core.deviceSerial}-${core.channelNo} $captureFilePath"
            }
            if (!captureFilePath.isNullOrEmpty()) {
                // The loop counter is copied into a val so each job keeps its own channel index
                // instead of reading the var after it has been incremented.
                val index = captureChannel
                val task = core.threadPool.execute {
                    val captured = core.getFrameInternal(index, captureFilePath)
                    if (captured) {
                        core.listenerWrapper.onCaptureOnStop(index, captureFilePath)
                    }
                }
                captureList.add(task)
            }
            captureChannel++
        }
        // When no channel has a path the list is empty and joinAll returns at once.
        joinAll(*captureList.toTypedArray())
    }
}
