/*
 * Selector that returns a playback file's start time as a comparable key.
 */
package com.cydalin.stream.core

import com.cydalin.param.model.PlaybackFile

private object StartTimeSelector : (PlaybackFile) -> Comparable<*>? {
    override fun invoke(it: PlaybackFile): Comparable<*>? = it.startTime
}
