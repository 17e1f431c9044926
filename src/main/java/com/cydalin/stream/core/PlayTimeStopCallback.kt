/*
 * Callback that clears the core's continuePlayback flag for every outcome: a true result, a false
 * result or an error.
 */
package com.cydalin.stream.core

import com.cydalin.error.NoException
import com.cydalin.stream.call.Callback

private class PlayTimeStopCallback(private val core: PlaybackCore) : Callback<Boolean, NoException>(false) {
    override fun onResult(result: Boolean) {
        core.continuePlayback = false
    }

    override fun onError(error: NoException) {
        core.continuePlayback = false
    }
}
