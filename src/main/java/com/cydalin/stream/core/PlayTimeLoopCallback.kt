/*
 * Callback that always clears continuePlayback; on a true result it first sets the loop resume
 * time and uses up one loop.
 */
package com.cydalin.stream.core

import com.cydalin.error.NoException
import com.cydalin.stream.call.Callback

private class PlayTimeLoopCallback(private val core: PlaybackCore) : Callback<Boolean, NoException>(false) {
    override fun onResult(result: Boolean) {
        if (result) {
            // Resumes at the earlier of the source's and the file's stop times, e.g. 5000 and 4000
            // give 4000; playbackFile must be non-null here.
            core.continueLoopTime = core.source.stopTime.coerceAtMost(core.playbackFile!!.stopTime)
            // A loop count of zero or below is left as is.
            if (core.loopNumber > 0) {
                core.loopNumber--
            }
        }
        core.continuePlayback = false
    }

    override fun onError(error: NoException) {
        core.continuePlayback = false
    }
}
