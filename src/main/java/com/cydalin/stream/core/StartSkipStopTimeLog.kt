/*
 * Log message that reads the start skip file's stop time when invoked, printing null if there is
 * no such file.
 */
package com.cydalin.stream.core

private class StartSkipStopTimeLog(private val core: PlaybackCore) : () -> String? {
    override fun invoke(): String? = "startSkipFile stopTime ${core.startSkipFile?.stopTime}"
}
