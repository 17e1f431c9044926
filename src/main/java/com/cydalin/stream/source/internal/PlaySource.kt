package com.cydalin.stream.source.internal

/**
 * A source that is played on a window: a live view or a playback.
 */
abstract class PlaySource : Source()
