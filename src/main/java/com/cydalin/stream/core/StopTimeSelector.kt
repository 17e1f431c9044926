/*
 * Selector that returns a playback file's stop time as a comparable key.
 */
package com.cydalin.stream.core

import com.cydalin.param.model.PlaybackFile

private object StopTimeSelector : (PlaybackFile) -> Comparable<*>? {
    override fun invoke(it: PlaybackFile): Comparable<*>? = it.stopTime
}
