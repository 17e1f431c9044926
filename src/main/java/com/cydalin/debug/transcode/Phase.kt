package com.cydalin.debug.transcode

/**
 * The stage a transcode dialog shows: the running progress, or the summary once every file is
 * done.
 */
enum class Phase {
    PROGRESS,
    RESULT
}
