/*
 * Models a stream session's lifecycle as a sealed set of states: loading, playing, paused, stopped
 * and released. Load sends an estimated progress value to its listeners once a second on the main
 * thread until end() is called. Stop records why playback ended: a positive cause is an error and
 * -1 is normal completion.
 */
package com.cydalin.stream

import android.os.SystemClock
import com.cydalin.param.model.PlaybackFile
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.min
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

//region 取流结果
/**
 * 取流状态
 */
sealed class StreamStatus {
    /**准备中*/
    class Load internal constructor() : StreamStatus() {
        private var end = false
        private var progressJob: Job? = null//总时长15s

        private val startTime = SystemClock.elapsedRealtime()
        private val progressListeners: CopyOnWriteArrayList<(Int) -> Unit> = CopyOnWriteArrayList()
        fun addProgressListener(listener: (progress: Int) -> Unit) {
            progressListeners.add(listener)
            // Only the first listener starts the ticker, so one Load never runs more than one job;
            // later listeners join the shared list.
            if (!end && progressJob == null) {
                progressJob = GlobalScope.launch(Dispatchers.Main) {
                    while (!end) {
                        val elapsed = SystemClock.elapsedRealtime() - startTime
                        //起点快，终点慢，看起来进度一致向上
                        val rate = sqrt(elapsed / 15000f)
                        // The square root rises fast, then slows: after 3750 ms the rate is 0.5,
                        // giving 50. It is capped at 99 and never reports 100.
                        val progress = min((rate * 100).toInt(), 99)
                        progressListeners.forEach { it.invoke(progress) }
                        delay(1000)
                    }
                }
            }
        }

        internal fun end() {
            end = true
            progressListeners.clear()
            progressJob?.cancel()
        }
    }

    /**开始播放*/
    internal object Doing : StreamStatus()

    /**暂停*/
    class Pause internal constructor() : StreamStatus() {
        internal var playbackFile: PlaybackFile? = null
        internal var resumeTime = 0L
    }

    class Stop internal constructor(
        internal val cause: Int = 0,
        internal val subCause: Int = 0
    ) : StreamStatus() {
        /**
         * The default cause of 0 is neither an error nor a completion.
         */
        val byError = cause > 0
        val byComplete = cause == -1
        val errorCode: Int
            get() = if (byError) cause else throw IllegalStateException("stop is not by error")
        val subErrorCode: Int
            get() = if (byError) subCause else throw IllegalStateException("stop is not by error")

    }

    /**取流生命结束*/
    internal object Release : StreamStatus()
}
//endregion 取流结果
