package com.cydalin.stream.listener

/**
 * Handed to a listener when its streams reach their play-time limit: [continuePlay] goes on
 * playing (restarts the limit), [stopPlay] stops the streams as if the user stopped them.
 */
interface LimitHandler {
    fun continuePlay()

    fun stopPlay()
}
